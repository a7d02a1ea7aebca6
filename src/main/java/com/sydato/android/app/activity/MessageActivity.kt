/*
 * Hosts MessageFragment, which gets the activity's extras, including the message id, through
 * Util.transferExtras.
 */
package com.sydato.android.app.activity

import androidx.fragment.app.Fragment
import com.sydato.android.app.fragment.MessageFragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.util.Util

/**
 * One guide message (module "message", or a row of the inbox); the message's id is the "id" extra.
 */
class MessageActivity : SingleFragmentModuleActivity() {
    override fun makeFragment(): Fragment = MessageFragment().also { Util.transferExtras(this, it) }
}
