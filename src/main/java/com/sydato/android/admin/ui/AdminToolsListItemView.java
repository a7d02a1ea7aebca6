/*
 * Renders one admin tool as a row with a title and an optional subtitle, and launches the bound
 * action on tap. For actions that need a permission, the row registers for permission changes when
 * bound and shows or hides itself as access changes.
 */
package com.sydato.android.admin.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.admin.util.AdminToolsAction;
import com.sydato.android.admin.util.PermissionedAdminToolsAction;
import com.sydato.models.GBPermission;
import com.sydato.permissions.PermissionManager;

public class AdminToolsListItemView extends LinearLayout implements PermissionManager.PermissionListener {

    private TextView title;
    private TextView subtitle;

    private AdminToolsAction action;

    private GBPermission permission;

    private String productIdentifier;

    public AdminToolsListItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Taps before bindAction do nothing.
     */
    private void onClick(View view) {
        if (action != null) {
            action.launchAction(getContext());
        }
    }

    /**
     * setProductIdentifier must be called first, because a permissioned action registers its
     * listener with the identifier held at bind time.
     */
    public void bindAction(AdminToolsAction action) {
        this.action = action;
        title.setText(action.getTitle());
        // The subtitle is hidden when it is null or empty.
        subtitle.setVisibility(TextUtils.isEmpty(action.getSubtitle()) ? GONE : VISIBLE);
        subtitle.setText(action.getSubtitle());

        if (action instanceof PermissionedAdminToolsAction) {
            permission = ((PermissionedAdminToolsAction) action).getRequiredPermission();
            PermissionManager.getInstance().addPermissionListener(this, productIdentifier, permission);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Remove listener if it exists.
        if(permission != null) {
            PermissionManager.getInstance().removePermissionListener( this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = findViewById(R.id.title);
        subtitle = findViewById(R.id.subtitle);

        setOnClickListener(this::onClick);
    }

    @Override
    public void onPermissionChanged( GBPermission permission, boolean hasPermission) {
        // post queues the visibility change on the view's UI thread, whichever thread delivers the
        // callback.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(hasPermission ? VISIBLE : GONE);
            }
        });
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }
}
