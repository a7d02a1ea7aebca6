/*
 * Holds typed references to the id-bearing views of the activity_profile layout, looked up once so
 * callers need no findViewById calls. inflate builds the view tree from the layout and passes it
 * to bind. bind can also wrap a tree that was inflated elsewhere. Both paths end in the private
 * constructor, which only stores what it is given. bind looks up each required id under the root
 * in a fixed order and wraps five included sub-layouts (keyline, avatar container, contact
 * details, job info, social) in their own binding classes. It throws on the first id it cannot
 * find, so a binding object only exists with all its fields filled. The root must be a
 * ConstraintLayout, and that same object also serves as publicProfileViewRoot.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.CreateMeetingButtonView;
import com.sydato.attendees.publicprofile.SendMessageButtonView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.PillRecyclerView;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException and no binding is
   * created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentButton acceptInviteButton;

  @NonNull
  public final LinearLayout addConnectionButton;

  @NonNull
  public final ConstraintLayout addConnectionButtonContainer;

  @NonNull
  public final TextView addConnectionText;

  @NonNull
  public final ComponentButton blockButton;

  @NonNull
  public final TextView callout;

  @NonNull
  public final LinearLayout calloutView;

  @NonNull
  public final LinearLayout cancelConnectRequestButton;

  @NonNull
  public final LinearLayout cancelConnectRequestButtonContainer;

  @NonNull
  public final TextView cancelConnectRequestText;

  @NonNull
  public final TextView connectMessage;

  @NonNull
  public final ImageView connectMessageAvatar;

  @NonNull
  public final ConstraintLayout connectMessageContainer;

  @NonNull
  public final TextView connectMessageHeader;

  @NonNull
  public final CreateMeetingButtonView createMeetingButtonView;

  @NonNull
  public final ComponentButton declineInviteButton;

  @NonNull
  public final LinearLayout interestsContainer;

  @NonNull
  public final PillRecyclerView interestsRecyclerView;

  /**
   * Not a view but the binding of an included layout, built from the view found under the keyline
   * id. Reach the included view itself through its getRoot.
   */
  @NonNull
  public final KeylineFullBinding keyline;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final TextView notConnected;

  @NonNull
  public final LinearLayout notConnectedView;

  @NonNull
  public final ImageView plusButton;

  /**
   * Same object as rootView. bind does not search for it but casts the root, because the layout
   * root carries this id and ViewBindings.findChildViewById only searches below the root.
   */
  @NonNull
  public final ConstraintLayout publicProfileViewRoot;

  @NonNull
  public final LinearLayout receivedInviteContainer;

  @NonNull
  public final ComponentButton removeConnectionButton;

  @NonNull
  public final ConstraintLayout removeConnectionButtonContainer;

  @NonNull
  public final ComponentButton reportUserButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SendMessageButtonView sendMessageButtonView;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final ComponentButton unblockButton;

  /**
   * This field and the next three hold bindings of included layouts. Each is created by that
   * layout's own bind, called on the view found under its include id.
   */
  @NonNull
  public final ViewProfileAvatarContainerBinding viewProfileAvatarContainer;

  @NonNull
  public final ViewPublicProfileContactDetailsBinding viewPublicProfileContactDetails;

  @NonNull
  public final ViewPublicProfileJobInfoBinding viewPublicProfileJobInfo;

  @NonNull
  public final ViewPublicProfileSocialBinding viewPublicProfileSocial;

  /**
   * Private, so bind is the only way to create an instance. It receives values that were already
   * checked for null and stores them unchanged.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButton acceptInviteButton, @NonNull LinearLayout addConnectionButton,
      @NonNull ConstraintLayout addConnectionButtonContainer, @NonNull TextView addConnectionText,
      @NonNull ComponentButton blockButton, @NonNull TextView callout,
      @NonNull LinearLayout calloutView, @NonNull LinearLayout cancelConnectRequestButton,
      @NonNull LinearLayout cancelConnectRequestButtonContainer,
      @NonNull TextView cancelConnectRequestText, @NonNull TextView connectMessage,
      @NonNull ImageView connectMessageAvatar, @NonNull ConstraintLayout connectMessageContainer,
      @NonNull TextView connectMessageHeader,
      @NonNull CreateMeetingButtonView createMeetingButtonView,
      @NonNull ComponentButton declineInviteButton, @NonNull LinearLayout interestsContainer,
      @NonNull PillRecyclerView interestsRecyclerView, @NonNull KeylineFullBinding keyline,
      @NonNull ComponentProgressIndeterminateOverlay loading, @NonNull TextView notConnected,
      @NonNull LinearLayout notConnectedView, @NonNull ImageView plusButton,
      @NonNull ConstraintLayout publicProfileViewRoot,
      @NonNull LinearLayout receivedInviteContainer,
      @NonNull ComponentButton removeConnectionButton,
      @NonNull ConstraintLayout removeConnectionButtonContainer,
      @NonNull ComponentButton reportUserButton, @NonNull NestedScrollView scrollView,
      @NonNull SendMessageButtonView sendMessageButtonView, @NonNull TextView titleHeader,
      @NonNull ComponentButton unblockButton,
      @NonNull ViewProfileAvatarContainerBinding viewProfileAvatarContainer,
      @NonNull ViewPublicProfileContactDetailsBinding viewPublicProfileContactDetails,
      @NonNull ViewPublicProfileJobInfoBinding viewPublicProfileJobInfo,
      @NonNull ViewPublicProfileSocialBinding viewPublicProfileSocial) {
    this.rootView = rootView;
    this.acceptInviteButton = acceptInviteButton;
    this.addConnectionButton = addConnectionButton;
    this.addConnectionButtonContainer = addConnectionButtonContainer;
    this.addConnectionText = addConnectionText;
    this.blockButton = blockButton;
    this.callout = callout;
    this.calloutView = calloutView;
    this.cancelConnectRequestButton = cancelConnectRequestButton;
    this.cancelConnectRequestButtonContainer = cancelConnectRequestButtonContainer;
    this.cancelConnectRequestText = cancelConnectRequestText;
    this.connectMessage = connectMessage;
    this.connectMessageAvatar = connectMessageAvatar;
    this.connectMessageContainer = connectMessageContainer;
    this.connectMessageHeader = connectMessageHeader;
    this.createMeetingButtonView = createMeetingButtonView;
    this.declineInviteButton = declineInviteButton;
    this.interestsContainer = interestsContainer;
    this.interestsRecyclerView = interestsRecyclerView;
    this.keyline = keyline;
    this.loading = loading;
    this.notConnected = notConnected;
    this.notConnectedView = notConnectedView;
    this.plusButton = plusButton;
    this.publicProfileViewRoot = publicProfileViewRoot;
    this.receivedInviteContainer = receivedInviteContainer;
    this.removeConnectionButton = removeConnectionButton;
    this.removeConnectionButtonContainer = removeConnectionButtonContainer;
    this.reportUserButton = reportUserButton;
    this.scrollView = scrollView;
    this.sendMessageButtonView = sendMessageButtonView;
    this.titleHeader = titleHeader;
    this.unblockButton = unblockButton;
    this.viewProfileAvatarContainer = viewProfileAvatarContainer;
    this.viewPublicProfileContactDetails = viewPublicProfileContactDetails;
    this.viewPublicProfileJobInfo = viewPublicProfileJobInfo;
    this.viewPublicProfileSocial = viewPublicProfileSocial;
  }

  /**
   * Required by ViewBinding. Returns the same ConstraintLayout that bind was given, so it is
   * identical to publicProfileViewRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent, when given, only supplies layout
    // params for the root. Passing true would make the inflater return parent instead of the
    // layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a view tree inflated from activity_profile, by this class or elsewhere.
   * It never creates views, and it fails with an exception instead of returning a partly filled
   * binding.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labelled block: the success path returns from inside it. Control therefore reaches the code
    // after the block only through a break, with id still holding the lookup that failed.
    missingId: {
      // id is set before each lookup so that a break reports this view. Checks run in the order
      // written, so if both callout and titleHeader were missing, only callout would be named.
      id = R.id.accept_invite_button;
      ComponentButton acceptInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteButton == null) {
        break missingId;
      }

      id = R.id.addConnectionButton;
      LinearLayout addConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (addConnectionButton == null) {
        break missingId;
      }

      id = R.id.addConnectionButtonContainer;
      ConstraintLayout addConnectionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (addConnectionButtonContainer == null) {
        break missingId;
      }

      id = R.id.addConnectionText;
      TextView addConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (addConnectionText == null) {
        break missingId;
      }

      id = R.id.blockButton;
      ComponentButton blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.callout;
      TextView callout = ViewBindings.findChildViewById(rootView, id);
      if (callout == null) {
        break missingId;
      }

      id = R.id.calloutView;
      LinearLayout calloutView = ViewBindings.findChildViewById(rootView, id);
      if (calloutView == null) {
        break missingId;
      }

      id = R.id.cancelConnectRequestButton;
      LinearLayout cancelConnectRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelConnectRequestButton == null) {
        break missingId;
      }

      id = R.id.cancelConnectRequestButtonContainer;
      LinearLayout cancelConnectRequestButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelConnectRequestButtonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_connect_request_text;
      TextView cancelConnectRequestText = ViewBindings.findChildViewById(rootView, id);
      if (cancelConnectRequestText == null) {
        break missingId;
      }

      id = R.id.connect_message;
      TextView connectMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectMessage == null) {
        break missingId;
      }

      id = R.id.connect_message_avatar;
      ImageView connectMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (connectMessageAvatar == null) {
        break missingId;
      }

      id = R.id.connect_message_container;
      ConstraintLayout connectMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectMessageContainer == null) {
        break missingId;
      }

      id = R.id.connect_message_header;
      TextView connectMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectMessageHeader == null) {
        break missingId;
      }

      id = R.id.createMeetingButtonView;
      CreateMeetingButtonView createMeetingButtonView = ViewBindings.findChildViewById(rootView, id);
      if (createMeetingButtonView == null) {
        break missingId;
      }

      id = R.id.decline_invite_button;
      ComponentButton declineInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (declineInviteButton == null) {
        break missingId;
      }

      id = R.id.interestsContainer;
      LinearLayout interestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (interestsContainer == null) {
        break missingId;
      }

      id = R.id.interestsRecyclerView;
      PillRecyclerView interestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (interestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.keyline;
      // An include is looked up as a plain View under its id, then handed to the included layout's
      // binding class.
      View keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }
      // Any exception raised inside this nested bind escapes from here directly, skipping the
      // remaining lookups and the missing-id message below.
      KeylineFullBinding binding_keyline = KeylineFullBinding.bind(keyline);

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notConnected;
      TextView notConnected = ViewBindings.findChildViewById(rootView, id);
      if (notConnected == null) {
        break missingId;
      }

      id = R.id.notConnectedView;
      LinearLayout notConnectedView = ViewBindings.findChildViewById(rootView, id);
      if (notConnectedView == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is this view. A failed cast throws
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout publicProfileViewRoot = (ConstraintLayout) rootView;

      id = R.id.receivedInviteContainer;
      LinearLayout receivedInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (receivedInviteContainer == null) {
        break missingId;
      }

      id = R.id.removeConnectionButton;
      ComponentButton removeConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (removeConnectionButton == null) {
        break missingId;
      }

      id = R.id.removeConnectionButtonContainer;
      ConstraintLayout removeConnectionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeConnectionButtonContainer == null) {
        break missingId;
      }

      id = R.id.report_user_button;
      ComponentButton reportUserButton = ViewBindings.findChildViewById(rootView, id);
      if (reportUserButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendMessageButtonView;
      SendMessageButtonView sendMessageButtonView = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButtonView == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.unblockButton;
      ComponentButton unblockButton = ViewBindings.findChildViewById(rootView, id);
      if (unblockButton == null) {
        break missingId;
      }

      // Same two-step pattern as keyline, here and for the three includes that follow: find the
      // include's view, then let its binding class bind it.
      id = R.id.view_profile_avatar_container;
      View viewProfileAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileAvatarContainer == null) {
        break missingId;
      }
      ViewProfileAvatarContainerBinding binding_viewProfileAvatarContainer = ViewProfileAvatarContainerBinding.bind(viewProfileAvatarContainer);

      id = R.id.view_public_profile_contact_details;
      View viewPublicProfileContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewPublicProfileContactDetails == null) {
        break missingId;
      }
      ViewPublicProfileContactDetailsBinding binding_viewPublicProfileContactDetails = ViewPublicProfileContactDetailsBinding.bind(viewPublicProfileContactDetails);

      id = R.id.view_public_profile_job_info;
      View viewPublicProfileJobInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPublicProfileJobInfo == null) {
        break missingId;
      }
      ViewPublicProfileJobInfoBinding binding_viewPublicProfileJobInfo = ViewPublicProfileJobInfoBinding.bind(viewPublicProfileJobInfo);

      id = R.id.view_public_profile_social;
      View viewPublicProfileSocial = ViewBindings.findChildViewById(rootView, id);
      if (viewPublicProfileSocial == null) {
        break missingId;
      }
      ViewPublicProfileSocialBinding binding_viewPublicProfileSocial = ViewPublicProfileSocialBinding.bind(viewPublicProfileSocial);

      // Arguments follow the constructor's parameter order exactly, with rootView cast again for
      // the root field. Many arguments share a type, so a swapped pair would still compile and
      // bind the wrong view to a field.
      return new ActivityProfileBinding((ConstraintLayout) rootView, acceptInviteButton,
          addConnectionButton, addConnectionButtonContainer, addConnectionText, blockButton,
          callout, calloutView, cancelConnectRequestButton, cancelConnectRequestButtonContainer,
          cancelConnectRequestText, connectMessage, connectMessageAvatar, connectMessageContainer,
          connectMessageHeader, createMeetingButtonView, declineInviteButton, interestsContainer,
          interestsRecyclerView, binding_keyline, loading, notConnected, notConnectedView,
          plusButton, publicProfileViewRoot, receivedInviteContainer, removeConnectionButton,
          removeConnectionButtonContainer, reportUserButton, scrollView, sendMessageButtonView,
          titleHeader, unblockButton, binding_viewProfileAvatarContainer,
          binding_viewPublicProfileContactDetails, binding_viewPublicProfileJobInfo,
          binding_viewPublicProfileSocial);
    }
    // getResourceName turns the numeric id into its full resource name, in package:id/entry form,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers never receive a binding with a null field, which is what the @NonNull
    // annotations on every field rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
