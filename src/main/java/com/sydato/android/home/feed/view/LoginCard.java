/*
 * Home-feed card that only offers a login button and shows no item data, which is why bindObject
 * does nothing; a tap opens AuthActivity at the landing route with the "sign_up_card" source
 * string.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.rest.model.homefeed.LoginItem;

public class LoginCard extends HomeCard<LoginItem> {

    public LoginCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(LoginItem item) {
        // no-op
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation, so the button listener is wired here and not in
        // the constructor.
        findViewById(R.id.loginButton).setOnClickListener((View v) -> login());
    }

    public void login() {
        AuthActivity.start(getContext(), AuthRoute.AuthLanding.INSTANCE, null, null,
            "sign_up_card");
    }
}
