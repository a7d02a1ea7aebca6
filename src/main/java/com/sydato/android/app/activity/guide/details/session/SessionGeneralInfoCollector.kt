/*
 * Applies each general-info UI state to the fragment's views: the title, hero, toolbar and the
 * pager's page list.
 */
package com.sydato.android.app.activity.guide.details.session

import android.view.View

import com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SessionGeneralInfoCollector(
    private val fragment: SessionContainerFragment
) : FlowCollector<SessionContainerFragmentViewModel.SessionGeneralInfoUiState> {
    
    override suspend fun emit(value: SessionContainerFragmentViewModel.SessionGeneralInfoUiState) {
        val title = value.title
        
        // A null title hides the name view instead of showing empty text.
        if (title == null) {
            fragment.binding.eventName.visibility = View.GONE
        } else { 
            fragment.binding.eventName.text = value.title
            fragment.binding.eventName.visibility = View.VISIBLE
        }
        
        fragment.updateHero(value.heroImage, value.videoLink)
        fragment.updateToolbar(value)
        
        // Pages are rebuilt only when the list differs, so repeated states do not reset the pager;
        // for example two pages show the keyline and tabs, while one page or none hides both.
        if (fragment.orderedPages != value.orderedPages) {
            fragment.binding.eventTabLayoutKeyline.root.visibility = if (value.orderedPages.size > 1) View.VISIBLE else View.GONE
            fragment.binding.eventTabLayout.visibility = if (value.orderedPages.size <= 1) View.GONE else View.VISIBLE
            
            // The fragment's list is replaced before notifyDataSetChanged so the adapter reads the
            // new pages.
            fragment.orderedPages = value.orderedPages
            fragment.pagerAdapter.notifyDataSetChanged()
        }
    }
}
