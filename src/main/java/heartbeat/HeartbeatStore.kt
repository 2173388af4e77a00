package heartbeat

import android.content.Context
import java.util.concurrent.Executor

/**
 * Keeps the day a heartbeat was last sent for userAgent, in the context's SharedPreferences;
 * executor runs the reads and writes.
 */
class HeartbeatStore(val context: Context, val executor: Executor, val userAgent: String) : HeartbeatSource
