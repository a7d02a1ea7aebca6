/*
 * Wraps the week container layout, whose only required child is a ViewPager2 for weeks. inflate
 * adds the layout's views straight into parent and binds parent, so the root is the caller's view
 * rather than a newly inflated one. bind throws, naming the id, when the pager cannot be found
 * under that root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sydato.android.R;

public final class ViewWeekContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewPager2 weekPagerView;

    private ViewWeekContainerBinding(@NonNull View rootView, @NonNull ViewPager2 weekPagerView) {
        this.rootView = rootView;
        this.weekPagerView = weekPagerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWeekContainerBinding bind(@NonNull View rootView) {
        // With a single view there is no labeled block; the lookup and its failure are handled
        // inline.
        ViewPager2 weekPagerView = ViewBindings.findChildViewById(rootView, R.id.weekPagerView);
        if (weekPagerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.weekPagerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewWeekContainerBinding(rootView, weekPagerView);
    }

    @NonNull
    public static ViewWeekContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects null by name, since the annotation alone does not stop a null parent at run
        // time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, and bind then searches parent's
        // children for the pager.
        inflater.inflate(R.layout.view_week_container, parent);
        return ViewWeekContainerBinding.bind(parent);
    }
}
