/*
 * Classifies a conference link as empty, invalid, a known meeting service or another valid URL,
 * parsing it on the IO dispatcher.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.common.di.IoDispatcher

import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

class GetConferenceLinkTypeUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(conferenceLink: String): ConferenceLinkType = withContext(ioDispatcher) {
        // An empty string is reported as EMPTY without parsing.
        if (conferenceLink.isEmpty()) {
            ConferenceLinkType.EMPTY
        } else {
            try {
                // URL rejects text with no protocol or an unknown one, so "meet.google.com/abc"
                // lands in INVALID.
                val domain = URL(conferenceLink).host!!
                // Hosts must equal the enum domains exactly, ignoring case; any other host,
                // subdomains included, gives VALID.
                when {
                    domain.equals(ConferenceLinkType.VALID_GOOGLE_MEET.domain, ignoreCase = true) -> ConferenceLinkType.VALID_GOOGLE_MEET
                    domain.equals(ConferenceLinkType.VALID_ZOOM.domain, ignoreCase = true) -> ConferenceLinkType.VALID_ZOOM
                    else -> ConferenceLinkType.VALID
                }
            } catch (e: MalformedURLException) {
                ConferenceLinkType.INVALID
            }
        }
    }

    companion object {
        const val GOOGLE_MEET_DOMAIN = "meet.google.com"

        const val ZOOM_DOMAIN = "zoom.us"
    }
}
