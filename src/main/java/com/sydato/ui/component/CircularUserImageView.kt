package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet

/**
 * A user's avatar, drawn as a circle.
 */
open class CircularUserImageView(context: Context, attrs: AttributeSet?) : CircularImageView(context, attrs)
