/*
 * Checks the validators that decide whether an answer counts: the simple ones on their own, the
 * multiple-selection rule built from a parsed question, and a grid whose rule reads the answers of
 * its sub-questions through view models. Questions are parsed with the same deserializer the app
 * registers for Question, so each one comes out as the subtype its JSON fields choose.
 */
package com.sydato.survey

import com.google.gson.GsonBuilder
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.SurveyQuestionDeserializer
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.DateValidator
import com.sydato.survey.validator.EmailValidator
import com.sydato.survey.validator.PhotoValidator
import com.sydato.survey.validator.TimeValidator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules that decide whether a question counts as answered (and so whether a survey can be
 * sent), each refusing what it checks, with questions read as the app reads the server's.
 */
class SurveyValidatorsTest {

    /**
     * The adapter is registered for Question itself, so fromJson on Question yields a concrete
     * subtype; the casts to MultipleSelectionQuestion and GridQuestion depend on this.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Question::class.java, SurveyQuestionDeserializer()).create()

    private fun question(json: String) = gson.fromJson(json, Question::class.java)

    @Test
    fun eachValidatorRefusesWhatItChecks() {
        val email = EmailValidator()
        // No answer at all is refused.
        assertFalse(email.validateAnswer(null))
        assertFalse(email.validateAnswer(UserAnswer("q7", "email", "ada@example")))
        assertFalse(email.validateAnswer(UserAnswer("q7", "email", "ada example.com")))
        // A partial address passes the in-progress check, though the full check would refuse it.
        assertTrue(email.validateInprogressAnswer(UserAnswer("q7", "email", "ada@")))
        assertTrue(email.validateAnswer(UserAnswer("q7", "email", "ada@example.com")))

        assertFalse(PhotoValidator().validateAnswer(UserAnswer("q10", "photo", "")))
        // The literal inprogress is not a finished date.
        assertFalse(DateValidator().validateAnswer(UserAnswer("q8", "date", "inprogress")))
        // The same literal counts as an answer in progress for a time question.
        assertTrue(TimeValidator().validateInprogressAnswer(UserAnswer("q9", "time", "inprogress")))

        // At least two of the tracks: one is not enough, and stays in progress.
        val tracks = question("""{"id": 4, "rank": 4, "uuid": "q4", "question_type": "multiple-choice", "text": {},
            "requires_answer": true, "point_value": 0, "display_type": "list-display", "selection_type": "multiple-answer",
            "choices": [], "num_required_answers": 2, "require_exact_number_of_answers": false}""")
        // An empty map is passed because no view models are needed for a list question.
        val multiple = (tracks as MultipleChoiceListQuestion.MultipleSelectionQuestion).getValidator(emptyMap())
        // num_required_answers 2 with no exact count required: one choice is refused but still
        // counts as in progress, and two choices pass.
        assertFalse(multiple.validateAnswer(UserAnswer("q4", "multiple-choice", listOf(41))))
        assertTrue(multiple.validateInprogressAnswer(UserAnswer("q4", "multiple-choice", listOf(41))))
        assertTrue(multiple.validateAnswer(UserAnswer("q4", "multiple-choice", listOf(41, 42))))

        // A grid is answered once each of its questions is.
        val grid = question("""{"id": 6, "rank": 6, "uuid": "q6", "question_type": "grid", "text": {}, "requires_answer": true,
            "point_value": 0, "questions": [
            {"id": 61, "rank": 61, "uuid": "q61", "question_type": "multiple-choice", "text": {}, "requires_answer": false, "point_value": 0,
             "display_type": "list-display", "selection_type": "single-answer", "choices": [], "num_required_answers": 0, "require_exact_number_of_answers": false},
            {"id": 62, "rank": 62, "uuid": "q62", "question_type": "multiple-choice", "text": {}, "requires_answer": false, "point_value": 0,
             "display_type": "list-display", "selection_type": "single-answer", "choices": [], "num_required_answers": 0, "require_exact_number_of_answers": false}]}""") as GridQuestion
        // One view model per sub-question, keyed by uuid; the grid's validator gets this map, so
        // answers set later on these same objects are what it checks.
        val viewModels = grid.questions.associate { it.uuid to SurveyItemViewModel(it, null, null) }
        val gridViewModel = SurveyItemViewModel(grid, null, null).apply { validator = grid.getValidator(viewModels) }
        viewModels.getValue("q61").answer = UserAnswer("q61", "grid", 611)
        // Only q61 is answered, so the grid is not yet complete.
        assertFalse(gridViewModel.fulfillsRequirements())
        viewModels.getValue("q62").answer = UserAnswer("q62", "grid", 622)
        assertTrue(gridViewModel.fulfillsRequirements())
    }
}
