package com.sydato.android.feature.photos.album;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import d3.h;

import f3.b_2;
import f3.c_2;
import f3.e_2;

/**
 * Only AlbumPhotoView may extend this, because inject() casts the result of e_2.a(this) to
 * AlbumPhotoView.
 */
public abstract class Hilt_AlbumPhotoView extends FrameLayout implements c_2 {
  private h componentManager;

  Hilt_AlbumPhotoView(Context context) {
    super(context);
    // Injection runs last in every constructor, so injected fields are still unset while
    // FrameLayout's constructor runs.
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
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManagerInternal().generatedComponent();
  }

  public b_2 componentManager() {
    return getComponentManagerInternal();
  }

  protected h createComponentManager() {
    return new h(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AlbumPhotoView_GeneratedInjector) generatedComponent()).injectAlbumPhotoView((AlbumPhotoView) e_2.a(this));
    }
  }

  public final h getComponentManagerInternal() {
    // Created lazily without a lock, unlike the activity and fragment managers.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Although declared last, this initializer runs after super() and before inject() in each
   * constructor, so the flag is false when inject() first checks it.
   */
  private boolean injected = false;
}
