/*
 * Home-feed card that hands its item to an inner GuideFeedRowView: the child is found after
 * inflation, and each bind passes on the card type and then the guide.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.MyGuidesRowItem;

public class MyGuidesRowCard extends HomeCard<MyGuidesRowItem> {

    private GuideFeedRowView guideView;

    public MyGuidesRowCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        guideView = findViewById(R.id.guide);
    }

    @Override
    public void bindObject(MyGuidesRowItem item) {
        // Needs onFinishInflate to have set guideView first.
        guideView.setMethodType(item.getCardType());
        guideView.bindObject(item.getGuide());
    }
}
