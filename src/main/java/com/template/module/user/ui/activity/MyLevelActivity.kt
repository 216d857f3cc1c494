/*
 * Displays the signed-in user's level screen: a card styled by role, an experience progress bar,
 * an invite count and a list of level details. The base class hooks create the LoginViewModel, set
 * up the list with a header, start two hierarchy requests and register LiveData observers. Each
 * observer either writes its result into views or shows the response message as a toast. The
 * invite button requests upgrade data until a non-null response arrives, caches it in upgradeResp
 * and opens InviteDialog with its download URL; later taps reuse the cached value.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.model.entity.UserHierarchyResp
import com.template.base.module.utils.UserInfoUtil
import com.template.base.module.widget.dialog.InviteDialog
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.module.user.R
import com.template.module.user.ui.adapter.LevelDetailAdapter
import com.template.module.user.vm.LoginViewModel

class MyLevelActivity : BaseMvvmActivity() {
    private lateinit var mViewModel: LoginViewModel
    private lateinit var detailAdapter: LevelDetailAdapter
    /**
     * Stays null until an upgrade response succeeds with non-null data, so while it is null each
     * tap of the invite button sends a new request.
     */
    private var upgradeResp: UpgradeResp? = null

    override fun layoutId(): Int {
        return R.layout.activity_my_level
    }

    override fun initParam() {
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<WtTitleBar>(R.id.title_bar2).setTitleColor(Color.WHITE)

        detailAdapter = LevelDetailAdapter()
        findViewById<RecyclerView>(R.id.rl_content).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rl_content).adapter = detailAdapter
        // The header is inflated with no parent, so layout_* attributes on the root of
        // adapter_level_detail_header are not applied.
        detailAdapter.setHeaderView(
            LayoutInflater.from(this).inflate(R.layout.adapter_level_detail_header, null)
        )
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_invite).setOnClickListener {
            // The loading dialog shown here is dismissed by the upgradeLiveData observer on both
            // success and failure.
            if (upgradeResp == null) {
                showDialogLoading()
                // Sends the installed app's version name as the request argument.
                mViewModel.upgrade(
                    AppUtils.getAppVersionName()
                )
            } else {
                // If the cached response has no downloadUrl, the tap does nothing and no new
                // request is sent.
                upgradeResp?.downloadUrl?.let {
                    InviteDialog(this, it).show()
                }
            }
        }
    }

    override fun initData() {
        // The two requests fill separate parts of the screen: the first styles the card and
        // progress bar, the second fills the detail list.
        mViewModel.myHierarchyPermission()
        mViewModel.userHierarchyPermission()
    }

    override fun initImmersionBar() {
        // titleBar(top_view) lets ImmersionBar pad that view by the status bar height, so the
        // content sits below the status bar.
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.top_view))
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun observeEvents() {
        super.observeEvents()

        mViewModel.upgradeLiveData.observe(this, {
            // Dismissed before the result is checked, so no outcome leaves the loading dialog on
            // screen.
            dismissDialogLoading()
            if (it.isSuccess) {
                var data = it.data
                if (data != null) {
                    // Cached only when data is non-null; a null payload leaves the cache empty and
                    // shows no dialog.
                    upgradeResp = data
                    upgradeResp?.downloadUrl?.let { it1 ->
                        InviteDialog(this, it1).show()
                    }
                }
            } else {
                // If msg is null, toString() yields the text "null" and that text is shown.
                showToast(it.msg.toString())
            }
        })

        mViewModel.myHierarchyPermissionLiveData.observe(this, {
            if (it.isSuccess) {
                var data = it.data
                if (data != null) {
                    // Each UserInfoUtil lookup maps the roleId to a colour resource, and one
                    // result is shared by a group of text views, e.g. title and requirement text
                    // share colorLevelTitleRes.
                    var colorLevelTitleRes = UserInfoUtil.getLevelTitleColor(this, data.roleId)
                    findViewById<TextView>(R.id.tv_level).setTextColor(
                        resources.getColor(colorLevelTitleRes)
                    )
                    findViewById<TextView>(R.id.tv_ex).setTextColor(
                        resources.getColor(colorLevelTitleRes)
                    )

                    var colorLevelExRes = UserInfoUtil.getLevelExColor(this, data.roleId)
                    findViewById<TextView>(R.id.tv_current_ex).setTextColor(
                        resources.getColor(colorLevelExRes)
                    )
                    findViewById<TextView>(R.id.tv_remain_ex).setTextColor(
                        resources.getColor(colorLevelExRes)
                    )
                    findViewById<TextView>(R.id.tv_ex_tips).setTextColor(
                        resources.getColor(colorLevelExRes)
                    )

                    var colorLevelRes = UserInfoUtil.getLevelColor(this, data.roleId)
                    findViewById<TextView>(R.id.tv_current_level).setTextColor(
                        resources.getColor(colorLevelRes)
                    )
                    findViewById<TextView>(R.id.tv_next_level).setTextColor(
                        resources.getColor(colorLevelRes)
                    )

                    var colorInviteTitleRes = UserInfoUtil.getLevelInviteColor(this, data.roleId)
                    findViewById<TextView>(R.id.tv_invite_num).setTextColor(
                        resources.getColor(colorInviteTitleRes)
                    )

                    // Unlike the other lookups, the medal uses roleId - 1, so roleId 3 looks up
                    // index 2.
                    findViewById<ImageView>(R.id.iv_medal).setImageResource(
                        UserInfoUtil.getLevelMedalRes(this, data.roleId - 1)
                    )

                    // Role 1 has its own medal background, and every other role shares
                    // level_card_right_level_other_bg.
                    if (data.roleId != 1){
                        findViewById<FrameLayout>(R.id.fl_medal_bg).setBackgroundResource(
                            R.mipmap.level_card_right_level_other_bg
                        )
                    }else{
                        findViewById<FrameLayout>(R.id.fl_medal_bg).setBackgroundResource(
                            R.mipmap.level_card_right_level_1_bg
                        )
                    }

                    findViewById<LinearLayout>(R.id.ll_top_bg).setBackgroundResource(
                        UserInfoUtil.getMyLevelTopBgRes(this, data.roleId)
                    )
                    findViewById<FrameLayout>(R.id.fl_card_bg).setBackgroundResource(
                        UserInfoUtil.getLevelBgRes(this, data.roleId)
                    )
                    findViewById<TextView>(R.id.tv_level_tag).setBackgroundResource(
                        UserInfoUtil.getLevelTagRes(this, data.roleId)
                    )

                    val inflater = LayoutInflater.from(this)

                    // The progress bar layout is chosen per role and inflated with no parent, then
                    // attached to pb_container on the next line; the max and progress values below
                    // are set on this instance.
                    val progressBar = inflater.inflate(
                        UserInfoUtil.getMyLevelPbRes(this, data.roleId), null
                    ) as ProgressBar

                    findViewById<FrameLayout>(R.id.pb_container).addView(progressBar)


                    // A null roleName or nextRoleName leaves whatever text those views already
                    // have.
                    data.roleName?.let {
                        findViewById<TextView>(R.id.tv_level).setText(it)
                        findViewById<TextView>(R.id.tv_current_level).setText(it)
                    }

                    data.nextRoleName?.let {
                        findViewById<TextView>(R.id.tv_next_level).setText(it)
                    }

                    findViewById<TextView>(R.id.tv_ex).setText(
                        "经验值需达到 ${data.experiencePoints}"
                    )
                    findViewById<TextView>(R.id.tv_current_ex).setText(
                        "经验值：${data.userExperiencePoints}"
                    )
                    // Int.MAX_VALUE means the top level is reached: show a full bar
                    if (data.experiencePointsToNextLevel == Int.MAX_VALUE) {
                        findViewById<TextView>(R.id.tv_remain_ex).setText("MAX")
                        // At the top level the real point totals are ignored: max is fixed at
                        // 10000 and progress equals max, so the bar is drawn full.
                        progressBar.max = 10000
                        progressBar.progress = progressBar.max
                    } else {
                        // Otherwise the bar is scaled to nextExperiencePoints, e.g. 300 points
                        // with a 1000 threshold fills 30%; ProgressBar clamps progress values
                        // above max.
                        progressBar.max = data.nextExperiencePoints
                        findViewById<TextView>(R.id.tv_remain_ex).setText(
                            "还需 ${data.experiencePointsToNextLevel} 点经验值升级"
                        )
                        progressBar.progress = data.userExperiencePoints
                    }

                    findViewById<TextView>(R.id.tv_invite_num).setText(
                        "邀请人数：${data.childUserCount}"
                    )
                }
            } else {
                showToast(it.msg.toString())
            }
        })

        mViewModel.userHierarchyPermissionLiveData.observe(this, {
            if (it.isSuccess) {
                // The list is cast to MutableList for setList; a null list leaves the adapter
                // unchanged.
                var data = it.data as MutableList<UserHierarchyResp>?
                if (data != null) {
                    detailAdapter.setList(data)
                }
            } else {
                showToast(it.msg.toString())
            }
        })
    }

    companion object {
        /**
         * The user id is stored under the extra key "UserId". No FLAG_ACTIVITY_NEW_TASK is added,
         * so the context passed here should be an Activity.
         */
        fun startActivity(context: Context, userId: Int) {
            val intent = Intent(context, MyLevelActivity::class.java)
            intent.putExtra("UserId", userId)
            context.startActivity(intent)
        }
    }
}
