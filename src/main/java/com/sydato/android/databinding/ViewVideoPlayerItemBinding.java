package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.view.VideoPlayerView;

/**
 * Binding for view_video_player_item, whose root is the player itself.
 */
public final class ViewVideoPlayerItemBinding implements ViewBinding {
  @NonNull
  private final VideoPlayerView rootView;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private ViewVideoPlayerItemBinding(@NonNull VideoPlayerView rootView) {
    this.rootView = rootView;
    this.videoPlayerView = rootView;
  }

  @Override
  @NonNull
  public VideoPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewVideoPlayerItemBinding((VideoPlayerView) root);
  }
}
