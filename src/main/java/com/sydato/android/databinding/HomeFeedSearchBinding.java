/*
 * Binds the search item layout, whose top view is a SearchItemView, resolving a card, an icon and
 * a text view by id. inflate creates the tree and passes it to bind. bind looks up the three
 * children in order and throws with the name of the first missing one; otherwise it builds the
 * binding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.SearchItemView;

public final class HomeFeedSearchBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, typed as SearchItemView so callers of getRoot need no
   * cast.
   */
  @NonNull
  private final SearchItemView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchText;

  private HomeFeedSearchBinding(@NonNull SearchItemView rootView, @NonNull CardView cardView,
      @NonNull ImageView searchIcon, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public SearchItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; parent, when
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.home_feed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id. For example, if cardView and
    // searchIcon are found but searchText is not, the message reports the searchText id.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      return new HomeFeedSearchBinding((SearchItemView) rootView, cardView, searchIcon, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
