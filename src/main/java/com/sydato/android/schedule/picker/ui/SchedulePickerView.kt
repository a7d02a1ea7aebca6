/*
 * Shows a schedule date picker that switches among single-day, short-range, week and month layouts
 * according to the length of the date list it is given, and it sizes itself to match. update picks
 * a Mode and pushes the dates into the child views, and setPickerMode then shows or hides those
 * children and sets the height. When the mode allows swiping, touch gestures go through a gesture
 * detector that drags the height between the week-handle and month heights via setOffset. On
 * release or fling, a spring in snapPicker carries the height to one of those two ends and calls
 * setOffset on every frame.
 */
package com.sydato.android.schedule.picker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.core.os.LocaleListCompat
import androidx.core.view.GestureDetectorCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatValueHolder
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.sydato.android.R
import com.sydato.android.databinding.ViewSchedulePickerBinding
import com.sydato.android.schedule.picker.RangeCalculator
import com.sydato.android.schedule.picker.ui.month.MonthPageView
import com.sydato.android.schedule.vm.ScheduleDate
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * The view is its own spring listener: snapPicker registers it so each frame value reaches
 * setOffset, and the end callback clears anim.
 */
class SchedulePickerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), AppThemeThemeable, DynamicAnimation.OnAnimationUpdateListener, DynamicAnimation.OnAnimationEndListener {
    private val binding: ViewSchedulePickerBinding = ViewSchedulePickerBinding.inflate(LayoutInflater.from(context), this)
    private var pickerModeState: Mode = Mode.WEEK
    private var singleDayHeight = 0f
    private var shortPickerHeight = 0f
    private var weekPickerHeight = 0f
    private var weekPickerDraggableHeight = 0f
    private var monthPickerDefaultHeight = 0f
    private var swipable = false
    /**
     * Holds the spring that is currently running, or null; snapPicker cancels it before starting a
     * new one, and onAnimationEnd clears it.
     */
    private var anim: DynamicAnimation<*>? = null
    /**
     * Formats the header label as the full month name and year, in the default locale read when
     * the view is built.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    private val interceptDetector: GestureDetectorCompat
    /**
     * Built from the first default locale and null if there is none; getWeekOfMonth and
     * getNumberOfWeeksInMonth dereference it with !!.
     */
    private val rangeCalculator = LocaleListCompat.getDefault().get(0)?.let { RangeCalculator(it) }
    private var offset = 0f // last clamped picker height applied while dragging
    /**
     * Fling speed that decides a snap against the nearer end, in the pixels-per-second units
     * GestureDetector reports.
     */
    private val minVelocity = 1000f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Zero-based index of the selected date's week row, set in update; it scales how far the week
     * and month views shift while dragging.
     */
    private var pickerWeekOfMonth = 1
    /**
     * Vertical space one week row takes, the day height plus its bottom margin.
     */
    private var dayHeightSpace = (resources.getDimension(R.dimen.schedule_picker_day_height)
            + resources.getDimension(R.dimen.schedule_picker_day_bottom_margin))
    private var monthPickerMaxDragHeight = resources.getDimension(R.dimen.schedule_picker_month_drag_height)
    private var monthPickerMaxDragHeightExtra = resources.getDimension(R.dimen.schedule_picker_month_drag_height_extra)
    /**
     * Week rows in the displayed month; a count above 5 selects the taller month height.
     */
    private var numOfWeeksInMonth = 4

    /**
     * This runs whether the spring settled or was cancelled, so anim never keeps pointing at a
     * finished animation.
     */
    override fun onAnimationEnd(animation: DynamicAnimation<out DynamicAnimation<*>?>?, canceled: Boolean, value: Float, velocity: Float) {
        anim = null
    }

    /**
     * Each spring frame feeds the animated height into setOffset, which applies it and updates the
     * mode and child views.
     */
    override fun onAnimationUpdate(animation: DynamicAnimation<out DynamicAnimation<*>?>?, value: Float, velocity: Float) {
        setOffset(value)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Descendant and sibling views receive touch events before the parent's onTouchEvent is called. Therefore
        // some touch input must be "intercepted" before being sent to those views.
        return if (swipable && interceptDetector.onTouchEvent(event)) true else super.onInterceptTouchEvent(event)
    }

    /**
     * Every event is consumed. On release or cancel, the picker first springs to the nearer end;
     * the event then goes to the detector, whose onFling may replace that spring through
     * flingPicker with one driven by the fling velocity.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (swipable) {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                snapPicker(getNearestState(pickerHeight))
            }
            interceptDetector.onTouchEvent(event)
        }
        return true
    }

    /**
     * Chooses the layout from the inclusive day span between the first and last entries. Example:
     * a first and last date 6 days apart give 6 + 1 = 7, so WEEK; 20 days gives MONTH, or stays
     * WEEK_HANDLE if the picker is already collapsed to the handle. An empty list gives 0 and
     * SINGLE_DAY, and the child views are then left untouched.
     */
    fun update(dates: List<ScheduleDate>, selectedDate: LocalDate) {
        val daysBetween = if (dates.isNotEmpty()) Days.daysBetween(dates.first().localDate, dates.last().localDate).days + 1 else 0
        val mode: Mode = when {
            daysBetween <= 1 -> {
                Mode.SINGLE_DAY
            }
            daysBetween <= 4 -> {
                Mode.SHORT
            }
            daysBetween <= 14 -> {
                Mode.WEEK
            }
            else -> if (pickerModeState === Mode.WEEK_HANDLE) Mode.WEEK_HANDLE else Mode.MONTH
        }
        // Week position and month size are set before setPickerMode, so the month height it
        // applies matches the selected date's month.
        pickerWeekOfMonth = getWeekOfMonth(selectedDate)
        numOfWeeksInMonth = getNumberOfWeeksInMonth(selectedDate)
        setPickerMode(mode)

        if (dates.isNotEmpty()) {
            val firstDate = dates.first()
            binding.singleDayView.setDate(firstDate.localDate, dates)
            binding.weekView.update(dates, selectedDate)
            binding.monthView.update(dates, selectedDate)
            binding.twoToFourDayView.update(dates, selectedDate)
            setMonthLabel(selectedDate)
        }
        // In month mode the height is sprung to monthPickerHeight, which may have changed with the
        // new month's week count.
        if (pickerModeState === Mode.MONTH) {
            animatePickerMode(Mode.MONTH)
        }
    }

    /**
     * Entry point for vertical drags forwarded from outside. Passing dx as 0 skips the horizontal
     * slop test, so the drag is always applied and the result is true.
     */
    fun scroll(distanceY: Float): Boolean {
        return isValidScroll(0f, distanceY)
    }

    /**
     * Springs to whichever end is nearer, for callers that finish a drag they began through
     * scroll.
     */
    fun snapPicker() {
        snapPicker(getNearestState(pickerHeight))
    }

    /**
     * Keeps the value within [min, max]; for example, 500f.clamp(100f, 400f) is 400f and
     * 50f.clamp(100f, 400f) is 100f.
     */
    fun Float.clamp(min: Float, max: Float): Float {
        return Math.min(max, Math.max(this, min))
    }

    /**
     * Picks the snap end from the current position and the fling speed, using the midpoint as
     * threshold. Example with handle 100 and month 400: the threshold is 250. At 300 the picker
     * goes to month unless velocity is -1000 or lower, a fast upward fling. At 200 it goes to
     * month only above +1000. The velocity also starts the spring.
     */
    fun flingPicker(velocity: Float) {
        val pickerHeight = pickerHeight
        val threshold = weekPickerDraggableHeight + (monthPickerHeight - weekPickerDraggableHeight) / 2
        var newHeight = weekPickerDraggableHeight
        if (pickerHeight > threshold) {
            if (velocity > -minVelocity) {
                newHeight = monthPickerHeight
            }
        } else {
            if (velocity > minVelocity) {
                newHeight = monthPickerHeight
            }
        }
        snapPicker(newHeight, velocity)
    }

    /**
     * The height is sprung only when both the requested and the current mode are WEEK_HANDLE or
     * MONTH; any other pairing switches the layout at once.
     */
    private fun animatePickerMode(mode: Mode) {
        if (setOf(Mode.WEEK_HANDLE, Mode.MONTH).contains(mode) && setOf(Mode.WEEK_HANDLE, Mode.MONTH).contains(pickerModeState)) {
            var goTargetHeight = 0f
            when (mode) {
                Mode.SINGLE_DAY -> goTargetHeight = singleDayHeight
                Mode.SHORT -> goTargetHeight = shortPickerHeight
                Mode.WEEK -> goTargetHeight = weekPickerHeight
                Mode.WEEK_HANDLE -> goTargetHeight = weekPickerDraggableHeight
                Mode.MONTH -> goTargetHeight = monthPickerHeight
                Mode.MONTH_INTERACTING -> goTargetHeight = monthPickerHeight
            }
            snapPicker(goTargetHeight)
        } else {
            setPickerMode(mode)
        }
    }

    /**
     * Current height in pixels, read from the layout params that setPickerHeight writes.
     */
    private val pickerHeight: Float
        get() = layoutParams.height.toFloat()

    /**
     * Starts a spring with damping ratio 1 (critically damped, so no overshoot) toward
     * targetHeight. It starts from the current height clamped into the drag range and is bounded
     * to that same range. The value lives in a FloatValueHolder rather than a view property, so
     * frames reach the picker only through onAnimationUpdate.
     */
    private fun snapPicker(targetHeight: Float, startVelocity: Float = 0f) {
        if (anim != null) {
            anim!!.cancel()
        }
        val animPosition = pickerHeight.clamp(weekPickerDraggableHeight, monthPickerHeight)
        val holder = FloatValueHolder(animPosition)
        anim = SpringAnimation(holder)
        val animation = anim as SpringAnimation

        // Actually create and set up the animation
        val spring = SpringForce()
        spring.setFinalPosition(targetHeight)
        spring.setDampingRatio(1.0f)

        // set animation min and max.
        animation.setMinValue(weekPickerDraggableHeight)
        animation.setMaxValue(monthPickerHeight)

        animation.setSpring(spring)
        animation.setStartVelocity(startVelocity)
        animation.addUpdateListener(this)
        animation.addEndListener(this)
        animation.start()
    }

    /**
     * Reads the per-mode heights from XML. An absent attribute keeps the current value, which is 0
     * for most fields, and the month default falls back to monthPickerHeight.
     */
    private fun handleAttributeSet(attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SchedulePickerView)
        singleDayHeight = typedArray.getDimension(R.styleable.SchedulePickerView_singleDayPickerHeight, singleDayHeight)
        shortPickerHeight = typedArray.getDimension(R.styleable.SchedulePickerView_shortPickerHeight, shortPickerHeight)
        weekPickerHeight = typedArray.getDimension(R.styleable.SchedulePickerView_weekPickerHeight, weekPickerHeight)
        weekPickerDraggableHeight = typedArray.getDimension(R.styleable.SchedulePickerView_weekPickerDraggableHeight, weekPickerDraggableHeight)
        monthPickerDefaultHeight = typedArray.getDimension(R.styleable.SchedulePickerView_monthPickerHeight, monthPickerHeight)
        typedArray.recycle()
    }

    /**
     * Returns the end the height is closer to, and a height exactly at the midpoint counts as
     * week. With handle 100 and month 400, a height of 260 maps to 400 and 250 maps to 100.
     */
    private fun getNearestState(height: Float): Float {
        val threshold = weekPickerDraggableHeight + (monthPickerHeight - weekPickerDraggableHeight) / 2
        return if (height > threshold) {
            monthPickerHeight
        } else {
            weekPickerDraggableHeight
        }
    }

    /**
     * A month with more than five week rows gets the taller drag height; numOfWeeksInMonth is
     * refreshed in update and from the visible month page in setOffset.
     */
    private val monthPickerHeight: Float
        get() = if (numOfWeeksInMonth > 5) monthPickerMaxDragHeightExtra else monthPickerMaxDragHeight

    private val isSingleDay: Boolean
        get() = pickerModeState === Mode.SINGLE_DAY

    /**
     * Rejects drags whose horizontal distance exceeds the touch slop; otherwise it moves the
     * height by dy and returns true, which the intercept path takes as the signal to capture the
     * gesture. GestureDetector gives dy as previous minus current position, so dragging up shrinks
     * the picker.
     */
    private fun isValidScroll(dx: Float, dy: Float): Boolean {
        if (Math.abs(dx) > touchSlop) {
            return false
        }
        val pickerHeight = pickerHeight
        val newOffset = pickerHeight - dy

        // Keep the new height between week mode and month mode
        setOffset(newOffset.clamp(weekPickerDraggableHeight, monthPickerHeight))
        return true
    }

    /**
     * Applies a dragged or animated height. It sets the mode from where the height sits, shifts
     * and fades the week and month views, resizes the picker and fades rows of the current month
     * page. Repeating the last applied value does nothing.
     */
    private fun setOffset(offset: Float) {
        if (offset == this.offset) {
            return
        }

        this.offset = offset.clamp(weekPickerDraggableHeight, monthPickerHeight)
        when {
            this.offset == weekPickerDraggableHeight -> {
                setPickerMode(Mode.WEEK_HANDLE)
            }
            this.offset == monthPickerHeight -> {
                setPickerMode(Mode.MONTH)
            }
            else -> {
                setPickerMode(Mode.MONTH_INTERACTING)
            }
        }
        // Fraction of the way back from month to week: 1 at the handle height and 0 at the month
        // height. With handle 100, month 400 and offset 250 it is 0.5. For week row 2 and 48px
        // rows, the month view is then raised 48px and the week view lowered 48px at half opacity.
        val distanceIntoMonth = (monthPickerHeight - offset) / (monthPickerHeight - weekPickerDraggableHeight)
        binding.monthView.translationY = -pickerWeekOfMonth * dayHeightSpace * distanceIntoMonth
        binding.weekView.translationY = (pickerWeekOfMonth * dayHeightSpace) * (1 - distanceIntoMonth)
        binding.weekView.alpha = distanceIntoMonth
        setPickerHeight(offset)

        // set the opacity of the current Month View page so it hides the days that are in week mode and shows
        // the days that are in month mode
        val tag = binding.monthView.getMonthPagerView().currentItem.toString()
        val pageView = binding.monthView.getMonthPagerView().findViewWithTag<MonthPageView>(tag)
        if (pageView != null) {
            pageView.setOpacity(1 - distanceIntoMonth, pickerWeekOfMonth)
            numOfWeeksInMonth = pageView.numOfWeeksInMonth
        }
        // Gradients show only strictly between the two ends.
        val shouldShowGradients = offset > weekPickerDraggableHeight && offset < monthPickerHeight
        setGradientsVisible(shouldShowGradients)
    }

    private fun setGradientsVisible(shouldShowGradients: Boolean) {
        binding.pickerBottomGradient.visibility = if (shouldShowGradients) View.VISIBLE else View.GONE
        binding.pickerHeaderView.showGradient(shouldShowGradients)
    }

    private fun setPickerHeight(height: Float) {
        // Changes the params in place and then requests a new layout pass so the height applies.
        layoutParams.height = height.toInt()
        requestLayout()
    }

    private fun monthPickerAllowed(): Boolean {
        return pickerModeState === Mode.WEEK_HANDLE || pickerModeState === Mode.MONTH
    }

    /**
     * swipable is true only for the two draggable ends and the drag state between them, and it
     * gates both touch handlers. The fixed layouts cancel any running spring so it cannot resize
     * them afterwards.
     */
    private fun setPickerMode(mode: Mode) {
        pickerModeState = mode
        swipable = pickerModeState === Mode.WEEK_HANDLE || pickerModeState === Mode.MONTH || pickerModeState === Mode.MONTH_INTERACTING
        when (mode) {
            Mode.SINGLE_DAY -> {
                anim?.cancel()
                binding.singleDayView.visibility = View.VISIBLE
                binding.weekView.visibility = View.GONE
                binding.monthView.visibility = View.GONE
                binding.twoToFourDayView.visibility = View.GONE
                binding.dragHandle.visibility = View.GONE
                binding.pickerHeaderView.visibility = View.GONE
                binding.pickerHeaderView.weekHeaderView.visibility = View.GONE
                setPickerHeight(singleDayHeight)
            }
            Mode.SHORT -> {
                anim?.cancel()
                binding.singleDayView.visibility = View.GONE
                binding.weekView.visibility = View.GONE
                binding.monthView.visibility = View.GONE
                binding.twoToFourDayView.visibility = View.VISIBLE
                binding.dragHandle.visibility = View.GONE
                binding.pickerHeaderView.visibility = View.VISIBLE
                binding.pickerHeaderView.weekHeaderView.visibility = View.GONE
                setPickerHeight(shortPickerHeight)
            }
            Mode.WEEK -> {
                anim?.cancel()
                binding.weekView.translationY = 0f
                binding.weekView.alpha = 1f
                binding.singleDayView.visibility = View.GONE
                binding.weekView.visibility = View.VISIBLE
                binding.monthView.visibility = View.GONE
                binding.twoToFourDayView.visibility = View.GONE
                binding.dragHandle.visibility = View.GONE
                binding.pickerHeaderView.visibility = View.VISIBLE
                binding.pickerHeaderView.weekHeaderView.visibility = View.VISIBLE
                setPickerHeight(weekPickerHeight)
            }
            Mode.WEEK_HANDLE -> {
                // Checking if we can enter Month Mode
                if (!monthPickerAllowed()) {
                    setPickerMode(Mode.WEEK)
                    return
                }
                binding.weekView.translationY = 0f
                binding.weekView.alpha = 1f
                binding.singleDayView.visibility = View.GONE
                binding.weekView.visibility = View.VISIBLE
                binding.monthView.visibility = View.GONE
                binding.twoToFourDayView.visibility = View.GONE
                binding.dragHandle.visibility = View.VISIBLE
                binding.pickerHeaderView.visibility = View.VISIBLE
                binding.pickerHeaderView.weekHeaderView.visibility = View.VISIBLE
                setPickerHeight(weekPickerDraggableHeight)
            }
            Mode.MONTH -> {
                // Checking if we can enter Month Mode
                if (!monthPickerAllowed()) {
                    setPickerMode(Mode.WEEK)
                    return
                }
                binding.monthView.translationY = 0f
                binding.singleDayView.visibility = View.GONE
                binding.weekView.visibility = View.GONE
                binding.monthView.visibility = View.VISIBLE
                binding.twoToFourDayView.visibility = View.GONE
                binding.dragHandle.visibility = View.VISIBLE
                binding.pickerHeaderView.visibility = View.VISIBLE
                binding.pickerHeaderView.weekHeaderView.visibility = View.VISIBLE
                setPickerHeight(monthPickerHeight)
            }
            // No height is set here, because setOffset sets it after choosing this mode.
            Mode.MONTH_INTERACTING -> {
                binding.singleDayView.visibility = View.GONE
                // Keeping the week view visible during the interactive state; its alpha follows the drag.
                binding.weekView.visibility = View.VISIBLE
                binding.monthView.visibility = View.VISIBLE
                binding.twoToFourDayView.visibility = View.GONE
                binding.dragHandle.visibility = View.VISIBLE
                binding.pickerHeaderView.visibility = View.VISIBLE
                binding.pickerHeaderView.weekHeaderView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Counts the week rows spanned from the first to the last day of the date's month, via
     * RangeCalculator.
     */
    private fun getNumberOfWeeksInMonth(date: LocalDate): Int {
        val start = date.dayOfMonth().withMinimumValue()
        val end = date.dayOfMonth().withMaximumValue()
        return rangeCalculator!!.weeksSpanned(start, end)
    }

    private fun getWeekOfMonth(date: LocalDate): Int {
        // Takes the count from the 1st of the month up to the date and subtracts one, giving a
        // zero-based row index: a count of 1 gives 0.
        return rangeCalculator!!.weeksSpanned(date.dayOfMonth().withMinimumValue(), date) - 1
    }

    private fun setMonthLabel(date: LocalDate) {
        val dateString = monthFormat.format(date.toDate())
        // Passes whether the picker is out of single-day mode, along with the formatted month.
        binding.pickerHeaderView.setMonthLabel(!isSingleDay, dateString)
    }

    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor(theme[ThemeColor.PICKER_BGD].toInt())
    }

    /**
     * SINGLE_DAY, SHORT and WEEK are fixed layouts; WEEK_HANDLE and MONTH are the two snap ends of
     * the draggable picker, and MONTH_INTERACTING is any height between them.
     */
    enum class Mode {
        SINGLE_DAY, SHORT, WEEK, WEEK_HANDLE, MONTH, MONTH_INTERACTING
    }

    /**
     * Used both to decide interception and to handle the captured gesture: scrolls drag the
     * height, and flings choose a snap end.
     */
    inner class DetermineInterceptListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            flingPicker(velocityY)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return isValidScroll(distanceX, distanceY)
        }
    }

    /**
     * Runs after the property initializers above, so the binding and dimension fields already
     * exist; the detector is created last.
     */
    init {
        handleAttributeSet(attrs)
        val gestureDetectorListener: GestureDetector.OnGestureListener = DetermineInterceptListener()
        interceptDetector = GestureDetectorCompat(context, gestureDetectorListener)
    }
}
