/*
 * Holds an app's context, options and a fixed component map looked up by exact class. delete()
 * sets a flag that ensureActive() then refuses.
 */
package core

import android.content.Context

/**
 * The app as the SDKs see it: its context, options and registered components.
 */
class AppInstance(
    val applicationContext: Context,
    val options: Options,
    private val components: Map<Class<*>, Any?>
) {
    class Options(val appId: String)

    private var deleted = false

    /**
     * A class that is not a key, including a subtype of a key, gives null.
     */
    fun get(type: Class<*>): Any? {
        return components[type]
    }

    fun ensureActive() {
        // The flag never resets, so every check after delete() throws IllegalStateException.
        check(!deleted) { "AppInstance was deleted" }
    }

    fun delete() {
        deleted = true
    }
}
