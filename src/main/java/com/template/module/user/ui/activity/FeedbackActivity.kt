/*
 * Collects a feedback report made of a question type, free text and picked pictures or videos, and
 * submits it through LoginViewModel. initView sets up a five-column media grid whose list normally
 * ends with an empty LocalMedia placeholder, and both gallery callbacks rebuild that list around
 * the placeholder. initListener wires the save button, text watcher, question picker and first
 * upload button, all of which share the feedback, questionIndex and adapter state. On save, media
 * are uploaded first and the returned picture and video lists go into a FeedbackReq; observeEvents
 * receives the outcome from feedBackLiveData. mViewModel is lateinit, so initVM must have run
 * before any listener or observer uses it.
 */
package com.template.module.user.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding4.view.clicks
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.template.base.module.model.entity.FeedbackReq
import com.template.base.module.widget.SpacesItemDecoration
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.imageloader.GlideEngine
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.CommentsAdapter
import com.template.module.user.vm.LoginViewModel
import com.nortanor.DataPicker

import io.rong.imkit.picture.config.PictureMimeType

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Screen opened through the companion startActivity, which passes the user id as the UserId extra.
 */
class FeedbackActivity: BaseMvvmActivity() {

    /**
     * Mirror of the feedback EditText, updated on every text change; the save handler reads this
     * field rather than the view.
     */
    var feedback = ""
    lateinit var mViewModel: LoginViewModel
    /**
     * Question type sent as FeedbackReq.type; -1 means nothing has been picked and blocks saving,
     * otherwise it is the picker index plus one.
     */
    var questionIndex: Int = -1
    /**
     * Grid adapter for picked media; the code treats an item whose realPath is empty as the
     * trailing add placeholder.
     */
    lateinit var adapter: CommentsAdapter
    /**
     * Read from the intent on each access, so it is -1 when the activity was started without the
     * UserId extra.
     */
    val user_Id: Int
        get() = intent.getIntExtra("UserId", -1)


    override fun initParam() {
    }

    override fun layoutId(): Int {
        return R.layout.user_feedback
    }

    override fun initVM() {
        // Assigns the lateinit view model; touching mViewModel before this runs throws
        // UninitializedPropertyAccessException.
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)

    }

    override fun initView(savedInstanceState: Bundle?) {
       adapter = CommentsAdapter()
       adapter.setOnActionChangeListener(object : CommentsAdapter.OnActionChangeListener{

           // Runs after the adapter has removed an item. An empty list swaps back to the large
           // upload button. With eight items left and a real item at the end, the grid was full at
           // nine with no placeholder, so one is appended to allow adding again.
           override fun onDelete(index: Int, media:   LocalMedia) {
               if (adapter.data.size == 0) {
                   findViewById<LinearLayout>(R.id.ll_upload).visibility = View.VISIBLE
                   findViewById<RecyclerView>(R.id.rl_upload).visibility = View.GONE
                   return
               }
               if (adapter.data.size == 8) {
                   if (adapter.data.last().realPath != null) {
                       adapter.addData(LocalMedia())
                   }
               }


           }

           override fun onPick() {
               // The placeholder is left out of the count: three media plus the placeholder (size
               // 4) lets the picker allow 9 - 3 = 6 more.
               var maxSelectNum = 9 - (adapter.data.size-1)
               // 进入相册
               PictureSelector.create(this@FeedbackActivity)
                   .openGallery(PictureMimeType.ofAll()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                   .setImageEngine(GlideEngine.createGlideEngine())
                   .setMaxSelectNum(maxSelectNum) // 最大图片选择数量
                   .setMinSelectNum(0) // 最小图片选择数量
                   .setMaxVideoSelectNum(maxSelectNum)
                   .setMinVideoSelectNum(0)
                   .setImageSpanCount(3) // 每行显示个数
                   .setSelectMaxFileSize(500*1024*1024L)
                   .isWithSelectVideoImage(true)
                   .forResult(object : OnResultCallbackListener<LocalMedia> {

                       /// 结果回调
                       override fun onResult(result: ArrayList<LocalMedia>) {
                           for (i in result.indices) {
                               val media = result[i]
                               Log.e("相册返回：", "$i  ${media.path}  ${media.realPath}  ${media.mimeType}  ${media.size}")
                           }
                           // More than 4 picks wrap past one row of the 5-column grid, so the
                           // background grows from 104dp to 164dp. This counts the items already
                           // in the grid plus the newest batch.
                           if (adapter.data.size - 1 + result.size > 4) {
                               val param = findViewById<FrameLayout>(R.id.pic_background).layoutParams
                               param.height = dp2px(164f).toInt()
                               findViewById<FrameLayout>(R.id.pic_background).layoutParams = param
                           } else {
                               val param = findViewById<FrameLayout>(R.id.pic_background).layoutParams
                               param.height = dp2px(104f).toInt()
                               findViewById<FrameLayout>(R.id.pic_background).layoutParams = param
                           }


                           // 去掉末尾的添加占位项，追加新选择的，未满 9 个时再补上占位项
                           var list = ArrayList<LocalMedia>()
                           list.addAll(adapter.data)
                           list.removeLast()
                           list.addAll(result)
                           // Example: six media plus three new picks gives 6 + 3 = 9, so no
                           // placeholder is re-added and the grid is full.
                           if (list.size < 9) {
                               list.add(LocalMedia())
                           }
                           // setNewInstance makes this rebuilt list the adapter's data.
                           adapter.setNewInstance(list)

                       }

                       override fun onCancel() {}
                   })
           }
       })
        // Five columns match the height rule in the picker callbacks: up to four media plus the
        // placeholder fill one row, and a fifth medium starts a second row.
        findViewById<RecyclerView>(R.id.rl_upload).layoutManager = GridLayoutManager(this@FeedbackActivity, 5)
        findViewById<RecyclerView>(R.id.rl_upload).addItemDecoration(SpacesItemDecoration(DisplayUtil.dp2px(4f)))
        findViewById<RecyclerView>(R.id.rl_upload).setPadding(DisplayUtil.dp2px(4f),0,0,0)
        findViewById<RecyclerView>(R.id.rl_upload).adapter = adapter
    }

    /**
     * Sets up the save, text, question and upload handlers; all of them read or write the
     * activity's shared fields.
     */
    override fun initListener() {
        //保存
        findViewById<TextView>(R.id.tv_save).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (questionIndex == -1) {
                    ToastUtils.showToast("请选择问题类型")
                    return@subscribe
                }
                // Text may be left empty only when at least one real medium is present; a list
                // holding just the placeholder counts as empty.
                if (TextUtils.isEmpty(feedback)) {
                    if (adapter.data.isNullOrEmpty()) {
                        ToastUtils.showToast("请填写问题描述或者上传图片/视频后再提交,谢谢您啦~")
                        return@subscribe
                    }
                    if (adapter.data.size == 1) {
                        if (TextUtils.isEmpty(adapter.data.last().realPath)) {
                            ToastUtils.showToast("请填写问题描述或者上传图片/视频后再提交,谢谢您啦~")
                            return@subscribe
                        }
                    }
                }

                var list = ArrayList<LocalMedia>()
                list.addAll(adapter.data)
                // Strips the placeholder so only real media are uploaded; when the grid is full at
                // nine items the last item is real and nothing is removed.
                if (!list.isNullOrEmpty()) {
                    if (TextUtils.isEmpty(list.last().realPath)) {
                        list.removeLast()
                    }
                }

                // The loading dialog stays up until feedBackLiveData emits and observeEvents
                // dismisses it.
                showDialogLoading()
                if (!list.isNullOrEmpty()) {
                    // Upload runs first; the request is only built and sent inside the callback,
                    // once the picture and video results are returned.
                    mViewModel.uploadMutipleFiles(list) { picList, videoList ->
                        var params = FeedbackReq()
                        params.type = questionIndex
                        params.uid = user_Id
                        params.content = feedback
                        params.images = picList
                        var videoStr = ""
                        if (!videoList.isNullOrEmpty()) {
                            videoList.forEach {
                                videoStr += "$it,"
                            }
                            // Drops the trailing comma, so videos a and b become "a,b"; with no
                            // videos the string stays empty.
                            videoStr = videoStr.substring(0, videoStr.length - 1)
                        }
                        params.videos = videoStr
                        mViewModel.feedback(params)
                    }

                } else {
                    // Text-only path: images and videos are not set on the request.
                    var params = FeedbackReq()
                    params.type = questionIndex
                    params.uid = user_Id
                    params.content = feedback
                    mViewModel.feedback(params)
                }


            }
        findViewById<EditText>(R.id.et_feedback).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                feedback = s.toString()
                // Shows the current length against 200; this handler only counts and does not cut
                // the text.
                findViewById<TextView>(R.id.tv_feedback_limit).text = " ${feedback.length}/200"

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Opens a picker with the fixed list of question types and stores the choice.
        findViewById<LinearLayout>(R.id.ll_question).setOnClickListener {

            val questionData = arrayListOf(
                "账号问题",
                "聊天问题",
                "动态问题",
                "优化建议",
                "app卡顿",
                "其他"
            )
            DataPicker.pickData(this@FeedbackActivity, "", questionData, mViewModel.getPickDefaultOptionBuilder(this).setMiddleTitleText("选择问题").build()) { index, name, _ ->
                questionIndex = index + 1
                findViewById<TextView>(R.id.tv_question).text = name
            }

        }

        findViewById<LinearLayout>(R.id.ll_upload).setOnClickListener {
            // Storage permissions must be granted before the gallery opens; the outcome arrives as
            // LiveData observed for this activity's lifecycle.
            LivePermissions(this@FeedbackActivity).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).observe(this@FeedbackActivity, {
                when (it) {
                    is PermissionResult.Grant -> {
                        // 存储权限申请成功
                        //进入相册
                        PictureSelector.create(this@FeedbackActivity)
                            .openGallery(PictureMimeType.ofAll()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(9) // 最大图片选择数量
                            .setMinSelectNum(0) // 最小图片选择数量
                            .setImageSpanCount(3) // 每行显示个数
                            .setMaxVideoSelectNum(9)
                            .setMinVideoSelectNum(0)
                            .setSelectMaxFileSize(500*1024*1024L)
                            .isWithSelectVideoImage(true)
                            .setSelectionMode(SelectModeConfig.MULTIPLE) // 单选or多选
                            .forResult(object : OnResultCallbackListener<LocalMedia> {

                                /// 结果回调
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    for (i in result.indices) {
                                        val media = result[i]
                                        Log.e("相册返回：", "$i  ${media.path}  ${media.realPath}  ${media.mimeType}  ${media.size}")
                                    }

                                    // Here the grid is filled from scratch, so only the new batch
                                    // counts: five picks need a second row and the 164dp
                                    // background.
                                    if (result.size > 4) {
                                        val param = findViewById<FrameLayout>(R.id.pic_background).layoutParams
                                        param.height = dp2px(164f).toInt()
                                        findViewById<FrameLayout>(R.id.pic_background).layoutParams = param
                                    } else {
                                        val param = findViewById<FrameLayout>(R.id.pic_background).layoutParams
                                        param.height = dp2px(104f).toInt()
                                        findViewById<FrameLayout>(R.id.pic_background).layoutParams = param
                                    }


                                    // The large upload button is swapped for the grid, which from
                                    // then on adds media through its placeholder.
                                    findViewById<LinearLayout>(R.id.ll_upload).visibility = View.GONE
                                    findViewById<RecyclerView>(R.id.rl_upload).visibility = View.VISIBLE
                                    // Replaces any earlier list with the picks plus one trailing
                                    // placeholder.
                                    var list = ArrayList<LocalMedia>()
                                    list.addAll(result)
                                    list.add(LocalMedia())
                                    adapter.setList(list)
                                }

                                override fun onCancel() {}
                            })
                    }

                    is PermissionResult.Rationale -> {
                        // 用户拒绝了权限申请
                        for (permission in it.permissions) {
                            // A refusal only logs the permission names; the gallery is not opened
                            // and no message is shown.
                            println("Rationale:" + permission)
                        }
                    }

                    is PermissionResult.Deny -> {
                        // 用户拒绝了权限申请，并勾选了"不再提示"
                        for (permission in it.permissions) {
                            println("deny:" + permission)
                        }
                    }
                }
            })

        }

    }

    override fun initImmersionBar() {
        // Sets a white status bar, the base navigation bar colour and system-window fitting for
        // this screen.
        ImmersionBar.with(this@FeedbackActivity)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()
        // Every emission first dismisses the loading dialog shown by the save handler.
        mViewModel.feedBackLiveData.observe(this, Observer {

            dismissDialogLoading()
            // Success shows the server message when there is one and closes the screen.
            if (it.isSuccess) {
                it.msg?.let { it1 -> showToast(it1) }
                finish()
                return@Observer
            }

            // Only failed and error states show a toast and keep the screen open; other states
            // change nothing beyond dismissing the dialog.
            when (it.dataState) {
                DataState.STATE_FAILED -> {
                    showToast("" + it.msg)
                    return@Observer
                }
                DataState.STATE_ERROR -> {
                    showToast("" + it.msg)
                    return@Observer
                }
            }
        })
    }


    override fun initData() {

    }

    /**
     * Converts dp to pixels with the system display metrics; at density 3, 104dp gives 312px.
     */
    fun dp2px(dpValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics)
    }

    companion object {
        /**
         * Entry point for other screens; userId becomes the UserId extra that user_Id reads.
         */
        fun startActivity(context: Context, userId: Int) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).apply {
                putExtra("UserId", userId)
            })
        }
    }
}
