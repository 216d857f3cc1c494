/*
 * Shows the invite level tables in two lists and opens an InviteDialog that carries a download
 * link. Both lists receive the same data from userHierarchyPermission, which initData loads, and
 * each list has its own inflated header. The link comes from an upgrade check that runs only when
 * needed: the first tap shows a loading dialog and calls upgrade with the app's version name, and
 * the response is cached in upgradeResp so later taps open the dialog directly. Failures from
 * either request are shown as toasts.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.model.bean.UpgradeResp
import com.template.base.module.widget.dialog.InviteDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.module.user.R
import com.template.module.user.ui.adapter.InviteLevelAdapter
import com.template.module.user.ui.adapter.InviteLevelContentAdapter
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_level.*

class InviteActivity : BaseMvvmActivity() {

    // Stays null until an upgrade call succeeds with data. The tap handler checks it to decide
    // whether to fetch or to show the dialog.
    private var upgradeResp: UpgradeResp? = null
    private lateinit var mViewModel: LoginViewModel

    private lateinit var adapter: InviteLevelAdapter
    private lateinit var contentAdapter: InviteLevelContentAdapter

    override fun layoutId(): Int {
        return R.layout.user_activity_level
    }

    override fun initVM() {
        mViewModel = this.getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {

        adapter = InviteLevelAdapter()
        rl_title.layoutManager = LinearLayoutManager(this)
        rl_title.adapter = adapter
        // The header is drawn above the rows that setList supplies later in observeEvents.
        adapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.adapter_invite_level_header, null))

        contentAdapter = InviteLevelContentAdapter()
        rl_content.layoutManager = LinearLayoutManager(this)
        rl_content.adapter = contentAdapter
        contentAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.adapter_invite_level_content_header, null))

        iv_invite.setOnClickListener {
            // If the cached response has a null downloadUrl, taps do nothing from then on. No new
            // request is made because upgradeResp is no longer null.
            if (upgradeResp == null) {
                showDialogLoading()
                mViewModel.upgrade(AppUtils.getAppVersionName())
            } else {
                upgradeResp?.downloadUrl?.run {
                    InviteDialog(this@InviteActivity, this).show()
                }
            }
        }
    }

    override fun initData() {
        mViewModel.userHierarchyPermission()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(top_view)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.base_color_bar)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initParam() {

    }

    override fun initListener() {
    }

    override fun observeEvents() {
        super.observeEvents()
        // On success with null data both lists keep their current contents. Otherwise the same
        // list is given to both adapters, so their rows stay aligned.
        mViewModel.userHierarchyPermissionLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.run {
                    adapter.setList(this)
                    contentAdapter.setList(this)
                }
            } else {
                showToast("${it.msg}")
            }
        }

        mViewModel.upgradeLiveData.observe(this) {
            // Dismissed on both success and failure, which balances the showDialogLoading call in
            // the tap handler.
            dismissDialogLoading()

            if (it.isSuccess) {
                it?.data?.run {
                    // The response is cached even when its downloadUrl is null, and that affects
                    // later taps as noted above.
                    upgradeResp = this
                    this.downloadUrl?.run {
                        InviteDialog(this@InviteActivity, this).show()
                    }
                }
            } else {
                showToast("${it.msg}")
            }

        }
    }

    companion object {
        fun startActivity(context: Context, userId: Int) {
            val intent = Intent(context, InviteActivity::class.java)
            intent.putExtra("UserId", userId)
            context.startActivity(intent)
        }
    }
}
