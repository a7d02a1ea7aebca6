/*
 * One callback, with no arguments, for the footer's submit button.
 */
package com.sydato.survey.view

/**
 * Told when the footer's submit button is tapped.
 */
interface ProgressFooterInteractionListener {
    fun onSubmitButtonClicked()
}
