/*
 * Lets the host set the guide through init; once set, that guide takes precedence over the one
 * GuideFragment resolves from the arguments or the activity.
 */
package com.sydato.module_common.fragment

import com.sydato.persistence.guideset.guide.Guide

/**
 * The fragment of a guide module; its host may hand it the guide directly with [init].
 */
abstract class ModuleFragment : GuideFragment() {

    private var initGuide: Guide? = null

    override val guide: Guide
        get() = initGuide ?: super.guide

    /**
     * Uses guide from now on; a null guide leaves the fragment reading it from its arguments.
     */
    fun init(guide: Guide?) {
        initGuide = guide
    }
}
