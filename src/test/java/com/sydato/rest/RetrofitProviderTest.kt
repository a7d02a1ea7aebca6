/*
 * Tests how Settings and RetrofitProvider reach the builder API: where the host comes from and how
 * each call's annotations are handled. A JDK HttpServer records the Authorization and x-gb-appid
 * headers for each path and answers 403 under /guides/. ApiUtils supplies the session values, and
 * a listener collects the forbidden calls. GuideApi declares one authenticated call tagged with a
 * permission and one open call.
 */
package com.sydato.rest

import android.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import com.sydato.models.GBPermission
import com.sydato.rest.rest.BuilderAPI
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.GuideInterceptor
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.UsesGuidePermissions
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RetrofitProviderTest {

    interface GuideApi {
        /**
         * The test expects only this call to carry the token, and UsesGuidePermissions to be among
         * the annotations passed to the forbidden listener.
         */
        @BuilderAuthAPI
        @GET("guides/{productIdentifier}/records/")
        @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
        fun records(@Path("productIdentifier") productIdentifier: String): Call<ResponseBody>

        @BuilderAPI
        @GET("open/")
        fun open(): Call<ResponseBody>
    }

    @Test
    fun apiHostComesFromThePreferenceWithoutTrailingSlash() {
        val context = RuntimeEnvironment.getApplication()
        // With no preference stored, the built-in default host is returned.
        assertEquals("https://builder.example", Settings.getAPIHost(context))
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(Settings.KEY_API_HOST, "http://127.0.0.1:8080/").commit()
        // The trailing slash of the stored value is dropped from the returned host.
        assertEquals("http://127.0.0.1:8080", Settings.getAPIHost(context))
    }

    @Test
    fun onlyAuthenticatedCallsCarryTheTokenAndForbiddenGuideCallsAreReported() {
        val seen = mutableMapOf<String, String?>()
        // Port 0 lets the system choose a free port, which is read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen[exchange.requestURI.path] = exchange.requestHeaders.getFirst("Authorization")
            // A second key for each path, with #app appended, stores the app-id header next to the
            // token.
            seen[exchange.requestURI.path + "#app"] = exchange.requestHeaders.getFirst("x-gb-appid")
            // Guide paths are refused with 403 and all others get 200; a length of -1 means the
            // reply has no body.
            val code = if (exchange.requestURI.path.startsWith("/guides/")) 403 else 200
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            ApiUtils.init(context, object : ApiUtils.SessionSource {
                override fun getAuthToken() = "token-1"
                override fun getUserId() = "7"
                override fun getSpaceUid() = "space-1"
            })
            // Points the host at the local server after ApiUtils.init and before newBuilderApi
            // builds the API.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(Settings.KEY_API_HOST, "http://127.0.0.1:${server.address.port}").commit()
            val forbidden = mutableListOf<Pair<String, List<Annotation>>>()
            RetrofitProvider.setOnForbiddenRequestListener(object : GuideInterceptor.OnForbiddenRequestListener {
                override fun onForbiddenRequest(productIdentifier: String, annotations: List<Annotation>) {
                    forbidden.add(productIdentifier to annotations)
                }
            })
            val api = RetrofitProvider.newBuilderApi(GuideApi::class.java)

            assertEquals(200, api.open().execute().code())
            assertEquals(403, api.records("guide-9").execute().code())

            // The open call carries no Authorization header but still sends the app id.
            assertNull(seen["/open/"])
            assertEquals("1", seen["/open/#app"])
            assertEquals("token-1", seen["/guides/guide-9/records/"])
            // Exactly one forbidden report, for the product identifier taken from the path.
            assertEquals("guide-9", forbidden.single().first)
            assertTrue(forbidden.single().second.any { it is UsesGuidePermissions })
        } finally {
            // Cleared in finally so the listener does not stay set on RetrofitProvider for later
            // tests, even if an assertion fails.
            RetrofitProvider.setOnForbiddenRequestListener(null)
            server.stop(0)
        }
    }
}
