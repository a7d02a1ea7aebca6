/*
 * Round-trips GuideParams through an Intent's extras and through a SavedStateHandle built from
 * those extras. It also fixes how the helpers answer for a null Bundle, an empty Bundle, or a
 * Bundle that lacks a guide.
 */
package com.sydato.module_common

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideParamsTest {

    @Test
    fun paramsSetOnAnIntentAreReadBackFromItsExtrasAndSavedState() {
        // setAsExtras writes into the given Intent, so the values are read back from the Intent's
        // extras and not from the params object.
        val intent = Intent().also { GuideParams("space-1", 42).setAsExtras(it) }
        val extras = intent.extras!!

        assertTrue(GuideParams.containsGuide(extras))
        assertEquals("space-1", GuideParams(extras).spaceUid)
        // Screens that read the id directly (e.g. the gallery) read it as a long.
        assertEquals(42L, extras.getLong("guide_id"))

        // The handle is built from every key of the extras, so it holds exactly the same key-value
        // pairs.
        val handle = SavedStateHandle(extras.keySet().associateWith { extras.get(it) })
        assertEquals("space-1", GuideParams(handle).spaceUid)
    }

    @Test
    fun extrasWithoutAGuideHoldNone() {
        assertFalse(GuideParams.containsGuide(null))
        // A Bundle holding only space_uid and no guide id does not count as containing a guide.
        assertFalse(GuideParams.containsGuide(Bundle().apply { putString("space_uid", "space-1") }))
        assertNull(GuideParams(null as Bundle?).guide)
        // An empty but non-null Bundle gives a null spaceUid rather than an error.
        assertNull(GuideParams(Bundle()).spaceUid)
    }
}
