/*
 * A search bar built on a toolbar, holding a text field with back and clear icon buttons and a
 * small spinner, all sized to the toolbar height. Text changes, the keyboard's search action,
 * focus changes and the two button clicks are all forwarded to a SearchViewPresenter. The view
 * then implements the presenter's View callbacks: it toggles the keyboard and animates the clear
 * button and the spinner. Listener registration, debounce time and minimum query length are simply
 * passed through to that presenter. Two flags, isActive and isShowingClear, are shared with
 * animation listeners that read them when the animation starts and ends, not when it was
 * scheduled.
 */
package com.sydato.ui.component.search;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.sydato.common.chameleon.ChameleonStyleGraph;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.common.chameleon.core.StyleUtil;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.animation.EmptyAnimatorListener;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.SdkUtil;
import com.sydato.util.KeyboardUtil;

public class ComponentSearchView extends Toolbar implements SearchViewPresenter.View, SearchViewHelpers, View.OnClickListener, AppThemeThemeable {

    /**
     * Toolbar height in pixels. It fixes this view's measured height and the height of the text
     * field, and it is the square size of each icon slot.
     */
    @Px
    private final int SIZE_PX;
    /**
     * Screen density in pixels per dp, used to turn the 16dp paddings into pixels.
     */
    private final float PX_PER_DP;

    private final AppCompatImageView back;
    private final AppCompatImageView clear;
    private final AppCompatEditText editText;
    private final ProgressBar loading;

    private SearchViewPresenter presenter;
    private SearchViewPresenterTextWatcher textWatcher;

    /**
     * Target state of the clear button. refreshClear animates toward it, and its end listener
     * reads it again.
     */
    private boolean isShowingClear = false;
    /**
     * Whether the spinner replaces the back button. getLoading reports it, and
     * refreshActiveIndicator animates toward it.
     */
    private boolean isActive = false;

    public ComponentSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        PX_PER_DP = context.getResources().getDisplayMetrics().density;
        SIZE_PX = (int)context.getResources().getDimension(R.dimen.toolbar_height);

        // Zero insets let the inner FrameLayout span the toolbar's full width with no start gap.
        setContentInsetsAbsolute(0, 0);

        // Each button gets an id so that onClick can tell back from clear by comparing ids.
        back = createImageView(context, attrs, R.id.componentSearchViewBackButton);
        clear = createImageView(context, attrs, R.id.componentSearchViewClearButton);
        editText = createEditText(context, attrs);
        loading = createProgressBar(context, attrs);

        // The spinner starts gone; refreshActiveIndicator makes it visible when its fade animation
        // starts.
        loading.setVisibility(View.GONE);
        back.setOnClickListener(this);
        clear.setOnClickListener(this);

        // A missing drawable or tint attribute reads as resource id 0 and is handed to
        // DrawableUtil.tint as is.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ComponentSearchView);
        try {
            back.setImageDrawable(loadImage(
                    array.getResourceId(R.styleable.ComponentSearchView_back_button_drawable, 0),
                    array.getResourceId(R.styleable.ComponentSearchView_back_button_tint, 0)));
            clear.setImageDrawable(loadImage(
                    array.getResourceId(R.styleable.ComponentSearchView_clear_button_drawable, 0),
                    array.getResourceId(R.styleable.ComponentSearchView_clear_button_tint, 0)));
            editText.setHint(array.getString(R.styleable.ComponentSearchView_search_hint_text));

            // The -1 default is never applied, because the hint color is only set when the
            // attribute is actually present.
            int hintColor = array.getColor(R.styleable.ComponentSearchView_search_hint_color, -1);
            if (array.hasValue(R.styleable.ComponentSearchView_search_hint_color)) {
                editText.setHintTextColor(hintColor);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if loading an image throws.
            array.recycle();
        }

        // Children are added with the text field first, so the icons and spinner draw over its
        // padded edges. The spinner shares the start slot with the back button.
        FrameLayout parent = new FrameLayout(context, attrs);
        // The width matches the parent, and the height is fixed to the toolbar height.
        parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, SIZE_PX));
        parent.addView(editText, getEditTextLayoutParams());
        parent.addView(back, getBackLayoutParams());
        parent.addView(clear, getClearLayoutParams());
        parent.addView(loading, getActiveIndicatorLayoutParams());

        // The clear button stays hidden until the presenter calls refreshClear or
        // setClearVisibility.
        clear.setVisibility(View.GONE);
        addView(parent);

        // The presenter's Handler wraps an android.os.Handler created here, so delayed runnables,
        // such as the debounced search, run on the looper of the thread that built this view.
        presenter = new SearchViewPresenter();
        presenter.setView(this, new SearchViewPresenter.Handler() {
            private android.os.Handler handler = new android.os.Handler();

            @Override
            public void postDelayed(Runnable r, long delay) {
                handler.postDelayed(r, delay);
            }

            @Override
            public void removeCallbacks(Runnable r) {
                handler.removeCallbacks(r);
            }
        });

        // The watcher is kept in a field so that attachTextWatcher and detachTextWatcher add and
        // remove this same instance.
        textWatcher = new SearchViewPresenterTextWatcher(presenter);
        SearchViewPresenterOnEditorActionListener searchViewPresenterOnEditorActionListener = new SearchViewPresenterOnEditorActionListener(presenter);

        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(searchViewPresenterOnEditorActionListener);
        editText.setOnFocusChangeListener(new SearchViewPresenterOnFocusChangeListener(presenter));
    }

    private AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        // Unlike the icons, the text field ignores the layout attributes and takes its look from
        // the componentSearchViewStyle theme attribute.
        AppCompatEditText editText = new AppCompatEditText(context, null, R.attr.componentSearchViewStyle);
        editText.setId(R.id.componentSearchViewEditText);
        editText.setSingleLine();
        // The search action makes the keyboard show a search key, which reaches the editor action
        // listener. No extract UI stops the full-screen landscape editor from taking over the bar.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Each side reserves one icon slot plus 16dp, so text never runs under the back or clear
        // icons. For example, with a density of 3 and a 168px toolbar, each side pads 48 + 168 =
        // 216px.
        editText.setPadding((int) PX_PER_DP * 16 + SIZE_PX,
                0,
                (int) PX_PER_DP * 16 + SIZE_PX,
                0);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        if(SdkUtil.supportsElevation()) {
            editText.setElevation(0);
        }

        return editText;
    }

    private AppCompatImageView createImageView(Context context, AttributeSet attrs, @IdRes int id) {
        // The wrapper applies the search-view button style to these icons without changing the
        // context used elsewhere.
        Context c = new ContextThemeWrapper(context, R.style.Button_Toolbar_SearchView);
        AppCompatImageView imageView = new AppCompatImageView(c, attrs);
        imageView.setId(id);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setBackgroundResource(R.drawable.ripple_round);

        if(SdkUtil.supportsElevation()) {
            imageView.setElevation(0);
        }

        return imageView;
    }

    private ProgressBar createProgressBar(Context context, AttributeSet attrs) {
        Context c = new ContextThemeWrapper(context, R.style.Progress_Small);
        ProgressBar progressBar = new ProgressBar(c, attrs);
        progressBar.setId(R.id.componentSearchViewProgressBar);
        // A 16dp inset on all sides shrinks the spinner inside its SIZE_PX square.
        progressBar.setPadding((int) PX_PER_DP * 16,
                (int) PX_PER_DP * 16,
                (int) PX_PER_DP * 16,
                (int) PX_PER_DP * 16);

        if(SdkUtil.supportsElevation()) {
            progressBar.setElevation(0);
        }

        return progressBar;
    }

    private FrameLayout.LayoutParams getEditTextLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SIZE_PX);
        // The text field fills the width; the icons sit over its padded edges.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    private FrameLayout.LayoutParams getBackLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SIZE_PX, SIZE_PX);
        layoutParams.gravity = Gravity.START;
        return layoutParams;
    }

    private FrameLayout.LayoutParams getClearLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SIZE_PX, SIZE_PX);
        layoutParams.gravity = Gravity.END;
        return layoutParams;
    }

    private FrameLayout.LayoutParams getActiveIndicatorLayoutParams() {
        // START gravity places the spinner exactly over the back button, which fades out while it
        // shows.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SIZE_PX, SIZE_PX);
        layoutParams.gravity = Gravity.START;
        return layoutParams;
    }

    /**
     * The resource ids come from layout attributes and may be 0 when an attribute was not given.
     */
    private Drawable loadImage(@DrawableRes int resId, @ColorRes int tint) {
        return DrawableUtil.tint(getContext(), resId, tint);
    }

    @Override
    public void addSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener) {
        presenter.addSearchFocusListener(searchFocusListener);
    }

    @Override
    public void addSearchListener(SearchViewPresenter.SearchListener searchListener) {
        presenter.addSearchListener(searchListener);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // A result of -1 means no style was found, and the view keeps its XML colors.
        int style = StyleUtil.getChameleonStyle(this);

        if (style == -1) {
            return;
        }

        int[] chameleonStyles = new int[] {
                R.style.GuidebookWidget_Toolbar_NoNavigation,
                R.style.GuidebookWidget_Toolbar_NoNavigation_InputBgd
        };

        // The view's style is mapped to the nearest of the two known toolbar styles. A result
        // matching neither case leaves all colors unchanged.
        switch (ChameleonStyleGraph.INSTANCE.findClosestParent(style, chameleonStyles)) {

            case R.style.GuidebookWidget_Toolbar_NoNavigation: {

                // The navigation bar palette is used. The spinner background matches the bar so
                // the square behind it blends in.
                setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
                editText.setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
                editText.setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
                editText.setHintTextColor(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
                loading.setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));

                setBackImageTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
                setClearImageTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
                loading.setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY)));

                break;
            }

            case R.style.GuidebookWidget_Toolbar_NoNavigation_InputBgd:{

                // The input palette is used: input background with app text colors and input icon
                // tint.
                setBackgroundColor(theme.get(ThemeColor.INPUT_BGD));
                editText.setBackgroundColor(theme.get(ThemeColor.INPUT_BGD));
                editText.setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
                editText.setHintTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
                loading.setBackgroundColor(theme.get(ThemeColor.INPUT_BGD));

                setBackImageTint(theme.get(ThemeColor.INPUT_ICON_PRIMARY));
                setClearImageTint(theme.get(ThemeColor.INPUT_ICON_PRIMARY));
                loading.setIndeterminateTintList(ColorStateList.valueOf(theme.get(ThemeColor.INPUT_ICON_PRIMARY)));

                break;
            }
        }
    }

    @Override
    public void attachTextWatcher() {
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void detachTextWatcher() {
        editText.removeTextChangedListener(textWatcher);
    }

    /**
     * set edit text focus
     */
    public void focusEditText() {
        // This shows the keyboard for the text field, the same as showKeyboard.
        KeyboardUtil.showKeyboard(getContext(), editText);
    }

    @Override
    public long getDebounceMillis() {
        return presenter.getDebounceMillis();
    }

    /**
     * get edit text
     */
    public EditText getEdiText() {
        return editText;
    }

    /**
     * This reports the spinner state stored in isActive.
     */
    public boolean getLoading() {
        return isActive;
    }

    @Override
    public int getMinCharacters() {
        return presenter.getMinCharacters();
    }

    @Override
    public String getSearchText() {
        return editText.getText().toString();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(getContext(), editText);
    }

    @Override
    public void onClick(View v) {
        // Only the back and clear buttons register this listener; clicks from any other view are
        // ignored.
        if (v.getId() == back.getId()) {
            presenter.onBackClicked();
        } else if (v.getId() == clear.getId()) {
            presenter.onClearClicked();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly SIZE_PX whatever the parent offers; the width follows
        // the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(SIZE_PX, MeasureSpec.EXACTLY));
    }

    @Override
    public void refreshActiveStateIndicator(boolean active) {
        // Unlike setIsActive, this re-runs the animation even when the state has not changed.
        isActive = active;
        refreshActiveIndicator();
    }

    @Override
    public void refreshClear(boolean showClear) {
        isShowingClear = showClear;
        refreshClear();
    }

    @Override
    public void removeSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener) {
        presenter.removeSearchFocusListener(searchFocusListener);
    }

    @Override
    public void removeSearchListener(SearchViewPresenter.SearchListener searchListener) {
        presenter.removeSearchListener(searchListener);
    }

    public void setBackImageResource(@DrawableRes int resId) {
        back.setImageResource(resId);
    }

    public void setBackImageTint(@ColorInt int color) {
        // The color filter applies over any tint loadImage baked into the drawable, and it is what
        // applyTheme uses.
        back.setColorFilter(color);
    }

    public void setBackImageTintResource(@ColorRes int colorRes) {
        setBackImageTint(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setClearImageResource(@DrawableRes int resId) {
        clear.setImageResource(resId);
    }

    public void setClearImageTint(@ColorInt int color) {
        clear.setColorFilter(color);
    }

    public void setClearImageTintResource(@ColorRes int colorRes) {
        setClearImageTint(ContextCompat.getColor(getContext(), colorRes));
    }

    @Override
    public void setClearVisibility(boolean visible) {
        // This switches visibility at once with no animation and leaves isShowingClear unchanged.
        clear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDebounceMillis(long debounceMillis) {
        presenter.setDebounceMillis(debounceMillis);
    }

    /**
     * set edit text hint label
     */
    public void setEditTextHintResource(@StringRes int resId) {
        editText.setHint(resId);
    }

    /**
     * set loading state
     */
    public void setIsActive(boolean isActive) {
        // The early check skips restarting the animation when the state already matches.
        if (this.isActive != isActive) {
            this.isActive = isActive;
            refreshActiveIndicator();
        }
    }

    @Override
    public void setMinCharacters(int minCharacters) {
        presenter.setMinCharacters(minCharacters);
    }

    @Override
    public void setQueryLengthListener(SearchViewPresenter.QueryLengthListener queryLengthListener) {
        presenter.setQueryLengthListener(queryLengthListener);
    }

    @Override
    public void setSearchText(@Nullable String text) {
        editText.setText(text);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // editText is still null when the superclass constructor calls this
        if(visibility == View.VISIBLE && editText != null){
            editText.setCursorVisible(true);
        }
    }

    @Override
    public void showKeyboard() {
        KeyboardUtil.showKeyboard(getContext(), editText);
    }

    /**
     * unfocus edit text
     */
    public void unfocusEditText() {
        KeyboardUtil.hideKeyboard(getContext(), editText);
    }

    private void refreshActiveIndicator() {
        // Running animations are cancelled first. The start listeners then reset each view to the
        // opposite end state, so every run covers the full range from wherever the cancelled run
        // stopped.
        back.animate().cancel();
        loading.animate().cancel();

        back.animate()
                .alpha(isActive ? 0 : 1)
                .scaleX(isActive ? 0 : 1)
                .scaleY(isActive ? 0 : 1)
                .setDuration(300)
                .setListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // When becoming active, the back button is snapped to full size and
                        // opacity so it can shrink to nothing. When becoming inactive, it is
                        // snapped to zero so it can grow back.
                        back.setScaleX(isActive ? 1 : 0);
                        back.setScaleY(isActive ? 1 : 0);
                        back.setAlpha(isActive ? 1 : 0);
                        back.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        back.setScaleX(isActive ? 0 : 1);
                        back.setScaleY(isActive ? 0 : 1);
                        back.setAlpha(isActive ? 0 : 1);
                        // While the spinner shows, the back button stays non-clickable, so a tap
                        // on the invisible arrow does nothing.
                        back.setClickable(!isActive);
                    }
                })
                .start();

        loading.animate()
                .alpha(isActive ? 1 : 0)
                .setDuration(300)
                .setListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The spinner fades from 0 to 1 on activation and from 1 to 0 on
                        // deactivation. It is made visible first so the fade can be seen.
                        loading.setAlpha(isActive ? 0 : 1);
                        loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // At the end the spinner becomes INVISIBLE, not GONE, when inactive.
                        loading.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
                    }
                })
                .start();
    }

    private void refreshClear() {
        clear.clearAnimation();
        // The icon is snapped to its starting pose: shown means start at 120 degrees and
        // transparent, then spin to 0 while fading in. Hidden means start at 0 and opaque, then
        // spin to 120 while fading out.
        clear.setRotation(isShowingClear ? 120 : 0);
        clear.setAlpha(isShowingClear ? 0f : 1f);
        // Making the icon visible first lets the hide animation play before the end listener sets
        // it to GONE.
        clear.setVisibility(View.VISIBLE);
        clear.animate()
                .alpha(isShowingClear ? 1f : 0f)
                .setDuration(300)
                .rotation(isShowingClear ? 0 : 120)
                .setListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //note: just in case the animation state is messed up
                        clear.setRotation(isShowingClear ? 0 : 120);
                        // The end state is applied directly from the flag, so the final pose
                        // matches isShowingClear even if the animated values stopped short.
                        clear.setAlpha(isShowingClear ? 1f : 0f);
                        clear.setVisibility(isShowingClear ? View.VISIBLE : View.GONE);
                    }
                })
                .start();
    }
}
