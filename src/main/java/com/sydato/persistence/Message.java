/*
 * Holds one inbox message and builds it in two ways. fromJson turns a server object into a new
 * entity that always starts unread. fromBundle looks up a stored message through MessageDao by the
 * id an Android Bundle carries. MessageDao maps the fields to and from the message table, so the
 * field list and the full constructor must stay in the same order as that DAO's column indexes.
 */
package com.sydato.persistence;

import android.os.Bundle;

import com.sydato.util.DateUtil;

import org.json.JSONObject;

/**
 * A message of a guide's inbox.
 */
public class Message {

    private Long id;
    private Integer inboxId;
    private String title;
    private String text;
    private String author;
    private String gbUrl;
    /**
     * Kept as a Date here; MessageDao stores it as epoch milliseconds in an INTEGER column.
     */
    private java.util.Date postDate;
    /**
     * Boxed, so a row with a NULL has_read reads back as null rather than false.
     */
    private Boolean hasRead;


    public Message() {
    }

    public Message(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the order MessageDao.readEntity reads the columns, from index 0 (id)
     * to 7 (hasRead).
     */
    public Message(Long id, Integer inboxId, String title, String text, String author, String gbUrl, java.util.Date postDate, Boolean hasRead) {
        this.id = id;
        this.inboxId = inboxId;
        this.title = title;
        this.text = text;
        this.author = author;
        this.gbUrl = gbUrl;
        this.postDate = postDate;
        this.hasRead = hasRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getInboxId() {
        return inboxId;
    }

    public void setInboxId(Integer inboxId) {
        this.inboxId = inboxId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGbUrl() {
        return gbUrl;
    }

    public void setGbUrl(String gbUrl) {
        this.gbUrl = gbUrl;
    }

    public java.util.Date getPostDate() {
        return postDate;
    }

    public void setPostDate(java.util.Date postDate) {
        this.postDate = postDate;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    // KEEP METHODS - put your custom methods here
    /** The message the server sent as JSON: id, inbox_id, title, text, author, gb_url, post_date (ISO 8601). */
    public static Message fromJson(JSONObject json) {
        Message message = new Message();
        // optLong and optInt give 0 when the key is missing or not a number, so a message without
        // an id gets id 0, not null.
        message.setId(json.optLong("id"));
        message.setInboxId(json.optInt("inbox_id"));
        // The null fallback leaves absent keys as null instead of empty strings.
        message.setTitle(json.optString("title", null));
        message.setText(json.optString("text", null));
        message.setAuthor(json.optString("author", null));
        message.setGbUrl(json.optString("gb_url", null));
        message.setPostDate(DateUtil.iso8601WithT_ToDate(json.optString("post_date", null)));
        // Set to false whatever the JSON holds, so each parsed message counts as unread until
        // changed.
        message.setHasRead(false);
        return message;
    }

    /** The stored message whose id the arguments carry under "id" (as a number or as text); null when there is none. */
    public static Message fromBundle(Bundle arguments, MessageDao messageDao) {
        // With no arguments, or no "id" key in them, there is nothing to load.
        if (arguments == null || !arguments.containsKey("id")) {
            return null;
        }
        Object id = arguments.get("id");
        try {
            // A Number of any kind is widened to long. Anything else goes through its string form,
            // so "42" loads row 42. "abc", or a null value (which String.valueOf turns into
            // "null"), throws NumberFormatException, which is caught below. load returns null when
            // no row has the id.
            long messageId = id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id));
            return messageDao.load(messageId);
        } catch (NumberFormatException e) {
            return null;
        }
    }
    // KEEP METHODS END

}
