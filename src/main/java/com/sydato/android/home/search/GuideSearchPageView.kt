/*
 * Shows guide search results in a RecyclerView that mixes guide rows with one passphrase
 * suggestion row and one keyline row. Searches go to the presenter, which stores the query and
 * asks this view to refresh its paginator. The paginator pulls pages from the presenter, which
 * pushes the first page back through setItems and later pages through addItems. The adapter and
 * paginator are wired to the list only in onFinishInflate.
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
import com.sydato.android.util.PaginatorHelper
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.persistence.home.HomeGuide
import com.sydato.ui.themeable.ChameleonGBFrameLayout

abstract class GuideSearchPageView(
        context: Context,
        val attrs: AttributeSet?,
        val presenter: GuideSearchPageViewPresenter
) : ChameleonGBFrameLayout(context, attrs), SearchPage, GuideSearchPageViewPresenter.View {

    companion object {
        /**
         * Adapter index where the passphrase suggestion goes when there are at least two guides,
         * so it follows the first two.
         */
        const val PASSPHRASE_SUGGESTION_INDEX = 2
    }

    val guideDelegate: GuideDelegate = GuideDelegate()

    class GuideDelegate : Delegate<HomeGuide, GuideSearchItemView>(HomeGuide::class.java, GuideSearchItemView::class.java, R.layout.view_global_search_guide_item_item){
        override fun onBindViewHolder(holder: BindableViewHolder<HomeGuide, GuideSearchItemView>?, data: HomeGuide?, position: Int, count: Int) {
            super.onBindViewHolder(holder, data, position, count)
            // Runs after the default bind; a null holder throws at the !! assertion.
            holder!!.getItemView().setKeylineMargin(shouldInsetKeyline(position, count))
        }

        // Returns false for position 1 or 3 at any count, and for position 0 when count is 3; e.g.
        // count 5 gives false at 1 and 3 and true at 0, 2 and 4.
        private fun shouldInsetKeyline(position: Int, count: Int): Boolean {
            return when {
                count == 3 && position == 0 -> false
                position == 1 || position == 3 -> false
                else -> true
            }
        }
    }

    val passphraseDelegate: Delegate<PassphraseSuggestionItem, PassphraseSuggestionView> = Delegate(PassphraseSuggestionItem::class.java, PassphraseSuggestionView::class.java, R.layout.view_search_passphrase_suggestion_item)
    val keylineDelegate: Delegate<KeylineItem, KeylineItemView> = Delegate(KeylineItem::class.java, KeylineItemView::class.java, R.layout.view_guide_search_keyline)

    private val binding = ViewGuideSearchPageBinding.inflate(LayoutInflater.from(context), this)
    val adapter: DelegateAdapter<Any> = DelegateAdapter(guideDelegate, passphraseDelegate, keylineDelegate)

    protected abstract fun isGlobalGuideSearch(): Boolean
    /**
     * Built on first access, with the presenter as both its page source and its result listener.
     */
    val paginator: PaginatorHelper<HomeGuide> by lazy {
        PaginatorHelper(presenter, 5)
    }

    init {
        // Binding and adapter already exist here because Kotlin runs initialisers in declaration
        // order, and the presenter's lateinit view must be set before any of its callbacks run.
        presenter.view = this
    }

    private fun setEmptyStateMsg(hasResults: Boolean) {
        when(hasResults) {
            true -> { binding.emptyStateContainer.visibility = View.GONE }
            false -> {
                binding.emptyStateContainer.visibility = View.VISIBLE
                // Formats the message with the presenter's stored query, which is the search that
                // produced the empty result.
                binding.primaryEmptyStateMsg.text = context.getString(R.string.NO_MATCHES_FOUND).format(presenter.currentQuery)
            }
        }
    }

    override fun addItems(guides: List<HomeGuide>) {
        adapter.addItems(guides)
    }

    override fun cancelPaginator() {
        paginator.cancel()
    }

    override fun cancel() {
        presenter.cancel()
    }

    override fun clear() {
        adapter.clear()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.recyclerView.adapter = adapter
        // Depends on onFinishInflate, which runs only when the view is inflated from a layout.
        paginator.attach(binding.recyclerView)
    }

    override fun refreshPaginator() {
        paginator.refresh()
    }

    override fun search(query: String) {
        presenter.search(query)
    }

    override fun setItems(guides: List<HomeGuide>) {
        adapter.setItems(guides)
        // With five guides the list becomes g0, g1, suggestion, keyline, g2, g3, g4; with one
        // guide both extra rows are appended after it; with none, nothing is added.
        when {
            guides.size >= 2 -> {
                adapter.addItem(PASSPHRASE_SUGGESTION_INDEX, PassphraseSuggestionItem())
                adapter.addItem(PASSPHRASE_SUGGESTION_INDEX + 1, KeylineItem())
            }
            !guides.isEmpty() -> {
                adapter.addItem(PassphraseSuggestionItem())
                adapter.addItem(KeylineItem())
            }
        }

        setEmptyStateMsg(!guides.isEmpty())
        binding.recyclerView.visibility = if (guides.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setListener(listener: SearchPageListener) {
        presenter.setListener(listener)
    }
}
