package com.sydato.android.schedule

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.app.StandInServer
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.android.schedule.picker.ui.day.ScheduleTabView
import com.sydato.module_common.GuideParams
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The schedule of the seeded festival guide (stand-in server's bundle: four sessions on two days),
 * opened as its module link's intent opens it: the first day with sessions lists its sessions in
 * order, and picking the next day in the picker shows that day's.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer(File("stubs/server/seed.json"))
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        installGuide("gb102")
    }

    @After
    fun stop() {
        server.close()
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    /** Puts the server's bundle of the guide on the device and opens it, as the guide container does. */
    private fun installGuide(productIdentifier: String) {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            for (name in listOf("manifest.json", "guide.db")) {
                out.putNextEntry(ZipEntry(name))
                out.write(URL("${server.url}/service/v5/guides/$productIdentifier/bundle/$name").readBytes())
            }
        }
        GuideBundleFactory.createFromZip(ByteArrayInputStream(zip.toByteArray()), productIdentifier, context)
        GuideSet.reInitialize(context, BaseSessionState.getInstance(), EventAlertAlarm::class.java)
        GlobalsUtil.GUIDE = GuideSet.get().get(productIdentifier)
        GlobalsUtil.GUIDE_ID = GlobalsUtil.GUIDE.guideId.toLong()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)) else emptyList()) +
            ((child as? ViewGroup)?.all(type) ?: emptyList())
    }

    /** The titles of the rows of the page on show. */
    private fun titles(pager: ViewPager2): List<String> {
        val recycler = (pager.getChildAt(0) as RecyclerView).layoutManager!!
            .findViewByPosition(pager.currentItem) as? ViewGroup ?: return emptyList()
        val rows = recycler.all(RecyclerView::class.java).firstOrNull() ?: return emptyList()
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.eventTitle).text.toString() }
    }

    @Test
    fun theScheduleListsEachDaysSessions() {
        val intent = Intent(context, ScheduleActivity::class.java).also { GuideParams(102).setAsExtras(it) }
        val activity = Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)

        waitFor { titles(pager).isNotEmpty() }
        assertEquals(listOf("Opening Concert", "Drum Workshop"), titles(pager))

        val secondDay = activity.window.decorView.let { it as ViewGroup }.all(ScheduleTabView::class.java)
            .first { it.date == LocalDate(2027, 6, 2) }
        secondDay.onSelected!!.invoke()
        waitFor { titles(pager) == listOf("Songwriting Clinic", "Closing Night") }
    }
}
