/*
 * Loads an RSS feed from the URL in the fragment arguments, shows its items and opens a detail
 * activity for a tapped item. It talks to the rest of the feature through the event bus: showFeed
 * starts an RssRequest, and this fragment handles RssLoaded and RssClicked events on the main
 * thread. rssRequestTask is non-null while a request is outstanding and is reset when a result
 * event arrives or the view is destroyed.
 */
package com.sydato.android.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sydato.android.R;
import com.sydato.android.app.activity.RssInfoActivity;
import com.sydato.android.messaging.event.RssClicked;
import com.sydato.android.messaging.event.RssLoaded;
import com.sydato.android.model.RssItem;
import com.sydato.android.network.RssRequest;
import com.sydato.android.view.RssFragmentView;
import com.sydato.module_common.fragment.GuideFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RssFragment extends GuideFragment {
    private RssFragmentView view;
    private String dataUrl;
    /**
     * Non-null while a request is running; onCreateView checks it so it does not start a second
     * one.
     */
    private RssRequest rssRequestTask = null;

    private void cancelLoading() {
        if (rssRequestTask != null) {
            rssRequestTask.cancel(true);
        }
    }

    /**
     * Copies the item's fields into extras for RssInfoActivity, along with the guide's product
     * identifier and id. Only one of the two date extras is set, depending on whether getDate
     * returns null.
     */
    private Intent createIntentOnClickItem(RssItem rssItem) {
        Intent intent = new Intent(getActivity(), RssInfoActivity.class);
        intent.putExtra("description", rssItem.getDescription());
        intent.putExtra("link", rssItem.getLink());
        intent.putExtra("title", rssItem.getTitle());

        if (rssItem.getDate() != null) {
            intent.putExtra("pubDate", rssItem.getDate());
        } else {
            intent.putExtra("date", rssItem.getPubDate());
        }

        intent.putExtra("encoding", rssItem.getEncoding());
        intent.putExtra("prodIdent", getGuide().getProductIdentifier());
        intent.putExtra("guideId", getGuide().getGuideId());
        intent.putExtra("actionbarTitle", rssItem.getTitle());

        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rss, container, false);

        this.view = new RssFragmentView(view);
        EventBus.getDefault().register(this);

        // The "dataUrl" argument takes precedence, and "dataSource" is read only when it is
        // absent.
        dataUrl = getArguments().getString("dataUrl");
        dataUrl = dataUrl == null ? getArguments().getString("dataSource") : dataUrl;

        // No new request starts if the view already holds items or a request is still running.
        if (!this.view.isEmpty() || (rssRequestTask != null)) {
            return view;
        }

        showFeed();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering and cancelling here stops events and results from reaching a view that no
        // longer exists.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        cancelLoading();
        rssRequestTask = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RssClicked rssClicked) {
        startActivity(createIntentOnClickItem(rssClicked.rssItem));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RssLoaded rssLoaded) {
        // SUCCESS appends the items and the two known failures each show a short toast. Any other
        // code is ignored, and in every case the task reference is cleared.
        if (rssLoaded.getErrCode() == RssLoaded.ERROR_CODE.SUCCESS) {
            view.addRssItems(rssLoaded.getRssItems());
        } else if (rssLoaded.getErrCode() ==RssLoaded.ERROR_CODE.INVALID_URL) {
            Toast.makeText(getActivity(), getString(R.string.RSS_INVALID_URL), Toast.LENGTH_SHORT).show();
        } else if (rssLoaded.getErrCode() == RssLoaded.ERROR_CODE.NO_CONNECTION) {
            Toast.makeText(getActivity(), getString(R.string.NO_DATA_CONNECTION), Toast.LENGTH_SHORT).show();
        }
        rssRequestTask = null;
    }

    /**
     * Cancels any running request, clears the list and starts a fresh load of dataUrl; it is
     * public so the feed can be reloaded from outside.
     */
    public void showFeed() {
        cancelLoading();
        view.showLoading(true);
        view.clearFeeds();
        rssRequestTask = new RssRequest(dataUrl);
        rssRequestTask.execute();
    }
}
