/*
 * Helpers for reading RSS feeds. getXmlPullParserFromUrl downloads a feed with OkHttp and wraps
 * the byte stream in a pull parser, and parseFeed walks that parser to build one RssItem per item
 * start tag. findImgUrl and dateEquals then work on the resulting items. parseFeed starts at the
 * parser's current event, so the parser should be handed over without being advanced first.
 */
package com.sydato.android.parsing;

import com.sydato.android.model.RssItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssUtil {

    /**
     * True only when both dates are non-null and fall on the same year, month and day of month in
     * the default time zone; a null on either side gives false.
     */
    public static boolean dateEquals(Date date1, Date date2) {
        boolean sameDay = false;

        if (date1 != null && date2 != null) {
            Calendar cal1 = new GregorianCalendar();
            cal1.setTime(date1);
            Calendar cal2 = new GregorianCalendar();
            cal2.setTime(date2);

            sameDay = (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                    cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
        }

        return sameDay;
    }

    public static String findImgUrl(RssItem item) {
    	String description = item.getDescription();
    	
    	if (description == null) {
    		return null;
    	}
    	
        // Pattern to find first image url in string. Works for any sort of img tag.
        final Pattern IMG_TAG_PATTERN = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
        Matcher imgUrlMatcher = IMG_TAG_PATTERN.matcher(description);

        if (imgUrlMatcher.find()) {
            String imgUrl = imgUrlMatcher.group(1);

            // Some RSS feed items only give relative paths for images instead of full url.
            // This checks for those relative paths and appends RSS link domain as necessary.
            if (imgUrl.startsWith("/")) {
                String rssLink = item.getLink();
                String domain = "";
                try {
                    domain = "http://" + new URL(rssLink).getHost();
                } catch (MalformedURLException e) {
                    // Don't worry about it. Just leave it blank
                }
                imgUrl = domain + imgUrl;
            }
            return imgUrl;
        } else {
            return null;
        }
    }

    private static InputStream getInputStreamFromUrl(URL url) throws IOException {
   
        // A new client is built for each call, and the returned body stream stays open for the
        // parser to read.
        return new OkHttpClient()
        	.newCall(new Request.Builder().url(url).build())
        		.execute()
        			.body().byteStream();
        
    }

    public static XmlPullParser getXmlPullParserFromUrl(URL url) throws IOException, XmlPullParserException {
        InputStream inputStream = getInputStreamFromUrl(url);
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        // A null encoding lets the parser detect the encoding from the document itself.
        parser.setInput(inputStream, null);
        return parser;
    }

    public static ArrayList<RssItem> parseFeed(XmlPullParser parser) {
        ArrayList<RssItem> rssList = new ArrayList<>();

        try {
            Integer eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                final String name = parser.getName();
                eventType = parser.getEventType();

                // getName is null on non-tag events, so the START_TAG test must come first to
                // short-circuit the equalsIgnoreCase call.
                if (eventType == XmlPullParser.START_TAG && name.equalsIgnoreCase("item")) {
                    // RssItem reads from the same parser while it sits on this item tag, and the
                    // loop then advances from wherever RssItem leaves it.
                    RssItem item = new RssItem(parser);
                    rssList.add(item);
                }

                try {
                    parser.next();
                } catch (IOException e) {
                    // An IO error while advancing is logged and parsing stops there.
                    e.printStackTrace();
                    break;
                }
            }

        } catch (XmlPullParserException e) {
            // Bad parse! We don't populate RSS list.
        }

        // After an XmlPullParserException, the list still holds every item added before the error.
        return rssList;
    }

}
