/*
 * Drives RxDownloader against a local HTTP server whose reply body is the request path repeated
 * 1000 times and which answers 404 for paths under /missing. A DownloadGroup subclass counts its
 * afterDownload and cleanUp calls. This shows that a group either finishes once or is cleaned up
 * once when one of its files fails. Each test starts a new server and re-initialises the
 * downloader.
 */
package com.sydato.rxdownloader

import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RxDownloaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: HttpServer
    private lateinit var base: String

    /**
     * Counts the group's callbacks; getTasks hands the downloader a fixed list.
     */
    private class RecordingGroup(private val tasks: List<DownloadTask>) : DownloadGroup() {
        var finished = 0
        var cleanedUp = 0
        override fun getTasks() = tasks
        override fun afterDownload() { finished++ }
        override fun cleanUp() { cleanedUp++ }
    }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestURI.path.removePrefix("/").repeat(1000).toByteArray()
            val found = !exchange.requestURI.path.startsWith("/missing")
            // HEAD replies use a length of -1, meaning no body, but still carry the Content-Length
            // header with the full size.
            val length = if (exchange.requestMethod == "HEAD") -1L else body.size.toLong()
            exchange.responseHeaders.add("Content-Length", body.size.toString())
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) length else -1)
            if (found && exchange.requestMethod != "HEAD") exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
        // Downloads run on the io scheduler, the second scheduler is trampoline, which runs on the
        // current thread, and the last argument is 2.
        RxDownloader.init(Schedulers.io(), Schedulers.trampoline(), 2)
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun groupFinishesOnceWhenAllItsFilesAreComplete() {
        val a = File(folder.root, "a.bin")
        // b.bin sits in a sub folder that does not exist yet, so the download has to create it.
        val b = File(folder.root, "sub/b.bin")
        val group = RecordingGroup(listOf(DownloadTask(base + "aa", a), DownloadTask(base + "bbb", b)))

        // Collects every emitted event, blocking until the stream completes.
        val events: List<*> = RxDownloader.getInstance().download().addGroup(group).build()
            .toList().blockingGet() as List<*>
        val progress = events.map { event -> (event as DownloadProgress).progress }

        assertEquals("aa".repeat(1000), a.readText())
        assertEquals("bbb".repeat(1000), b.readText())
        assertEquals(1, group.finished)
        assertEquals(0, group.cleanedUp)
        // Progress ends at exactly 1 and never goes down, because the list equals its sorted copy.
        assertEquals(1f, progress.last())
        assertEquals(progress, progress.sorted())
    }

    @Test
    fun oneFailedFileCleansUpTheGroupAndLeavesNoPartialFile() {
        val ok = File(folder.root, "ok.bin")
        val missing = File(folder.root, "missing.bin")
        val group = RecordingGroup(listOf(DownloadTask(base + "ok", ok), DownloadTask(base + "missing", missing)))

        // On a Completable, blockingGet returns the error instead of throwing it.
        val error = RxDownloader.getInstance().download().addGroup(group).build()
            .ignoreElements().blockingGet()

        assertTrue(error is RxDownloader.DownloadFailedException)
        assertEquals(0, group.finished)
        assertEquals(1, group.cleanedUp)
        // Neither the target file nor its .part file is left behind for the failed download.
        assertFalse(missing.exists() || File(missing.path + ".part").exists())
    }
}
