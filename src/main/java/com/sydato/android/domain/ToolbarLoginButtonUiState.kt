package com.sydato.android.domain

data class ToolbarLoginButtonUiState(
    val currentUser: ToolbarCurrentUserUiState?,
    val onLoginButtonClicked: () -> Unit,
)
