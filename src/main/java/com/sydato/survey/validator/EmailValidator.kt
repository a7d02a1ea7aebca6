/*
 * Accepts an answer only when the base check passes and its text is a well-formed email. Any text
 * that is not yet valid counts as in progress.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer
import java.util.regex.Pattern

class EmailValidator : SurveyAnswerValidator() {
    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return super.validateAnswer(answer) && validateEmail(answer!!.answer)
    }

    override fun validateInprogressAnswer(answer: UserAnswer?): Boolean {
        var inProgress = super.validateInprogressAnswer(answer)
        if (!inProgress && answer != null) {
            // An answer counts as in progress while the entered email is not valid.
            inProgress = !validateEmail(answer.answer)
        }
        return inProgress
    }

    private fun validateEmail(email: String?): Boolean {
        var valid = false

        // Null checks and quick check on props
        if (!(email == null || email.length == 0 || !email.contains("@"))) {
            val localPart = email.substring(0, email.indexOf("@"))
            val hostName = email.substring(email.indexOf("@") + 1)

            // The host must be one or more dot-ended labels, followed by a final label of 2 to 63
            // characters that does not end in a hyphen.
            val ipDomainPattern = Pattern.compile("((?:[A-Z0-9](?:[A-Z0-9-]{0,61}[A-Z0-9])?\\.)+)(?:[A-Z0-9-]{2,63}(?<!-))\\Z", Pattern.CASE_INSENSITIVE)
            val localPartPattern = Pattern.compile("^[-!#\$%&'*+/=?^_`{}|~0-9A-Z]+(\\.[-!#\$%&'*+/=?^_`{}|~0-9A-Z]+)*$|^\"([\\001-\\010\\013\\014\\016-\\037!#-\\\\[\\\\]-\\0177])*\"$", Pattern.CASE_INSENSITIVE)

            val matcher = localPartPattern.matcher(localPart)
            // The host is checked only after the local part matches.
            if (matcher.matches()) {
                val matcherIP = ipDomainPattern.matcher(hostName)
                valid = matcherIP.matches()
            }
        }

        return valid
    }
}
