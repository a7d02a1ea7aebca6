/*
 * Passphrase entry screen that hands a non-empty passphrase to FetchGuideDetailsActivity. onCreate
 * inflates the binding, tints the content and toolbar with a shifted app background color, and
 * wires the clear and continue buttons. A text watcher keeps the clear button visible only while
 * the field has text. The toolbar home button and back press both run the space launch check
 * before the activity finishes.
 */
package com.sydato.android.home.passphrase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ActivityEnterPassphraseBinding
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.util.SimpleTextWatcher
import com.sydato.common.chameleon.ThemeColor
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.util.SpaceLaunchUtil

class EnterPassphraseActivity : ObservableActivity() {

    /**
     * Assigned in onCreate. Every handler reads it, so none may run before onCreate.
     */
    private lateinit var binding: ActivityEnterPassphraseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterPassphraseBinding.inflate(layoutInflater)
        with(binding) {
            setContentView(root)
            setSupportActionBar(toolbar)

            // One shifted background color is shared by the content view and the toolbar, so the
            // two match.
            val statusBg = ColorUtil.lightenOrDarkenColorByAmount(
                AppThemeUtil.getColor(this@EnterPassphraseActivity, R.color.app_bgd),
                0.03f,
                true
            )
            val statusText = AppThemeUtil.getColor(this@EnterPassphraseActivity, R.color.app_bgd_text_main)

            contentView.setBackgroundColor(statusBg)
            toolbar.setBackgroundColor(statusBg)
            toolbar.setTitleTextColor(statusText)

            clearButton.setOnClickListener { clearPassphrase() }
            continueButton.setOnClickListener { redeem() }
            passphrase.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // The watcher only fires on text changes, so the initial visibility comes from
                    // the layout.
                    clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
        }
    }

    private fun clearPassphrase() {
        // Emptying the field triggers the watcher, which hides the clear button.
        binding.passphrase.setText(null)
    }

    private fun redeem() {
        // Only null or empty text is rejected. A whitespace-only passphrase passes and is sent as
        // typed.
        if (validateCode(binding.passphrase.text.toString())) {
            val passphrase = binding.passphrase.text.toString()
            startActivity(FetchGuideDetailsActivity.makeIntent(this, passphrase))
        } else {
            // An empty field does not navigate. It only shows this short snackbar.
            Snackbar.make(binding.contentView, R.string.PASSPHRASE_EMPTY, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun validateCode(code: String?): Boolean {
        return !code.isNullOrEmpty()
    }

    override fun getStatusBarThemeColor(): ThemeColor {
        return ThemeColor.APP_BGD
    }

    /**
     * The status bar uses a factor of 0.06, twice the 0.03 shift applied to the toolbar and
     * content.
     */
    override fun getStatusBarColorFactor(): Float {
        return 0.06f
    }

    override fun onBackPressed() {
        val currentSpace = SpacesManager.get().currentSpace
        // The current space's uid and the deep-link flag are passed before super finishes the
        // activity.
        SpaceLaunchUtil.launchSpaceIfNeeded(this, currentSpace.uid, isLaunchedFromDeepLink)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it gets the same space launch
            // check as the system back.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        @JvmStatic
        val PASSPHRASE_ENTRY_REQUEST_CODE = 9000

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, EnterPassphraseActivity::class.java)

        @JvmStatic
        fun start(context: Context) {
            val intent = createIntent(context)
            context.startActivity(intent)
        }
    }
}
