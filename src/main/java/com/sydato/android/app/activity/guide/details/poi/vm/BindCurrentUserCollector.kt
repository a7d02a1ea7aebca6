package com.sydato.android.app.activity.guide.details.poi.vm

import kotlinx.coroutines.flow.FlowCollector

import com.sydato.models.User

internal class BindCurrentUserCollector<T>(
    private val viewModel: CustomListItemFragmentViewModel,
) : FlowCollector<User?> {
    /**
     * The emitted user is ignored; every emission, including null, triggers a fresh details fetch.
     */
    override suspend fun emit(value: User?) {
        viewModel.fetchDetails()
    }
}
