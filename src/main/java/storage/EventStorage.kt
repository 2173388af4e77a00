package storage

/** Where events wait to be sent. */
interface EventStorage
