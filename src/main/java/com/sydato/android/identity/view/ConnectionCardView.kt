/*
 * Shows a connection card whose behaviour lives in a ConnectionCardPresenter. On construction the
 * view registers itself as the presenter's view. It forwards button clicks and the contract calls
 * (guide, scan result, close listener) to the presenter. It then applies the presenter's display
 * commands to the avatar, title, subtitle and action button inherited from
 * ComponentActionableUserCard. The two-argument constructor builds its own presenter, and the
 * three-argument one takes an existing presenter.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import com.sydato.analytics.DefaultMetrics
import com.sydato.android.R
import com.sydato.android.identity.util.ConnectionCardPresenter
import com.sydato.android.identity.util.ConnectionCardPresenterContract
import com.sydato.android.identity.util.IdentityApi
import com.sydato.attendees.AttendeesApi
import com.sydato.common.presenter_utils.AndroidHandler
import com.sydato.common.presenter_utils.ResourceStrings
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.ComponentActionableUserCard

class ConnectionCardView(
    context: Context,
    attrs: AttributeSet,
    val presenter: ConnectionCardPresenter,
) : ComponentActionableUserCard(context, attrs), ConnectionCardPresenterContract, ConnectionCardPresenter.View {

    /**
     * Created once and reused by setTitle for every bolded title.
     */
    private val mediumTypefaceSpan = TypefaceSpan("sans-serif-medium")

    init {
        // Both constructors run this block, so the presenter has its view before it can receive
        // any click.
        presenter.view = this
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet) : this(
        context = context,
        attrs = attrs,
        presenter = makePresenter(context),
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Both buttons call the presenter directly once inflation has finished, not this view's
        // own onAction or onCloseClicked.
        closeButton.setOnClickListener { presenter.onCloseClicked() }
        action.setOnClickListener { presenter.onAction() }
    }

    override fun onUnknownError() {
        Toast.makeText(context, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_SHORT).show()
    }

    override fun setAnonymousAvatar() {
        userAvatar.setAnonymousAvatar()
    }

    override fun setAvatarUrl(url: String, placeholderName: String?) {
        userAvatar.setUrl(url, placeholderName)
    }

    override fun setAvatarVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden avatar takes no layout space.
        val visibility = if (visible) View.VISIBLE else View.GONE
        userAvatar.setVisibility(visibility)
    }

    override fun setButtonEnabled(enabled: Boolean) {
        action.setEnabled(enabled)
    }

    override fun setButtonLoading(loading: Boolean) {
        action.setLoading(loading, true)
    }

    override fun setButtonText(text: String) {
        action.setText(text)
    }

    override fun setButtonVisible(visible: Boolean) {
        action.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setOnCloseListener(onCloseListener: () -> Unit) {
        presenter.setOnCloseListener(onCloseListener)
    }

    override fun setPlaceholderAvatar(placeholderName: String) {
        userAvatar.setName(placeholderName)
    }

    override fun setSubtitle(subtitle: String) {
        this.subtitle.text = subtitle
    }

    override fun setTitle(title: String, bolded: String?) {
        if (bolded == null) {
            this.title.text = title
        } else {
            // The bolded text must appear in title, and only its first occurrence is styled. For
            // example, title "Connected to team" with bolded "team" gives index 13, so the span
            // covers 13 to 17, exclusive.
            val bolding = title.indexOf(bolded)

            val spannable = SpannableStringBuilder(title)
            spannable.setSpan(mediumTypefaceSpan, bolding, bolding + bolded.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.title.text = spannable
        }
    }

    /**
     * The contract methods below pass their calls to the presenter unchanged.
     */
    override fun onAction() {
        presenter.onAction()
    }

    override fun onCloseClicked() {
        presenter.onCloseClicked()
    }

    override fun setGuide(guide: Guide) {
        presenter.setGuide(guide)
    }

    override fun setScanResult(scanResult: IdentityScanResult) {
        presenter.setScanResult(scanResult)
    }

    companion object {
        /**
         * Each call creates a new presenter, and the context is used only for its resources,
         * wrapped in ResourceStrings.
         */
        fun makePresenter(context: Context): ConnectionCardPresenter {
            val identityApi = RetrofitProvider.newBuilderApi(IdentityApi::class.java)
            val attendeesApi = RetrofitProvider.newBuilderApi(AttendeesApi::class.java)
            val metrics = DefaultMetrics()
            val resourceStrings = ResourceStrings(context.resources)
            val handler = AndroidHandler()
            return ConnectionCardPresenter(identityApi, attendeesApi, metrics, resourceStrings, handler)
        }
    }
}
