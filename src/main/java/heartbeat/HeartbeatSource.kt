package heartbeat

/** Reports the app's heartbeat for request headers. */
interface HeartbeatSource
