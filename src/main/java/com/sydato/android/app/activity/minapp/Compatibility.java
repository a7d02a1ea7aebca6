/*
 * Asks the backend whether this app build, identified by the app_id string resource, is still
 * supported, and returns the answer as a Compatibility holding a message and a flag.
 * getCompatibility gets a lazily built, cached Retrofit API whose client gives up after one second
 * at every stage. It runs the call synchronously, and on failure reads the error body and HTTP
 * status to set the flag.
 */
package com.sydato.android.app.activity.minapp;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.TimeoutDns;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import retrofit.SupportRetrofit;
import retrofit.client.Response;

public class Compatibility {

    /**
     * Built on the first getApi call and reused by every later call, so the client and Context
     * from that first call stay in use.
     */
    private static CompatibilityApi api;
    private static int TIMEOUT_SECONDS = 1;

    private static CompatibilityApi getApi(Context context) {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .dns(TimeoutDns.timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS))
                    .addInterceptor(ApiUtil.makeHeaderInterceptor())
                    .build();

            api = ApiUtil.retrofitBuilder(context, client)
                    .build()
                    .create(CompatibilityApi.class);
        }
        return api;
    }

    public String message;
    public boolean isCompatible;

    public Compatibility() {

    }

    public static Compatibility getCompatibility(Context context) {
        Compatibility compatibility = null;
        CompatibilityApi api = getApi(context);
        String appId = context.getString(R.string.app_id);
        try {
            // Any successful response means compatible, whatever the body says.
            compatibility = SupportRetrofit.execute(api.isAppCompatible(appId));
            compatibility.isCompatible = true;
        } catch (RetrofitError error) {
            try {
                compatibility = (Compatibility) error.getBodyAs(Compatibility.class);
                if (compatibility == null) {
                    compatibility = new Compatibility();
                }
            } catch (Exception e) {
                compatibility = new Compatibility();
            }
            // Stays 0 when there is no HTTP response, as on a timeout. Only a 400 marks the app
            // incompatible, so 500 or 0 both give true.
            int status = 0;
            Response response = error.getResponse();
            if (response != null) {
                status = response.getStatus();
            }
            compatibility.isCompatible = status != HttpURLConnection.HTTP_BAD_REQUEST;
        }

        return compatibility;
    }
}
