/*
 * Builds one DownloadExtras with every field set and checks three things about it: that buildUpon
 * changing the download method leaves everything else as it was, that a Parcel round trip gives
 * back an equal value, and which query keys of the UTM link utmParameters returns. The equality
 * the asserts rely on is the field-by-field data class equality that copy() implies.
 */
package com.sydato.android.home

import android.net.Uri
import android.os.Parcel
import com.sydato.android.home.guide_download.model.DownloadExtras
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The download request travels between screens inside intents, and the home screen and the
 * scanner rewrite it on the way (a deferred or scanned link changes only the download method).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadExtrasTest {

    private val extras = DownloadExtras.Builder()
        .downloadMethod("link")
        .categoryName("Music")
        .gatingMethod("public")
        .methodType("featured_guide")
        .launchUri("gb://guide/10")
        .preferredSpace("default")
        .utmUri(Uri.parse("https://example.invalid/g?utm_source=mail&ref=x&utm_campaign=spring"))
        .build()

    @Test
    fun rewritingTheDownloadMethodKeepsEveryOtherField() {
        val rewritten = extras.buildUpon().downloadMethod("one_step").build()

        // Any field that buildUpon failed to carry over would make the copy, which changes only
        // downloadMethod, unequal to the rebuilt value.
        assertEquals(extras.copy(downloadMethod = "one_step"), rewritten)
    }

    @Test
    fun theRequestSurvivesAnIntent() {
        val parcel = Parcel.obtain()
        extras.writeToParcel(parcel, 0)
        // Reading starts at position 0, where writeToParcel began, as an intent would read the
        // extras back.
        parcel.setDataPosition(0)

        assertEquals(extras, DownloadExtras.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun onlyTheUtmParametersOfTheLinkAreReported() {
        // "ref" is left out, and the two utm keys keep their order in the link.
        assertEquals(listOf("utm_source", "utm_campaign"), extras.utmParameters)
    }
}
