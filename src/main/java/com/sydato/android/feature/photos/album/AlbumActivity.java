/*
 * makeFragment gives the fragment the intent's extras as its arguments, so each key a launcher
 * puts on the intent reaches the fragment under the same name.
 */
package com.sydato.android.feature.photos.album;

import androidx.fragment.app.Fragment;

/**
 * A photo album of the guide (the modules album and photos): an AlbumFragment on the link's
 * extras (the album, and whether the user may upload to it).
 */
public class AlbumActivity extends Hilt_AlbumActivity {

    @Override
    protected Fragment makeFragment() {
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
