/*
 * Starts the Python server as a child process on port 0 and waits up to ten seconds for it to
 * write the port it chose into a temporary file. It then builds the loopback URL from that port,
 * and close terminates the process.
 */
package com.sydato.android.app

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Runs the stand-in server (stubs/server/server.py) on a free port of 127.0.0.1 with the given
 * seed, for a test; close stops it.
 */
class StandInServer(seed: File) : AutoCloseable {
    private val portFile = File.createTempFile("stand-in", ".port").apply { deleteOnExit() }
    private val process = ProcessBuilder(
        "python3", "stubs/server/server.py", "--seed", seed.path,
        "--port", "0", "--port-file", portFile.path, "--quiet"
    ).redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start()

    val url: String

    init {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        // If the process exits, the wait ends at once, so a failed start reaches the check without
        // waiting the full ten seconds.
        while (portFile.length() == 0L && process.isAlive && System.nanoTime() < deadline) Thread.sleep(50)
        check(portFile.length() > 0L) { "stand-in server did not start" }
        url = "http://127.0.0.1:" + portFile.readText().trim()
    }

    override fun close() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
