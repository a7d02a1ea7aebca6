/*
 * Hosts NotesFragment, which is handed the activity's extras through Util.transferExtras.
 */
package com.sydato.android.app.activity

import androidx.fragment.app.Fragment
import com.sydato.android.app.fragment.NotesFragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.util.Util

/**
 * The notes module (menu item "notes"): the guide's notes list.
 */
class NotesActivity : SingleFragmentModuleActivity() {
    override fun makeFragment(): Fragment = NotesFragment().also { Util.transferExtras(this, it) }
}
