/*
 * Base class for bottom-sheet dialogs. Subclasses call postSetContentView after setting their
 * content; it styles the Material sheet container and opens it at full height.
 */
package com.sydato.ui.component

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sydato.ui.R
import com.sydato.ui.util.AppThemeUtil

/**
 * A bottom sheet in the app's look: picker background, rounded top corners, opened in full.
 */
open class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Call after setContentView, once the sheet holds the content.
     */
    protected fun postSetContentView() {
        // If the sheet container is not found, the method returns with nothing styled or expanded.
        val sheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.setBackgroundColor(AppThemeUtil.getColor(context, R.color.picker_bgd))
        sheet.outlineProvider = BottomSheetOutlineProvider(context)
        // The outline provider alone does not trim drawing; clipToOutline makes the rounded
        // outline cut the background and the children.
        sheet.clipToOutline = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With collapse skipped, dragging the sheet down hides it rather than stopping at a peek
        // height.
        behavior.skipCollapsed = true
    }
}
