/*
 * The test reads system properties and points the app's host preference at the given server. It
 * copies that server's database tree into the app and marks the network as connected Wi-Fi, then
 * optionally signs in and downloads a guide before starting the app and drawing what stays on
 * screen. startApp keeps its own stack of Shown entries and plays the host's part: it launches
 * each started activity, passes results back and resumes the activity underneath when the top one
 * finishes. launch, Shown and destroyAll share the started list and the finishedInCreate set in
 * the companion object. settle, waitFor and backgroundWorkRuns decide when the app has gone quiet.
 */
package com.sydato.android.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * The host part of the README's start command (tools/start): starts the app as the system would,
 * the launcher activity of the manifest or, given a gb:// link, the activity that takes that VIEW
 * intent, follows the activities it starts and, as the host does, resumes the one under a screen
 * that finishes with the result it asked for, and draws the one that stays (with its dialogs) to
 * target/start.png.
 * Runs only when the command asks for it (-Dstart.run); the app's host setting points at the
 * server the command started (-Dstart.host).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {

    @Test
    fun start() {
        // When the property is absent, assumeTrue marks the test as skipped rather than failed, so
        // ordinary test runs pass over it.
        assumeTrue(System.getProperty("start.run") != null)
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before any app code below reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("api_host", System.getProperty("start.host")).commit()
        // The database is filled before anything is started, so the first screens find their data
        // on their first read.
        seedRealtimeDatabase(System.getProperty("start.host"))
        connectNetwork(app)
        // The app's sounds (the scanners'): the device plays them; here each is a sound of no length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

        // An empty email or guide property counts as absent. The password becomes empty when only
        // the email is given.
        System.getProperty("start.email")?.takeIf { it.isNotEmpty() }?.let { signIn(app, it, System.getProperty("start.password").orEmpty()) }
        // The guide id must parse as an Int; any other text throws here.
        System.getProperty("start.guide")?.takeIf { it.isNotEmpty() }?.let { download(app, it.toInt()) }
        val shown = startApp(app, System.getProperty("start.link"))
        // Any earlier screenshot is deleted first, so the exists check in the message below
        // reflects only this run.
        val file = File("target/start.png").apply { delete() }
        // One that finished in its onCreate was never laid out: there is nothing to draw.
        if (shown.window.decorView.width > 0) draw(shown, file)
        val state = if (shown.isFinishing) "finished without opening a screen" else "shows"
        println("start: ${shown.javaClass.name} $state" + if (file.exists()) "; screenshot in $file" else "")
    }

    companion object {
        /** Signs the user in first, through the app's own login screen (tools/start --login). */
        fun signIn(context: Context, email: String, password: String) {
            // The login screen goes through launch, so its controller joins started and destroyAll
            // can tear it down.
            val login = launch(com.sydato.android.auth.view.AuthActivity.getIntent(context, com.sydato.android.auth.view.AuthRoute.Login()))
            settle()
            login.findViewById<android.widget.EditText>(com.sydato.android.R.id.email_field).setText(email)
            login.findViewById<android.widget.EditText>(com.sydato.android.R.id.passwordField).setText(password)
            login.findViewById<View>(com.sydato.android.R.id.providerAction).performClick()
            // waitFor settles for up to ten seconds until the app sets a current user; if it is
            // still null, the test fails with this message.
            checkNotNull(waitFor { com.sydato.persistence.util.GlobalsUtil.CURRENT_USER }) { "the login of $email failed" }
            // Destroying the login screen and then draining every intent it queued means a later
            // startApp begins with an empty started list. That startApp then sees only the intents
            // the app start itself makes.
            destroyAll()
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        }

        /** The connected Wi-Fi network of a device that reaches the server (Robolectric's network has no capabilities). */
        fun connectNetwork(context: Context) {
            val manager = context.getSystemService(ConnectivityManager::class.java)
            // Both the older NetworkInfo and the NetworkCapabilities are set, so code that checks
            // either API sees a connected network.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // The capabilities are keyed by manager.activeNetwork, so a lookup of the active
            // network's capabilities returns them.
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        }

        /**
         * Copies the stand-in server's realtime database tree (its REST read, /firebase/.json) into
         * the app's database stand-in, as the run that starts the app seeds the database.
         */
        fun seedRealtimeDatabase(host: String) {
            // nextValue parses the whole body into a JSONObject, a primitive or JSONObject.NULL,
            // and databaseValue turns that into plain maps.
            val tree = org.json.JSONTokener(java.net.URL("$host/firebase/.json").readText()).nextValue()
            // setValue on the root reference replaces the whole tree with the converted value.
            com.google.firebase.database.FirebaseDatabase.getInstance().reference.setValue(databaseValue(tree))
        }

        /**
         * Recursively turns a JSONObject into a Map from each key to its converted value and
         * leaves strings, numbers and booleans as they are. For example, {"a":{"b":1},"c":null}
         * becomes mapOf("a" to mapOf("b" to 1), "c" to null).
         */
        private fun databaseValue(json: Any?): Any? = when (json) {
            is org.json.JSONObject -> json.keys().asSequence().associateWith { databaseValue(json.get(it)) }
            // Matched by equality with the JSONObject.NULL sentinel, so a JSON null becomes a
            // Kotlin null in the map.
            org.json.JSONObject.NULL -> null
            else -> json
        }

        /**
         * Puts a seeded guide on the device first, as its download leaves it (tools/start --guide):
         * downloaded with its space (DownloadButtonPresenter: the space on the device and current,
         * the guide recorded in it) and opened, as the container opens it, which registers a
         * signed-in user there.
         */
        fun download(context: Context, id: Int) {
            // RxDownloader.init has to run before the RxDownloader.getInstance call below.
            io.reactivex.schedulers.Schedulers.io().let { com.sydato.rxdownloader.RxDownloader.init(it, io.reactivex.schedulers.Schedulers.trampoline(), 2) }
            // execute makes a synchronous call on this thread; the !! fails the test when the
            // server answers without a body.
            val details = com.sydato.rest.rest.RetrofitProvider.newBuilderApi(com.sydato.android.home.GuideApi::class.java)
                .getGuideDetails(id, "default").execute().body()!!
            val extras = com.sydato.android.home.guide_download.model.DownloadExtras.Builder()
                .downloadMethod("link").gatingMethod("public").preferredSpace("default").build()
            val spaces = com.sydato.persistence.spaces.SpacesManager.get()
            // The space is resolved from the guide details and the "default" preference. Its uid
            // then names the space for the task, the group, the current space and the relation
            // below.
            val space = com.sydato.persistence.spaces.SpaceResolver(spaces).resolveOptimalSpace(details, "default").uid
            val tasks = com.sydato.rxdownloader.RxDownloader.getInstance().download()
                .addTask(com.sydato.android.network.GuideDownloadTask(context, details, extras, space, null))
            // A space download group is added only for a space not yet on the device; an existing
            // space is reused as it is.
            if (!spaces.spaceExists(space)) tasks.addGroup(com.sydato.android.spaces.SpaceDownloadGroup(space))
            // blockingLast holds this thread until the download observable completes, and rethrows
            // its error if it fails.
            tasks.build().blockingLast()
            if (spaces.currentSpace.uid != space) spaces.setCurrentSpace(space)
            // The relation for the guide's product identifier is fetched or created, gains the
            // space and is stored by update.
            com.sydato.persistence.spaces.GuideToSpaceRelationWrapper(context).run {
                update(getOrCreateRelation(details.productIdentifier).apply { addSpace(space) })
            }
            // getDownloadedWithId reads the guide that the download above recorded.
            com.sydato.android.util.AppStateUtil.onGuideOpen(context, com.sydato.persistence.guideset.GuideSet.get().getDownloadedWithId(id))
            if (com.sydato.persistence.util.GlobalsUtil.CURRENT_USER != null) {
                // Opening the guide registers an attendee for a signed-in user; the wait settles
                // until attendeeId is no longer -1, for at most ten seconds.
                waitFor { com.sydato.android.attendance.util.RegisterUserManager.get().attendeeId.takeIf { it != -1L } }
            }
            // The signed-in user's permissions in the guide, as opening it fetches them.
            com.sydato.permissions.PermissionManager.getInstance().checkPermissions(com.sydato.persistence.guideset.GuideSet.get().getDownloadedWithId(id))
            // This lets the main looper run what the permission check and the registration posted.
            settle()
        }

        /**
         * Starts the app from its manifest and returns the activity that is showing once the
         * started activities have settled.
         */
        fun startApp(context: Context, link: String?): Activity {
            val intent = if (link.isNullOrEmpty()) {
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            }
            // resolveActivity picks one matching activity from the manifest. null means none
            // declares the intent, and the start fails with the intent's text.
            val target = checkNotNull(context.packageManager.resolveActivity(intent, 0)) { "no activity takes $intent" }
            // The explicit class lets launch read intent.component and load the activity class by
            // name.
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name)

            // The first activity is the task root, and -1 records that it asked for no result.
            val stack = mutableListOf(Shown(launch(intent), intent, -1))
            val deadline = System.currentTimeMillis() + SETTLE_BOUND_MS
            // quiet counts consecutive passes that found nothing to handle.
            var quiet = 0
            // Each pass settles the looper and then handles one case, tried in this order: a newly
            // started activity, a finished top to pop, a finished lone activity, running
            // background work, or idleness.
            while (true) {
                settle()
                val top = stack.last()
                // nextStartedActivity takes the intent off the application's queue, so each
                // started intent is handled exactly once.
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (next != null) {
                    // This is read before next is launched and is compared below by identity with
                    // next. A request code is therefore attached only to the intent it was made
                    // for.
                    val forResult = shadowOf(top.activity).nextStartedActivityForResult
                    // An intent for the system's own screens (a permission request) leaves the app's on top.
                    if (next.component == null) continue
                    // As on a device, the top pauses before the new activity is created and stops
                    // after the new one is shown. One that finished in onCreate never resumed, so
                    // it gets neither step.
                    if (top.wentOn) top.controller.pause()
                    // The new activity is task root only when every activity already in the stack
                    // has finished. For example, a launcher that finished after starting home
                    // leaves home as root.
                    stack += Shown(launch(next, root = stack.none { !it.activity.isFinishing }), next,
                        if (forResult?.intent === next) forResult.requestCode else -1)
                    if (top.wentOn) top.controller.stop()
                    // A top that finished while starting next leaves the stack and is destroyed
                    // now, so nothing later resumes it.
                    if (top.activity.isFinishing) { stack.remove(top); top.controller.destroy() }
                    quiet = 0
                } else if (top.activity.isFinishing && stack.size > 1) {
                    // The host's part: the finished screen goes, the one under it gets its result and resumes.
                    stack.removeAt(stack.size - 1)
                    // The finished top pauses before the one under it resumes, and it is stopped
                    // and destroyed only afterwards.
                    if (top.wentOn) top.controller.pause()
                    val under = stack.last()
                    if (!under.activity.isFinishing) {
                        // Only an activity started for a result passes one back. Its shadow's
                        // resultCode and resultIntent are delivered to the activity under it,
                        // together with the intent that started it.
                        if (top.requestCode >= 0) {
                            val result = shadowOf(top.activity)
                            shadowOf(under.activity).receiveResult(top.intent, result.resultCode, result.resultIntent)
                        }
                        // restart then resume brings the stopped activity back to the resumed
                        // state.
                        under.controller.restart().resume()
                    }
                    if (top.wentOn) top.controller.stop()
                    top.controller.destroy()
                    quiet = 0
                } else if (top.activity.isFinishing) {
                    // A finished activity with nothing under it leaves the app with no screen. The
                    // loop ends and that activity is returned, so callers check isFinishing.
                    break
                } else if (backgroundWorkRuns() && System.currentTimeMillis() < deadline) {
                    // While a pool thread is still running and the deadline has not passed, the
                    // pass does not count as quiet.
                    quiet = 0
                } else if (++quiet >= 2 || System.currentTimeMillis() > deadline) {
                    // Each settle takes about a second (20 × 50 ms), so two quiet passes mean
                    // roughly two seconds with nothing new. Once the deadline has passed, the loop
                    // ends whatever the count.
                    break
                }
                // After every pass that did not break, each entry is task root exactly when all
                // the entries below it have finished.
                stack.forEachIndexed { i, shown -> shadowOf(shown.activity).setIsTaskRoot(stack.take(i).all { it.activity.isFinishing }) }
            }
            // This is the activity showing, or the last one that finished when no screen stays.
            return stack.last().activity
        }

        /** How long the start waits at most for the app's background work to end. */
        private const val SETTLE_BOUND_MS = 30_000L

        /** An activity the start runner shows, the intent that started it and its request code (-1: no result asked). */
        private class Shown(val activity: Activity, val intent: Intent, val requestCode: Int) {
            /**
             * started.last() is the controller that launch has just built, so a Shown must be made
             * right after its launch call. startApp does this by passing launch(...) straight in.
             */
            val controller: ActivityController<*> = started.last()
            /** Whether it went on past its onCreate (one that finished there gets only its onDestroy). */
            val wentOn = controller !in finishedInCreate
        }

        /** Whether a thread of the app's background pools (network calls, Rx schedulers, executors) is at work. */
        private fun backgroundWorkRuns() = Thread.getAllStackTraces().keys.any { thread ->
            thread.state == Thread.State.RUNNABLE && BACKGROUND_POOLS.any { thread.name.startsWith(it) }
        }

        /**
         * These are thread name prefixes. Only RUNNABLE threads count, so a pool thread parked
         * while waiting for work does not hold back the start.
         */
        private val BACKGROUND_POOLS = listOf("OkHttp", "Rx", "pool-", "AsyncTask", "DefaultDispatcher")

        /**
         * Every controller that launch has built, in launch order, kept until destroyAll clears
         * the list; it lives in the companion object, so it is shared across tests.
         */
        private val started = mutableListOf<ActivityController<*>>()
        /**
         * Controllers whose activity finished in onCreate and never started, so teardown only
         * destroys them.
         */
        private val finishedInCreate = mutableSetOf<ActivityController<*>>()

        @Suppress("UNCHECKED_CAST")
        fun launch(intent: Intent, root: Boolean = true): Activity {
            // The class is loaded from the intent's explicit component, so the intent must carry
            // one. startApp sets it on the first intent and drops intents without one.
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // The controller is recorded before create, so a Shown built after this call finds it
            // as started.last().
            val controller = Robolectric.buildActivity(type, intent).also { started += it }
            // This is set before create, so the value already holds during onCreate.
            shadowOf(controller.get()).setIsTaskRoot(root)
            // As the system does: an activity that finishes in its onCreate gets no further step but its onDestroy.
            controller.create()
            // Otherwise the activity runs the full start: start, postCreate, resume, visible and
            // gaining the top-resumed state.
            if (controller.get().isFinishing) finishedInCreate += controller
            else controller.start().postCreate(null).resume().visible().topActivityResumed(true)
            return controller.get()
        }

        /** The sync's edges keep the first server and database they were made with (static): each test makes its own. */
        fun forgetSyncEdges() {
            for ((type, field) in listOf(com.sydato.persistence.sync.Edges::class.java to "edges",
                    com.sydato.persistence.sync.AdHocScheduleItemAsyncEdge::class.java to "ourInstance")) {
                // The receiver is null for a static field, and the stored value is null, so the
                // next use builds new instances against the current server and database.
                type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
            }
        }

        /** Destroys the activities started so far, so that none stays registered for app events. */
        fun destroyAll() {
            // The list is reversed so the newest activity is torn down first. A started activity
            // is paused and stopped before it is destroyed. runCatching keeps one failing teardown
            // from stopping the rest.
            started.reversed().forEach { runCatching { if (it in finishedInCreate) it.destroy() else it.pause().stop().destroy() } }
            started.clear()
            finishedInCreate.clear()
        }

        /** Lets the main looper run what the app's background work (network answers) posts to it. */
        fun settle() {
            // Each of twenty rounds runs the main looper's queued messages and then sleeps 50 ms,
            // giving background threads about a second to post their answers. The final idle runs
            // whatever arrived during the last sleep.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Settles the app until the condition holds (at most 10 seconds), and returns its last value. */
        fun <T> waitFor(condition: () -> T?): T? {
            val deadline = System.currentTimeMillis() + 10_000
            var value = condition()
            // Both null and false count as not yet holding, so the condition may return a Boolean
            // or any nullable value. For example, attendeeId-or-null is awaited until it is
            // non-null, and a Boolean until it is true.
            while (value == null || value == false) {
                // On timeout the last null or false is returned rather than thrown. The caller
                // decides whether that fails, as signIn does with checkNotNull.
                if (System.currentTimeMillis() > deadline) return value
                settle()
                value = condition()
            }
            return value
        }

        /** The shown application windows (dialogs) added after the activity's own, in their order. */
        @Suppress("UNCHECKED_CAST")
        private fun windowsOver(decor: View): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            // WindowManagerGlobal and its mViews list are reached by reflection. The list holds
            // every window's root view in the order the windows were added.
            val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
            // Only roots after the activity's own decor view count, which leaves out windows added
            // before it. Each root must be shown, have a laid-out width and be an application-type
            // window, the type dialogs use.
            return roots.dropWhile { it !== decor }.drop(1).filter {
                it.isShown && it.width > 0 && (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION
            }
        }

        /** The views under root (root too) that match. */
        fun views(root: View, match: (View) -> Boolean): List<View> {
            val found = mutableListOf<View>()
            if (match(root)) found += root
            // The search is depth-first, with a parent before its children and the children in
            // index order.
            if (root is ViewGroup) for (i in 0 until root.childCount) found += views(root.getChildAt(i), match)
            return found
        }

        /** The texts that the activity's shown text views hold. */
        fun shownTexts(activity: Activity): List<String> =
            views(activity.window.decorView) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

        /** Draws the activity and, as the device shows them, its dialogs' windows over it (centred, the screen dimmed). */
        fun draw(activity: Activity, file: File) {
            val decor = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, which must be non-zero, as start
            // checks before calling.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            decor.draw(canvas)
            for (window in windowsOver(decor)) {
                val params = window.layoutParams as WindowManager.LayoutParams
                // A window flagged to dim what lies behind it darkens everything drawn so far with
                // black at dimAmount alpha. For example, dimAmount 0.6 gives an alpha of (0.6 ×
                // 255).toInt() = 153.
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                // Only bottom gravity is told apart; any other vertical gravity centres the
                // window.
                val bottom = params.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM
                // save and restore keep one window's translation from carrying over to the next.
                canvas.save()
                // Windows are always centred horizontally. Vertically, the free height is divided
                // by 1 for bottom windows or by 2 otherwise: a 600-pixel dialog on the
                // 1280-pixel-high screen (640dp at xhdpi) is drawn at y 340 centred or at y 680 at
                // the bottom.
                canvas.translate((decor.width - window.width) / 2f, (decor.height - window.height) / (if (bottom) 1f else 2f))
                window.draw(canvas)
                canvas.restore()
            }
            // The target directory is created when it is absent; PNG ignores the quality argument
            // of 100.
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
