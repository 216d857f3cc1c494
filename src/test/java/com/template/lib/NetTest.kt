/*
 * Checks the networking library against a local MockWebServer: the headers and signature each
 * request carries, how BaseRepo turns response codes and exceptions into DataState results, and
 * how UserManager keeps the session in storage. RetrofitManager is set up once with a fixed base
 * URL, and every service is then built against this test's server URL instead. Bodies are queued
 * with respond before the calls and are served in that order, and takeRequest returns the recorded
 * requests in the same order.
 */
package com.template.lib

import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.lib.net.RetrofitManager
import com.template.lib.net.config.NetConfig
import com.template.lib.net.event.LogOutEvent
import com.template.lib.net.manager.UserManager
import com.template.lib.net.repository.BaseRepo
import com.template.lib.net.repository.DataLiveData
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.HttpResponse
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.utils.EncryptUtils
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.net.ConnectException

@RunWith(RobolectricTestRunner::class)
class NetTest {
    /**
     * A GET with query parameters and a POST with a JSON body, so both ways of building the
     * signature run.
     */
    interface Api {
        @GET("user/find")
        suspend fun find(@Query("name") name: String, @Query("age") age: Int): HttpResponse<String>

        @POST("user/save")
        suspend fun save(@Body body: Map<String, String>): HttpResponse<String>
    }

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The flag sits in the companion object, so it outlives each per-test instance and the
        // global init runs once while that class stays loaded.
        if (!initialized) {
            RetrofitManager.init(RuntimeEnvironment.getApplication(), NetConfig.Builder().setBaseUrl("http://localhost/").create())
            initialized = true
        }
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The server's URL overrides the configured base URL, so each call reaches the port this
     * test's server picked.
     */
    private fun api() = RetrofitManager.createService(Api::class.java, server.url("/").toString())

    private fun respond(json: String) = server.enqueue(MockResponse().setBody(json))

    /**
     * Rebuilds the expected sign: the source, then the key and the request's own t header, hashed
     * with MD5 and that result with SHA-1; with source "age=3" the hashed text is
     * "age=3&key=YOUR_SIGN_KEY&t=" plus t, and with an empty source it starts at "key=".
     */
    private fun signOf(source: String, request: RecordedRequest): String {
        val t = request.getHeader("t")!!
        val signed = if (source.isEmpty()) "key=YOUR_SIGN_KEY&t=$t" else "$source&key=YOUR_SIGN_KEY&t=$t"
        return EncryptUtils.sha1Encode(EncryptUtils.md5Encode(signed))
    }

    @Test
    fun requestsCarryHeadersAndSignature() = runBlocking {
        // Saves a session with token "tk", which the requests below must carry as "Bearer tk".
        UserManager.saveUserInfo(LoginResp(null, 0, "13800000000", "n", null, 1, "tk", "tk", 7, "1", null), true)
        respond("""{"code":200,"msg":"ok","data":"found"}""")
        respond("""{"code":200,"msg":"ok","data":"saved"}""")

        assertEquals("found", api().find("b c", 3).data)
        val get = server.takeRequest()
        assertEquals("android", get.getHeader("client-type"))
        // deviceId and r are checked only by their 32-character length.
        assertEquals(32, get.getHeader("deviceId")!!.length)
        assertEquals("Bearer tk", get.getHeader("Authorization"))
        assertEquals(32, get.getHeader("r")!!.length)
        // GET signs the decoded query, keys sorted
        assertEquals(signOf("age=3&name=b c", get), get.getHeader("sign"))

        // The map goes out as JSON, so the expected source below is its exact serialized text.
        assertEquals("saved", api().save(mapOf("k" to "v")).data)
        val post = server.takeRequest()
        assertEquals("Bearer tk", post.getHeader("Authorization"))
        // any other body signs its raw text
        assertEquals(signOf("""{"k":"v"}""", post), post.getHeader("sign"))
    }

    @Test
    fun baseRepoSortsResponsesByCode() = runBlocking {
        val repo = BaseRepo()
        val live = DataLiveData<String>()
        val logouts = mutableListOf<LogOutEvent>()
        LiveEventBus.get(LogOutEvent::class.java).observeForever(Observer { logouts.add(it) })
        var failed = 0

        respond("""{"code":200,"msg":"ok","data":"x"}""")
        val ok = repo.executeResp({ api().find("a", 1) }, live, failure = { failed++ })
        assertEquals(DataState.STATE_SUCCESS, ok.dataState)
        assertEquals("x", ok.data)

        respond("""{"code":9527,"msg":"expired"}""")
        // Code 9527 runs the failure callback, taking failed to 1.
        repo.executeResp({ api().find("a", 1) }, live, failure = { failed++ })
        assertEquals(1, failed)

        respond("""{"code":500,"msg":"no such user"}""")
        // A 500 runs the callback too (failed 2) and keeps the server's msg.
        val bad = repo.executeResp({ api().find("a", 1) }, live, failure = { failed++ })
        assertEquals(DataState.STATE_FAILED, bad.dataState)
        assertEquals("no such user", bad.msg)

        val thrown = repo.executeResp({ throw ConnectException() }, live, failure = { failed++ })
        assertEquals(DataState.STATE_ERROR, thrown.dataState)
        assertEquals("网络开了小差,连接失败~", thrown.msg)
        assertEquals(3, failed)
        // any other failure: the unknown-error code, with its own message
        val dropped = repo.executeResp({ throw java.io.IOException("unexpected end of stream") }, live)
        // No failure lambda is passed here, so failed stays at 3.
        assertEquals(1000, dropped.error!!.code)
        assertEquals("unexpected end of stream", dropped.msg)
        // Bus events reach the observer only once the main looper runs; across the five calls
        // exactly one LogOutEvent was posted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(1, logouts.size)
    }

    @Test
    fun userManagerKeepsSessionAcrossReads() {
        UserManager.saveUserInfo(LoginResp(null, 0, "13800000000", "n", null, 1, "abc", "abc", 9, "1", null), true)
        // Dropping the in-memory copy makes the token and uid below come from what saveUserInfo
        // stored.
        UserManager.mLoginResp = null
        assertEquals("Bearer abc", UserManager.token)
        assertEquals(9, UserManager.getCurrentUid())

        UserManager.saveUserData(com.template.lib.net.respond.UserData().apply { id = 9; nickname = "neo" })
        assertEquals("neo", UserManager.getUserData()!!.nickname)

        UserManager.mHistoryName = LinkedHashMap() // no searches of earlier tests
        UserManager.addOneHistoryName("a")
        UserManager.addOneHistoryName("b")
        // Adding "a" again moves it behind "b" instead of keeping a second entry.
        UserManager.addOneHistoryName("a")
        // Nulling the cache makes getHistoryNames reload the saved history.
        UserManager.mHistoryName = null
        assertEquals(listOf("b", "a"), UserManager.getHistoryNames()!!.keys.toList())

        UserManager.updateConversationTop(9, 1, "42", 5)
        UserManager.mConversationTop = null
        assertTrue(UserManager.containConversationTop(9, "42"))

        // After clear, no user data remains and the token falls back to a Basic credential.
        UserManager.clear()
        UserManager.mLoginResp = null
        assertNull(UserManager.getUserData())
        assertTrue(UserManager.token.startsWith("Basic "))
    }

    companion object {
        private var initialized = false
    }
}
