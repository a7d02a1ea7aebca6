package com.sydato.common.chameleon.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;

import com.sydato.common.R;
import com.sydato.common.chameleon.Theme;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * A Layout inflater factory which will apply the theme to any views it inflates if theming the
 * view is enabled.
 */
public abstract class ThemeLayoutInflaterFactory<THEME_CLASS extends Theme> implements LayoutInflater.Factory2 {

    /**
     * Prefixes are tried in this order, and the first class that loads wins.
     */
    private static final String[]                     androidPrefixes    = { "android.widget.", "android.view.", "android.webkit." };
    private              Map<String, String>          substitutionMap    = new HashMap<>();
    /**
     * Only classes that load are cached. Names that fail to load throw each time.
     */
    private              Map<String, Class<?>>        classMap           = new HashMap<>();
    /**
     * Only found constructors are cached. A class without one is looked up, and logged, again on
     * every inflation.
     */
    private              Map<Class<?>, Constructor>   constructorMap     = new HashMap<>();

    private AppCompatActivity activity;
    private THEME_CLASS theme;

    public ThemeLayoutInflaterFactory(AppCompatActivity activity, THEME_CLASS theme) {
        this.activity = activity;
        this.theme = theme;

        // This is called from the constructor, before subclass field initializers run, so
        // overrides must not rely on their own fields.
        registerWidgets();
    }

    public abstract void registerWidgets();

    protected abstract void applyTheme(@NonNull View view, THEME_CLASS theme);

    protected abstract boolean shouldBreakThemeChain(View view);

    private void applyTheme(Context context, View view, int parentStyle) {
        if(view != null && theme != null) {

            // A view that breaks the chain is skipped together with its whole subtree.
            if(shouldBreakThemeChain(view)) {
                return;
            }

            applyTheme(view, theme);

            if(view instanceof ViewGroup) {
                for(int childIndex = 0; childIndex < ((ViewGroup) view).getChildCount(); childIndex++) {

                    applyTheme(
                        context,
                        ((ViewGroup) view).getChildAt(childIndex),
                        parentStyle
                    );
                }
            }
        }
    }

    /**
     * Resolves an attr ref to a style id
     * @param context {@link Context}
     * @param attr the attr ref
     * @return the style id
     */
    private int attrToStyle(Context context, int attr) {
        final TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // -1 marks an attr that does not point at a resource.
        int originalStyle = a.getResourceId(0, -1);
        // The array is recycled before the possible throw, so it is released either way.
        a.recycle();
        if(originalStyle == -1) {
            throw new RuntimeException("Attr: " + attr + " - " + context.getResources().getResourceName(attr) + " didn't resolve to a valid style! Result: " + originalStyle);
        }

        return originalStyle;
    }

    /**
     * Get the class object for a fully qualified name. Class references are cached.
     */
    private Class<?> getClassForName(Context context, String fullName) {

        if(classMap.containsKey(fullName)) {
            return (Class<?>) classMap.get(fullName);
        }

        try {
            final Class clazz = context.getClassLoader().loadClass(fullName);
            classMap.put(fullName, clazz);

            return clazz;

        } catch(ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the (Context, AttributeSet) constructor of a given view class, or null if it has
     * none. Constructors are cached.
     */
    private Constructor getConstructorForClass(Class<?> clazz) {
        if(constructorMap.containsKey(clazz)) {
            return (Constructor<?>) constructorMap.get(clazz);
        }

        try {
            // getConstructor finds public constructors only.
            final Constructor con = clazz.getConstructor(new Class[]{Context.class, AttributeSet.class});
            constructorMap.put(clazz, con);

            return con;

        } catch(NoSuchMethodException e) {
            String message = (e.getMessage() != null ? e.getMessage() : (clazz + " NoSuchMethodException"));
            Log.e("ThemeLayoutInflaterFactory", message);
        }

        return null;
    }

    private void setStyleTag(View view, int style) {
        view.setTag(R.id.chameleon_style, style);
    }

    /**
     * Returns true if the provided style id refers to an attr resource.
     */
    private boolean styleIsAttr(Context context, int style) {
        // A style of 0 means the tag has no style attribute, so the resource lookup is skipped for
        // it.
        return style > 0 && "attr".equals(context.getResources().getResourceTypeName(style));
    }

    /**
     * Register an internal android view class for substitution, under both its full path and its
     * path without the android package prefix.
     *
     * @param widgetPath The full path of the widget to be substituted
     * @param sub        The full path to the class which will replace the substituted widget
     */
    private void substituteAndroidWidget(String widgetPath, String sub) {

        substitutionMap.put(widgetPath, sub);

        int pos = 0;
        for(String prefix : androidPrefixes) {
            // The prefix is stripped only when the path starts with it, e.g.
            // "android.widget.TextView" becomes "TextView".
            pos = widgetPath.indexOf(prefix);
            if(pos == 0) {
                widgetPath = widgetPath.substring(prefix.length(), widgetPath.length());
            }
        }

        substitutionMap.put(widgetPath, sub);
    }

    /**
     * Allows for this inflator to check for common android widget packages prefixes
     */
    private String tryAndroidClasses(Context context, String fullPath) {
        // For example, "TextView" is tried as "android.widget.TextView" first. If no prefix loads,
        // the name comes back unchanged and fails in getClassForName.
        for(String pack : androidPrefixes) {
            try {
                context.getClassLoader().loadClass(pack + fullPath);
                return pack + fullPath;
            } catch(ClassNotFoundException e) {
                // Disregard failure
            }
        }

        return fullPath;
    }

    /**
     * Falls back onto the AppCompatDelegate's view creation.
     *
     * @param context {@link Context}
     */
    private View callSystemInflater(View parent, String name, Context context, AttributeSet attrs) {
        return activity.getDelegate().createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    public void setTheme(THEME_CLASS theme) {
        this.theme = theme;
    }

    /**
     * Register a class path for substitution. When invoked, the given widgetPath will be switched out
     * with the widget in the given sub path. This function assumes the presence of a constructor in
     * the substitute class which has the signature: public <SUBTITUTE_CLASS>(Context context, AttributeSet
     * attrs).
     *
     * @param widgetPath The full path of the widget to be substituted
     * @param sub        The full path to the class which will replace the substituted widget
     */
    protected void substituteWidget(String widgetPath, String sub) {
        // Built-in widgets are also stored under their short name, because layouts write them
        // without a package.
        if(!widgetPath.startsWith("android.widget.") && !widgetPath.startsWith("android.webkit.") && !widgetPath.startsWith("android.view.")) {

            substitutionMap.put(widgetPath, sub);
        } else {

            substituteAndroidWidget(widgetPath, sub);
        }
    }

    @Override
    public View onCreateView(View parent, String name, @NonNull Context context, @NonNull AttributeSet attrs) {

        View themedView = null;
        Exception exception = null;

        // Fragment tags skip reflection and go straight to the activity fallback.
        final boolean isFragment = "fragment".equals(name);

        String fullPath = name;
        // The raw tag name is the lookup key, which is why android widgets are registered under
        // both forms.
        if(substitutionMap.containsKey(name)) {
            fullPath = substitutionMap.get(name);
        } else if(!fullPath.contains(".")) {
            fullPath = tryAndroidClasses(context, name);
        }

        final int styleAttr = attrs.getStyleAttribute();
        // An unloadable class name throws here, before any fallback below runs.
        final Class<?> viewClass = isFragment ? null : getClassForName(context, fullPath);
        final Constructor con = isFragment ? null : getConstructorForClass(viewClass);

        // FragmentContainerView is left to the activity and delegate rather than built by
        // reflection.
        if(con != null && viewClass != FragmentContainerView.class) {
            try {
                con.setAccessible(true);
                themedView = (View) con.newInstance(context, attrs);
            } catch(InvocationTargetException | InstantiationException | IllegalArgumentException |
                    IllegalAccessException e) {
                Timber.e(e);

                // The exception is kept as the cause in case every fallback below also fails.
                exception = e;
            }
        }

        if(themedView == null) {
            // Creation is tried in order: reflection, then the activity, then the AppCompat
            // delegate.
            themedView = activity.onCreateView(name, context, attrs);
        }

        if(themedView == null) {
            themedView = callSystemInflater(parent, name, context, attrs);
        }

        if(themedView == null) {
            throw new RuntimeException("View not found for class: " + viewClass, exception);
        }

        // The style tag is set even when theming is off. An attr reference is stored as the style
        // it resolves to, and a plain style id (or 0) is stored as is.
        if(styleIsAttr(context, styleAttr)) {
            setStyleTag(themedView, attrToStyle(context, styleAttr));
        } else {
            setStyleTag(themedView, styleAttr);
        }
        // A "themeable" attribute without a namespace defaults to true. False skips theming for
        // this view, while child tags from XML still pass through this method themselves.
        if(attrs.getAttributeBooleanValue(null, "themeable", true)) {
            applyTheme(context, themedView, styleAttr);
        }

        return themedView;
    }
}
