/*
 * Shows the home screen for one guide: a sharp cover image, a blurred copy of the same cover
 * behind it, and a vertical list of menu item cards. The guide id and product identifier are read
 * from the host activity's intent during construction, and the card provider is built from that
 * id. Once the layout is inflated, the views are wired and the cards are loaded. Loading the
 * blurred cover waits for the first pre-draw, when the view's measured size is known. The sharp
 * cover is loaded each time the view is attached to a window.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.BlurTransformation;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

public class MenuItemCardHomeView extends FrameLayout {

    /**
     * findActivity unwraps the context to its activity, and the cast requires that activity to be
     * an ObservableActivity.
     */
    private final ObservableActivity activity;
    private final MenuItemCardProvider provider;

    private ImageView blurCoverImageView;
    private ImageView coverImageView;
    private RecyclerView cardsView;
    private MenuItemCardAdapter adapter;

    private String productIdentifier;
    /**
     * Stays 0 if the intent has no extras, carries no guide, or GuideParams throws.
     */
    private long guideId = 0L;

    /**
     * Both stay 0 until the pre-draw listener stores the measured size of blurCoverImageView, and
     * setBlurCoverImage reads them for its resize and blur.
     */
    private int blurImageWidth = 0;
    private int blurImageHeight = 0;

    public MenuItemCardHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Must run before the provider is created, because the provider receives guideId.
        extractIntentExtras();
        provider = new MenuItemCardProvider(guideId);
    }

    /**
     * When there is no intent, productIdentifier stays null and guideId stays 0. When there is no
     * guide, they become "" and 0. A RuntimeException from GuideParams is printed and swallowed,
     * so the fields keep whatever they held before.
     */
    private void extractIntentExtras() {
        if(activity.getIntent() == null){ return; }

        Bundle extras = activity.getIntent().getExtras();

        if(extras != null) {
            try {
                GuideParams params = new GuideParams(extras);
                Guide guide = params.getGuide();
                guideId = guide != null ? guide.getGuideId() : 0;
                productIdentifier = guide != null ? guide.getProductIdentifier() : "";
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void refresh() {
        setCoverImage();
    }

    /**
     * Resizes the cover to the measured blur size, center-crops it and blurs it. When the bundle
     * gives no URI for the cover path, it blurs the placeholder drawable instead, passing the
     * extra arguments 0.4f and 25. The placeholder is shown while either load runs.
     */
    private void setBlurCoverImage() {
        final int CARD_VIEW_FALLBACK_IMAGE_ID = R.drawable.cover_placeholder;
        Uri coverUri = GuideBundleFactory.get(productIdentifier, getContext())
                .getFileUri(GuideSet.get().getDownloadedWithId((int) guideId).getSummary().getCoverPath());
        if (coverUri != null) {
            Picasso.with(getContext())
                    .load(coverUri)
                    .transform(new BlurTransformation(getContext(), blurImageWidth, blurImageHeight))
                    .resize(blurImageWidth, blurImageHeight)
                    .centerCrop()
                    .placeholder(CARD_VIEW_FALLBACK_IMAGE_ID)
                    .into(blurCoverImageView);
        } else {
            Picasso.with(getContext())
                    .load(CARD_VIEW_FALLBACK_IMAGE_ID)
                    .transform(new BlurTransformation(getContext(), blurImageWidth, blurImageHeight,0.4f,25))
                    .resize(blurImageWidth, blurImageHeight)
                    .centerCrop()
                    .placeholder(CARD_VIEW_FALLBACK_IMAGE_ID)
                    .into(blurCoverImageView);
        }
    }

    /**
     * Cards are generated synchronously, and every call replaces the adapter with a new one.
     */
    private void setCardContent() {
        List<MenuItemCard> cards = provider.generateCards();
        adapter = new MenuItemCardAdapter(cards);
        cardsView.setAdapter(adapter);
    }

    /**
     * fit() makes Picasso wait until coverImageView has a laid-out size. Like the blurred version,
     * it falls back to the placeholder drawable when no cover URI exists.
     */
    private void setCoverImage() {
        final int CARD_VIEW_FALLBACK_IMAGE_ID = R.drawable.cover_placeholder;
        Uri coverUri = GuideBundleFactory.get(productIdentifier, getContext())
                .getFileUri(GuideSet.get().getDownloadedWithId((int) guideId).getSummary().getCoverPath());
        if (coverUri != null) {
            Picasso.with(getContext())
                    .load(coverUri)
                    .fit()
                    .centerCrop()
                    .placeholder(CARD_VIEW_FALLBACK_IMAGE_ID)
                    .into(coverImageView);
        } else {
            Picasso.with(getContext())
                    .load(CARD_VIEW_FALLBACK_IMAGE_ID)
                    .fit()
                    .centerCrop()
                    .placeholder(CARD_VIEW_FALLBACK_IMAGE_ID)
                    .into(coverImageView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so detaching and reattaching the view reloads the cover.
        refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the lookups and data loading are skipped entirely.
        if (isInEditMode()) {
            return;
        }
        coverImageView = (ImageView)findViewById(R.id.coverImageView);
        blurCoverImageView = (ImageView)findViewById(R.id.blurCoverImageView);
        cardsView = (RecyclerView)findViewById(R.id.cardsView);

        // Layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        cardsView.setLayoutManager(layoutManager);

        // Needs cardsView to be found and to have its layout manager before the adapter is set.
        setCardContent();

        // The blurred image must be resized to the view's real size, which is unknown until
        // measurement; pre-draw is the first point where it is known.
        final ViewTreeObserver viewTreeObserver = blurCoverImageView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the blur runs only once. Left in place, it would
                // reload and re-blur the image before every frame.
                blurCoverImageView.getViewTreeObserver().removeOnPreDrawListener(this);

                // For example, a measured size of 1080 by 600 gives resize(1080, 600) and a
                // BlurTransformation built with the same 1080 by 600.
                blurImageWidth = blurCoverImageView.getMeasuredWidth();
                blurImageHeight = blurCoverImageView.getMeasuredHeight();

                setBlurCoverImage();

                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

}
