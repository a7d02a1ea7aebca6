/*
 * Splash content for a space that needs SSO sign-in: a message, an optional logout warning and a
 * login button. Public methods let the host pass in the launch space and message and report the
 * details fetch. onSpaceDetailsFetched shows the container and hides the progress bar.
 * onSpaceDetailsError shows an error dialog whose OK button finishes the activity. The login
 * button signs out any current user and opens AuthActivity with the space's SSO URL. The close
 * button cancels the login.
 */
package com.sydato.android.spaces.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.sydato.android.R;
import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.spaces.SSOLoginSplashActivity;
import com.sydato.android.spaces.authentication.SSOLoginSplashHeader;
import com.sydato.android.util.AppStateUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.ui.component.Callout;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class SSOLoginSplashView extends RelativeLayout {

  private SSOLoginSplashHeader header;
  private TextView mainMessage;
  private ImageView closeButton;
  private AppCompatButton ssoLoginButton;
  private Callout logoutCallout;
  private RelativeLayout container;
  private ProgressBar progressBar;
  private SSOLoginSplashActivity activity;
  /**
   * Set through setLaunchSpace. launchSsoLoginActivity reads its SSO URL, so a space must be set
   * before the button is used.
   */
  private Space launchSpace;

  public SSOLoginSplashView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The context must resolve to an SSOLoginSplashActivity or the cast throws. The activity is
    // kept so the view can set results and finish it.
    activity = (SSOLoginSplashActivity) FragmentComponentManager.findActivity(context);
  }

  private void bindView() {

    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    container = (RelativeLayout) findViewById(R.id.container);
    header = (SSOLoginSplashHeader) findViewById(R.id.header);

    mainMessage = (TextView) findViewById(R.id.mainMessage);
    closeButton = (ImageView) findViewById(R.id.closeButton);
    closeButton.setOnClickListener(v -> cancelLogin());
    logoutCallout = (Callout) findViewById(R.id.logoutCallout);
    ssoLoginButton = (AppCompatButton) findViewById(R.id.ssoLoginButton);
    ssoLoginButton.setOnClickListener(v -> launchSsoLoginActivity());
  }


  /**
   * Signs out any logged-in user and starts the SSO login flow.
   */
  private void launchSsoLoginActivity() {
    if (BaseSessionState.getInstance().isUserLoggedIn()) {
      // Clears the existing session before the SSO flow starts.
      AppStateUtil.onUserSignedOut(activity);
    }
    String url = launchSpace.getSsoUrl();
    AuthRoute.SSOLogin route = new AuthRoute.SSOLogin(url);
    AuthActivity.startForResult(
      activity,
      11,
      route
    );
  }

  private void showErrorDialog(Context context) {
    new AlertDialog.Builder(getContext())
      .setMessage(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
      .setPositiveButton(R.string.OK, (dialog, which) -> {
        // Dismisses the dialog and then finishes the splash activity, so confirming the error
        // leaves this screen.
        dialog.dismiss();
        ((SSOLoginSplashActivity) FragmentComponentManager.findActivity(context)).finish();
      })
      .show();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views exist only after inflation, so lookups and click wiring happen here and not in
    // the constructor.
    bindView();
  }

  /**
   * Cancels the login: finishes with a cancelled result on normal builds,
   * otherwise finishes the whole task.
   */
  public void cancelLogin() {
    if (Build.isNormal(activity)) {
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
    } else {
      activity.finishAffinity();
    }
  }


  public void onSpaceDetailsError() {
    progressBar.setVisibility(GONE);
    showErrorDialog(getContext());
  }

  public void onSpaceDetailsFetched() {
    container.setVisibility(VISIBLE);
    progressBar.setVisibility(GONE);
  }

  public void setLaunchSpace(Space launchSpace) {
    this.launchSpace = launchSpace;
    // header is bound in onFinishInflate, so this must be called after inflation.
    this.header.setSpace(launchSpace);
  }

  /**
   * Takes a View visibility constant such as VISIBLE or GONE.
   */
  public void setLogOutWarningVisibility(int visibility) {
    logoutCallout.setVisibility(visibility);
  }

  public void setMainMessage(String message) {
    mainMessage.setText(message);
  }
}
