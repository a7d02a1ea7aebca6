/*
 * Shows a dialog with guide update progress taken from GuideUpdateDialogViewModel's uiState. Once
 * the update state is Complete, it posts a success flag to the parent fragment manager under
 * REQUEST_KEY and dismisses itself. The view binding exists from onCreateView to onDestroy, and
 * state collection starts in onViewCreated. Callers build it with newInstance, which stores the
 * guide id in the arguments under "guide_id".
 */
package com.sydato.android.app.activity.guide

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.sydato.android.databinding.ViewGuideUpdateDialogBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class GuideUpdateDialogFragment : Hilt_GuideUpdateDialogFragment() {

    private val viewModel: GuideUpdateDialogViewModel by viewModels()

    private var _binding: ViewGuideUpdateDialogBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroy clears
     * _binding.
     */
    private val binding: ViewGuideUpdateDialogBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops back presses and outside touches from closing the dialog, so the user cannot
        // dismiss it while the update runs.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ViewGuideUpdateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }


    private fun bindViewModel() {
        // Tied to the fragment's lifecycle rather than the view's, so collection continues until
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state.updateState) {
                    is GuideUpdateDialogViewModel.UpdateState.Complete -> {
                        // errorOccurred is inverted into the success flag sent to the parent.
                        finish(isUpdateSuccessful = !state.updateState.errorOccurred)
                    }
                    else -> {
                        updateProgress(state.progress, state.total)
                    }
                }
            }
        }
    }

    internal fun updateProgress(progress: Int, total: Int) {
        // The percentage is truncated toward zero: progress 3 of total 8 gives 37.5, which becomes
        // 37.
        val progressPercentage = (progress.toDouble() / total * 100).toInt()
        // The animated setProgress overload is only available from API 24 (N); older devices set
        // the value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.updateProgressBar.setProgress(progressPercentage, true)
        } else {
            binding.updateProgressBar.progress = progressPercentage
        }
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host has saved its state
     * does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    fun finish(isUpdateSuccessful: Boolean) {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(IS_UPDATE_SUCCESSFUL to isUpdateSuccessful))
        // Dismisses with state loss allowed for the same reason as show.
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "GuideUpdateDialogFragment"

        const val REQUEST_KEY = "guide_update_dialog_request_key"
        const val IS_UPDATE_SUCCESSFUL = "isUpdateSuccessful"

        fun newInstance(guideId: Long) = GuideUpdateDialogFragment().apply {
            arguments = bundleOf("guide_id" to guideId)
        }
    }
}
