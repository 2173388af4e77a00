/*
 * Tests ShareHandler's sharing path. It wraps a SEND or SEND_MULTIPLE intent in a chooser, and
 * copies files into a share cache served through the share provider authority. It narrows the MIME
 * type to what the files have in common, and reports bad input as IOException. Robolectric records
 * started activities so each test can read back the chooser.
 */
package app.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import results.ShareResultManager

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The activity is assigned after construction; with it set, share starts the chooser for
     * result from it.
     */
    private val handler = ShareHandler(activity, ShareResultManager()).also { it.activity = activity }

    /**
     * Gives null when nothing was started, which the failure test relies on.
     */
    private fun started(): Intent? = shadowOf(activity).nextStartedActivityForResult?.intent

    @Suppress("DEPRECATION")
    private fun shared(chooser: Intent) = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    private fun file(name: String) = File(activity.filesDir, name).apply { writeText(name) }

    @Test
    fun sharesTextThroughTheChooser() {
        handler.share(mapOf("text" to "Hello", "subject" to "Greeting"))
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val intent = shared(chooser)
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Greeting", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Suppress("DEPRECATION")
    @Test
    fun copiesFilesIntoTheShareCacheAndNarrowsTheMimeType() {
        val paths = listOf(file("a.png").path, file("b.jpg").path)
        handler.share(mapOf("paths" to paths, "mimeTypes" to listOf("image/png", "image/jpeg")))
        val intent = shared(started()!!)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.action)
        assertEquals("image/*", intent.type)
        val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI points at the copy in share_plus under the cache, not at the original in
        // filesDir.
        assertEquals("content://${activity.packageName}.flutter.share_provider/share_plus/a.png", uris[0].toString())
        // The copy holds the same bytes as the source file.
        assertEquals("b.jpg", File(handler.shareCacheFolder(), "b.jpg").readText())

        handler.share(mapOf("paths" to paths, "mimeTypes" to listOf("image/png", "text/plain")))
        assertEquals("*/*", shared(started()!!).type)
    }

    @Test
    fun withoutAnActivityStartsANewTaskAndTellsTheCallbackOnce() {
        val context = RuntimeEnvironment.getApplication()
        val manager = ShareResultManager()
        val results = ArrayList<String>()
        manager.callback = ShareResultManager.Callback { results.add(it) }
        // With only an application context, no result can come back from the chooser.
        val handler = ShareHandler(context, manager)
        handler.share(mapOf("text" to "one"))
        handler.share(mapOf("text" to "two"))
        val chooser = shadowOf(context as Application).nextStartedActivity
        // Outside an activity, the chooser must be started in a new task.
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // Two shares produced a single unavailable result, so the callback was told only once.
        assertEquals(listOf("dev.fluttercommunity.plus/share/unavailable"), results)
    }

    @Test
    fun emptyPathsAndPathsInTheShareCacheStartNothing() {
        // An empty paths list throws before anything starts.
        assertThrows(IOException::class.java) { handler.share(mapOf("paths" to emptyList<String>())) }
        val cached = File(handler.shareCacheFolder().apply { mkdirs() }, "c.txt").apply { writeText("c") }
        // A path already inside the share cache is refused rather than copied onto itself.
        val error = assertThrows(IOException::class.java) { handler.share(mapOf("paths" to listOf(cached.path))) }
        assertTrue(error.message!!.startsWith("Shared file can not be located"))
        // Neither failure started a chooser.
        assertNull(started())
    }
}
