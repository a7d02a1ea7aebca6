/*
 * Checks two app-wide rules under Robolectric: the upgrade check compares a guide's minimum
 * Android app version with the gb_version integer resource, and the first-launch check changes
 * state when it is called.
 */
package com.sydato.android.util

import com.sydato.persistence.home.HomeGuide
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aGuideNeedsAnUpgradeOnlyWhenItAsksForANewerAppThanThisOne() {
        // Equal versions are the boundary: a guide asking for exactly this version needs no
        // upgrade, and one more than this version does.
        val version = context.resources.getInteger(com.sydato.android.R.integer.gb_version)
        val guide = HomeGuide()
        guide.minAppVersionAndroid = version
        assertFalse(GuideVersionUtil.needsAppUpgrade(context, guide))
        guide.minAppVersionAndroid = version + 1
        assertTrue(GuideVersionUtil.needsAppUpgrade(context, guide))
    }

    @Test
    fun onlyTheFirstLaunchCountsAsFirst() {
        // The first call uses up the first-launch state, so these two asserts depend on their
        // order and on a fresh app state.
        assertTrue(AppStateUtil.isFirstLaunch(context))
        assertFalse(AppStateUtil.isFirstLaunch(context))
    }
}
