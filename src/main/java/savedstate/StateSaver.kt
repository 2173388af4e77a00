package savedstate

import app.share.ShareHandler

/** role 1: saves the state of a kind 7 handle. */
class StateSaver(val handle: ShareHandler, val role: Int)
