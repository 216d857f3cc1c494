/*
 * Lets the user edit and save a love declaration, with a counter that shows the current length out
 * of 200. The editor is prefilled from the "default" extra, and a TextWatcher copies every change
 * into love. Saving sends a UserDetailInfoUpdateReq with only loveDeclaration set through
 * updateUserDetailInfo. On success the screen toasts the message, posts UpdateUserInfoEvent so
 * listeners such as IdentifyCenterActivity close, and finishes itself.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_love_announce.*

class LoveAnnounceActivity : BaseMvvmActivity() {

    private lateinit var mViewModel: LoginViewModel
    // Mirrors the editor text through the watcher, and it is the value that gets saved.
    var love: String = ""

    override fun layoutId(): Int {
        return R.layout.user_love_announce
    }

    override fun initVM() {
        mViewModel = this.getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.base_color_bar)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)//自动夜间状态栏模式切换
            .init()
    }

    override fun initListener() {

        // The watcher is registered before setText below, so the prefilled default also passes
        // through onTextChanged. For example, a 12-character default sets love and shows "
        // 12/200". If the order were reversed, love would stay empty until the user typed, and
        // saving an unchanged default would show the empty-input toast.
        et_love.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                love = s.toString()
                tv_love_limit.text = " ${love.length}/200"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        tv_love_save.setOnClickListener {
            // Only an empty string is rejected here. Text made only of spaces passes and is saved.
            if (TextUtils.isEmpty(love)) {
                ToastUtils.showToast("请输入恋爱宣言")
            } else {
                val req = UserDetailInfoUpdateReq()
                req.loveDeclaration = love
                showDialogLoading()
                mViewModel.updateUserDetailInfo(req)
            }
        }

        // A missing extra gives null, and setText shows that as empty text.
        val defaultInfo = intent.getStringExtra("default")
        et_love.setText(defaultInfo)

    }

    override fun initParam() {

    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.updateUserDetailInfo.observe(this) {
            // The loading dialog is dismissed for every result, matching showDialogLoading in the
            // save handler.
            dismissDialogLoading()

            if (it.isSuccess) {
                it.msg?.run { showToast(this) }
                LiveEventBus.get(UpdateUserInfoEvent::class.java).post(UpdateUserInfoEvent())
                finish()
            } else {
                // Only FAILED and ERROR show a toast, and any other non-success state leaves the
                // screen silent.
                when (it.dataState) {
                    DataState.STATE_FAILED -> {
                        showToast("${it.msg}")
                    }

                    DataState.STATE_ERROR -> {
                        showToast("${it.msg}")
                    }
                }
            }

        }
    }

    companion object {
        fun startActivity(context: Context, default: String) {
            val intent = Intent(context, LoveAnnounceActivity::class.java)
            intent.putExtra("default", default)
            context.startActivity(intent)
        }
    }
}
