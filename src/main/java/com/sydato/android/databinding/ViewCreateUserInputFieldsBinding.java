/*
 * Holds the seventeen input views of the create-user form. There are text fields for company,
 * email, first name, last name, password and position, each paired with a TextInputLayout field,
 * plus three required-field labels, a password container and a password requirements text. The
 * root view itself is a CreateUserInputFieldsView. inflate creates the layout detached, optionally
 * adds it to a parent and passes it to bind. bind looks every child up by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.registration.create_user.CreateUserInputFieldsView;

public final class ViewCreateUserInputFieldsBinding implements ViewBinding {
  /**
   * Typed as the form's own custom view, so getRoot hands callers the CreateUserInputFieldsView
   * without a cast.
   */
  @NonNull
  private final CreateUserInputFieldsView rootView;

  /**
   * Company, first name, last name and position are plain AppCompatEditText fields, whereas email
   * and password are TextInputEditText.
   */
  @NonNull
  public final AppCompatEditText company;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatTextView emailRequiredLabel;

  @NonNull
  public final AppCompatEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final AppCompatEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * One label serves both first and last name, while email and password each have their own
   * required label.
   */
  @NonNull
  public final AppCompatTextView nameRequiredLabel;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView passwordRequiredLabel;

  @NonNull
  public final TextView passwordRequirements;

  @NonNull
  public final AppCompatEditText position;

  @NonNull
  public final TextInputLayout positionLayout;

  /**
   * Takes all seventeen views in the same order that bind looks them up. It is private, so only
   * bind constructs it.
   */
  private ViewCreateUserInputFieldsBinding(@NonNull CreateUserInputFieldsView rootView,
      @NonNull AppCompatEditText company, @NonNull TextInputLayout companyLayout,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatTextView emailRequiredLabel, @NonNull AppCompatEditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull AppCompatEditText lastName,
      @NonNull TextInputLayout lastNameLayout, @NonNull AppCompatTextView nameRequiredLabel,
      @NonNull TextInputEditText password, @NonNull LinearLayout passwordContainer,
      @NonNull TextInputLayout passwordLayout, @NonNull AppCompatTextView passwordRequiredLabel,
      @NonNull TextView passwordRequirements, @NonNull AppCompatEditText position,
      @NonNull TextInputLayout positionLayout) {
    this.rootView = rootView;
    this.company = company;
    this.companyLayout = companyLayout;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailRequiredLabel = emailRequiredLabel;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.nameRequiredLabel = nameRequiredLabel;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordLayout = passwordLayout;
    this.passwordRequiredLabel = passwordRequiredLabel;
    this.passwordRequirements = passwordRequirements;
    this.position = position;
    this.positionLayout = positionLayout;
  }

  @Override
  @NonNull
  public CreateUserInputFieldsView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first null, so a layout missing several ids reports
   * only the earliest of them. For example, if both email and position were absent, the message
   * would name email.
   */
  @NonNull
  public static ViewCreateUserInputFieldsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id still holding the failed lookup, so control skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.company;
      AppCompatEditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      TextInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailRequiredLabel;
      AppCompatTextView emailRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailRequiredLabel == null) {
        break missingId;
      }

      // The resource ids for the two name fields are snake_case (first_name, last_name) while
      // their fields are camelCase. Renaming either id in the layout must be mirrored here.
      id = R.id.first_name;
      AppCompatEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      AppCompatEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.nameRequiredLabel;
      AppCompatTextView nameRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameRequiredLabel == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordRequiredLabel;
      AppCompatTextView passwordRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequiredLabel == null) {
        break missingId;
      }

      id = R.id.passwordRequirements;
      TextView passwordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirements == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatEditText position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      TextInputLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CreateUserInputFieldsView. Binding any other view
      // type fails here with a ClassCastException, after every lookup has passed.
      return new ViewCreateUserInputFieldsBinding((CreateUserInputFieldsView) rootView, company,
          companyLayout, email, emailLayout, emailRequiredLabel, firstName, firstNameLayout,
          lastName, lastNameLayout, nameRequiredLabel, password, passwordContainer, passwordLayout,
          passwordRequiredLabel, passwordRequirements, position, positionLayout);
    }
    // getResourceName gives the package:type/entry name of the failed id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static ViewCreateUserInputFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateUserInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the form view itself rather than
    // parent; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_create_user_input_fields, parent, false);
    // Attaching is a separate step. A null parent combined with attachToParent true makes addView
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
