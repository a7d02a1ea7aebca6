/*
 * Search panel for attendance records. Each query change cancels the call in flight and enqueues a
 * new search, by session or, when no session id is set, by guide. The callback fills the adapter
 * and updates the empty state. currentCall tracks the single outstanding request and currentQuery
 * the last text, so removing a record can rerun the search. init must run before any query, clear
 * or removal, and searchLoadingListener must be assigned before a query, because both back
 * lateinit properties.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ViewAttendanceRecordSearchBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.search.SearchViewPresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceRecordSearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), SearchViewPresenter.SearchListener {

    private val binding = ViewAttendanceRecordSearchBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the one search request in flight, or null; a newer query cancels it before replacing
     * it.
     */
    private var currentCall: Call<PaginatedResponse<AttendanceRecordItem>>? = null
    /**
     * Last query sent; null after clear, which stops removeRecord from rerunning a search.
     */
    private var currentQuery: String? = null
    private val api = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
    private lateinit var searchAdapter: AttendanceRecordSearchAdapter
    private var sessionId = -1L
    private var guideId = -1L
    private var spaceUid = ""
    private var productIdentifier = ""
    /**
     * Told true when a search starts and false when it finishes or fails; cancelled calls do not
     * report.
     */
    lateinit var searchLoadingListener: (Boolean) -> Unit

    private val searchCallback = object : Callback<PaginatedResponse<AttendanceRecordItem>> {
        override fun onResponse(call: Call<PaginatedResponse<AttendanceRecordItem>>, response: Response<PaginatedResponse<AttendanceRecordItem>>) {
            currentCall = null
            searchLoadingListener(false)
            // An unsuccessful response or an empty body leaves the old results and the empty state
            // as they were.
            if (response.isSuccessful && response.body() != null) {
                searchAdapter.setItems(response.body()!!.results)
                refreshEmptyState(true)
            }
        }

        override fun onFailure(call: Call<PaginatedResponse<AttendanceRecordItem>>, t: Throwable) {
            // A cancel from a newer query also lands here; that query owns currentCall and the
            // loading state, and only real failures show the error snackbar.
            if (call.isCanceled) {
                return
            }
            currentCall = null
            t.printStackTrace()
            searchLoadingListener(false)
            refreshEmptyState(true)
            onUnknownError()
        }
    }

    private fun onUnknownError() {
        Snackbar.make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_SHORT).show()
    }

    private fun refreshEmptyState(queryEntered: Boolean) {
        // The empty panel shows whenever the adapter has no rows; queryEntered only picks its
        // text, such as no results after a search versus the search hint after clear.
        binding.searchEmptyState.visibility = if (searchAdapter.itemCount == 0) View.VISIBLE else View.GONE
        binding.searchEmptyStateText.setText(if (queryEntered) R.string.NO_SEARCH_RESULTS else R.string.ATTENDANCE_RECORD_SEARCH_DESCRIPTION)
    }

    fun clear() {
        currentQuery = null
        searchAdapter.clear()
        refreshEmptyState(false)
    }

    /**
     * Calling it again replaces the adapter and the delete listener it holds.
     */
    fun init(sessionId: Long, guideId: Long, productIdentifier: String, spaceUid: String, deleteListener: AttendanceRecordItemView.DeleteListener) {
        this.sessionId = sessionId
        this.guideId = guideId
        this.spaceUid = spaceUid
        this.productIdentifier = productIdentifier
        searchAdapter = AttendanceRecordSearchAdapter(guideId, deleteListener)
        binding.searchRecyclerView.adapter = searchAdapter
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.searchLoading.show()
        } else {
            binding.searchLoading.hide()
        }
    }

    override fun onClear() {
        clear()
    }

    override fun onQueryChanged(newQuery: String) {
        currentCall?.apply {
            cancel()
            currentCall = null
        }

        currentQuery = newQuery
        // -1 is the unset default, so a view never given a session id searches the guide's records
        // instead.
        val call = if (sessionId == -1L) {
            api.searchAttendanceRecordForGuide(productIdentifier, guideId, newQuery, spaceUid)
        } else {
            api.searchAttendanceRecordForSession(productIdentifier, sessionId, newQuery, spaceUid)
        }
        currentCall = call
        call.enqueue(searchCallback)
        searchLoadingListener(true)
    }

    override fun onQuerySubmitted(newQuery: String) {
        onQueryChanged(newQuery)
    }

    override fun onBack() {

    }

    /**
     * The row is removed locally at once; a non-empty current query then reruns the search, so the
     * list is replaced by server results.
     */
    fun removeRecord(record: AttendanceRecordItem) {
        searchAdapter.removeItem(record)
        if (!currentQuery.isNullOrEmpty()) {
            onQueryChanged(currentQuery!!)
        }
    }
}
