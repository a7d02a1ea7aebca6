/*
 * Exercises the app database through its DAOs in three ways. A My Schedule item built by
 * MyScheduleItemCreator is stored, listed and then hidden. A Space with home settings goes through
 * DaoSpaceDbPersister and back. SyncDbMigrator moves legacy Alert rows into My Schedule items.
 * Each test opens its own session on GuidebookDatabase with the Robolectric application, and
 * visibleScheduleIds is the shared query for the rows a user still sees.
 */
package com.sydato.persistence

import com.google.gson.Gson
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.migration.GuideProvider
import com.sydato.persistence.migration.MyScheduleItemCreator
import com.sydato.persistence.migration.SyncDbMigrator
import com.sydato.persistence.migration.UUIDGenerator
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.util.ScheduleSyncUtil
import com.sydato.sync.syncables.TimestampProvider
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the ids of one guide's rows whose Hidden flag is false; greenDAO joins the two where
     * conditions with AND.
     */
    private fun visibleScheduleIds(dao: MyScheduleItemDao, guideId: Int): List<Long> =
        dao.queryBuilder()
            .where(MyScheduleItemDao.Properties.GuideId.eq(guideId), MyScheduleItemDao.Properties.Hidden.eq(false))
            .list().map { it.id }

    @Test
    fun mySchedulesAddedSessionIsListedUntilRemovedAndLaterChangesGetNewerVersions() {
        val dao = GuidebookDatabase(context).newAppSession().myScheduleItemDao
        // Minimal GuideProvider for guide 41 in UTC, enough for the creator to build an item.
        val guide = object : GuideProvider {
            override fun exists() = true
            override fun getGuideId() = 41
            override fun getProductIdentifier() = "guide-41"
            override fun getDateTimeZone(): DateTimeZone = DateTimeZone.UTC
        }
        val session = GuideEvent(4101L).apply { guideId = 41 }
        // The version is read before the item is created; the later check expects getNextVersion
        // to have moved past it, so each change gets a newer version.
        val version = ScheduleSyncUtil.getNextVersion(context)
        val item = MyScheduleItemCreator(15, session, guide, TimestampProvider { 1000L }, version).toMyScheduleItem()
        dao.insertOrReplace(item)

        val stored = dao.load(4101L)
        // The creator is given 15, and prior is stored as that many minutes in milliseconds: 15 ×
        // 60,000 = 900,000.
        assertEquals(15 * 60_000L, stored.prior)
        assertEquals(listOf(4101L), visibleScheduleIds(dao, 41))
        assertTrue(ScheduleSyncUtil.getNextVersion(context) > version)

        // Removing keeps the row, hidden, so the removal is synced too.
        stored.hidden = true
        dao.update(stored)
        assertEquals(emptyList<Long>(), visibleScheduleIds(dao, 41))
        assertTrue(dao.load(4101L).hidden)
    }

    @Test
    fun spaceIsSavedWithItsHomeSettingsAndReadBackByUid() {
        val persister = DaoSpaceDbPersister(context)
        // The home settings are built with the same id, 7, as the space.
        val space = Space(7L).apply {
            uid = "acme"
            name = "Acme Events"
            isGatedSso = true
            ssoUrl = "https://sso.acme.test"
            spaceHomeSettings = SpaceHomeSettings(7L).apply { nextLabel = "Next up"; nextEnabled = true }
        }
        persister.addSpace(space)

        val read = persister.getSpace("acme")!!
        assertEquals("Acme Events", read.name)
        // The flag is written as isGatedSso and read back as isGatedSsoSpace; the test expects the
        // two to agree.
        assertTrue(read.isGatedSsoSpace)
        assertEquals("https://sso.acme.test", read.ssoUrl)
        assertEquals("Next up", read.settings.nextLabel)
        assertTrue(persister.spaceExists("acme"))

        // After deleteSpace, both lookups must treat the uid as unknown, and getSpace answers
        // null.
        persister.deleteSpace("acme")
        assertFalse(persister.spaceExists("acme"))
        assertNull(persister.getSpace("acme"))
    }

    /** Legacy reminders of a guide, with one of a since-removed guide between them, all move to My Schedule. */
    @Test
    fun legacyRemindersAroundOneOfARemovedGuideAllMigrate() {
        val database = GuidebookDatabase(context).newAppSession().database
        // Creates the Alert table on the same database so the migrator finds the legacy rows; the
        // true argument is greenDAO's ifNotExists.
        AlertDao.createTable(database, true)
        val alerts = DaoMaster(database).newSession().alertDao
        // Alerts 5101 and 5103 belong to gb51, and alert 5102 between them has a product
        // identifier that no guide resolves.
        listOf("gb51", "gone", "gb51").forEachIndexed { i, pi -> alerts.insert(Alert(null, pi, "${5101 + i}", "Talk", null, null, 10)) }
        val guide = Guide(null, GuideSummary(Gson().fromJson("""{"id": 51, "product_identifier": "gb51"}""", HomeGuide::class.java)), context, null)
        // The guide lookup answers only for gb51, the time source is fixed at 1000, and the event
        // factory returns an event only when the provider exists.
        SyncDbMigrator(context, BaseSessionState.getInstance(), database, { pi -> guide.takeIf { pi == "gb51" } }, { 1000L },
            UUIDGenerator(), { provider, id -> GuideEvent(id).takeIf { provider.exists() } }, null).migrateToSyncDb()

        val migrated = DaoMaster(database).newSession().myScheduleItemDao.loadAll().filter { it.productIdentifier == "gb51" }
        // Only gb51 rows are compared, and the ids are sorted so migration order does not matter;
        // the unresolved alert between them must not keep 5103 from migrating.
        assertEquals(listOf(5101L, 5103L), migrated.map { it.id }.sorted())
    }
}
