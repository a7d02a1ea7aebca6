/*
 * Holds typed references to the views of the fragment_schedule_container layout, so callers reach
 * them as fields instead of repeating id lookups. Either inflate variant builds the view tree and
 * hands its root to bind. bind looks up eight required children by id and passes them, with the
 * root cast to RelativeLayout, to the private constructor. If any lookup fails, bind throws
 * instead of returning a partial object, so every field of a returned instance refers to a view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.SchedulePickerView;
import com.sydato.ui.component.ComponentBottomNavigationView;
import com.sydato.ui.component.Keyline;

public final class FragmentScheduleContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final FloatingActionButton meetingAdd;

  @NonNull
  public final ComponentBottomNavigationView scheduleBottomNav;

  @NonNull
  public final Keyline scheduleKeyline;

  @NonNull
  public final SchedulePickerView schedulePicker;

  @NonNull
  public final AppCompatEditText searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given without
   * checking them again.
   */
  private FragmentScheduleContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Keyline keyline, @NonNull FloatingActionButton meetingAdd,
      @NonNull ComponentBottomNavigationView scheduleBottomNav,
      @NonNull Keyline scheduleKeyline, @NonNull SchedulePickerView schedulePicker,
      @NonNull AppCompatEditText searchBar, @NonNull RelativeLayout searchContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.keyline = keyline;
    this.meetingAdd = meetingAdd;
    this.scheduleBottomNav = scheduleBottomNav;
    this.scheduleKeyline = scheduleKeyline;
    this.schedulePicker = schedulePicker;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to be resolved against,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than the layout's own root, which bind needs; the parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_schedule_container, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id just tried, so the error names the first missing view in this order; if
    // searchBar and viewPager are both absent, only searchBar is reported.
    missingId: {
      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.meetingAdd;
      FloatingActionButton meetingAdd = ViewBindings.findChildViewById(rootView, id);
      if (meetingAdd == null) {
        break missingId;
      }

      id = R.id.scheduleBottomNav;
      ComponentBottomNavigationView scheduleBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBottomNav == null) {
        break missingId;
      }

      id = R.id.schedule_keyline;
      Keyline scheduleKeyline = ViewBindings.findChildViewById(rootView, id);
      if (scheduleKeyline == null) {
        break missingId;
      }

      id = R.id.schedule_picker;
      SchedulePickerView schedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (schedulePicker == null) {
        break missingId;
      }

      id = R.id.searchBar;
      AppCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentScheduleContainerBinding((RelativeLayout) rootView, keyline, meetingAdd,
          scheduleBottomNav, scheduleKeyline, schedulePicker, searchBar, searchContainer,
          viewPager);
    }
    // getResourceName gives the full package:type/entry name, so the message is readable rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
