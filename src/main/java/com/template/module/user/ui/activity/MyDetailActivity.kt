/*
 * Shows the user's profile details and lets each field be edited in place, sending every change to
 * LoginViewModel as a UserDetailInfoUpdateReq that carries only the one changed field. Click
 * handlers in initListener do one of two things. Some open a picker (date, list, city or image)
 * and write the chosen value into its TextView before the request returns. Others start a separate
 * editing screen with the text currently shown. observeEvents closes the loop: a successful update
 * posts UpdateUserInfoEvent, the observer registered in initData refetches the details, and the
 * userDetailInfoLiveData observer rewrites the views and the shared gender field. An avatar takes
 * one extra step: it is uploaded first, then sent as an update with the returned URL.
 */
package com.template.module.user.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.base.module.utils.TimeUtil
import com.template.base.module.widget.dialog.PickPicDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.imageloader.GlideEngine
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.UploadFileResp
import com.template.lib.net.respond.UserDetailInfoBean
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel
import com.nortanor.DataPicker

import io.rong.imkit.picture.config.PictureMimeType

import kotlinx.android.synthetic.main.user_modify_detail.*

import java.io.File
import java.util.Date

class MyDetailActivity : BaseMvvmActivity() {

    /**
     * Built and configured in initView, so the city row only works after initView has run; the one
     * configured picker is kept for the whole activity and shown again on every city click.
     */
    private lateinit var mPicker: CityPickerView
    /**
     * Holds the sex value from the last detail response and starts at 0 until one arrives; 1
     * selects the 180CM and 70KG defaults and the type keys ending in _male, and any other value
     * selects the other defaults and the _female keys.
     */
    private var gender: Int = 0
    /**
     * Must be assigned by initVM before any listener, initData or observeEvents touches it,
     * otherwise reading this lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: LoginViewModel
    private val TAG = "ModifyDetailActivity"

    override fun layoutId(): Int = R.layout.user_modify_detail

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initParam() {
    }


    override fun initView(savedInstanceState: Bundle?) {
        mPicker = CityPickerView()
        mPicker.init(this, false)
        // PRO_CITY limits the wheels to province and city, and the builder preselects a fixed
        // province.
        val cityConfig = CityConfig.Builder().setCityWheelType(CityConfig.WheelType.PRO_CITY)
            .province("北京").build()
        mPicker.setConfig(cityConfig)
    }

    override fun initListener() {
        iv_tips_close.setOnClickListener {
            ll_tips.visibility = View.GONE
        }

        ll_upload_head.setOnClickListener {
            // A new LivePermissions is created on every tap and its result is observed with this
            // activity as lifecycle owner; only a Grant opens the source dialog, while Rationale
            // and Deny just print each permission name with println.
            val livePermissions = LivePermissions(this)
            //申请读写权限
            livePermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .observe(this,
                    Observer {
                        when (it) {
                            is PermissionResult.Grant -> {
                                // Only the photo and camera choices lead anywhere; onPickVedio has
                                // an empty body.
                                val pickPicDialog =
                                    PickPicDialog(this,
                                    false,
                                    object : PickPicDialog.OnHeadSelectedListener {
                                        override fun onPickPhoto() {

                                            // Gallery mode is limited to exactly one image
                                            // (minimum and maximum 1, single selection), so
                                            // result[0] in onResult is the chosen picture.
                                            PictureSelector.create(this@MyDetailActivity)
                                                .openGallery(PictureMimeType.ofImage())
                                                .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1)
                                                .setMinSelectNum(1)
                                                .setImageSpanCount(3)// 每行显示个数
                                                .setSelectionMode(SelectModeConfig.SINGLE)//单选
                                                .forResult(object : OnResultCallbackListener<LocalMedia> {

                                                    // Every returned item is logged, but only result[0]
                                                    // is shown and uploaded. The avatar is drawn from
                                                    // the local file right away, center-cropped with 6dp
                                                    // rounded corners converted to pixels by dip2px,
                                                    // before the upload finishes; the loading dialog
                                                    // opened here is closed by the uploadFileLiveData
                                                    // observer.
                                                    override fun onResult(result: ArrayList<LocalMedia>) {
                                                        for (i in result.indices) {
                                                            val localMedia = result[i]
                                                            Log.e("相册返回：", "$i  ${localMedia.path}  ${localMedia.realPath}")
                                                        }
                                                        val requestOptions = RequestOptions().placeholder(R.drawable.ic_user_default)
                                                            .error(R.drawable.ic_user_default)
                                                            .transforms(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(6F)))
                                                        Glide.with(this@MyDetailActivity).load(File(result[0].realPath))
                                                            .apply(requestOptions).into(iv_head)
                                                        showDialogLoading()
                                                        mViewModel.uploadSingleFileV2(result[0], 1)
                                                    }

                                                    override fun onCancel() {

                                                    }
                                                })
                                        }

                                        override fun onPickCamera() {

                                            // The captured photo goes through the same steps as in
                                            // the gallery branch: local preview, loading dialog,
                                            // then upload of result[0].
                                            PictureSelector.create(this@MyDetailActivity)
                                                .openCamera(PictureMimeType.ofImage())
                                                .forResult(object : OnResultCallbackListener<LocalMedia> {

                                                    override fun onResult(result: ArrayList<LocalMedia>) {
                                                        for (i in result.indices) {
                                                            val localMedia = result[i]
                                                            Log.e("相机返回：", " $i  ${localMedia.path}  ${localMedia.realPath}")
                                                        }
                                                        val requestOptions = RequestOptions().placeholder(R.drawable.ic_user_default)
                                                            .error(R.drawable.ic_user_default)
                                                            .transform(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(6F)))

                                                        Glide.with(this@MyDetailActivity).load(File(result[0].realPath))
                                                            .apply(requestOptions).into(iv_head)
                                                        showDialogLoading()
                                                        mViewModel.uploadSingleFileV2(result[0], 1)
                                                    }

                                                    override fun onCancel() {

                                                    }
                                                })

                                        }

                                        override fun onPickVedio() {

                                        }
                                    })
                                pickPicDialog.show()
                            }
                            is PermissionResult.Rationale -> {
                                it.permissions.forEach { println("Rationale:$it") }
                            }
                            is PermissionResult.Deny -> {
                                it.permissions.forEach { println("deny:$it") }
                            }
                        }
                    })

        }

        ll_nick_name.setOnClickListener {
            // Passes the nickname text currently shown so the next screen starts from it.
            ModifyNickNameActivity.startActivity(this@MyDetailActivity, tv_nickname.text.toString())
        }

        ll_birthday.setOnClickListener {
            // The picker opens on 2000-01-01 each time rather than on the stored birthday.
            val pickOption =
                mViewModel.getPickDefaultOptionBuilder(this@MyDetailActivity).setMiddleTitleText("选择出生日期").build()
            val defaultDate = TimeUtil.getStringToDate("2000-01-01", "yyyy-MM-dd")

            DataPicker.pickDate(
                this@MyDetailActivity,
                Date(defaultDate),
                1,
                pickOption
            ) { date ->
                val s = TimeUtil.formatDate(date.time, "yyyy-MM-dd")
                // The chosen date is formatted as yyyy-MM-dd, so 3 July 1995 becomes 1995-07-03,
                // which is shown at once and sent as the only field of the request.
                tv_birthday.text = s
                val updateReq = UserDetailInfoUpdateReq()
                updateReq.birthday = s
                mViewModel.updateUserDetailInfo(updateReq)

            }
        }

        ll_height.setOnClickListener {
            //显示身高
            val height = arrayListOf<String>()
            // The preselected entry has to match one of the generated labels exactly, which is why
            // it carries the same CM suffix.
            var defaultSelectTitle = ""
            if (gender == 1) {
                defaultSelectTitle = "180CM"
            } else {
                defaultSelectTitle = "165CM"
            }

            //150 - 300
            for (i in 150..300) {
                // The range includes both ends, giving 151 labels from 150CM to 300CM.
                height.add("" + i + "CM")

            }

            val pickOption =
                mViewModel.getPickDefaultOptionBuilder(this@MyDetailActivity).setMiddleTitleText("选择身高").build()
            DataPicker.pickData(
                this@MyDetailActivity,
                defaultSelectTitle,
                height,
                pickOption
            ) { index, title, extra ->
                tv_height.text = title
                // The selected label, such as 175CM, is sent as height with its suffix unchanged.
                val updateReq = UserDetailInfoUpdateReq()
                updateReq.height = title
                mViewModel.updateUserDetailInfo(updateReq)
            }

        }

        ll_weight.setOnClickListener {
            //显示体重
            val weightList = arrayListOf<String>()
            var defaultSelectTitle = ""
            if (gender == 1) {
                defaultSelectTitle = "70KG"
            } else {
                defaultSelectTitle = "50KG"
            }

            //50 - 150
            for (i in 50..150) {
                // The range includes both ends, giving 101 labels from 50KG to 150KG, and both
                // defaults are among them.
                weightList.add("" + i + "KG")
            }

            val pickOption =
                mViewModel.getPickDefaultOptionBuilder(this@MyDetailActivity).setMiddleTitleText("选择体重").build()
            DataPicker.pickData(
                this@MyDetailActivity,
                defaultSelectTitle,
                weightList,
                pickOption
            ) { index, result, extra ->
                tv_weight.text = result
                // As with height, the label with its KG suffix, for example 62KG, is the weight
                // value sent.
                val updateReq = UserDetailInfoUpdateReq()
                updateReq.weight = result
                mViewModel.updateUserDetailInfo(updateReq)
            }

        }

        ll_occupation.setOnClickListener {
            OccupationActivity.startActivity(this@MyDetailActivity, "职业", tv_occ.text.toString())
        }
        ll_degree.setOnClickListener {
            // The same UserPersonalityActivity serves the education, emotional state and
            // relationship rows; the third argument is a key string that differs per row, and the
            // current text is passed along.
            UserPersonalityActivity.startActivity(
                this@MyDetailActivity,
                "学历",
                "user_modify_education",
                tv_education.text.toString()
            )
        }
        ll_emotion.setOnClickListener {
            UserPersonalityActivity.startActivity(
                this@MyDetailActivity,
                "感情状态",
                "user_modify_emotion_state",
                tv_emotion.text.toString()
            )
        }
        ll_seek.setOnClickListener {
            UserPersonalityActivity.startActivity(
                this@MyDetailActivity,
                "寻求关系",
                "user_modify_seek_relationship",
                tv_seek.text.toString()
            )
        }
        ll_figure.setOnClickListener {
            // The figure, appearance and hobby keys depend on gender, so these rows pick a
            // different key once a detail response with sex 1 has arrived.
            var type = ""
            if (gender == 1) {
                type = "user_modify_sfigure_male"
            } else {
                type = "user_modify_sfigure_female"
            }
            UserPersonalityActivity.startActivity(this@MyDetailActivity, "身材", type, tv_figure.text.toString())
        }
        ll_appearance.setOnClickListener {
            var type = ""
            if (gender == 1) {
                type = "user_modify_appearance_male"
            } else {
                type = "user_modify_appearance_female"
            }
            UserPersonalityActivity.startActivity(
                this@MyDetailActivity,
                "相貌",
                type,
                tv_appearance.text.toString()
            )
        }
        ll_hobby.setOnClickListener {
            var type = ""
            if (gender == 1) {
                type = "user_modify_hobby_male"
            } else {
                type = "user_modify_hobby_female"
            }
            UserPersonalityActivity.startActivity(this@MyDetailActivity, "兴趣爱好", type, tv_hobby.text.toString())
        }

        ll_love.setOnClickListener {
            LoveAnnounceActivity.startActivity(this@MyDetailActivity, tv_love.text.toString())
        }

        ll_city.setOnClickListener {
            mPicker.showCityPicker()

            // The listener is set anew on each click after the picker is shown, and only a
            // non-null city leads to an update.
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(
                    province: ProvinceBean?,
                    city: CityBean?,
                    district: DistrictBean?
                ) {

                    if (city != null) {
                        // Drops the last character of the city name, so a three-character name
                        // keeps its first two, and this trimmed text is what is sent as area.
                        tv_city.text = city.name.substring(0, city.name.length - 1)
                        val updateReq = UserDetailInfoUpdateReq()
                        updateReq.area = tv_city.text.toString()
                        mViewModel.updateUserDetailInfo(updateReq)
                    }

                }
            })
        }
    }

    override fun initData() {
        // This is the first fetch; the views keep their layout defaults until
        // userDetailInfoLiveData delivers a result.
        mViewModel.getUserDetailInfo()
        // The observer is tied to this activity's lifecycle, and the detail info is fetched
        // again on every UpdateUserInfoEvent. That includes the events this screen posts itself
        // after each successful update.
        LiveEventBus.get(UpdateUserInfoEvent::class.java)
            .observe(this, Observer { mViewModel.getUserDetailInfo() })
    }

    override fun initImmersionBar() {
        // Sets a white status bar, uses fitsSystemWindows so content is laid out clear of the
        // system bars, and lets the library switch the bar icons to dark against the light colors.
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar).fitsSystemWindows(true).autoDarkModeEnable(true).init()
    }

    override fun observeEvents() {
        super.observeEvents()
        //上传单个文件
        mViewModel.uploadFileLiveData.observe(this@MyDetailActivity, Observer { res ->
            dismissDialogLoading()
            if (res.isSuccess) {
                //头像修改成功之后，需要调用修改接口同步一下
                res.data?.takeIf { res.data is UploadFileResp }?.apply {
                    val data = res.data
                    data?.let {
                        if (it.target_url != null) {
                            val updateReq = UserDetailInfoUpdateReq()
                            updateReq.headImgUrl = it.target_url
                            //更新全局的用户信息里面的头像
                            UserManager.getUserInfo()?.let {
                                it.headImg = data.target_url

                            }

                            UserManager.saveUserInfo(UserManager.getUserInfo(), true)
                            mViewModel.updateUserDetailInfo(updateReq)
                        }

                    }
                }

            } else {
                // Only the FAILED and ERROR states show a toast with the message; any other
                // non-success state is ignored, and the two observers below handle failures the
                // same way.
                when (res.dataState) {
                    DataState.STATE_FAILED -> {

                        showToast("${res.msg}")
                    }
                    DataState.STATE_ERROR -> {
                        showToast("${res.msg}")
                    }
                }
            }
        })

        //修改用户信息
        mViewModel.updateUserDetailInfo.observe(this@MyDetailActivity, Observer { res ->
            if (res.isSuccess) {
                // The server message is toasted only when present. The event posted next reaches
                // the observer from initData, which refetches the details and refreshes these
                // views.
                res.msg?.let { showToast(it) }

                //通知我的界面请求信息
                LiveEventBus.get(UpdateUserInfoEvent::class.java).post(UpdateUserInfoEvent())
            } else {
                when (res.dataState) {
                    DataState.STATE_FAILED -> {

                        showToast("${res.msg}")
                    }
                    DataState.STATE_ERROR -> {

                        showToast("${res.msg}")
                    }
                }
            }
        })

        //获取用户资料的结果
        mViewModel.userDetailInfoLiveData.observe(this@MyDetailActivity, Observer { res ->
            if (res.isSuccess) {
                // Because apply runs on the takeIf result even when it is null, the inner let is
                // what skips the body when data is null.
                res.data?.takeIf { res.data is UserDetailInfoBean }.apply {
                    res.data?.let {

                        val data = res.data as UserDetailInfoBean

                        //头像
                        Glide.with(this@MyDetailActivity).load(data.headImgUrl ?: "")
                            .centerCrop()
                            .placeholder(R.drawable.ps_image_placeholder)
                            .into(iv_head)

                        // Only isFinishData 1 hides the tips bar; any other value shows it again,
                        // even after a tap on the close icon.
                        ll_tips.visibility = if (data.isFinishData == 1) View.GONE else View.VISIBLE

                        // Updated on every fetch, so later taps on height, weight, figure,
                        // appearance and hobby use the newest sex value.
                        gender = data.sex

                        // Each field overwrites its TextView only when non-null, so a missing
                        // field keeps whatever text was shown, including a value a picker wrote
                        // before the request returned.
                        data.nickname?.let { tv_nickname.text = it }
                        //生日
                        data.birthday?.let { tv_birthday.text = it }
                        //所在城市
                        data.area?.let { tv_city.text = it }
                        //身高
                        data.height?.let { tv_height.text = it }
                        //体重
                        data.weight?.let { tv_weight.text = it }

                        data.occupation?.let { tv_occ.text = it }

                        //学历
                        data.education?.let { tv_education.text = it }
                        //感情状态
                        data.emotionalState?.let { tv_emotion.text = it }
                        data.seekRelationships?.let { tv_seek.text = it }
                        data.figure?.let { tv_figure.text = it }
                        data.looks?.let { tv_appearance.text = it }
                        data.hobby?.let { tv_hobby.text = it }

                        //爱情宣言
                        data.loveDeclaration?.let { tv_love.text = it }

                    }
                }

            } else {
                when (res.dataState) {
                    DataState.STATE_FAILED -> {

                        showToast("${res.msg}")
                    }
                    DataState.STATE_ERROR -> {

                        showToast("${res.msg}")
                    }
                }
            }
        })
    }

    companion object {
        fun startActivity(context: Context) {
            // No extras are put in the intent; everything shown is fetched in initData.
            val intent = Intent(context, MyDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

}
