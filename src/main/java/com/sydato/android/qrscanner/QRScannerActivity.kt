/*
 * Hosts a scanner view inflated through view binding and tells that view it is visible each time
 * the activity resumes; the companion start method launches the activity with an explicit intent.
 */
package com.sydato.android.qrscanner

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.sydato.android.databinding.ActivityQrScannerBinding
import com.sydato.module_common.activity.ObservableActivity

class QRScannerActivity : ObservableActivity() {

    private lateinit var binding: ActivityQrScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not only after onCreate.
        binding.scanner.onPageVisible()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, QRScannerActivity::class.java))
        }
    }
}
