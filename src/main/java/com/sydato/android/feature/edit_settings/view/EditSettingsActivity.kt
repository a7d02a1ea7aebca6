package com.sydato.android.feature.edit_settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.sydato.android.R
import com.sydato.android.databinding.ViewEditSettingsBasicBinding
import com.sydato.android.feature.edit_settings.vm.EditSettingsViewModel
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.ui.util.ActionBarUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.io.File

/**
 * Edits the signed-in user's profile: avatar (picked, then cropped), first and last name,
 * company and position; Save stores it on the server, Log out signs the user out (after a warning
 * when a guide of theirs needs a login).
 */
@AndroidEntryPoint
class EditSettingsActivity : Hilt_EditSettingsActivity() {

    private lateinit var binding: ViewEditSettingsBasicBinding

    private val viewModel: EditSettingsViewModel by viewModels()

    private val cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.data?.path
        if (result.resultCode == RESULT_OK && path != null) {
            viewModel.onNewAvatarImageCropped(File(path))
        }
    }

    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { cropImageLauncher.launch(CropProfileImageActivity.getIntent(this, it)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewEditSettingsBasicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.EDIT_PROFILE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.firstName.addTextChangedListener(EditSettingsTextWatcher { viewModel.onFirstNameChanged(it) })
        binding.lastName.addTextChangedListener(EditSettingsTextWatcher { viewModel.onLastNameChanged(it) })
        binding.company.addTextChangedListener(EditSettingsTextWatcher { viewModel.onCompanyNameChanged(it) })
        binding.position.addTextChangedListener(EditSettingsTextWatcher { viewModel.onPositionChanged(it) })
        binding.editSettingsAvatarView.setChangeAvatarClickListener { pickImageLauncher.launch("image/*") }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(UserViewsCollector(this@EditSettingsActivity)) }
                launch { viewModel.errorMessageFlow.collect(ErrorMessageCollector(this@EditSettingsActivity)) }
                launch { viewModel.onSaveCompleteFlow.collect(FinishCollector(this@EditSettingsActivity)) }
                launch { viewModel.onShowLogoutWarningFlow.collect(LogoutWarningCollector(this@EditSettingsActivity)) }
                launch { viewModel.onLogoutFlow.collect(LogoutResultCollector(this@EditSettingsActivity)) }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_settings, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.save -> viewModel.onSaveClicked()
            R.id.logout -> viewModel.onLogoutClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Shows the user's values; a field the user is typing in keeps its text (and cursor). */
    fun updateUserViews(uiState: EditSettingsViewModel.EditSettingsUiState) {
        setTextIfChanged(binding.firstName, uiState.firstName)
        setTextIfChanged(binding.lastName, uiState.lastName)
        setTextIfChanged(binding.company, uiState.company)
        setTextIfChanged(binding.position, uiState.position)
        val avatar = binding.editSettingsAvatarView.avatarView
        if (uiState.newAvatarFile != null) {
            Picasso.with(this).load(uiState.newAvatarFile).into(avatar)
        } else {
            ActionBarUtil.setAvatarThumbnail(this, avatar, uiState.originalAvatarUrl, uiState.firstName, false)
        }
    }

    private fun setTextIfChanged(editText: EditText, text: String?) {
        if (editText.text.toString() != (text ?: "")) {
            editText.setText(text)
        }
    }

    fun showErrorSnackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    fun showLogoutWarningDialog() {
        LogoutWarningDialogBuilder(
            this,
            { _, _ -> viewModel.onLogoutConfirmed() },
            { dialog, _ -> dialog.dismiss() }
        ).show()
    }

    /** After the logout: a gated space's users go back to its SSO login page. */
    fun completeLogout(shouldShowSSOLoginPage: Boolean) {
        if (shouldShowSSOLoginPage) {
            startActivity(SSOLoginSplashActivity.makeIntentForCurrentSpace(this))
        }
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EditSettingsActivity::class.java))
        }
    }
}
