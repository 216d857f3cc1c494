/*
 * Shows the sector and career list from LoginViewModel in an expandable list, using the optional
 * "title" and "default" intent extras for the title bar and the adapter. Picking an item in the
 * adapter sends a profile update that carries only the chosen id. The observer then posts an
 * UpdateUserInfoEvent when that update succeeds. The adapter records expand and collapse
 * positions, so a group it has marked as expanded is opened again once data arrives.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ExpandableListView

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.base.module.widget.titlebar.WtTitleBar
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.module.user.R
import com.template.module.user.ui.adapter.OccupationAdapter
import com.template.module.user.vm.LoginViewModel

class OccupationActivity : BaseMvvmActivity() {

    /**
     * Reads the extra on every access and is null when the caller passed a null title, in which
     * case initView leaves the title bar text alone.
     */
    val title2: String?
        get() = intent.getStringExtra("title")

    /**
     * Nullable even though startActivity requires a non-null value, because the extra is read back
     * from the intent.
     */
    val default: String?
        get() = intent.getStringExtra("default")

    companion object {
        // The extra keys written here must match the ones read by title2 and default.
        fun startActivity(context: Context, title: String?, default: String) {
            val intent = Intent(context, OccupationActivity::class.java)
            intent.putExtra("default", default)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private lateinit var mViewModel: LoginViewModel
    /**
     * The adapter is created in initView, and initListener and initData use it, so accessing it
     * before initView runs would throw.
     */
    private lateinit var adapter: OccupationAdapter

    override fun layoutId(): Int {
        return R.layout.user_occupation_activity
    }

    override fun initParam() {
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val title = title2
        title?.let { findViewById<WtTitleBar>(R.id.title_bar).setTitle(it) }
        adapter = OccupationAdapter(this, default)
        // Selecting a career saves it to the user's profile
        adapter.setOnActionChangeListener { pos, type, id ->
            val request = UserDetailInfoUpdateReq()
            // The listener's pos and type arguments are not used, so only the id goes into the
            // request.
            request.careerId = id
            mViewModel.updateUserDetailInfo(request)
        }
        val exListView = findViewById<ExpandableListView>(R.id.ex_list)
        exListView.setAdapter(adapter)
    }

    override fun initListener() {
        // Each expand or collapse passes the group position to the adapter, which keeps the
        // expandPos value that initData reads.
        findViewById<ExpandableListView>(R.id.ex_list)
            .setOnGroupExpandListener { position ->
                adapter.setExpandPos(position)
            }
        findViewById<ExpandableListView>(R.id.ex_list)
            .setOnGroupCollapseListener { position ->
                adapter.setCollapsePos(position)
            }
    }

    override fun initData() {
        mViewModel.getAllSectorAndCareerList({
            if (it.isSuccess) {
                adapter.setData(it.data)
                // A value of -1 means no group is recorded; otherwise, for example, an expandPos
                // of 2 reopens the third group after setData.
                if (adapter.expandPos != -1){
                    findViewById<ExpandableListView>(R.id.ex_list).expandGroup(adapter.expandPos)
                }
            }
        }, {
            // The second lambda is the failure callback, and it only shows a toast without
            // touching the list.
            ToastUtils.showToast(it)
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()
        // A successful update tells other listeners through LiveEventBus; a failure shows a toast
        // only when msg is non-null.
        mViewModel.updateUserDetailInfo.observe(this) {
            if (it.isSuccess) {
                it.msg?.apply {

                }
                LiveEventBus.get(UpdateUserInfoEvent::class.java).post(UpdateUserInfoEvent())
            } else {
                it.msg?.let {
                    showToast("" + it)
                }
            }
        }
    }
}
