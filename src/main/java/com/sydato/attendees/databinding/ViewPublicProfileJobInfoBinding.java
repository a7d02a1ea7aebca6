/*
 * Turns the job-info layout into a binding that holds its company and job title views. inflate
 * creates the root view and passes it to bind, which looks for company and then job_title. If
 * either is absent, bind fails with a NullPointerException naming the first one missing.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

/**
 * Binds the public profile's job block: the job title and the company.
 */
public final class ViewPublicProfileJobInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView jobTitle;

  private ViewPublicProfileJobInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView company, @NonNull TextView jobTitle) {
    this.rootView = rootView;
    this.company = company;
    this.jobTitle = jobTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to apply the root's XML layout params to, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_public_profile_job_info, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so a bind that throws still leaves the view in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileJobInfoBinding bind(@NonNull View rootView) {
    // The first child that is missing ends the block with its id left in `id`.
    int id;
    // Lookups run in field order, so when both views are missing only company is reported.
    missingId: {
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.job_title;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails here with a ClassCastException rather than
      // the missing-view error.
      return new ViewPublicProfileJobInfoBinding((LinearLayout) rootView, company, jobTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
