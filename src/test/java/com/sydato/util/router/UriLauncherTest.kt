/*
 * Checks link handling: UriLauncher lets the first candidate launcher that validates build the
 * Intent, and GuideUriParser splits guide links into space, guide id, module, object id and query
 * parameters.
 */
package com.sydato.util.router

import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.sydato.android.controller.urilauncher.GBUriParser
import com.sydato.android.controller.urilauncher.GuideUriParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriLauncherTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /** Accepts the uris that start with its prefix. */
    private class PrefixLauncher(uri: String, private val prefix: String) : UriLauncher(uri) {
        override fun validate(context: Context) {
            // Throwing is how a launcher refuses a uri, which lets UriLauncher try the next one.
            if (!uriString.startsWith(prefix)) throw ValidationException("not $prefix")
        }

        override fun getIntent(context: Context): Intent = Intent(prefix)
    }

    @After
    fun tearDown() {
        // The provider is held by UriLauncher itself, not by an instance, so it is cleared after
        // each test to keep these launchers out of later tests.
        UriLauncher.setLauncherProvider(null)
    }

    @Test
    fun firstLauncherThatValidatesBuildsTheIntentAndNoneGivesNull() {
        UriLauncher.setLauncherProvider { uri, _ ->
            arrayOf(PrefixLauncher(uri, "gb://guide"), PrefixLauncher(uri, "gb://"), PrefixLauncher(uri, "gb"))
        }

        assertEquals("gb://guide", UriLauncher.getIntent("gb://guide/5", context)!!.action)
        assertEquals("gb://", UriLauncher.getIntent("gb://space/abc", context)!!.action)
        assertNull(UriLauncher.getIntent("https://example.org", context))
        assertFalse(UriLauncher.launch("https://example.org", context))
    }

    @Test
    fun guideLinksParseWithAndWithoutSpaceModuleAndObject() {
        val parser = GuideUriParser(context)

        val plain = parser.parse("gb://guide/12")
        assertEquals(listOf(null, 12, null, null), listOf(plain.spaceUid, plain.guideId, plain.module, plain.objectId))

        val full = parser.parse("gb://space/s1/guide/7/event/99/?dataSource=x")
        // The object id stays the string 99, and the query after the trailing slash fills
        // parameters.
        assertEquals(listOf("s1", 7, "event", "99"), listOf(full.spaceUid, full.guideId, full.module, full.objectId))
        assertEquals("x", full.parameters["dataSource"])

        assertFalse(parser.parse("gb://space/s1").hasGuideId())
        for (bad in listOf("gb://guide/abc", "gb://profile", "http://guide/1", "gb://space/s1/map")) {
            try {
                parser.parse(bad)
                // AssertionError is not caught by the handler below, so a bad link that parses
                // fails the test.
                throw AssertionError("parsed $bad")
            } catch (e: GBUriParser.ParseException) {
            }
        }
    }
}
