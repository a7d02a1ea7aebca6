/*
 * Reads one feed item from a pull parser positioned on its start tag and keeps the title, link,
 * description and date. The constructor walks the parser events until the item's end tag or the
 * end of the document, taking text from the children it knows. The date comes from pubDate through
 * an RFC 822 format, or from dc:date through DateUtil when no date is set yet. The parser's
 * encoding is kept alongside the item.
 */
package com.sydato.android.model;

import com.sydato.util.DateUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One entry of an RSS feed: the children of an "item" element. RSS 2.0 dates its items with an
 * RFC 822 "pubDate"; Dublin Core feeds use an ISO 8601 "dc:date" instead.
 */
public class RssItem {

    /**
     * Parsed with Locale.US, so English day and month names are read whatever the device language.
     * The pattern takes a day of month of one or two digits and a numeric zone such as +0200.
     */
    private static final String RFC_822 = "EEE, d MMM yyyy HH:mm:ss Z";

    private String title;
    private String link;
    private String description;
    private String pubDate;
    private Date date;
    private final String encoding;

    /**
     * Expects the parser on the item start tag and reads up to the matching end tag, where it
     * leaves the parser (RssUtil.parseFeed goes on from there). Tag names match case-insensitively
     * and other children are skipped.
     */
    public RssItem(XmlPullParser parser) throws XmlPullParserException {
        String inputEncoding = parser.getInputEncoding();
        // Falls back to UTF-8 when the parser reports no input encoding.
        encoding = inputEncoding != null ? inputEncoding : "UTF-8";
        try {
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT
                    && !(eventType == XmlPullParser.END_TAG && parser.getName().equalsIgnoreCase("item"))) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (name.equalsIgnoreCase("title")) {
                        // nextText leaves the parser on this element's end tag, so the following
                        // next call moves past it.
                        title = parser.nextText().trim();
                    } else if (name.equalsIgnoreCase("link")) {
                        link = parser.nextText().trim();
                    } else if (name.equalsIgnoreCase("description")) {
                        // The description keeps its spacing untrimmed, since it is shown as HTML.
                        description = parser.nextText();
                    } else if (name.equalsIgnoreCase("pubDate")) {
                        pubDate = parser.nextText().trim();
                        // A pubDate sets the date every time it is read, and sets it to null when
                        // the text does not parse. A dc:date only fills a date that is still null.
                        // With both present, the pubDate's value is the one kept whenever it
                        // parses.
                        date = parseRfc822(pubDate);
                    } else if (name.equalsIgnoreCase("dc:date") && date == null) {
                        date = DateUtil.parseIsoTimestamp(parser.nextText().trim());
                    }
                }
                eventType = parser.next();
            }
        } catch (IOException e) {
            // A read failure ends the loop and keeps whatever fields were read so far. Parse
            // errors still propagate as XmlPullParserException.
            e.printStackTrace();
        }
    }

    private static Date parseRfc822(String text) {
        try {
            // A new format is made on each call, since a SimpleDateFormat holds state while
            // parsing. Text that does not fit the pattern gives null instead of an exception.
            return new SimpleDateFormat(RFC_822, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    /** The "pubDate" text as the feed gives it. */
    public String getPubDate() {
        return pubDate;
    }

    /** The item's date, null when the feed gives none or one that cannot be read. */
    public Date getDate() {
        return date;
    }

    /** The feed's character encoding, for showing the description as HTML. */
    public String getEncoding() {
        return encoding;
    }
}
