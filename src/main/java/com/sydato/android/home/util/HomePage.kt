/*
 * Describes a home screen page by its ordinal, name and menu id, and looks one up from any of
 * those three keys. The keys line up across the lookups: index 0, "my_guides" and R.id.myGuides
 * all give MyGuidesPage, whose ordinal is 0. Every lookup builds a new instance and throws on an
 * unknown key. Equality is not overridden, so compare pages by a key, not with ==.
 */
package com.sydato.android.home.util

import androidx.annotation.IdRes
import com.sydato.android.R

open class HomePage(val ordinal: Int, val pageName: String, @IdRes val menuId: Int) {

    companion object {

        @JvmStatic
        fun getPageById(@IdRes id: Int) : HomePage {
            return when (id) {
                R.id.myGuides -> MyGuidesPage()
                R.id.findGuides -> FindGuidesPage()
                R.id.passphrase -> PassphrasePage()
                else -> throw UnsupportedOperationException("$id is not a valid page ID!")
            }
        }

        @JvmStatic
        fun getPageByIndex(index: Int): HomePage {
            return when(index) {
                0 -> MyGuidesPage()
                1 -> FindGuidesPage()
                2 -> PassphrasePage()
                else -> throw IndexOutOfBoundsException("$index is out of bounds!")
            }
        }

        @JvmStatic
        fun getPageByName(name: String): HomePage {
            return when (name) {
                "my_guides" -> MyGuidesPage()
                "find_guides" -> FindGuidesPage()
                "passphrase" -> PassphrasePage()
                else -> throw UnsupportedOperationException("$name is not a valid page name!")
            }
        }
    }
}
