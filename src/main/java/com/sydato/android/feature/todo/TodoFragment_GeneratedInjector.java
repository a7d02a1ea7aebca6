package com.sydato.android.feature.todo;

/**
 * inject() in Hilt_TodoFragment casts its component to this type before calling it.
 */
public interface TodoFragment_GeneratedInjector {
  void injectTodoFragment(TodoFragment todoFragment);
}
