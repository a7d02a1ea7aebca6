/*
 * Splash screen shown before SSO login for one space. It reads a space UID and an optional guide
 * ID from the launching intent. It shows the space from SpacesManager when stored locally,
 * otherwise fetches it through SpacesApi, and themes the screen from that space. After an OK login
 * result it downloads the space if not stored, or makes it current if it is, then opens the guide
 * if one was given and finishes with RESULT_OK.
 */
package com.sydato.android.spaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.spaces.view.SSOLoginSplashView;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuidebookActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.theme.AppTheme;
import com.sydato.util.router.UriLauncher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SSOLoginSplashActivity extends GuidebookActivity {

    public static final String LAUNCH_SPACE_UID_KEY = "spaceUid";

    /**
     * Request code expected for the login result; 15 is used separately for the space download
     * started afterwards.
     */
    public static final int LOGIN_REQUEST_CODE = 11;

    private SSOLoginSplashView splashView;
    private SpacesManager spacesManager = SpacesManager.get();

    private int guideId;
    private String spaceUid;

    public static Intent makeIntent(Context context, String space) {
        Intent intent = new Intent(context, SSOLoginSplashActivity.class);
        intent.putExtra(SSOLoginSplashActivity.LAUNCH_SPACE_UID_KEY, space);
        return intent;
    }

    public static Intent makeIntent(Context context, GuideParams params) {
        Intent intent = new Intent(context, SSOLoginSplashActivity.class);

        params.setAsExtras(intent);

        return intent;
    }

    public static Intent makeIntentForCurrentSpace(Context context) {
        return makeIntent(context, SpacesManager.get().getCurrentSpace().getUid());
    }

    public static void startForResultCurrentSpace(Activity activity, int requestCode) {
        activity.startActivityForResult(makeIntentForCurrentSpace(activity), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sso_login_splash);

        splashView = (SSOLoginSplashView)findViewById(R.id.ssoSplash);

        // Without extras nothing is loaded and spaceUid stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -1 marks the absence of a guide; getMainMessage and launchGuide both test for it.
            guideId = bundle.getInt("guideId", -1);
            spaceUid = bundle.getString(LAUNCH_SPACE_UID_KEY);
            if(spacesManager.spaceExists(spaceUid)) {
                Space launchSpace = spacesManager.getSpace(spaceUid);
                setSplashView(launchSpace);
            } else {
                getSpaceDetails(spaceUid);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume so the warning follows a login state that changed while the
        // screen was away.
        splashView.setLogOutWarningVisibility(BaseSessionState.getInstance().isUserLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void setSplashView(Space launchSpace) {
        splashView.setLaunchSpace(launchSpace);
        // Builds a separate AppTheme holding the space's theme entries and applies that copy.
        AppTheme theme = new AppTheme();
        theme.putAll(launchSpace.getTheme());
        applyTheme(theme);
        splashView.setMainMessage(getMainMessage());
        splashView.onSpaceDetailsFetched();
    }

    private String getMainMessage() {
        // First match wins: a non-normal build overrides everything, then a guide ID, then a
        // locally stored space. Example: normal build, guideId -1, space fetched from the server
        // and not stored gives SSO_SPACE_FOUND_SPLASH_MSG.
        if (!Build.isNormal(this)) {
            return getString(R.string.SSO_APP_SPLASH_MSG);
        }
        else if (guideId != -1) {
            return getString(R.string.SSO_GUIDE_SPLASH_MSG);
        }
        else if (spacesManager.spaceExists(spaceUid)) {
            return getString(R.string.SSO_SPACE_SPLASH_MSG);
        }
        else {
            return getString(R.string.SSO_SPACE_FOUND_SPLASH_MSG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == LOGIN_REQUEST_CODE) {
                // A space not stored locally is downloaded first under request code 15, and that
                // result's OK branch then launches the guide.
                if (!spacesManager.spaceExists(spaceUid)) {
                    GuideParams guideParams = new GuideParams(spaceUid, guideId);
                    startActivityForResult(
                            DownloadSpaceActivity.makeIntent(this, guideParams),
                            15);
                } else {
                    spacesManager.setCurrentSpace(spaceUid);
                    launchGuide();
                }
            }
            else if (requestCode == 15) {
                launchGuide();
            }
        }
        // Posted after every result, including cancelled ones and unrelated request codes.
        new SpaceDrawerCloseEvent().post();
    }

    private void launchGuide() {
        if (guideId != -1) {
            String completeGuideUri = "gb://space/" + spaceUid + "/guide/" + guideId;
            Intent intent = UriLauncher.getIntent(completeGuideUri, this);
            startActivity(intent);
        }

        // RESULT_OK is set and the activity finishes whether or not a guide was opened.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity here by itself; the splash
        // view's cancelLogin decides what happens.
        splashView.cancelLogin();
    }

    private void getSpaceDetails(String uid) {
        Call<Space> call = RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(uid);
        call.enqueue(new Callback<Space>() {
            @Override
            public void onResponse(@NonNull Call<Space> call, @NonNull Response<Space> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Space space = response.body();
                    // Keeps the UID returned by the server, which later spaceExists checks, the
                    // download and the guide URI use.
                    SSOLoginSplashActivity.this.spaceUid = space.getUid();
                    SSOLoginSplashActivity.this.setSplashView(space);
                } else {
                    // Reached for a non-2xx status or a missing body; transport failures arrive
                    // through onFailure below with the same outcome.
                    splashView.onSpaceDetailsError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Space> call, @NonNull Throwable t) {
                splashView.onSpaceDetailsError();
            }
        });
    }
}
