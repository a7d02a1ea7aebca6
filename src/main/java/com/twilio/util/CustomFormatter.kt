/*
 * Formats each log record as [date][thread id] LEVEL: message, and appends a colon, a newline and
 * the stack trace when a throwable is attached.
 */
package com.twilio.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Formatter
import java.util.logging.LogRecord

class CustomFormatter : Formatter() {
    private val format = "[%1\$s][%2\$s] %3\$s: %4\$s%5\$s%n"

    @Synchronized
    override fun format(record: LogRecord): String {
        val dateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss:SSS Z")
        val logDate = dateFormat.format(Date(record.millis))
        // This is the id of the thread calling format, which is not necessarily the thread that
        // logged.
        val threadId = Thread.currentThread().id
        val text = formatMessage(record) // message
        val throwableString = record.thrown?.let { ":\n" + it.stackTraceToString() }

        return String.format(format, logDate, threadId, record.level, text, throwableString ?: "")
    }
}
