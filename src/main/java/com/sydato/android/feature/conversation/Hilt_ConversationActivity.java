package com.sydato.android.feature.conversation;

import C3.b_2;
import C3.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import z3.a_2;
import z3.g;

/**
 * Base for ConversationActivity that injects its fields once a Context exists and keeps one lazily
 * built component manager per activity instance.
 */
public abstract class Hilt_ConversationActivity extends AppCompatActivity implements b_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject() run its body at most once, even if the context-available callback fires again.
     */
    private boolean injected = false;
    private g savedStateHandleHolder;

    Hilt_ConversationActivity() {
        _initHiltInternal();
    }

    Hilt_ConversationActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity dispatches this callback inside its onCreate, so fields are injected
        // before subclass code that follows super.onCreate runs.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        // When the Application does not implement b_2 this is skipped and savedStateHandleHolder
        // stays null, which onDestroy allows for.
        if (getApplication() instanceof b_2) {
            g holder = componentManagerInternal().b();
            this.savedStateHandleHolder = holder;
            if (holder.b()) {
                holder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public final a_2 componentManagerInternal() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps createComponentManager to one call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public b_2 componentManager() {
        return componentManagerInternal();
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a nested call made during injection does nothing.
            injected = true;
            ((ConversationActivity_GeneratedInjector) generatedComponent())
                .injectConversationActivity((ConversationActivity) d_2.a(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder setup.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
