/*
 * Injects NotesActivity's dependencies through an ActivityComponentManager and keeps a
 * SavedStateHandleHolder tied to the activity's lifetime. The constructor registers a
 * context-available listener that calls inject(), so fields are set when the activity first gets a
 * context. onCreate then takes the holder from the same lazily built component manager, and
 * onDestroy clears it. The default ViewModel factory is wrapped so view models can also come from
 * the component.
 */
package com.sydato.android.feature.notes.note_list;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ModuleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_NotesActivity extends ModuleActivity
      implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in componentManager() lets other threads see a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_NotesActivity() {
    // Registering in the constructor puts the listener in place before the activity's context
    // becomes available, which is when inject() must run.
    _initHiltInternal();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs after super.onCreate, so the context-available listener has already fired and the
    // component manager exists before the holder is fetched from it.
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are filled only for an invalid holder, so a holder that is still valid keeps the
      // extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_NotesActivity.this.inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked check skips the lock once the manager exists; the second check under the lock
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so view models the component knows are built there and others
    // fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if the application was not a GeneratedComponentManager, since
    // initSavedStateHandleHolder then never assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  protected void inject() {
    // The flag makes later calls do nothing, so fields are injected once per instance.
    if (!injected) {
      injected = true;
      // If the component does not implement NotesActivity_GeneratedInjector, this cast throws
      // ClassCastException.
      NotesActivity_GeneratedInjector injector = ((NotesActivity_GeneratedInjector) generatedComponent());
      NotesActivity notesActivity = (NotesActivity) UnsafeCasts.unsafeCast(this);
      injector.injectNotesActivity(notesActivity);
    }
  }
}
