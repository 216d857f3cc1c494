// Stand-in for the phone (a device can't be had): runs the app under Robolectric from the manifest's launcher
// activity, with the stand-in server on loopback and the app's API domain setting pointed at it, and reads typed
// commands from the terminal or from the file in -Ddevice.script (README "Start the app"). Run by ./run.sh through
// JUnitCore; its name does not end in Test, so `mvn test` leaves it out.
package com.template.device

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.AdapterView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.template.base.module.net.TYDomainProviderConfig
import com.template.lib.common.utils.AndroidSpUtils
import com.template.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [DeviceCamera::class])
class Device {
    /** An activity on the back stack, with who started it for a result. */
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var resumed = true
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()
    private val services = HashMap<String, ServiceController<out Service>>()
    private var toastsSeen = 0
    private var notificationsSeen = 0
    private var lastSms = ""
    /** The permission requests waiting for an answer: who asked, with the system's request intent. */
    private val permissionRequests = ArrayList<Pair<Activity, Intent>>()
    private lateinit var server: StubServer

    @Test
    fun run() {
        server = StubServer.start(0)
        // the app's API domain setting, which the splash screen reads
        AndroidSpUtils.put(TYDomainProviderConfig.KEY_API_DOMAIN, server.baseUrl())
        println("stand-in server: ${server.baseUrl()}")
        Gallery.install()
        val script = System.getProperty("device.script").orEmpty()
        val input = if (script.isEmpty()) System.`in`.bufferedReader() else File(script).bufferedReader()
        command("start")
        while (true) {
            if (script.isEmpty()) print("> ")
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            if (script.isNotEmpty()) println("> $line")
            if (line == "quit") break
            command(line)
        }
        server.stop()
    }

    /** Runs one command, lets the app settle, then prints the screen. */
    private fun command(line: String) {
        val cmd = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "").trim()
        try {
            when (cmd) {
                "tap" -> tap(find(arg) ?: return println("! nothing shows \"$arg\""))
                "press" -> press(find(arg) ?: return println("! nothing shows \"$arg\""))
                "swipe" -> swipe(find(arg.substringBeforeLast(' ')) ?: return println("! nothing shows \"${arg.substringBeforeLast(' ')}\""), arg.substringAfterLast(' '))
                "pick" -> pick(find(arg.substringBefore(' ')) ?: return println("! nothing shows \"${arg.substringBefore(' ')}\""), arg.substringAfter(' ', ""))
                "type" -> (find(arg.substringBefore(' '), EditText::class.java) as? EditText ?: return println("! no text field ${arg.substringBefore(' ')}"))
                    .setText(arg.substringAfter(' ', "").replace("\$sms", lastSms))
                // the keyboard's action key (search, send, done) on a text field
                "enter" -> (find(arg, EditText::class.java) as? EditText ?: return println("! no text field $arg"))
                    .let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
                // the back key, down and up, to the top window
                "back" -> windows().lastOrNull()?.let { w -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
                "start" -> when {
                    arg.isNotEmpty() -> launch(activityIntent(arg), null, -1)
                    // the launcher icon: a running app's screens come back as they are
                    stack.isEmpty() -> launch(app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return println("! no launcher activity"), null, -1)
                }
                "wait" -> repeat(((arg.toLongOrNull() ?: 1000) / 100).toInt()) { step(100) }
                "allow", "deny" -> answerPermissions(cmd == "allow")
                "shot" -> return shot(File(arg))
                "sms" -> println("sms code for $arg: ${server.smsCode(arg)?.also { lastSms = it } ?: "none sent"}")
                // other people on the app, and the server operator's acts on a user (Users)
                "user" -> arg.split(" ").let { a ->
                    println("user ${a[1]}: id ${Users.register(server, a[0], a[1], a[2].toInt(), a[3], a[4], a.getOrNull(5)?.toInt() ?: 0)}")
                }
                "operator" -> Users.operate(server, arg.substringBefore(' '), arg.substringAfter(' '))
                "screen" -> {}
                else -> return println("! commands: tap <id|text>[#n], press <id|text>[#n], swipe <id|text> up|down|left|right, " +
                    "pick <id|text> <value>, type <id> <text>, back, screen, shot <file.png>, " +
                    "enter <id>, start [activity], wait [ms], allow, deny, sms <phone>, user <phone> <nickname> <sex 1|2> <yyyy-MM-dd> <city> [career id], " +
                    "operator <phone> verify|level <n>, quit")
            }
            repeat(10) { step(20) }
        } catch (e: Throwable) {
            println("! $e")
            e.printStackTrace()
        }
        screen()
    }

    /** Runs the main looper for ms of the fake clock while background threads run, then follows the stack. */
    private fun step(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        sync()
        Thread.sleep(ms / 2)
    }

    private fun top(): Activity? = stack.lastOrNull()?.activity

    private fun activityIntent(name: String): Intent {
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
        val full = declared.firstOrNull { it.name == name || it.name.endsWith(".$name") }?.name ?: name
        return Intent().setClassName(app, full).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Opens the activity an intent names, over the current one, as the system would. */
    private fun launch(intent: Intent, caller: Activity?, requestCode: Int) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        @Suppress("UNCHECKED_CAST")
        val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() } as Class<Activity>?
            ?: return println("(outside the app) $intent")
        // One stack stands for every task here: CLEAR_TASK finishes every screen, where Android
        // clears only the task the activity goes into.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        val existing = stack.lastOrNull { it.activity.javaClass == cls && !it.activity.isFinishing }
        // Only singleTask is honoured here, and it reuses the newest live screen of that class.
        // singleTop, FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TOP open another copy here,
        // where Android would reuse an existing screen.
        if (existing != null && app.packageManager.getActivityInfo(ComponentName(app, name), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            stack.subList(stack.indexOf(existing) + 1, stack.size).forEach { it.activity.finish() }
            existing.controller.newIntent(intent)
            return
        }
        val below = stack.lastOrNull { it.resumed }
        below?.controller?.pause()
        below?.resumed = false
        stack.add(Entry(Robolectric.buildActivity(cls, intent.setComponent(ComponentName(app, name))).setup(), intent, caller, requestCode))
        below?.controller?.stop()
    }

    /** Opens what the app started and closes what it finished, handing results back. */
    private fun sync() {
        val caller = top()
        // Robolectric hands back the newest start first: opened oldest first, as the system would
        val starts = generateSequence { caller?.let { shadowOf(it).nextStartedActivityForResult } }.toList().asReversed()
        for (started in starts) {
            shadowOf(app).nextStartedActivity
            // the system's permission prompt: waits for allow or deny
            if (started.intent.action == REQUEST_PERMISSIONS) permissionRequests.add(caller!! to started.intent)
            else launch(started.intent, caller, started.requestCode)
        }
        for (e in stack.filter { it.activity.isFinishing || it.activity.isDestroyed }) {
            stack.remove(e)
            if (e.activity.isDestroyed) continue
            if (e.resumed) e.controller.pause()
            e.controller.stop().destroy()
            if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed) {
                val done = shadowOf(e.activity)
                shadowOf(e.caller).receiveResult(e.intent, done.resultCode, done.resultIntent)
            }
        }
        // services the app starts and stops (the heartbeat), run as the system would
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            if (name !in services) services[name] = Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 0)
                .also { println("-- service started: $name") }
        }
        while (true) services.remove(shadowOf(app).nextStoppedService?.component?.className ?: break)?.destroy()?.also { println("-- service stopped: ${it.get().javaClass.name}") }
        stack.lastOrNull()?.takeIf { !it.resumed }?.let {
            it.controller.restart().resume()
            it.resumed = true
        }
    }

    /** Answers every waiting permission request, as the system's prompt hands its answer back to who asked. */
    private fun answerPermissions(allow: Boolean) {
        permissionRequests.removeAll { it.first.isDestroyed }
        if (permissionRequests.isEmpty()) return println("! no permission request")
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Each waiting request gets one answer for all of its permissions, where the system prompt
        // asks about each permission group on its own.
        for ((activity, intent) in permissionRequests.toList().also { permissionRequests.clear() }) {
            val names = intent.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES).orEmpty()
            if (allow) shadowOf(app).grantPermissions(*names)
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra(REQUEST_PERMISSIONS_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        }
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The windows on screen, the topmost last: the activity's, then the dialogs' and popups' in the order they opened. */
    private fun windows(): List<View> = listOfNotNull(top()?.window?.decorView) + WindowManagerGlobal.getInstance().windowViews
        .filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }

    private fun idName(v: View): String? = if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun visible(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    /**
     * The first visible view, topmost window first, whose id name or text is [key] (else whose text holds it);
     * with `#n` at the end of the key, the n-th.
     */
    private fun find(key: String, type: Class<out View> = View::class.java): View? {
        val nth = Regex("(.+)#(\\d+)").matchEntire(key)
        val name = nth?.groupValues?.get(1) ?: key
        val at = (nth?.groupValues?.get(2)?.toInt() ?: 1) - 1
        val views = windows().reversed().flatMap { all(it) }.filter { visible(it) && type.isInstance(it) }
        return views.filter { idName(it) == name || (it as? TextView)?.text?.toString()?.trim() == name }.getOrNull(at)
            ?: views.filter { name.isNotEmpty() && (it as? TextView)?.text?.contains(name) == true }.getOrNull(at)
            // scrolled out of sight: scrolled into it, as a finger would
            ?: windows().reversed().flatMap { all(it) }.filter { it.isShown && type.isInstance(it) && idName(it) == name }.getOrNull(at)
                ?.also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) {
            val row: View = v
            // a row of a list: the list takes the tap on it
            val list = row.parent as? AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(row)
                list.performItemClick(row, position, list.getItemIdAtPosition(position))
                return
            }
            v = row.parent as? View
        }
        v?.performClick() ?: println("! not clickable: ${idName(view) ?: view}")
    }

    /** A long press: the first long-clickable view from [view] up takes it. */
    private fun press(view: View) {
        var v: View? = view
        while (v != null && !v.isLongClickable) v = v.parent as? View
        v?.performLongClick() ?: println("! not long-clickable: ${idName(view) ?: view}")
    }

    /** A finger dragged across the visible part of the view, over three fifths of it, in touch events to its window. */
    private fun swipe(view: View, direction: String) {
        val r = Rect().also { view.getGlobalVisibleRect(it) }
        val (dx, dy) = when (direction) {
            "up" -> 0f to -0.6f * r.height()
            "down" -> 0f to 0.6f * r.height()
            "left" -> -0.6f * r.width() to 0f
            "right" -> 0.6f * r.width() to 0f
            else -> return println("! swipe <id or text> up|down|left|right")
        }
        val downTime = SystemClock.uptimeMillis()
        fun touch(action: Int, f: Float) = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
            r.exactCenterX() + dx * (f - 0.5f), r.exactCenterY() + dy * (f - 0.5f), 0).let {
            it.source = InputDevice.SOURCE_TOUCHSCREEN
            view.rootView.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            touch(MotionEvent.ACTION_MOVE, i / 10f)
        }
        touch(MotionEvent.ACTION_UP, 1f)
    }

    /** Turns the wheel (NumberPicker) at or around the view to one of its values, telling its listener as a turn does. */
    private fun pick(view: View, value: String) {
        val wheel = generateSequence(view) { it.parent as? View }.firstOrNull { it is NumberPicker } as NumberPicker?
            ?: return println("! not a wheel: ${idName(view) ?: view}")
        val shown = wheel.displayedValues?.take(wheel.maxValue - wheel.minValue + 1)
        val index = (if (shown != null) shown.indexOf(value).takeIf { it >= 0 }?.plus(wheel.minValue)
            else value.toIntOrNull()?.takeIf { it in wheel.minValue..wheel.maxValue })
            ?: return println("! the wheel shows ${shown?.joinToString() ?: "${wheel.minValue}..${wheel.maxValue}"}")
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(wheel, index, true)
    }

    /**
     * Prints the activity, its visible texts with their view ids (* = tappable), the dialogs and popups over it (topmost
     * first), toasts, notifications and permission requests.
     */
    private fun screen() {
        val activity = top()
        println("== " + (activity?.javaClass?.name ?: "no activity (the app is closed)"))
        activity?.window?.decorView?.let { dump(it) }
        for (w in windows().filter { it != activity?.window?.decorView }.reversed()) {
            println("-- " + (dialogs().firstOrNull { it.window?.decorView == w }?.let { "dialog ${it.javaClass.name}" } ?: "popup"))
            dump(w)
        }
        val toasts = shadowOf(app).shownToasts
        for (t in toasts.drop(toastsSeen)) {
            val texts = t.view?.let { all(it) }?.mapNotNull { (it as? TextView)?.text }?.joinToString(" ")
            println("-- toast \"${texts ?: ShadowToast.getTextOfLatestToast()}\"")
        }
        toastsSeen = toasts.size
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        for (n in notifications.drop(notificationsSeen)) {
            println("-- notification \"${n.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${n.extras.getCharSequence(Notification.EXTRA_TEXT)}\"")
        }
        notificationsSeen = notifications.size
        for ((asker, intent) in permissionRequests.filter { !it.first.isDestroyed }) {
            val names = intent.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES).orEmpty()
            println("-- permission request from ${asker.javaClass.simpleName}: ${names.joinToString { p -> p.removePrefix("android.permission.") }} (allow | deny)")
        }
    }

    private fun dump(root: View) {
        for (v in all(root).filter { visible(it) }) {
            val id = idName(v)
            val text = (v as? TextView)?.text?.toString()?.replace('\n', ' ')?.let { if (v is CompoundButton) (if (v.isChecked) "[x] " else "[ ] ") + it else it }
            val mark = if (v.isClickable) "* " else "  "
            when {
                v is EditText -> println("$mark${id ?: "-"} [$text]" + (v.hint?.let { " hint \"$it\"" } ?: ""))
                !text.isNullOrBlank() -> println("$mark${id ?: "-"} \"$text\"")
                v.isClickable && id != null -> println("$mark$id")
            }
        }
    }

    /** A screenshot of the activity with its dialogs and popups over it, drawn with Robolectric's native graphics. */
    private fun shot(file: File) {
        val root = top()?.window?.decorView ?: return println("! nothing on screen")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        for (dv in windows().filter { it != root }) {
            val lp = dv.layoutParams as WindowManager.LayoutParams
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            // placed by its gravity and offsets, and kept on the screen unless it asks for no limits, as the window manager does
            val at = Rect()
            val screen = Rect(0, 0, root.width, root.height)
            Gravity.apply(lp.gravity, dv.width, dv.height, screen, lp.x, lp.y, at, View.LAYOUT_DIRECTION_LTR)
            if (lp.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS == 0) Gravity.applyDisplay(lp.gravity, screen, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            dv.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private companion object {
        const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val REQUEST_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    }
}
