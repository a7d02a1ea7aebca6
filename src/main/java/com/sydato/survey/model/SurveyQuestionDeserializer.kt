/*
 * Gson deserializer that chooses the concrete Question subclass from the question_type string and
 * asks the context to deserialize the same object as that class. Multiple choice takes two steps.
 * The JSON is first read as a plain MultipleChoiceQuestion to get its list and selection flags,
 * then deserialized again as the matching subtype. Any other type string throws a
 * RuntimeException, so every new enum value needs a branch here.
 */
package com.sydato.survey.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.model.question.MultipleChoiceListQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.model.question.VideoQuestion
import java.lang.reflect.Type

class SurveyQuestionDeserializer : JsonDeserializer<Question> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Question {
        // json and context are force-unwrapped, so a null argument throws. A missing question_type
        // field fails on this line too, because getAsJsonPrimitive yields null.
        val jsonObject = json!!.asJsonObject
        val type = jsonObject.getAsJsonPrimitive("question_type").asString
        return when {
            // Free Response
            type == Question.Type.FREE_RESPONSE.type -> {
                context!!.deserialize<FreeResponseQuestion>(jsonObject, FreeResponseQuestion::class.java)
            }

            // Sliding Scale
            type == Question.Type.SLIDER.type -> {
                context!!.deserialize<SlidingScaleQuestion>(jsonObject, SlidingScaleQuestion::class.java)
            }

            // Multiple Choice
            type == Question.Type.MULTIPLE_CHOICE.type -> {
                // Multiple choice has three concrete classes, chosen in the helper below from
                // flags in the JSON itself.
                getAsMultipleChoiceQuestionSubtype(context!!, jsonObject)
            }

            // Grid
            type == Question.Type.GRID.type -> {
                context!!.deserialize<GridQuestion>(jsonObject, GridQuestion::class.java)
            }

            // Email
            type == Question.Type.EMAIL.type -> {
                context!!.deserialize<EmailQuestion>(jsonObject, EmailQuestion::class.java)
            }

            // Time
            type == Question.Type.TIME.type -> {
                context!!.deserialize<TimeQuestion>(jsonObject, TimeQuestion::class.java)
            }

            // Date
            type == Question.Type.DATE.type -> {
                context!!.deserialize<DateQuestion>(jsonObject, DateQuestion::class.java)
            }

            // Photo
            type == Question.Type.PHOTO.type -> {
                context!!.deserialize<PhotoQuestion>(jsonObject, PhotoQuestion::class.java)
            }

            // Video
            type == Question.Type.VIDEO.type -> {
                context!!.deserialize<VideoQuestion>(jsonObject, VideoQuestion::class.java)
            }

            else -> throw RuntimeException("\"type\" does not match any value in Question's Type enum")
        }
    }

    private fun getAsMultipleChoiceQuestionSubtype(
        context: JsonDeserializationContext,
        jsonObject: JsonObject
    ): MultipleChoiceQuestion {
        // A fresh Gson has no custom adapters, so this probe reads the base fields without
        // re-entering this deserializer. The object is therefore parsed twice.
        val baseAnswer = Gson().fromJson(
            jsonObject,
            MultipleChoiceQuestion::class.java
        )
        return when {
            // Example: isListType true and isSingleSelection false gives
            // MultipleSelectionQuestion. Any object that is not list type becomes a dropdown
            // question, whatever its selection flag.
            baseAnswer.isListType -> {
                if (baseAnswer.isSingleSelection) {
                    context.deserialize<MultipleChoiceListQuestion.SingleSelectionQuestion>(jsonObject, MultipleChoiceListQuestion.SingleSelectionQuestion::class.java)
                } else {
                    context.deserialize<MultipleChoiceListQuestion.MultipleSelectionQuestion>(jsonObject, MultipleChoiceListQuestion.MultipleSelectionQuestion::class.java)
                }
            }

            else -> {
                // The target type is inferred from the helper's MultipleChoiceQuestion return
                // type.
                context.deserialize(jsonObject, MultipleChoiceDropdownQuestion::class.java)
            }
        }
    }
}
