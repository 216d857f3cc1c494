/*
 * Collects a new user's first profile (gender, nickname, birthday, city and avatar) into
 * saveUserInfoRequest, one field per control. Every handler that changes a field writes it into
 * that request and then calls checkForm, which enables the confirm button only while the request
 * reports isReady. Server work goes through LoginViewModel: nickname checks, avatar uploads, the
 * online-service link and the final save each answer through a LiveData observed in observeEvents.
 * A successful save posts LoginSuccessEvent, and the observer registered in initData finishes the
 * screen when that event arrives. Avatar picking runs in this order: permission request, pick
 * dialog, PictureSelector, UCrop crop, local preview, then upload.
 */
package com.template.module.user.ui.activity

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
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
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.StyleUtils
import com.template.base.module.constons.ARouteConstants
import com.template.base.module.event.LoginSuccessEvent
import com.template.base.module.model.entity.FirstSaveUserInfoRequest
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.base.module.utils.FileUtils
import com.template.base.module.utils.ImageUtils
import com.template.base.module.utils.TimeUtil
import com.template.base.module.widget.dialog.PickPicDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.imageloader.GlideEngine
import com.template.lib.common.ui.dialog.AlertComDIalog
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel
import com.nortanor.DataPicker
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import io.rong.imkit.picture.config.PictureMimeType

import kotlinx.android.synthetic.main.user_activity_gender_selection.*

import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * Routed screen that holds the draft request and the pickers. initVM must have set mViewModel and
 * initView must have built mPicker before any listener installed by initListener fires, because
 * both are lateinit and those listeners read them directly.
 */
@Route(path = ARouteConstants.USER.USER_GENDER)
class GenderSelectionActivirty : BaseMvvmActivity() {

    /**
     * Assigned in initVM. Every request and every LiveData observed in observeEvents goes through
     * this one view model instance.
     */
    internal lateinit var mViewModel: LoginViewModel
    /**
     * Created in initView. buildOptions reads its selectMainStyle and titleBarStyle to color the
     * crop screen, and falls back to grey and white while it is still null.
     */
    private var selectorStyle: PictureSelectorStyle? = null
    /**
     * Province and city wheel, configured once in initView and reopened on each click on ll_city.
     */
    private lateinit var mPicker: CityPickerView
    /**
     * Link for the online service page, cached after the first successful fetch so later taps on
     * the title bar's right icon open it without another request.
     */
    var onlineService: String? = null
    /**
     * Holds the most recent confirmation dialog. The confirm handler dismisses it before building
     * a new one, so repeated taps do not stack dialogs.
     */
    private var dialog: AlertComDIalog? = null
    /**
     * Becomes true once the user accepts the confirmation dialog. From then on, tapping confirm
     * saves at once without asking again.
     */
    var dialogDisplayed = false
    /**
     * Draft sent by firstSaveUserInfo. Each input handler fills one of its fields, and its isReady
     * flag drives checkForm.
     */
    var saveUserInfoRequest: FirstSaveUserInfoRequest = FirstSaveUserInfoRequest().apply {
        // -1 marks that no gender has been chosen yet; the male and female handlers replace it
        // with 1 or 2.
        sex = -1
    }


    /**
     * Resolves the view model through the base class helper. It must run before initListener and
     * observeEvents touch mViewModel.
     */
    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.user_activity_gender_selection
    }

    override fun initParam() {
    }

    /**
     * Builds the picker style and the city wheel, then runs checkForm once so the confirm button
     * starts in the state that matches the empty draft.
     */
    override fun initView(savedInstanceState: Bundle?) {
        selectorStyle = PictureSelectorStyle()
        mPicker = CityPickerView()
        mPicker.init(this, false)
        // PRO_CITY limits the wheel to province and city columns, so the district argument of the
        // selection listener goes unused here. The province passed to province() is the wheel's
        // default.
        val cityConfig =
            CityConfig.Builder().setCityWheelType(CityConfig.WheelType.PRO_CITY).province("北京")
                .build()
        mPicker.setConfig(cityConfig)
        checkForm()
    }

    /**
     * Mirrors the draft's completeness onto the confirm button: a ready draft gets the #757aff
     * background and is clickable, anything else gets #c0c3ff and is disabled. It runs after every
     * change to saveUserInfoRequest, including a rejected nickname, so the button can also turn
     * off again.
     */
    fun checkForm() {
        if (saveUserInfoRequest.isReady) {
            tv_confitm.delegate.setBackgroundColor(Color.parseColor("#757aff"))
            tv_confitm.isEnabled = true
        } else {
            tv_confitm.delegate.setBackgroundColor(Color.parseColor("#c0c3ff"))
            tv_confitm.isEnabled = false
        }
    }

    override fun initListener() {
        // Every field handler first clears focus from et_nickname; layout_root does the same for
        // taps on empty space.
        tv_male.setOnClickListener {
            et_nickname.clearFocus()
            // Gender codes in the request are 1 for this button and 2 for the female one. The
            // chosen label takes #757aff and the other #bfc3d4.
            saveUserInfoRequest.sex = 1
            tv_male.setTextColor(Color.parseColor("#757aff"))
            tv_female.setTextColor(Color.parseColor("#bfc3d4"))
            // Both gender buttons set the hint text to #ff5757 as soon as either gender is picked.
            tv_tips_gender.setTextColor(Color.parseColor("#ff5757"))
            checkForm()
        }

        tv_female.setOnClickListener {
            et_nickname.clearFocus()
            saveUserInfoRequest.sex = 2
            tv_male.setTextColor(Color.parseColor("#bfc3d4"))
            tv_female.setTextColor(Color.parseColor("#757aff"))
            tv_tips_gender.setTextColor(Color.parseColor("#ff5757"))
            checkForm()
        }

        // Pressing the keyboard's Done action sends the current text to nickNameExist and consumes
        // the action. The answer arrives in nickNameExistLiveData, whose observer may clear the
        // nickname again. Any other action returns false, so the default handling still runs.
        et_nickname.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val nickname = et_nickname.text.toString()
                mViewModel.nickNameExist(nickname)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false

        }


        et_nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Copies every keystroke into the draft and rechecks the form, so the button follows
            // the typed nickname before the uniqueness check has answered.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                saveUserInfoRequest.nickname = s.toString()
                checkForm()
            }

            override fun afterTextChanged(s: Editable?) {


            }
        })
        // Opens a date picker whose initial date is 2000-01-01. The chosen date is stored in the
        // draft and also sent to the server straight away.
        ll_birthday.setOnClickListener {
            et_nickname.clearFocus()
            // Starts from the view model's shared picker options and only changes the middle
            // title, which asks the user to choose a date of birth.
            val pickerOptions = mViewModel.getPickDefaultOptionBuilder(this)
                .setMiddleTitleText("选择出生日期")
                .build()

            // 默认起始日期
            val mStartDate = TimeUtil.getStringToDate("2000-01-01", "yyyy-MM-dd")

            // TimeUtil turns the default date string into epoch milliseconds, which Date wraps as
            // the picker's starting date.
            DataPicker.pickDate(
                this, Date(mStartDate),
                1, pickerOptions
            ) { date ->
                val time = TimeUtil.formatDate(date.time, "yyyy-MM-dd")

                // The picked date is formatted as yyyy-MM-dd; for example, 7 March 1995 becomes
                // "1995-03-07". That same string is shown, stored in the draft and sent to the
                // server.
                tv_birthday.text = time
                saveUserInfoRequest.birthday = time
                tv_birthday.setTextColor(Color.parseColor("#757aff"))
                checkForm()
                // Sends a request that carries only the birthday, separate from the final
                // firstSaveUserInfo. No observer in this class handles its result.
                val req = UserDetailInfoUpdateReq()
                req.birthday = time
                mViewModel.updateUserDetailInfo(req)

            }
        }

        // Shows the wheel on each click and then registers the result listener for that showing.
        ll_city.setOnClickListener {
            et_nickname.clearFocus()
            mPicker.showCityPicker()
            //监听方法，获取选择结果
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(
                    province: ProvinceBean?,
                    city: CityBean?,
                    district: DistrictBean?
                ) {
                    // Only a non-null city updates the form; a province on its own is never
                    // stored.
                    if (city != null) {
                        // Drops the last character of the city name before display, so a
                        // four-character name keeps its first three.
                        tv_city.text =
                            city.name.substring(0, city.name.length - 1)
                        // area is read back from tv_city, so the draft holds exactly the trimmed
                        // text that is displayed.
                        saveUserInfoRequest.area = tv_city.text.toString()
                        tv_city.setTextColor(Color.parseColor("#757aff"))
                        checkForm()
                    }
                }
            })
        }

        // Asks for storage and camera permissions on every tap. Only a Grant result opens the pick
        // dialog; Rationale and Deny just print each permission name.
        ll_upload_head.setOnClickListener {
            et_nickname.clearFocus()
            LivePermissions(this)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .observe(this) {
                    when (it) {
                        is PermissionResult.Grant -> {
                            // The pick dialog offers gallery, camera and video callbacks. Gallery
                            // and camera both end in the same crop, preview and upload steps.
                            PickPicDialog(this, false,
                                object : PickPicDialog.OnHeadSelectedListener {
                                    override fun onPickPhoto() {
                                        // Gallery pick of exactly one image (minimum and maximum
                                        // 1, single mode, three per row), with a crop step
                                        // supplied by the CropFileEngine lambda below.
                                        PictureSelector.create(this@GenderSelectionActivirty)
                                            .openGallery(PictureMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .isPreviewZoomEffect(true) //缩放效果
                                            .setCropEngine(CropFileEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                                                val options = buildOptions()
                                                // Each crop builds a UCrop task from the selector's
                                                // source and destination URIs, using fresh options
                                                // from buildOptions.
                                                val uCrop: UCrop =
                                                    UCrop.of(srcUri, destinationUri, dataSource)
                                                uCrop.withOptions(options)
                                                uCrop.setImageEngine(object : UCropImageEngine {
                                                    // Thumbnail loader for UCrop. It does nothing when
                                                    // ImageUtils.assertValidRequest rejects the context;
                                                    // otherwise it loads the URL into the view at
                                                    // 180x180.
                                                    override fun loadImage(
                                                        context: Context, url: String?,
                                                        imageView: ImageView
                                                    ) {
                                                        if (!ImageUtils.assertValidRequest(
                                                                context
                                                            )
                                                        ) {
                                                            return
                                                        }
                                                        Glide.with(context).load(url)
                                                            .override(180, 180).into(imageView)
                                                    }

                                                    // Full-size loader: decodes the URI as a bitmap no
                                                    // larger than maxWidth by maxHeight and hands it
                                                    // back through UCrop's callback.
                                                    override fun loadImage(
                                                        context: Context, url: Uri?,
                                                        maxWidth: Int, maxHeight: Int,
                                                        call: UCropImageEngine.OnCallbackListener<Bitmap>?
                                                    ) {
                                                        Glide.with(context).asBitmap()
                                                            .load(url)
                                                            .override(maxWidth, maxHeight)
                                                            .into(object :
                                                                CustomTarget<Bitmap>() {
                                                                override fun onResourceReady(
                                                                    resource: Bitmap,
                                                                    transition: Transition<in Bitmap>?
                                                                ) {
                                                                    call?.onCall(resource)
                                                                }

                                                                // When Glide clears the target, the callback is
                                                                // answered with null.
                                                                override fun onLoadCleared(
                                                                    placeholder: Drawable?
                                                                ) {
                                                                    call?.onCall(null)
                                                                }
                                                            })
                                                    }
                                                })
                                                // Starting UCrop through the selector's fragment
                                                // with its requestCode sends the crop result back to
                                                // that fragment.
                                                uCrop.start(
                                                    fragment.requireActivity(),
                                                    fragment,
                                                    requestCode
                                                )
                                            })
                                            .setMaxSelectNum(1)//单选
                                            .setMinSelectNum(1)
                                            .setImageSpanCount(3) // 每行显示个数
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .forResult(object :
                                                OnResultCallbackListener<LocalMedia> {
                                                // Each returned item is logged with its path and
                                                // realPath before the first one is used.
                                                override fun onResult(result: ArrayList<LocalMedia>) {
                                                    for (i in result.indices) {
                                                        Log.e(
                                                            "相册返回：",
                                                            i.toString() + "  " + result[i].path + "  " + result[i].realPath
                                                        )
                                                    }
                                                    // Preview options: the default avatar drawable
                                                    // stands in while loading and on failure, and the
                                                    // image is center-cropped with 6 dp corners
                                                    // converted to pixels.
                                                    val options: RequestOptions =
                                                        RequestOptions()
                                                            .placeholder(R.drawable.ic_user_default) // 加载成功之前占位图
                                                            .error(R.drawable.ic_user_default) // 加载失败后显示的图片
                                                            .transforms(
                                                                CenterCrop(),
                                                                RoundedCorners(
                                                                    DisplayUtil.dip2px(
                                                                        6f
                                                                    )
                                                                )
                                                            )
                                                    // A cropped result is read from cutPath and an
                                                    // uncropped one from realPath. With a maximum
                                                    // selection of 1, result[0] is the chosen image.
                                                    val path = if (result[0].isCut) {
                                                        result[0].cutPath
                                                    } else {
                                                        result[0].realPath
                                                    }
                                                    // The local file appears in cv_head at once, before
                                                    // the upload finishes. A failed upload leaves this
                                                    // preview in place and headImgUrl unchanged.
                                                    Glide.with(this@GenderSelectionActivirty)
                                                        .load(File(path)).apply(options)
                                                        .into(cv_head)
                                                    // The loading dialog opened here is closed by the
                                                    // uploadFileLiveData observer.
                                                    showDialogLoading()
                                                    mViewModel.uploadSingleFileV2(result[0], 1)


                                                }

                                                override fun onCancel() {

                                                }
                                            })
                                    }

                                    // Camera capture uses the same crop setup as the gallery
                                    // branch but sets no selection limits on the model.
                                    override fun onPickCamera() {
                                        val model =
                                            PictureSelector.create(this@GenderSelectionActivirty)
                                                .openCamera(PictureMimeType.ofImage())
                                        model.setCropEngine(CropFileEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                                            val options = buildOptions()
                                            val uCrop: UCrop =
                                                UCrop.of(srcUri, destinationUri, dataSource)
                                            uCrop.withOptions(options)
                                            uCrop.setImageEngine(object : UCropImageEngine {
                                                override fun loadImage(
                                                    context: Context, url: String?,
                                                    imageView: ImageView
                                                ) {
                                                    if (!ImageUtils.assertValidRequest(context)) {
                                                        return
                                                    }
                                                    Glide.with(context).load(url)
                                                        .override(180, 180)
                                                        .into(imageView)
                                                }

                                                override fun loadImage(
                                                    context: Context, url: Uri?,
                                                    maxWidth: Int, maxHeight: Int,
                                                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                                                ) {
                                                    Glide.with(context).asBitmap().load(url)
                                                        .override(maxWidth, maxHeight)
                                                        .into(object : CustomTarget<Bitmap>() {
                                                            override fun onResourceReady(
                                                                resource: Bitmap,
                                                                transition: Transition<in Bitmap>?
                                                            ) {
                                                                call?.onCall(resource)
                                                            }

                                                            override fun onLoadCleared(placeholder: Drawable?) {
                                                                call?.onCall(null)
                                                            }
                                                        })
                                                }
                                            })
                                            uCrop.start(
                                                fragment.requireActivity(),
                                                fragment, requestCode
                                            )
                                        }).forResult(object :
                                            OnResultCallbackListener<LocalMedia> {
                                            // Handles the result the same way as the gallery
                                            // branch: log, preview with rounded corners, then
                                            // upload result[0].
                                            override fun onResult(result: ArrayList<LocalMedia>) {
                                                for (i in result.indices) {
                                                    Log.e(
                                                        "相机返回：",
                                                        " " + i + "  " + result[i].path + "  " + result[i].realPath
                                                    )
                                                }
                                                // Uses transform where the gallery branch uses
                                                // transforms; both apply CenterCrop followed by 6 dp
                                                // RoundedCorners.
                                                val options: RequestOptions = RequestOptions()
                                                    .placeholder(R.drawable.ic_user_default) // 加载成功之前占位图
                                                    .error(R.drawable.ic_user_default) // 加载失败后显示的图片
                                                    .transform(
                                                        CenterCrop(),
                                                        RoundedCorners(
                                                            DisplayUtil.dip2px(
                                                                6f
                                                            )
                                                        )
                                                    )
                                                val path = if (result[0].isCut) {
                                                    result[0].cutPath
                                                } else {
                                                    result[0].realPath
                                                }
                                                Glide.with(this@GenderSelectionActivirty)
                                                    .load(
                                                        File(path)
                                                    ).apply(options).into(cv_head)
                                                showDialogLoading()
                                                mViewModel.uploadSingleFileV2(result[0], 1)
                                            }

                                            override fun onCancel() {

                                            }
                                        })
                                    }

                                    override fun onPickVedio() {

                                    }
                                }).show()
                        }
                        is PermissionResult.Rationale -> {
                            it.permissions.forEach {
                                println("Rationale:$it")
                            }
                        }
                        is PermissionResult.Deny -> {
                            it.permissions.forEach {
                                println("deny:$it")
                            }
                        }
                    }
                }
        }
        // Tapping empty space removes focus from the nickname box.
        layout_root.setOnClickListener {
            et_nickname.clearFocus()
        }


        // The right title-bar icon opens the online service page. The first tap fetches the link;
        // later taps reuse the cached value.
        title_bar.getIvRight().setOnClickListener {
            if (TextUtils.isEmpty(onlineService)) {
                showDialogLoading()
                // The callback stores the link and opens the browser. The loading dialog is closed
                // by the onLineServiceLiveData observer whenever that LiveData emits.
                mViewModel.onlineService {
                    onlineService = it
                    AgentBrowserActivity.start(this, onlineService)
                }
            } else {
                AgentBrowserActivity.start(this, onlineService)
            }
        }
        // On the first tap, a notice says the gender cannot be changed after selection, and only
        // accepting it saves. After one acceptance, every tap saves directly.
        tv_confitm.setOnClickListener {
            dialog?.dismiss()
            if (!dialogDisplayed) {
                dialog = AlertComDIalog(this)
                dialog?.apply {
                    setTitle("温馨提示")
                    setContent("性别选择后，不可更改哦～")
                    setTvTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                }
                // Accepting sets dialogDisplayed before saving, so a retry after a failed save
                // skips the notice.
                dialog?.setOnConfirmlClickListener {
                    dialog?.dismiss()
                    dialogDisplayed = true
                    showDialogLoading()
                    mViewModel.firstSaveUserInfo(saveUserInfoRequest)
                }
                dialog?.show()
            } else {
                showDialogLoading()
                mViewModel.firstSaveUserInfo(saveUserInfoRequest)
            }


        }
    }


    /**
     * Any LoginSuccessEvent finishes the activity, including the one this screen posts after its
     * own successful save. The observer is bound to this activity's lifecycle.
     */
    override fun initData() {
        LiveEventBus.get(LoginSuccessEvent::class.java).observe(this) {
            finish()
        }
    }

    /**
     * Makes top_view the title bar for status-bar spacing, uses dark status-bar icons and the base
     * bar color for the navigation bar, and enables automatic dark mode.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(top_view).statusBarDarkFont(true)
            .navigationBarColor(R.color.base_color_bar).autoDarkModeEnable(true).init()
    }

    /**
     * Wires the four view-model results. On each failure path resp.msg is shown only for
     * STATE_FAILED or STATE_ERROR; any other non-success state passes silently.
     */
    override fun observeEvents() {
        super.observeEvents()
        // Stores a fetched service link and closes the loading dialog. On failure onlineService
        // keeps its value, so if it was empty the next tap fetches again.
        mViewModel.onLineServiceLiveData.observe(this) { resp ->
            dismissDialogLoading()
            if (resp.isSuccess) {
                onlineService = resp.data
            } else {
                when (resp.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + resp.msg)
                    }
                }
            }
        }
        // On success the server message is shown and LoginSuccessEvent is posted, which in turn
        // finishes this activity through the observer from initData.
        mViewModel.firstSaveUserLiveData.observe(this) { resp ->
            dismissDialogLoading()
            if (resp.isSuccess) {
                showToast("" + resp.msg)
                LiveEventBus.get(LoginSuccessEvent::class.java).post(LoginSuccessEvent())
            } else {
                when (resp.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + resp.msg)
                    }
                }
            }
        }

        // Answer to the Done-key check. Data 0 keeps the nickname and colors it #757aff; any other
        // value marks it as taken, greys the text, clears the draft's nickname and shows a toast
        // saying it already exists.
        mViewModel.nickNameExistLiveData.observe(this) { resp ->
            if (resp.isSuccess) {
                if (resp.data == 0) {
                    et_nickname.setTextColor(Color.parseColor("#757aff"))
                } else {
                    saveUserInfoRequest.nickname = ""
                    checkForm()
                    et_nickname.setTextColor(Color.parseColor("#bfc3d4"))
                    showToast("该昵称已存在，请重新修改")
                }
            } else {
                // A failed check also clears the draft's nickname. The confirm button then stays
                // off until the next edit, which copies the text back in onTextChanged.
                saveUserInfoRequest.nickname = ""
                checkForm()
                when (resp.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + resp.msg)
                    }
                }
            }
        }


        // Result of the avatar upload. It always closes the loading dialog, and only a successful
        // response with a non-null target_url changes any state.
        mViewModel.uploadFileLiveData.observe(this) { resp ->
            dismissDialogLoading()
            if (resp.isSuccess) {
                resp.data?.let { fileResp ->
                    fileResp.target_url?.let {
                        // The uploaded URL goes into the draft and into UserManager's cached user,
                        // which is then saved. When getUserInfo returns null, the apply block is
                        // skipped.
                        saveUserInfoRequest.headImgUrl = it
                        UserManager.getUserInfo()?.apply {
                            headImg = fileResp.target_url
                        }
                        UserManager.saveUserInfo(UserManager.getUserInfo())
                        checkForm()
                        // The label switches to a "re-upload avatar" prompt and a toast reports
                        // the upload succeeded.
                        tv_upload_head.setTextColor(Color.parseColor("#757aff"))
                        tv_upload_head.text = "重新上传头像"
                        showToast("头像上传成功")
                    }
                }

            } else {
                when (resp.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("" + resp.msg)
                    }
                }
            }
        }


    }

    /**
     * 配置UCrop，可根据需求自我扩展
     */
    fun buildOptions(): UCrop.Options {
        // Builds fresh options for each crop; both the gallery and camera crop engines call it.
        val options = UCrop.Options()
        options.setHideBottomControls(true)// 隐藏uCrop底部工具栏
        options.setFreeStyleCropEnabled(false)// 裁剪框是否可拖拽
        options.setShowCropFrame(true)// 是否显示裁剪边框(活动边框外的阴影矩形)
        options.setShowCropGrid(false)// 是否显示裁剪网格(活动边框内的网格)
        options.setCircleDimmedLayer(false)// 是否显示圆形遮罩层
        options.withAspectRatio(-1f, -1f); // 裁剪比例

        // Cropped output goes to the directory that FileUtils.getSandboxPath returns for this
        // context.
        options.setCropOutputPathDir(FileUtils.getSandboxPath(this))// 设置输出路径
        options.isCropDragSmoothToCenter(false)// 拖动裁剪框是否跟随移动到屏幕中央
        options.setSkipCropMimeType(*arrayOf<String?>(null))// 过滤掉不裁剪的类型
        options.isForbidCropGifWebp(false)// 禁止裁剪webp或gif图片
        options.isForbidSkipMultipleCrop(true)// 禁止多图裁剪跳过编辑页
        options.setMaxScaleMultiplier(100f)// 设置最大缩放比例


        // Copies the selector's colors into the crop screen only when a style exists and its main
        // status-bar color is non-zero. Otherwise the last branch applies grey bars with white
        // toolbar widgets.
        val style = selectorStyle
        if (style != null && style.selectMainStyle.statusBarColor != 0) {
            val mainStyle: SelectMainStyle = style.selectMainStyle
            // isDarkStatusBarBlack is passed through whether or not the colors below pass
            // validation.
            val isDarkStatusBar: Boolean = mainStyle.isDarkStatusBarBlack
            val statusBarColor: Int = mainStyle.statusBarColor
            options.isDarkStatusBarBlack(isDarkStatusBar)
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor)
                options.setToolbarColor(statusBarColor)
            } else {
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
                options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
            }
            val titleBarStyle: TitleBarStyle = style.titleBarStyle
            // An invalid title text color falls back to ps_color_white for the toolbar widgets.
            if (StyleUtils.checkStyleValidity(titleBarStyle.titleTextColor)) {
                options.setToolbarWidgetColor(titleBarStyle.titleTextColor)
            } else {
                options.setToolbarWidgetColor(
                    ContextCompat.getColor(
                        this,
                        R.color.ps_color_white
                    )
                )
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
            options.setToolbarColor(ContextCompat.getColor(this, R.color.ps_color_grey))
            options.setToolbarWidgetColor(
                ContextCompat.getColor(
                    this,
                    R.color.ps_color_white
                )
            )
        }
        return options
    }


    private class ImageFileCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment, srcUri: Uri, destinationUri: Uri,
            dataSource: ArrayList<String>?, requestCode: Int
        ) {
        }
    }


}
