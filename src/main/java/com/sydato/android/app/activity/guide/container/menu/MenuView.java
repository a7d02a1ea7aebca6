/*
 * Shows a guide's menu as a stack of slide-animated pages, one per folder, keeping the current
 * folder in the MenuItemsPersistence looked up by the hosting ContainerActivity's guideId.
 * getFolderView inflates each page and also repoints menuItemsView at that page's list. Folder
 * clicks go to enterFolder, the back button goes to up, and item clicks are forwarded to whatever
 * listener is set. Navigation stores the new folder before building its page, and while attached a
 * sticky CurrentUserUpdatedEvent either rebuilds the page or refreshes its items.
 */
package com.sydato.android.app.activity.guide.container.menu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuView extends FrameLayout {
    private LayoutInflater inflater;
    private MenuItemsPersistence menuItemsPersistence;
    private MenuItemsView menuItemsView;
    private MenuItemsView.ItemListener itemListener;
    private final View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            up();
        }
    };
    private final MenuItemsView.FolderListener folderListener = new MenuItemsView.FolderListener() {
        @Override
        public void onFolderClicked(long id) {
            enterFolder(id);
        }
    };
    /**
     * Pages are wired to this forwarder rather than to itemListener, so a listener set after pages
     * were built still gets clicks, and a null listener simply drops them.
     */
    private final MenuItemsView.ItemListener internalItemListener = new MenuItemsView.ItemListener() {
        @Override
        public void onItemClicked(long id) {
            if (itemListener != null) {
                itemListener.onItemClicked(id);
            }
        }
    };

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Removes a page from its parent once its slide-out ends. The weak reference keeps the
     * animator from holding the page alive, and a page already collected or detached is skipped.
     */
    private static class OutListener implements Animator.AnimatorListener {
        private final WeakReference<View> viewRef;

        private OutListener(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            View view = viewRef.get();
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Adds the page and slides it to rest from one full width away: with left true and a width of
     * 1080 it starts at translationX 1080, off to the right; with left false it starts at -1080.
     */
    private void animateIn(final View view, boolean left) {
        int sign = left ? 1 : -1;
        addView(view);
        ObjectAnimator.ofFloat(view, "translationX", sign * getMeasuredWidth(), 0).start();
    }

    /**
     * Slides the page one width away, toward minus the width when left is true, and OutListener
     * removes it when the animation ends.
     */
    private void animateOut(View view, boolean left) {
        int sign = left ? -1 : 1;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, sign * getMeasuredWidth());
        animator.addListener(new OutListener(view));
        animator.start();
    }

    /**
     * A null current folder means the root, reported as id 0.
     */
    private long getCurrentFolderId() {
        GuideMenuItem folder = menuItemsPersistence.getCurrentFolder();
        return folder == null ? 0 /* root */ : folder.getId();
    }

    private View getCurrentView() {
        return getFolderView(getCurrentFolderId());
    }

    /**
     * Id 0 gets the initial layout, which has no back button; any other id gets the folder layout
     * with back wired to up(). Each call inflates a fresh page and replaces menuItemsView, so the
     * field tracks the most recently built page.
     */
    private View getFolderView(long id) {
        View view;
        if (id == 0) {
            view = inflater.inflate(R.layout.activity_container_menuview_initial, this, false);
        } else {
            view = inflater.inflate(R.layout.activity_container_menuview_folder, this, false);
            view.findViewById(R.id.back).setOnClickListener(backListener);
        }
        menuItemsView = (MenuItemsView) view.findViewById(R.id.menu);
        menuItemsView.setFolderListener(folderListener);
        menuItemsView.setItemListener(internalItemListener);
        return view;
    }

    private void init(Context context) {
        // The context must resolve to a ContainerActivity, or the cast throws; its guideId selects
        // which menu state is used.
        ContainerActivity containerActivity = (ContainerActivity) FragmentComponentManager.findActivity(context);
        long guideId = containerActivity.guideId;
        inflater = LayoutInflater.from(context);
        menuItemsPersistence = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId);
    }

    private void setInitialView() {
        View view = getCurrentView();
        addView(view);
    }

    /**
     * Moving up: the parent is stored first, the parent's page slides in from the left, and the
     * first child, the page being left, slides out to the right.
     */
    private void upToFolder(long id) {
        menuItemsPersistence.setCurrentFolder(id);
        View out = getFolderView(id);
        View in = getChildAt(0);
        animateIn(out, false);
        animateOut(in, false);
    }

    /**
     * Stores the folder before its page is built, so later refreshFolder and up calls treat it as
     * current.
     */
    public void enterFolder(long id) {
        menuItemsPersistence.setCurrentFolder(id);
        View in = getFolderView(id);
        // The last child is read before animateIn adds the new page. The old page leaves to the left
        // while the new one enters from the right.
        View out = getChildAt(getChildCount() - 1);
        animateOut(out, true);
        animateIn(in, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips event registration in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        // Because the subscription is sticky, the last posted CurrentUserUpdatedEvent is delivered
        // right after registering, so each attach runs refreshFolder once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CurrentUserUpdatedEvent currentUserUpdatedEvent) {
        refreshFolder();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adds the first page once XML children are inflated, which also sets menuItemsView before
        // refreshFolder can read it.
        setInitialView();
    }

    public void refreshFolder() {
        long id = getCurrentFolderId();
        // If the shown list already belongs to the stored folder, only its items reload; otherwise
        // the first child is swapped, with no animation, for a new page of the stored folder.
        if (menuItemsView.getFolderId() == id) {
            refreshItems();
        } else {
            View out = getFolderView(id);
            View in = getChildAt(0);

            if (in != null) {
                removeView(in);
            }

            addView(out);
        }
    }

    public void refreshItems() {
        if (menuItemsView != null) {
            menuItemsView.refresh();
        }
    }

    public void setItemListener(MenuItemsView.ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Returns false and does nothing at the root or when the current folder has no parent id;
     * otherwise it moves to the parent and returns true.
     */
    public boolean up() {
        GuideMenuItem folder = menuItemsPersistence.getCurrentFolder();
        Long parentId = folder == null ? null : folder.getParentId();
        if (parentId == null) {
            return false;
        }
        upToFolder(parentId);
        return true;
    }
}
