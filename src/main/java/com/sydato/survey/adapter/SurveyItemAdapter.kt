/*
 * Shows an optional translated description followed by a list of questions in a RecyclerView.
 * Delegates registered at construction map each item class to a card view class and a layout. When
 * the description's default-locale text is non-empty it goes in first, at position 0, so counts
 * must allow for that extra row. On bind, every card gets the shared listener, its item's uuid as
 * a tag, the shared viewModels map and the current enabled flag, and photo and video cards also
 * get upload callbacks. For diffing, items are matched by uuid alone.
 */
package com.sydato.survey.adapter

import androidx.recyclerview.widget.RecyclerView

import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.models.TranslatableField
import com.sydato.survey.R
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.model.Description
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.model.question.VideoQuestion
import com.sydato.survey.view.DescriptionView
import com.sydato.survey.view.SurveyItemView
import com.sydato.survey.view.card.DateQuestionCard
import com.sydato.survey.view.card.DropdownQuestionCard
import com.sydato.survey.view.card.EmailQuestionCard
import com.sydato.survey.view.card.FreeResponseQuestionCard
import com.sydato.survey.view.card.GridQuestionCard
import com.sydato.survey.view.card.MultipleSelectionQuestionCard
import com.sydato.survey.view.card.PhotoQuestionCard
import com.sydato.survey.view.card.SingleSelectionQuestionCard
import com.sydato.survey.view.card.SlidingScaleQuestionCard
import com.sydato.survey.view.card.TimeQuestionCard
import com.sydato.survey.view.card.VideoQuestionCard

/**
 * RecyclerView adapter for Questions.
 */
class SurveyItemAdapter(
        var description: TranslatableField?,
        var questions: List<Question>,
        var viewModels: MutableMap<String, SurveyItemViewModel>,
        var enabled: Boolean,
        private val questionInteractionListener: QuestionInteractionListener,
        val onPhotoUploadClicked: (PhotoQuestionCard) -> Unit,
        val onVideoUploadClicked: (VideoQuestionCard) -> Unit)
    : DelegateAdapter<SurveyItem>(), BindableAdapter.DiffDelegate<SurveyItem> {

    private var recyclerView: RecyclerView? = null

    /**
     * Each delegate links one item class to a card class and a layout. The single- and
     * multiple-selection list questions are nested types with separate cards and layouts.
     */
    init {
        registerDelegate(QuestionDelegate(Description::class.java, DescriptionView::class.java, R.layout.description_item))
        registerDelegate(QuestionDelegate(SlidingScaleQuestion::class.java, SlidingScaleQuestionCard::class.java, R.layout.sliding_scale_item))
        registerDelegate(QuestionDelegate(FreeResponseQuestion::class.java, FreeResponseQuestionCard::class.java, R.layout.free_response_item))
        registerDelegate(QuestionDelegate(MultipleChoiceListQuestion.SingleSelectionQuestion::class.java, SingleSelectionQuestionCard::class.java, R.layout.multiple_choice_list_single_item))
        registerDelegate(QuestionDelegate(MultipleChoiceListQuestion.MultipleSelectionQuestion::class.java, MultipleSelectionQuestionCard::class.java, R.layout.multiple_choice_list_multiple_item))
        registerDelegate(QuestionDelegate(MultipleChoiceDropdownQuestion::class.java, DropdownQuestionCard::class.java, R.layout.multiple_choice_dropdown_item))
        registerDelegate(QuestionDelegate(GridQuestion::class.java, GridQuestionCard::class.java, R.layout.grid_item))
        registerDelegate(QuestionDelegate(EmailQuestion::class.java, EmailQuestionCard::class.java, R.layout.question_card_email_item))
        registerDelegate(QuestionDelegate(DateQuestion::class.java, DateQuestionCard::class.java, R.layout.question_card_date_item))
        registerDelegate(QuestionDelegate(TimeQuestion::class.java, TimeQuestionCard::class.java, R.layout.question_card_time_item))
        registerDelegate(QuestionDelegate(PhotoQuestion::class.java, PhotoQuestionCard::class.java, R.layout.question_card_photo_item))
        registerDelegate(QuestionDelegate(VideoQuestion::class.java, VideoQuestionCard::class.java, R.layout.question_card_video_item))
        // The adapter itself supplies the item comparisons used for diffing, through
        // areItemsTheSame and areContentsTheSame below.
        setDiffDelegate(this)

        // A null description and one whose default-locale text is empty both give true for
        // isNullOrEmpty, so neither adds a description row.
        if (!description?.withDefaultLocale.isNullOrEmpty()) {
            // The `!!` cannot throw here, because the check above only passes when description is
            // non-null.
            addItem(Description(description!!))
        }

        // Questions are added after the description, so with a description the first question sits
        // at position 1.
        addItems(questions)
    }

    fun getQuestionCount(): Int {
        // Reads the current value of description, not the one used in init. With a description and
        // 5 questions, dataSet holds 6 items and this returns 5.
        return when (description?.withDefaultLocale.isNullOrEmpty()) {
            false -> dataSet.size - 1
            true -> dataSet.size
        }
    }

    /**
     * Removes the given items, which stand one after another from position start.
     */
    fun removeContiguousItems(start: Int, items: List<SurveyItem>) {
        // Only the size of items is used, not its contents. Clearing the subList view removes that
        // range from dataSet, and a range past the end throws IndexOutOfBoundsException.
        dataSet.subList(start, start + items.size).clear()
        // Called after the list changes, so the RecyclerView is told about the same range that was
        // removed.
        notifyItemRangeRemoved(start, items.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun areItemsTheSame(oldItem: SurveyItem, newItem: SurveyItem): Boolean {
        // Two items count as the same entry when their uuids match.
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: SurveyItem, newItem: SurveyItem): Boolean {
        // Contents are also compared only by uuid. An item that keeps its uuid but changes its
        // data is reported as unchanged, so the diff does not rebind it.
        return oldItem.uuid == newItem.uuid
    }

    /**
     * An inner class, so binding can reach the adapter's listener, viewModels, enabled flag,
     * callbacks and dataSet. The type bounds make each card view type match its item type.
     */
    private inner class QuestionDelegate<SI : SurveyItem, SIV : SurveyItemView<SI>>(
            surveyItemClass: Class<SI>,
            surveyItemViewClass: Class<SIV>,
            layoutRes: Int) : Delegate<SI, SIV>(surveyItemClass, surveyItemViewClass, layoutRes) {

        override fun onBindViewHolder(holder: BindableViewHolder<SI, SIV>?, surveyItem: SI, position: Int, count: Int) {
            // The `!!` throws if the holder is null.
            holder!!.getItemView().setListeners(questionInteractionListener)

            // The tag is the uuid of the item at this position in dataSet.
            holder.getItemView().setTag(dataSet.get(position).uuid)

            // Every card gets the same mutable map, keyed by string, so all cards share this
            // state.
            holder.getItemView().setViewModel(viewModels)
            // enabled is read at bind time, so changing it only affects cards bound afterwards.
            holder.getItemView().setEnabled(enabled)

            // Only photo and video cards take upload callbacks; other card types skip both checks.
            if (holder.getItemView() is PhotoQuestionCard) {
                (holder.getItemView() as PhotoQuestionCard).onPhotoUploadClicked = onPhotoUploadClicked
            }

            if (holder.getItemView() is VideoQuestionCard) {
                (holder.getItemView() as VideoQuestionCard).onVideoUploadClicked = onVideoUploadClicked
            }

            // The base binding runs last, after the listener, tag, view models, enabled state and
            // callbacks are all set.
            super.onBindViewHolder(holder, surveyItem, position, count)
        }
    }
}
