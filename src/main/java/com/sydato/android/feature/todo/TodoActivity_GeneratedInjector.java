package com.sydato.android.feature.todo;

/**
 * inject() in Hilt_TodoActivity casts its component to this type before calling it.
 */
public interface TodoActivity_GeneratedInjector {
  void injectTodoActivity(TodoActivity todoActivity);
}
