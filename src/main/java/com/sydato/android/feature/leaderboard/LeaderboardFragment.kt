/*
 * Hosts the leaderboard Compose UI inside a fragment: onCreateView builds a ComposeView on the
 * fragment's context and sets LeaderboardScreen as its content, so no XML layout is inflated.
 */
package com.sydato.android.feature.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeaderboardFragment : Hilt_LeaderboardFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            LeaderboardScreen()
        }
    }
}
