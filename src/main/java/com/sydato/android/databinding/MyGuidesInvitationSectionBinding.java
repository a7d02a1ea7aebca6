/*
 * Binds the my_guides_invitation_section layout, a LinearLayout containing a card recycler view
 * and a row recycler view. inflate creates and optionally attaches the tree. bind finds both lists
 * by id before building the binding and throws if either is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class MyGuidesInvitationSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final RecyclerView rowRecyclerView;

  private MyGuidesInvitationSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardRecyclerView, @NonNull RecyclerView rowRecyclerView) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.rowRecyclerView = rowRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGuidesInvitationSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGuidesInvitationSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent contributes only layout params. addView attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_guides_invitation_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGuidesInvitationSectionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the missing view. With
    // cardRecyclerView present but rowRecyclerView absent, the message names row_recycler_view.
    int id;
    missingId: {
      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.row_recycler_view;
      RecyclerView rowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rowRecyclerView == null) {
        break missingId;
      }

      // Both lists are resolved at this point. The root cast to LinearLayout comes last, so a
      // wrong root type throws ClassCastException only after the lookups pass.
      return new MyGuidesInvitationSectionBinding((LinearLayout) rootView, cardRecyclerView,
          rowRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
