/*
 * Holds a MessageSender for the bridge and adds no behaviour of its own.
 */
package bridge

import messaging.MessageSender

class MessengerAdapter(val sender: MessageSender)
