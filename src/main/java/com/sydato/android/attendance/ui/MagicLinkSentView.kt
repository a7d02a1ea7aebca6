/*
 * Shows the screen that confirms a sign-in link was emailed, inflating its layout into itself and
 * styling the text with spans. The host must call setListener and setEmail before the user can tap
 * anything, because both values are lateinit and the click handlers read them only when tapped.
 * The resend action is wired once in onFinishInflate, while the manual sign-in button stays hidden
 * until setManualLoginAllowed reveals it. Both buttons report the stored email back through
 * Listener.
 */
package com.sydato.android.attendance.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.sydato.android.R
import com.sydato.android.databinding.MagicLinkSentBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil

class MagicLinkSentView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding: MagicLinkSentBinding = MagicLinkSentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved once at construction and reused for the resend text color.
     */
    private val colorPrimary = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)

    private lateinit var email: String
    private lateinit var listener: Listener

    /**
     * As a getter, each read loads and tints a new drawable instead of caching one.
     */
    private val manualLoginDrawable: Drawable get() =
        run {
            val drawable = context.getDrawable(R.drawable.ic_arrowforward_12)
            DrawableUtil.tint(context, drawable, R.color.app_bgd_icon_primary)
        }
    private val resendDrawable: Drawable get() =
        run {
            val drawable = context.getDrawable(R.drawable.ic_refresh_18)
            DrawableUtil.tint(context, drawable, R.color.app_bgd_icon_primary)
        }

    interface Listener {
        fun onResendInviteClicked(email: String)

        fun onSignInManuallyButtonClicked(email: String)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Text and click handler are set once here, so the resend row is wired up even before any
        // email is known.
        setResendEmailSpannable()
        binding.resendMagicLink.setOnClickListener {
            listener.onResendInviteClicked(email)
        }
    }

    private fun setResendEmailSpannable() {
        val pt1 = context.getString(R.string.MAGIC_LINK_EMAIL_RESEND_PT_1)
        val pt2 = context.getString(R.string.MAGIC_LINK_EMAIL_RESEND_PT_2)
        SpannableStringBuilder("$pt1 $pt2").also { spannable ->
            // Highlight the second part of the text in the primary color and bold
            val spanStart = spannable.indexOf(pt2)
            spannable.setSpan(
                ForegroundColorSpan(colorPrimary),
                spanStart,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                spanStart,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.resendMagicLink.text = spannable
        }
        binding.resendMagicLink.setCompoundDrawablesWithIntrinsicBounds(null, null, resendDrawable, null)
    }

    fun setEmail(email: String) {
        this.email = email
        val subtitle = SpannableStringBuilder(
            context.getString(R.string.MAGIC_LINK_EMAIL_SUBTITLE) +
                "\n" + email
        )
        // The bold span starts at the first match of the email. Since the email follows the
        // subtitle and a newline, a 20-character subtitle puts the bold start at index 21.
        val spanStart = subtitle.indexOf(email)
        subtitle.setSpan(
            StyleSpan(Typeface.BOLD),
            spanStart,
            subtitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.emailSent.setSubtitle(subtitle)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Nothing here hides the button again.
     */
    fun setManualLoginAllowed() {
        binding.keyline.visibility = View.VISIBLE
        binding.signInManuallyButton.visibility = View.VISIBLE
        binding.signInManuallyButton.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            manualLoginDrawable,
            null
        )
        binding.signInManuallyButton.setOnClickListener {
            // The email is read at click time, so the latest setEmail value is what gets passed.
            listener.onSignInManuallyButtonClicked(email)
        }
    }
}
