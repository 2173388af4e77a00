/*
 * Computes the heartbeat header from a per-user-agent date kept in the heartbeat
 * SharedPreferences. It records today's date whenever it returns the full value, so the store is
 * both read and written on that path.
 */
package heartbeat

import android.content.Context
import java.time.LocalDate
import java.util.concurrent.Callable

/**
 * role 0 gives the heartbeat header: the user agent with today's date once a day, an empty string
 * once it was sent that day.
 */
class HeartbeatTask(val store: HeartbeatStore, val role: Int) : Callable<String> {
    override fun call(): String {
        // Locking the store makes the read, compare and write a single step. Two calls on the same
        // day therefore cannot both return the agent.
        synchronized(store) {
            val preferences = store.context.getSharedPreferences("heartbeat", Context.MODE_PRIVATE)
            val today = LocalDate.now().toString()
            if (preferences.getString(store.userAgent, null) == today) {
                return ""
            }
            // commit writes before returning, so the very next call already sees today's date. The
            // date is ISO yyyy-MM-dd and is compared as text.
            preferences.edit().putString(store.userAgent, today).commit()
            return store.userAgent + " " + today
        }
    }
}
