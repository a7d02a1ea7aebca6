/*
 * A base dialog with a positive and a negative button. Subclasses supply the layout and the string
 * resource ids for the title and both labels. Button clicks go to a YesNoListener, and cancelling
 * the dialog also counts as a negative answer. A separate DismissListener is told after every
 * dismissal, whichever way it happened. Both listeners must be set by the caller; a null listener
 * is ignored.
 */
package com.sydato.android.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sydato.android.R;

public abstract class YesNoDialogFragment extends DialogFragment {

    private YesNoListener listener;
    private DismissListener dismissListener;

    private TextView positiveButton;
    private TextView negativeButton;

    /**
     * These return resource ids; the layout must contain positive_button and negative_button
     * views, while the title view is optional.
     */
    public abstract int getLayout();
    public abstract int getTitle();
    public abstract int getPositiveText();
    public abstract int getNegativeText();

    private void bindView(View v) {

        positiveButton = v.findViewById(R.id.positive_button);
        // Each button's content description is set to the same string as its label.
        positiveButton.setContentDescription(getContext().getString(getPositiveText()));
        negativeButton = v.findViewById(R.id.negative_button);
        negativeButton.setContentDescription(getContext().getString(getNegativeText()));
        TextView titleView = v.findViewById(R.id.title);

        // Layouts without a title view simply show no title.
        if (titleView != null) {
            titleView.setText(getTitleString());
        }

        positiveButton.setText(getPositiveText());
        negativeButton.setText(getNegativeText());

        // Clicks are ignored while no listener is set; the dialog does not dismiss itself here.
        positiveButton.setOnClickListener((positiveButton) -> {
            if (listener != null) {
                listener.onPositive();
            }
        });

        negativeButton.setOnClickListener((negativeButton) -> {
            if (listener != null) {
                listener.onNegative();
            }
        });
    }

    public String getTitleString() {
        return getResources().getString(getTitle());
    }

    /**
     * Back press or an outside tap is reported as a negative answer before normal cancel handling.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onNegative();
        }

        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before content is added, which is why it is done
        // here rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayout(), container);
        bindView(layout);

        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Called after the superclass finishes dismissing, whether the dialog closed by a button
        // action, a cancel or code.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setListener(YesNoListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public interface YesNoListener {
        void onPositive();

        void onNegative();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
