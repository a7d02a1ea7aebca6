/*
 * Supplies three fixed home pages to a ViewPager. It inflates each page's layout when asked and
 * removes the view when the pager discards it, using the page view itself as the key object.
 */
package com.sydato.android.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sydato.android.R;

public class HomePagerAdapter extends PagerAdapter {
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int layoutId;
        // Positions 0 to 2 map to the three page layouts, and getCount must stay in step with
        // these cases.
        switch(position) {
            case 0:
                layoutId = R.layout.view_home_my_guides_page;
                break;
            case 1:
                layoutId = R.layout.view_home_find_guides_page;
                break;
            case 2:
                layoutId = R.layout.view_home_passphrase_page;
                break;
            default:
                throw new IndexOutOfBoundsException();
        }
        // Inflated with attachToRoot false so the container's layout params are applied, then
        // added explicitly.
        View v = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }
}
