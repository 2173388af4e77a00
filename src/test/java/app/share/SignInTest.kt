/*
 * Tests ShareHandler in its sign-in roles. It adds the headers an auth request carries, handles
 * lookup and update replies by calling back, and builds FirebaseAuth from container executors.
 * Replies are fed straight into i, and errors into zza_3. Recorder implements both callback
 * interfaces and keeps every call in order, so each test asserts on the sequence of events.
 */
package app.share

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.pm.Signature
import android.os.UserManager
import auth.RequestDependencies
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.consent_sdk.d as UpdateRequest
import com.google.android.gms.internal.firebase_auth_api.b0_2
import com.google.android.gms.internal.firebase_auth_api.c1_2
import com.google.android.gms.internal.firebase_auth_api.d
import com.google.android.gms.internal.firebase_auth_api.d1_2
import com.google.android.gms.internal.firebase_auth_api.e1_2
import com.google.android.gms.internal.firebase_auth_api.g3_2
import com.google.android.gms.internal.firebase_auth_api.i1_2
import com.google.android.gms.internal.firebase_auth_api.r1_2
import com.google.android.gms.internal.firebase_auth_api.u_2
import com.google.firebase.auth.FirebaseAuth
import core.AppInstance
import di.QualifiedKey
import heartbeat.HeartbeatStore
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.Executor
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Plays the SDK's callbacks: records what it is told. */
    class Recorder : d(g3_2()), u_2 {
        // Every callback appends here in call order, so tests index events to see what arrived and
        // when.
        val events = ArrayList<Any?>()

        // Keeps only the token; tests check the user object they passed in directly.
        override fun k(token: i1_2, user: e1_2) {
            events.add(token)
        }

        override fun b(status: Status) {
            events.add(status)
        }

        override fun i(result: b0_2) {
            events.add(result)
        }

        // Error messages arrive as strings, and may be null.
        override fun zza_3(message: String?) {
            events.add(message)
        }
    }

    /**
     * A user with a set email, name, photo and one passkey, plus the given providers.
     */
    private fun user(vararg providers: String) = e1_2().apply {
        b = "ann@example.com"
        d = "Ann"
        e = "photo1"
        m = listOf("passkey")
        f.a.addAll(providers)
    }

    /**
     * A lookup reply whose user list holds the users given, possibly none.
     */
    private fun lookup(vararg users: e1_2) = c1_2().apply { a.a.addAll(users) }

    /**
     * Refresh token refresh1, access token access1, a 60-second expiry, issued at 1000.
     */
    private val token = i1_2("refresh1", "access1", 60L, 1000L)

    private fun headers(handler: ShareHandler): HttpURLConnection {
        // openConnection does not connect, so request properties can be set and read without a
        // server.
        val conn = URL("http://localhost/").openConnection() as HttpURLConnection
        // Tasks.await refuses the main thread, as a network call does.
        thread { handler.addRequestHeaders(conn) }.join()
        return conn
    }

    /**
     * The app's RequestDependencies supplies a HeartbeatStore over heartbeatContext for agent/1,
     * and no App Check provider.
     */
    private fun app(heartbeatContext: Context) = AppInstance(
        context,
        AppInstance.Options("1:42:android:app"),
        mapOf(RequestDependencies::class.java to RequestDependencies({ HeartbeatStore(heartbeatContext, Runnable::run, "agent/1") }, { null }))
    )

    @Test
    fun addsTheRequestHeaders() {
        // Exactly one signer, so a hash exists; the expected header is the uppercase hex SHA-1 of
        // those bytes.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature(byteArrayOf(1, 2)))
        val handler = ShareHandler(context, app(context), "1.0")
        // In this role, sharePlusListener holds the locale to send.
        handler.sharePlusListener = "de-DE"
        val conn = headers(handler)
        assertEquals(context.packageName, conn.getRequestProperty("X-Android-Package"))
        assertEquals("0CA623E2855F2C75C842AD302FE820E41B4D197D", conn.getRequestProperty("X-Android-Cert"))
        // The version passed to the constructor, 1.0, appears in the client version header.
        assertEquals("Android/Fallback/1.0/FirebaseCore-Android", conn.getRequestProperty("X-Client-Version"))
        assertEquals("de-DE", conn.getRequestProperty("X-Firebase-Locale"))
        assertEquals("1:42:android:app", conn.getRequestProperty("X-Firebase-GMPID"))
        // First request of the day, so the header is the agent plus today's date.
        assertEquals("agent/1 " + LocalDate.now(), conn.getRequestProperty("X-Firebase-Client"))

        // Sent once a day; without an App Check provider the locale is cleared.
        val again = headers(handler)
        assertEquals("", again.getRequestProperty("X-Firebase-Client"))
        assertNull(again.getRequestProperty("X-Firebase-Locale"))
    }

    @Test
    fun heartbeatAndCertificateFallBack() {
        // Two signers, so signatureBytes gives null and the certificate header is left out.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature(byteArrayOf(1)), Signature(byteArrayOf(2)))
        // A context whose preferences throw, which makes the heartbeat read fail.
        val failing = object : ContextWrapper(context) {
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences = throw IllegalStateException()
        }
        val conn = headers(ShareHandler(context, app(failing), "1.0"))
        assertNull(conn.getRequestProperty("X-Android-Cert"))
        // A failing heartbeat drops its header instead of failing the whole request.
        assertNull(conn.getRequestProperty("X-Firebase-Client"))

        // With the user locked, the heartbeat is not read and the header is sent empty.
        shadowOf(context.getSystemService(UserManager::class.java)).setUserUnlocked(false)
        assertEquals("", headers(ShareHandler(context, app(failing), "1.0")).getRequestProperty("X-Firebase-Client"))
    }

    @Test
    fun lookupSendsTheFirstUsersUpdate() {
        val recorder = Recorder()
        // A role 8 update whose only change is the display name, Bea.
        val request = UpdateRequest(8).apply { c = "Bea" }
        val user = user()
        // The lookup hands its first user to the update, and the update's reply reaches Recorder
        // as exactly one event.
        ShareHandler(request, recorder, recorder, token, g3_2()).i(lookup(user))
        assertEquals("Bea", user.d)
        assertEquals(1, recorder.events.size)

        // With no users, the update never runs and the error is the text "No users".
        ShareHandler(request, recorder, recorder, token, g3_2()).i(lookup())
        assertEquals("No users", recorder.events[1])
    }

    @Test
    fun deletesAnAttributeOfTheFirstUser() {
        val recorder = Recorder()
        val user = user("google.com", "password")
        // Deleting the password provider removes it from the first user's providers and leaves
        // google.com.
        ShareHandler(recorder, recorder, token, "password", recorder).i(lookup(user))
        assertEquals(listOf("google.com"), user.f.a)
        // The callbacks get a token carrying the access token.
        assertEquals("access1", (recorder.events[0] as i1_2).b)

        val handler = ShareHandler(recorder, recorder, token, "password", recorder)
        // This role answers an empty lookup with "No users.", ending in a full stop.
        handler.i(lookup())
        // Errors in this role go through StatusParser: the text before the colon becomes the code
        // and the rest the message.
        handler.zza_3("USER_NOT_FOUND : gone")
        // A null error becomes INTERNAL_ERROR.
        handler.zza_3(null)
        assertEquals("No users.", recorder.events[1])
        assertEquals("USER_NOT_FOUND gone", (recorder.events[2] as Status).let { it.code + " " + it.message })
        assertEquals("INTERNAL_ERROR", (recorder.events[3] as Status).code)
    }

    @Test
    fun mergesTheUpdateReplyIntoTheUser() {
        val recorder = Recorder()
        // Sets the photo to photo2 and names EMAIL and delete_passkey as attributes to delete.
        val request = UpdateRequest(8).apply {
            w = "photo2"
            x.a.addAll(listOf("EMAIL", "delete_passkey"))
        }
        val user = user("password")
        val handler = ShareHandler(request, recorder, recorder, user, token, g3_2())
        // The reply's providers replace the user's. The new token takes refresh2, access2 and 120
        // from the reply and keeps issue time 1000.
        handler.i(r1_2(d1_2().apply { a.add("google.com") }, "access2", "refresh2", 120L))
        // Deleting EMAIL cleared the email, while the display name, not part of the request, stays
        // Ann.
        assertNull(user.b)
        assertEquals("Ann", user.d)
        assertEquals("photo2", user.e)
        // delete_passkey empties the passkey list.
        assertEquals(emptyList<Any?>(), user.m)
        assertEquals(listOf("google.com"), user.f.a)
        val renewed = recorder.events[0] as i1_2
        assertEquals(listOf("refresh2", "access2", 120L, 1000L), listOf(renewed.a, renewed.b, renewed.c, renewed.d_2))

        // Without a refresh token, the old token instance is passed on as it is; null providers
        // leave the user with none.
        handler.i(r1_2(null, "access3", null, 120L))
        assertSame(token, recorder.events[1])
        assertEquals(emptyList<Any?>(), user.f.a)
        // In the update role, errors reach the callback's zza_3 as the raw message, not as a
        // Status.
        handler.zza_3("failed")
        assertEquals("failed", recorder.events[2])
    }

    @Test
    fun createsTheAuthInstanceFromTheContainersExecutors() {
        // The no-argument handler takes the five executor keys through its fields before
        // createComponents is called.
        val handler = ShareHandler()
        val keys = (1..5).map { QualifiedKey("executor$it", Executor::class.java) }
        handler.context = keys[0]
        handler.activity = keys[1]
        handler.payload = keys[2]
        handler.channel = keys[3]
        handler.sharePlusListener = keys[4]
        val executors = keys.associateWith { Executor { } }
        // createComponents fetches each key from the container, and FirebaseAuth gets the
        // executors in field order.
        val auth = handler.createComponents { executors[it] } as FirebaseAuth
        assertEquals(keys.map { executors[it] }, auth.executors)
    }
}
