package com.sydato.models.feed.card;

/**
 * A comment on a post or photo. The server treats comments and user posts as one kind
 * ("comment"), so a comment is a post: its text, tags, author and time, and who may delete or
 * report it, are a post's.
 */
public class Comment extends Post {
}
