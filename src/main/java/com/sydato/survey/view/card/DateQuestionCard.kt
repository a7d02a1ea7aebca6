/*
 * A survey card that collects a date answer through month, day and year spinners or through a date
 * picker opened from a calendar icon. Both input paths write the shared fields selectedMonth,
 * selectedDay and selectedYear, where zero means "not chosen". selectDate then moves the spinners
 * to match those fields, and checkUserAnswer reports either a formatted date, an in-progress
 * marker or a cleared state. bindObject must run setDateView before setUserAnswer, because the
 * date pattern used to parse a saved answer depends on the questionType that setDateView sets.
 */
package com.sydato.survey.view.card

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.survey.R
import com.sydato.survey.adapter.DropdownDateAdapter
import com.sydato.survey.databinding.QuestionCardDateBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.DateQuestion.DateFormat
import com.sydato.survey.validator.DateValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.ui.component.CompatDatePickerDialog
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import java.text.Format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class DateQuestionCard(context: Context, attrs: AttributeSet) :
    SurveyItemView<DateQuestion>(context, attrs),
    DropdownDateAdapter.SpinnerItemClickListener
{

    // The TYPE_DATE values are passed to each adapter and come back in onItemClick, which tells
    // the card which spinner was picked. NOT_SELECTED works as a marker because valid months, days
    // and years are never zero.
    companion object {
        const val TYPE_DATE_MONTH = 1
        const val TYPE_DATE_DAY = 2
        const val TYPE_DATE_YEAR = 3
        const val NOT_SELECTED = 0
        const val ANSWER_IN_PROGRESS = "inprogress"
    }

    private val binding: QuestionCardDateBinding = QuestionCardDateBinding.inflate(LayoutInflater.from(context), this)

    private var selectedDay = 0
    private var selectedMonth = 0
    private var selectedYear = 0
    private var questionType = DateFormat.MONTH_DAY_YEAR.type

    private lateinit var adapterMonth: DropdownDateAdapter
    private lateinit var adapterDay: DropdownDateAdapter
    private lateinit var adapterYear: DropdownDateAdapter

    private lateinit var onDateSetListener: DatePickerDialog.OnDateSetListener

    init {
        // DatePickerDialog gives a zero-based month, so one is added to match the card's one-based
        // selectedMonth.
        onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            selectedMonth = (monthOfYear + 1)
            selectedDay = dayOfMonth
            selectedYear = year
            selectDate()
            checkUserAnswer()
        }
    }

    // Reports a date string only when all three parts are set, clears the answer when none are
    // set, and otherwise sends ANSWER_IN_PROGRESS. For example, month 3, day 7 and year 2021 in
    // month-day-year format give "03/07/2021".
    private fun checkUserAnswer() {
        if (selectedMonth != NOT_SELECTED && selectedDay != NOT_SELECTED && selectedYear != NOT_SELECTED) {
            val calendar = Calendar.getInstance()
            calendar.set(selectedYear, selectedMonth-1, selectedDay)

            val sdf = when (questionType) {
                DateFormat.MONTH_DAY_YEAR.type -> SimpleDateFormat("MM/dd/yyyy")
                DateFormat.DAY_MONTH_YEAR.type -> SimpleDateFormat("dd/MM/yyyy")
                else -> SimpleDateFormat("yyyy/MM/dd")
            }
            val answer = sdf.format(calendar.time)
            onQuestionInteraction(answer)
        }
        else if (selectedMonth == NOT_SELECTED && selectedDay == NOT_SELECTED && selectedYear == NOT_SELECTED) {
            onQuestionCleared()
        }
        else {
            onQuestionInteraction(ANSWER_IN_PROGRESS)
        }
    }

    // Returns the day labels "1" up to the last day of the given zero-based month, for example "1"
    // to "30" for month 3 (April).
    private fun getDaysForMonth(month: Int): ArrayList<String> {
        val mycal = Calendar.getInstance()
        val daysInMonth: MutableList<String> = ArrayList()
        // The day is set to 1 so the month cannot roll over; the year stays at today's value, so
        // the day count follows the current year (February gives 28 or 29).
        mycal[Calendar.DAY_OF_MONTH] = 1
        mycal[Calendar.MONTH] = month
        val daysInMonthCount = mycal.getActualMaximum(Calendar.DAY_OF_MONTH)

        // Adds each day of month separately.
        for (i in 0 until daysInMonthCount) {
            daysInMonth.add((i + 1).toString())
        }
        // The list was built as an ArrayList, so this cast succeeds.
        return daysInMonth as ArrayList<String>
    }

    // Builds twelve abbreviated month names in the default locale. The day is set to 1 first, so
    // setting a month that is shorter than today's date cannot roll over into the next month.
    private fun getMonthList(): ArrayList<String> {
        val dateFormat: Format = SimpleDateFormat("MMM")
        val monthsArrayList = ArrayList<String>()
        val monthCalendar = Calendar.getInstance()
        monthCalendar[Calendar.DAY_OF_MONTH] = 1
        for (i in 0..11) {
            monthCalendar[Calendar.MONTH] = i
            monthsArrayList.add(dateFormat.format(monthCalendar.timeInMillis))
        }
        return monthsArrayList
    }

    // Gives 201 entries, from 1900 to 2100.
    private fun getYearList(): ArrayList<String> {
        val yearsArrayList = ArrayList<String>()
        for (i in 1900..2100) {
            yearsArrayList.add(i.toString())
        }
        return yearsArrayList
    }

    // Spinner positions map to values by offset: the month position equals the one-based month,
    // the day position equals the day, and the year position is the year minus 1899 (2024 becomes
    // 125). Each pair of day and year spinners gets the same selection, so either one can be the
    // visible one.
    private fun selectDate() {
        if (selectedMonth != NOT_SELECTED) {
            binding.dropdownSpinnerMonth.setSelection(selectedMonth)
        }
        if (selectedDay != NOT_SELECTED) {
            binding.dropdownSpinnerDayType1.setSelection(selectedDay)
            binding.dropdownSpinnerDayType2.setSelection(selectedDay)
        }
        if (selectedYear != NOT_SELECTED) {
            binding.dropdownSpinnerYear1.setSelection(selectedYear - 1899)
            binding.dropdownSpinnerYear2.setSelection(selectedYear - 1899)
        }
    }

    private fun setAdapterDay(month: Int) {
        adapterDay = DropdownDateAdapter(context, getDaysForMonth(month), TYPE_DATE_DAY, this)
        binding.dropdownSpinnerDayType1.adapter = adapterDay
        binding.dropdownSpinnerDayType2.adapter = adapterDay
    }

    private fun setAdapterMonth() {
        adapterMonth = DropdownDateAdapter(context, getMonthList(), TYPE_DATE_MONTH, this)
        binding.dropdownSpinnerMonth.adapter = adapterMonth
    }

    private fun setAdapterYear() {
        adapterYear = DropdownDateAdapter(context, getYearList(), TYPE_DATE_YEAR, this)
        binding.dropdownSpinnerYear1.adapter = adapterYear
        binding.dropdownSpinnerYear2.adapter = adapterYear
    }

    // Shows one spinner from each day and year pair to match the question's date format. If the
    // format matches none of the three, the spinners keep their current visibility and
    // questionType keeps its last value.
    private fun setDateView(question: DateQuestion) {
        if (question.dateFormat == DateFormat.MONTH_DAY_YEAR.type) {
            binding.dropdownSpinnerDayType1.visibility = VISIBLE
            binding.dropdownSpinnerDayType2.visibility = GONE
            binding.dropdownSpinnerYear1.visibility = GONE
            binding.dropdownSpinnerYear2.visibility = VISIBLE
            questionType = DateFormat.MONTH_DAY_YEAR.type
        }
        else if (question.dateFormat == DateFormat.DAY_MONTH_YEAR.type) {
            binding.dropdownSpinnerDayType1.visibility = GONE
            binding.dropdownSpinnerDayType2.visibility = VISIBLE
            binding.dropdownSpinnerYear1.visibility = GONE
            binding.dropdownSpinnerYear2.visibility = VISIBLE
            questionType = DateFormat.DAY_MONTH_YEAR.type
        }
        else if (question.dateFormat == DateFormat.YEAR_MONTH_DAY.type) {
            binding.dropdownSpinnerDayType1.visibility = VISIBLE
            binding.dropdownSpinnerDayType2.visibility = GONE
            binding.dropdownSpinnerYear1.visibility = VISIBLE
            binding.dropdownSpinnerYear2.visibility = GONE
            questionType = DateFormat.YEAR_MONTH_DAY.type
        }

        binding.iconCalendar.setOnClickListener {
            // The picker opens on the current answer when all three parts are chosen, and on
            // today's date otherwise.
            if (selectedMonth != NOT_SELECTED && selectedDay != NOT_SELECTED && selectedYear != NOT_SELECTED) {
                val dpd = CompatDatePickerDialog(
                        context,
                        onDateSetListener,
                        selectedYear,
                        selectedMonth-1,
                        selectedDay
                )
                dpd.show()
            }
            else {
                val dpd = CompatDatePickerDialog(
                        context,
                        onDateSetListener,
                        Calendar.getInstance()[Calendar.YEAR],
                        Calendar.getInstance()[Calendar.MONTH],
                        Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                )
                dpd.show()
            }
        }
        setAdapterMonth()
        // Until a month is picked, the day spinner lists January's 31 days.
        setAdapterDay(0)
        setAdapterYear()
    }

    // Needs a non-null answer, which bindObject provides by calling this only when the question is
    // answered. The in-progress marker is skipped because it does not parse as a date.
    private fun setUserAnswer() {
        val answer = viewModel.answer!!.answer

        if (answer != ANSWER_IN_PROGRESS) {
            val sdf = when (questionType) {
                DateFormat.MONTH_DAY_YEAR.type -> SimpleDateFormat("MM/dd/yyyy")
                DateFormat.DAY_MONTH_YEAR.type -> SimpleDateFormat("dd/MM/yyyy")
                else -> SimpleDateFormat("yyyy/MM/dd")
            }

            val calendar = Calendar.getInstance()
            calendar.time = sdf.parse(answer)

            // Calendar months are zero-based, so one is added to match selectedMonth.
            selectedMonth = calendar[Calendar.MONTH] + 1
            selectedDay = calendar[Calendar.DAY_OF_MONTH]
            selectedYear = calendar[Calendar.YEAR]

            selectDate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each spinner gets its own drawable instance except the two year spinners, which share
        // bg4. Each background has a 3 dp keyline stroke and a transparent fill.
        val bg1 = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        val bg2 = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        val bg3 = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        val bg4 = context.getDrawable(R.drawable.card_bgd) as GradientDrawable

        val width = DimensionUtil.dpToPx(context, 3f)
        val strokeColor = AppThemeUtil.getColor(context, R.color.card_keyline)
        val fillColor = Color.TRANSPARENT
        bg1.setStroke(width, strokeColor)
        bg1.setColor(fillColor)
        bg2.setStroke(width, strokeColor)
        bg2.setColor(fillColor)
        bg3.setStroke(width, strokeColor)
        bg3.setColor(fillColor)
        bg4.setStroke(width, strokeColor)
        bg4.setColor(fillColor)

        binding.dropdownSpinnerMonth.background = bg1
        binding.dropdownSpinnerDayType1.background = bg2
        binding.dropdownSpinnerDayType2.background = bg3
        binding.dropdownSpinnerYear1.background = bg4
        binding.dropdownSpinnerYear2.background = bg4
    }

    // position follows the same offsets that selectDate uses: the month is the position, the day
    // is the position, and the year is 1899 plus the position.
    override fun onItemClick(position: Int, dateType: Int) {
        when (dateType) {
            TYPE_DATE_MONTH -> {
                // position - 1 turns the one-based month into the zero-based month that
                // getDaysForMonth expects.
                setAdapterDay(position - 1)
                binding.dropdownSpinnerMonth.onDetachedFromWindow()
                selectedMonth = position
                // Clamps the day to the new month's length, so day 31 becomes 30 when April
                // (position 4) is picked. An unset day of zero stays zero.
                selectedDay = minOf(selectedDay, getDaysForMonth(position - 1).size)
            }
            TYPE_DATE_DAY -> {
                binding.dropdownSpinnerDayType1.onDetachedFromWindow()
                binding.dropdownSpinnerDayType2.onDetachedFromWindow()
                selectedDay = position
            }
            TYPE_DATE_YEAR -> {
                binding.dropdownSpinnerYear1.onDetachedFromWindow()
                binding.dropdownSpinnerYear2.onDetachedFromWindow()
                selectedYear = 1899 + position
            }
        }
        selectDate()
        checkUserAnswer()
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        // The validator is set after super.setViewModel, which provides viewModel.
        viewModel.validator = DateValidator()
    }

    override fun bindObject(question: DateQuestion) {
        super.bindObject(question)
        // Must run before setUserAnswer, because it sets the questionType that decides the date
        // pattern used for parsing.
        setDateView(question)
        if (viewModel.isAnswered) {
            setUserAnswer()
        }

        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
        }

        if (!viewModel.isAnswered) {
            return
        }

        // For an answered question outside answer-key viewing, the answer key and the
        // correct-answer title are hidden.
        if (!viewModel.isViewingAnswersKey) {
            binding.answerKey.visibility = GONE
            binding.correctTitle.visibility = GONE
        }
    }
}
