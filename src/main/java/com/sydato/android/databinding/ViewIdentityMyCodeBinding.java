/*
 * Binds view_identity_my_code, a merge layout inflated into the my-code page passed as parent,
 * which is why that parent is the root. inflate checks the parent, merges the layout into it and
 * calls bind. bind looks up eighteen children and one nested add-to-wallet binding in a fixed
 * order. The first absent id stops the lookups and throws a NullPointerException naming that id,
 * so the binding is either complete or not created.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.ImageSetImageView;
import com.sydato.ui.component.ComponentUserAvatarView;

/**
 * Binds view_identity_my_code, which is merged into its parent (the my-code page), so the root
 * here is that parent.
 */
public final class ViewIdentityMyCodeBinding implements ViewBinding {
  /**
   * The parent view the merge layout was inflated into, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Toolbar myCodeToolbar;

  @NonNull
  public final ComponentUserAvatarView scanAvatarCircle;

  @NonNull
  public final View scanAvatarCircleOutline;

  @NonNull
  public final ImageSetImageView scanAvatarSquare;

  @NonNull
  public final TextView scanName;

  @NonNull
  public final TextView scanCompany;

  @NonNull
  public final TextView scanPosition;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final View qrMask;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout groupsContainer;

  @NonNull
  public final TextView scanGroups;

  /**
   * A nested binding rather than a view. Its getRoot is the included view found under
   * R.id.addToGoogleWalletButton.
   */
  @NonNull
  public final ViewAddToWalletButtonBinding addToGoogleWalletButton;

  @NonNull
  public final Button myCodeClose;

  @NonNull
  public final View piiOverlay;

  @NonNull
  public final LinearLayout piiDisclaimerView;

  @NonNull
  public final Button dismissPiiDisclaimer;

  private ViewIdentityMyCodeBinding(@NonNull View rootView, @NonNull View backgroundView, @NonNull Toolbar myCodeToolbar, @NonNull ComponentUserAvatarView scanAvatarCircle, @NonNull View scanAvatarCircleOutline, @NonNull ImageSetImageView scanAvatarSquare, @NonNull TextView scanName, @NonNull TextView scanCompany, @NonNull TextView scanPosition, @NonNull ImageView qrCode, @NonNull View qrMask, @NonNull ProgressBar progressBar, @NonNull LinearLayout groupsContainer, @NonNull TextView scanGroups, @NonNull ViewAddToWalletButtonBinding addToGoogleWalletButton, @NonNull Button myCodeClose, @NonNull View piiOverlay, @NonNull LinearLayout piiDisclaimerView, @NonNull Button dismissPiiDisclaimer) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.myCodeToolbar = myCodeToolbar;
    this.scanAvatarCircle = scanAvatarCircle;
    this.scanAvatarCircleOutline = scanAvatarCircleOutline;
    this.scanAvatarSquare = scanAvatarSquare;
    this.scanName = scanName;
    this.scanCompany = scanCompany;
    this.scanPosition = scanPosition;
    this.qrCode = qrCode;
    this.qrMask = qrMask;
    this.progressBar = progressBar;
    this.groupsContainer = groupsContainer;
    this.scanGroups = scanGroups;
    this.addToGoogleWalletButton = addToGoogleWalletButton;
    this.myCodeClose = myCodeClose;
    this.piiOverlay = piiOverlay;
    this.piiDisclaimerView = piiDisclaimerView;
    this.dismissPiiDisclaimer = dismissPiiDisclaimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityMyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite the annotation. A null parent fails here with the message "parent"
    // instead of inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layouts require a non-null root and attachment, so the children become direct children
    // of parent.
    inflater.inflate(R.layout.view_identity_my_code, parent);
    // bind must receive the parent because the merged views sit beneath it. bind casts nothing
    // here, so any View containing these ids will do.
    return bind(parent);
  }

  @NonNull
  public static ViewIdentityMyCodeBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when the block is left by a break it names the view
    // that was absent.
    int id;
    // One labeled block covers all nineteen lookups, and a single throw after it reports whichever
    // id broke out first.
    missingId: {
      id = R.id.backgroundView;
      // findChildViewById searches beneath the root and returns null if nothing matches. A view
      // with the right id but the wrong class throws ClassCastException at the assignment instead.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.myCodeToolbar;
      Toolbar myCodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myCodeToolbar == null) {
        break missingId;
      }

      id = R.id.scanAvatarCircle;
      ComponentUserAvatarView scanAvatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (scanAvatarCircle == null) {
        break missingId;
      }

      id = R.id.scanAvatarCircleOutline;
      View scanAvatarCircleOutline = ViewBindings.findChildViewById(rootView, id);
      if (scanAvatarCircleOutline == null) {
        break missingId;
      }

      id = R.id.scanAvatarSquare;
      ImageSetImageView scanAvatarSquare = ViewBindings.findChildViewById(rootView, id);
      if (scanAvatarSquare == null) {
        break missingId;
      }

      id = R.id.scanName;
      TextView scanName = ViewBindings.findChildViewById(rootView, id);
      if (scanName == null) {
        break missingId;
      }

      id = R.id.scanCompany;
      TextView scanCompany = ViewBindings.findChildViewById(rootView, id);
      if (scanCompany == null) {
        break missingId;
      }

      id = R.id.scanPosition;
      TextView scanPosition = ViewBindings.findChildViewById(rootView, id);
      if (scanPosition == null) {
        break missingId;
      }

      // Example: if everything up to scanPosition is found but qrCode is absent, id holds
      // R.id.qrCode at the break. The remaining lookups never run, and the message names qrCode.
      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrMask;
      View qrMask = ViewBindings.findChildViewById(rootView, id);
      if (qrMask == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.groupsContainer;
      LinearLayout groupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupsContainer == null) {
        break missingId;
      }

      id = R.id.scanGroups;
      TextView scanGroups = ViewBindings.findChildViewById(rootView, id);
      if (scanGroups == null) {
        break missingId;
      }

      id = R.id.addToGoogleWalletButton;
      // The included button is fetched as a plain View and given to its own bind. That bind can
      // throw for views inside the include, independently of this method's message.
      View addToGoogleWalletButtonView = ViewBindings.findChildViewById(rootView, id);
      if (addToGoogleWalletButtonView == null) {
        break missingId;
      }
      ViewAddToWalletButtonBinding addToGoogleWalletButton = ViewAddToWalletButtonBinding.bind(addToGoogleWalletButtonView);

      // The lookups after the nested bind run only if it succeeded. A problem inside the include
      // is therefore reported before any missing view further down.
      id = R.id.myCodeClose;
      Button myCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (myCodeClose == null) {
        break missingId;
      }

      id = R.id.piiOverlay;
      View piiOverlay = ViewBindings.findChildViewById(rootView, id);
      if (piiOverlay == null) {
        break missingId;
      }

      id = R.id.piiDisclaimerView;
      LinearLayout piiDisclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (piiDisclaimerView == null) {
        break missingId;
      }

      id = R.id.dismissPiiDisclaimer;
      Button dismissPiiDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (dismissPiiDisclaimer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView goes in uncast, since the root is the
      // parent page and not a layout root.
      return new ViewIdentityMyCodeBinding(rootView, backgroundView, myCodeToolbar, scanAvatarCircle, scanAvatarCircleOutline, scanAvatarSquare, scanName, scanCompany, scanPosition, qrCode, qrMask, progressBar, groupsContainer, scanGroups, addToGoogleWalletButton, myCodeClose, piiOverlay, piiDisclaimerView, dismissPiiDisclaimer);
    }
    // getResourceName turns the recorded numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
