/*
 * Checks that AppThemeUtil.getColor uses the current ThemeManager theme for colour slots the theme
 * sets. Any slot the theme leaves out, and any colour that is not a slot, falls back to the colour
 * resource. The current theme is global, so it is reset after every test.
 */
package com.sydato.ui.util

import androidx.core.content.ContextCompat
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.ThemeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppThemeUtilTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun resetTheme() {
        // A plain AppTheme has no colours set, so the next test starts from resource colours.
        ThemeManager.setCurrentTheme(AppTheme())
    }

    @Test
    fun slotColoursComeFromTheSpaceThemeAndOthersFromTheirResources() {
        // Without a space theme every colour is its resource.
        assertEquals(ContextCompat.getColor(context, R.color.navbar_bgd), AppThemeUtil.getColor(context, R.color.navbar_bgd))

        // A theme that sets only the navbar background slot.
        ThemeManager.setCurrentTheme(AppTheme().apply { put(ThemeColor.NAVBAR_BGD, 0xFF112233.toInt()) })
        assertEquals(0xFF112233.toInt(), AppThemeUtil.getColor(context, R.color.navbar_bgd))
        // A slot the theme leaves out, and a colour that is no slot, keep their resources.
        assertEquals(ContextCompat.getColor(context, R.color.app_bgd), AppThemeUtil.getColor(context, R.color.app_bgd))
        assertEquals(ContextCompat.getColor(context, R.color.organizer_primary), AppThemeUtil.getColor(context, R.color.organizer_primary))
    }
}
