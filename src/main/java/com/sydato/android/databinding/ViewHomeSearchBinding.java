/*
 * Binds the view_home_search layout to typed references for thirteen child views, and the layout
 * is inflated straight into a caller-supplied parent. inflate attaches the layout's children to
 * parent and passes parent to bind, so the binding's root is that container. bind looks up each
 * child in field order and builds the binding only once all thirteen are found. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.home.searchcontainer.SearchContainer;
import com.sydato.android.home.view.HomeScannerView;
import com.sydato.android.home.view.HomeWindowInsetsAppBarLayout;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.Overlay;
import com.sydato.ui.component.TextFieldBoxEditText;

public final class ViewHomeSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ComponentButton continueButton;

  @NonNull
  public final NotificationAlertView findGuidesAlertView;

  @NonNull
  public final NestedScrollView guideSearchEmptyState;

  @NonNull
  public final TextFieldBoxEditText passphrase;

  @NonNull
  public final ComponentButton passphraseButton;

  @NonNull
  public final HomeScannerView scanner;

  @NonNull
  public final Overlay scannerOverlay;

  @NonNull
  public final HomeWindowInsetsAppBarLayout searchAppBar;

  @NonNull
  public final ComponentTextFieldBoxSearchView searchTextField;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchContainer viewPager;

  private ViewHomeSearchBinding(@NonNull View rootView, @NonNull ImageView clearButton,
      @NonNull ComponentButton continueButton, @NonNull NotificationAlertView findGuidesAlertView,
      @NonNull NestedScrollView guideSearchEmptyState, @NonNull TextFieldBoxEditText passphrase,
      @NonNull ComponentButton passphraseButton, @NonNull HomeScannerView scanner,
      @NonNull Overlay scannerOverlay, @NonNull HomeWindowInsetsAppBarLayout searchAppBar,
      @NonNull ComponentTextFieldBoxSearchView searchTextField, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull SearchContainer viewPager) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.continueButton = continueButton;
    this.findGuidesAlertView = findGuidesAlertView;
    this.guideSearchEmptyState = guideSearchEmptyState;
    this.passphrase = passphrase;
    this.passphraseButton = passphraseButton;
    this.scanner = scanner;
    this.scannerOverlay = scannerOverlay;
    this.searchAppBar = searchAppBar;
    this.searchTextField = searchTextField;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    // Breaking out skips the constructor and leaves id holding the failed lookup. Because lookups
    // run in order, a layout missing both toolbar and viewPager reports toolbar.
    missingId: {
      id = R.id.clearButton;
      // Lookups search rootView's descendants through its children, so rootView itself cannot
      // satisfy any of these ids.
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ComponentButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.findGuidesAlertView;
      NotificationAlertView findGuidesAlertView = ViewBindings.findChildViewById(rootView, id);
      if (findGuidesAlertView == null) {
        break missingId;
      }

      id = R.id.guideSearchEmptyState;
      NestedScrollView guideSearchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (guideSearchEmptyState == null) {
        break missingId;
      }

      id = R.id.passphrase;
      TextFieldBoxEditText passphrase = ViewBindings.findChildViewById(rootView, id);
      if (passphrase == null) {
        break missingId;
      }

      id = R.id.passphraseButton;
      ComponentButton passphraseButton = ViewBindings.findChildViewById(rootView, id);
      if (passphraseButton == null) {
        break missingId;
      }

      id = R.id.scanner;
      HomeScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.scannerOverlay;
      Overlay scannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerOverlay == null) {
        break missingId;
      }

      id = R.id.searchAppBar;
      HomeWindowInsetsAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      ComponentTextFieldBoxSearchView searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SearchContainer viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached with all thirteen references non-null, matching the non-null fields.
      return new ViewHomeSearchBinding(rootView, clearButton, continueButton, findGuidesAlertView,
          guideSearchEmptyState, passphrase, passphraseButton, scanner, scannerOverlay, searchAppBar,
          searchTextField, tabLayout, toolbar, viewPager);
    }
    // Resolves the integer id to its full resource name, so the message reads like Missing
    // required view with ID: <package>:id/tabLayout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is only advisory, so null is checked explicitly and reported with the
    // argument's name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation puts the children directly under parent, which is why bind
    // receives parent rather than a new root.
    inflater.inflate(R.layout.view_home_search, parent);
    return bind(parent);
  }
}
