/*
 * A survey card that takes a time answer from hour and minute dropdowns, plus an AM/PM dropdown
 * and a time-zone dropdown when the question asks for them. bindObject reads the question's format
 * and time-zone flag, hides the spinners that are not needed, builds one DropdownTimeAdapter per
 * spinner, and then parses any stored answer back into the selection fields and the spinners. Each
 * dropdown pick arrives in onItemClick, which updates its selection field, reapplies every
 * selection and calls checkUserAnswer to report a full answer, a cleared state or the in-progress
 * marker. The four selection fields are the state shared by parsing, display and reporting.
 */
package com.sydato.survey.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.survey.R
import com.sydato.survey.adapter.DropdownTimeAdapter
import com.sydato.survey.databinding.QuestionCardTimeBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.validator.TimeValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import java.util.TimeZone

class TimeQuestionCard(context: Context, attrs: AttributeSet) :
    SurveyItemView<TimeQuestion>(context, attrs), DropdownTimeAdapter.SpinnerItemClickListener {

    /**
     * Inflating with this card as the root attaches the layout to the card itself.
     */
    private val binding: QuestionCardTimeBinding = QuestionCardTimeBinding.inflate(LayoutInflater.from(context), this)

    private var adapterHour: DropdownTimeAdapter? = null
    private var adapterMin: DropdownTimeAdapter? = null
    private var adapterTZ: DropdownTimeAdapter? = null
    private var adapterTF: DropdownTimeAdapter? = null

    /**
     * Both flags start true and are overwritten in setTimeView; if timeFormat matches neither
     * known type, isTwelveHourTF keeps its current value.
     */
    private var isTwelveHourTF = true
    private var isAllowTZ = true

    /**
     * NOT_SELECTED marks an hour or minute with no pick, and an empty selectedTF or selectedTZ
     * counts as no pick.
     */
    private var selectedTimeHour = NOT_SELECTED
    private var selectedTimeMin = NOT_SELECTED
    private var selectedTF = ""
    private var selectedTZ = ""

    /**
     * A time-zone or AM/PM pick counts as present whenever that dropdown is disabled, so a
     * complete answer needs only the hour, the minute and each enabled extra.
     */
    private fun checkUserAnswer() {

        val hasTZSelection = !(isAllowTZ && selectedTZ.isEmpty())
        val hasTFSelection = !(isTwelveHourTF && selectedTF.isEmpty())
        val hasTimeSelection = selectedTimeHour != NOT_SELECTED && selectedTimeMin != NOT_SELECTED
        val isAllEmpty = selectedTimeHour == NOT_SELECTED && selectedTimeMin == NOT_SELECTED &&
            !hasTZSelection && !hasTFSelection

        // For example, 9 h and 5 min in 12-hour mode with PM and time zone UTC gives "09:05 PM
        // UTC", while 24-hour mode without a time zone gives "14:30" for 14 and 30.
        if (hasTimeSelection && hasTZSelection && hasTFSelection) {
            val hourStr = String.format("%02d", selectedTimeHour)
            val minStr = String.format("%02d", selectedTimeMin)
            val selectedTime = "$hourStr:$minStr"
            var answerString = "$selectedTime"
            if (isTwelveHourTF) {
                answerString += " $selectedTF"
            }
            if (isAllowTZ) {
                answerString += " $selectedTZ"
            }
            onQuestionInteraction(answerString)
        } else if (isAllEmpty) {
            onQuestionCleared()
        } else {
            onQuestionInteraction(ANSWER_IN_PROGRESS)
        }
    }

    private fun getTimeFormatList(): ArrayList<String> {
        val timeFormatList: ArrayList<String> = ArrayList()
        timeFormatList.add("AM")
        timeFormatList.add("PM")
        return timeFormatList
    }

    private fun getTimeHourList(): ArrayList<String> {
        val timeHourList: ArrayList<String> = ArrayList()
        // The 12-hour list runs 00 to 11, not 01 to 12, so each hour's list index equals its
        // value, which selectTime relies on when it adds one.
        val range = if (isTwelveHourTF)12 else 24
        for (hour in 0 until range) {
            val hourStr = String.format("%02d", hour)
            timeHourList.add(hourStr)
        }
        return timeHourList
    }

    private fun getTimeMinList(): ArrayList<String> {
        val timeMinList: ArrayList<String> = ArrayList()
        for (minute in 0 until 60) {
            val minStr = String.format("%02d", minute)
            timeMinList.add(minStr)
        }
        return timeMinList
    }

    /**
     * The device's default zone is placed first, and the contains check keeps it from appearing a
     * second time among the available IDs.
     */
    private fun getTimeZoneList(): ArrayList<String> {
        val timeZoneList: ArrayList<String> = ArrayList()
        timeZoneList.add(TimeZone.getDefault().getID())
        val timeZoneIds = TimeZone.getAvailableIDs()
        for (timeZoneId in timeZoneIds) {
            if (!timeZoneList.contains(timeZoneId)) {
                timeZoneList.add(timeZoneId)
            }
        }
        return timeZoneList
    }

    /**
     * Spinner positions are one higher than list indexes, matching the position - 1 in
     * onItemClick; if a stored value is not in its list, indexOf returns -1 and position 0 is
     * selected.
     */
    private fun selectTime() {
        if (selectedTF.isNotEmpty()) {
            binding.dropdownSpinnerTF.setSelection(getTimeFormatList().indexOf(selectedTF) + 1)
        }
        if (selectedTZ.isNotEmpty()) {
            binding.dropdownSpinnerTZ.setSelection(getTimeZoneList().indexOf(selectedTZ) + 1)
        }
        if (selectedTimeHour != NOT_SELECTED) {
            binding.dropdownSpinnerHour.setSelection(selectedTimeHour + 1)
        }
        if (selectedTimeMin != NOT_SELECTED) {
            binding.dropdownSpinnerMin.setSelection(selectedTimeMin + 1)
        }
    }

    /**
     * Passing this card as the listener routes every pick to onItemClick, tagged with the
     * spinner's type constant.
     */
    private fun setAdapterHour() {
        adapterHour = DropdownTimeAdapter(context, getTimeHourList(), TYPE_TIME_HOUR, this)
        binding.dropdownSpinnerHour?.adapter = adapterHour
    }

    private fun setAdapterMin() {
        adapterMin = DropdownTimeAdapter(context, getTimeMinList(), TYPE_TIME_MIN, this)
        binding.dropdownSpinnerMin?.adapter = adapterMin
    }

    private fun setAdapterTF() {
        adapterTF = DropdownTimeAdapter(context, getTimeFormatList(), TYPE_TIME_FORMAT, this)
        binding.dropdownSpinnerTF?.adapter = adapterTF
    }

    private fun setAdapterTZ() {
        adapterTZ = DropdownTimeAdapter(context, getTimeZoneList(), TYPE_TIME_ZONE, this)
        binding.dropdownSpinnerTZ?.adapter = adapterTZ
    }

    /**
     * This must run before setUserAnswer, because the parser's offsets depend on isTwelveHourTF
     * and isAllowTZ; adapters are built for all four spinners, even hidden ones.
     */
    private fun setTimeView(question: TimeQuestion) {
        if (question.timeFormat == TimeQuestion.TimeFormat.TWELVE_HOUR.type) {
            isTwelveHourTF = true
        } else if (question.timeFormat == TimeQuestion.TimeFormat.TWENTY_FOUR_HOUR.type) {
            isTwelveHourTF = false
        }

        isAllowTZ = question.allowTimezone
        if (!isTwelveHourTF) {
            binding.dropdownSpinnerTF.visibility = GONE
        }
        if (!isAllowTZ) {
            binding.dropdownSpinnerTZ.visibility = GONE
        }
        setAdapterHour()
        setAdapterMin()
        setAdapterTF()
        setAdapterTZ()
    }

    /**
     * The stored answer is read at fixed offsets matching checkUserAnswer's format: "09:05 PM UTC"
     * gives hour 9 from 0..2, minute 5 from 3..5, "PM" from 6..8 and "UTC" from 9 to the end; in
     * 24-hour mode the zone starts at 6.
     */
    private fun setUserAnswer() {
        val dateStr = viewModel!!.answer!!.answer
        // The in-progress marker carries no time to parse, so the selections stay as they are.
        if (dateStr != ANSWER_IN_PROGRESS) {
            // Get time data from User then select them
            var index = 0
            selectedTimeHour = dateStr.substring(index, 2).toInt()
            index += 3
            selectedTimeMin = dateStr.substring(index, index + 2).toInt()
            if (isTwelveHourTF) {
                index += 3
                selectedTF = dateStr.substring(index, index + 2)
                if (isAllowTZ) {
                    index += 3
                    selectedTZ = dateStr.substring(index, dateStr.length)
                }
            } else {
                if (isAllowTZ) {
                    index += 3
                    selectedTZ = dateStr.substring(index, dateStr.length)
                }
            }
            selectTime()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each spinner gets its own card_bgd drawable, given a 3 dp keyline stroke and a
        // transparent fill.
        val timeHourSpinnerBGD = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        val timeMinSpinnerBGD = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        val timeZoneSpinnerBGD = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        val timeFormatSpinnerBGD = context.getDrawable(R.drawable.card_bgd) as GradientDrawable

        val px = DimensionUtil.dpToPx(context, 3f)
        timeHourSpinnerBGD.setStroke(px, AppThemeUtil.getColor(context, R.color.card_keyline))
        timeHourSpinnerBGD.setColor(Color.TRANSPARENT)
        timeMinSpinnerBGD.setStroke(px, AppThemeUtil.getColor(context, R.color.card_keyline))
        timeMinSpinnerBGD.setColor(Color.TRANSPARENT)
        timeZoneSpinnerBGD.setStroke(px, AppThemeUtil.getColor(context, R.color.card_keyline))
        timeZoneSpinnerBGD.setColor(Color.TRANSPARENT)
        timeFormatSpinnerBGD.setStroke(px, AppThemeUtil.getColor(context, R.color.card_keyline))
        timeFormatSpinnerBGD.setColor(Color.TRANSPARENT)

        binding.dropdownSpinnerHour.background = timeHourSpinnerBGD
        binding.dropdownSpinnerMin.background = timeMinSpinnerBGD
        binding.dropdownSpinnerTZ.background = timeZoneSpinnerBGD
        binding.dropdownSpinnerTF.background = timeFormatSpinnerBGD
    }

    /**
     * Positions are shifted down by one to index the lists, so position 0 would index -1 and fail.
     */
    override fun onItemClick(position: Int, type: Int) {
        when (type) {
            TYPE_TIME_HOUR -> {
                selectedTimeHour = getTimeHourList()[position - 1].toInt()
                binding.dropdownSpinnerHour?.onDetachedFromWindow()
            }

            TYPE_TIME_MIN -> {
                selectedTimeMin = getTimeMinList()[position - 1].toInt()
                binding.dropdownSpinnerMin?.onDetachedFromWindow()
            }

            TYPE_TIME_FORMAT -> {
                selectedTF = getTimeFormatList()[position - 1]
                binding.dropdownSpinnerTF?.onDetachedFromWindow()
            }

            TYPE_TIME_ZONE -> {
                selectedTZ = getTimeZoneList()[position - 1]
                binding.dropdownSpinnerTZ?.onDetachedFromWindow()
            }

            else -> {}
        }

        // All four selections are reapplied to the spinners before the answer state is reported.
        selectTime()
        checkUserAnswer()
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)

        // The view model's validator is replaced with a TimeValidator once the view model has been
        // set by the superclass.
        viewModel.validator = TimeValidator()
    }

    /**
     * The order is fixed: the layout flags and adapters first, then the restored answer, then
     * disabling every spinner when the answer key is being viewed.
     */
    override fun bindObject(question: TimeQuestion) {
        super.bindObject(question)
        setTimeView(question)

        if (viewModel!!.isAnswered) {
            setUserAnswer()
        }

        if (viewModel!!.isViewingAnswersKey) {
            isEnabled = false
            binding.dropdownSpinnerHour.isEnabled = false
            binding.dropdownSpinnerMin.isEnabled = false
            binding.dropdownSpinnerTF.isEnabled = false
            binding.dropdownSpinnerTZ.isEnabled = false
        }

        if (viewModel!!.isAnswered) {
        }
    }

    companion object {
        /**
         * ANSWER_IN_PROGRESS is reported for partial picks, and setUserAnswer skips parsing when
         * it is the stored answer; the TYPE constants tag which spinner a pick came from.
         */
        const val ANSWER_IN_PROGRESS: String = "inprogress"

        const val NOT_SELECTED = -1
        const val TYPE_TIME_HOUR = 1
        const val TYPE_TIME_MIN = 2
        const val TYPE_TIME_FORMAT = 3
        const val TYPE_TIME_ZONE = 4
    }
}
