/*
 * A black frame layout that, once attached, pads itself by the display cutout and system bar
 * insets. It also sets the hosting activity's status bar to a non-light appearance.
 */
package com.sydato.ui.component

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import dagger.hilt.android.internal.managers.FragmentComponentManager

class InsetFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val i = insets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
            v.setPadding(i.left, i.top, i.right, i.bottom)
            // Returning CONSUMED keeps the insets from reaching child views, so they are not
            // padded a second time.
            WindowInsetsCompat.CONSUMED
        }

        (FragmentComponentManager.findActivity(context) as Activity).apply {
            // The activity is unwrapped from this view's context, so the view must sit inside an
            // Activity for the cast above to hold.
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightStatusBars = false
        }
    }
}
