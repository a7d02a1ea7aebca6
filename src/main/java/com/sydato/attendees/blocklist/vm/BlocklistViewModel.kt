/*
 * Exposes the repository's blocklist info stream to the UI as LiveData and starts a repository
 * refresh when created and on each later refreshBlocklistInfo call.
 */
package com.sydato.attendees.blocklist.vm

import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.persistence.util.GlobalsUtil
import javax.inject.Inject

class BlocklistViewModel @Inject constructor(
    private val blocklistRepository: BlocklistRepository,
) : ViewModel() {

    /**
     * The repository refresh returns nothing here, so refreshed data can reach observers only
     * through this stream.
     */
    val blocklistInfo: LiveData<BlocklistInfo> = blocklistRepository.getBlocklistInfo().asLiveData()

    /**
     * Runs after blocklistInfo is set, because Kotlin initializes properties and init blocks in
     * declaration order.
     */
    init {
        refreshBlocklistInfo()
    }

    fun refreshBlocklistInfo() {
        if (GlobalsUtil.CURRENT_USER == null) {
            return // Only fetch blocklist info if user is logged in
        }
        // Each call launches its own coroutine with no deduplication, and viewModelScope cancels
        // it when the ViewModel is cleared.
        viewModelScope.launch { blocklistRepository.refreshBlocklistInfo() }
    }

}
