/*
 * Holds the slider, its minimum and maximum labels, and the text of the chosen value for the
 * sliding scale layout. The layout is merged into a parent that becomes the root, and bind finds
 * each view by id under it. A missing view stops binding with an exception that names the missing
 * id.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds a sliding scale question card (merged into SlidingScaleQuestionCard).
 */
public final class SlidingScaleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final SeekBar slider;

  @NonNull
  public final TextView value;

  private SlidingScaleBinding(@NonNull View rootView, @NonNull TextView maxLabel, @NonNull TextView minLabel, @NonNull SeekBar slider, @NonNull TextView value) {
    this.rootView = rootView;
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
    this.slider = slider;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is merged into the parent, which becomes the root.
   */
  @NonNull
  public static SlidingScaleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Passing parent as root attaches the layout's views to it, so parent, not a new view, is
    // searched and returned as the root.
    inflater.inflate(R.layout.sliding_scale, parent);
    return bind(parent);
  }

  @NonNull
  public static SlidingScaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.maxLabel;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = R.id.minLabel;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.slider;
      SeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new SlidingScaleBinding(rootView, maxLabel, minLabel, slider, value);
    }
    // getResourceName turns the id held when the block broke off into its full resource name for
    // the message; for example, it gives the name of R.id.slider if the slider was the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
