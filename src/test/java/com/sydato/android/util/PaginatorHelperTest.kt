/*
 * Drives PaginatorHelper with a RecyclerView laid out at 100 by 500 pixels, 100-pixel rows and
 * calls that answer at once, and records every url passed to getNextPage. The listener appends
 * each loaded page to the adapter's list, clearing the list only for the first page. It then lays
 * the list out again, so the helper's scroll check sees the new rows. The first page names a next
 * page and the second names none, so after the second page no further request may follow, however
 * far the list scrolls.
 */
package com.sydato.android.util

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.models.PaginatedResponse
import okhttp3.Request
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class PaginatorHelperTest {

    /** A call that answers at once with the page. */
    private class PageCall(private val page: PaginatedResponse<Int>) : Call<PaginatedResponse<Int>> {
        private var canceled = false
        override fun enqueue(callback: Callback<PaginatedResponse<Int>>) = callback.onResponse(this, Response.success(page))
        override fun execute(): Response<PaginatedResponse<Int>> = Response.success(page)
        override fun isExecuted() = true
        override fun cancel() { canceled = true }
        override fun isCanceled() = canceled
        override fun clone(): Call<PaginatedResponse<Int>> = PageCall(page)
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }

    /**
     * Fills the results and next fields by reflection, bypassing any accessors; a null next makes
     * the page the last one.
     */
    private fun page(items: IntRange, next: String?) = PaginatedResponse<Int>().also {
        val type = PaginatedResponse::class.java
        type.getDeclaredField("results").apply { isAccessible = true }.set(it, items.toMutableList())
        type.getDeclaredField("next").apply { isAccessible = true }.set(it, next)
    }

    @Test
    fun theNextPageLoadsOnlyWhenTheListIsScrolledNearItsEnd() {
        val shown = mutableListOf<Int>()
        val asked = mutableListOf<String?>()
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = shown.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        fun layOut() {
            // Exact specs of 100 by 500 fit five 100-pixel rows at a time; without this layout
            // pass the list has no children and no visible positions to check.
            list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 100, 500)
        }
        val helper = PaginatorHelper(object : PaginatorHelper.PaginatorListener<Int> {
            override fun getFirstPage(): Call<PaginatedResponse<Int>> = PageCall(page(0..19, "page2"))
            override fun getNextPage(url: String?): Call<PaginatedResponse<Int>> {
                asked.add(url)
                return PageCall(page(20..29, null))
            }
            override fun onPageLoaded(items: MutableList<Int>, firstPage: Boolean) {
                if (firstPage) shown.clear()
                shown.addAll(items)
                list.adapter!!.notifyDataSetChanged()
                layOut()
            }
            override fun onPageLoadFailed(throwable: Throwable?) = throw AssertionError(throwable)
        }, 5)
        helper.attach(list)

        helper.refresh()
        // Five of twenty rows show: far from the end, so no second page yet.
        list.scrollBy(0, 500)
        assertEquals(emptyList<String?>(), asked)

        // Rows 10 to 14 show, within five of the last (19): the page the response named loads.
        list.scrollBy(0, 500)
        assertEquals(listOf("page2"), asked)
        // The second page's 20 to 29 follow the first page's 0 to 19 because onPageLoaded clears
        // the list only when firstPage is true.
        assertEquals((0..29).toList(), shown)

        // The last page names no next one.
        list.scrollBy(0, 1500)
        // The list holds only 30 rows, so this scroll reaches its end; asked still holds one url
        // because the second page's next is null.
        assertEquals(listOf("page2"), asked)
    }
}
