/*
 * A survey item that holds only translatable text and an empty UUID.
 */
package com.sydato.survey.model

import com.sydato.models.TranslatableField

class Description(val text: TranslatableField) : SurveyItem() {
    override fun getUUID(): String = ""
}
