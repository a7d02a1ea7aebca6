/*
 * Inflates its layout once, at construction, and wires up the copy row: a tap places textToCopy on
 * the clipboard as unlabeled plain text, then dismisses the sheet.
 */
package com.sydato.module_common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.sydato.ui.R
import com.sydato.ui.component.BaseBottomSheetDialog

/**
 * A sheet with one action that copies the given text to the clipboard and closes.
 */
class CopyTextBottomSheetDialog(context: Context) : BaseBottomSheetDialog(context) {

    private var textToCopy: String = ""

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_copy_text_bottom_sheet, null, false)
        setContentView(view)
        postSetContentView()
        view.findViewById<TextView>(R.id.copyText).setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The field is read at tap time, so whatever setTextToCopy stored last is what gets
            // copied, even if it was set after the sheet was shown.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, textToCopy))
            dismiss()
        }
    }

    fun setTextToCopy(text: String) {
        textToCopy = text
    }
}
