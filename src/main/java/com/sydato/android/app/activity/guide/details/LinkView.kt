/*
 * Wraps one inflated link row. inflate adds the row to its container and finds its views, setLink
 * fills the image, title, subtitle and separator from a Link, and a tap opens the link's GB URI.
 * setLink must run before any tap, because onClick reads the stored link.
 */
package com.sydato.android.app.activity.guide.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sydato.android.R
import com.sydato.util.router.UriLauncher

class LinkView private constructor(view: View) : View.OnClickListener {
    private val image: ImageView
    private val title: TextView
    private val subtitle: TextView
    private val bottomSeperator: View

    private var link: Link? = null

    init {
        image = view.findViewById(R.id.linkedObjImage)
        title = view.findViewById(R.id.linkedObjTitle)
        subtitle = view.findViewById(R.id.linkedObjSubTitle)
        view.setOnClickListener(this)

        bottomSeperator = view.findViewById(R.id.bottomSeperator)
    }

    override fun onClick(view: View) {
        // Links without a GB URI ignore the tap; otherwise the title goes along as an extra for
        // the opened screen.
        if (link!!.hasGbUri()) {
            val intent = UriLauncher.getIntent(link!!.getGbUri(), view.context)
            intent.putExtra(LINK_EXTRA_TITLE, link!!.getTitle())
            view.context.startActivity(intent)
        }
    }

    fun setLink(link: Link) {
        this.link = link

        image.visibility = if (link.hasImage()) View.VISIBLE else View.GONE
        image.setImageURI(link.getImage())

        title.text = link.getTitle()

        subtitle.visibility = if (link.hasSubtitle()) View.VISIBLE else View.GONE
        subtitle.text = link.getSubtitle()

        // Positions 1 and 3 show no bottom separator
        if (link.position == 1 || link.position == 3) {
            bottomSeperator.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Extra key under which onClick passes the link title.
         */
        const val LINK_EXTRA_TITLE = "title"

        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup): LinkView {
            // Inflated with attachToRoot false and then added by hand, so the inflated row itself
            // is what LinkView wraps.
            val view = inflater.inflate(R.layout.view_details_link, container, false)
            container.addView(view)
            return LinkView(view)
        }
    }
}
