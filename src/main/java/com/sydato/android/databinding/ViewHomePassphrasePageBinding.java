/*
 * Wraps the view_home_passphrase_page layout, whose single root view is a HomePassphraseView, so
 * callers get it both from getRoot and as globalPassphraseView. inflate creates the view and
 * optionally attaches it, while bind only validates and casts.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.HomePassphraseView;

public final class ViewHomePassphrasePageBinding implements ViewBinding {
  @NonNull
  private final HomePassphraseView rootView;

  @NonNull
  public final HomePassphraseView globalPassphraseView;

  private ViewHomePassphrasePageBinding(@NonNull HomePassphraseView rootView,
      @NonNull HomePassphraseView globalPassphraseView) {
    this.rootView = rootView;
    this.globalPassphraseView = globalPassphraseView;
  }

  @Override
  @NonNull
  public HomePassphraseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomePassphrasePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomePassphrasePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled here rather than by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_passphrase_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomePassphrasePageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type: any other view class throws
    // ClassCastException. Both stored references point to the same object.
    HomePassphraseView globalPassphraseView = (HomePassphraseView) rootView;

    return new ViewHomePassphrasePageBinding((HomePassphraseView) rootView, globalPassphraseView);
  }
}
