/*
 * Models a feed card that has only its id and its type, "join_the_fun".
 */
package com.sydato.models.feed.card;

/** The card that asks the user to take part (post, sign in); it carries nothing but its kind. */
public class JoinTheFun extends FeedCard {
    public JoinTheFun() {
        super(CARD_TYPE_JOIN_THE_FUN);
    }
}
