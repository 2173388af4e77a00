/*
 * Builds share arguments from system properties and calls share once. It then prints either the
 * error, or the started chooser's action and title followed by the wrapped intent's action, type
 * and each extra.
 */
package example

import android.app.Activity
import android.content.Intent
import app.share.ShareHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.ShareResultManager

/**
 * Plays the host's part: shares what the system properties give (-Dtext=, -Dsubject=, -Dtitle=,
 * -Duri=, and -Dpaths=, -DmimeTypes= as comma-separated lists) and prints the chooser it starts.
 */
@RunWith(RobolectricTestRunner::class)
class ShareExample {
    @Suppress("DEPRECATION")
    @Test
    fun share() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = ShareHandler(activity, ShareResultManager())
        handler.activity = activity
        val arguments = HashMap<String, Any?>()
        // An unset property stores null under its key.
        for (key in listOf("text", "subject", "title", "uri")) {
            arguments[key] = System.getProperty(key)
        }
        for (key in listOf("paths", "mimeTypes")) {
            // split does no trimming, so "a, b" gives "a" and " b".
            arguments[key] = System.getProperty(key)?.split(",")
        }
        // share reports bad input by throwing, so the example prints it and returns before looking
        // for an intent that was never started.
        try {
            handler.share(arguments)
        } catch (e: Exception) {
            println("Error: $e")
            return
        }
        // The chooser was started for result because an activity was set on the handler.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val intent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        println("Chooser: ${chooser.action}, title ${chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)}")
        println("Action: ${intent.action}")
        println("Type: ${intent.type}")
        for (key in intent.extras!!.keySet()) {
            println("Extra $key: ${intent.extras!!.get(key)}")
        }
    }
}
