/*
 * Pairs a download state with its optional reactive-streams Subscription.
 */
package com.sydato.android.repo

import org.reactivestreams.Subscription

data class DownloadRequest(
    val subscription: Subscription?,
    val state: DownloadRequestState
)
