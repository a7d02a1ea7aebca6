/*
 * Decides how to move from the current space to a chosen one. It opens the SSO login splash when
 * SpacesManager says login is needed, asks the user to sign out when logout is needed, and
 * otherwise switches at once. Switching starts a download if the space is not stored, or else
 * makes it current, and then reports completion to the listener. The chosen space is kept in a
 * field so the dialog callback can reach it.
 */
package com.sydato.android.spaces.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.sydato.android.R;
import com.sydato.android.spaces.DownloadSpaceActivity;
import com.sydato.android.spaces.SSOLoginSplashActivity;
import com.sydato.android.util.AppStateUtil;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class SwitchSpaceInteractor {

  /**
   * Callbacks to the caller: a finished switch with the space uid, or a declined logout prompt.
   */
  public interface SwitchSpaceListener {
    void onSpaceSwitchComplete(String spaceUid);
    void onCancelSSOFlow();
  }

  private SpacesManager spacesManager = SpacesManager.get();
  private Space launchSpace;

  private Context context;
  private Activity activity;
  private SwitchSpaceListener switchSpaceListener;

  public SwitchSpaceInteractor(Context context, SwitchSpaceListener switchSpaceListener) {
    this.context = context;
    this.switchSpaceListener = switchSpaceListener;
    // The context must resolve to an Activity, because the SSO splash is started for a result from
    // it.
    this.activity = (Activity) FragmentComponentManager.findActivity(context);
  }

  public void switchSpace(Space launchSpace) {
    this.launchSpace = launchSpace;

    if (spacesManager.isSsoLoginNeeded(spacesManager.getCurrentSpace(), launchSpace)) {
      Intent intent = SSOLoginSplashActivity.makeIntent(context, launchSpace.getUid());
      // No listener callback on this path; the result comes back to the activity instead.
      ActivityCompat.startActivityForResult(activity, intent, 11, null);
    } else if (spacesManager.isSsoLogoutNeeded(spacesManager.getCurrentSpace(), launchSpace)) {
      promptLogoutAndSwitch();
    } else {
      switchToLaunchSpace();
    }
  }

  private void promptLogoutAndSwitch() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.SWITCH_SPACE_DIALOG_TITLE);
    builder.setMessage(R.string.SSO_SPACE_LOGOUT_DIALOG_MSG);
    builder.setPositiveButton(R.string.CONTINUE, (dialog, which) -> {
      AppStateUtil.onUserSignedOut(context);
      switchToLaunchSpace();
    });
    builder.setNegativeButton(R.string.CANCEL, (dialog, which) -> {
      switchSpaceListener.onCancelSSOFlow();
    });
    // Not cancelable, so the user must pick Continue or Cancel, and the listener hears about
    // either choice.
    builder.setCancelable(false);
    builder.show();
  }

  private void switchToLaunchSpace() {
    if (!spacesManager.spaceExists(launchSpace.getUid())) {
      context.startActivity(DownloadSpaceActivity.makeIntent(context, launchSpace.getUid()));
    } else {
      if (!spacesManager.getCurrentSpace().getUid().equals(launchSpace.getUid())) {
        spacesManager.setCurrentSpace(launchSpace);
      }
    }

    // Also runs on the download path, so completion is reported as soon as the download screen
    // starts, not when it ends.
    switchSpaceListener.onSpaceSwitchComplete(launchSpace.getUid());
  }
}
