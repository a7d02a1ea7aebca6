/*
 * Shows a guide's web content in a WebView inside a fragment, with back, forward and refresh
 * buttons and a toolbar whose visibility follows a setting from the arguments. onCreateView reads
 * the arguments into fields, then either hands PDFs and external-browser requests to other apps or
 * loads the source as a URL, falling back to a file in a guide bundle. The inner WebViewClient
 * routes each navigation: special schemes, PDFs, intents and URLs that need a JWT are handled
 * outside the normal load, hosts outside a guide's allowed domains are blocked with a dialog, and
 * guide pages get a Guidebook JavaScript object once they finish loading. File uploads pass
 * through a WebFragmentUploadHandler that onActivityResult completes, and attendee-data events
 * from EventBus reload the page.
 */
package com.sydato.android.app.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.app.dialog.SSOAuthDialogCreator;
import com.sydato.android.attendance.util.AttendeeDataInterface;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.util.WebFragmentUploadHandler;
import com.sydato.android.util.WebViewUtil;
import com.sydato.attendees.event.AttendeeDataUpdatedEvent;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.models.User;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DeviceUtil;
import com.sydato.util.StringUtil;
import com.sydato.util.UriUtil;
import com.sydato.util.router.UriLauncher;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebFragment extends GuideFragment {

    /**
     * Argument key that handleExtras falls back to for the page source when DATA_SOURCE_KEY holds
     * no value.
     */
    public static String ENCODED_FRAGMENT = "KEY_ENCODED_FRAGMENT";
    public static final String GUIDE_ID_KEY = "guideId";
    public static final String DATA_SOURCE_KEY = "dataSource";
    public static final String TOOLBAR_CONFIG_KEY = "toolBarConfig";

    private static final String SCROLL_POSITION = "scrollPosition";

    /**
     * onActivityResult hands a result with this request code to the pending upload handler instead
     * of to the superclass.
     */
    public final static int FILE_SELECTED_REQUEST_CODE = 4;
    
    /**
     * handleExtras picks a constant by its position from a numeric string argument, so "0" gives
     * NEVER_SHOW and "2" gives ALWAYS_SHOW; the declaration order must match those numbers.
     */
    public enum ToolbarConfig {
        NEVER_SHOW(0), ON_ACTION_SHOW(1), ALWAYS_SHOW(2);

        private final int value;

        ToolbarConfig(final int value) {
            this.value = value;
        }
    }

    /**
     * When true, the first load sends device-id and account-email headers, and the Guidebook
     * script object carries the same identity.
     */
    private boolean revealIdentity;
    /**
     * Only matters for ON_ACTION_SHOW: the toolbar stays hidden until this becomes true.
     */
    private boolean actionTaken = false;
    private String dataSource;
    private int guideId;
    private boolean shouldOpenExternalBrowser;
    private ToolbarConfig toolbarConfig = ToolbarConfig.ALWAYS_SHOW;

    /**
     * Set for each chooser request and cleared once its activity result has been delivered.
     */
    private WebFragmentUploadHandler uploadHandler;

    private WebView webView;
    private ImageView back;
    private ImageView forward;
    private ImageView refresh;
    private ProgressBar loading;
    private LinearLayout navLayout;
    private View openPdfButton;

    /**
     * The scroll offset is saved only while the fragment's view and WebView exist, and
     * onCreateView restores it.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null && getView() != null) {
            outState.putInt(SCROLL_POSITION, webView.getScrollY());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.webviewactivity, container, false);
        // Order matters: the views must be bound before cookies and settings touch the WebView,
        // and the arguments must be read before any step that uses dataSource or the toolbar
        // setting.
        bindView(v);
        enableCookies();
        handleExtras();
        openExternalBrowserIfNeeded();
        setWebViewProperties();
        setToolbarBehavior();

        // Stays 0 on a fresh start, which later skips the scroll restore.
        int scroll = 0;
        if (savedInstanceState != null && savedInstanceState.containsKey(SCROLL_POSITION)) {
            scroll = savedInstanceState.getInt(SCROLL_POSITION);
        }

        webView.setWebViewClient(new GuidebookWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Two-argument chooser entry point; it forwards with an empty accept type and
            // "filesystem" capture.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                this.openFileChooser(uploadMsg, "", "filesystem");
            }

            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                uploadHandler = new WebFragmentUploadHandler(WebFragment.this);
                uploadHandler.openFileChooser(callback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                String[] types = fileChooserParams.getAcceptTypes();
                StringBuilder filterType = new StringBuilder();
                String delimeter = ";";
                for (String type : types){
                    if (type != null && type.length() != 0) {
                        filterType.append(type).append(delimeter);
                    }
                }

                if (filterType.length() == 0) {
                    filterType.append("*/*");
                }

                // Adapts the single-Uri callback to the array form; a null Uri is passed on as
                // null, which WebView reads as a cancelled choice.
                ValueCallback<Uri> callback = uri -> {
                    if (uri != null) {
                        filePathCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                };

                openFileChooser(callback, filterType.toString(), "filesystem");

                return true;
            }

            // Returning true marks every console message as handled, so the WebView does not log
            // it.
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return true;
            }
        });

        // Pages can reach this object from JavaScript under the global name AttendeeData.
        webView.addJavascriptInterface(new AttendeeDataInterface(getGuide()), "AttendeeData");

        // Both arrows start disabled; setupNavButtons updates them from the WebView history after
        // each page finishes.
        back.setEnabled(false);
        forward.setEnabled(false);

        // A PDF is handed to an outside viewer instead of being rendered; the button lets the user
        // launch it again, and the early return skips loading and scroll restore.
        if (UriUtil.isPDF(dataSource)) {
            loading.setVisibility(View.GONE);
            openPdfButton.setVisibility(View.VISIBLE);

            Uri pdfUri = Uri.parse(dataSource);
            launchUri(pdfUri);
            return v;
        }

        try {
            // Used only as a format check: a source that is not a valid URL goes to the
            // bundle-file branch below.
            new URL(dataSource);

            // The email header is null when no user is signed in.
            if (revealIdentity) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Guidebook-Device-Id", DeviceUtil.getDeviceId(getContext()));
                User user = GlobalsUtil.CURRENT_USER;
                map.put("Guidebook-Account-Email", user != null ? user.getEmail() : null);
                WebViewUtil.loadWithJwt(webView, dataSource, map);
            } else {
                WebViewUtil.loadWithJwt(webView, dataSource);
            }

        } catch (MalformedURLException e) {
            // Treats dataSource as a path inside the bundle of the guide named by the "prodIdent"
            // argument; without that argument nothing is loaded.
            if (getArguments() != null && getArguments().containsKey("prodIdent")) {
                String prodIdent = getArguments().getString("prodIdent");
                webView.loadUrl("file://" + GuideSet.get().get(prodIdent).getBundle().getFilePath(dataSource));
            }
        }

        // Applied right after the load starts, and only when a positive offset was saved.
        if (scroll > 0) {
            webView.setScrollY(scroll);
        }

        return v;
    }

    private void bindView(View parent) {
        back = parent.findViewById(R.id.backButton);
        // Button states are refreshed again in onPageFinished once the back navigation completes.
        back.setOnClickListener(v -> {
           setupNavButtons();
           webView.goBack();
        });

        forward = parent.findViewById(R.id.forwardButton);
        forward.setOnClickListener(v -> onForwardPressed());

        refresh = parent.findViewById(R.id.refreshButton);
        refresh.setOnClickListener(v -> onRefreshPressed());

        openPdfButton = parent.findViewById(R.id.openPdfButton);
        openPdfButton.setOnClickListener(v -> onOpenPDFPressed());

        webView = parent.findViewById(R.id.webviewDisplay);
        loading = parent.findViewById(R.id.busyIndicator);
        navLayout = parent.findViewById(R.id.navLayout);
    }

    private void enableCookies() {
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().acceptThirdPartyCookies(webView);
    }

    /**
     * The boolean flags arrive as strings; a missing value or anything other than "true" (in any
     * case) gives false. guideId is -1 when absent, which the domain checks treat as a guide not
     * in the set.
     */
    private void handleExtras() {
        Bundle args = getArguments();
        if (args == null) return;

        shouldOpenExternalBrowser = Boolean.parseBoolean(args.getString("openInNewTab"));

        guideId = args.getInt(GUIDE_ID_KEY, -1);

        actionTaken = Boolean.parseBoolean(args.getString("actionTaken"));
        revealIdentity = Boolean.parseBoolean(args.getString("revealIdentity"));

        String title = args.getString("title");
        if (!StringUtil.isEmpty(title)) {
            getActivity().setTitle(title);
        }

        String toolBarConfig = args.getString(TOOLBAR_CONFIG_KEY);
        if (toolBarConfig != null) {
            // A non-numeric string throws NumberFormatException and a number outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            toolbarConfig = ToolbarConfig.values()[Integer.parseInt(toolBarConfig)];
        }

        dataSource = args.getString(DATA_SOURCE_KEY);

        if (dataSource == null) {
            dataSource = args.getString(ENCODED_FRAGMENT);
        }
    }

    /**
     * Hands the whole source to an outside app and, when hosted by WebActivity, finishes that
     * activity.
     */
    private boolean openExternalBrowserIfNeeded() {
        if (shouldOpenExternalBrowser) {
            Uri webUrl = Uri.parse(dataSource);
            launchUri(webUrl);

            if (getActivity() instanceof WebActivity) {
                getActivity().finish();
            }
            return true;
        }

        return false;
    }

    private String getUrlWithScheme(String url, int plusIndex) {
        int colonIndex = plusIndex + 4;

        return url.substring(0, plusIndex) + url.substring(colonIndex);
    }

    /**
     * Returns false only when the intent: URI cannot be parsed, letting shouldOverrideUrlLoading
     * go on to its other checks; every other path counts as launched.
     */
    private boolean launchIntent(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Clearing the explicit component and selector and requiring BROWSABLE limits the
            // target to activities that accept browsable implicit intents.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            if (getContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent);
            } else {
                // With no matching activity, the URI's "browser_fallback_url" extra is opened as a
                // view intent.
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
            }

            return true;

        } catch (URISyntaxException e) {
            // An invalid intent was caught, do nothing
            return false;
        }
    }

    /**
     * A URI that no installed app can open is logged to CrashLogger instead of crashing the
     * fragment.
     */
    private void launchUri(Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, url);

        try {
            startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            CrashLogger.logException(ex);
        }
    }

    private void onForwardPressed() {
        setupNavButtons();
        webView.goForward();
    }

    private void onOpenPDFPressed() {
        launchUri(Uri.parse(dataSource));
    }

    private void onRefreshPressed() {
        webView.reload();
    }

    /**
     * NEVER_SHOW always hides the bar, ALWAYS_SHOW always shows it, and ON_ACTION_SHOW shows it
     * only once actionTaken is true.
     */
    private void setToolbarBehavior() {
        boolean hideToolbar = toolbarConfig == ToolbarConfig.NEVER_SHOW
                || (toolbarConfig == ToolbarConfig.ON_ACTION_SHOW && !actionTaken);

        navLayout.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setWebViewProperties() {
        // JavaScript, file access, DOM storage and a database under the app's "databases" file
        // path are turned on; pinch zoom works without the on-screen zoom buttons.
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getActivity().getFileStreamPath("databases").getAbsolutePath());
        webSettings.setDomStorageEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // A transparent background lets the layout behind the WebView show through.
        webView.setBackgroundColor(0x00000000);
        webView.setBackgroundResource(R.color.trans);
    }

    /**
     * Reads the WebView's history, so the result depends on the page the WebView is on when it is
     * called.
     */
    private void setupNavButtons() {
        back.setEnabled(webView.canGoBack());
        forward.setEnabled(webView.canGoForward());
    }

    private void showUrlNotAllowedDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.URL_NOT_ALLOWED_TITLE)
                .setMessage(R.string.URL_NOT_ALLOWED_MSG)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Runs on the main thread because WebView calls must be made there; reloading lets the page
     * pick up the changed attendee data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttendeeDataUpdatedEvent event) {
        webView.reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration follows attach and detach, so events reach the fragment only while it is
        // attached to an activity.
        EventBus.getDefault().register(WebFragment.this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(WebFragment.this);
    }

    /**
     * The handler gets the result once and is then dropped, so a later result with the same code
     * and no pending chooser is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_SELECTED_REQUEST_CODE) {
            if (uploadHandler != null) {
                uploadHandler.onResult(resultCode, intent);
                uploadHandler = null;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Routes navigation, shows the loading spinner, answers HTTP auth with a dialog, and injects
     * the Guidebook object into guide pages.
     */
    private class GuidebookWebViewClient extends WebViewClient {
        /**
         * Set by the first onPageStarted of a load and cleared in onPageFinished, so redirects
         * within one load do not repeat the spinner or the YouTube check.
         */
        private boolean startedLoad = false;

        private void evaluateJavascript() {
            String functionString = getGuidebookJavascriptAPIString(webView.getContext());

            webView.evaluateJavascript(functionString, null);
        }

        private String getGuidebookJavascriptAPIString(Context context) {
            try {
                boolean loggedIn = GlobalsUtil.CURRENT_USER != null;
                // With revealIdentity off and no signed-in user the object stays empty, giving
                // "var Guidebook = {};" followed by the onGuidebookLoad call.
                JSONObject json = new JSONObject();

                // reveal identity
                if (revealIdentity == true) {
                    json.put("device_id", DeviceUtil.getDeviceId(context));
                    json.put("logged_in", loggedIn);
                    json.put("account_email", loggedIn ? GlobalsUtil.CURRENT_USER.getEmail() : null);
                }

                // attendee identity
                if (loggedIn) {
                    json.put("attendee_id", RegisterUserManager.get().getAttendeeId());
                    json.put("import_id", RegisterUserManager.get().getImportId());
                }

                // combine into string
                String script = String.format("var Guidebook = %s;", json)
                        + "\nif (typeof onGuidebookLoad == 'function') { onGuidebookLoad();}";
                return script;

            } catch (JSONException e) {
                e.printStackTrace();
                // On failure the page still gets a Guidebook object, holding only the error text,
                // and onGuidebookLoad is not called.
                return String.format("var Guidebook = {\"error\": \"%s\"};\n", e.toString());
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setupNavButtons();
            loading.setVisibility(View.GONE);
            startedLoad = false;

            // The attendee data goes only to the guide's own pages; a page that a link leads to on
            // another site gets none.
            if (isGuidePage(url)) {
                evaluateJavascript();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            // Hosts ending in youtube.com or youtu.be are handed to an outside app; inside a
            // WebActivity that activity is also finished.
            if (!startedLoad) {
                startedLoad = true;
                loading.setVisibility(View.VISIBLE);

                Uri startUri = Uri.parse(url);
                String host = startUri.getHost();

                if (host != null && (host.endsWith("youtube.com") || host.endsWith("youtu.be"))) {
                    launchUri(startUri);
                    if (getActivity() instanceof WebActivity) {
                        // if youtube url load was requested from a WebActivity then just finish to that view
                        getActivity().finish();
                    }
                }
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
            // Shows a dialog for each auth challenge: cancelling aborts the request, submitting
            // retries it with the given credentials.
            Context context = view.getContext();
            AlertDialog authDialog = SSOAuthDialogCreator.create(context, new SSOAuthDialogCreator.Listener() {
                @Override
                public void onCancel() {
                    handler.cancel();
                }

                @Override
                public void onSubmit(String user, String password) {
                    handler.proceed(user, password);
                }
            });
            authDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in a fixed order and the first match wins; returning true stops the
            // WebView from loading the URL itself. "fb:" links are dropped outright.
            if (url.startsWith("fb:")) return true;

            // Load JWT authed urls when required
            if (WebViewUtil.shouldIncludeJwt(url)) {
                WebViewUtil.loadWithJwt(view, url);
                return true;
            }

            if (UriUtil.isPDF(url)) {
                Uri pdfUri = Uri.parse(url);
                launchUri(pdfUri);
                return true;
            }

            // Phone, mail and map links go to outside apps.
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                Uri intentUri = Uri.parse(url);

                launchUri(intentUri);
                return true;
            }

            // If the intent cannot be parsed, the URL falls through to the checks below.
            if (url.startsWith("intent:")) {
                boolean launched = launchIntent(url);
                if (launched) {
                    return true;
                }
            }

            // Schemes that UriLauncher handles, and hosts blocked by invalidDomain, both end here
            // with true.
            if (!handleInternal(url) && !invalidDomain(url)) {
                setToolbarBehavior();
                actionTaken = true;

                // The scheme is the text before the first colon; a "+ext" or "+new" marker in it
                // chooses where the link opens.
                String scheme = url.substring(0, url.indexOf(':'));
                int plusExtIndex = scheme.indexOf("+ext");
                // "+ext" sends the URL, without the marker, to an outside app.
                if (plusExtIndex > 0) {
                    Uri extUri = Uri.parse(getUrlWithScheme(url, plusExtIndex));
                    launchUri(extUri);

                    return true;
                }

                int plusNewIndex = scheme.indexOf("+new");
                // "+new" opens the URL, without the marker, in a new WebActivity for the same
                // guide with the toolbar always shown.
                if (plusNewIndex > 0) {
                    Context context = view.getContext();

                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra(GUIDE_ID_KEY, guideId);
                    intent.putExtra(TOOLBAR_CONFIG_KEY, ToolbarConfig.ALWAYS_SHOW);

                    String newUrl = getUrlWithScheme(url, plusNewIndex);
                    intent.putExtra(DATA_SOURCE_KEY, newUrl);

                    startActivity(intent);

                    return true;
                }

                // Anything left is loaded normally by the WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            return true;
        }

        private boolean invalidDomain(String url) {
            // Every host is allowed when the guide is not in the set or lists no allowed domains.
            if (!GuideSet.get().contains(guideId)) return false;

            GuideSummary summary = GuideSet.get().getDownloadedWithId(guideId).getSummary();

            if (TextUtils.isEmpty(summary.allowedDomains)) return false;

            // Entries are comma-separated; a host passes when it equals an entry or is a subdomain
            // of it, so with "b.c" both "b.c" and "a.b.c" pass, while "ab.c" does not.
            String[] allowedDomains = summary.allowedDomains.trim().split(",");
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            for (String domain : allowedDomains) {
                String d = domain.toLowerCase();
                if (host != null && (host.toLowerCase().equals(d)
                        || host.toLowerCase().endsWith(d.startsWith(".") ? d : "." + d))) {
                    return false;
                }
            }

            // No entry matched, so the user is told the URL is blocked before the load is refused.
            showUrlNotAllowedDialog();
            return true;
        }

        /**
         * The guide's bundled files, its page's site (or a subdomain of it), and, when the guide
         * lists allowed domains, every page, since links are then kept to those domains.
         */
        private boolean isGuidePage(String url) {
            // Files from the guide bundle count as guide pages.
            Uri uri = Uri.parse(url);
            if ("file".equals(uri.getScheme())) return true;

            String host = uri.getHost();
            String guideHost = dataSource != null ? Uri.parse(dataSource).getHost() : null;
            if (host != null && guideHost != null && (host.equalsIgnoreCase(guideHost)
                    || host.toLowerCase().endsWith("." + guideHost.toLowerCase()))) return true;

            // With an allow-list in place every page counts, because invalidDomain has already
            // kept navigation inside those domains.
            return GuideSet.get().contains(guideId)
                    && !TextUtils.isEmpty(GuideSet.get().getDownloadedWithId(guideId).getSummary().allowedDomains);
        }

        private boolean handleInternal(String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            // Only a scheme outside http, https, http+ext, http+new and file is offered to
            // UriLauncher, and the result is true only if it launched the URL.
            return !scheme.equals("http")
                    && !scheme.equals("https")
                    && !scheme.equals("http+ext")
                    && !scheme.equals("http+new")
                    && !scheme.equals("file")
                    && UriLauncher.launch(url, webView.getContext());
        }
    }
}
