/*
 * Row view for one reminder lead time. bindObject stores the minute count and shows text from
 * ScheduleUtil.getAlarmText. A click posts a ReminderTimeSelectedEvent carrying that count on the
 * default EventBus, where SetReminderDialog receives it. applyTheme replaces the background with a
 * state list built from the theme's row colours.
 */
package com.sydato.android.app.activity.guide.details.session;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.bindableadapter.Bindable;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.themeable.ChameleonGBCompatTextView;
import com.sydato.ui.util.StateListDrawableUtil;

public class SetReminderDialogItem extends ChameleonGBCompatTextView
    implements Bindable<Long>, View.OnClickListener, AppThemeThemeable {

  private long minutes;

  private static final int ONE_HOUR = 60;
  private static final int ONE_DAY = 1440;
  private static final int ONE_WEEK = 10080;

  public SetReminderDialogItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private String getTextForTime(long minutes) {
    // Narrows the count to int and uses the application context for the text lookup.
    return ScheduleUtil.getAlarmText((int)minutes, getContext().getApplicationContext());
  }

  @Override
  public void applyTheme(AppTheme theme) {
    super.applyTheme(theme);

    // Each state set is paired by index with the colour at the same position in the second array.
    setBackground(StateListDrawableUtil.fromStates(
            new int[][] {
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected}
            },
            new int[] {
                theme.get(ThemeColor.ROW_BGD_PRESSED),
                theme.get(ThemeColor.ROW_BGD),
                theme.get(ThemeColor.ROW_BGD_SELECTED)
            }
    ));
  }

  @Override
  public void onClick(View v) {
    // Posts the last bound count. An unbound row posts 0.
    EventBus.getDefault().post(new ReminderTimeSelectedEvent(minutes));
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The click listener is attached once inflation finishes, so each row inflated from the layout
    // handles its own clicks.
    setOnClickListener(this);
  }

  @Override
  public void bindObject(Long object) {
    // Unboxing the Long means a null object throws here.
    minutes = object;
    setText(getTextForTime(minutes));
  }
}
