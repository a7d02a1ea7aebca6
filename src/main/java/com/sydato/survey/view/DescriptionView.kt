/*
 * A survey item view that shows a Description's text and inflates its layout into itself when
 * constructed.
 */
package com.sydato.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.common.chameleon.ThemeColor
import com.sydato.survey.databinding.DescriptionBinding
import com.sydato.survey.model.Description
import com.sydato.ui.theme.AppTheme

class DescriptionView(context: Context, attrs: AttributeSet) : SurveyItemView<Description>(context, attrs) {

    private val binding = DescriptionBinding.inflate(LayoutInflater.from(context), this)

    override fun applyTheme(theme: AppTheme?) {
        // Needs a non-null theme whose APP_BGD entry is a Number; a null theme throws.
        setBackgroundColor((theme!![ThemeColor.APP_BGD] as Number).toInt())
    }

    override fun bindObject(description: Description) {
        // The view lies flat with no shadow before its margins are set and the text is bound.
        elevation = 0f
        setCardMargins()

        binding.descriptionView.setText(description.text.getWithDefaultLocale())
    }

}
