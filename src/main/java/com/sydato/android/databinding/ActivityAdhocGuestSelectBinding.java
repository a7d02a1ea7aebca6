/*
 * Wraps the adhoc guest select layout so callers reach its toolbar, search box, clear button,
 * refresh container and list through typed fields instead of repeated id lookups. Either inflate
 * method builds the view tree and hands its root to bind. bind resolves each required child by id,
 * stops at the first one it cannot find and throws. Otherwise it builds the instance through the
 * private constructor. Every field is final and set once there, so a binding always holds the same
 * views it was bound to.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivityAdhocGuestSelectBinding implements ViewBinding {
  /**
   * Same object as adhocGuestSelectView, because bind casts the one root view for both; it is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself rather than a child, so the root can also be reached under its layout id name.
   */
  @NonNull
  public final ConstraintLayout adhocGuestSelectView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final FrameLayout searchEditTextContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance can only come from bind, after every required child has been found.
   */
  private ActivityAdhocGuestSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adhocGuestSelectView, @NonNull ImageView clearButton,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchEditText,
      @NonNull FrameLayout searchEditTextContainer, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adhocGuestSelectView = adhocGuestSelectView;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchEditTextContainer = searchEditTextContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers get its API without
    // casting.
    return rootView;
  }

  @NonNull
  public static ActivityAdhocGuestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdhocGuestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params; the root is
    // then added by hand. attachToParent true with a null parent fails with NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_adhoc_guest_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdhocGuestSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout adhocGuestSelectView = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so after a break id still holds the view that failed.
      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_container;
      FrameLayout searchEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAdhocGuestSelectBinding((ConstraintLayout) rootView, adhocGuestSelectView,
          clearButton, recyclerView, searchEditText, searchEditTextContainer, swipeRefreshLayout,
          toolbar);
    }
    // Turns the numeric id into its package:id/name form. For example, a missing recyclerView is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
