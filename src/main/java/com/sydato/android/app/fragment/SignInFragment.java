/*
 * Loads a sign-in page in an authentication web view inside a frameless dialog and passes its
 * results on. Subclasses give the fragment tag and call setUpView with their web view, which loads
 * the "url" argument. The web view's error and verifier callbacks, and cancelling the dialog,
 * reach the listener only when one has been set.
 */
package com.sydato.android.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.view.BaseAuthenticationWebView;

/**
 * a dialog fragment containing a {@link BaseAuthenticationWebView}.
 * concrete subclasses implement {@link BaseAuthenticationWebView} integrations.
 */
public abstract class SignInFragment extends DialogFragment implements BaseAuthenticationWebView.Listener {

    public interface Listener extends BaseAuthenticationWebView.Listener {
        public void onCancel();
    }

    protected Listener listener;

    /**
     * Does nothing when no fragment has the tag; otherwise it commits a transaction that removes
     * it.
     */
    public static void remove(FragmentManager fragmentManager, String tag) {
        Fragment signInFragment = fragmentManager.findFragmentByTag(tag);
        if (signInFragment != null) {
            fragmentManager.beginTransaction().remove(signInFragment).commit();
        }
    }

    public abstract String getFragmentTag();

    /**
     * Reads the "state" argument, so the fragment must be created with an arguments bundle.
     */
    protected String getState() {
        return getArguments().getString("state");
    }

    protected String getUrl() {
        return getArguments().getString("url");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is told before the superclass handles the cancel.
        if (listener != null) {
            listener.onCancel();
        }

        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No frame and a translucent theme, so the web view fills the dialog with no dialog chrome
        // around it.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onError(String error) {
        // Like the other callbacks, this passes the error on only when a listener is set.
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onVerifierReceived(String verifier) {
        if (listener != null) {
            listener.onVerifierReceived(verifier);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The listener is attached before loadUrl, so callbacks raised while the page loads already
     * reach this fragment.
     */
    protected void setUpView(BaseAuthenticationWebView view) {
        view.setListener(this);
        view.loadUrl(getUrl());
    }
}
