/*
 * Names which stored color RegistrationFooterView uses for its action button text and arrow icon.
 */
package com.sydato.android.app.activity.guide.details.session.action

enum class RegistrationActionButtonColor {
    DANGER_PRIMARY,
    FOOTER_ICON_PRIMARY,
    FOOTER_TEXT_MAIN
}
