package com.sydato.android.home

import com.sydato.android.R
import com.sydato.android.home.util.HomePage
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The home screen's intent and saved state carry only a page's ordinal; the page restored from it
 * must select the tab of the page that was asked for.
 */
class HomePageTest {

    @Test
    fun aPageAskedForByNameComesBackWithItsTab() {
        val tabs = mapOf("my_guides" to R.id.myGuides, "find_guides" to R.id.findGuides, "passphrase" to R.id.passphrase)
        for ((name, tab) in tabs) {
            val restored = HomePage.getPageByIndex(HomePage.getPageByName(name).ordinal)
            assertEquals(name, restored.pageName)
            assertEquals(tab, restored.menuId)
            assertEquals(name, HomePage.getPageById(tab).pageName)
        }
    }
}
