package ids

/** Gives the app installation's id. */
interface IdSource
