/*
 * Installs a touch listener, replacing any other, that maps the touch to a character offset in the
 * text's layout and looks for a ClickableSpan there. Returning false lets the event go on to the
 * view's own handling and to its parents.
 */
package com.sydato.android.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the links of a text clickable without taking the other touches: a touch outside a link
 * goes on to the views around it (a card's own click), unlike LinkMovementMethod.
 */
public class ClickableMovementMethod {

    public static void setTextViewLinkClickable(TextView textView) {
        textView.setOnTouchListener((view, event) -> {
            TextView widget = (TextView) view;
            CharSequence text = widget.getText();
            if (!(text instanceof Spanned)) {
                return false;
            }
            int action = event.getAction();
            // Only down and up are handled; moves and cancels pass through.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // Removing the padding and adding the scroll turns view coordinates into layout
            // coordinates.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            // A down over a link is consumed so that its up comes back here; the link fires on the
            // up.
            return true;
        });
    }
}
