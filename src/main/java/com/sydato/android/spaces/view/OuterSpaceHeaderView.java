/*
 * Header that shows the current space's name and icon, coloured from that space's navbar
 * background theme colour, with a settings button for the current space. After inflation it looks
 * up its child views and draws once. While attached to a window it is registered on the default
 * EventBus and redraws on each SpaceChangedEvent, delivered on the main thread. Window insets push
 * its content below the status bar.
 */
package com.sydato.android.spaces.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.sydato.android.R;
import com.sydato.android.home.view.SpaceIconView;
import com.sydato.android.spaces.SpaceSettingsActivity;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.ui.theme.NotAppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.ColorUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OuterSpaceHeaderView extends RelativeLayout implements NotAppThemeThemeable {
  private SpaceIconView currentSpaceIcon;
  private TextView currentSpaceText;
  private TextView currentSpaceName;
  private ImageView spaceSettings;

  public OuterSpaceHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    // Uses the top system inset as top padding and consumes the insets, so child views do not
    // apply them a second time.
    ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
      setPadding(0,insets.getSystemWindowInsetTop(),0,0);
      return insets.consumeSystemWindowInsets();
    });
  }

  /**
   * Reads the current space on every call, so the child views must already be bound by
   * onFinishInflate before this runs.
   */
  private void refresh() {
    Space currentSpace = SpacesManager.get().getCurrentSpace();

    int bgdColor = currentSpace.getTheme().get(ThemeColor.NAVBAR_BGD);
    setBackgroundColor(bgdColor);

    // Bright backgrounds get the app's main text colour and others get white, so the label, name
    // and settings icon stay legible.
    int textColor = ColorUtil.isBright(bgdColor) ? ContextCompat.getColor(getContext(), R.color.app_bgd_text_main) : Color.WHITE;

    currentSpaceName.setText(currentSpace.getName());
    currentSpaceIcon.setSpace(currentSpace);
    currentSpaceText.setTextColor(textColor);
    currentSpaceName.setTextColor(textColor);
    spaceSettings.setColorFilter(textColor);

    spaceSettings.setVisibility(AppThemeUtil.isGuidebookSpace(getContext(), currentSpace) ? GONE : VISIBLE);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with unregister on detach, so the bus stops delivering events once the view is
    // removed.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SpaceChangedEvent event) {
    refresh();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    currentSpaceIcon = (SpaceIconView) findViewById(R.id.currentSpaceIcon);
    currentSpaceText = (TextView) findViewById(R.id.currentSpaceText);
    currentSpaceName = (TextView) findViewById(R.id.currentSpaceName);
    spaceSettings = (ImageView) findViewById(R.id.spaceSettings);

    currentSpaceIcon.setCache(false);
    // Looks up the current space at click time instead of capturing it, so the button follows
    // later space switches.
    spaceSettings.setOnClickListener(v -> SpaceSettingsActivity.start(v.getContext(), SpacesManager.get().getCurrentSpace()));

    refresh();
  }
}
