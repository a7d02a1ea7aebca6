package com.sydato.survey.presenter

import com.sydato.survey.model.question.Question

class BranchHelper {
    companion object {
        /**
         * Mutates each question's number in place and returns the same list, so callers may ignore
         * the result. Suffixes run A..Z, then AA, AB; after AZ comes BA, after ZZ comes AAA.
         * Parent "3" gives 3A, 3B, and so on.
         */
        fun applyBranchedQuestionNumbers(branchedQuestions: List<Question>, parentQuestionNum: String): List<Question> {
            val templateChar = 'A'
            val questionNumGenerator = mutableListOf<Char>(templateChar)
            // For each question in the list, give it a question number based on the current number in the list and then iterate the list
            // When iterating iterate rightmost letter first in repeated sequence (ZZ -> AAA and not AAZ)
            for (question in branchedQuestions) {
                question.questionNumber = parentQuestionNum + questionNumGenerator.joinToString("")
                for (i in questionNumGenerator.size - 1 downTo 0) {
                    if (questionNumGenerator[i] != 'Z') {
                        questionNumGenerator[i]++
                        break
                    } else {
                        questionNumGenerator[i] = templateChar
                        // Reached only when every letter was Z and has been reset to A, so
                        // prepending one A grows the suffix by one letter.
                        if (i == 0 && questionNumGenerator.size > 0) {
                            questionNumGenerator.add(0, templateChar)
                            break
                        }
                    }
                }
            }
            return branchedQuestions
        }
    }
}
