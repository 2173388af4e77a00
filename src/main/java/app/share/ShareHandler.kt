/*
 * Five untyped slots (context, activity, payload, channel, sharePlusListener) are shared by
 * unrelated helpers. Each constructor sets kind and fills the slots its helper needs. Each method
 * casts the slots to the types it expects, so calling a method on an instance built by a different
 * constructor fails at a cast. The kind-9 instance runs share: it clears a share_plus cache
 * folder, copies files into it, builds a send intent, wraps it in a chooser with a broadcast
 * callback, grants URI access and starts it. Other kinds build a TaskRunner, add HTTP request
 * headers, forward auth results, update observed maps or load a delimited preference queue.
 */
package app.share

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.room.k_2
import api.ApiClient
import appcheck.TokenSupport
import auth.RequestDependencies
import backends.Backends
import bridge.BridgeCodec
import bridge.InstanceRegistry
import bridge.MessengerAdapter
import bridge.ViewProvider
import certs.Certificates
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.common.internal.l_2
import com.google.android.gms.internal.ads.fj0
import com.google.android.gms.internal.consent_sdk.e6_2
import com.google.android.gms.internal.firebase_auth_api.b0_2
import com.google.android.gms.internal.firebase_auth_api.c1_2
import com.google.android.gms.internal.firebase_auth_api.d1_2
import com.google.android.gms.internal.firebase_auth_api.e1_2
import com.google.android.gms.internal.firebase_auth_api.g3_2
import com.google.android.gms.internal.firebase_auth_api.h1_2
import com.google.android.gms.internal.firebase_auth_api.h4_2
import com.google.android.gms.internal.firebase_auth_api.i0_2
import com.google.android.gms.internal.firebase_auth_api.i1_2
import com.google.android.gms.internal.firebase_auth_api.na
import com.google.android.gms.internal.firebase_auth_api.r1_2
import com.google.android.gms.internal.firebase_auth_api.u_2
import com.google.android.gms.internal.firebase_auth_api.v9
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthRegistrar
import components.ComponentCreator
import core.AppInstance
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import di.InstanceFactory
import di.QualifiedKey
import errors.ErrorReporter
import files.FileUris
import flow.ObservableValue
import heartbeat.HeartbeatSource
import heartbeat.HeartbeatStore
import heartbeat.HeartbeatTask
import ids.IdSource
import inject.ValueSource
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.regex.Pattern
import lambdas.LambdaGroup
import messaging.Codec
import messaging.MessageSender
import results.ShareResultManager
import savedstate.StateSaver
import status.StatusParser
import storage.EventStorage
import support.Availability
import work.SchedulerSource

/**
 * Holds the state of several small helpers; [kind] tells which one an instance is
 * and so how the five value slots are used.
 */
@Suppress("UNCHECKED_CAST")
class ShareHandler : ComponentCreator, i0_2, InstanceFactory {
    /**
     * Set once by the constructor. Only i and zza_3 branch on it (1, 2, otherwise); every other
     * method assumes the slots already hold the types it casts to.
     */
    @JvmField
    val kind: Int

    @JvmField
    var context: Any? = null

    @JvmField
    var activity: Any? = null

    /**
     * In the kind-9 instance this holds the ShareResultManager used when no activity is set.
     * getDelegate reuses this same slot to cache its BridgeCodec.
     */
    @JvmField
    var payload: Any? = null

    @JvmField
    var channel: Any? = null

    /**
     * In the kind-9 instance this holds a lazy value that share reads as a Number and ORs into the
     * PendingIntent flags. For kind 4 it is sent as the locale header.
     */
    @JvmField
    var sharePlusListener: Any? = null

    /**
     * Starts with activity null, so share takes the context and no-activity path until a caller
     * assigns an Activity to the public activity field.
     */
    constructor(context: Context, manager: ShareResultManager) {
        kind = 9
        this.context = context
        this.activity = null
        this.payload = manager
        // The FileProvider authority is derived lazily from the package name; for example, a
        // package "com.example.app" gives "com.example.app.flutter.share_provider".
        channel = lazy { (this.context as Context).packageName + ".flutter.share_provider" }
        sharePlusListener = lazy(LambdaGroup(2))
    }

    /**
     * Every slot is cast to QualifiedKey and passed in order, followed by the container. Any slot
     * holding something else, including null, makes the call fail before the registrar runs.
     */
    override fun createComponents(container: g_2): Any? {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            context as QualifiedKey,
            activity as QualifiedKey,
            payload as QualifiedKey,
            channel as QualifiedKey,
            sharePlusListener as QualifiedKey,
            container
        )
    }

    /**
     * Builds the BridgeCodec on first use and stores it in payload. Later calls return that same
     * instance for as long as payload stays non-null.
     */
    fun getDelegate(): Codec {
        if (payload == null) {
            payload = BridgeCodec(this)
        }
        return payload as BridgeCodec
    }

    /**
     * Prefers the activity's cache directory and falls back to the context's. share calls this for
     * clearing, copying and path checks, so all of them use the same folder only while activity
     * stays unchanged.
     */
    fun shareCacheFolder(): File {
        return File(((activity as Activity?) ?: (context as Context)).cacheDir, "share_plus")
    }

    /**
     * Requires activity to hold an AppInstance, which is made active first. The result is false
     * when there is no package manager, when the meta-data key is absent, or when the package
     * lookup throws NameNotFoundException.
     */
    fun isInstallationIdEnabled(): Boolean {
        val app = activity as AppInstance
        app.ensureActive()
        val appContext = app.applicationContext
        try {
            val packageManager = appContext.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    appContext.packageName,
                    PackageManager.GET_META_DATA
                )
                val metaData = applicationInfo.metaData
                if (metaData != null && metaData.containsKey("firebase_messaging_installation_id_enabled")) {
                    return applicationInfo.metaData.getBoolean("firebase_messaging_installation_id_enabled")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * Each call asks all five sources for fresh values and builds a new TaskRunner. payload and
     * channel both yield EventStorage, passed as storage and then guard, so swapping those two
     * slots would swap the roles.
     */
    override fun get(): Any? {
        val executor = (context as ValueSource).get() as Executor
        val backends = (activity as ValueSource).get() as Backends
        // The scheduler source's result is cast back to SchedulerSource before it reaches
        // TaskRunner.
        val scheduler = (sharePlusListener as SchedulerSource).get() as SchedulerSource
        val storage = (payload as ValueSource).get() as EventStorage
        val guard = (channel as ValueSource).get() as EventStorage
        return TaskRunner(executor, backends, scheduler, storage, guard)
    }

    /**
     * When channel is an Activity, runOnUiThread runs the task at once if already on the UI
     * thread. Any other Context, or null, posts the task to the main looper, so it always runs
     * later.
     */
    fun runOnMainThread(runnable: Runnable) {
        val host = channel as Context?
        if (host is Activity) {
            host.runOnUiThread(runnable)
            return
        }
        Handler(Looper.getMainLooper()).post(runnable)
    }

    /**
     * Handles a successful result. Kind 1 applies a profile update to a user, kind 2 forwards the
     * first returned user, and every other kind builds a one-attribute request for the first
     * returned user.
     */
    override fun i(result: b0_2) {
        when (kind) {
            // Kind-1 slots hold: context the request, activity the user, payload the callbacks,
            // channel the current token.
            1 -> {
                val user = activity as e1_2
                val response = result as r1_2
                val request = context as com.google.android.gms.internal.consent_sdk.d
                Preconditions.checkNotEmpty("EMAIL")
                val deletedAttributes = request.x as d1_2
                var providerList: List<*>? = null
                // For EMAIL, DISPLAY_NAME and PHOTO_URL the rule is the same. A name listed in the
                // deleted set clears the user's field. Otherwise a non-null value from the request
                // replaces it, and null leaves the old value in place.
                if (deletedAttributes.a.contains("EMAIL")) {
                    user.b = null
                } else {
                    val email = request.d as String?
                    if (email != null) {
                        user.b = email
                    }
                }
                Preconditions.checkNotEmpty("DISPLAY_NAME")
                if (deletedAttributes.a.contains("DISPLAY_NAME")) {
                    user.d = null
                } else {
                    val displayName = request.c as String?
                    if (displayName != null) {
                        user.d = displayName
                    }
                }
                Preconditions.checkNotEmpty("PHOTO_URL")
                if (deletedAttributes.a.contains("PHOTO_URL")) {
                    user.e = null
                } else {
                    val photoUrl = request.w as String?
                    if (photoUrl != null) {
                        user.e = photoUrl
                    }
                }
                if (!TextUtils.isEmpty(request.e as String?)) {
                    val bytes = "redacted".toByteArray()
                    Preconditions.checkNotEmpty(Base64.encodeToString(bytes, Base64.DEFAULT))
                }
                Preconditions.checkNotEmpty("delete_passkey")
                // Only a listed delete_passkey changes user.m; it is set to the non-null h4_2.e
                // value.
                if (deletedAttributes.a.contains("delete_passkey")) {
                    h1_2.b
                    val passkeyMarker = h4_2.e
                    Preconditions.checkNotNull(passkeyMarker)
                    user.m = passkeyMarker
                }
                // The provider list comes from response.b.a, or an empty list when response.b is
                // null. It is copied into a fresh d1_2 that replaces user.f, so earlier providers
                // are dropped.
                val responseAttributes = response.b
                if (responseAttributes != null) {
                    providerList = responseAttributes.a
                }
                val providers = providerList ?: ArrayList<Any?>()
                d1_2().also { user.f = it }.a.addAll(providers)
                val callbacks = payload as u_2
                var token = channel as i1_2
                Preconditions.checkNotNull(token)
                val accessToken = response.c
                val refreshToken = response.d_2
                // A new token is built only when both the access and refresh values are non-empty;
                // it carries over token.d_2. Otherwise the existing token from channel is passed
                // on unchanged.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                    val expiresIn = response.e
                    token = i1_2(refreshToken, accessToken, expiresIn, token.d_2)
                }
                callbacks.k(token, user)
                return
            }

            2 -> {
                val callback = context as i0_2
                val users = (result as c1_2).a.a
                // Only the first user is used. A null or empty list reports "No users" to the
                // callback in context instead.
                if (users != null && !users.isEmpty()) {
                    val authApi = sharePlusListener as g3_2
                    val callbacks = activity as u_2
                    val token = payload as i1_2
                    val user = users[0] as e1_2
                    g3_2.v(
                        channel as com.google.android.gms.internal.consent_sdk.d,
                        callbacks,
                        callback,
                        user,
                        token,
                        authApi
                    )
                } else {
                    callback.zza_3("No users")
                }
                return
            }

            else -> {
                // Reached for kind 3 and any other kind not matched above. Here context holds the
                // callback, activity the token, payload the attribute name, channel the callbacks
                // and sharePlusListener the owner.
                val callback = context as com.google.android.gms.internal.firebase_auth_api.d
                val users = (result as c1_2).a.a
                if (users != null && !users.isEmpty()) {
                    val user = users[0] as e1_2
                    // The new request gets the token's b value and one added attribute name. The
                    // owner's d is then passed to g3_2.v as the API object.
                    val request = com.google.android.gms.internal.consent_sdk.d(8)
                    val tokenValue = (activity as i1_2).b
                    Preconditions.checkNotEmpty(tokenValue)
                    request.b = tokenValue
                    val attribute = payload as String
                    Preconditions.checkNotEmpty(attribute)
                    (request.y as d1_2).a.add(attribute)
                    val authApi = (sharePlusListener as com.google.android.gms.internal.firebase_auth_api.d).d
                    g3_2.v(request, channel as u_2, callback, user, activity as i1_2, authApi)
                } else {
                    // A null or empty user list reports "No users." to the callback.
                    callback.zza_3("No users.")
                }
                return
            }
        }
    }

    /**
     * Used by kind 7. The value is written into the context map, then pushed to any
     * ObservableValue registered under the same key in the payload and channel maps. A key with no
     * observer only changes the map, and the activity map is never touched.
     */
    fun set(value: Any?, key: String) {
        (context as LinkedHashMap<String, Any?>)[key] = value
        val flowValue = (payload as LinkedHashMap<*, *>)[key] as ObservableValue?
        if (flowValue != null) {
            flowValue.update(value)
        }
        val liveValue = (channel as LinkedHashMap<*, *>)[key] as ObservableValue?
        if (liveValue != null) {
            liveValue.update(value)
        }
    }

    /**
     * Expects context to be a Context, channel a Lazy String authority and sharePlusListener a
     * Lazy Number. When activity is null, payload must be a ShareResultManager.
     */
    fun share(arguments: Map<*, *>) {
        val context = this.context as Context

        // Remove files left over from an earlier share
        val cacheFolder = shareCacheFolder()
        // listFiles returns null for a missing folder, so clearing happens only when the folder
        // exists and has entries. The folder itself is removed only if it ends up empty.
        val cachedFiles = cacheFolder.listFiles()
        if (cacheFolder.exists() && cachedFiles != null && cachedFiles.isNotEmpty()) {
            for (cachedFile in cachedFiles) {
                cachedFile.delete()
            }
            cacheFolder.delete()
        }

        val text = arguments["text"] as String?
        val uri = arguments["uri"] as String?
        val subject = arguments["subject"] as String?
        val title = arguments["title"] as String?
        val paths = (arguments["paths"] as List<*>?)?.filterIsInstance<String>()
        val mimeTypes = (arguments["mimeTypes"] as List<*>?)?.filterIsInstance<String>()

        val files: ArrayList<Uri>?
        if (paths != null) {
            files = ArrayList(paths.size)
            for (path in paths) {
                val file = File(path)
                var isInShareCache = false
                try {
                    // Compares canonical paths, so symlinks and ".." segments are resolved first.
                    // If resolving throws IOException, the file is treated as outside the cache
                    // and copied.
                    isInShareCache = file.canonicalPath.startsWith(shareCacheFolder().canonicalPath)
                } catch (e: IOException) {
                }
                // Files outside the cache are copied under their own name, overwriting any earlier
                // copy, and exposed through a content URI built from the lazy authority in
                // channel.
                if (!isInShareCache) {
                    // Copy the file into the share cache so it can be handed out through a content URI
                    val shareFolder = shareCacheFolder()
                    if (!shareFolder.exists()) {
                        shareFolder.mkdirs()
                    }
                    val newFile = File(shareFolder, file.name)
                    file.copyTo(newFile, true)
                    val host: Context = (activity as Activity?) ?: context
                    files.add(FileUris.uriForFile(host, (channel as Lazy<*>).value as String, newFile))
                    continue
                }
                // Reached only for a path that already resolves inside the share cache. It reports
                // an error and ends the whole share with nothing sent.
                ErrorReporter.report("Shared file can not be located in '${shareCacheFolder().canonicalPath}'")
                return
            }
        } else {
            files = null
        }

        val intent = Intent()
        if (files == null) {
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            // Without paths, a uri argument wins over text as the shared text; title and subject
            // are added only when not blank.
            intent.putExtra(Intent.EXTRA_TEXT, uri ?: text)
            if (!subject.isNullOrBlank()) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }

            if (!title.isNullOrBlank()) {
                intent.putExtra(Intent.EXTRA_TITLE, title)
            }
        } else {
            // A paths list that is present but empty ends the share with an error report rather
            // than sending an empty stream.
            if (files.isEmpty()) {
                ErrorReporter.report("Error sharing files: No files found")
                return
            }

            if (files.size == 1) {
                var mimeType = "*/*"
                if (!mimeTypes.isNullOrEmpty()) {
                    mimeType = mimeTypes.first()
                }
                intent.action = Intent.ACTION_SEND
                intent.type = mimeType
                intent.putExtra(Intent.EXTRA_STREAM, files.first())
            } else {
                intent.action = Intent.ACTION_SEND_MULTIPLE
                var mimeType = "*/*"
                if (!mimeTypes.isNullOrEmpty()) {
                    if (mimeTypes.size == 1) {
                        mimeType = mimeTypes.first()
                    } else {
                        // Narrow to the common category ("image/*"), or fall back to "*/*"
                        mimeType = mimeTypes.first()
                        for (i in 1 until mimeTypes.size) {
                            if (mimeType != mimeTypes[i]) {
                                if (mimeTypeCategory(mimeType) != mimeTypeCategory(mimeTypes[i])) {
                                    mimeType = "*/*"
                                    break
                                }
                                mimeType = mimeTypeCategory(mimeTypes[i]) + "/*"
                            }
                        }
                    }
                }
                intent.type = mimeType
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
            }

            // With files, the text is added as extra text only when not blank; uri is not used on
            // this path.
            if (!text.isNullOrBlank()) {
                intent.putExtra(Intent.EXTRA_TEXT, text)
            }
            if (!subject.isNullOrBlank()) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            }

            if (!title.isNullOrBlank()) {
                intent.putExtra(Intent.EXTRA_TITLE, title)
            }

            // Lets the receiving app read the shared files
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // The chooser reports the picked target through a broadcast to SharePlusPendingIntent with
        // request code 0. FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and
        // replaces its extras.
        val chooserIntent = Intent.createChooser(
            intent,
            title,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, SharePlusPendingIntent::class.java),
                ((sharePlusListener as Lazy<*>).value as Number).toInt() or PendingIntent.FLAG_UPDATE_CURRENT
            ).intentSender
        )

        // Grant every app that can handle the chooser access to the shared files
        if (files != null) {
            // Every package that resolves the chooser intent with MATCH_DEFAULT_ONLY is granted
            // read and write access to each file URI, on top of the read flag set on the intent.
            val resInfoList = ((activity as Activity?) ?: context).packageManager.queryIntentActivities(
                chooserIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                for (fileUri in files) {
                    ((activity as Activity?) ?: context).grantUriPermission(
                        packageName,
                        fileUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }
        }

        // With an Activity, startActivityForResult uses ACTIVITY_CODE, so the chooser's result
        // returns to that activity.
        val activity = this.activity as Activity?
        if (activity != null) {
            // we have a Activity reference, use startActivityForResult
            activity.startActivityForResult(chooserIntent, ACTIVITY_CODE)
        } else {
            // no Activity reference, use plain startActivity
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without an Activity, no result can come back. The manager's callback gets the
            // "unavailable" marker at most once, guarded by compareAndSet, and is cleared
            // afterwards. The chooser then starts in a new task, because the context is not an
            // Activity.
            val manager = payload as ShareResultManager
            if (manager.isCalledBack.compareAndSet(false, true)) {
                val callback = manager.callback
                if (callback != null) {
                    callback.deliver("dev.fluttercommunity.plus/share/unavailable")
                    manager.callback = null
                }
            }
            context.startActivity(chooserIntent)
        }
    }

    /**
     * Used by kind 4, where channel holds the app and payload the "Android/Fallback/<version>"
     * prefix. The heartbeat lookup blocks on Tasks.await, which throws when called on the main
     * thread.
     */
    fun addRequestHeaders(conn: HttpURLConnection) {
        val app = channel as AppInstance
        val clientVersion = (payload as String) + "/FirebaseCore-Android"
        // The package name and signing-certificate value are computed once and cached in activity
        // as an l_2, so later calls skip the certificate lookup.
        if (activity == null) {
            val context = this.context as Context
            val packageName = context.packageName
            val packageInfo = l_2()
            Preconditions.checkNotEmpty(packageName)
            packageInfo.a = packageName
            try {
                val signature = Certificates.signatureBytes(context, packageName)
                // When the signature lookup gives null or the package is not found, the
                // certificate header is still set, with a null value.
                if (signature == null) {
                    e6_2.q("single cert required: ", packageName, "FBA-PackageInfo")
                    packageInfo.b = null
                } else {
                    packageInfo.b = Certificates.encode(signature)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e6_2.q("no pkg: ", packageName, "FBA-PackageInfo")
                packageInfo.b = null
            }
            activity = packageInfo
        }
        conn.setRequestProperty("X-Android-Package", (activity as l_2).a)
        conn.setRequestProperty("X-Android-Cert", (activity as l_2).b)
        conn.setRequestProperty("Accept-Language", v9.m())
        conn.setRequestProperty("X-Client-Version", clientVersion)
        // The locale header comes from sharePlusListener, which the kind-4 constructor leaves null
        // and the app-check branch below also sets to null.
        conn.setRequestProperty("X-Firebase-Locale", sharePlusListener as String?)
        app.ensureActive()
        conn.setRequestProperty("X-Firebase-GMPID", app.options.appId)

        val dependencies = app.get(RequestDependencies::class.java) as RequestDependencies?
        val heartbeat: String?
        if (dependencies != null) {
            val source = dependencies.heartbeatProvider.get() as HeartbeatSource?
            if (source != null) {
                // When Availability reports the store's context is not ready, the header becomes
                // an empty string rather than null. Execution or interruption failures log a
                // warning and send null.
                heartbeat = try {
                    val store = source as HeartbeatStore
                    Tasks.await(
                        if (!Availability.isReady(store.context)) Tasks.forResult("")
                        else Tasks.call(store.executor, HeartbeatTask(store, 0))
                    )
                } catch (e: ExecutionException) {
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.message)
                    null
                } catch (e: InterruptedException) {
                    Log.w("LocalRequestInterceptor", "Unable to get heartbeats: " + e.message)
                    null
                }
            } else {
                heartbeat = null
            }
        } else {
            heartbeat = null
        }
        conn.setRequestProperty("X-Firebase-Client", heartbeat)

        // With no dependencies or no app-check provider, sharePlusListener is cleared and the
        // method returns. Otherwise TokenSupport.onProviderPresent is called.
        val appCheckDependencies = app.get(RequestDependencies::class.java) as RequestDependencies?
        if (appCheckDependencies == null || appCheckDependencies.appCheckProvider.get() == null) {
            if (!TextUtils.isEmpty(null)) {
                conn.setRequestProperty("X-Firebase-AppCheck", null)
            }
            sharePlusListener = null
            return
        }
        TokenSupport.onProviderPresent()
    }

    /**
     * Forwards a failure message. Kind 1 uses the callback in sharePlusListener and kind 2 the
     * callback in context. Any other kind parses the message into a status and passes it to the
     * callbacks in channel.
     */
    override fun zza_3(message: String?) {
        when (kind) {
            1 -> {
                (sharePlusListener as i0_2).zza_3(message)
                return
            }

            2 -> {
                (context as i0_2).zza_3(message)
                return
            }

            else -> {
                (channel as u_2).b(StatusParser.parse(message))
                return
            }
        }
    }

    /**
     * Kind 5: context holds a freshly built ApiClient using the default options; the app, id
     * source, container and adsValue fill the other slots in order.
     */
    constructor(context: Context, app: AppInstance, idSource: IdSource, container: g_2, adsValue: fj0) {
        kind = 5
        val apiSettings = com.google.android.gms.common.api.g_2.c
        val options: na = ApiClient.DEFAULT_OPTIONS
        val api = com.google.android.gms.common.api.b_2.l
        this.context = ApiClient(context, null, options, api, apiSettings)
        activity = app
        payload = idSource
        channel = container
        sharePlusListener = adsValue
    }

    /**
     * Kind 1: authApi is only null-checked and is not kept in any slot.
     */
    constructor(
        request: com.google.android.gms.internal.consent_sdk.d,
        callbacks: u_2,
        callback: i0_2,
        user: e1_2,
        token: i1_2,
        authApi: g3_2
    ) {
        kind = 1
        context = request
        activity = user
        payload = callbacks
        channel = token
        sharePlusListener = callback
        Objects.requireNonNull(authApi)
    }

    /**
     * Kind 2: unlike kind 1, authApi is kept in sharePlusListener because i forwards it to g3_2.v.
     */
    constructor(
        request: com.google.android.gms.internal.consent_sdk.d,
        callbacks: u_2,
        callback: i0_2,
        token: i1_2,
        authApi: g3_2
    ) {
        kind = 2
        context = callback
        activity = callbacks
        payload = token
        channel = request
        Objects.requireNonNull(authApi)
        sharePlusListener = authApi
    }

    /**
     * Kind 3: the owner goes into sharePlusListener, and i reads its d field when a user is found.
     */
    constructor(
        owner: com.google.android.gms.internal.firebase_auth_api.d,
        callback: com.google.android.gms.internal.firebase_auth_api.d,
        token: i1_2,
        attribute: String,
        callbacks: u_2
    ) {
        kind = 3
        context = callback
        activity = token
        payload = attribute
        channel = callbacks
        sharePlusListener = owner
    }

    /**
     * Kind 8 leaves every slot null; getDelegate is usable on it because it fills payload itself.
     */
    constructor() {
        kind = 8
    }

    /**
     * Kind 10: the messenger is wrapped in a MessengerAdapter, then a k_2, then an
     * InstanceRegistry held in activity. channel keeps the Context that runOnMainThread checks for
     * an Activity.
     */
    constructor(messenger: MessageSender, context: Context, viewProvider: ViewProvider) {
        kind = 10
        this.context = messenger
        val adapter = MessengerAdapter(messenger)
        val wrapper = k_2(adapter)
        activity = InstanceRegistry(wrapper)
        channel = context
        sharePlusListener = viewProvider
    }

    /**
     * Kind 7: the given values are copied into a new map, so later changes to the caller's map are
     * not seen. The other three maps start empty.
     */
    constructor(values: Map<*, *>) {
        kind = 7
        context = LinkedHashMap<Any?, Any?>(values)
        activity = LinkedHashMap<Any?, Any?>()
        payload = LinkedHashMap<Any?, Any?>()
        channel = LinkedHashMap<Any?, Any?>()
        sharePlusListener = StateSaver(this, 1)
    }

    /**
     * Kind 0: note the slot order that get relies on: sharePlusListener holds the scheduler,
     * payload the storage and channel the guard source.
     */
    constructor(
        executorSource: ValueSource,
        backendsSource: ValueSource,
        schedulerSource: SchedulerSource,
        storageSource: ValueSource,
        guardSource: ValueSource
    ) {
        kind = 0
        context = executorSource
        activity = backendsSource
        sharePlusListener = schedulerSource
        payload = storageSource
        channel = guardSource
    }

    /**
     * Kind 4: for version "1.2" the payload is "Android/Fallback/1.2", and addRequestHeaders
     * appends "/FirebaseCore-Android". activity stays null so the first header call computes
     * package info.
     */
    constructor(context: Context, app: AppInstance, version: String) {
        kind = 4
        Preconditions.checkNotNull(context)
        this.context = context
        Preconditions.checkNotNull(app)
        channel = app
        payload = "Android/Fallback/" + version
    }

    /**
     * Kind 6: the deque in channel holds queue entries, activity the preference key and payload
     * the separator that create splits on.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 6
        channel = ArrayDeque<String>()
        context = preferences
        activity = "topic_operation_queue"
        payload = ","
        sharePlusListener = executor
    }

    companion object {
        /**
         * Request code passed to startActivityForResult when share has an Activity.
         */
        private const val ACTIVITY_CODE = 22643

        /**
         * Loads the stored queue while holding the deque's lock. A missing or empty string, or one
         * without the separator, yields an empty queue; for example, a lone "a" is not loaded.
         */
        @JvmStatic
        fun create(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): ShareHandler {
            val queue = ShareHandler(preferences, executor)
            synchronized(queue.channel as ArrayDeque<String>) {
                (queue.channel as ArrayDeque<String>).clear()
                val stored = (queue.context as SharedPreferences).getString(queue.activity as String, "")
                if (TextUtils.isEmpty(stored) || !stored!!.contains(queue.payload as String)) {
                    return queue
                }
                // A limit of -1 keeps trailing empty strings: "a,b," splits into ["a","b",""], and
                // the empty entry is skipped, leaving a and b in order.
                val entries = Pattern.compile(queue.payload as String).split(stored, -1)
                if (entries.size == 0) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (entry in entries) {
                    if (!TextUtils.isEmpty(entry)) {
                        (queue.channel as ArrayDeque<String>).add(entry)
                    }
                }
            }
            return queue
        }

        /** Returns the part of a MIME type before the "/", or "*" if there is none. */
        @JvmStatic
        fun mimeTypeCategory(mimeType: String?): String {
            if (mimeType != null && mimeType.contains("/")) {
                return mimeType.substring(0, mimeType.indexOf("/"))
            }
            return "*"
        }

        @JvmStatic
        fun logError(throwable: Throwable) {
            // Writes the exception's class name, message and full stack trace as a single error
            // entry.
            Log.e(
                "WebChromeClientImpl",
                throwable.javaClass.simpleName + ", Message: " + throwable.message + ", Stacktrace: " +
                    Log.getStackTraceString(throwable)
            )
        }
    }
}
