/*
 * A single date tab for the picker that shows a day-of-week abbreviation and a day number over a
 * circle. All three are coloured through selected and unselected ColorStateLists, so the view's
 * selected state alone switches their look. Colours are first read from resources in either
 * constructor and can later be replaced by applyTheme. Both paths store them in the fields and
 * then call refreshColors, which must run after the fields are set. setTabDate fills the date,
 * time, callback and text, and the owning picker invokes the stored callback when this tab is
 * selected.
 */
package com.sydato.android.schedule.picker.ui.day

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleViewPickerShortTabBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.themeable.GBRelativeLayout
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Locale

class ScheduleTabView : GBRelativeLayout, AppThemeThemeable {
    private val binding: ScheduleViewPickerShortTabBinding
    /**
     * Cached colour ints that refreshColors turns into state lists; a constructor or applyTheme
     * fills them.
     */
    private var pickerIconPrimary = 0
    private var pickerTextSub = 0
    private var pickerTextSelected = 0
    private var pickerTextMain = 0
    private var pickerBgd = 0

    /**
     * Date of this tab
     */
    var date: LocalDate? = null

    /**
     * Date in milliseconds
     */
    var time: Long? = null

    /**
     * Callback invoked when this tab is selected
     */
    var onSelected: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = ScheduleViewPickerShortTabBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.layoutParams = LayoutParams(
            resources.getDimension(R.dimen.schedule_picker_short_tab_width).toInt(),
            resources.getDimension(R.dimen.schedule_picker_short_tab_height).toInt()
        ).apply { addRule(RelativeLayout.CENTER_HORIZONTAL) }
        pickerIconPrimary = AppThemeUtil.getColor(context, R.color.picker_icon_primary)
        pickerTextSub = AppThemeUtil.getColor(context, R.color.picker_text_sub)
        pickerTextMain = AppThemeUtil.getColor(context, R.color.picker_text_main)
        pickerTextSelected = AppThemeUtil.getColor(context, R.color.picker_text_selected)
        val default = AppThemeUtil.getColor(context, R.color.picker_bgd)
        // The background colour is shifted by LIGHTEN_BGD_BY_AMOUNT instead of being used as read,
        // both here and in applyTheme, so the unselected circle differs slightly from the raw
        // picker background.
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(default, LIGHTEN_BGD_BY_AMOUNT, true)
        refreshColors()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ScheduleViewPickerShortTabBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.layoutParams = LayoutParams(
            resources.getDimension(R.dimen.schedule_picker_short_tab_width).toInt(),
            resources.getDimension(R.dimen.schedule_picker_short_tab_height).toInt()
        ).apply { addRule(RelativeLayout.CENTER_HORIZONTAL) }
        pickerIconPrimary = AppThemeUtil.getColor(context, R.color.picker_icon_primary)
        pickerTextSub = AppThemeUtil.getColor(context, R.color.picker_text_sub)
        pickerTextMain = AppThemeUtil.getColor(context, R.color.picker_text_main)
        pickerTextSelected = AppThemeUtil.getColor(context, R.color.picker_text_selected)
        val default = AppThemeUtil.getColor(context, R.color.picker_bgd)
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(default, LIGHTEN_BGD_BY_AMOUNT, true)
        refreshColors()
    }

    /**
     * The order of the specs matters, because a ColorStateList returns the colour of the first
     * spec that matches; a selected view gets selected and any other view gets notSelected.
     */
    private fun createSelectedColorStateList(selected: Int, notSelected: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            selected,
            notSelected
        )
        return ColorStateList(states, colors)
    }

    /**
     * The circle is tinted with the same primary colour as the selected day-of-week text and with
     * the shifted background colour when the tab is not selected.
     */
    private fun refreshColors() {
        val dayTextColor = createSelectedColorStateList(pickerIconPrimary, pickerTextSub)
        binding.dateDayOfWeek.setTextColor(dayTextColor)
        val dateTextColor = createSelectedColorStateList(pickerTextSelected, pickerTextMain)
        binding.dateNumberView.setTextColor(dateTextColor)
        val bgColor = createSelectedColorStateList(pickerIconPrimary, pickerBgd)
        binding.selectedCircle.imageTintList = bgColor
    }

    /**
     * Mirrors the constructors with colours from the given theme, so the shifted background and
     * the refresh happen the same way.
     */
    override fun applyTheme(theme: AppTheme) {
        pickerIconPrimary = theme[ThemeColor.PICKER_ICON_PRIMARY]
        pickerTextSub = theme[ThemeColor.PICKER_TEXT_SUB]
        pickerTextMain = theme[ThemeColor.PICKER_TEXT_MAIN]
        pickerTextSelected = theme[ThemeColor.PICKER_TEXT_SELECTED]
        val default = theme[ThemeColor.PICKER_BGD]
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(default, LIGHTEN_BGD_BY_AMOUNT, true)
        refreshColors()
    }

    fun setTabDate(tabDate: LocalDate, onSelected: (() -> Unit)?) {
        date = tabDate
        // Milliseconds at the start of this day in the default time zone, as Joda's
        // LocalDate.toDate produces it.
        time = tabDate.toDate().time
        this.onSelected = onSelected
        // A %d format without a locale uses the default locale, and the day-of-week uses that
        // locale's short name. The content description is the date's ISO text form.
        binding.dateNumberView.text = String.format("%d", tabDate.dayOfMonth)
        binding.dateDayOfWeek.text = SimpleDateFormat("EEE", Locale.getDefault()).format(tabDate.toDate())
        contentDescription = tabDate.toString()
    }

    companion object {
        const val LIGHTEN_BGD_BY_AMOUNT = 0.05f
    }
}
