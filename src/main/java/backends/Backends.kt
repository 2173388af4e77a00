package backends

/** The backends tasks are sent to. */
interface Backends
