/*
 * Shows schedule rows (title, times, details, track colours, section headers and an alert button)
 * in a RecyclerView, using either the card or the list layout. The adapter registers a data
 * observer on itself, so each notification it sends from addItem, addItems or refresh fills in the
 * alarm text of the rows involved before they are drawn. Headers and dividers are chosen per row
 * by comparing its headerId with the rows next to it. Taps on a row or its alert button are passed
 * to optional listeners with the holder's position at the moment of the tap. Registration and
 * login state decide which rows may be checked and what toast text a tap gets.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.app.activity.guide.details.session.EventStatusViewModel;
import com.sydato.android.model.MyScheduleData;
import com.sydato.android.model.MyScheduleDataImpl;
import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.schedule.eventlist.adapter.ScheduleDetailsView;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.util.NowPositionCalculator;
import com.sydato.android.view.RelativeLayoutWithCheckedState;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.android.schedule.eventlist.ui.TrackColorCircles;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class ScheduleRecyclerAdapter extends RecyclerView.Adapter<ScheduleRecyclerAdapter.ViewHolder> {

    /**
     * Callback for a tap anywhere on a row.
     */
    public interface onRowSelectionListener {
        void onItemClicked(Context context, int position);
    }

    /**
     * Callback for a tap on a row's alert button.
     */
    public interface onAddToMyScheduleListener {
        void onAddToMySchedule(Context context, int position);
    }

    /**
     * Looks up every view of one inflated row once, so binding only sets values. Both the card and
     * the list layout need these ids, otherwise findViewById returns null and binding fails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView header;
        private final TextView eventTitle;
        private final TextView eventStartTime;
        private final TextView eventEndTime;
        private final ScheduleDetailsView detailsView;
        private final TrackColorCircles tracks;
        private final View divider;
        private final RelativeLayoutWithCheckedState row;
        private final SessionAlertButton sessionAlertImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            eventTitle = itemView.findViewById(R.id.eventTitle);
            eventStartTime = itemView.findViewById(R.id.eventStartTime);
            eventEndTime = itemView.findViewById(R.id.eventEndTime);
            detailsView = new ScheduleDetailsView(itemView);
            tracks = itemView.findViewById(R.id.tracks_view);
            row = itemView.findViewById(R.id.schedule_item_row);
            divider = itemView.findViewById(R.id.divider);
            header = itemView.findViewById(R.id.sectionHeader);
            sessionAlertImageView = itemView.findViewById(R.id.registration_button);
        }
    }

    private List<ScheduleRowData> rowData = new ArrayList<>();
    private DateTimeZone dateTimeZone;
    private LayoutInflater inflater;
    private Context context;
    private boolean isCard;
    private boolean displayAddSessionButton;
    /**
     * Keeps each row's alarmString current. Because the adapter registers this observer on itself,
     * it runs during every notify call made here.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if(rowData == null)
                return;

            // A full change notification recomputes alarm labels for all rows; inserted ranges
            // are handled in onItemRangeInserted below.
            for (ScheduleRowData data : rowData) {
                data.alarmString = ScheduleUtil.getAlarmText(data.eventId, myScheduleItemDao, context, false, true);
            }

            super.onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Only the newly inserted indices are recomputed. The rows must already be in rowData,
            // which addItem and addItems ensure by inserting before they notify.
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                ScheduleRowData data = rowData.get(i);
                data.alarmString = ScheduleUtil.getAlarmText(data.eventId, myScheduleItemDao, context, false, true);
            }
        }
    };

    private NowPositionCalculator nowPositionCalculator;
    /**
     * Positions drawn in the checked state by setCheckedAttribute. They are keyed by index, not by
     * event id.
     */
    private Set<Integer> checkedScheduleItemPosition;
    private onRowSelectionListener rowSelectionListener;
    private onAddToMyScheduleListener listener;
    private boolean showHeaders;
    /**
     * DAO the observer uses to build alarm text. It is set in initialize before the observer is
     * registered.
     */
    private MyScheduleItemDao myScheduleItemDao;

    /**
     * Defaults displayAddSessionButton to true.
     */
    public ScheduleRecyclerAdapter(Context context, DateTimeZone dateTimeZone, List<ScheduleRowData> rowData, boolean showHeaders, boolean isCard) {
        initialize(context, dateTimeZone, rowData, showHeaders, isCard, true);
    }

    public ScheduleRecyclerAdapter(Context context, DateTimeZone dateTimeZone, List<ScheduleRowData> rowData, boolean showHeaders, boolean isCard, boolean displayAddSessionButton) {
        initialize(context, dateTimeZone, rowData, showHeaders, isCard, displayAddSessionButton);
    }

    private void initialize(Context context, DateTimeZone dateTimeZone, List<ScheduleRowData> rowData, boolean showHeaders, boolean isCard, boolean displayAddSessionButton) {
        this.context = context;
        // A new database session supplies the DAO, which must exist before any notification
        // reaches the observer.
        GuidebookDatabase database = new GuidebookDatabase(context);
        myScheduleItemDao = database.newAppSession().getMyScheduleItemDao();
        inflater = LayoutInflater.from(context);
        checkedScheduleItemPosition = new HashSet<Integer>();
        this.rowData = rowData;
        // The calculator receives the list passed here; refresh() builds a new one for the new
        // list.
        this.nowPositionCalculator = new NowPositionCalculator(rowData, dateTimeZone);
        this.dateTimeZone = dateTimeZone;
        this.showHeaders = showHeaders;
        this.isCard = isCard;
        this.displayAddSessionButton = displayAddSessionButton;

        // Rows handed in here get alarm text only when the first notification is sent.
        registerAdapterDataObserver(observer);
    }

    public void addItem(ScheduleRowData data, int position) {
        rowData.add(position, data);
        notifyItemInserted(position);
    }

    public void addItems(List<ScheduleRowData> items) {
        addItems(items, getItemCount());
    }

    public void addItems(List<ScheduleRowData> items, int position) {
        // A null or empty list, or a position past the end, is ignored. A position equal to the
        // count appends.
        if(items == null || items.isEmpty() || position > getItemCount())
            return;

        // Inserting at position + i keeps the given order: items [a, b] inserted at 3 land at
        // indices 3 and 4.
        for(int i = 0; i < items.size(); i++)
            rowData.add(position + i, items.get(i));

        // A single range notification makes the observer compute alarm text for exactly these
        // rows.
        notifyItemRangeInserted(position, items.size());
    }

    public long getHeaderId(int position) {
        return rowData.get(position).headerId;
    }

    public ScheduleRowData getItem(int position) {
        return rowData.get(position);
    }

    /**
     * Returns empty text when adding is disabled or no registration is required. When registration
     * is required, it returns the sign-in prompt if no user is logged in, and otherwise the
     * event-full text.
     */
    public String getItemClickToastMessage(int position) {
        ScheduleRowData rowData = this.rowData.get(position);
        boolean allowAdd = rowData.allowAdd;

        if (!allowAdd) {
            return "";
        }

        EventLimitedData data = this.rowData.get(position).eventLimitedData;
        boolean hasAuth = BaseSessionState.getInstance().isUserLoggedIn();
        boolean authRequired = data.getRegistrationRequired() && !hasAuth;

        if (authRequired)
            return inflater.getContext().getString(R.string.SIGN_IN_TO_ADD_SESSION);
        else if (data.getRegistrationRequired())
            return inflater.getContext().getString(R.string.EVENT_FULL);

        return "";
    }

    @Override
    public int getItemCount() {
        return rowData == null ? 0 : rowData.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are event ids; SessionCardViewHelper uses them to open session details.
        return rowData.get(position).eventId;
    }

    /**
     * Wraps a one-element position list together with the full row list and the zone converted to
     * a java.util.TimeZone. onBindViewHolder reads its positions and start date.
     */
    public MyScheduleData getMyScheduleDataFrom(int position) {
        List<Integer> checkedPositions = Arrays.asList(position);
        List<ScheduleRowData> rows = rowData;
        TimeZone timeZone = dateTimeZone.toTimeZone();

        return new MyScheduleDataImpl(checkedPositions, rows, timeZone);
    }

    /**
     * Uses the calculator built for the current list, so the result follows the list given to the
     * constructor or to the latest refresh.
     */
    public int getNowPosition() {
        return nowPositionCalculator.calculate();
    }

    public boolean getRegistrationRequired(int position) {
        return rowData.get(position).eventLimitedData.getRegistrationRequired();
    }

    /**
     * Refuses rows with adding disabled, and registration-required rows while no user is logged
     * in. A registration-required event that is full is allowed only if the row is already added.
     * Every other row is allowed.
     */
    public boolean isCheckItemAllowed(int position) {
        ScheduleRowData rowData = this.rowData.get(position);
        boolean allowAdd = rowData.allowAdd;

        if (!allowAdd) {
            return false;
        }

        EventLimitedData data = rowData.eventLimitedData;
        boolean hasAuth = BaseSessionState.getInstance().isUserLoggedIn();
        boolean authRequired = data.getRegistrationRequired() && !hasAuth;

        if (authRequired)
            return false;
        else if (data.getRegistrationRequired()) {
            EventStatusViewModel statusViewModel = new EventStatusViewModel(data);
            boolean isEventFull = statusViewModel.isEventFull();

            if (isEventFull && rowData.isAdded)
                return true;
            else if (isEventFull)
                return false;
        }

        return true;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ScheduleRowData row = rowData.get(position);

        holder.eventTitle.setText(row.eventTitleString);
        holder.eventStartTime.setText(row.eventStartTimeString);
        holder.detailsView.setDetails(this.context, row, displayAddSessionButton);

        if (!TextUtils.isEmpty(row.eventEndTimeString)) {
            holder.eventEndTime.setVisibility(View.VISIBLE);
            holder.eventEndTime.setText(row.eventEndTimeString);
        } else {
            holder.eventEndTime.setVisibility(View.GONE);
        }

        List<Integer> tracks = row.trackColorsList;

        if (tracks != null && tracks.size() != 0) {
            holder.tracks.setVisibility(View.VISIBLE);
            holder.tracks.setColors(row.trackColorsList);
        } else {
            holder.tracks.setVisibility(View.GONE);
        }

        setSelectionIndicatorClickListener(position, holder);
        setCheckedAttribute(position, holder);
        setCheckVisibility(position, holder);
        setRowSelectionListener(position, holder);

        final boolean isFirstRow = position == 0;
        final boolean isLastRow = position == getItemCount() - 1;
        final int dateCount = getMyScheduleDataFrom(position).getPositions().size();

        boolean isHeaderVisible;
        if(showHeaders) {
            // With headers on, a header opens the first row and each row whose headerId differs
            // from the previous row's. isFirstRow short-circuits before position - 1 is read.
            // Example: headerIds [5, 5, 7] show headers on rows 0 and 2.
            isHeaderVisible = isFirstRow || (dateCount > 0 && getHeaderId(position) != getHeaderId(position - 1));
        } else {
            // Without headers, the first row shows its header only when its start date is not
            // today. Later rows need a dateCount above 1 as well as a changed headerId.
            isHeaderVisible = (isFirstRow && !DateUtil.isToday(getMyScheduleDataFrom(position).getStartDate(position)))
                    || (dateCount > 1 && getHeaderId(position) != getHeaderId(position - 1));
        }

        holder.header.setVisibility(isHeaderVisible ? View.VISIBLE : View.GONE);
        holder.header.setText(row.headerTextString);
        // A divider joins rows of the same header group, and checking isLastRow first keeps
        // position + 1 in range. With headerIds [5, 5, 7], only row 0 gets a divider.
        holder.divider.setVisibility(
                !isLastRow && getHeaderId(position) == getHeaderId(position+1)
                ? View.VISIBLE
                : View.GONE);
    }

    /**
     * The position is read from the holder at click time, so rows inserted without a rebind are
     * reported at their current index.
     */
    private void setSelectionIndicatorClickListener(final int position, final ViewHolder holder) {
        holder.sessionAlertImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if(listener != null && current != RecyclerView.NO_POSITION)
                    listener.onAddToMySchedule(view.getContext(), current);
            }
        });
    }

    /**
     * The state is set both ways because holders are recycled and would otherwise keep the
     * previous row's state.
     */
    private void setCheckedAttribute(int position, ViewHolder holder) {
        if(checkedScheduleItemPosition.contains(position))
            holder.row.setStateChecked(true);
        else
            holder.row.setStateChecked(false);
    }

    /**
     * The alert button appears only when the event's limited data allows registration. It is set
     * both ways for recycled holders.
     */
    public void setCheckVisibility(int position, ViewHolder holder) {
        EventLimitedData data = rowData.get(position).eventLimitedData;

        holder.sessionAlertImageView.setVisibility(data.getCanRegister() ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets child views draw outside the row's bounds. The inflated root must be a ViewGroup or the
     * cast throws.
     */
    private void setClipping(View view) {
        ViewGroup viewGroup = ((ViewGroup) view);
        viewGroup.setClipChildren(false);
    }

    /**
     * Works like the alert button listener: taps on a holder that has no position (NO_POSITION)
     * are dropped.
     */
    private void setRowSelectionListener(final int position, final ViewHolder holder) {
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getAdapterPosition();
                if(rowSelectionListener != null && current != RecyclerView.NO_POSITION)
                    rowSelectionListener.onItemClicked(view.getContext(), current);
            }
        });
    }

    /**
     * Swaps the list and zone, rebuilds the now-position calculator and keeps the checked positions.
     */
    public void refresh(DateTimeZone dateTimeZone, List<ScheduleRowData> rowData) {
        // The list is swapped before notifyDataSetChanged, so the observer's onChanged recomputes
        // alarm text over the new rows.
        this.rowData = rowData;
        this.dateTimeZone = dateTimeZone;
        this.nowPositionCalculator = new NowPositionCalculator(rowData, dateTimeZone);
        notifyDataSetChanged();
    }

    public void setOnAddToMyScheduleListener(onAddToMyScheduleListener listener) {
        this.listener = listener;
    }

    public void setOnRowSelectionListener(onRowSelectionListener rowSelectionListener) {
        this.rowSelectionListener = rowSelectionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the layout chosen by isCard at construction.
        int layoutId = isCard ? R.layout.item_session_card : R.layout.item_session_list;
        // Passing attachToRoot false lets the RecyclerView attach the view itself while the
        // parent's layout params still apply.
        View view = inflater.inflate(layoutId, parent, false);
        setClipping(view);

        return new ViewHolder(view);
    }
}
