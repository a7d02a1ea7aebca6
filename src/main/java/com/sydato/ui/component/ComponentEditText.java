/*
 * Extends an edit text so that outside listeners can watch and control input. The IME input
 * connection is wrapped so a listener can veto surrounding-text deletions and key events before
 * they reach the field. Pre-IME keys and selection changes are passed to listeners before the
 * normal handling. Two helpers replace text at the selection or between given positions, clamping
 * and ordering the bounds first. The highlight color is the row_icon_primary color passed through
 * ColorUtil.adjustAlpha with 0.4f.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydato.ui.R;
import com.sydato.ui.util.ColorUtil;

public class ComponentEditText extends AppCompatEditText {
    private InputConnectionListener inputConnectionListener;
    private KeyPreImeListener keyPreImeListener;
    private SelectionChangedListener selectionChangedListener;

    public ComponentEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setHighlightColor(ColorUtil.adjustAlpha(getResources().getColor(R.color.row_icon_primary), 0.4f));
    }

    /**
     * Replaces the whole selected range, not just its start; with a bare cursor it inserts there,
     * and null input is ignored.
     */
    public void insertAtSelectionStart(final CharSequence s) {
        if (s == null) {
            return;
        }

        // Selection positions are -1 when there is none, so they are clamped to 0; a backward
        // selection from 7 to 3 replaces the range 3 to 7.
        final int start = Math.max(getSelectionStart(), 0);
        final int end = Math.max(getSelectionEnd(), 0);
        getText().replace(Math.min(start, end), Math.max(start, end),
                s, 0, s.length());
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        // Every IME connection goes through the wrapper so the listener sees deletions and key
        // events.
        return new ComponentEditTextInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // The listener is only told about the key; it cannot consume it, and the default handling
        // always runs.
        if (keyPreImeListener != null) {
            keyPreImeListener.onKeyPreIme(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The listener is notified before the default handling runs.
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(selStart, selEnd);
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    public void replaceBetweenLocations(final CharSequence s, final int start, final int end) {
        if (s == null) {
            return;
        }
        // With text of length 5, a start of -2 and an end of 9 become 0 and 5, replacing the whole
        // text.
        final int clampedStart = Math.max(start, 0);
        final int clampedEnd = Math.min(end, getText().length());
        getText().replace(Math.min(clampedStart, clampedEnd), Math.max(clampedStart, clampedEnd),
                s, 0, s.length());
    }

    public void setInputConnectionListener(final InputConnectionListener inputConnectionListener) {
        this.inputConnectionListener = inputConnectionListener;
    }

    public void setKeyPreImeListener(final KeyPreImeListener keyPreImeListener) {
        this.keyPreImeListener = keyPreImeListener;
    }

    public void setSelectionChangedListener(final SelectionChangedListener selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
    }

    public interface InputConnectionListener {
        boolean deleteSurroundingText(final int beforeLength, final int afterLength);
        boolean sendKeyEvent(final KeyEvent event);
    }

    public interface KeyPreImeListener {
        void onKeyPreIme(final int keyCode, final KeyEvent event);
    }

    public interface SelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    private class ComponentEditTextInputConnection extends InputConnectionWrapper {

        public ComponentEditTextInputConnection(final InputConnection target, final boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
            // A listener that returns false vetoes the deletion, and because of short-circuiting
            // the wrapped connection is never called; with no listener, the call passes straight
            // through.
            return (inputConnectionListener == null
                    || inputConnectionListener.deleteSurroundingText(beforeLength, afterLength))
                    && super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(final KeyEvent event) {
            // Same veto rule as for deletions: false from the listener drops the key event.
            return (inputConnectionListener == null
                    || inputConnectionListener.sendKeyEvent(event))
                    && super.sendKeyEvent(event);
        }
    }
}
