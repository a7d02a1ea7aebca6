/*
 * Wraps the keyline_margin_start layout, whose root view is a Keyline and which exposes no
 * children. Both inflate overloads end in bind; the one-argument form inflates with no parent, so
 * the root gets no parent-derived layout params and is not attached.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sydato.ui.component.Keyline;

import com.sydato.ui.R;

public final class KeylineMarginStartBinding implements ViewBinding {
  @NonNull
  private final Keyline rootView;

  private KeylineMarginStartBinding(@NonNull Keyline rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Keyline getRoot() {
    return rootView;
  }

  @NonNull
  public static KeylineMarginStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeylineMarginStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyline_margin_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeylineMarginStartBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps the binding's root
    // non-null, and it names the bad argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new KeylineMarginStartBinding((Keyline) rootView);
  }
}
