/*
 * Exercises push handling end to end under GuideModuleTestRule. The test builds a message intent
 * and passes it to PushMessagingService's handleIntent, then checks the posted notification, its
 * content intent and the events on the default EventBus. The test object subscribes to the bus
 * only in the tests that need events and collects them in heard. The @After method unregisters it,
 * tears down what StartRunner launched and logs the user out, so the next test starts signed out.
 * The channel test reads FirebasePush's channel set after each change to a guide's push
 * preference.
 */
package com.sydato.android.util.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.sydato.android.app.StartRunner
import com.sydato.android.feature.GuideModuleTestRule
import com.sydato.android.feature.alert.EventNotificationPushReceived
import com.sydato.android.feature.own_profile.OwnProfileTest
import com.sydato.android.feature.own_profile.view.OwnProfileActivity
import com.sydato.android.manager.AccountManager
import com.sydato.android.messaging.MessagesUpdated
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Push
import com.sydato.persistence.PushPreferences
import com.sydato.util.router.UriLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push: the channels the app subscribes (the app's, the signed-in user's, each guide's with push
 * on), and an incoming push, handed to the app's messaging service as the messaging library hands
 * it, becomes a notification that opens its link, and the bell hears of it.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @get:Rule
    val rule = GuideModuleTestRule()

    /**
     * Both subscribers append here, so a test tells the events apart by type.
     */
    private val heard = mutableListOf<Any>()

    @Subscribe
    fun onEvent(event: EventNotificationPushReceived) {
        heard += event
    }

    @Subscribe
    fun onEvent(event: MessagesUpdated) {
        heard += event
    }

    @After
    fun stop() {
        // Only two tests register with the bus, so the check limits unregister to a subscriber
        // that is registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        StartRunner.destroyAll()
        AccountManager(rule.context).logout()
    }

    /** A push as the messaging library receives it and hands it to the app's service. */
    private fun receive(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "0:" + System.nanoTime())
            .putExtra("from", "/topics/g101")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // The service is built and created through Robolectric so its lifecycle setup runs, then
        // it gets the intent directly on the test thread.
        Robolectric.buildService(PushMessagingService::class.java).create().get().handleIntent(intent)
    }

    @Test
    fun anIncomingPushOpensItsLinkAndRingsTheBell() {
        OwnProfileTest.signIn(rule.context, rule.server, "ada@example.com", "Analytical#Engine1")
        EventBus.getDefault().register(this)

        receive("title" to "Keynote moved", "message" to "Now in Hall A.", "gb_url" to "gb://guide/101/info")

        // A count rather than any, so a push announced twice would fail here.
        assertEquals(1, heard.count { it is EventNotificationPushReceived })
        val manager = rule.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Keynote moved", shadowOf(notification).contentTitle)
        // The notification opens the alerts of the own profile, which launches the link.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OwnProfileActivity::class.java.name, open.component!!.className)
        StartRunner.launch(open)
        val launched = shadowOf(rule.context).nextStartedActivity
        // Only components are compared: the launched screen must be the one UriLauncher resolves
        // the gb link to, whatever extras either intent carries.
        assertEquals(UriLauncher.getIntent("gb://guide/101/info", rule.context).component, launched.component)
    }

    @Test
    fun aGuideMessagesPushFetchesItsInbox() {
        EventBus.getDefault().register(this)
        receive("title" to "Keynote moved to Hall A", "guide_id" to "101", "inbox_id" to "900", "id" to "2")

        // The inbox fetch finishes on other threads, so the test waits for MessagesUpdated before
        // it counts the stored messages.
        rule.waitFor { heard.any { it is MessagesUpdated } }
        assertEquals(2, GuidebookDatabase(rule.context).newAppSession().messageDao.loadAll().size)
        // Under the message's id, which the message screen clears; without a user or a link it opens nothing.
        val manager = rule.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(2)
        assertEquals("Keynote moved to Hall A", shadowOf(notification).contentTitle)
        assertEquals(null, notification.contentIntent)
    }

    @Test
    fun theChannelsAreTheAppsTheUsersAndEachGuidesWithPushOn() {
        val user = OwnProfileTest.signIn(rule.context, rule.server, "ada@example.com", "Analytical#Engine1")!!
        val push = Push.get() as FirebasePush
        PushPreferences(rule.context).setPushEnabled(false, 101)
        // With push off for guide 101, only the app channel and the user's channel remain; the
        // next read of channels already reflects setPushEnabled, with no other call in between.
        assertEquals(setOf("a1", "gu${user.id}"), push.channels)
        PushPreferences(rule.context).setPushEnabled(true, 101)
        assertEquals(setOf("a1", "gu${user.id}", "g101"), push.channels)
    }
}
