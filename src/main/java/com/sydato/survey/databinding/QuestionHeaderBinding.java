/*
 * Holds the views of the question header layout: the question text, its detail line, the points
 * text, and the frames around the question and the detail. inflate builds the layout without
 * attaching it, and bind finds each view by id under the root. The root is cast to the
 * LinearLayout that getRoot returns. A missing view stops binding with an exception naming the
 * missing id.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.survey.R;

/**
 * Binds the header of a question card: its text, detail line, points and badge.
 */
public final class QuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerDetail;

  @NonNull
  public final FrameLayout headerDetailContainer;

  @NonNull
  public final TextView headerPoint;

  @NonNull
  public final TextView question;

  @NonNull
  public final FrameLayout questionTextContainer;

  private QuestionHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerDetail, @NonNull FrameLayout headerDetailContainer, @NonNull TextView headerPoint, @NonNull TextView question, @NonNull FrameLayout questionTextContainer) {
    this.rootView = rootView;
    this.headerDetail = headerDetail;
    this.headerDetailContainer = headerDetailContainer;
    this.headerPoint = headerPoint;
    this.question = question;
    this.questionTextContainer = questionTextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, while still
    // applying the parent's layout params; the root is added to parent only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declared order, and the first one that fails breaks out with its id still
    // in id, so only the first missing view is reported.
    missingId: {
      id = R.id.headerDetail;
      TextView headerDetail = ViewBindings.findChildViewById(rootView, id);
      if (headerDetail == null) {
        break missingId;
      }

      id = R.id.headerDetailContainer;
      FrameLayout headerDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerDetailContainer == null) {
        break missingId;
      }

      id = R.id.headerPoint;
      TextView headerPoint = ViewBindings.findChildViewById(rootView, id);
      if (headerPoint == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionTextContainer;
      FrameLayout questionTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionTextContainer == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout; any other view makes this cast throw.
      return new QuestionHeaderBinding((LinearLayout) rootView, headerDetail, headerDetailContainer, headerPoint, question, questionTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
