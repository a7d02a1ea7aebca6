/*
 * Renders the passphrase suggestion row, bound by a bindable adapter to a PassphraseSuggestionItem
 * that has no fields. The row's only behavior is a button that opens EnterPassphraseActivity. The
 * row also takes the theme's row background color.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.android.databinding.ViewPassphraseSuggestionBinding
import com.sydato.android.home.passphrase.EnterPassphraseActivity
import com.sydato.bindableadapter.Bindable
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

class PassphraseSuggestionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    Bindable<PassphraseSuggestionItem>,
    AppThemeThemeable {
    private val binding: ViewPassphraseSuggestionBinding =
        ViewPassphraseSuggestionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The item has no fields, so binding leaves the row as it is.
     */
    override fun bindObject(`object`: PassphraseSuggestionItem) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The click listener is attached after inflation, when the binding's button exists.
        binding.enterPassphraseButton.setOnClickListener {
            EnterPassphraseActivity.start(
                context
            )
        }
    }

    override fun applyTheme(theme: AppTheme) {
        // The !! throws if the theme has no ROW_BGD color.
        setBackgroundColor(theme[ThemeColor.ROW_BGD]!!)
    }
}
