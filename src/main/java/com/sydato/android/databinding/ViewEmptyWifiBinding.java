/*
 * Binds view_empty_wifi, a layout whose only bound view is its root ComponentEmptyState. inflate
 * inflates the layout detached, optionally attaches it to the parent, and calls bind. bind needs
 * no child lookups.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentEmptyState;

/**
 * Binds view_empty_wifi, the empty state shown without a network. Its root ComponentEmptyState is
 * exposed both as getRoot() and as the field emptyWifiView, and both refer to the same instance.
 */
public final class ViewEmptyWifiBinding implements ViewBinding {
  @NonNull
  private final ComponentEmptyState rootView;

  @NonNull
  public final ComponentEmptyState emptyWifiView;

  private ViewEmptyWifiBinding(@NonNull ComponentEmptyState rootView,
      @NonNull ComponentEmptyState emptyWifiView) {
    this.rootView = rootView;
    this.emptyWifiView = emptyWifiView;
  }

  @Override
  @NonNull
  public ComponentEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ComponentEmptyState root itself, which bind
    // then casts.
    View root = inflater.inflate(R.layout.view_empty_wifi, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast assumes the layout root is a ComponentEmptyState and throws ClassCastException
   * otherwise.
   */
  @NonNull
  public static ViewEmptyWifiBinding bind(@NonNull View rootView) {
    // No lookup is done because the id-bearing view is the root itself. This single cast is the
    // only check, and it can throw.
    ComponentEmptyState emptyWifiView = (ComponentEmptyState) rootView;
    return new ViewEmptyWifiBinding((ComponentEmptyState) rootView, emptyWifiView);
  }
}
