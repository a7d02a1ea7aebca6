package com.sydato.android.registration.create_user

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The user's photo on the profile forms with the button to change it, stacked in one frame.
 */
class CreateUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
