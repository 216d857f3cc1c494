/*
 * Covers the Me tab's secondary screens against the stub server, with DeviceCamera installed as a
 * shadow. It tests profile edits and their persistence, album photos, videos, moments, identity
 * verification, feedback and the level page. login() seeds a logged-in man with a saved profile
 * and returns his server record, which the tests read again after the app has saved changes. The
 * helpers build activities from an explicit intent, lay lists out at a fixed size so rows exist,
 * tap views by their text, and feed files to the picture picker through its result listener.
 */
package com.template.module.user

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.DoubleUtils
import com.template.app.AppTests
import com.template.base.module.widget.dialog.IdentifyFailedDialog
import com.template.base.module.widget.dialog.InviteDialog
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.base.module.net.TYDomainProviderConfig
import com.template.device.DeviceCamera
import com.template.lib.common.utils.AndroidSpUtils
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.module.user.UserTests.idleUntil
import com.template.module.user.UserTests.next
import com.template.module.user.UserTests.tap
import com.template.module.user.UserTests.tapInDialog
import com.template.module.user.UserTests.text
import com.template.module.user.UserTests.toast
import com.template.module.user.UserTests.type
import com.template.module.user.ui.activity.AlbumListActivity
import com.template.module.user.ui.activity.FeedbackActivity
import com.template.module.user.ui.activity.IdentifyActivity
import com.template.module.user.ui.activity.IdentifyCenterActivity
import com.template.module.user.ui.activity.InviteActivity
import com.template.module.user.ui.activity.LoveAnnounceActivity
import com.template.module.user.ui.activity.ModifyNickNameActivity
import com.template.module.user.ui.activity.MyAlbumActivity
import com.template.module.user.ui.activity.MyDetailActivity
import com.template.module.user.ui.activity.MyMomentsActivity
import com.template.module.user.ui.adapter.MyMomentsAdapter
import com.template.module.community.ui.activity.SquarePublishActivity
import com.template.module.user.ui.activity.MyLevelActivity
import com.template.module.user.ui.activity.MyVideoActivity
import com.template.module.user.ui.activity.OccupationActivity
import com.template.module.user.ui.activity.UserDetailActivity
import com.template.module.user.ui.activity.UserPersonalityActivity
import com.template.stubserver.ProfileRoutes
import com.template.stubserver.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** My profile and my content, from the "Me" tab's screens: profile edits, albums, videos, moments, verification, feedback, level. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCamera::class])
class ProfileTest {
    private val server = AppTests.connect()
    private val app = RuntimeEnvironment.getApplication()

    /** A registered man with his first profile saved, logged in. */
    private fun login(phone: String, nickname: String): User {
        AppTests.login(phone)
        // sex = 1 is the man the KDoc names; the other tests rely on profileSaved to skip the
        // first-profile screen.
        return server.state().userByMobile(phone).apply { profileSaved = true; sex = 1; this.nickname = nickname }
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    private fun grantStorageAndCamera() = shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    /** The rows a list shows once laid out. */
    private fun rows(list: ViewGroup): List<View> {
        list.measure(0, 0)
        // Without a parent window the list has no size, so it is given 1080×2000 to create its
        // child rows.
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the view showing this text, as a finger would: the nearest tappable view around it takes the tap. */
    private fun Activity.tapText(text: String) {
        // A depth-first search returns the first TextView whose whole text equals the given text
        // exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(window.decorView)!!
        // Walks up to the first clickable ancestor; if no view up to the root is clickable, the
        // climb ends in an exception.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** These files chosen in the gallery the screen opened (the picker's result handed back; the gallery stand-in holds no video). */
    private fun pick(vararg names: String) {
        // Checks that the picker's host activity was the one started, and consumes that intent.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // Each name becomes a real file in the cache dir with the name as its content, so the
        // media entry points at an existing, non-empty file.
        val media = names.map { LocalMedia.generateLocalMedia(app, File(app.cacheDir, it).apply { writeText(it) }.path) }
        // Calling the stored result listener hands the list back exactly as the picker would after
        // a choice.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(media))
    }

    /** The picker refuses taps that follow its last one within a moment of the (per test) clock. */
    private fun pickerClockReset() =
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)

    /** Taps a view that opens the picker. */
    private fun pickerTap(view: View) {
        // The reset comes first, because a tap soon after an earlier picker tap would otherwise be
        // ignored.
        pickerClockReset()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun editsOfMyProfileShowOnTheDetailPageAndAfterARestart() {
        // Another user already holds "已有昵称", so saving that name is refused.
        server.state().register("13900000900").nickname = "已有昵称"
        val me = login("13900000901", "阿明")
        // Two comma-separated hobbies, which the detail page later shows as two child views.
        me.hobby = "旅游,音乐"
        grantStorageAndCamera()
        // my page, open behind the edits: each saved edit reloads it
        val page = open(UserDetailActivity::class.java, Intent().putExtra("UserId", me.id))
        val detail = open(MyDetailActivity::class.java)
        idleUntil { detail.text(R.id.tv_nickname) == "阿明" }

        detail.tap(R.id.ll_upload_head)
        // The dialog option below opens the picker, so its click clock is reset first.
        pickerClockReset()
        tapInDialog("从相册选择")
        AppTests.pickInGallery()
        // The server record changes once the upload and the profile save are done.
        idleUntil { me.headImgUrl?.endsWith(".png") == true }

        detail.tap(R.id.ll_nick_name)
        val nick = next(ModifyNickNameActivity::class.java)
        nick.type(R.id.et_nickname, "已有昵称")
        nick.tap(R.id.tv_save)
        toast("该昵称已存在，请重新修改")
        nick.type(R.id.et_nickname, "阿强")
        nick.tap(R.id.tv_save)
        idleUntil { nick.isFinishing }

        detail.tap(R.id.ll_birthday)
        tapInDialog("确定")
        // a man's height picker starts on 180CM
        detail.tap(R.id.ll_height)
        tapInDialog("确定")
        detail.tap(R.id.ll_degree)
        // The list is laid out so its rows exist, and only then can tapText find the row by its
        // text.
        next(UserPersonalityActivity::class.java).apply { rows(findViewById(R.id.rl_list)); tapText("本科") }
        detail.tap(R.id.ll_occupation)
        next(OccupationActivity::class.java).apply {
            val sectors = findViewById<ExpandableListView>(R.id.ex_list)
            // The sectors arrive asynchronously; the first group is expanded and then laid out so
            // that its child rows can be tapped.
            idleUntil { sectors.expandableListAdapter.groupCount > 0 }
            sectors.expandGroup(0)
            rows(sectors)
            tapText("程序员")
        }
        detail.tap(R.id.ll_love)
        next(LoveAnnounceActivity::class.java).apply {
            type(R.id.et_love, "认真找一个人")
            tap(R.id.tv_love_save)
            idleUntil { isFinishing }
        }

        val shown = mapOf(R.id.tv_nickname to "阿强", R.id.tv_birthday to "2000-01-01", R.id.tv_height to "180CM",
            R.id.tv_education to "本科", R.id.tv_occ to "程序员", R.id.tv_love to "认真找一个人")
        // The expected texts come from each picker's default (for example the birthday 2000-01-01
        // and the height 180CM) and from the typed values.
        idleUntil { shown.all { (id, text) -> detail.text(id) == text } }
        idleUntil { page.text(R.id.nickname) == "阿强" }
        // 2 child views here, one for each of the two hobbies set above.
        assertEquals(2, page.findViewById<ViewGroup>(R.id.rl_hobby).childCount)
        // after a restart: the session as stored, the page as the server gives it
        UserManager.mLoginResp = null
        assertEquals("阿强", UserManager.getUserInfo()!!.nickName)
        // The stored session carries the uploaded avatar URL that the server record holds.
        assertEquals(me.headImgUrl, UserManager.getUserInfo()!!.headImg)
        val again = open(MyDetailActivity::class.java)
        idleUntil { shown.all { (id, text) -> again.text(id) == text } }
    }

    @Test
    fun photosUploadedFromTheGalleryShowWithTheirCountAndOneIsDeleted() {
        val me = login("13900000911", "小相")
        grantStorageAndCamera()
        val albums = open(AlbumListActivity::class.java, Intent().putExtra("UserId", me.id))
        // its pull-to-refresh starts the load once its animation has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { albums.text(R.id.persional_num) == "0张" }
        albums.tap(R.id.persional_pic_ll)
        val album = next(MyAlbumActivity::class.java)
        pickerTap(album.findViewById(R.id.tv_upload))
        // Two gallery picks, so both the grid and the list count below expect 2.
        AppTests.pickInGallery(2)
        val grid = album.findViewById<RecyclerView>(R.id.rl_album)
        idleUntil { grid.adapter!!.itemCount == 2 }
        // A fresh list screen shows the count the server now reports.
        val again = open(AlbumListActivity::class.java, Intent().putExtra("UserId", me.id))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { again.text(R.id.persional_num) == "2张" }

        // The title bar's right button switches the grid to selection mode, and tapping the first
        // row selects it.
        album.findViewById<WtTitleBar>(R.id.title_bar2).tvRight.performClick()
        rows(grid)[0].performClick()
        assertEquals("已选择 1 张图片", album.text(R.id.tv_num))
        album.tap(R.id.ll_delete)
        tapInDialog("确定")
        idleUntil { grid.adapter!!.itemCount == 1 }
        // Only one of this user's two media entries remains on the server.
        assertEquals(1, server.state().media.count { it.userId == me.id })
    }

    @Test
    fun aVideoIsUploadedListedPlayedAndDeleted() {
        val me = login("13900000921", "小影")
        grantStorageAndCamera()
        val videos = open(MyVideoActivity::class.java, Intent().putExtra("UserId", me.id))
        pickerTap(videos.findViewById(R.id.tv_upload))
        pick("walk.mp4")
        val grid = videos.findViewById<RecyclerView>(R.id.rl_album)
        idleUntil { grid.adapter!!.itemCount == 1 }
        // The mimetype stored by the server comes from the picked .mp4 file.
        assertEquals("video/mp4", server.state().media.single { it.userId == me.id }.mimetype)

        // Tapping a video row opens the picker's preview activity, so the click clock is reset for
        // it as well.
        pickerTap(rows(grid)[0])
        assertEquals(PictureSelectorTransparentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        videos.findViewById<WtTitleBar>(R.id.title_bar2).tvRight.performClick()
        rows(grid)[0].performClick()
        videos.tap(R.id.fl_delete)
        tapInDialog("确定")
        // The empty view shows once the last video is gone.
        idleUntil { grid.adapter!!.itemCount == 0 && videos.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }

    /** A request of my own client, with my token. */
    private fun post(token: String, path: String, body: String) = (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer $token")
        setRequestProperty("Content-Type", "application/json")
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        inputStream.use { it.readBytes() }
    }

    @Test
    fun myMomentsAreListedOneSetOnTopOneDeletedAndPublishOpensThePublishScreen() {
        val token = AppTests.login("13900000961").token!!
        server.state().userByMobile("13900000961").apply { profileSaved = true; sex = 1; nickname = "小动" }
        // The 5 ms pause gives the two posts different times, so the newest-first list reads 第二条
        // then 第一条.
        for (text in listOf("第一条", "第二条")) post(token, "ons-cms/api/user/post/publish", """{"content":"$text","mediaUrl":[]}""").also { Thread.sleep(5) }
        val moments = open(MyMomentsActivity::class.java)
        val list = moments.findViewById<RecyclerView>(R.id.rl_moments)
        val adapter = list.adapter as MyMomentsAdapter
        // the list loads on its pull-to-refresh, once its animation has run
        fun shows(vararg texts: String) = idleUntil {
            // Each check first advances the fake clock, so that the pull-to-refresh animation and
            // its load can progress between reads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            adapter.data.map { it.content } == texts.toList()
        }
        shows("第二条", "第一条")

        // Row 1 holds the older post, 第一条; pinning it moves it to the top.
        rows(list)[1].findViewById<View>(R.id.ivMore).performClick()
        tapInDialog("置顶")
        toast("动态置顶成功")
        shows("第一条", "第二条")
        assertEquals(View.VISIBLE, rows(list)[0].findViewById<View>(R.id.tv_table_top).visibility)

        // After the swap, row 1 is 第二条, so that post is the one deleted.
        rows(list)[1].findViewById<View>(R.id.ivMore).performClick()
        tapInDialog("删除")
        tapInDialog("确认")
        toast("动态删除成功")
        shows("第一条")

        moments.tap(R.id.tvPublish)
        next(SquarePublishActivity::class.java)
    }

    @Test
    fun verificationPhotoIsTakenUploadedAndPendingAndAFailedUploadShowsTheFailure() {
        val me = login("13900000931", "小证")
        val center = open(IdentifyCenterActivity::class.java)
        center.tap(R.id.tv_identify)
        tapInDialog("同意")
        // The dialog's agreement asks for permissions. The test grants whatever was requested and
        // delivers the result to the activity by hand, after which the camera screen opens.
        val request = shadowOf(center).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        center.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        val camera = next(IdentifyActivity::class.java)

        // no network: the upload fails and says so
        AndroidSpUtils.put(TYDomainProviderConfig.KEY_API_DOMAIN, "http://127.0.0.1:1/")
        // init(null) follows the domain change, so the upload goes to the unreachable port 1.
        TYDomainProviderConfig.init(null)
        camera.tap(R.id.tv_identify)
        idleUntil { ShadowDialog.getLatestDialog() is IdentifyFailedDialog }
        tapInDialog("重新拍摄")
        // Reconnecting points the app back at the stub server before the second attempt.
        AppTests.connect()

        camera.tap(R.id.tv_identify)
        toast("提交成功，请等待审核")
        assertTrue(camera.isFinishing && center.isFinishing)
        // 0 is the status of a photo submitted and waiting for review.
        assertEquals(0, me.reviewPhotoStatus)
        // The stored URL's path after "/files/" names the uploaded file on the stub server, and
        // that file must hold bytes.
        assertTrue(server.state().file(me.reviewPhotoUrl.substringAfter("/files/"))!!.bytes.isNotEmpty())
    }

    @Test
    fun feedbackNeedsATypeAndTextOrMediaAndIsSentWithAndWithoutMedia() {
        val me = login("13900000941", "小馈")
        grantStorageAndCamera()
        val feedback = open(FeedbackActivity::class.java, Intent().putExtra("UserId", me.id))
        // the submit button takes one tap in half a second
        fun submit() = Thread.sleep(600).also { feedback.tap(R.id.tv_save) }
        submit()
        toast("请选择问题类型")
        feedback.tap(R.id.ll_question)
        tapInDialog("确定")
        assertEquals("账号问题", feedback.text(R.id.tv_question))
        submit()
        toast("请填写问题描述或者上传图片/视频后再提交,谢谢您啦~")
        pickerTap(feedback.findViewById(R.id.ll_upload))
        // One picture and one video: the feedback row then holds 1 image and a video URL ending in
        // .mp4.
        pick("screen.png", "screen.mp4")
        submit()
        idleUntil { feedback.isFinishing }
        // rows is the server's feedback list itself; it is read again after the second submission.
        val rows = server.state().area(ProfileRoutes.Profile::class.java).feedback
        assertEquals(1, rows.last().getAsJsonArray("images").size())
        assertTrue(rows.last().get("videos").asString.endsWith(".mp4"))

        val plain = open(FeedbackActivity::class.java, Intent().putExtra("UserId", me.id))
        plain.tap(R.id.ll_question)
        tapInDialog("确定")
        plain.type(R.id.et_feedback, "聊天时卡顿")
        // The same 600 ms wait as submit() keeps the tap outside the half-second window.
        Thread.sleep(600)
        plain.tap(R.id.tv_save)
        idleUntil { plain.isFinishing }
        assertEquals("聊天时卡顿", rows.last().get("content").asString)
    }

    @Test
    fun myLevelShowsTheCardProgressAndPrivilegesAndTheInviteDialogCopiesLinkAndCode() {
        val me = login("13900000951", "小级")
        // 40 points: the page shows LV1, 100 − 40 = 60 points still needed for LV2, and a bar with
        // max 100 and progress 40.
        me.experiencePoints = 40
        val level = open(MyLevelActivity::class.java, Intent().putExtra("UserId", me.id))
        idleUntil { level.text(R.id.tv_remain_ex) == "还需 60 点经验值升级" }
        assertEquals("LV1", level.text(R.id.tv_level))
        assertEquals("LV2", level.text(R.id.tv_next_level))
        val bar = level.findViewById<FrameLayout>(R.id.pb_container).getChildAt(0) as ProgressBar
        assertEquals(100 to 40, bar.max to bar.progress)
        // the header, then the eight levels
        idleUntil { level.findViewById<RecyclerView>(R.id.rl_content).adapter!!.itemCount == 9 }

        level.tap(R.id.tv_invite)
        idleUntil { ShadowDialog.getLatestDialog() is InviteDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The invite dialog shows the server's base URL as the site and the user id as the code.
        assertEquals(server.baseUrl(), dialog.findViewById<TextView>(R.id.tv_site).text.toString())
        assertEquals("${me.id}", dialog.findViewById<TextView>(R.id.tv_code).text.toString())
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Each copy button replaces the clipboard's primary clip, so each value is checked right
        // after its own click.
        dialog.findViewById<View>(R.id.btn_code).performClick()
        assertEquals("${me.id}", clipboard.primaryClip!!.getItemAt(0).text.toString())
        dialog.findViewById<View>(R.id.btn_site).performClick()
        assertEquals(server.baseUrl(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        // the invite screen, as the other modules open it
        LibSession.bridge.startInviteActivity(level, me.id)
        val invite = next(InviteActivity::class.java)
        idleUntil { invite.findViewById<RecyclerView>(R.id.rl_content).adapter!!.itemCount == 9 }
    }
}
