/*
 * Binds the create-post screen's view tree to one object with twenty-nine public, non-null view
 * fields, so callers reach views through fields instead of repeated ID lookups. Either inflate
 * overload loads R.layout.activity_create_post and hands the root to bind, which can also be
 * called directly on a root that is already inflated. bind looks up each child ID in a fixed order
 * and passes every view it finds to the private constructor. The first ID it cannot find ends the
 * lookups and is reported through a NullPointerException. Once built, the object holds only these
 * references, and its methods need no call order.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.android.feed.create_post.view.EditablePhotoAlbumsSpinner;
import com.sydato.android.feed.create_post.view.SelectableEditText;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.Keyline;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the tree it
 * was built from; binding a new tree needs a new call to bind.
 */
public final class ActivityCreatePostBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as createPostLayout, because bind casts the one
   * root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addPhotoButton;

  @NonNull
  public final ConstraintLayout addPhotoContainer;

  @NonNull
  public final TextView addPhotoText;

  /**
   * Declared only as View, so a view of any class with this ID binds without a cast failure.
   */
  @NonNull
  public final View closeTagAttendeesOverlay;

  @NonNull
  public final ConstraintLayout createPostFooter;

  @NonNull
  public final ConstraintLayout createPostFooterButtonContainer;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout createPostLayout;

  @NonNull
  public final ComponentButton createPostRemainingChars;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayPostCreate;

  @NonNull
  public final ImageView photoPostImage;

  @NonNull
  public final EditablePhotoAlbumsSpinner photoPostToolbarSpinner;

  @NonNull
  public final ImageView postAvatar;

  @NonNull
  public final ShadowLayout postDetailCircularAvatarContainer;

  @NonNull
  public final Keyline postTagAttendeeSeparator;

  @NonNull
  public final Keyline postTagSessionSeparator;

  @NonNull
  public final SelectableEditText postText;

  @NonNull
  public final ConstraintLayout postTextContainer;

  @NonNull
  public final ScrollView postTextScrollView;

  @NonNull
  public final ImageView tagAttendeeButton;

  @NonNull
  public final ConstraintLayout tagAttendeeContainer;

  @NonNull
  public final TextView tagAttendeeText;

  @NonNull
  public final RecyclerView tagAttendeesList;

  @NonNull
  public final ComponentProgressIndeterminateOverlay tagAttendeesListLoading;

  @NonNull
  public final ImageView tagSessionButton;

  @NonNull
  public final ConstraintLayout tagSessionContainer;

  @NonNull
  public final TextView tagSessionText;

  @NonNull
  public final TextView taggedSession;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar uploadPhotoPostProgress;

  /**
   * Private so that instances come only from bind, which passes a view it has found for every
   * argument.
   */
  private ActivityCreatePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addPhotoButton, @NonNull ConstraintLayout addPhotoContainer,
      @NonNull TextView addPhotoText, @NonNull View closeTagAttendeesOverlay,
      @NonNull ConstraintLayout createPostFooter,
      @NonNull ConstraintLayout createPostFooterButtonContainer,
      @NonNull ConstraintLayout createPostLayout, @NonNull ComponentButton createPostRemainingChars,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayPostCreate,
      @NonNull ImageView photoPostImage,
      @NonNull EditablePhotoAlbumsSpinner photoPostToolbarSpinner, @NonNull ImageView postAvatar,
      @NonNull ShadowLayout postDetailCircularAvatarContainer,
      @NonNull Keyline postTagAttendeeSeparator, @NonNull Keyline postTagSessionSeparator,
      @NonNull SelectableEditText postText, @NonNull ConstraintLayout postTextContainer,
      @NonNull ScrollView postTextScrollView, @NonNull ImageView tagAttendeeButton,
      @NonNull ConstraintLayout tagAttendeeContainer, @NonNull TextView tagAttendeeText,
      @NonNull RecyclerView tagAttendeesList,
      @NonNull ComponentProgressIndeterminateOverlay tagAttendeesListLoading,
      @NonNull ImageView tagSessionButton, @NonNull ConstraintLayout tagSessionContainer,
      @NonNull TextView tagSessionText, @NonNull TextView taggedSession, @NonNull Toolbar toolbar,
      @NonNull ProgressBar uploadPhotoPostProgress) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addPhotoContainer = addPhotoContainer;
    this.addPhotoText = addPhotoText;
    this.closeTagAttendeesOverlay = closeTagAttendeesOverlay;
    this.createPostFooter = createPostFooter;
    this.createPostFooterButtonContainer = createPostFooterButtonContainer;
    this.createPostLayout = createPostLayout;
    this.createPostRemainingChars = createPostRemainingChars;
    this.loadingOverlayPostCreate = loadingOverlayPostCreate;
    this.photoPostImage = photoPostImage;
    this.photoPostToolbarSpinner = photoPostToolbarSpinner;
    this.postAvatar = postAvatar;
    this.postDetailCircularAvatarContainer = postDetailCircularAvatarContainer;
    this.postTagAttendeeSeparator = postTagAttendeeSeparator;
    this.postTagSessionSeparator = postTagSessionSeparator;
    this.postText = postText;
    this.postTextContainer = postTextContainer;
    this.postTextScrollView = postTextScrollView;
    this.tagAttendeeButton = tagAttendeeButton;
    this.tagAttendeeContainer = tagAttendeeContainer;
    this.tagAttendeeText = tagAttendeeText;
    this.tagAttendeesList = tagAttendeesList;
    this.tagAttendeesListLoading = tagAttendeesListLoading;
    this.tagSessionButton = tagSessionButton;
    this.tagSessionContainer = tagSessionContainer;
    this.tagSessionText = tagSessionText;
    this.taggedSession = taggedSession;
    this.toolbar = toolbar;
    this.uploadPhotoPostProgress = uploadPhotoPostProgress;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because when it is true parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always telling the inflater not to attach lets it build layout params
    // for the parent's type; attaching is then done by hand below, so bind receives the same root
    // in both cases.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. The root must be a ConstraintLayout, because it
   * is cast without a check both for createPostLayout and for the returned root.
   */
  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it still holds the
    // ID of the view that was not found.
    int id;
    // Each failed lookup breaks out of this block; only a pass in which every lookup succeeds
    // reaches the return inside it.
    missingId: {
      id = R.id.addPhotoButton;
      // findChildViewById searches below rootView and never matches the root itself. Its result is
      // assigned to the declared type, so a view of another class with this ID throws
      // ClassCastException instead of breaking out.
      ImageView addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.addPhotoContainer;
      ConstraintLayout addPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoContainer == null) {
        break missingId;
      }

      id = R.id.addPhotoText;
      TextView addPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoText == null) {
        break missingId;
      }

      id = R.id.close_tag_attendees_overlay;
      View closeTagAttendeesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (closeTagAttendeesOverlay == null) {
        break missingId;
      }

      id = R.id.createPostFooter;
      ConstraintLayout createPostFooter = ViewBindings.findChildViewById(rootView, id);
      if (createPostFooter == null) {
        break missingId;
      }

      id = R.id.createPostFooterButtonContainer;
      ConstraintLayout createPostFooterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (createPostFooterButtonContainer == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById skips rootView; this
      // is why no ID is stored for it.
      ConstraintLayout createPostLayout = (ConstraintLayout) rootView;

      id = R.id.createPostRemainingChars;
      ComponentButton createPostRemainingChars = ViewBindings.findChildViewById(rootView, id);
      if (createPostRemainingChars == null) {
        break missingId;
      }

      id = R.id.loadingOverlayPostCreate;
      ComponentProgressIndeterminateOverlay loadingOverlayPostCreate = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayPostCreate == null) {
        break missingId;
      }

      id = R.id.photoPostImage;
      ImageView photoPostImage = ViewBindings.findChildViewById(rootView, id);
      if (photoPostImage == null) {
        break missingId;
      }

      id = R.id.photoPostToolbarSpinner;
      EditablePhotoAlbumsSpinner photoPostToolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (photoPostToolbarSpinner == null) {
        break missingId;
      }

      id = R.id.postAvatar;
      ImageView postAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postAvatar == null) {
        break missingId;
      }

      id = R.id.postDetailCircularAvatarContainer;
      ShadowLayout postDetailCircularAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCircularAvatarContainer == null) {
        break missingId;
      }

      id = R.id.post_tag_attendee_separator;
      Keyline postTagAttendeeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (postTagAttendeeSeparator == null) {
        break missingId;
      }

      id = R.id.postTagSessionSeparator;
      Keyline postTagSessionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (postTagSessionSeparator == null) {
        break missingId;
      }

      id = R.id.post_text;
      SelectableEditText postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.postTextContainer;
      ConstraintLayout postTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (postTextContainer == null) {
        break missingId;
      }

      id = R.id.postTextScrollView;
      ScrollView postTextScrollView = ViewBindings.findChildViewById(rootView, id);
      if (postTextScrollView == null) {
        break missingId;
      }

      id = R.id.tagAttendeeButton;
      ImageView tagAttendeeButton = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeeButton == null) {
        break missingId;
      }

      id = R.id.tagAttendeeContainer;
      ConstraintLayout tagAttendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeeContainer == null) {
        break missingId;
      }

      id = R.id.tagAttendeeText;
      TextView tagAttendeeText = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeeText == null) {
        break missingId;
      }

      id = R.id.tagAttendeesList;
      RecyclerView tagAttendeesList = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeesList == null) {
        break missingId;
      }

      id = R.id.tag_attendees_list_loading;
      ComponentProgressIndeterminateOverlay tagAttendeesListLoading = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeesListLoading == null) {
        break missingId;
      }

      id = R.id.tagSessionButton;
      ImageView tagSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (tagSessionButton == null) {
        break missingId;
      }

      id = R.id.tagSessionContainer;
      ConstraintLayout tagSessionContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagSessionContainer == null) {
        break missingId;
      }

      id = R.id.tagSessionText;
      TextView tagSessionText = ViewBindings.findChildViewById(rootView, id);
      if (tagSessionText == null) {
        break missingId;
      }

      id = R.id.taggedSession;
      TextView taggedSession = ViewBindings.findChildViewById(rootView, id);
      if (taggedSession == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadPhotoPostProgress;
      ProgressBar uploadPhotoPostProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoPostProgress == null) {
        break missingId;
      }

      // The root is cast again here, so the private rootView field and createPostLayout refer to
      // the same object.
      return new ActivityCreatePostBinding((ConstraintLayout) rootView, addPhotoButton,
          addPhotoContainer, addPhotoText, closeTagAttendeesOverlay, createPostFooter,
          createPostFooterButtonContainer, createPostLayout, createPostRemainingChars,
          loadingOverlayPostCreate, photoPostImage, photoPostToolbarSpinner, postAvatar,
          postDetailCircularAvatarContainer, postTagAttendeeSeparator, postTagSessionSeparator,
          postText, postTextContainer, postTextScrollView, tagAttendeeButton, tagAttendeeContainer,
          tagAttendeeText, tagAttendeesList, tagAttendeesListLoading, tagSessionButton,
          tagSessionContainer, tagSessionText, taggedSession, toolbar, uploadPhotoPostProgress);
    }
    // getResourceName returns the full package:type/entry name. For example, if R.id.postAvatar is
    // absent, the lookups before it succeed, id still holds that ID at the break, and the message
    // ends in id/postAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time and names the first absent
    // ID in lookup order, instead of failing later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
