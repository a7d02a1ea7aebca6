/*
 * Draws one day cell of a schedule date picker: a day number over a circular badge, plus a small
 * dot for days with events. setDate works out a Mode from the date, the selected date and the
 * ScheduleDate list, and setSelectedState passes it to applyMode, which looks up scale, colors,
 * alpha, text size and dot offset in the get...ForMode tables and writes them to the views. Touch
 * handling switches the cell to PRESSED and back, and runs the entry's onSelected callback on
 * release. applyTheme only refreshes the color fields, so the views change on the next
 * setSelectedState. The make...Animators helpers build per-property ValueAnimators from the
 * current values to the target values.
 */
package com.sydato.android.schedule.picker.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleViewPickerDayBinding
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.ui.BackedViewProperty
import com.sydato.ui.ui.ViewProperty
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil
import kotlin.math.abs
import org.joda.time.LocalDate

/**
 * Implements AppThemeThemeable so a theme can push its palette in through applyTheme.
 */
class DayView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AppThemeThemeable {
    private val binding: ScheduleViewPickerDayBinding =
        ScheduleViewPickerDayBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Visual states of the cell; each get...ForMode function maps every entry to one property
     * value, and onTouchEvent reacts only in NOT_SELECTED, NOT_SELECTED_CURRENT_DATE and PRESSED.
     */
    enum class Mode {
        DISABLED,
        SELECTED,
        NOT_SELECTED,
        NOT_SELECTED_CURRENT_DATE,
        NOT_SELECTED_OUT_OF_RANGE,
        PRESSED,
    }

    /**
     * Stays true until the first setDate call, which is also the call that assigns the lateinit
     * localDate.
     */
    var firstDate = true
    /**
     * Distance in pixels a finger may move after ACTION_DOWN before the press is dropped; touchX
     * and touchY hold the down position and stay -1 until the first press.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchX = -1f
    private var touchY = -1f

    private var mode: Mode = Mode.NOT_SELECTED
    /**
     * Mode to return to when a press is cancelled or moves too far; it is saved on ACTION_DOWN
     * before the cell switches to PRESSED.
     */
    private var lastMode: Mode = mode

    /**
     * Amounts passed to ColorUtil.lightenOrDarkenColorByAmount when the event dot colors are
     * derived from the selected background, the main text color or the background.
     */
    private val hasEventFactorSelected = 0.6f
    private val hasEventFactorNotSelected = 0.2f

    private var hasEventsBadgeColor by BackedViewProperty(
        { binding.hasEventsBadge },
        { view, value -> view.setColorFilter(value) },
        Color.BLACK,
    )
    /**
     * Reads and writes the dot's bottom margin directly on its layout params, so the getter
     * reflects whatever the layout currently holds.
     */
    private var hasEventsBadgeOffset: Int by ViewProperty(
        { binding.hasEventsBadge },
        { view -> view.getBottomMargin() },
        { view, value -> view.setBottomMargin(value)},
    )
    /**
     * Dot offsets in pixels: 5dp for an ordinary day, 4dp when the day is selected or pressed.
     */
    private val hasEventsOffsetNormal = DimensionUtil.dpToPx(context, 5f)
    private val hasEventsOffsetSelected = DimensionUtil.dpToPx(context, 4f)

    /**
     * Read from scaleX but written to both axes, so the circle stays round as long as nothing else
     * sets scaleY.
     */
    private var badgeScale by ViewProperty(
        { binding.selectedCircle },
        { view -> view.scaleX },
        { view, value -> view.setScale(value)},
    )
    private var badgeColor by BackedViewProperty(
        { binding.selectedCircle },
        { view, value -> view.setColorFilter(value) },
        Color.BLACK,
    )
    private var badgeAlpha by ViewProperty(
        { binding.selectedCircle },
        { view -> view.alpha },
        { view, value -> view.alpha = value},
    )

    /**
     * Values handed to the TextView textSize setter, which treats them as sp.
     */
    private val textSizeNormal = 16f
    private val textSizeSelected = 18f
    private var textSize by BackedViewProperty(
        { binding.dateNumberView },
        { view, value -> view.textSize = value },
        textSizeNormal,
    )

    private var pickerTextMain = AppThemeUtil.getColor(context, R.color.picker_text_main)
    private var pickerTextSelected = AppThemeUtil.getColor(context, R.color.picker_text_selected)
    private var pickerTextDisabled = Color.TRANSPARENT
    private var pickerBgdSelected = AppThemeUtil.getColor(context, R.color.picker_bgd_selected)
    private var pickerBgd = AppThemeUtil.getColor(context, R.color.picker_bgd)
    /**
     * The circles for today and for disabled days are tinted from the base background by 0.1 and
     * 0.05.
     */
    private var pickerBgdToday = ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), .1f, true)
    private var pickerBgdDisabled =
        ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), .05f, true)
    private var hasEventsSelectedColor =
        ColorUtil.lightenOrDarkenColorByAmount(pickerBgdSelected, hasEventFactorSelected, true)
    private var hasEventsNotSelectedColor =
        ColorUtil.lightenOrDarkenColorByAmount(pickerTextMain, hasEventFactorNotSelected, true)
    private var hasEventsOutOfRangeColor =
        ColorUtil.lightenOrDarkenColorByAmount(pickerBgd, hasEventFactorNotSelected, true)

    private var textColor by BackedViewProperty(
        { binding.dateNumberView },
        { view, value -> view.setTextColor(value) },
        pickerTextMain,
    )

    /**
     * Circle scale: full size for selected, today and pressed, 0.44 for disabled, and 0 for plain
     * and out-of-range days, whose circle is also given alpha 0.
     */
    private fun getScaleForMode(nextMode: Mode): Float {
        return when (nextMode) {
            Mode.SELECTED,
            Mode.NOT_SELECTED_CURRENT_DATE,
            Mode.PRESSED,
                -> 1.0f

            Mode.DISABLED -> .44f

            Mode.NOT_SELECTED,
            Mode.NOT_SELECTED_OUT_OF_RANGE,
                -> 0.0f
        }
    }

    @ColorInt
    private fun getTextColorForMode(nextMode: Mode): Int {
        return when (nextMode) {
            Mode.SELECTED -> pickerTextSelected
            // Out-of-range days use pickerTextDisabled, which is transparent until applyTheme
            // derives it from the main text color.
            Mode.NOT_SELECTED_OUT_OF_RANGE -> pickerTextDisabled
            Mode.DISABLED -> Color.TRANSPARENT
            else -> pickerTextMain
        }
    }

    private fun getTextSizeForMode(nextMode: Mode): Float {
        return when(nextMode) {
            Mode.SELECTED,
            Mode.PRESSED,
                -> textSizeSelected
            // Together with transparent text, size 0 leaves a disabled day showing only its small
            // circle and no number.
            Mode.DISABLED -> 0f
            else -> textSizeNormal
        }
    }

    @ColorInt
    private fun getCircleColorForMode(nextMode: Mode): Int {
        return when (nextMode) {
            Mode.DISABLED -> pickerBgdDisabled
            Mode.SELECTED -> pickerBgdSelected
            Mode.NOT_SELECTED -> pickerBgd
            Mode.NOT_SELECTED_CURRENT_DATE -> pickerBgdToday
            Mode.NOT_SELECTED_OUT_OF_RANGE -> pickerBgd
            Mode.PRESSED -> pickerBgdSelected
        }
    }

    /**
     * PRESSED uses the selected circle color at 0.3 alpha, a light preview of selection while the
     * finger is down.
     */
    private fun getCircleAlphaForMode(nextMode: Mode): Float {
        return when (nextMode) {
            Mode.DISABLED,
            Mode.SELECTED,
            Mode.NOT_SELECTED_CURRENT_DATE,
                -> 1f
            Mode.NOT_SELECTED,
            Mode.NOT_SELECTED_OUT_OF_RANGE,
                -> 0f
            Mode.PRESSED -> 0.3f
        }
    }

    @ColorInt
    private fun getHasEventsColorForMode(nextMode: Mode): Int {
        return when (nextMode) {
            Mode.SELECTED -> hasEventsSelectedColor
            Mode.NOT_SELECTED_CURRENT_DATE -> hasEventsNotSelectedColor
            Mode.DISABLED -> Color.TRANSPARENT
            Mode.NOT_SELECTED_OUT_OF_RANGE -> hasEventsOutOfRangeColor
            else -> hasEventsNotSelectedColor
        }
    }

    @Px
    private fun getHasEventsOffsetForMode(nextMode: Mode): Int {
        return when (nextMode) {
            Mode.SELECTED,
            Mode.PRESSED,
                -> hasEventsOffsetSelected
            else -> hasEventsOffsetNormal
        }
    }

    /**
     * LocalDate.now() uses the default time zone, so today follows the device clock and zone.
     */
    private fun isToday(date: LocalDate): Boolean {
        return date == LocalDate.now()
    }

    /**
     * Builds one animator for each badge property whose current value differs from its target for
     * nextMode; each update writes back through the delegated property. The list is empty when
     * nothing changes, and duration and start are left to the caller.
     */
    private fun makeBadgeAnimators(nextMode: Mode): ArrayList<Animator> {
        val nextScale = getScaleForMode(nextMode)
        val nextColor = getCircleColorForMode(nextMode)
        val nextAlpha = getCircleAlphaForMode(nextMode)
        val animators = ArrayList<Animator>()

        if (badgeScale != nextScale) {
            val scaleAnimator = ValueAnimator.ofFloat(badgeScale, nextScale)
            scaleAnimator.addUpdateListener { animation ->
                badgeScale = animation.animatedValue as Float
            }
            animators.add(scaleAnimator)
        }

        // ofArgb interpolates the alpha, red, green and blue channels separately between the two
        // colors.
        if (badgeColor != nextColor) {
            val colorAnimator = ValueAnimator.ofArgb(badgeColor, nextColor)
            colorAnimator.addUpdateListener { animation ->
                badgeColor = animation.animatedValue as Int
            }
            animators.add(colorAnimator)
        }

        if (badgeAlpha != nextAlpha) {
            val alphaAnimator = ValueAnimator.ofFloat(badgeAlpha, nextAlpha)
            alphaAnimator.addUpdateListener { animation ->
                badgeAlpha = animation.animatedValue as Float
            }
            animators.add(alphaAnimator)
        }

        return animators
    }

    private fun makeHasEventsBadgeAnimators(nextMode: Mode): ArrayList<Animator> {
        val nextColor = getHasEventsColorForMode(nextMode)
        val nextOffset = getHasEventsOffsetForMode(nextMode)
        val animators = ArrayList<Animator>()

        if (hasEventsBadgeColor != nextColor) {
            val colorAnimator = ValueAnimator.ofArgb(hasEventsBadgeColor, nextColor)
            colorAnimator.addUpdateListener { animation ->
                hasEventsBadgeColor = animation.animatedValue as Int
            }
            animators.add(colorAnimator)
        }

        // ofInt steps the margin in whole pixels, and each update goes through setBottomMargin,
        // which requests a new layout.
        if (hasEventsBadgeOffset != nextOffset) {
            val offsetAnimator = ValueAnimator.ofInt(hasEventsBadgeOffset, nextOffset)
            offsetAnimator.addUpdateListener { animation ->
                hasEventsBadgeOffset = animation.animatedValue as Int
            }
            animators.add(offsetAnimator)
        }

        return animators
    }

    /**
     * Same pattern as makeBadgeAnimators for the number's color and size; a target of DISABLED
     * animates the size down to 0.
     */
    private fun makeTextAnimators(nextMode: Mode): ArrayList<Animator> {
        val nextColor = getTextColorForMode(nextMode)
        val nextSize = getTextSizeForMode(nextMode)
        val animators = ArrayList<Animator>()

        if (textColor != nextColor) {
            val colorAnimator = ValueAnimator.ofArgb(textColor, nextColor)
            colorAnimator.addUpdateListener { animation ->
                textColor = animation.getAnimatedValue() as Int
            }
            animators.add(colorAnimator)
        }

        if (textSize != nextSize) {
            val sizeAnimator = ValueAnimator.ofFloat(textSize, nextSize)
            sizeAnimator.addUpdateListener { animation ->
                textSize = animation.animatedValue as Float
            }
            animators.add(sizeAnimator)
        }

        return animators
    }

    /**
     * Both margin helpers expect the view's layout params to be MarginLayoutParams; any other type
     * fails the cast with ClassCastException.
     */
    private fun View.getBottomMargin(): Int {
        return (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }

    private fun View.setBottomMargin(value: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = value
        // Changing the params in place does not re-run layout by itself, so without this request
        // the new margin would not show.
        requestLayout()
    }

    private fun View.setScale(value: Float) {
        scaleX = value
        scaleY = value
    }

    /**
     * Sets every property at once with no animation; setSelectedState calls it on each mode
     * change, including presses.
     */
    private fun applyMode(newMode: Mode) {
        badgeColor = getCircleColorForMode(newMode)
        badgeScale = getScaleForMode(newMode)
        badgeAlpha = getCircleAlphaForMode(newMode)
        textColor = getTextColorForMode(newMode)
        textSize = getTextSizeForMode(newMode)
        hasEventsBadgeColor = getHasEventsColorForMode(newMode)
        hasEventsBadgeOffset = getHasEventsOffsetForMode(newMode)
    }

    /**
     * Expects the theme to be a HashMap keyed by ThemeColor with numeric color values; a missing
     * key makes the Number cast fail. Only fields change here, and the views keep their colors
     * until applyMode runs again.
     */
    override fun applyTheme(theme: AppTheme) {
        val palette = theme as HashMap<*, *>
        pickerTextMain = (palette[ThemeColor.PICKER_TEXT_MAIN] as Number).toInt()
        pickerTextSelected = (palette[ThemeColor.PICKER_TEXT_SELECTED] as Number).toInt()
        // The out-of-range text color is the main text color passed through ColorUtil.applyAlpha
        // with the value from percentTo255Scale(30).
        pickerTextDisabled = ColorUtil.applyAlpha(pickerTextMain, ColorUtil.percentTo255Scale(30))
        pickerBgdSelected = (palette[ThemeColor.PICKER_BGD_SELECTED] as Number).toInt()
        pickerBgdToday = ColorUtil.lightenOrDarkenColorByAmount(
            (palette[ThemeColor.PICKER_BGD] as Number).toInt(), 0.1f,
            true
        )
        // The disabled circle is derived from the picker_bgd color resource, not from the palette
        // entry.
        pickerBgdDisabled = ColorUtil.lightenOrDarkenColorByAmount(
            AppThemeUtil.getColor(getContext(), R.color.picker_bgd),
            0.05f, true
        )
        // Assigned before the event colors below, because the out-of-range dot color reads this
        // field.
        pickerBgd = (palette[ThemeColor.PICKER_BGD] as Number).toInt()

        hasEventsSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgdSelected, hasEventFactorSelected, true)
        hasEventsNotSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerTextMain, hasEventFactorNotSelected, true)
        hasEventsOutOfRangeColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgd, hasEventFactorNotSelected, true)
    }

    lateinit var localDate: LocalDate
        private set

    var dateHasEvents: Boolean = false
        private set

    private var onDateSelected: (() -> Unit)? = null

    /**
     * Cells in DISABLED, SELECTED or NOT_SELECTED_OUT_OF_RANGE consume every event but ignore it,
     * so taps on them neither press nor select. Returning true in every case keeps the rest of the
     * gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (mode != Mode.NOT_SELECTED && mode != Mode.NOT_SELECTED_CURRENT_DATE && mode != Mode.PRESSED) {
            return true
        }
        // On down, the current mode is saved and the cell shows PRESSED, keeping its current
        // event-dot state.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            dayPressed = true
            lastMode = mode
            setSelectedState(Mode.PRESSED, dateHasEvents)
            touchX = event.x
            touchY = event.y
        } else if (event?.action == MotionEvent.ACTION_CANCEL) {
            if (dayPressed) {
                dayPressed = false
                setSelectedState(lastMode, dateHasEvents)
            }
        } else if (event?.action == MotionEvent.ACTION_UP) {
            // A release that still counts as a press fires onSelected without restoring lastMode,
            // so the cell stays PRESSED until setDate or setSelectedState runs again.
            if (dayPressed) {
                dayPressed = false
                onDateSelected?.invoke()
            }
        }
        else if (event?.action == MotionEvent.ACTION_MOVE) {
            // Moving past touchSlop on either axis drops the press and restores lastMode, so the
            // following ACTION_UP selects nothing. Example: with a down at x=10 and a slop of 8,
            // the press ends once x goes above 18 or below 2.
            if ((abs(event.x - touchX) > touchSlop || abs(event.y - touchY) > touchSlop)) {
                if (dayPressed) {
                    dayPressed = false
                    setSelectedState(lastMode, dateHasEvents)
                }
            }
        }
        return true
    }

    private var dayPressed = false

    /**
     * The first and last entries of dates are taken as the range ends, so dates must be non-empty,
     * because first() throws on an empty list, and it must be in ascending order for the range
     * check to hold.
     */
    fun setDate(date: LocalDate, startDate: LocalDate, selectedDate: LocalDate?, dates: List<ScheduleDate>) {
        val scheduleDate = dates.firstOrNull { it.localDate == date }
        val scheduleDateCollection = dates.map { it.localDate }
        // Example with dates from Mar 5 to Mar 31 and startDate in March: the selected date is
        // always SELECTED; Mar 10 is NOT_SELECTED, or NOT_SELECTED_CURRENT_DATE if it is today;
        // Apr 2 is outside the range and in another month, so NOT_SELECTED_OUT_OF_RANGE; Mar 2 is
        // DISABLED.
        val mode =
            when {
                date == selectedDate -> {
                    Mode.SELECTED
                }
                date >= scheduleDateCollection.first() && date <= scheduleDateCollection.last() -> {
                    if (date.monthOfYear != startDate.monthOfYear) {
                        Mode.NOT_SELECTED_OUT_OF_RANGE
                    } else if (isToday(date)) {
                        Mode.NOT_SELECTED_CURRENT_DATE
                    } else {
                        Mode.NOT_SELECTED
                    }
                }
                date.monthOfYear != startDate.monthOfYear -> {
                    Mode.NOT_SELECTED_OUT_OF_RANGE
                }
                else -> {
                    Mode.DISABLED
                }
            }

        // Days without a matching entry get no callback, so an ACTION_UP on them does nothing.
        onDateSelected = scheduleDate?.onSelected

        if (!firstDate) {
            // The comparison result is not used; it only reads the previously set date
            date == localDate
        }
        firstDate = false
        localDate = date
        binding.dateNumberView.text = date.dayOfMonth.toString()
        // The event dot follows the entry's isEnabled flag, which is false for days with no entry.
        // This call must come before the accessibility text, which reads the dateHasEvents it
        // sets.
        setSelectedState(mode, scheduleDate?.isEnabled ?: false)

        // Disabled days are hidden from accessibility services; other days are announced as the
        // Joda ISO date text plus the has-sessions or no-sessions string.
        if (mode == Mode.DISABLED) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
            val hasEventsString = if (dateHasEvents) R.string.HAS_SESSIONS else R.string.HAS_NO_SESSIONS
            contentDescription = localDate.toString() + " " + context.getString(hasEventsString)
        }
    }

    /**
     * Sets the size directly on the view, so the next applyMode overwrites it with 16 or 18
     * through the textSize property.
     */
    fun setDateTextSize(dateTextSize: Float) {
        binding.dateNumberView.textSize = dateTextSize
    }

    /**
     * The dot is shown only when hasEvents is true and the mode is not NOT_SELECTED_OUT_OF_RANGE.
     * this.mode is stored here so that onTouchEvent sees the new mode.
     */
    fun setSelectedState(mode: Mode, hasEvents: Boolean) {
        dateHasEvents = hasEvents
        if (hasEvents && mode != Mode.NOT_SELECTED_OUT_OF_RANGE) {
            binding.hasEventsBadge.visibility = View.VISIBLE
        } else {
            binding.hasEventsBadge.visibility = View.GONE
        }
        applyMode(mode)
        this.mode = mode
    }
}
