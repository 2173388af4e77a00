// Stand-in for the share plug-in's receiver (its engine is not here): the chooser calls it back with the chosen target.
package dev.fluttercommunity.plus.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class SharePlusPendingIntent : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        result = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.flattenToString() ?: ""
    }

    companion object {
        /** The name of the component the user chose last. */
        @JvmStatic
        var result = ""
    }
}
