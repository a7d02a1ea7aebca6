/*
 * Bottom-sheet dialog that offers reminder lead times of 10, 15, 30, 45 and 60 minutes and reports
 * the choice through a Listener. Each row is a SetReminderDialogItem bound by a BindableAdapter.
 * Clicking a row posts a ReminderTimeSelectedEvent on EventBus. The dialog receives that event
 * because it registers on show and unregisters in dismiss. dismiss() passes the stored value to
 * onReminderSet: the chosen minutes, 0 for the no-thanks button, or -1 if nothing was picked. It
 * then logs an added session with AppReviewRequestManager.
 */
package com.sydato.android.app.activity.guide.details.session;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydato.android.R;
import com.sydato.android.appReview.persistence.AppReviewRequestManager;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class SetReminderDialog extends BottomSheetDialog {

  /**
   * TimeUnit.MINUTES.toMinutes is the identity, so these are plain minute counts: 10, 15, 30, 45,
   * and 60 from HOURS.toMinutes(1).
   */
  private static final long TEN_MINUTES = TimeUnit.MINUTES.toMinutes(10);
  private static final long FIFTEEN_MINUTES = TimeUnit.MINUTES.toMinutes(15);
  private static final long THIRTY_MINUTES = TimeUnit.MINUTES.toMinutes(30);
  private static final long FORTY_FIVE_MINUTES = TimeUnit.MINUTES.toMinutes(45);
  private static final long ONE_HOUR = TimeUnit.HOURS.toMinutes(1);

  public interface Listener {
    void onReminderSet(int minutes);
  }

  private final Listener listener;
  private final OnShowListener onShowListener = new OnShowListener();

  /**
   * Keeps -1 when the dialog closes without a choice. It becomes 0 for no thanks, or the selected
   * minutes from an event.
   */
  private long remindMinutesBefore = -1;

  private final Adapter adapter;

  public SetReminderDialog(@NonNull Context context, Date sessionDate, @NonNull Listener listener) {
    super(context);

    this.listener = listener;

    View v = LayoutInflater.from(context).inflate(R.layout.dialog_schedule_reminder, null);
    RecyclerView rv = (GuidebookRecyclerView) v.findViewById(R.id.recyclerView);
    adapter = new Adapter();
    // The adapter field must be assigned before this call, because addMenuItems writes into it.
    addMenuItems();
    rv.setAdapter(adapter);

    TextView noThanksView = (TextView) v.findViewById(R.id.none);
    noThanksView.setText(R.string.NO_THANKS);
    noThanksView.setOnClickListener((view) -> {
                // The value is set before dismiss so that the listener receives 0 rather than -1.
                remindMinutesBefore = 0;
                dismiss();
            });
    // This calls super because the override below only stores a listener inside onShowListener.
    // Calling the override would make onShowListener wrap itself and recurse on show, and the
    // wrapper would never be installed.
    super.setOnShowListener(onShowListener);
    setContentView(v);
  }

  private void addMenuItems() {
    adapter.addItem(TEN_MINUTES);
    adapter.addItem(FIFTEEN_MINUTES);
    adapter.addItem(THIRTY_MINUTES);
    adapter.addItem(FORTY_FIVE_MINUTES);
    adapter.addItem(ONE_HOUR);
  }

  @Override
  public void dismiss() {
    // Unregistering happens here, paired with the register in onShow, so events posted after
    // closing no longer reach this dialog.
    EventBus.getDefault().unregister(this);
    // The cast is lossless for the values used here: -1, 0, and at most 60.
    listener.onReminderSet((int) remindMinutesBefore);
    AppReviewRequestManager.get().logSessionAdded(getContext());
    super.dismiss();
  }

  /**
   * Delivered on the main thread, so the field update and the dismiss run on the UI thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ReminderTimeSelectedEvent reminderTimeSelectedEvent) {
    remindMinutesBefore = reminderTimeSelectedEvent.getMinutes();
    dismiss();
  }

  private class Adapter extends BindableAdapter<Long, SetReminderDialogItem> {
    public Adapter() {
      super(R.layout.schedule_reminder_list_item);
    }
  }

  @Override
  public void setOnShowListener(DialogInterface.OnShowListener listener) {
    // A caller's listener is stored rather than installed. That way the internal one, which
    // registers with EventBus and expands the sheet, stays in place and forwards to the caller's
    // listener afterwards.
    onShowListener.setListener(listener);
  }

  private class OnShowListener implements DialogInterface.OnShowListener{

    private DialogInterface.OnShowListener listener;

    @Override
    public void onShow(DialogInterface dialog) {

      EventBus.getDefault().register(SetReminderDialog.this);
      // Looks up the Material bottom-sheet container by its library id in order to reach its
      // behavior.
      BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout)((BottomSheetDialog)dialog).findViewById(R.id.design_bottom_sheet));
      // Opens the sheet fully instead of at its peek height.
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      if (listener != null){
        listener.onShow(dialog);
      }
    }

    public void setListener(DialogInterface.OnShowListener listener) {
      this.listener = listener;
    }
  }
}
