/*
 * Connects the "my guides" screen's layout to code: a LinearLayout root with a toolbar, a
 * notification badge, a search field inside its TextInputLayout, a list and an empty-state view.
 * inflate creates the layout without attaching it unless asked, then hands the root to bind. bind
 * resolves the six child views by id in declaration order and throws a NullPointerException naming
 * the first one it cannot find, otherwise it returns a binding whose fields are all non-null.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.home.view.NotificationBadgeView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentMyGuidesBinding implements ViewBinding {
  /**
   * Stored with the concrete LinearLayout type, which getRoot returns; bind guarantees this by
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final RecyclerView myGuidesRecycleView;

  @NonNull
  public final NotificationBadgeView notificationBadge;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchEditTextContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMyGuidesBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceAwareEmptyState emptyState, @NonNull RecyclerView myGuidesRecycleView,
      @NonNull NotificationBadgeView notificationBadge,
      @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchEditTextContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.myGuidesRecycleView = myGuidesRecycleView;
    this.notificationBadge = notificationBadge;
    this.searchEditText = searchEditText;
    this.searchEditTextContainer = searchEditTextContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as this layout's root even when a parent is
    // given, so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_my_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGuidesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The snake_case id my_guides_recycle_view is exposed as the field myGuidesRecycleView,
      // spelling included.
      id = R.id.my_guides_recycle_view;
      RecyclerView myGuidesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (myGuidesRecycleView == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      NotificationBadgeView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_container;
      TextInputLayout searchEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextContainer == null) {
        break missingId;
      }

      // The view behind R.id.toolbar must be an androidx.appcompat Toolbar here, while other
      // layouts put a different type under the same id name.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMyGuidesBinding((LinearLayout) rootView, emptyState, myGuidesRecycleView,
          notificationBadge, searchEditText, searchEditTextContainer, toolbar);
    }
    // Only reached by a break, so id names the view that was missing; for example, a missing
    // search field yields a message ending in the resource name for search_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
