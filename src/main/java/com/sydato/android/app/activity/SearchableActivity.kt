package com.sydato.android.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.rest.api.GuideContentSearchApi
import com.sydato.android.rest.api.GuideContentSearchResult
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.router.UriLauncher
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The in-guide search that the guide header opens: the query goes to the server's search of the
 * guide's content, each result shows its name and kind, and a result opens its gb:// link.
 */
class SearchableActivity : AppCompatActivity() {

    /**
     * Holds the results in the order the adapter shows them; the click listener indexes it by list
     * position, so show must fill both in the same order.
     */
    private val results = mutableListOf<GuideContentSearchResult>()
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var empty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchable)
        // -1 when the extra is missing; start() always sets it.
        val guideId = intent.getIntExtra(EXTRA_GUIDE_ID, -1)
        empty = findViewById(R.id.empty)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mutableListOf())
        val list = findViewById<ListView>(R.id.results)
        list.adapter = adapter
        // A result without a gbUrl does nothing when tapped.
        list.setOnItemClickListener { _, _, position, _ ->
            results[position].gbUrl?.let { UriLauncher.launch(it, this) }
        }
        // Only the keyboard's search action starts a query; any other action returns false, so the
        // field keeps its default handling.
        findViewById<EditText>(R.id.searchField).setOnEditorActionListener { field, actionId, _: KeyEvent? ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            search(guideId, field.text.toString())
            true
        }
    }

    private fun search(guideId: Int, query: String) {
        // The call is enqueued, so the network request runs off the main thread and Retrofit
        // delivers the callback on the main thread, where show updates views.
        RetrofitProvider.newBuilderApi(GuideContentSearchApi::class.java).search(guideId, query)
            .enqueue(object : Callback<PaginatedResponse<GuideContentSearchResult>> {
                override fun onResponse(
                    call: Call<PaginatedResponse<GuideContentSearchResult>>,
                    response: Response<PaginatedResponse<GuideContentSearchResult>>
                ) = show(response.body()?.results.orEmpty())

                // A failed request is shown like an empty result: the list is cleared and the
                // empty message appears.
                override fun onFailure(call: Call<PaginatedResponse<GuideContentSearchResult>>, t: Throwable) =
                    show(emptyList())
            })
    }

    /**
     * Replaces the old results, so each search shows only its own hits.
     */
    private fun show(found: List<GuideContentSearchResult>) {
        results.clear()
        results.addAll(found)
        adapter.clear()
        // Each row is the name with the label in brackets; for example, name Keynote with label
        // Session shows Keynote (Session).
        adapter.addAll(found.map { "${it.name} (${it.label})" })
        empty.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val EXTRA_GUIDE_ID = "guide_id"

        @JvmStatic
        fun start(activity: Activity?, guideId: Int) {
            // A null activity starts nothing.
            activity ?: return
            activity.startActivity(Intent(activity, SearchableActivity::class.java).putExtra(EXTRA_GUIDE_ID, guideId))
        }
    }
}
