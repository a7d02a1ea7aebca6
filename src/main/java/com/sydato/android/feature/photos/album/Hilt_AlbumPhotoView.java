/*
 * Base for AlbumPhotoView that injects the view from inside each of its four constructors, so
 * fields are set before any subclass constructor body runs. inject() takes the component from a
 * ViewComponentManager that componentManager() creates on first use.
 */
package com.sydato.android.feature.photos.album;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only AlbumPhotoView may extend this, because inject() casts the result of UnsafeCasts.unsafeCast(this) to
 * AlbumPhotoView.
 */
public abstract class Hilt_AlbumPhotoView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  Hilt_AlbumPhotoView(Context context) {
    super(context);
    inject();
  }

  Hilt_AlbumPhotoView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_AlbumPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  Hilt_AlbumPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    // The API 21 constructor also injects, so every construction path ends the same way.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * Runs during construction, straight after the FrameLayout constructor returns.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AlbumPhotoView_GeneratedInjector) generatedComponent()).injectAlbumPhotoView((AlbumPhotoView) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ViewComponentManager componentManager() {
    // First reached from the inject() call in a constructor, so the manager exists before the
    // subclass body runs.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Though declared last, this is initialized to false before inject() runs, since field
   * initializers run right after the super constructor call.
   */
  private boolean injected = false;
}
