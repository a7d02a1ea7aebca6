package com.sydato.android.app.activity.guide.details.poi

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the base class, so injection requires this annotation to stay.
 */
@AndroidEntryPoint
class GeneralInfoActivity : Hilt_GeneralInfoActivity()
