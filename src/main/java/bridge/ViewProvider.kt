package bridge

/** Gives the host's view. */
interface ViewProvider
