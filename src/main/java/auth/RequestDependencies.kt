/*
 * Pairs the two value sources a request reads its heartbeat and App Check values from.
 */
package auth

import inject.ValueSource

class RequestDependencies(val heartbeatProvider: ValueSource, val appCheckProvider: ValueSource)
