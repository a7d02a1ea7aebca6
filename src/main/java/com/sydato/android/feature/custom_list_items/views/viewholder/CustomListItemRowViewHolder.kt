/*
 * Fills one recycled custom-list row from a CustomListItem state: a name, a snippet or label line,
 * a rounded Picasso thumbnail and an optional to-do button. bind is the entry point. It calls
 * setThumbnail, which calls getThumbnailUri to turn a thumbnail name into a file URI from the
 * item's guide bundle. Because rows are reused, each branch sets visibility, text and listeners
 * explicitly instead of relying on what an earlier bind left behind.
 */
package com.sydato.android.feature.custom_list_items.views.viewholder

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.CustomListItemsRowBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.util.RoundedTransformation
import com.sydato.persistence.GuideBundle
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.squareup.picasso.Picasso

class CustomListItemRowViewHolder(
    private val binding: CustomListItemsRowBinding,
) : BaseCustomListItemViewHolder(binding.root) {

    private val context = binding.root.context
    /**
     * Corner radius in pixels, truncated to Int, and passed to RoundedTransformation for each
     * thumbnail.
     */
    private val radius = context.resources.getDimension(R.dimen.base_corner_radius).toInt()

    @ColorInt
    private var rowIconPrimary: Int = ContextCompat.getColor(context, R.color.row_icon_primary)

    @Px
    private var keylineWidth: Int = context.resources.getDimensionPixelSize(R.dimen.base_keyline_width)

    init {
        // The tint is applied once, when the holder is created, not on each bind.
        binding.registrationButton.setColorFilter(rowIconPrimary)
    }

    private fun getThumbnailUri(thumbnail: String?, productIdentifier: String?): Uri? {
        val bundle = GuideBundle.get(productIdentifier, context)
        // A null or empty name returns null, and that check covers the !!. The bundle lookup runs
        // before the check, so it happens even when null is returned.
        return if (TextUtils.isEmpty(thumbnail)) null else bundle.getFileUri(thumbnail!!)
    }

    private fun setThumbnail(customListItem: CustomListItemUiState.CustomListItem) {
        val exhibitorThumbnail = binding.exhibitorThumbnail
        exhibitorThumbnail.visibility = if (customListItem.doesThumbnailExist) VISIBLE else GONE

        // Rows without a thumbnail stop here once the view is hidden, so no image load starts for
        // them.
        if (!customListItem.doesThumbnailExist) return

        // This will set exhibitor thumbnail to 50dp
        exhibitorThumbnail.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f,
            context.resources.displayMetrics
        ).toInt()

        val poiThumbnail = customListItem.poiThumbnail
        // An empty or null name maps to the fixed string "invalid_url". Otherwise getThumbnailUri
        // gets a non-empty name and returns a non-null URI.
        val uri = if (TextUtils.isEmpty(poiThumbnail)) {
            "invalid_url"
        } else {
            getThumbnailUri(poiThumbnail, customListItem.productIdentifier).toString()
        }

        if (poiThumbnail.isNullOrEmpty()) {
            // This cast needs the thumbnail background to be a GradientDrawable; any other type
            // throws ClassCastException.
            val background = exhibitorThumbnail.background as GradientDrawable
            background.setColor(
                ColorUtil.darkenColorByAmount(
                    context.resources.getColor(R.color.card_bgd), 0.05f, true
                )
            )
        }

        // The same tinted empty-thumbnail vector serves as the placeholder while the image loads
        // and as the error image.
        Picasso.with(context.applicationContext)
            .load(uri)
            .fit().transform(RoundedTransformation(radius, 3))
            .placeholder(
                DrawableUtil.createVectorDrawable(
                    context,
                    R.drawable.empty_thumbnail_small,
                    R.color.card_icon_secondary
                )
            )
            .error(
                DrawableUtil.createVectorDrawable(
                    context,
                    R.drawable.empty_thumbnail_small,
                    R.color.card_icon_secondary
                )
            )
            .into(exhibitorThumbnail)
    }

    fun bind(customListItem: CustomListItemUiState.CustomListItem) {
        binding.exhibitorTitle.text = customListItem.poiName

        val snippet = customListItem.snippet
        // Snippets are parsed as HTML. When search is off, or the snippet is null or empty, the
        // row shows the POI label instead.
        if (customListItem.isSearchEnabled && !snippet.isNullOrEmpty()) {
            binding.exhibitorBooth.text = Html.fromHtml(customListItem.snippet)
            binding.exhibitorBooth.visibility = VISIBLE
        } else {
            val poiLabel = customListItem.poiLabel
            val shouldShowPoiLabel = !TextUtils.isEmpty(poiLabel)
            binding.exhibitorBooth.visibility = if (shouldShowPoiLabel) VISIBLE else GONE
            // The text is set even when the label is hidden, so a recycled row never keeps the
            // previous item's text.
            binding.exhibitorBooth.text = poiLabel
        }

        binding.root.contentDescription = customListItem.poiName

        setThumbnail(customListItem)

        binding.root.setOnClickListener { customListItem.onClick() }

        // With the feature on, the button is always visible and only its icon depends on
        // isTodoAdded.
        if (customListItem.isTodoFeatureEnabled) {
            if (customListItem.isTodoAdded) {
                binding.registrationButton.visibility = VISIBLE
                binding.registrationButton.setImageDrawable(
                    DrawableUtil.createVectorDrawable(
                        context,
                        R.drawable.ic_grid_checkmark_selected
                    )
                )
            } else {
                binding.registrationButton.visibility = VISIBLE
                binding.registrationButton.setImageDrawable(context.resources.getDrawable(R.drawable.ic_add_encircled_24))
            }
            binding.registrationButton.setOnClickListener { customListItem.onTodoButtonClicked() }
        } else {
            binding.registrationButton.visibility = GONE
        }
    }
}
