package com.sydato.android.app;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import com.sydato.attendees.AttendeesApi;
import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource;
import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.attendees.blocklist.domain.GetBannedUserUseCase;
import com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase;
import com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase;
import com.sydato.attendees.blocklist.vm.BlocklistViewModel;
import com.sydato.attendees.blocklist.vm.BlocklistViewModel_Factory;
import com.sydato.chat.conversation.ConversationActivity;
import com.sydato.chat.conversation.ConversationActivity_GeneratedInjector;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;
import com.sydato.rest.rest.RetrofitProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The Hilt components of the app, written by hand in place of the ones Hilt's processor would
 * generate (no processor runs). The checked-in Hilt_* classes find them through the application:
 * singleton, then per activity the retained component (which outlives configuration changes), the
 * activity, its fragments and views, and one view-model component per Hilt view model. Each level
 * implements the *_GeneratedInjector of the classes of its kind that are in the build and builds
 * their objects through the checked-in *_Factory classes or constructors; the view-model level
 * lists the Hilt view models in the build.
 */
public final class AppComponents {

    private AppComponents() {
    }

    public static final class SingletonC implements SingletonComponent, GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

        final GuidebookApplication application;

        // Chat (branch chat): the blocklist that the conversation screen reads, one for the app.
        private BlocklistRepository blocklistRepository;

        synchronized BlocklistRepository blocklistRepository() {
            if (blocklistRepository == null) {
                BlocklistRemoteDataSource source = new BlocklistRemoteDataSource(RetrofitProvider.newBuilderApi(AttendeesApi.class));
                CoroutineDispatcher io = Dispatchers.getIO();
                blocklistRepository = new BlocklistRepository(new GetBannedUserUseCase(source, io),
                        new GetUserBlockedOthersUseCase(source, io), new GetOthersBlockedUserUseCase(source, io),
                        new CurrentUserManager(), new CurrentGuideManager());
            }
            return blocklistRepository;
        }

        SingletonC(GuidebookApplication application) {
            this.application = application;
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder() {
                private SavedStateHandleHolder holder;

                @Override
                public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                    this.holder = savedStateHandleHolder;
                    return this;
                }

                @Override
                public ActivityRetainedComponent build() {
                    return new ActivityRetainedC(SingletonC.this, holder);
                }
            };
        }
    }

    public static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

        final SingletonC singleton;
        final SavedStateHandleHolder savedStateHandleHolder;
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        ActivityRetainedC(SingletonC singleton, SavedStateHandleHolder savedStateHandleHolder) {
            this.singleton = singleton;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    return new ActivityC(ActivityRetainedC.this, activity);
                }
            };
        }

        ViewModelComponentBuilder viewModelComponentBuilder() {
            return new ViewModelComponentBuilder() {
                private SavedStateHandle savedStateHandle;
                private ViewModelLifecycle viewModelLifecycle;

                @Override
                public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                    this.savedStateHandle = handle;
                    return this;
                }

                @Override
                public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                    this.viewModelLifecycle = lifecycle;
                    return this;
                }

                @Override
                public ViewModelComponent build() {
                    return new ViewModelC(ActivityRetainedC.this, savedStateHandle, viewModelLifecycle);
                }
            };
        }

        DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
            Map<Class<?>, Boolean> keys = new HashMap<>();
            for (Class<?> viewModel : ViewModelC.VIEW_MODELS) {
                keys.put(viewModel, Boolean.TRUE);
            }
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, viewModelComponentBuilder());
        }
    }

    public static final class ActivityC implements ActivityComponent, GeneratedComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            // Chat (branch chat)
            ConversationActivity_GeneratedInjector {

        final ActivityRetainedC retained;
        final Activity activity;

        // Chat (branch chat): the conversation screen has no injected members.
        @Override
        public void injectConversationActivity(ConversationActivity conversationActivity) {
        }

        ActivityC(ActivityRetainedC retained, Activity activity) {
            this.retained = retained;
            this.activity = activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return retained.internalFactoryFactory();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentC(ActivityC.this, fragment);
                }
            };
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewComponentBuilder() {
                private View view;

                @Override
                public ViewComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewComponent build() {
                    return new ViewC(ActivityC.this, view);
                }
            };
        }
    }

    public static final class FragmentC implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {

        final ActivityC activity;
        final Fragment fragment;

        FragmentC(ActivityC activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activity.retained.internalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            return new ViewWithFragmentComponentBuilder() {
                private View view;

                @Override
                public ViewWithFragmentComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewWithFragmentComponent build() {
                    return new ViewWithFragmentC(FragmentC.this, view);
                }
            };
        }
    }

    public static final class ViewC implements ViewComponent, GeneratedComponent {

        final ActivityC activity;
        final View view;

        ViewC(ActivityC activity, View view) {
            this.activity = activity;
            this.view = view;
        }
    }

    public static final class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        final FragmentC fragment;
        final View view;

        ViewWithFragmentC(FragmentC fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }
    }

    public static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        /**
         * The Hilt view models in the build; getHiltViewModelMap has a provider for each.
         */
        static final Class<?>[] VIEW_MODELS = {
                // Chat (branch chat): the blocklist of the conversation screen
                BlocklistViewModel.class,
        };

        final ActivityRetainedC retained;
        final SavedStateHandle savedStateHandle;
        final ViewModelLifecycle viewModelLifecycle;

        ViewModelC(ActivityRetainedC retained, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.retained = retained;
            this.savedStateHandle = savedStateHandle;
            this.viewModelLifecycle = viewModelLifecycle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            // Chat (branch chat)
            map.put(BlocklistViewModel.class, () -> BlocklistViewModel_Factory.newInstance(retained.singleton.blocklistRepository()));
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
