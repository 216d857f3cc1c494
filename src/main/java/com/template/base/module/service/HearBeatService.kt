/*
 * Runs a foreground service whose background thread polls the server through GeeRepo. The first
 * round fires after about one second, and later rounds fire about every ten seconds. Each round
 * launches one coroutine that sends a heartbeat, loads block info into BlackListFilterUtil and
 * posts square-like data as a SquareLikeMsgEvent. A LogOutEvent or onDestroy stops the loop by
 * setting isInterrupt and interrupting the thread.
 */
package com.template.base.module.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.R
import com.template.base.module.event.SquareLikeMsgEvent
import com.template.base.module.gee.GeeRepo
import com.template.base.module.utils.BlackListFilterUtil
import com.template.lib.net.event.LogOutEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HearBeatService : Service() {

    companion object {
        fun startService(context: Context) {
            val intent = Intent(context, HearBeatService::class.java)
            // On O and later, startForegroundService obliges the service to call startForeground
            // soon after, which onCreate does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, HearBeatService::class.java))
        }
    }

    private var isInterrupt = false
    /**
     * Sleep length in seconds. It starts at 1 and becomes 10 after the first wait.
     */
    private var sleep = 1

    var geeRepo: GeeRepo? = null

    private val heatBeatThread = Thread {
        while (!isInterrupt) {
            if (sleep != 0) {
                try {
                    Thread.sleep((sleep * 1000).toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (sleep == 1) {
                    sleep = 10
                }
            }
            if (isInterrupt) break
            // The launch returns at once, so the next wait starts before this round's requests
            // finish.
            GlobalScope.launch {
                geeRepo?.heartbeat({
                    Log.e("heartbeat", "success:${it.msg}")
                }, {
                    Log.e("heartbeat", "failure:${it.msg}")
                })
                geeRepo?.beBlockInfo({
                    it.data?.let { BlackListFilterUtil.initOtherBlackList(it) }
                }, {

                })
                geeRepo?.squareMsgLike(0, {
                    it.data?.let { LiveEventBus.get(SquareLikeMsgEvent::class.java).post(SquareLikeMsgEvent(it)) }
                }, {

                })
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 创建通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel("leyuan", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(mChannel)
            val note = Notification.Builder(applicationContext, "leyuan").build()
            // Called only on O and later, matching the startForegroundService branch above.
            startForeground(1, note)
        }
        LiveEventBus.get(LogOutEvent::class.java).observeForever(logOutObserver)
        // Assigned before the thread starts so the first round has a repository. The ?. calls skip
        // a round if geeRepo is null.
        geeRepo = GeeRepo()
        heatBeatThread.start()
    }

    /**
     * Property initializers run at construction, so this is set before onCreate registers it.
     */
    private val logOutObserver = Observer<LogOutEvent> {
        isInterrupt = true
        heatBeatThread.interrupt()
    }

    override fun onDestroy() {
        LiveEventBus.get(LogOutEvent::class.java).removeObserver(logOutObserver)
        isInterrupt = true
        heatBeatThread.interrupt()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
