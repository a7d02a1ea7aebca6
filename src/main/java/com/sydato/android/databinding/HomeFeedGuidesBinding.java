/*
 * Binds the home_feed_guides layout, a LinearLayout holding a header view and two recycler views,
 * one for cards and one for rows. Either inflate variant creates the tree detached, optionally
 * attaches it, and hands it to bind. bind resolves the three children by id and raises an
 * exception naming the first one absent.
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
import com.sydato.android.home.findguides.view.HomeFeedGuidesCardHeaderView;

public final class HomeFeedGuidesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final HomeFeedGuidesCardHeaderView header;

  @NonNull
  public final RecyclerView rowRecyclerView;

  private HomeFeedGuidesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardRecyclerView, @NonNull HomeFeedGuidesCardHeaderView header,
      @NonNull RecyclerView rowRecyclerView) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.header = header;
    this.rowRecyclerView = rowRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedGuidesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids card_recycler_view and row_recycler_view are also looked up by the invitation
      // section binding. Each lookup searches only beneath the rootView passed in, so the shared
      // names do not clash.
      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      HomeFeedGuidesCardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.row_recycler_view;
      RecyclerView rowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rowRecyclerView == null) {
        break missingId;
      }

      return new HomeFeedGuidesBinding((LinearLayout) rootView, cardRecyclerView, header,
          rowRecyclerView);
    }
    // id still holds the last id assigned, which is the failed lookup. For example, the message
    // names row_recycler_view when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
