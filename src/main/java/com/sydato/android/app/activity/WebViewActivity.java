/*
 * Shows one web page in an activity, driven by intent extras that callers set through makeIntent,
 * start or startForResult. onCreate reads the URL, title, 2FA flag and user data, sets up the
 * toolbar and a JavaScript-enabled WebView, and loads the URL through WebViewUtil.loadWithJwt. A
 * WebViewClient hides the loading view when a page finishes, fills in the title from the page when
 * none was passed, sends links that need a JWT through the same loader, and shows an error dialog
 * that ends the activity when the main URL fails. When 2FA is needed, an auth object is exposed to
 * page scripts, and verify2FASuccess stores the new JWT, sets RESULT_OK and finishes. The
 * WebView's pause, resume and destroy calls follow the activity lifecycle.
 */
package com.sydato.android.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.sydato.android.R;
import com.sydato.android.model.LegacyUserSignInResponse;
import com.sydato.android.privacy.GDPRAuthInterface;
import com.sydato.android.util.AppStateUtil;
import com.sydato.android.util.WebViewUtil;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.ui.util.ActionBarUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class WebViewActivity extends ObservableActivity {

    WebView webview;
    View loadingView;

    /**
     * Read from the "2fa" extra in onCreate; it stays false when the extra is absent, as it is for
     * intents from makeIntent.
     */
    Boolean isVerify2FANeeded = Boolean.FALSE;

    /**
     * User data from the "user" extra, or null when none was passed; it decides which auth object
     * is built and which path verify2FASuccess takes.
     */
    LegacyUserSignInResponse.Data userData;

    /**
     * Sets only url and title, so onCreate sees no 2FA need and a null userData.
     */
    public static Intent makeIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);

        intent.putExtra("title", title);

        return intent;
    }

    public static void start(Context context, String url, String title) {
        context.startActivity(makeIntent(context, url, title));
    }

    /**
     * Resolves the Activity behind the given context and starts this screen for a result under
     * requestCode; verify2FASuccess sets RESULT_OK on success.
     */
    public static void startForResult(Context context,String url,String title, Boolean isVerify2FANeeded, LegacyUserSignInResponse.Data user,int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("2fa", isVerify2FANeeded);
        // Read back in onCreate with getParcelableExtra under the same "user" key.
        intent.putExtra("user",       user);
        ActivityCompat.startActivityForResult((Activity) FragmentComponentManager.findActivity(context), intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        loadingView = findViewById(R.id.loadingView);
        // Stays visible until the first onPageFinished call hides it.
        loadingView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        final String url              = intent.getStringExtra("url");
        final String title            = intent.getStringExtra("title");
                     isVerify2FANeeded     = intent.getBooleanExtra("2fa", false);
        userData = intent.getParcelableExtra("user");


        // Defaults to false, so the home button is enabled unless a caller sets this extra.
        boolean disableHomeButton = intent.getBooleanExtra("disableHomeButton", false);

        // showErrorAndFinish only shows the dialog, and the activity finishes when OK is tapped;
        // the rest of onCreate still runs in the meantime.
        if (TextUtils.isEmpty(url)) {
            showErrorAndFinish();
        }


        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeButtonEnabled(!disableHomeButton);

        // A given title stays fixed; with none, the title is hidden until onPageFinished shows the
        // page's own title.
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        // The custom back arrow is set only when the home button is enabled.
        if (!disableHomeButton) {
            ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24,
                    R.color.navbar_icon_primary);
        }



        webview = findViewById(R.id.webView);
        // JavaScript must be on for the page scripts and for the auth object added below.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        webview.getSettings().setDisplayZoomControls(false);


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (failingUrl.equals(url)) {
                    reportLoadFailure(WebViewActivity.this);
                }
            }

            // On API 23 and later, this overload turns the request and error into the older
            // signature, so both paths share the same URL check.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including later navigations, not just the first
                // load.
                loadingView.setVisibility(View.GONE);

                // With no title extra, each finished page sets the toolbar title from the page's
                // document title.
                if (TextUtils.isEmpty(title)) {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    getSupportActionBar().setTitle(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewUtil marks as needing a JWT are loaded by loadWithJwt and
                // return true to cancel the WebView's own load; all others return false, and the
                // WebView loads them itself.
                if (WebViewUtil.shouldIncludeJwt(url)) {
                    WebViewUtil.loadWithJwt(view, url);
                    return true;
                }
                return false;
            }
        });
        // With signed-in user data, the auth object gets that user's JWT; without it, it uses the
        // session state singleton. Either way it is bound to this activity.
        if (isVerify2FANeeded) {
            if (userData != null) webview.addJavascriptInterface(new GDPRAuthInterface(userData.getJwt(), this), "GuidebookAuth");
            else webview.addJavascriptInterface(new GDPRAuthInterface(BaseSessionState.getInstance(), this), "GuidebookAuth");

        }
        // The first load always goes through loadWithJwt, the same as intercepted links.
        WebViewUtil.loadWithJwt(webview, url);
    }

    @Override
    protected void onDestroy() {
        webview.destroy(); // before super onDestroy
        webview = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog's only button finishes the activity.
     */
    private void showErrorAndFinish() {
        new AlertDialog.Builder(this)
            .setMessage(getResources().getString(R.string.WEB_VIEW_LOAD_FAILURE))
            .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> finish()).show();
    }

    /**
     * Entry point for the WebViewClient's error callback; it just shows the error dialog for the
     * given activity.
     */
    static void reportLoadFailure(WebViewActivity activity) {
        activity.showErrorAndFinish();
    }

    @Override
    public void onPause() {
        // pauseTimers stops JavaScript timers for all WebViews in the process, not just this one,
        // so onResume must call resumeTimers.
        webview.onPause();
        webview.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webview.onResume();
        webview.resumeTimers();
        super.onResume();
    }
    /**
     * With user data, the JWT is put on it and the app sign-in flow runs; otherwise the session
     * state stores the JWT. Either way, the caller of startForResult receives RESULT_OK.
     */
    public void verify2FASuccess(String jwt) {
        if (userData != null) {
            userData.setJwt(jwt);
            AppStateUtil.onUserSignedIn(userData, this);

        } else {
           BaseSessionState.getInstance().setData(jwt);
        }
        setResult(RESULT_OK);
        finish();

    }
}
