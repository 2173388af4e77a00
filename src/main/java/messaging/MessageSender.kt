package messaging

/** The host's channel to the engine. */
interface MessageSender
