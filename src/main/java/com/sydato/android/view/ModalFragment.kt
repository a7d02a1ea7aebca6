/*
 * Base DialogFragment for modals whose subclasses supply a layout id, a tag and a bindView
 * callback. onCreateView wraps the subclass layout in a rounded content container. show(activity)
 * skips the display when the tag is already present or the fragment is already added, and it wraps
 * the real display in a ModalManager.ModalManagerBinding. The binding's show callback adds the
 * fragment, swaps the window dim for the app's background dim and calls onShow. onDismiss clears
 * that dim and notifies the binding, and onResume sizes the dialog window.
 */
package com.sydato.android.view

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.sydato.android.R
import com.sydato.android.app.dialog.ModalManager
import com.sydato.ui.util.DimBackgroundUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.util.DisplayUtil

/**
 * Base fragment for a Fragment based modal
 */
abstract class ModalFragment : DialogFragment() {
    /**
     * Receives the subclass layout after it has been added to the rounded content container, once
     * for each onCreateView.
     */
    abstract fun bindView(contentView: View)

    abstract fun getViewId(): Int

    /**
     * Used both for the duplicate check in show(activity) and as the fragment manager tag.
     */
    abstract fun getFragmentTag(): String

    /**
     * Runs in the same callback that commits the show transaction.
     */
    protected open fun onShow() {}

    /**
     * Set only by show(activity); it stays null when the fragment is shown any other way, and then
     * onDismiss has no binding to notify.
     */
    private var modalBinding: ModalManager.ModalManagerBinding? = null

    /**
     * Width is the screen width minus 100dp, capped at 500dp. At density 3 on a 1080px screen this
     * gives min(1080 - 300, 1500) = 780px. At density 2 on a 2560px screen it gives min(2360,
     * 1000) = 1000px. The height wraps its content.
     */
    private fun setDialogWidth() {
        val activity = getActivity()
        if (activity == null) {
            return
        }

        val displaymetrics = DisplayMetrics()
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics)

        val screenWidth = displaymetrics.widthPixels
        val horizontalMargin = DisplayUtil.dpToPx(activity, 100f)
        val maxWidth = DisplayUtil.dpToPx(activity, 500f)

        val dialogWidth = (screenWidth - horizontalMargin).coerceAtMost(maxWidth)

        getDialog()?.getWindow()?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ModalDialog)
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view_base_modal_dialog, container, false)
        // The content view must be a ViewGroup or the cast throws; its outline provider rounds the
        // corners using popup_corner_radius.
        val modalContent = view.findViewById<View>(R.id.content) as ViewGroup
        modalContent.outlineProvider = RoundedCornerOutlineProvider(
            modalContent.context.resources
                .getDimension(R.dimen.popup_corner_radius)
        )

        // Inflating with the container but without attaching gives the child the container's
        // layout params before addView.
        val contentView = inflater.inflate(getViewId(), modalContent, false)
        modalContent.addView(contentView)
        bindView(contentView)

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes the background dim that the show callback applied.
        DimBackgroundUtil.clearDim(getActivity() as Activity)
        if (modalBinding != null) {
            modalBinding!!.onDismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        setDialogWidth()
    }

    fun show(activity: AppCompatActivity) {
        val fragmentManager = activity.getSupportFragmentManager()
        val tag = this.getFragmentTag()

        // Prevents a second copy when a fragment with this tag is already in the manager or this
        // instance is already added.
        val alreadyShown =
            fragmentManager.findFragmentByTag(tag) != null || this.isAdded()

        // The binding is replaced on every call, even when the dialog is already shown.
        modalBinding = ModalManager.ModalManagerBinding(
            tag,
            object : ModalManager.ModalManagerInterface {
                override fun show() {
                    this@ModalFragment.show(fragmentManager, tag)

                    // Clears the window's own dim flag and applies the app's background dim
                    // instead.
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    DimBackgroundUtil.applyAppBgdDim(activity)
                    onShow()
                }
            })

        if (!alreadyShown) {
            modalBinding!!.show()
        }
    }
}
