/*
 * Prompt kinds that getPromptForState maps each guide check-in verification state onto.
 */
package com.sydato.android.rest.model

enum class AttendanceVerificationPrompt {
    NONE,
    VERIFY_ANYWAY,
    DELETE_RECORD
}
