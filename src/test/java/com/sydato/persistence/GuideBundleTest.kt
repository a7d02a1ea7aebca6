/*
 * Builds a guide bundle zip holding a greenDAO guide.db and a manifest.json, then checks that
 * GuideBundleFactory unpacks it into a guide that GuideSet lists once and whose database answers
 * queries. A second test feeds a zip entry with a parent-directory path and expects it to be
 * refused. A third compares two GuideManifest file maps through ManifestDiffHelper. Reminders is
 * an empty receiver whose class GuideSet.reInitialize takes as an argument.
 */
package com.sydato.persistence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.persistence.guide.GuideVenue
import com.sydato.persistence.guide.updater.GuideManifest
import com.sydato.persistence.guide.updater.ManifestDiffHelper
import com.sydato.persistence.guideset.GuideSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class GuideBundleTest {
    class Reminders : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {}
    }

    private val context = RuntimeEnvironment.getApplication()

    /** A bundle as the server packs it: guide.db with the guide, its venue and sessions, and the manifest. */
    private fun bundleZip(productIdentifier: String): ByteArray {
        // The database is first written as a plain file in the cache directory, because the zip
        // entry is later filled from that file's bytes.
        val file = File(context.cacheDir, "$productIdentifier.db")
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        // Passing false makes greenDAO issue plain CREATE TABLE statements, without IF NOT EXISTS.
        DaoMaster.createAllTables(org.greenrobot.greendao.database.StandardDatabase(db), false)
        val session = DaoMaster(db).newSession()
        session.guideDao.insert(com.sydato.persistence.guide.Guide(52L).apply {
            this.productIdentifier = productIdentifier; name = "Expo"; timezone = "Europe/Paris"; ownerId = 9
        })
        session.guideVenueDao.insert(GuideVenue(1L).apply { guideId = 52; name = "Hall" })
        session.guideEventDao.insert(GuideEvent(5201L).apply { guideId = 52; name = "Opening"; guideZonedStartTimeString = "2025-03-02 10:00:00" })
        session.guideEventDao.insert(GuideEvent(5202L).apply { guideId = 52; name = "Closing"; guideZonedStartTimeString = "2025-03-03 17:00:00" })
        // Closing before readBytes makes sure every write is in the file that gets copied into the
        // zip.
        db.close()

        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("guide.db")); zip.write(file.readBytes())
            // The manifest lists guide.db at version 8, the same number as guideVersion.
            zip.putNextEntry(ZipEntry("manifest.json")); zip.write("""{"bundleVersion":3,"guideVersion":8,"files":{"guide.db":8}}""".toByteArray())
        }
        return out.toByteArray()
    }

    @Test
    fun unpackedBundleBecomesADownloadedGuideWhoseDatabaseAnswersQueries() {
        // Before anything is unpacked, get answers with an InvalidGuideBundle rather than null for
        // the unknown identifier.
        assertTrue(GuideBundleFactory.get("expo-52", context) is InvalidGuideBundle)

        val bundle = GuideBundleFactory.createFromZip(ByteArrayInputStream(bundleZip("expo-52")), "expo-52", context)
        assertFalse(bundle is InvalidGuideBundle)
        assertTrue(bundle.getFile("manifest.json").isFile)

        // An update of the guide under way, downloaded beside the bundle, is no second guide.
        bundle.rootDirectory.copyRecursively(GuideBundle.getTemporaryGuideBundleDirectory("expo-52", context))

        // Runs only after both the bundle and its copy in the temporary directory are on disk, so
        // the count below covers both.
        GuideSet.reInitialize(context, BaseSessionState(context), Reminders::class.java)
        // A count of 1 shows that the temporary copy is not listed as a second guide with the same
        // identifier.
        assertEquals(1, GuideSet.get().count { it.productIdentifier == "expo-52" })
        val guide = GuideSet.get().get("expo-52")
        assertEquals(52, guide.guideId)
        assertEquals("Expo", guide.name)
        // The zone comes from the timezone column stored in the bundled guide.db.
        assertEquals("Europe/Paris", guide.summary.dateTimeZone.id)

        // Start times are text, so ge with a bare date works by string order: the second day's
        // 17:00 start sorts after that date and the first day's opening does not.
        val events = guide.getDatabase(context).session.guideEventDao.queryBuilder()
            .where(GuideEventDao.Properties.GuideZonedStartTimeString.ge("2025-03-03"))
            .list()
        assertEquals(listOf("Closing"), events.map { it.name })
    }

    @Test
    fun bundleEntriesOutsideTheBundleFolderAreRefused() {
        val out = ByteArrayOutputStream()
        // The entry name uses a parent-directory segment to point outside the bundle's own folder.
        ZipOutputStream(out).use { zip -> zip.putNextEntry(ZipEntry("../escape.txt")); zip.write(1) }
        val refused = runCatching { GuideBundleFactory.createFromZip(ByteArrayInputStream(out.toByteArray()), "bad", context) }
        assertTrue(refused.isFailure)
        // Relative to the bundle folder, the entry would land at the level of the bundles
        // directory, and that file must not exist.
        assertFalse(File(GuideBundle.getBundlesDirectory(context), "escape.txt").exists())
    }

    @Test
    fun updateDownloadsNewAndChangedFilesAndDeletesDroppedOnes() {
        // Each manifest maps file names to versions: guide.db goes from 8 to 9, logo.png stays at
        // 1, old.png is dropped and new.png is added.
        val installed = GuideManifest(3, 8, 1, 52, mapOf("guide.db" to 8.0, "logo.png" to 1.0, "old.png" to 1.0))
        val served = GuideManifest(4, 9, 1, 52, mapOf("guide.db" to 9.0, "logo.png" to 1.0, "new.png" to 1.0))
        val diff = ManifestDiffHelper.getFileChanges(installed, served)
        // Changed and new files are to be updated, the unchanged logo.png is in neither set, and
        // only the dropped file is to be deleted.
        assertEquals(setOf("guide.db", "new.png"), diff.filesToUpdate.keys)
        assertEquals(setOf("old.png"), diff.filesToDelete.keys)
    }
}
