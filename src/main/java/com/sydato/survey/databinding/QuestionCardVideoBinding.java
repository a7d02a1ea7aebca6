/*
 * Holds the four views of the video question layout (delete icon, progress bar, result text and
 * upload button) and finds them by id. The layout is inflated straight into a parent that becomes
 * the root, and bind then looks each view up under that root. A card keeps the binding and reaches
 * the views through its fields. Any missing view stops binding with an exception that names the
 * missing id.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds a video question card (merged into VideoQuestionCard).
 */
public final class QuestionCardVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final TextView uploadVideoButton;

  private QuestionCardVideoBinding(@NonNull View rootView, @NonNull ImageView deleteImageView, @NonNull ProgressBar progress, @NonNull TextView resultTextView, @NonNull TextView uploadVideoButton) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.progress = progress;
    this.resultTextView = resultTextView;
    this.uploadVideoButton = uploadVideoButton;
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
  public static QuestionCardVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent and no attach flag, the inflater adds the layout's views to parent
    // itself, so parent is the view bind searches.
    inflater.inflate(R.layout.question_card_video, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionCardVideoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found; for example, with no progress bar the break leaves R.id.progress in id.
    int id;
    missingId: {
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.uploadVideoButton;
      TextView uploadVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoButton == null) {
        break missingId;
      }

      return new QuestionCardVideoBinding(rootView, deleteImageView, progress, resultTextView, uploadVideoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
