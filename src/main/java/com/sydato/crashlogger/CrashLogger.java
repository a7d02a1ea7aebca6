/*
 * Keeps crash context in static memory: key-value pairs and the last 64 log lines. For each
 * handled or uncaught throwable it writes that context, followed by the stack trace, to a text
 * file. The files go to a folder under the app's files directory, whose path enableCrashReporting
 * sets.
 */
package com.sydato.crashlogger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.TreeMap;

/**
 * Crash reporting facade: keeps custom keys and the latest log lines, reports handled exceptions
 * with them, and once enabled writes a report for an uncaught exception before the app dies.
 */
public class CrashLogger {
    private static final String TAG = "CrashLogger";
    private static final int MAX_LOG_LINES = 64;
    static final String REPORT_DIR = "crash-reports";

    /**
     * The TreeMap keeps keys sorted, so reports list them alphabetically.
     */
    private static final Map<String, String> keys = new TreeMap<>();
    private static final ArrayDeque<String> logLines = new ArrayDeque<>();
    /**
     * Non-null once reporting is enabled, so it doubles as the enabled flag.
     */
    private static File reportDir;

    /**
     * Installs the uncaught exception handler once; it writes the report and then hands the crash
     * on to the handler that was there before.
     */
    public static synchronized void enableCrashReporting(Context context) {
        // A repeated call returns here, so the handler is never wrapped around itself.
        if (reportDir != null) {
            return;
        }
        reportDir = new File(context.getFilesDir(), REPORT_DIR);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // This runs on the crashing thread, and the previous handler still gets the crash
        // afterwards, so its usual handling is kept.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            writeReport("crash", throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void log(String message) {
        synchronized (logLines) {
            if (logLines.size() == MAX_LOG_LINES) {
                logLines.removeFirst();
            }
            logLines.addLast(System.currentTimeMillis() + " " + message);
        }
        // String.valueOf turns a null message into "null" for the platform log.
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Handled exception " + snapshotKeys(), throwable);
        writeReport("handled", throwable);
    }

    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }

    public static void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }

    public static void setLong(String key, long value) {
        setString(key, String.valueOf(value));
    }

    public static void setBool(String key, boolean value) {
        setString(key, String.valueOf(value));
    }

    /**
     * The copy is taken under the lock, so callers can read it while other threads keep setting
     * keys.
     */
    private static Map<String, String> snapshotKeys() {
        synchronized (keys) {
            return new TreeMap<>(keys);
        }
    }

    /**
     * Nothing is written before enableCrashReporting has named the report folder.
     */
    private static synchronized void writeReport(String kind, Throwable throwable) {
        // If the folder is missing and cannot be created, the report is skipped without notice.
        if (reportDir == null || (!reportDir.isDirectory() && !reportDir.mkdirs())) {
            return;
        }
        File report = new File(reportDir, kind + "-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(report))) {
            for (Map.Entry<String, String> entry : snapshotKeys().entrySet()) {
                out.println(entry.getKey() + "=" + entry.getValue());
            }
            // Holding the lock keeps log from changing the deque while it is written out, oldest
            // line first.
            synchronized (logLines) {
                for (String line : logLines) {
                    out.println(line);
                }
            }
            throwable.printStackTrace(out);
        } catch (IOException e) {
            Log.e(TAG, "Could not write crash report", e);
        }
    }
}
