/*
 * Checks, with Robolectric so that android.graphics.Color works on the JVM, that ColorUtil moves
 * channels away from a colour's brightness and scales or replaces alpha.
 */
package com.sydato.ui.util

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorUtilTest {

    @Test
    fun shiftsMoveAwayFromTheColoursBrightnessAndKeepAlpha() {
        // A bright colour is darkened and a dark one lightened; 0.1 of the range is 26 units.
        assertEquals(Color.argb(0x80, 229, 229, 229),
            ColorUtil.lightenOrDarkenColorByAmount(Color.argb(0x80, 255, 255, 255), 0.1f, true))
        // The dark colour rises 26 in every channel: 10 to 36, 20 to 46, 30 to 56.
        assertEquals(Color.rgb(36, 46, 56), ColorUtil.lightenOrDarkenColorByAmount(Color.rgb(10, 20, 30), 0.1f, true))
        // Without relative the amount is in channel units, and channels stay within 0–255.
        assertEquals(Color.rgb(0, 0, 5), ColorUtil.lightenOrDarkenColorByAmount(Color.rgb(200, 220, 255), 250f))
    }

    @Test
    fun alphaIsScaledOrReplaced() {
        assertEquals(Color.argb(0x40, 1, 2, 3), ColorUtil.adjustAlpha(Color.argb(0x80, 1, 2, 3), 0.5f))
        // 30 percent of 255 is 76.5, expected here as 76, and it replaces the opaque alpha rather
        // than scaling it.
        assertEquals(Color.argb(76, 1, 2, 3), ColorUtil.applyAlpha(Color.rgb(1, 2, 3), ColorUtil.percentTo255Scale(30)))
    }
}
