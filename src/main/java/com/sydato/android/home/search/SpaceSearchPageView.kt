/*
 * Shows one search-container page listing the subspaces that match a query, as a passive view for
 * SpaceSearchPageViewPresenter. SearchPage calls are forwarded to the presenter, and the presenter
 * calls back to set, add or clear items and to refresh or cancel the paginator. Results go into a
 * DelegateAdapter that binds each Subspace to a SubspaceItemView through one delegate. A
 * PaginatorHelper attached to the recycler view asks the presenter for pages. The two-argument
 * constructor builds a presenter over a SpacesApi from RetrofitProvider; the primary constructor
 * takes any presenter.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.sydato.android.R
import com.sydato.android.databinding.ViewGuideSearchPageBinding
import com.sydato.android.home.searchcontainer.SearchPage
import com.sydato.android.home.searchcontainer.SearchPageListener
import com.sydato.android.spaces.search.SubspaceItemView
import com.sydato.android.util.PaginatorHelper
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.models.Subspace
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.themeable.ChameleonGBFrameLayout

class SpaceSearchPageView(
    context: Context,
    attrs: AttributeSet?,
    val presenter: SpaceSearchPageViewPresenter
    ) : ChameleonGBFrameLayout(context, attrs), SearchPage, SpaceSearchPageViewPresenter.View {

    private val binding: ViewGuideSearchPageBinding = ViewGuideSearchPageBinding.inflate(LayoutInflater.from(context), this)
    val spaceDelegate: Delegate<Subspace, SubspaceItemView> = Delegate(Subspace::class.java, SubspaceItemView::class.java, R.layout.view_space_search_item_item)
    val adapter: DelegateAdapter<Subspace> = DelegateAdapter(spaceDelegate)
    /**
     * Created lazily on first use, which is either onFinishInflate or a presenter callback, so the
     * presenter already exists when it is built.
     */
    val paginator: PaginatorHelper<Subspace> by lazy { PaginatorHelper(presenter, 5) }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, SpaceSearchPageViewPresenter(RetrofitProvider.newBuilderApi(SpacesApi::class.java))) {
    }

    init {
        // Gives the presenter its lateinit view; until this runs, any presenter call that touches
        // the view would throw.
        presenter.view = this
    }

    /////////////////////////////////////////////////////////////////////////
    // Standard Android overrides
    /////////////////////////////////////////////////////////////////////////

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.recyclerView.setAdapter(adapter)
        // Runs when inflation from XML finishes; before that, the recycler view has no adapter and
        // no paginator.
        paginator.attach(binding.recyclerView)
    }

    /////////////////////////////////////////////////////////////////////////
    // Implementation of the SpaceSearchPageViewPresenter.View
    /////////////////////////////////////////////////////////////////////////

    override fun addItems(spaces: List<Subspace>) {
        adapter.addItems(spaces)
    }

    override fun cancelPaginator() {
        paginator.cancel()
    }

    override fun clear() {
        adapter.clear()
    }

    override fun refreshPaginator() {
        paginator.refresh()
    }

    /**
     * Only first pages arrive here; an empty list shows the empty-state container in place of the
     * list, while addItems never changes this visibility.
     */
    override fun setItems(spaces: List<Subspace>) {
        adapter.setItems(spaces)
        binding.emptyStateContainer.visibility = if (spaces.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (spaces.isEmpty()) View.GONE else View.VISIBLE

    }

    /////////////////////////////////////////////////////////////////////////
    // Implementation of the SearchPage
    /////////////////////////////////////////////////////////////////////////

    override fun cancel() {
        presenter.cancel()
    }

    override fun search(query: String) {
        presenter.search(query)
    }

    override fun setListener(listener: SearchPageListener) {
        presenter.setListener(listener)
    }
}
