/*
 * Hosts an identity pager whose bottom navigation switches between a my-code page and a scan-code
 * page. The starting page comes from saved state on re-creation, otherwise from the launching
 * intent, defaulting to my-code. onResume rebuilds the pager adapter each time, wires navigation
 * only for a signed-in user, and reapplies the insets last captured by the listener set in
 * onCreate. Pause, resume and activity results are forwarded to the pager.
 */
package com.sydato.android.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.annotation.IntRange
import com.sydato.android.R
import com.sydato.android.databinding.ActivityIdentityBinding
import com.sydato.android.identity.util.IdentityPagerAdapter
import com.sydato.persistence.util.GlobalsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IdentityActivity : Hilt_IdentityActivity() {
    override fun isTranslucentStatus(): Boolean = true
    override fun usesChameleon(): Boolean = true

    companion object {
        /**
         * These page indices are the 0 to 1 range that the second start accepts.
         */
        val PAGE_MY_CODE = 0
        val PAGE_SCAN_CODE = 1
        val CURRENT_PAGE_KEY = "currentPage"

        fun start(context: Context) {
            context.startActivity(Intent(context, IdentityActivity::class.java))
        }

        fun start(context: Context, @IntRange(from = 0, to = 1) page: Int) {
            val intent = Intent(context, IdentityActivity::class.java)
            intent.putExtra(CURRENT_PAGE_KEY, page)
            context.startActivity(intent)
        }
    }

    /**
     * Stays -1 only until onCreate reads the saved or requested page.
     */
    private var currentPage = -1
    lateinit var binding: ActivityIdentityBinding
    /**
     * Insets are kept so they can be reapplied after onResume installs a fresh adapter.
     */
    private var currentInsets: WindowInsets? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        binding.identityViewPager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Saved state wins over the intent; a missing key reads as 0, which is PAGE_MY_CODE.
        currentPage = if (savedInstanceState != null) {
            savedInstanceState.getInt(CURRENT_PAGE_KEY)
        } else {
            intent.getIntExtra(CURRENT_PAGE_KEY, PAGE_MY_CODE)
        }

        // The listener records the insets, then lets the view apply them as usual.
        binding.identityViewPager.setOnApplyWindowInsetsListener { view, insets ->
            currentInsets = insets
            view.onApplyWindowInsets(insets)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.identityViewPager.onPause()
    }

    override fun onResume() {
        super.onResume()

        val signedIn = GlobalsUtil.CURRENT_USER != null
        // A new adapter is created on every resume, so signing in or out between resumes changes
        // the pages.
        binding.identityViewPager.setAdapter(IdentityPagerAdapter(guide!!, signedIn))
        if (signedIn) {
            // Choosing an item moves the pager and makes the bar translucent only on the scan
            // page.
            binding.identityBottomNavigationView.setOnNavigationItemSelectedListener { item ->
                if (item.itemId == R.id.myCode) {
                    currentPage = PAGE_MY_CODE
                    binding.identityViewPager.setCurrentPage(currentPage)
                    binding.identityBottomNavigationView.isTranslucent = false
                } else if (item.itemId == R.id.scanCode) {
                    currentPage = PAGE_SCAN_CODE
                    binding.identityViewPager.setCurrentPage(currentPage)
                    binding.identityBottomNavigationView.isTranslucent = true
                }
                true
            }

            // Setting the selected item runs the listener above; any page other than PAGE_MY_CODE
            // selects scan-code.
            binding.identityBottomNavigationView.selectedItemId = if (currentPage == PAGE_MY_CODE) R.id.myCode else R.id.scanCode
            binding.identityBottomNavigationView.visibility = View.VISIBLE
        } else {
            // When signed out there is no navigation, so the pager stays on whatever page the
            // adapter starts with.
            binding.identityBottomNavigationView.visibility = View.GONE
        }


        if (currentPage == PAGE_SCAN_CODE && signedIn) {
            binding.identityViewPager.setCurrentPage(currentPage)
            binding.identityBottomNavigationView.selectedItemId = R.id.scanCode
        }

        currentInsets?.let {
            binding.identityViewPager.onApplyWindowInsets(it)
        }

        binding.identityViewPager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pager's own current page is saved, not the currentPage field.
        outState.putInt(CURRENT_PAGE_KEY, binding.identityViewPager.currentPage)
    }
}
