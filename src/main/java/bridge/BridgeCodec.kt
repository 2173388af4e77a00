/*
 * A Codec that only holds the ShareHandler it was built with.
 */
package bridge

import app.share.ShareHandler
import messaging.Codec

class BridgeCodec(val registrar: ShareHandler) : Codec
