/*
 * Implements LibBridge so that lower layers can open the app's screens, ask for location, log out
 * and post notifications without depending on the app module. Screen requests go either to each
 * activity's own start method or to an ARouter path. Both notify methods build a style and share
 * one helper, which makes the channel and posts the notification. App creates one instance in
 * onCreate and stores it in LibSession.bridge.
 */
package com.template.app

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.template.base.module.im.IMUtils
import com.template.base.module.service.HearBeatService
import com.template.base.module.utils.BaiduLocUtils
import com.template.base.module.utils.DebugUtils
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.net.LibBridge
import com.template.lib.net.manager.UserManager
import com.template.module.chat.ui.activity.ChatMsgActivity
import com.template.module.community.ui.activity.TrendsInfoActivity
import com.template.module.main.ui.activity.MainActivity
import com.template.module.user.ui.activity.InviteActivity
import com.template.module.user.ui.activity.SearchActivity
import com.template.module.user.ui.activity.UserDetailActivity

/**
 * What the lower layers ask of the app: its screens, location, logout and message notifications.
 */
class AppBridge(private val app: App) : LibBridge {
    /**
     * Raised before each post, so the first notification has id 1 and later ones get new ids
     * instead of replacing earlier ones.
     */
    private var notificationId = 0

    override fun startUserDetailActivity(context: Context, userId: Int) = UserDetailActivity.startActivity(context, userId)

    /**
     * The chat screen takes the user id as text and needs non-null strings, so null values become
     * empty.
     */
    override fun startChatMsgActivity(context: Context, userId: Int, nickname: String?, headImgUrl: String?) =
        ChatMsgActivity.start(context, userId.toString(), nickname.orEmpty(), headImgUrl.orEmpty())

    override fun startInviteActivity(context: Context, userId: Int) = InviteActivity.startActivity(context, userId)

    override fun startTrendsDetailActivity(context: Context, id: Long, userId: Int) = TrendsInfoActivity.start(context, id, userId)

    override fun startAgentBrowserActivity(context: Context?, url: String?) {
        // The browser screen is reached only through its ARouter path, with the URL under the
        // KEY_URL extra.
        ARouter.getInstance().build("/webpage/agentbrowser").withString("KEY_URL", url).navigation(context)
    }

    override fun startSearchActivity(activity: Activity?) {
        // A null activity does nothing.
        activity?.let { SearchActivity.startActivity(it) }
    }

    override fun startMainActivity(context: Context) = MainActivity.start(context)

    /** Asks for the location permissions, then starts a location fix (LocationEvent). */
    override fun requestBaiduLocation(activity: Activity?) {
        // LivePermissions needs a FragmentActivity to observe its result on; for any other
        // activity, or null, the method returns without asking.
        if (activity !is FragmentActivity) return
        // Location starts only on a grant; a denial ends here without notice.
        LivePermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .observe(activity) { if (it is PermissionResult.Grant) BaiduLocUtils.getInstance().start(activity) }
    }

    /**
     * Ends the session (login, IM, heartbeat): a fresh main screen, its "Me" tab logged out, takes the place of
     * every screen, with the login screen over it.
     */
    override fun logout(activity: Activity) {
        // Session data is cleared first, then the IM connection and the heartbeat service are
        // ended, before any screen changes.
        UserManager.clear()
        IMUtils.getInstance().logout()
        HearBeatService.stopService(activity)
        // NEW_TASK with CLEAR_TASK removes every screen in the task and makes the new main screen
        // its root.
        activity.startActivity(Intent(activity, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // Started after the main screen so the login screen sits on top of it.
        ARouter.getInstance().build("/user/Login").navigation(activity)
    }

    override fun notifyBigTextMessage(context: Context, icon: Bitmap?, title: String?, text: String?, content: String?) =
        notify(context, icon, title, text, NotificationCompat.BigTextStyle().bigText(content))

    override fun notifyBigPicMessage(context: Context, icon: Bitmap?, title: String?, text: String?, picture: Bitmap?) =
        notify(context, icon, title, text, NotificationCompat.BigPictureStyle().bigPicture(picture))

    /** A message notification that opens the main screen. */
    private fun notify(context: Context, icon: Bitmap?, title: String?, text: String?, style: NotificationCompat.Style) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0; creating the same id again keeps a single
            // channel, so this call runs on every notification.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_HIGH))
        }
        // Request code 0 with the same intent makes all notifications share one PendingIntent;
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        val open = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        // Auto-cancel removes the notification once it is tapped.
        manager.notify(++notificationId, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat).setLargeIcon(icon)
            .setContentTitle(title).setContentText(text).setStyle(style)
            .setContentIntent(open).setAutoCancel(true).build())
    }

    /**
     * Forwards App.getEnvModel, which returns DebugUtils.RELEASE.
     */
    override fun getEnvModel2(): Int = app.getEnvModel()

    private companion object {
        // Id of the one channel that every message notification posts to.
        const val CHANNEL = "message"
    }
}
