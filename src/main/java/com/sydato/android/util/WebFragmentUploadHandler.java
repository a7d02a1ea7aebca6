/*
 * Holds the page's callback between openFileChooser and the fragment's activity result, which must
 * be passed to onResult. The intent asks for openable content of any type, narrowed to the listed
 * types. onResult answers once, with the picked Uri or with null on cancel or missing data, then
 * forgets the callback.
 */
package com.sydato.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.WebFragment;

/**
 * A web page's file upload: opens the system's file picker for the accepted types (given as
 * "type;type;") from the fragment, and hands the picked file, or nothing, back to the page.
 */
public class WebFragmentUploadHandler {

    private final Fragment fragment;
    private ValueCallback<Uri> callback;

    public WebFragmentUploadHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        String[] types = TextUtils.isEmpty(acceptType) ? new String[0] : acceptType.split(";");
        if (types.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        fragment.startActivityForResult(intent, WebFragment.FILE_SELECTED_REQUEST_CODE);
    }

    public void onResult(int resultCode, Intent intent) {
        if (callback != null) {
            callback.onReceiveValue(resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null);
            callback = null;
        }
    }
}
