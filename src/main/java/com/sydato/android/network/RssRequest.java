/*
 * Loads a feed with AsyncTask. doInBackground turns the URL text into a URL, fetches and parses
 * the feed through RssUtil, and wraps the outcome in an RssLoaded. onPostExecute posts that event
 * on the default EventBus from the main thread.
 */
package com.sydato.android.network;

import android.os.AsyncTask;

import com.sydato.android.messaging.event.RssLoaded;
import com.sydato.android.parsing.RssUtil;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches and parses an RSS feed off the main thread and posts the outcome as an RssLoaded event.
 * A cancelled request posts nothing.
 */
public class RssRequest extends AsyncTask<Void, Void, RssLoaded> {

    private final String dataUrl;

    public RssRequest(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    @Override
    protected RssLoaded doInBackground(Void... voids) {
        URL url;
        try {
            // A malformed address never reaches the network and is reported as INVALID_URL with no
            // items.
            url = new URL(dataUrl);
        } catch (MalformedURLException e) {
            return new RssLoaded(RssLoaded.ERROR_CODE.INVALID_URL, null);
        }
        try {
            return new RssLoaded(RssLoaded.ERROR_CODE.SUCCESS, RssUtil.parseFeed(RssUtil.getXmlPullParserFromUrl(url)));
        } catch (IOException | XmlPullParserException e) {
            // Any read or parse failure is reported as NO_CONNECTION, so a broken feed and a lost
            // connection look the same to subscribers.
            return new RssLoaded(RssLoaded.ERROR_CODE.NO_CONNECTION, null);
        }
    }

    @Override
    protected void onPostExecute(RssLoaded rssLoaded) {
        EventBus.getDefault().post(rssLoaded);
    }
}
