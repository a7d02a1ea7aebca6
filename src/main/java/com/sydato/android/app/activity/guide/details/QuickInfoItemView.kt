/*
 * Shows one quick info item as a title, optional content and an icon, and adds ways to read and
 * copy it. bindObject sets the text, then a global layout listener checks after layout whether the
 * last line of the title or the content is ellipsized. If it is, a see-more button appears, and a
 * tap opens a dialog with the full text. A long press offers to copy the content, and the icon
 * file comes from the current guide's bundle and is loaded by Picasso.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.databinding.ViewQuickInfoItemBinding
import com.sydato.android.model.QuickInfoItem
import com.sydato.bindableadapter.Bindable
import com.sydato.module_common.util.CopyTextBottomSheetDialog
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.themeable.GBRelativeLayout
import com.sydato.util.ClipboardUtil
import com.squareup.picasso.Picasso

class QuickInfoItemView(
    context: Context,
    attrs: AttributeSet? = null
) : GBRelativeLayout(context), Bindable<QuickInfoItem> {

    private val binding = ViewQuickInfoItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Listener from the latest bind, kept so the next bind can remove it.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun bindObject(quickInfoItem: QuickInfoItem) {
        with(binding) {
            title.text = quickInfoItem.title

            if (quickInfoItem.content.isEmpty()) {
                content.visibility = GONE
            } else {
                content.visibility = VISIBLE
                content.text = quickInfoItem.content
            }

            // Removing the listener from the previous bind first keeps recycled views from
            // stacking listeners that capture old items.
            layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val titleLayout = title.layout
                val contentLayout = content.layout

                // Only the last laid-out line is checked, and a count above zero means text was
                // cut. A null layout, before the first layout pass, counts as not cut.
                val ellipsesOnTitle = titleLayout != null &&
                        titleLayout.getEllipsisCount(titleLayout.lineCount - 1) > 0
                val ellipsesOnContent = contentLayout != null &&
                        contentLayout.getEllipsisCount(contentLayout.lineCount - 1) > 0

                if (ellipsesOnTitle || ellipsesOnContent) {
                    seeMoreButton.visibility = VISIBLE
                    // The whole view becomes the click target, not just the button.
                    setOnClickListener { launchDialog(quickInfoItem.title, quickInfoItem.content) }
                } else {
                    seeMoreButton.visibility = GONE
                    setOnClickListener(null)
                }
            }
            layoutListener = listener
            viewTreeObserver.addOnGlobalLayoutListener(listener)

            // A long press opens a bottom sheet that offers to copy the shown content text.
            if (quickInfoItem.content.isNotEmpty()) {
                setOnLongClickListener {
                    val dialog = CopyTextBottomSheetDialog(context).apply {
                        setTextToCopy(content.text.toString())
                    }
                    dialog.show()
                    return@setOnLongClickListener true
                }
            }

            // Requires GlobalsUtil.GUIDE to be set; the !! throws otherwise.
            GuideBundleFactory.get(
                GlobalsUtil.GUIDE!!.productIdentifier,
                context
            )
                .makeScaledBitmapFile(quickInfoItem.icon)
                .also { file ->
                    Picasso.with(context)
                        .load(file)
                        .into(icon)
                }
        }
    }

    private fun getDialogWidth(): Int {
        // Calculate the initial default width
        val currentWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()
        val maxWidth = resources.getDimension(R.dimen.dialog_max_width).toInt()
        return kotlin.math.min(currentWidth, maxWidth)
    }

    private fun launchDialog(title: String, content: String) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(R.string.DONE) { dialog, _ ->
                dialog.dismiss()
            }.apply {
                if (content.isNotEmpty()) {
                    // The copy button is offered only when there is content to copy.
                    setNegativeButton(R.string.COPY) { _, _ ->
                        ClipboardUtil.copyText(
                            this@QuickInfoItemView.context,
                            content,
                            content,
                            true
                        )
                    }
                }
            }.create()
        dialog.show()

        // Apply custom width
        val window = dialog.window
        // The width comes from getDialogWidth, and the height wraps the message.
        window?.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
