/*
 * A vertical LinearLayout rebuilt from scratch on every setSections call. Each map entry inflates
 * a header and then one row per item, in the map's iteration order. Row clicks go to the single
 * listener read at click time, so a listener set after setSections still receives them.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;

import java.util.List;
import java.util.Map;

/**
 * A list of choices under their section headers; a tap on a choice goes to the listener.
 */
public class MultipleChoiceView extends LinearLayout {

    /** One choice: a title and, when it has one, a subtitle. */
    public interface Item {
        String getTitle();

        String getSubtitle();

        boolean hasSubtitle();
    }

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    private OnItemClickListener listener;

    public MultipleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the sections in their order, each header over its choices. */
    public void setSections(Map<String, ? extends List<? extends Item>> sections) {
        // Drops the rows of the previous call, so the view shows only the latest sections.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Map.Entry<String, ? extends List<? extends Item>> section : sections.entrySet()) {
            // Inflating with the parent but without attaching gives the header this layout's
            // params; addView attaches it.
            TextView header = (TextView) inflater.inflate(R.layout.view_multiple_choice_header, this, false);
            header.setText(section.getKey());
            addView(header);
            for (Item item : section.getValue()) {
                View row = inflater.inflate(R.layout.view_multiple_choice_item, this, false);
                ((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
                TextView subtitle = row.findViewById(R.id.subtitle);
                subtitle.setText(item.getSubtitle());
                // hasSubtitle alone decides visibility, so a subtitle's text stays hidden when it
                // returns false.
                subtitle.setVisibility(item.hasSubtitle() ? VISIBLE : GONE);
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                });
                addView(row);
            }
        }
    }
}
