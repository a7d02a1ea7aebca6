/*
 * Shows an alert dialog listing schedule events that conflict, with wording and buttons chosen by
 * two flags. The caller sets the events, the flags and the listener, then calls show(). show
 * inflates the layout, fills it through onCreateView, sets the title and buttons, and only then
 * calls super.show(). Preset conflicts get a single Close button, while other conflicts get a
 * positive button and Cancel, and every button reports to the listener only when one is set.
 * Tapping a row opens that event's session screen.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.util.DateUtil;

import java.util.List;

public class ScheduleConflictDialog extends AlertDialog implements AdapterView.OnItemClickListener {

    private DialogAdapter adapter;
    private ListView listView;
    private TextView message;
    private TextView footer;

    /**
     * Must be set with setGuideEvents before show, because onCreateView iterates it to fill the
     * adapter.
     */
    private List<GuideEvent> guideEvents;
    private Listener listener;
    /**
     * With these defaults an unconfigured dialog shows the local-conflict message and an "Add
     * anyway" button.
     */
    private boolean conflictsAreLocal = true;
    private boolean conflictsArePreset = false;
    private boolean isAddingMultipleEvents;

    public static interface Listener {
        public void onNegative();
        public void onPositive();
    }

    public ScheduleConflictDialog(Context context) {
        super(context);
    }

    private int getCloseText() {
        return R.string.CLOSE;
    }

    private int getNegativeText() {
        return R.string.CANCEL;
    }

    public int getLayout() {
        return R.layout.conflict_dialog;
    }

    /**
     * Local conflicts give ADD_ANYWAY; after setConflictsAreLocal(false) the label is CONTINUE.
     */
    private int getPositiveText() {
        return conflictsAreLocal ? R.string.ADD_ANYWAY : R.string.CONTINUE;
    }

    public int getTitle() {
        return R.string.MY_SCHEDULES_CONFLICT_DIALOG_TITLE;
    }

    /**
     * Fills the adapter from guideEvents, then picks the message text: preset wins over local, and
     * limited conflicts is the fallback.
     */
    public void onCreateView(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        message = (TextView) view.findViewById(R.id.message);
        footer = (TextView) view.findViewById(R.id.footer);

        adapter = new DialogAdapter(getContext());
        for (GuideEvent event : guideEvents) {
            adapter.add(event);
        }

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        if (this.conflictsArePreset) {
            message.setText(R.string.MY_SCHEDULES_CONFLICT_DIALOG_PRESET_MESSAGE);
            // The footer is set and made visible only for preset conflicts.
            footer.setText(R.string.MY_SCHEDULES_CONFLICT_DIALOG_PRESET_FOOTER);
            footer.setVisibility(View.VISIBLE);
        } else if (conflictsAreLocal) {
            message.setText(R.string.MY_SCHEDULES_CONFLICT_DIALOG_MESSAGE_LOCAL);
        } else {
            message.setText(R.string.MY_SCHEDULES_CONFLICT_DIALOG_MESSAGE_LIMITED_CONFLICTS);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        GuideEvent guideEvent = adapter.getItem(position);
        // The intent is built from the application context. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity succeed even when the dialog's context is not an Activity.
        Intent intent = SessionActivity.getIntent(getContext().getApplicationContext(), guideEvent.getGuideId(), guideEvent.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

    }

    public void setAddingMultipleEvents(boolean value) {
        this.isAddingMultipleEvents = value;
    }

    public void setConflictsAreLocal(boolean conflictsAreLocal) {
        this.conflictsAreLocal = conflictsAreLocal;
    }

    public void setConflictsArePreset(boolean conflictsArePreset) {
        this.conflictsArePreset = conflictsArePreset;
    }

    public void setGuideEvents(List<GuideEvent> guideEvents) {
        this.guideEvents = guideEvents;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Inflating with a null root and attachToRoot false returns the layout's root view
        // unattached, ready for setView.
        View view = LayoutInflater.from(getContext()).inflate(getLayout(), null /* root */, false /* attachToRoot */);
        onCreateView(view);
        setView(view);
        setTitle(getTitle());

        // Preset conflicts get a single Close button, which still calls onPositive, and no
        // negative button.
        if (conflictsArePreset) {
            setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(getCloseText()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });
        } else {
            setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(getPositiveText()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });
            setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(getNegativeText()), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                }
            });
        }

        super.show();
    }

    /**
     * Shows one row per conflicting event, with its start time and name, and reuses row views
     * through a holder kept in the view tag.
     */
    public class DialogAdapter extends ArrayAdapter<GuideEvent> {

        public DialogAdapter(Context context) {
            super(context, R.layout.dialog_my_schedule_conflict_row);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemView itemView;

            // A row is inflated and its child views looked up only when no recycled view is
            // supplied; otherwise the cached holder is reused.
            if (convertView == null) {

                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_schedule_conflict_row, null);

                itemView = new ItemView();
                itemView.timeView = (TextView) convertView.findViewById(R.id.time);
                itemView.titleView = (TextView) convertView.findViewById(R.id.title);
                itemView.keyline = convertView.findViewById(R.id.keyline);

                convertView.setTag(itemView);
            } else {
                itemView = (ItemView) convertView.getTag();
            }

            GuideEvent item = getItem(position);
            // The start time is taken in the user's zone and formatted with DateUtil for this
            // context.
            itemView.timeView.setText(DateUtil.formatTime(getContext(), item.getUserZonedLocalStartTime().toDate()));
            itemView.titleView.setText(item.getName());

            // The divider is hidden on the last row only; with 3 events, getCount() - 1 is 2, so
            // only position 2 hides it.
            boolean lastRow = position == getCount() - 1;
            itemView.keyline.setVisibility(lastRow ? View.GONE : View.VISIBLE);

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row stays clickable, so onItemClick fires for all positions.
            return true;
        }

        protected class ItemView {
            protected TextView titleView;
            protected TextView timeView;
            protected View keyline;
        }

    }
}
