/*
 * Tests ShareHandler through its other constructors: as a TaskRunner factory, as an
 * installation-id setting reader, as a topic queue loader, as a keyed value store feeding
 * observers, and as a bridge to the main thread. Each test passes only what that role reads.
 * Assertions go through the public fields and methods each role fills.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import backends.Backends
import bridge.ViewProvider
import com.google.android.gms.internal.ads.fj0
import core.AppInstance
import flow.ObservableValue
import ids.IdSource
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import messaging.MessageSender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import storage.EventStorage
import work.SchedulerSource

@RunWith(RobolectricTestRunner::class)
class OtherKindsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun buildsATaskRunnerFromTheCurrentSources() {
        var backends: Backends = object : Backends {}
        val executor = Executor { }
        val scheduler = SchedulerSource { null }
        val storage = object : EventStorage {}
        // Each part is passed as a lambda, so the handler can read the current one on every get().
        val handler = ShareHandler({ executor }, { backends }, { scheduler }, { storage }, { storage })
        val first = handler.get() as TaskRunner
        // Replacing backends between calls shows get() reads the source anew instead of caching
        // the first TaskRunner.
        backends = object : Backends {}
        val second = handler.get() as TaskRunner
        assertNotSame(first.backends, second.backends)
        assertSame(backends, second.backends)
        // One storage serves as both storage and guard, and every other part comes through
        // unchanged.
        assertEquals(listOf(executor, scheduler, storage, storage), listOf(second.executor, second.scheduler, second.storage, second.guard))
    }

    @Test
    fun readsTheInstallationIdSetting() {
        val app = AppInstance(context, AppInstance.Options("1:42:android:app"), emptyMap())
        val handler = ShareHandler(context, app, object : IdSource {}, { null }, fj0())
        // Without manifest metadata, the setting reads as false.
        assertFalse(handler.isInstallationIdEnabled())
        // Robolectric adds application metadata after construction, and the next call sees it, so
        // the setting is read on each call.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putBoolean("firebase_messaging_installation_id_enabled", true) }
        assertTrue(handler.isInstallationIdEnabled())
        // Once the app is deleted, reading the setting throws IllegalStateException.
        app.delete()
        assertThrows(IllegalStateException::class.java) { handler.isInstallationIdEnabled() }
    }

    @Test
    fun loadsTheStoredTopicQueue() {
        val preferences = context.getSharedPreferences("topics", Context.MODE_PRIVATE)
        // "a,b," with its trailing comma loads as a then b, in stored order.
        preferences.edit().putString("topic_operation_queue", "a,b,").commit()
        assertEquals(listOf("a", "b"), (ShareHandler.create(preferences, ScheduledThreadPoolExecutor(1)).channel as ArrayDeque<*>).toList())
        // A queue stored as "a", with no trailing comma, loads as empty.
        preferences.edit().putString("topic_operation_queue", "a").commit()
        assertTrue((ShareHandler.create(preferences, ScheduledThreadPoolExecutor(1)).channel as ArrayDeque<*>).isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun setStoresTheValueAndUpdatesItsObservers() {
        // The map given becomes the values in handler.context; payload and channel hold observers
        // under the same keys.
        val handler = ShareHandler(mapOf("count" to 1))
        val flowValue = ObservableValue(1)
        val liveValue = ObservableValue(1)
        (handler.payload as MutableMap<String, Any?>)["count"] = flowValue
        (handler.channel as MutableMap<String, Any?>)["count"] = liveValue
        // Setting count stores 2 and pushes it to both of its observers. other has no observers
        // and is only stored.
        handler.set(2, "count")
        handler.set("x", "other")
        assertEquals(mapOf("count" to 2, "other" to "x"), handler.context)
        assertEquals(listOf(2, 2), listOf(flowValue.flow.value, liveValue.flow.value))
    }

    @Test
    fun bridgeReusesItsCodecAndRunsOnTheMainThread() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = ShareHandler(object : MessageSender {}, activity, object : ViewProvider {})
        // getDelegate builds its codec once and returns that same one afterwards.
        assertSame(handler.getDelegate(), handler.getDelegate())

        val ran = ArrayList<String>()
        // Given an Activity, the block runs at once. Given a plain context, it is posted to the
        // main looper instead.
        handler.runOnMainThread { ran.add("activity") }
        ShareHandler(object : MessageSender {}, context, object : ViewProvider {}).runOnMainThread { ran.add("posted") }
        assertEquals(listOf("activity"), ran)
        // The posted block runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("activity", "posted"), ran)

        // logError writes under the WebChromeClientImpl tag, starting with the exception's simple
        // class name and then its message.
        ShareHandler.logError(IllegalStateException("boom"))
        assertTrue(ShadowLog.getLogsForTag("WebChromeClientImpl")[0].msg.startsWith("IllegalStateException, Message: boom"))
    }
}
