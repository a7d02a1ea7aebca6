package com.sydato.android.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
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
import java.io.File

/**
 * The host part of the README's start command (tools/start): starts the app as the system would,
 * the launcher activity of the manifest or, given a gb:// link, the activity that takes that VIEW
 * intent, follows the activities it starts, and draws the one that stays to target/start.png.
 * Runs only when the command asks for it (-Dstart.run); the app's host setting points at the
 * server the command started (-Dstart.host).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {

    @Test
    fun start() {
        assumeTrue(System.getProperty("start.run") != null)
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("api_host", System.getProperty("start.host")).commit()

        System.getProperty("start.email")?.takeIf { it.isNotEmpty() }?.let { signIn(app, it, System.getProperty("start.password").orEmpty()) }
        val shown = startApp(app, System.getProperty("start.link"))
        val file = File("target/start.png")
        draw(shown, file)
        val state = if (shown.isFinishing) "finished without opening a screen" else "shows"
        println("start: ${shown.javaClass.name} $state; screenshot in $file")
    }

    companion object {
        /** Signs the user in first, through the app's own login screen (tools/start --login). */
        fun signIn(context: Context, email: String, password: String) {
            val login = launch(com.sydato.android.auth.view.AuthActivity.getIntent(context, com.sydato.android.auth.view.AuthRoute.Login()))
            settle()
            login.findViewById<android.widget.EditText>(com.sydato.android.R.id.email_field).setText(email)
            login.findViewById<android.widget.EditText>(com.sydato.android.R.id.passwordField).setText(password)
            login.findViewById<View>(com.sydato.android.R.id.providerAction).performClick()
            checkNotNull(waitFor { com.sydato.persistence.util.GlobalsUtil.CURRENT_USER }) { "the login of $email failed" }
            destroyAll()
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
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
            val target = checkNotNull(context.packageManager.resolveActivity(intent, 0)) { "no activity takes $intent" }
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name)

            var activity = launch(intent)
            while (true) {
                settle()
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                // An intent for the system's own screens (a permission request) leaves the app's on top.
                if (next.component == null) continue
                activity = launch(next)
            }
            return activity
        }

        private val started = mutableListOf<ActivityController<*>>()

        @Suppress("UNCHECKED_CAST")
        fun launch(intent: Intent): Activity {
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).also { started += it }.setup().get()
        }

        /** Destroys the activities started so far, so that none stays registered for app events. */
        fun destroyAll() {
            started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
            started.clear()
        }

        /** Lets the main looper run what the app's background work (network answers) posts to it. */
        fun settle() {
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
            while (value == null || value == false) {
                if (System.currentTimeMillis() > deadline) return value
                settle()
                value = condition()
            }
            return value
        }

        /** The views under root (root too) that match. */
        fun views(root: View, match: (View) -> Boolean): List<View> {
            val found = mutableListOf<View>()
            if (match(root)) found += root
            if (root is ViewGroup) for (i in 0 until root.childCount) found += views(root.getChildAt(i), match)
            return found
        }

        /** The texts that the activity's shown text views hold. */
        fun shownTexts(activity: Activity): List<String> =
            views(activity.window.decorView) { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

        fun draw(activity: Activity, file: File) {
            val decor = activity.window.decorView
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
