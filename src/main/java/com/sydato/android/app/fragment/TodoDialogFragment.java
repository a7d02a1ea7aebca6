/*
 * A dialog fragment with one text field for a to-do title. The field is prefilled from a point of
 * interest's name, and the point's location is shown as the message. newInstance reuses the
 * fragment already held under TAG, so after a recreation the caller gets the dialog that is
 * showing and can set a listener on it again. OK hands the trimmed text to the listener, while the
 * Cancel button and any other cancel both call onNegative.
 */
package com.sydato.android.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;

/**
 * Asks for the title of a new to-do item. From a point of interest the title starts as its name,
 * and its location shows below the title. The listener hears the typed title or the cancel.
 */
public class TodoDialogFragment extends DialogFragment {

    /**
     * newInstance looks the dialog up under this tag and show adds it under the same tag, so both
     * must agree.
     */
    public static final String TAG = "TodoDialogFragment";

    private static final String KEY_POI_NAME = "poiName";
    private static final String KEY_POI_LOCATION = "poiLocation";

    /**
     * Not kept in the arguments, so the caller sets it again on the fragment that newInstance
     * returns.
     */
    private TodoListener listener;

    public interface TodoListener {
        void onNegative();

        void onPositive(String title);
    }

    /**
     * The dialog already shown in the fragment manager is reused, so that a caller sets its
     * listener on the one that shows.
     */
    public static TodoDialogFragment newInstance(FragmentManager fragmentManager, @Nullable String poiName, @Nullable String poiLocation) {
        TodoDialogFragment dialog = (TodoDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new TodoDialogFragment();
        }
        // A dialog that is already added keeps the arguments it was shown with, so a second call
        // does not change its text.
        if (!dialog.isAdded()) {
            Bundle args = new Bundle();
            args.putString(KEY_POI_NAME, poiName);
            args.putString(KEY_POI_LOCATION, poiLocation);
            dialog.setArguments(args);
        }
        return dialog;
    }

    public void setListener(TodoListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        // Does nothing while the dialog is added, so repeated calls do not stack a second dialog.
        if (!isAdded()) {
            show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Falls back to an empty bundle, so the lookups below give null instead of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        EditText titleField = new EditText(requireContext());
        // With a fixed id the field's typed text can be saved and restored along with the dialog's
        // views.
        titleField.setId(R.id.todo_title);
        titleField.setHint(R.string.TODO_TITLE_HINT);
        // The name is set only when there is no saved state, that is, when the dialog is first
        // created.
        if (savedInstanceState == null && args.getString(KEY_POI_NAME) != null) {
            titleField.setText(args.getString(KEY_POI_NAME));
        }

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ADD_TODO)
                .setMessage(args.getString(KEY_POI_LOCATION))
                .setView(titleField)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    if (listener != null) {
                        // The text is trimmed, so "  Buy tickets " arrives as "Buy tickets" and an
                        // all-blank entry arrives as an empty string.
                        listener.onPositive(titleField.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegative();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Reached on a cancel such as the back key, not by the Cancel button, which only
        // dismisses. Both ways end in onNegative.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onNegative();
        }
    }
}
