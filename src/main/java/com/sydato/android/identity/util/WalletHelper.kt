/*
 * Builds a "savetowallet" JWT-style JSON body that describes one generic pass from a
 * GuidebookIdPayloadResponse. The guide name becomes the card title, the display name becomes the
 * header and the QR badge becomes the barcode value. Company, position and groups become text
 * modules, and the background comes from an app color resource. The text is assembled by string
 * templates, so every payload value passes through toJsonText before it is inserted into a quoted
 * JSON string.
 */
package com.sydato.android.identity.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.sydato.android.R

class WalletHelper {
    companion object {
        // Escapes a value for use inside a JSON string literal
        private fun String?.toJsonText(): String = toString()
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")

        /**
         * Needs a Context only to resolve the color resource, and returns the JSON text without
         * sending it anywhere.
         */
        fun generateWalletJson(context: Context, payload: GuidebookIdPayloadResponse): String {
            // A data class hashCode is derived from every property, so equal payloads produce the
            // same object id suffix.
            val objectId = payload.hashCode()
            val localizedGuideName = payload.guideName
            val name = payload.name
            val company = payload.company
            val position = payload.position
            // Joins with the default ", " separator, so ["A","B"] becomes "A, B". It is null when
            // the list is absent.
            val userGroups = payload.userGroups?.joinToString()
            val qrBadge = payload.qrBadge
            val logo = payload.logo

            val color = ContextCompat.getColor(context, R.color.app_bgd_icon_primary)

            // Masking drops the alpha byte before formatting. For example, 0xFF336699 becomes
            // "#336699".
            val hexColor = "#%06X".format(color and 0xFFFFFF)

            // Emits one JSON object per non-empty value, so missing fields leave no empty modules.
            fun formatTextModuleData(company:String?,position:String?,userGroups:String?) : String {
                val modules = mutableListOf<String>()

                if (company?.isNotEmpty() == true) {
                    modules.add(
                        """
                {
                    "id": "organization",
                    "header": "ORGANIZATION",
                    "body": "${company.toJsonText()}"
                }"""
                    )
                }

                if (position?.isNotEmpty() == true) {
                    modules.add(
                        """
                {
                    "id": "role",
                    "header": "ROLE",
                    "body": "${position.toJsonText()}"
                }
                 """
                    )
                }

                if (userGroups?.isNotEmpty() == true) {
                    modules.add(
                        """
                {
                    "id": "groups",
                    "header": "GROUPS",
                    "body": "${userGroups.toJsonText()}"
                  }
                  """
                    )
                }

                // The comma separator keeps the objects valid inside the array, and an empty list
                // yields "" and so an empty array.
                return modules.joinToString()
            }

            // The logo object, including its trailing comma, is inserted only when a logo URI
            // exists, so cardTitle always follows valid JSON.
            val walletJSON = """
        {
          "iss": "SERVICE_ACCOUNT_EMAIL",
          "aud": "google",
          "origins": [],
          "typ": "savetowallet",
          "payload": {
            "genericObjects": [
              {
                "id": "ISSUER_ID.$objectId",
                "classId": "ISSUER_ID.guidebook_generic_class",
                "genericType": "GENERIC_TYPE_UNSPECIFIED",
                ${if (!logo.isNullOrEmpty()) """
                "logo": {
                  "sourceUri": {
                    "uri": "${logo.toJsonText()}"
                  },
                  "contentDescription": {
                    "defaultValue": {
                      "language": "en-US",
                      "value": "LOGO_IMAGE_DESCRIPTION"
                    }
                  }
                },
                """ else ""}
                "cardTitle": {
                  "defaultValue": {
                    "language": "en-US",
                    "value": "${localizedGuideName.toJsonText()}"
                  }
                },
                "subheader": {
                  "defaultValue": {
                    "language": "en-US",
                    "value": "ATTENDEE"
                  }
                },
                "header": {
                  "defaultValue": {
                    "language": "en-US",
                    "value": "${name.toJsonText()}"
                  }
                },
                "textModulesData": [
                  ${formatTextModuleData(company, position, userGroups)}
                ],
                "barcode": {
                  "type": "QR_CODE",
                  "value": "${qrBadge.toJsonText()}",
                  "alternateText": ""
                },
                "hexBackgroundColor": "$hexColor"
              }
            ]
          }
        }
        """.trimIndent()

            // The returned text has its common indentation removed by trimIndent.
            return walletJSON
        }
    }
}
