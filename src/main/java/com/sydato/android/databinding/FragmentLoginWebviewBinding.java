/*
 * Binds the views of the fragment_login_webview layout, whose root is a RelativeLayout, to typed
 * final fields. Both inflate methods end in bind, which looks up six views by id in a fixed order.
 * It builds the instance only if all six are present, and otherwise throws NullPointerException
 * naming the first absent id. One of the six is not kept as a raw view but wrapped in a nested
 * ViewEmptyWifiBinding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentLoginWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton enableNetworkButton;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingView;

  @NonNull
  public final LinearLayout noNetworkView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a nested binding for the empty-wifi view, not the view itself, so its children are
   * reached through this object.
   */
  @NonNull
  public final ViewEmptyWifiBinding viewEmptyWifi;

  @NonNull
  public final WebView webView;

  private FragmentLoginWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton enableNetworkButton,
      @NonNull ComponentProgressIndeterminateOverlay loadingView,
      @NonNull LinearLayout noNetworkView, @NonNull Toolbar toolbar,
      @NonNull ViewEmptyWifiBinding viewEmptyWifi, @NonNull WebView webView) {
    this.rootView = rootView;
    this.enableNetworkButton = enableNetworkButton;
    this.loadingView = loadingView;
    this.noNetworkView = noNetworkView;
    this.toolbar = toolbar;
    this.viewEmptyWifi = viewEmptyWifi;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and uses parent only for layout parameters. A true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWebviewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the code after the labeled block can name whichever
    // view was missing.
    int id;
    missingId: {
      id = R.id.enableNetworkButton;
      ComponentButton enableNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (enableNetworkButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ComponentProgressIndeterminateOverlay loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noNetworkView;
      LinearLayout noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_empty_wifi;
      // Looked up as a plain View because only the nested binding's bind needs it. The null check
      // comes first, so that bind never receives null.
      View viewEmptyWifi = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyWifi == null) {
        break missingId;
      }
      // Runs before the webView lookup, so whatever ViewEmptyWifiBinding.bind does with its view
      // happens even when webView later turns out to be absent.
      ViewEmptyWifiBinding binding_viewEmptyWifi = ViewEmptyWifiBinding.bind(viewEmptyWifi);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other view type throws
      // ClassCastException here, after every lookup succeeded.
      return new FragmentLoginWebviewBinding((RelativeLayout) rootView, enableNetworkButton,
          loadingView, noNetworkView, toolbar, binding_viewEmptyWifi, webView);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example
    // R.id.toolbar when the first three lookups succeeded and the toolbar was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
