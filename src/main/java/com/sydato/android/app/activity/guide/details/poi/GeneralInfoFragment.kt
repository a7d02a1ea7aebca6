/*
 * Shows a place's general details (banner image, location, description, quick info, title,
 * subtitle and ratings) and runs a rating dialog for it. Each UI state from the view model redraws
 * every view. Separate event flows show error toasts, open the rating dialog and close it. A tap
 * on the overall rating goes to the view model, which answers through the show-dialog flow.
 * Confirming sends the chosen stars back. The dialog lives in the parent fragment manager under
 * one tag, so showing and hiding both find it by that tag.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.app.activity.guide.details.poi.vm.GeneralInfoFragmentViewModel
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.app.fragment.YesNoDialogFragment
import com.sydato.android.databinding.ViewGeneralInfoBinding
import com.sydato.android.model.Ratings
import com.sydato.module_common.setTextIfChangedOrHideIfNull
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GeneralInfoFragment : Hilt_GeneralInfoFragment() {
    private val viewModel: GeneralInfoFragmentViewModel by viewModels()

    private var _binding: ViewGeneralInfoBinding? = null

    /**
     * Throws if read before onCreateView has run or after onDestroy has cleared the backing field.
     */
    internal val binding get() = _binding!!

    internal fun hideRateDialog() {
        // The lookup is by tag, so a dialog added by an earlier instance of this fragment is still
        // found. With no dialog, this does nothing.
        val rateDialogFragment = parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?
        rateDialogFragment?.dismiss()
    }

    private fun setupViews() {
        binding.overallRatingView.setOnClickListener {
            viewModel.onRateClicked()
        }
    }

    internal fun showRateDialog(currentUserRating: Int?, totalRating: Ratings?) {
        // This guard keeps a repeated emission, such as a second tap, from stacking a second
        // dialog under the same tag.
        if ((parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?) == null) {
            // A missing user rating opens the dialog at 0 stars.
            val rateDialogFragment = RateDialogFragment(
                currentUserRating ?: 0,
                totalRating,
            )

            rateDialogFragment.setListener(
                object : YesNoDialogFragment.YesNoListener {
                    override fun onNegative() {
                        rateDialogFragment.dismiss()
                    }

                    override fun onPositive() {
                        // The stars are read before dismissing, so the value sent is the one on
                        // screen when confirmed.
                        viewModel.onRateConfirmed(rateDialogFragment.starRating)
                        rateDialogFragment.dismiss()
                    }
                },
            )

            // commitAllowingStateLoss lets the add run even after the state is saved, but such a
            // dialog may then not be restored.
            parentFragmentManager
                .beginTransaction()
                .add(rateDialogFragment, RATE_FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    private fun bindViewModel() {
        // These coroutines are cancelled when the view lifecycle is destroyed, but they keep
        // collecting while the view is only stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                uiState.heroImage
                    ?.let {
                        binding.bannerView.visibility = View.VISIBLE
                        // The banner is made visible before the image finishes loading.
                        Picasso.with(context).load(it).into(binding.bannerView)
                    }
                    ?: run {
                        binding.bannerView.visibility = View.GONE
                    }

                uiState.locationDetails
                    ?.let {
                        binding.locationView.visibility = View.VISIBLE
                        binding.locationView.update(it)
                    }
                    ?: run {
                        binding.locationView.visibility = View.GONE
                    }

                uiState.description
                    ?.let {
                        // The description also takes the guide id along with its text.
                        binding.description.update(it, uiState.guideId)
                        binding.description.visibility = View.VISIBLE
                    }
                    ?: run {
                        binding.description.visibility = View.GONE
                    }

                // Quick info is shown for every state, whatever the adapter content is.
                binding.quickInfo.visibility = View.VISIBLE
                binding.quickInfo.setAdapter(uiState.quickInfo)

                setTextIfChangedOrHideIfNull(binding.title, uiState.title)
                setTextIfChangedOrHideIfNull(binding.subtitle, uiState.subtitle)

                if (uiState.shouldShowRatings) {
                    binding.overallRatingView.visibility = View.VISIBLE
                } else {
                    binding.overallRatingView.visibility = View.GONE
                }
                // Ratings are pushed even while hidden, so the view holds current values if it is
                // shown later.
                binding.overallRatingView.update(uiState.currentUserRating, uiState.totalRating)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The error value is used as a string resource id.
            viewModel.onShowErrorMessageFlow.collect { errorMessage ->
                Toast
                    .makeText(
                        context,
                        getString(errorMessage),
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onShowRatingDialogFlow.collect { ratingDialog ->
                showRateDialog(ratingDialog.currentUserRating, ratingDialog.totalRating)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hideRatingDialogFlow.collect {
                hideRateDialog()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ViewGeneralInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, binding throws. Collectors in the view scope are cancelled by then, because
        // the view is destroyed before the fragment.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls need the binding, which onCreateView has created by this point.
        bindViewModel()
        setupViews()
    }

    companion object {
        /**
         * Shared by showRateDialog and hideRateDialog to find the one dialog instance.
         */
        private const val RATE_FRAGMENT_TAG = "RATE_FRAGMENT_TAG"
    }
}
