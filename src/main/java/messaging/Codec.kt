package messaging

/** Encodes the messages the bridge exchanges. */
interface Codec
