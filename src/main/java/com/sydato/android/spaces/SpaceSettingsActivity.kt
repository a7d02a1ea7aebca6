/*
 * Shows one space's settings and is opened only through start, which puts the space's uid in the
 * intent; onCreate looks the space up again by that uid instead of carrying the object. Removal
 * goes from a confirmation dialog to remove. remove drops the space through SpacesManager, then
 * hands over to HomeActivity with whatever space SpacesManager reports as current afterwards.
 */
package com.sydato.android.spaces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.home.HomeActivity
import com.sydato.android.util.AccountUtil
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager

/**
 * A space's settings: its name and, for any space but the app's own, removing it from the device
 * (after logging out of a gated SSO space). The home screen then opens on the current space.
 */
class SpaceSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_space_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The uid extra is asserted non-null, which holds for every launch through start; a space
        // already gone from SpacesManager just closes the screen.
        val space = SpacesManager.get().getSpace(intent.getStringExtra(KEY_SPACE_UID)!!)
        if (space == null) {
            finish()
            return
        }
        findViewById<TextView>(R.id.spaceName).text = space.name
        val remove = findViewById<View>(R.id.removeSpaceButton)
        // The space whose uid equals the app's own uid resource cannot be removed, so its button
        // is hidden.
        remove.visibility = if (space.uid == getString(R.string.app_uid)) View.GONE else View.VISIBLE
        remove.setOnClickListener { confirmRemove(space) }
    }

    private fun confirmRemove(space: Space) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.REMOVE_SPACE_CONFIRMATION, space.name))
            .setPositiveButton(R.string.REMOVE) { _, _ -> remove(space) }
            .setNegativeButton(R.string.CANCEL, null)
            .show()
    }

    private fun remove(space: Space) {
        if (space.isGatedSsoSpace) {
            AccountUtil.logout(this)
        }
        SpacesManager.get().remove(space.uid)
        // Read after the removal, so the home screen opens on the space SpacesManager now reports,
        // not on the removed one.
        val spaceUid = SpacesManager.get().currentSpace.uid
        // CLEAR_TOP clears the screens stacked above an existing home screen instead of piling a
        // new one on top.
        startActivity(HomeActivity.makeIntent(this, spaceUid).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val KEY_SPACE_UID = "spaceUid"

        @JvmStatic
        fun start(context: Context, space: Space) {
            context.startActivity(Intent(context, SpaceSettingsActivity::class.java).putExtra(KEY_SPACE_UID, space.uid))
        }
    }
}
