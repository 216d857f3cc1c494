/*
 * Calls three kinds of GeeRepo request against the server: a GET with a query (user detail), POST
 * bodies (add a block, then check it), and a multipart upload whose returned target_url is fetched
 * back. The fields are set up per test instance. Each test therefore gets a fresh server, a
 * logged-in user, and a second registered user whose nickname is set on the server's state.
 */
package com.template.base.module.gee

import com.template.app.App
import org.robolectric.RuntimeEnvironment
import com.template.base.module.login
import com.template.base.module.model.bean.UserBlock
import com.template.base.module.startServer
import com.template.base.module.stopServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** GeeRepo through BaseRepo against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GeeRepoTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val server = startServer(app)
    private val me = login(server, "13800000001")
    private val other = server.state().register("13800000002").apply { nickname = "Ann" }
    private val repo = GeeRepo()

    @Test
    fun getWithQueryPostBodyAndUpload() = runBlocking {
        var nickname: String? = null
        // The assert right after this call relies on the callback having run by the time the
        // suspend call returns.
        repo.getUserDetailInfoByUserId("${other.id}", { nickname = it.data?.nickname })
        assertEquals(other.nickname, nickname)

        var blocked: Boolean? = null
        repo.addBlockInfo(UserBlock().apply { blockId = other.id })
        // The check runs after the add, so it reads the stored block and must report true.
        repo.checkBlockInfoIfExist("${other.id}", "${me.id}", { blocked = it.data })
        assertEquals(true, blocked)

        val bytes = "picture bytes".toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("fileType", "1")
            .addFormDataPart("fileName", "a.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        val url = repo.uploadSingleFile(body).data!!.target_url
        // A plain OkHttpClient, apart from the app's client, fetches the url. This shows that the
        // server returns the uploaded bytes unchanged.
        val served = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().body!!.bytes()
        assertArrayEquals(bytes, served)
    }

    @After
    fun tearDown() = stopServer(server)
}
