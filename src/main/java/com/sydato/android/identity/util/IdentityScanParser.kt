package com.sydato.android.identity.util

import com.sydato.models.scanning.IdentityScanResult
import java.net.URLDecoder
import java.util.regex.Pattern

internal class IdentityScanParser {

    /**
     * Requires key=value text with no slash in any key, for example "f=Ann&l=Lee&i=12&ii=ab". A
     * URL with a path fails here before splitting.
     */
    val pattern: Pattern = Pattern.compile("(?:&*[^/]+=.+)+")

    private fun decode(value: String?): String? {
        if (value == null) {
            return null
        }

        return URLDecoder.decode(value, "UTF-8")
    }

    @Throws(ParseException::class)
    fun parse(content: String): IdentityScanResult {
        // A content result which we don't recognize
        if (!pattern.matcher(content).matches()) {
            throw ParseException()
        }

        // A value holding a second "=" splits into three parts and is dropped. A repeated key
        // keeps its last value once toMap runs.
        val tuples = content.split("&")
        val kvPairs = tuples.map { tuple ->
            val kv = tuple.split("=")
            when (kv.size) {
                1 -> kv[0] to null
                2 -> kv[0] to kv[1]
                else -> null
            }
        }.filterNotNull().toMap().toMutableMap()

        val firstName = decode(kvPairs["f"])
        val lastName = decode(kvPairs["l"])

        // This is one of our ID cards, but something else happened (such as
        // a parameter is missing) and it couldn't be parsed as it should
        val attendeeId = decode(kvPairs["i"])?.toInt() ?: throw ParseException()
        val accountId = decode(kvPairs["ii"]) ?: throw ParseException()

        return IdentityScanResult(attendeeId = attendeeId, importId = accountId, firstName = firstName, lastName = lastName, rawResult = content)
    }

    class ParseException : RuntimeException()
}
