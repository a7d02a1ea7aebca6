/*
 * Holds the current screen state of a survey and notifies one listener when it changes. The
 * shouldShow methods map each state to the parts of the UI to display. While state is null, every
 * check returns false.
 */
package com.sydato.survey.view

class SurveyViewState {
    private var stateChangedListener: ViewStateChangedListener? = null
    /**
     * Notifies only on an actual change. Enum constants are singletons, so the identity comparison
     * acts as equality, and setting the same state again stays silent.
     */
    var state: ViewStateEnum? = null
        set(value) {
            if (value !== field) {
                field = value
                stateChangedListener?.onViewStateChanged()
            }
        }

    /**
     * Forces a notification without changing the state.
     */
    fun refresh() {
        stateChangedListener?.onViewStateChanged()
    }

    fun setListener(listener: ViewStateChangedListener) {
        this.stateChangedListener = listener
    }

    fun shouldShowDisabledCard(): Boolean {
        return state === ViewStateEnum.SUBMISSIONS_DISABLED
    }

    /**
     * Question cards and the footer are shown for the same three states.
     */
    fun shouldShowQuestionCards(): Boolean {
        return (state === ViewStateEnum.IN_PROGRESS || state === ViewStateEnum.VIEWING_ANSWERS
                || state === ViewStateEnum.VIEWING_CORRECT_ANSWERS)
    }

    fun shouldShowSubmittedCard(): Boolean {
        return state === ViewStateEnum.SUBMITTED
    }

    fun shouldShowLoadingOverlay(): Boolean {
        return state === ViewStateEnum.LOADING
    }

    fun shouldShowFooter(): Boolean {
        return (state === ViewStateEnum.IN_PROGRESS || state === ViewStateEnum.VIEWING_ANSWERS
                || state === ViewStateEnum.VIEWING_CORRECT_ANSWERS)
    }

    fun shouldShowLoginEmptyState(): Boolean {
        return state === ViewStateEnum.UNAUTHORIZED
    }

    fun shouldShowOutdatedDialog(): Boolean {
        return state === ViewStateEnum.OUTDATED
    }

    fun shouldShowUnknownErrorState(): Boolean {
        return state === ViewStateEnum.UNKNOWN_ERROR
    }

    /**
     * Each constant carries an int code alongside its name.
     */
    enum class ViewStateEnum(val state: Int) {
        LOADING(0), IN_PROGRESS(1), VIEWING_ANSWERS(2), SUBMITTED(3), UNAUTHORIZED(4), OUTDATED(
            5
        ),
        SUBMISSIONS_DISABLED(6), VIEWING_CORRECT_ANSWERS(7), UNKNOWN_ERROR(8);

    }

    interface ViewStateChangedListener {
        fun onViewStateChanged()
    }
}
