/*
 * Connects the views of the post details screen layout to typed fields, so callers reach each view
 * without doing their own lookups. The static inflate methods build the view tree from
 * R.layout.activity_post_details and pass its root to bind. bind looks up each required child by
 * ID in a fixed order and throws a NullPointerException naming the first ID it cannot find. Only
 * bind calls the private constructor, so an instance exists only after all lookups succeed, and
 * its fields never change afterwards. The topThreeView field is itself a binding, built by passing
 * the found child view to ViewHolderLeaderboardTopThreeViewBinding.bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.view.ImageSetImageView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.ComponentRowHeaderTextView;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.component.Keyline;

/**
 * Implements the ViewBinding contract, whose getRoot lets generic code reach the top view. The
 * fields below are public and final, so holders of a binding read the views directly but cannot
 * replace them.
 */
public final class ActivityPostDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public postDetails
   * field, because bind assigns both from the one root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout addCommentContainer;

  @NonNull
  public final GuideIconView adminAvatar;

  @NonNull
  public final ImageSetImageView feedCardImage;

  @NonNull
  public final LinearLayout feedCardImageLinkContainer;

  @NonNull
  public final TextView feedCardLink;

  @NonNull
  public final TextView feedCardTextBottom;

  @NonNull
  public final TextView feedCardTextTop;

  @NonNull
  public final TextView feedCardWebsiteTitle;

  @NonNull
  public final LinearLayout leaderboardContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayPostDetailComments;

  @NonNull
  public final RecyclerView postCommentsRecyclerView;

  @NonNull
  public final LinearLayout postContainer;

  @NonNull
  public final LinearLayout postDetailAuthorRow;

  @NonNull
  public final ImageView postDetailCircularAvatar;

  @NonNull
  public final ShadowLayout postDetailCircularAvatarContainer;

  @NonNull
  public final ConstraintLayout postDetailCommentComposerContainer;

  @NonNull
  public final ComponentRowHeaderTextView postDetailCommentCountText;

  @NonNull
  public final ImageView postDetailCommentIcon;

  @NonNull
  public final Keyline postDetailCommentInputKeyline;

  @NonNull
  public final AppCompatEditText postDetailCommentText;

  @NonNull
  public final ComponentButton postDetailLikeButton;

  @NonNull
  public final RecyclerView postDetailLikesRecyclerView;

  @NonNull
  public final ImageView postDetailSendIcon;

  @NonNull
  public final TextView postDetailSubtitle;

  @NonNull
  public final TextView postDetailTextCount;

  @NonNull
  public final Keyline postDetailTextCountDivider;

  @NonNull
  public final DateTimeTextView postDetailTime;

  @NonNull
  public final TextView postDetailTitle;

  /**
   * Refers to the root itself rather than a child, so it equals getRoot() and is never looked up
   * by ID.
   */
  @NonNull
  public final FrameLayout postDetails;

  @NonNull
  public final NestedScrollView postDetailsScrollView;

  @NonNull
  public final ProgressBar sendCommentProgressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a nested binding rather than a view, so the children of the included layout are reached
   * through topThreeView's own fields.
   */
  @NonNull
  public final ViewHolderLeaderboardTopThreeViewBinding topThreeView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check. The parameter order must match the call at the end of bind one for one. Many
   * arguments share a type, such as the TextViews and LinearLayouts, so a swap would still compile
   * and silently wire the wrong view.
   */
  private ActivityPostDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout addCommentContainer, @NonNull GuideIconView adminAvatar,
      @NonNull ImageSetImageView feedCardImage, @NonNull LinearLayout feedCardImageLinkContainer,
      @NonNull TextView feedCardLink, @NonNull TextView feedCardTextBottom,
      @NonNull TextView feedCardTextTop, @NonNull TextView feedCardWebsiteTitle,
      @NonNull LinearLayout leaderboardContainer,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayPostDetailComments,
      @NonNull RecyclerView postCommentsRecyclerView, @NonNull LinearLayout postContainer,
      @NonNull LinearLayout postDetailAuthorRow, @NonNull ImageView postDetailCircularAvatar,
      @NonNull ShadowLayout postDetailCircularAvatarContainer,
      @NonNull ConstraintLayout postDetailCommentComposerContainer,
      @NonNull ComponentRowHeaderTextView postDetailCommentCountText,
      @NonNull ImageView postDetailCommentIcon, @NonNull Keyline postDetailCommentInputKeyline,
      @NonNull AppCompatEditText postDetailCommentText, @NonNull ComponentButton postDetailLikeButton,
      @NonNull RecyclerView postDetailLikesRecyclerView, @NonNull ImageView postDetailSendIcon,
      @NonNull TextView postDetailSubtitle, @NonNull TextView postDetailTextCount,
      @NonNull Keyline postDetailTextCountDivider, @NonNull DateTimeTextView postDetailTime,
      @NonNull TextView postDetailTitle, @NonNull FrameLayout postDetails,
      @NonNull NestedScrollView postDetailsScrollView,
      @NonNull ProgressBar sendCommentProgressBar, @NonNull Toolbar toolbar,
      @NonNull ViewHolderLeaderboardTopThreeViewBinding topThreeView) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.addCommentContainer = addCommentContainer;
    this.adminAvatar = adminAvatar;
    this.feedCardImage = feedCardImage;
    this.feedCardImageLinkContainer = feedCardImageLinkContainer;
    this.feedCardLink = feedCardLink;
    this.feedCardTextBottom = feedCardTextBottom;
    this.feedCardTextTop = feedCardTextTop;
    this.feedCardWebsiteTitle = feedCardWebsiteTitle;
    this.leaderboardContainer = leaderboardContainer;
    this.loadingOverlayPostDetailComments = loadingOverlayPostDetailComments;
    this.postCommentsRecyclerView = postCommentsRecyclerView;
    this.postContainer = postContainer;
    this.postDetailAuthorRow = postDetailAuthorRow;
    this.postDetailCircularAvatar = postDetailCircularAvatar;
    this.postDetailCircularAvatarContainer = postDetailCircularAvatarContainer;
    this.postDetailCommentComposerContainer = postDetailCommentComposerContainer;
    this.postDetailCommentCountText = postDetailCommentCountText;
    this.postDetailCommentIcon = postDetailCommentIcon;
    this.postDetailCommentInputKeyline = postDetailCommentInputKeyline;
    this.postDetailCommentText = postDetailCommentText;
    this.postDetailLikeButton = postDetailLikeButton;
    this.postDetailLikesRecyclerView = postDetailLikesRecyclerView;
    this.postDetailSendIcon = postDetailSendIcon;
    this.postDetailSubtitle = postDetailSubtitle;
    this.postDetailTextCount = postDetailTextCount;
    this.postDetailTextCountDivider = postDetailTextCountDivider;
    this.postDetailTime = postDetailTime;
    this.postDetailTitle = postDetailTitle;
    this.postDetails = postDetails;
    this.postDetailsScrollView = postDetailsScrollView;
    this.sendCommentProgressBar = sendCommentProgressBar;
    this.toolbar = toolbar;
    this.topThreeView = topThreeView;
  }

  /**
   * Narrows the ViewBinding return type from View to FrameLayout, so callers can use FrameLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater only builds layout parameters from the root element's
   * layout attributes when it has a parent, so those attributes are not applied here.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the given parent, so the root gets layout parameters of the parent's type,
   * but attaching is always done as a separate step.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, because LayoutInflater.inflate returns the
    // parent rather than the inflated root when it attaches. bind must receive the root, since
    // both its FrameLayout cast and its child lookups depend on it.
    View root = inflater.inflate(R.layout.activity_post_details, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and a null parent, addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a lookup fails, the exception is thrown while the
    // root is already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether freshly inflated or already on screen;
   * it does not inflate anything itself.
   */
  @NonNull
  public static ActivityPostDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and tells the
    // error path which lookup failed.
    int id;
    // A labeled block used as a jump target. Each failed lookup breaks out to the shared error
    // code, while success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Each lookup writes its ID here before searching, which is what lets the error name the
      // right view. If a new lookup skipped this assignment, a failure would report the previous
      // view's ID instead.
      id = R.id.addCommentContainer;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when no view has the ID. Its generic result is cast to the declared type on
      // assignment, so a view of another type with this ID throws ClassCastException here instead
      // of reaching the null check.
      RelativeLayout addCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCommentContainer == null) {
        // Stops at the first missing view, so when several views are absent only the earliest in
        // this sequence is reported. For example, if both adminAvatar and toolbar are missing, the
        // message names adminAvatar.
        break missingId;
      }

      id = R.id.adminAvatar;
      GuideIconView adminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (adminAvatar == null) {
        break missingId;
      }

      id = R.id.feedCardImage;
      ImageSetImageView feedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (feedCardImage == null) {
        break missingId;
      }

      id = R.id.feedCardImageLinkContainer;
      LinearLayout feedCardImageLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedCardImageLinkContainer == null) {
        break missingId;
      }

      id = R.id.feedCardLink;
      TextView feedCardLink = ViewBindings.findChildViewById(rootView, id);
      if (feedCardLink == null) {
        break missingId;
      }

      id = R.id.feedCardTextBottom;
      TextView feedCardTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (feedCardTextBottom == null) {
        break missingId;
      }

      id = R.id.feedCardTextTop;
      TextView feedCardTextTop = ViewBindings.findChildViewById(rootView, id);
      if (feedCardTextTop == null) {
        break missingId;
      }

      id = R.id.feedCardWebsiteTitle;
      TextView feedCardWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedCardWebsiteTitle == null) {
        break missingId;
      }

      id = R.id.leaderboardContainer;
      LinearLayout leaderboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardContainer == null) {
        break missingId;
      }

      id = R.id.loadingOverlayPostDetailComments;
      ComponentProgressIndeterminateOverlay loadingOverlayPostDetailComments = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayPostDetailComments == null) {
        break missingId;
      }

      // This ID uses snake case unlike its neighbours, so renaming it in the layout must keep the
      // generated R name in step with this lookup.
      id = R.id.post_comments_recycler_view;
      RecyclerView postCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postCommentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.postContainer;
      LinearLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.postDetailAuthorRow;
      LinearLayout postDetailAuthorRow = ViewBindings.findChildViewById(rootView, id);
      if (postDetailAuthorRow == null) {
        break missingId;
      }

      id = R.id.postDetailCircularAvatar;
      ImageView postDetailCircularAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCircularAvatar == null) {
        break missingId;
      }

      id = R.id.postDetailCircularAvatarContainer;
      ShadowLayout postDetailCircularAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCircularAvatarContainer == null) {
        break missingId;
      }

      id = R.id.postDetailCommentComposerContainer;
      ConstraintLayout postDetailCommentComposerContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentComposerContainer == null) {
        break missingId;
      }

      id = R.id.postDetailCommentCountText;
      ComponentRowHeaderTextView postDetailCommentCountText = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentCountText == null) {
        break missingId;
      }

      id = R.id.postDetailCommentIcon;
      ImageView postDetailCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentIcon == null) {
        break missingId;
      }

      id = R.id.postDetailCommentInputKeyline;
      Keyline postDetailCommentInputKeyline = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentInputKeyline == null) {
        break missingId;
      }

      id = R.id.postDetailCommentText;
      AppCompatEditText postDetailCommentText = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCommentText == null) {
        break missingId;
      }

      id = R.id.postDetailLikeButton;
      ComponentButton postDetailLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (postDetailLikeButton == null) {
        break missingId;
      }

      id = R.id.postDetailLikesRecyclerView;
      RecyclerView postDetailLikesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailLikesRecyclerView == null) {
        break missingId;
      }

      id = R.id.postDetailSendIcon;
      ImageView postDetailSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (postDetailSendIcon == null) {
        break missingId;
      }

      id = R.id.postDetailSubtitle;
      TextView postDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (postDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.postDetailTextCount;
      TextView postDetailTextCount = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTextCount == null) {
        break missingId;
      }

      id = R.id.postDetailTextCountDivider;
      Keyline postDetailTextCountDivider = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTextCountDivider == null) {
        break missingId;
      }

      id = R.id.postDetailTime;
      DateTimeTextView postDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTime == null) {
        break missingId;
      }

      id = R.id.postDetailTitle;
      TextView postDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (postDetailTitle == null) {
        break missingId;
      }

      // The root is not searched by ID, because findChildViewById looks only below rootView. It is
      // taken by casting instead, which throws ClassCastException if a non-FrameLayout root is
      // passed in. No ID is set here because this step never breaks to the error path.
      FrameLayout postDetails = (FrameLayout) rootView;

      id = R.id.postDetailsScrollView;
      NestedScrollView postDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.sendCommentProgressBar;
      ProgressBar sendCommentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendCommentProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topThreeView;
      // Found as a plain View, because the nested binding, not this class, knows the type of the
      // included layout's root.
      View topThreeView = ViewBindings.findChildViewById(rootView, id);
      if (topThreeView == null) {
        break missingId;
      }
      // Hands the included layout's own child lookups to the nested binding. Whatever checks that
      // binding makes run inside this call, not through this block's missingId path.
      ViewHolderLeaderboardTopThreeViewBinding topThreeViewBinding = ViewHolderLeaderboardTopThreeViewBinding.bind(topThreeView);

      // The arguments follow the constructor's parameter order. rootView is cast here and is also
      // passed as postDetails, so both fields hold one object.
      return new ActivityPostDetailsBinding((FrameLayout) rootView, addCommentContainer, adminAvatar,
          feedCardImage, feedCardImageLinkContainer, feedCardLink, feedCardTextBottom,
          feedCardTextTop, feedCardWebsiteTitle, leaderboardContainer,
          loadingOverlayPostDetailComments, postCommentsRecyclerView, postContainer,
          postDetailAuthorRow, postDetailCircularAvatar, postDetailCircularAvatarContainer,
          postDetailCommentComposerContainer, postDetailCommentCountText, postDetailCommentIcon,
          postDetailCommentInputKeyline, postDetailCommentText, postDetailLikeButton,
          postDetailLikesRecyclerView, postDetailSendIcon, postDetailSubtitle, postDetailTextCount,
          postDetailTextCountDivider, postDetailTime, postDetailTitle, postDetails,
          postDetailsScrollView, sendCommentProgressBar, toolbar, topThreeViewBinding);
    }
    // Reached only through a break. getResourceName turns the stored integer ID into its full
    // package:id/name form, so the message ends in, for example, :id/toolbar rather than showing a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on bind's result. A root
    // from a different layout therefore fails at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
