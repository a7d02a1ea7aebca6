/*
 * Hosts a single SurveyFragment and copies the activity's extras into it through
 * Util.transferExtras when makeFragment is called.
 */
package com.sydato.survey

import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.util.Util

/**
 * The survey module of a guide: the survey screen under the toolbar. The link's parameters (the
 * survey's id, content type and object id, a title) go on to the fragment as its arguments.
 */
class SurveyActivity : SingleFragmentModuleActivity() {

    override fun makeFragment() = SurveyFragment().apply { Util.transferExtras(this@SurveyActivity, this) }
}
