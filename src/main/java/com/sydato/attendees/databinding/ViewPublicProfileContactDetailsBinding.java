/*
 * Gives callers typed access to the three text views of the contact-details layout. Both inflate
 * forms end in bind, which looks up each required child by id and either builds the binding or
 * throws, naming the first id it could not find. getRoot returns the LinearLayout the binding was
 * built on.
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
 * Binds the public profile's contact block: email, phone number and website.
 */
public final class ViewPublicProfileContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView website;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ViewPublicProfileContactDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView email, @NonNull TextView phoneNumber, @NonNull TextView website) {
    this.rootView = rootView;
    this.email = email;
    this.phoneNumber = phoneNumber;
    this.website = website;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching here would make inflate return the parent instead, and bind would then search the
    // wrong view. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_public_profile_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileContactDetailsBinding bind(@NonNull View rootView) {
    // The first child that is missing ends the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      return new ViewPublicProfileContactDetailsBinding((LinearLayout) rootView, email, phoneNumber, website);
    }
    // Example: if email is found but phone_number is missing, id still holds R.id.phone_number, so
    // the message names it and website is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
