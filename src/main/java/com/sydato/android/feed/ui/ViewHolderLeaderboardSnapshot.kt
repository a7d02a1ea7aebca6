/*
 * Renders a leaderboard snapshot feed card: the card's date, up to three top scorers with name,
 * score and avatar, a button that opens the leaderboard screen, and the shared feed footer. The
 * constructor inflates the card layout and the init block caches every child view once. configure
 * is the only public entry point and runs on each bind. It reapplies theme colors, scorer texts,
 * avatars and click listeners, because RecyclerView may hand this holder back for a different
 * item. When the scorer list is non-empty, showScorers sets slot visibility before the texts are
 * filled.
 */
package com.sydato.android.feed.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feed.ui.FeedViewHelper.configureFeedCardFooter
import com.sydato.android.leaderboard.LeaderboardActivity
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.feed.card.LeaderboardSnapshot
import com.sydato.module_common.GuideParams
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.AvatarPlaceholderDrawer
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.DateTimeTextView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.CircleTransformation
import com.squareup.picasso.Picasso
import java.util.Date

/**
 * onUserClickedCallback is not used directly here; configure passes it to the footer helper.
 */
class ViewHolderLeaderboardSnapshot (parent: ViewGroup, private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
      .inflate(R.layout.feed_card_leaderboard_snapshot, parent, false)
  ) {

  /**
   * context and resources are taken from the inflated itemView; resources formats the name and
   * score strings.
   */
  var context: Context

  var resources: Resources

  var timeText: DateTimeTextView

  /**
   * Each of the three slots has a name, score, avatar and rank view. The rank views only get a
   * text color and a visibility here, and their text is never set in this class.
   */
  var topOneName: TextView
  var  topOneScore: TextView
  var  topOneAvatar: ImageView
  var  topOneRank: TextView

  var  topTwoName: TextView
  var  topTwoScore: TextView
  var  topTwoAvatar: ImageView
  var  topTwoRank: TextView

  var  topThreeName: TextView
  var  topThreeScore: TextView
  var  topThreeAvatar: ImageView
  var  topThreeRank: TextView
  var  viewLeaderboardButton: ComponentButton

  init {
    context = itemView.context
    resources = itemView.resources

    timeText = itemView.findViewById(R.id.timeText)
    topOneName = itemView.findViewById(R.id.topOneName)
    topOneScore = itemView.findViewById(R.id.topOneScore)
    topOneAvatar = itemView.findViewById(R.id.topOneAvatar)
    topOneRank = itemView.findViewById(R.id.topOneRank)

    topTwoName = itemView.findViewById(R.id.topTwoName)
    topTwoScore = itemView.findViewById(R.id.topTwoScore)
    topTwoAvatar = itemView.findViewById(R.id.topTwoAvatar)
    topTwoRank = itemView.findViewById(R.id.topTwoRank)

    topThreeName = itemView.findViewById(R.id.topThreeName)
    topThreeScore = itemView.findViewById(R.id.topThreeScore)
    topThreeAvatar = itemView.findViewById(R.id.topThreeAvatar)
    topThreeRank = itemView.findViewById(R.id.topThreeRank)
    viewLeaderboardButton = itemView.findViewById(R.id.viewLeaderboardButton)
  }

  /**
   * Reads the card background and main text colors through AppThemeUtil on every bind. The
   * background goes on the topThreeView container and the text color on all nine name, score and
   * rank views. Avatars are left unchanged.
   */
  private fun applyTheme() {
    val bgdColor = AppThemeUtil.getColor(this.context, R.color.card_bgd)
    itemView.findViewById<ConstraintLayout>(R.id.topThreeView).setBackgroundColor(bgdColor)


    val textColor = AppThemeUtil.getColor(this.context, R.color.card_text_main)
    topOneName.setTextColor(textColor)
    topOneScore.setTextColor(textColor)
    topOneRank.setTextColor(textColor)
    topTwoName.setTextColor(textColor)
    topTwoScore.setTextColor(textColor)
    topTwoRank.setTextColor(textColor)
    topThreeName.setTextColor(textColor)
    topThreeScore.setTextColor(textColor)
    topThreeRank.setTextColor(textColor)

  }

  /**
   * Always builds the placeholder first, from the first name or from a single space when that is
   * null. A null or empty URL shows the placeholder directly. Otherwise Picasso loads the URL,
   * circle-cropped and fitted to the view, and shows the placeholder while loading and if the load
   * fails.
   */
  private fun setAvatar(avatarView: ImageView, avatarUrl: String?, firstName: String?) {
    val avatarPlaceholder = AvatarPlaceholderDrawer.createAvatar(avatarView.context, if (firstName != null) firstName else " ")

    if (avatarUrl.isNullOrEmpty()) {
      avatarView.setImageDrawable(avatarPlaceholder)

    } else {
      //configure for attendee image
      Picasso
        .with(context)
        .load(avatarUrl)
        .transform(CircleTransformation())
        .centerCrop()
        .fit()
        .placeholder(avatarPlaceholder)
        .error(avatarPlaceholder)
        .into(avatarView)
    }
  }

  /**
   * Slot n is visible when size is at least n. For example, size 2 shows slots one and two and
   * sets slot three to GONE, so it takes no layout space. Any size above 3 shows all three slots.
   */
  private fun showScorers(size: Int){

    this.topOneName.visibility = if (size >= 1) View.VISIBLE else View.GONE
    this.topOneScore.visibility = if (size >= 1) View.VISIBLE else View.GONE
    this.topOneAvatar.visibility = if (size >= 1) View.VISIBLE else View.GONE
    this.topOneRank.visibility = if (size >= 1) View.VISIBLE else View.GONE

    this.topTwoName.visibility = if (size >= 2) View.VISIBLE else View.GONE
    this.topTwoScore.visibility = if (size >= 2) View.VISIBLE else View.GONE
    this.topTwoAvatar.visibility = if (size >= 2) View.VISIBLE else View.GONE
    this.topTwoRank.visibility = if (size >= 2) View.VISIBLE else View.GONE

    this.topThreeName.visibility = if (size >= 3) View.VISIBLE else View.GONE
    this.topThreeScore.visibility = if (size >= 3) View.VISIBLE else View.GONE
    this.topThreeAvatar.visibility = if (size >= 3) View.VISIBLE else View.GONE
    this.topThreeRank.visibility = if (size >= 3) View.VISIBLE else View.GONE

  }

  fun configure(leaderboardSnapshot: LeaderboardSnapshot,
                isUserPostingDisabled: Boolean,
                blocklistInfo: BlocklistInfo?
  ) {
    applyTheme()

    // The snapshot's score field is treated as seconds and multiplied by 1000 into the
    // milliseconds Date expects. For example, 1,700,000,000 becomes 1,700,000,000,000 ms.
    val cardTime = Date(leaderboardSnapshot.score.toLong() * 1000)
    timeText.setDate(cardTime)

    val scorers = leaderboardSnapshot.topScorers

    // A list longer than three still fills only the first three slots, read by index.
    if (!scorers.isNullOrEmpty()) {

      showScorers(scorers.size)

      val scorer1 = scorers.getOrNull(0)
      // A non-empty first name selects the first-and-last-name format. Otherwise the anonymous
      // string is used, still receiving the null or empty name arguments. Slots two and three
      // repeat this rule.
      if (scorer1?.firstName != null && scorer1.firstName.isNotEmpty()) {
        topOneName.text = resources.getString(R.string.LEADERBOARD_FIRST_LAST_NAME, scorer1.firstName, scorer1.lastName)
      }
      else {
        topOneName.text = resources.getString(R.string.LEADERBOARD_ANONYMOUS,scorer1?.firstName, scorer1?.lastName)
      }
      topOneScore.text = resources.getString(R.string.LEADERBOARD_SCORE, scorer1?.score)
      setAvatar(this.topOneAvatar, scorer1?.avatarUrl, scorer1?.firstName)

      // These nested size checks match showScorers, so only slots that were made visible get text
      // and avatars.
      if (scorers.size >= 2) {
        val scorer2 = scorers.getOrNull(1)
        if (scorer2?.firstName != null && scorer2.firstName.isNotEmpty()) {
          topTwoName.text = resources.getString(R.string.LEADERBOARD_FIRST_LAST_NAME, scorer2.firstName, scorer2.lastName)
        }
        else {
          topTwoName.text = resources.getString(R.string.LEADERBOARD_ANONYMOUS,scorer2?.firstName, scorer2?.lastName)
        }
        topTwoScore.text = resources.getString(R.string.LEADERBOARD_SCORE, scorer2?.score)
        setAvatar(this.topTwoAvatar, scorer2?.avatarUrl, scorer2?.firstName)

        if (scorers.size >= 3) {
          val scorer3 = scorers.getOrNull(2)
          if (scorer3?.firstName != null && scorer3.firstName.isNotEmpty()) {
            topThreeName.text = resources.getString(R.string.LEADERBOARD_FIRST_LAST_NAME, scorer3.firstName, scorer3.lastName)
          }
          else {
            topThreeName.text = resources.getString(R.string.LEADERBOARD_ANONYMOUS,scorer3?.firstName, scorer3?.lastName)
          }
          topThreeScore.text = resources.getString(R.string.LEADERBOARD_SCORE, scorer3?.score)

          setAvatar(this.topThreeAvatar, scorer3?.avatarUrl, scorer3?.firstName)
        }
      }
    }

    // The listener is replaced on every bind. It opens LeaderboardActivity with GuideParams built
    // from GlobalsUtil.GUIDE_ID, not from anything in the snapshot.
    viewLeaderboardButton.setOnClickListener {
      val intent = Intent(itemView.context, LeaderboardActivity::class.java)
      GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(intent)
      itemView.context.startActivity(intent)
    }

    // Footer behavior is delegated to FeedViewHelper with this holder, the snapshot, the posting
    // flag, the profile callback and the blocklist info, which may be null.
    configureFeedCardFooter(
      this,
      leaderboardSnapshot,
      isUserPostingDisabled,
      onUserClickedCallback,
      blocklistInfo,
    )
  }


}
