/*
 * Gives typed access to the views of a photo question card: the RecyclerView named imagesRV, a
 * progress bar, a LinearLayout named uploadImageGGL and an upload button that is a TextView.
 * inflate merges the layout into the given parent and binds that parent. bind resolves the four
 * views in a fixed order and throws, naming the first missing one, so a binding always holds all
 * four.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds a photo question card (merged into PhotoQuestionCard).
 */
public final class QuestionCardPhotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout uploadImageGGL;

  /**
   * The upload control is a TextView, so click handling is attached to this view directly rather
   * than to a Button.
   */
  @NonNull
  public final TextView uploadImagesButton;

  private QuestionCardPhotoBinding(@NonNull View rootView, @NonNull RecyclerView imagesRV, @NonNull ProgressBar progress, @NonNull LinearLayout uploadImageGGL, @NonNull TextView uploadImagesButton) {
    this.rootView = rootView;
    this.imagesRV = imagesRV;
    this.progress = progress;
    this.uploadImageGGL = uploadImageGGL;
    this.uploadImagesButton = uploadImagesButton;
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
  public static QuestionCardPhotoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Children are merged into parent, which must therefore be the view passed to bind.
    inflater.inflate(R.layout.question_card_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionCardPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if imagesRV is missing, the search stops there and the later
    // three views are never looked up.
    missingId: {
      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.uploadImageGGL;
      LinearLayout uploadImageGGL = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageGGL == null) {
        break missingId;
      }

      id = R.id.uploadImagesButton;
      TextView uploadImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImagesButton == null) {
        break missingId;
      }

      return new QuestionCardPhotoBinding(rootView, imagesRV, progress, uploadImageGGL, uploadImagesButton);
    }
    // Reached only by a break; the message uses the full resource name of the id last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
