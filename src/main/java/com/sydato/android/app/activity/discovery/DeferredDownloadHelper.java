/*
 * Calls the API host through Retrofit to check for, and to register, a deferred guide download.
 * checkForDownload sends a short-timeout request carrying an app User-Agent and an app-id header,
 * stores the response text in guideUri with surrounding quotes removed, and tells the listener
 * whether a non-empty URI is waiting; getDeferredDownloadUri returns it afterwards.
 * enqueueDownload posts a product URI and user agent together with a browser-style User-Agent
 * string and notifies its listener once the call ends, whatever the outcome. The response and
 * failure handlers are public, so subclasses can replace how results are read.
 */
package com.sydato.android.app.activity.discovery;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.network.DeferredDownloadApi;
import com.sydato.android.network.DeferredDownloadBody;
import com.sydato.rest.Settings;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeferredDownloadHelper {

    /**
     * Receives true only when a response left a non-empty guideUri, and false after a network
     * failure.
     */
    public interface DeferredDownloadListener {
        public void onDeferredDownloadWaiting(boolean isDeferredDownload);
    }

    private int    guideId  = -1;
    /**
     * Empty until a successful response sets it; an unsuccessful later check keeps the previous
     * value.
     */
    private String guideUri = "";

    public String getDeferredDownloadUri()  { return guideUri; }

    /**
     * Browser-style string built from the OS release, device model, build display and default
     * locale; it is passed as the second argument of enqueueDeferredDownload.
     */
    private String createFakeChromeUserAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + " Build/" + Build.DISPLAY + "; "
                + Locale.getDefault().toString()
                + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.0.0 Safari/537.36";
    }

    /**
     * Produces "EventApp/<versionName>_<gb_version> (Linux; Android <release>; <model>
     * Build/<display>; <locale>)". For example, version 5.1 with resource 42 gives
     * "EventApp/5.1_42 (Linux; Android 14; …)". It throws when the package info lookup fails.
     */
    private String createGuidebookUserAgent(Context context)
            throws PackageManager.NameNotFoundException {
        return "EventApp/"
                + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
                + "_" + context.getResources().getInteger(R.integer.gb_version)
                + " "
                + "(Linux; Android " + Build.VERSION.RELEASE
                + "; " + Build.MODEL + " Build/" + Build.DISPLAY
                + "; " + Locale.getDefault().toString() + ")";
    }

    public void checkForDownload(Context context, final DeferredDownloadListener listener) {
        // 1500 ms connect and read timeouts keep the check from delaying the caller for long.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(1500L, TimeUnit.MILLISECONDS)
                .readTimeout(1500L, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        // If the package lookup fails, the User-Agent is sent as an empty string
                        // and the request still goes out.
                        String userAgent = "";
                        try {
                            userAgent = createGuidebookUserAgent(context);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        // OkHttp's header() replaces any existing value, so each header appears
                        // once.
                        Request newReq = chain.request()
                                .newBuilder()
                                .header("User-Agent", userAgent)
                                .header("x-gb-appid", context.getResources().getString(R.string.app_id))
                                .build();

                        return chain.proceed(newReq);
                    }
                })
                .build();

        // No converter is added because the call returns a raw ResponseBody, which Retrofit
        // handles by itself.
        new Retrofit.Builder()
                .baseUrl(Settings.getAPIHost(context))
                .client(httpClient)
                .build()
                .create(DeferredDownloadApi.class)
                .getDeferredDownloadGuide()
                .enqueue(new Callback<ResponseBody>() {
                    // On Android, Retrofit delivers both callbacks on the main thread.
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        onDeferredDownloadResponse(call, response, listener);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onDeferredDownloadFailure(call, t, listener);
                    }
                });
    }

    public interface EnqueueDownloadListener {
        void onComplete(); // we don't care what the response is
    }

    /**
     * A Gson converter serializes the request body, with its last two fields set to null. This
     * call uses Retrofit's default client, without the timeouts or headers that checkForDownload
     * adds.
     */
    public void enqueueDownload(Context context, String productUri, String userAgent, final EnqueueDownloadListener listener) {
        new Retrofit.Builder()
                .baseUrl(Settings.getAPIHost(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DeferredDownloadApi.class)
                .enqueueDeferredDownload(new DeferredDownloadBody(productUri, userAgent, null, null),
                        createFakeChromeUserAgent())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        listener.onComplete();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.onComplete();
                    }
                });
    }

    // Subclass could override this.
    public void onDeferredDownloadFailure(Call<ResponseBody> call, Throwable t,
                                          DeferredDownloadHelper.DeferredDownloadListener l) {
        // A network error or timeout reports false and leaves guideUri unchanged.
        t.printStackTrace();
        l.onDeferredDownloadWaiting(false);
    }

    // Subclass could override this.
    public void onDeferredDownloadResponse(Call<ResponseBody> call, Response<ResponseBody> response,
                                           DeferredDownloadHelper.DeferredDownloadListener l) {
        // string() reads the whole body and closes it. A quoted body such as "abc123" with its
        // quotes becomes abc123.
        if (response.isSuccessful() && response.body() != null) {
            try {
                this.guideUri = response.body().string();
                // strip the surrounding quotes
                if (this.guideUri.startsWith("\"") && this.guideUri.endsWith("\"")) {
                    this.guideUri = this.guideUri.substring(1, this.guideUri.length() - 1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs for every response, including unsuccessful ones, and passes true whenever guideUri
        // is non-empty.
        l.onDeferredDownloadWaiting(!TextUtils.isEmpty(this.guideUri));
    }
}
