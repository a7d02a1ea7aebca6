/*
 * Models a leaderboard card. Gson fills the score and the top scorers from JSON, and the list
 * stays null when "top_scorers" is absent; the like and comment state comes from Posting.
 */
package com.sydato.models.feed.card;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.LeaderboardTopScorer;

import java.util.List;

/**
 * The guide's leaderboard at one moment: its top scorers, and the moment itself as "score"
 * (epoch seconds) that orders it among the feed's cards.
 */
public class LeaderboardSnapshot extends Posting {
    @SerializedName("score")
    private int score;
    @SerializedName("top_scorers")
    private List<LeaderboardTopScorer> topScorers;

    public LeaderboardSnapshot() {
        super(CARD_TYPE_LEADERBOARD_SNAPSHOT);
    }

    public int getScore() {
        return score;
    }

    public List<LeaderboardTopScorer> getTopScorers() {
        return topScorers;
    }
}
