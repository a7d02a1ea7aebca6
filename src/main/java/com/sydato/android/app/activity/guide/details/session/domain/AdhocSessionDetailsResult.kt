/*
 * The outcome of loading ad-hoc session details: the loaded details, a deleted session, or one not
 * yet synced.
 */
package com.sydato.android.app.activity.guide.details.session.domain

sealed class AdhocSessionDetailsResult {

    data class Success(val adhocSessionDetails: AdhocSessionDetails) : AdhocSessionDetailsResult()

    data object Deleted : AdhocSessionDetailsResult()

    data object NotSynced : AdhocSessionDetailsResult()
}
