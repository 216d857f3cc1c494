/*
 * Builds a user-centre screen with a header, a four-cell shortcut grid and a vertical menu, and
 * opens a screen for each tapped entry. Menu labels come from one string array, which is split by
 * index into the grid and the list. Icons are looked up in maps keyed by those same labels. Clicks
 * are routed by adapter position, so positions depend on the array order and on channel-based
 * filtering. The header is filled from the cached UserManager user and refreshed through
 * LoginViewModel whenever the fragment resumes. A fetched online-service address is cached in
 * onlineService after the first request.
 */
package com.template.module.user.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.constons.ARouteConstants
import com.template.base.module.event.LoginSuccessEvent
import com.template.base.module.report.ReportAccessViewModel
import com.template.base.module.utils.UserInfoUtil
import com.template.lib.common.base.BaseMvvmFragment
import com.template.lib.common.ui.livepermissions.LivePermissions
import com.template.lib.common.ui.livepermissions.PermissionResult
import com.template.lib.common.utils.AppUtils
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.lib.net.respond.UserData
import com.template.module.user.R
import com.template.module.user.ui.activity.AgentBrowserActivity
import com.template.module.user.ui.activity.AlbumListActivity
import com.template.module.user.ui.activity.CustomPushActivity
import com.template.module.user.ui.activity.FavourMeActivity
import com.template.module.user.ui.activity.FeedbackActivity
import com.template.module.user.ui.activity.IdentifyCenterActivity
import com.template.module.user.ui.activity.MyFavourActivity
import com.template.module.user.ui.activity.MyLevelActivity
import com.template.module.user.ui.activity.MyMomentsActivity
import com.template.module.user.ui.activity.MyVideoActivity
import com.template.module.user.ui.activity.SettingActivity
import com.template.module.user.ui.activity.UserDetailActivity
import com.template.module.user.ui.activity.WhoIvisitedActivity
import com.template.module.user.ui.activity.WhoVisitedMeActivity
import com.template.module.user.ui.adapter.CenterFunctionAdapter
import com.template.module.user.ui.adapter.CenterFunctionListAdapter
import com.template.module.user.vm.LoginViewModel

/**
 * All view lookups go through requireView(), so each method here assumes the fragment's view has
 * been created.
 */
class UserIndexFragment : BaseMvvmFragment() {

    /**
     * Both view models are lateinit and assigned in initVM; observeEvents, the click handlers and
     * onResume read mViewModel and would throw if initVM had not run first.
     */
    private lateinit var mViewModel: LoginViewModel
    private lateinit var mReportAccessViewModel: ReportAccessViewModel
    /**
     * Cached online-service address. While it is null or empty, a tap on that menu entry shows a
     * loading dialog and requests it; once it is filled, later taps open the browser straight
     * away.
     */
    var onlineService: String? = null

    override fun initParam() {

    }

    override fun layoutId(): Int {
        return R.layout.user_fragment_index
    }

    override fun initView() {
       // Shows the bundled default avatar until setUserData replaces it with the user's head
       // image.
       requireView().findViewById<com.template.lib.common.ui.widget.CircleImageView>(R.id.iv_head).setImageResource(R.drawable.ic_user_default)


        // Linked maps keep insertion order; the adapters receive these maps and look up each row's
        // icon by its label string.
        val funcMap = linkedMapOf<String, Int>()
        val functionlistMap = linkedMapOf<String, Int>()

        val functionList = resources.getStringArray(R.array.user_center_function).asList()
        val gridEntries = arrayListOf<String>()
        val listEntries = arrayListOf<String>()
        // The first four array entries go to the grid and all later ones go to the list. For
        // example, an array of 11 labels gives 4 grid cells and 7 list rows.
        for (i in functionList.indices) {
            if (i < 4) {
                gridEntries.add(functionList[i])
            } else {
                listEntries.add(functionList[i])
            }
        }
        // Off the two channels, the push-management label is dropped from the list. Every row
        // after it then moves up one position, which is why position 5 has two meanings in the
        // list click handler below.
        if(!AppUtils.isChannelYyb() && !AppUtils.isChannelHuawei()){
            listEntries.remove("管理个性化推送")
        }


        funcMap["我喜欢的"] = R.mipmap.icon_user_myfavour
        funcMap["喜欢我的"] = R.mipmap.icon_user_favourme
        funcMap["谁看过我"] = R.mipmap.icon_user_who_visit_me
        funcMap["我看过谁"] = R.mipmap.icon_user_i_visit


        functionlistMap["我的相册"] = R.mipmap.icon_user_my_album
        functionlistMap["我的视频"] = R.mipmap.icon_user_video
        functionlistMap["我的动态"] = R.mipmap.icon_user_moment
        functionlistMap["我的等级"] = R.mipmap.icon_user_level
        functionlistMap["意见反馈"] = R.mipmap.icon_user_feedback
        // The icon entry is added under the same channel test as the removal above, so the map and
        // the list stay consistent.
        if(AppUtils.isChannelYyb() || AppUtils.isChannelHuawei()){
            functionlistMap["管理个性化推送"] = R.mipmap.icon_user_push
        }
        functionlistMap["在线客服"] = R.mipmap.icon_user_assistant

        // Four columns match the four entries routed into gridEntries, so the grid shows a single row.
        requireView().findViewById<RecyclerView>(R.id.rl_func).layoutManager = GridLayoutManager(activity, 4)
        val funcAdapter = CenterFunctionAdapter(funcMap)
        requireView().findViewById<RecyclerView>(R.id.rl_func).adapter = funcAdapter
        // setNewInstance hands the adapter the label list; the icons come from funcMap via the
        // label.
        funcAdapter.setNewInstance(gridEntries)
        // Position alone picks the target, so this mapping holds only while the first four array
        // entries keep the same order as the funcMap keys.
        funcAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    activity?.let {
                        MyFavourActivity.startActivity(it)
                    }
                }
                1 -> {
                    activity?.let {
                        FavourMeActivity.startActivity(it)
                    }
                }
                2 -> {
                    activity?.let {
                        WhoVisitedMeActivity.startActivity(it)
                    }
                }
                3 -> {
                    activity?.let {
                        WhoIvisitedActivity.startActivity(it)
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rl_func_list).layoutManager = LinearLayoutManager(activity)
        val functionListAdapter: CenterFunctionListAdapter =
            CenterFunctionListAdapter(functionlistMap)
        requireView().findViewById<RecyclerView>(R.id.rl_func_list).adapter = functionListAdapter
        // Rows are shown in listEntries order. The functionlistMap order matters only for icon
        // lookup, not for row order.
        functionListAdapter.setNewInstance(listEntries)
        // Positions 0 to 4 need a cached user id; with no stored user, the tap does nothing.
        functionListAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    activity?.let {
                       UserManager.getUserData()?.let {user->
                           AlbumListActivity.startActivity(it,user.id)
                       }

                    }
                }
                1 -> {
                    activity?.let {
                        UserManager.getUserData()?.let {user->
                            MyVideoActivity.startActivity(it,user.id)
                        }
                    }
                }
                2 -> {
                    activity?.let {
                        UserManager.getUserData()?.let {user->
                            MyMomentsActivity.startActivity(it, user.id)
                        }
                    }
                }
                3 -> {
                    activity?.let {
                        UserManager.getUserData()?.let {user->
                            MyLevelActivity.startActivity(it,user.id)
                        }

                    }
                }
                4 -> {
                    activity?.let {
                        UserManager.getUserData()?.let {user->
                            FeedbackActivity.startActivity(it, user.id)
                        }

                    }
                }

                // On the two channels, position 5 is push management. Elsewhere that row was
                // removed, so position 5 is the online-service row.
                5->{
                    activity?.let {
                        if(AppUtils.isChannelYyb() || AppUtils.isChannelHuawei()){
                            UserManager.getUserData()?.let {user->
                                CustomPushActivity.startActivity(it, user.id)
                            }
                        }else{
                            if( TextUtils.isEmpty( onlineService)){
                                showDialogLoading()
                                // The callback stores the address and opens the browser. The
                                // onLineServiceLiveData observer in observeEvents also dismisses
                                // the loading dialog and stores the same value on success.
                                mViewModel.onlineService{
                                    onlineService = it
                                    AgentBrowserActivity.start(activity, onlineService)
                                }
                            }else {
                                AgentBrowserActivity.start(it, onlineService)
                            }
                        }
                    }
                }
                // Position 6 exists only when the push-management row is kept, so only the two
                // channels reach this branch.
                6->{
                    activity?.let {
                        if( TextUtils.isEmpty( onlineService)){
                            showDialogLoading()
                            mViewModel.onlineService{
                                onlineService = it
                                AgentBrowserActivity.start(activity, onlineService)
                            }
                        }else {
                            AgentBrowserActivity.start(it, onlineService)
                        }
                    }
                }
            }
        }
        // Fills the header at once from cached data, before the onResume refresh returns.
        UserManager.getUserData()?.let { setUserData(it) }
    }

    override fun initListener() {
        // Opens the identify screen only for review status -1 or 2. setUserData detaches this
        // listener for statuses 0 and 1; the status check here still guards the tap while the
        // listener is attached.
        requireView().findViewById<FrameLayout>(R.id.fl_identify).setOnClickListener {
            UserManager.getUserData()?.let {
                if (it.reviewPhotoStatus == -1 || it.reviewPhotoStatus == 2) {
                    activity?.let {
                        IdentifyCenterActivity.startActivity(it)
                    }
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            activity?.let {
                SettingActivity.startActivity(it)
            }
        }
        // The visibility of ll_name_g is used as the logged-in flag. It is made visible by
        // setUserData or by a LoginSuccessEvent; otherwise the tap routes to the login page.
        requireView().findViewById<com.template.lib.common.ui.widget.CircleImageView>(R.id.iv_head).setOnClickListener {
            activity?.let {
                if (requireView().findViewById<FrameLayout>(R.id.ll_name_g).visibility == View.VISIBLE) {
                    UserManager.getUserData()?.let { user ->
                        UserDetailActivity.startActivity(it,user.id)
                    }
                } else {
                    //请求登录
                    ARouter.getInstance().build(ARouteConstants.USER.USER_LOGIN)
                        .navigation()
                }
            }

        }
        requireView().findViewById<FrameLayout>(R.id.ll_name_g).setOnClickListener {
            activity?.let {
                UserManager.getUserData()?.let { user ->
                    UserDetailActivity.startActivity(it,user.id)
                }
            }
        }
        // The permission result is a LiveData observed with the fragment as lifecycle owner, so
        // results that arrive after the fragment is destroyed are not delivered.
        requireView().findViewById<TextView>(R.id.tv).setOnClickListener {
            LivePermissions(requireActivity()).request(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA,
            )
                .observe(this) {
                    // Grant shows a toast. Rationale means the permission can be asked for again.
                    // Deny means the user chose not to be asked again. Both Rationale and Deny
                    // only print the affected permissions.
                    when (it) {
                        is PermissionResult.Grant -> {
                            //权限被允许
                            showToast("Grant")
                        }
                        is PermissionResult.Rationale -> {
                            //权限被拒绝，但是可以再次请求授权
                            it.permissions.forEach {
                                println("Rationale:" + it)
                            }
                        }
                        is PermissionResult.Deny -> {
                            //权限被拒绝，并且已开启了“不再提醒您”
                            it.permissions.forEach {
                                println("deny:" + it)
                            }
                        }
                    }
                }
        }
        requireView().findViewById<TextView>(R.id.btn_login).setOnClickListener {
            if (context != null) {
                ARouter.getInstance().build(ARouteConstants.USER.USER_LOGIN)
                    .navigation()
            }
        }
    }

    override fun initData() {

    }

    override fun initVM() {
        // Both view models come from getViewModelByClazz; this method must run before any code
        // that touches them.
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
        mReportAccessViewModel = getViewModelByClazz(ReportAccessViewModel::class.java)
    }

    override fun observeEvents() {
        super.observeEvents()
        // On a login event, the header switches to the logged-in layout. The user fields are
        // filled only when the next userDetail response arrives.
        LiveEventBus
            .get(LoginSuccessEvent::class.java)
            .observe(this) {
                requireView().findViewById<TextView>(R.id.btn_login).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.ll_name_g).visibility = View.VISIBLE
            }

        // Always dismisses the loading dialog shown by the menu taps. On success the address is
        // cached; the FAILED and ERROR states show the message, and any other state is ignored.
        mViewModel.onLineServiceLiveData.observe(this) {
            dismissDialogLoading()
            when {
                it.isSuccess -> {
                    onlineService = it.data
                }
                else -> {
                    when (it.dataState) {
                        DataState.STATE_FAILED -> showToast("" + it.msg)
                        DataState.STATE_ERROR -> showToast("" + it.msg)
                    }
                }
            }
        }
        // Receives the result of the userDetail() call made in onResume. A successful response
        // with null data leaves the header unchanged.
        mViewModel.userDetailLiveData.observe(this) {
            when {
                it.isSuccess -> {
                    it.data?.let { user ->
                        setUserData(user)
                    }
                }
                else -> {
                    when (it.dataState) {
                        DataState.STATE_FAILED -> showToast("" + it.msg)
                        DataState.STATE_ERROR -> showToast("" + it.msg)
                    }
                }
            }
        }
    }

    /**
     * Applies one user record to the header: level medal, review status, logged-in layout, avatar,
     * name, gender and occupation.
     */
    private fun setUserData(user: UserData) {
        // Levels 0 and 1 show no medal. Higher levels use medal index level minus one, so level 3
        // asks UserInfoUtil for medal 2.
        if(user.userHierarchyLevel == 0 || user.userHierarchyLevel == 1){
            requireView().findViewById<ImageView>(R.id.iv_level).visibility = View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.iv_level).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_level).setImageResource(
                UserInfoUtil.getMedalRes(context,           user.userHierarchyLevel - 1)
            )
        }
        // Status 0 and 1 also remove the identify click. Status 2 keeps it so the user can
        // resubmit. Any other value, such as -1, leaves the label and the listener unchanged.
        when (user.reviewPhotoStatus) {
            0 -> {
                requireView().findViewById<TextView>(R.id.goto_identify).text = "待审核"
                requireView().findViewById<FrameLayout>(R.id.fl_identify)
                    .setOnClickListener(null)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.goto_identify).text = "审核通过"
                requireView().findViewById<FrameLayout>(R.id.fl_identify)
                    .setOnClickListener(null)

            }
            2 -> {
                requireView().findViewById<TextView>(R.id.goto_identify).text = "审核拒绝"
            }
        }

        // Having user data at all switches the header to the logged-in layout, which also turns
        // head taps into profile navigation.
        requireView().findViewById<TextView>(R.id.btn_login).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.ll_name_g).visibility = View.VISIBLE

        if (context != null) {
            // A null head URL is passed as an empty string; the placeholder shows while the image
            // loads.
            Glide.with(requireContext())
                .load(user.headImgUrl ?: "")
                .centerCrop()
                .placeholder(R.mipmap.icon_default_avater)
                .into(requireView().findViewById<com.template.lib.common.ui.widget.CircleImageView>(R.id.iv_head))
        }

        // A null nickname or occupation leaves the previous text in place rather than clearing it.
        user.nickname?.let { name ->
            requireView().findViewById<TextView>(R.id.tv_name).text = name
        }

        // Only sex value 1 picks the male icon; every other value, including unset ones, shows the
        // female icon.
        if (user.sex == 1) {
            requireView().findViewById<ImageView>(R.id.iv_gender).setImageResource(R.mipmap.icon_man)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_gender).setImageResource(R.mipmap.icon_woman)
        }

        user.occupation?.let { occupation ->
            requireView().findViewById<TextView>(R.id.tv_occupation).text = occupation
        }
    }

    override fun onRetryBtnClick() {

    }

    /**
     * Requests fresh user details on every resume, so edits made in other screens show up on
     * return.
     */
    override fun onResume() {
        super.onResume()
         mViewModel.userDetail()
    }


}
