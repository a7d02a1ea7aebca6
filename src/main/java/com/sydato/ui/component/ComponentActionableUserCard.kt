/*
 * Inflates a fixed layout into itself in the constructor and binds five public child views by id.
 * The fields are vals assigned in init, so they are set before any subclass code runs.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sydato.ui.R

/**
 * A card about one user: their avatar, a title and subtitle, a close button and one action
 * button. Subclasses fill it in and wire the buttons; the views exist from construction on.
 */
open class ComponentActionableUserCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val userAvatar: ComponentUserAvatarView
    val title: TextView
    val subtitle: TextView
    val closeButton: ImageView
    val action: ComponentLoadingButton

    init {
        // attachToRoot true makes the inflated views children of this card, which is where the
        // findViewById lookups below search.
        LayoutInflater.from(context).inflate(R.layout.component_actionable_user_card, this, true)
        userAvatar = findViewById(R.id.userAvatar)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        closeButton = findViewById(R.id.closeButton)
        action = findViewById(R.id.action)
    }
}
