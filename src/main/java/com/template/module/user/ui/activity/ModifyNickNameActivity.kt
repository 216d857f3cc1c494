/*
 * Lets the user edit their nickname. The field is prefilled from the "nickname" extra, a live
 * counter tracks its length, and Save first sends the text through the view model's content
 * filter; only if that passes does it send an update request. The result comes back through the
 * updateUserDetailInfo LiveData watched in observeEvents. On success that observer broadcasts
 * UpdateUserInfoEvent, writes the new name into UserManager's cached user, saves it and closes the
 * screen. The nickname field is shared state: the text watcher writes it, and both the Save
 * handler and the success branch read it.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.model.bean.ChatFilter
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

class ModifyNickNameActivity : BaseMvvmActivity() {

    private lateinit var mViewModel: LoginViewModel

    /**
     * The watcher sets this value, and it also runs when initListener calls setText, so the value
     * exists before Save can be tapped.
     */
    private lateinit var nickname: String

    override fun layoutId(): Int {
        return R.layout.user_modify_nick_name
    }

    override fun initParam() {

    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {

        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                nickname = s.toString()
                // Shows the length against 10 with a leading space, so typing "abc" gives " 3/10".
                // The count is only displayed; nothing here stops longer input.
                findViewById<TextView>(R.id.tv_limit).text = " " + nickname.length + "/10"
            }

            override fun afterTextChanged(s: Editable?) {

            }


        })

        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // Checks only for empty text, so a name of spaces passes on to the filter.
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.showToast("请输入昵称")
            } else {
                // Run the nickname through the content filter before saving it
                mViewModel.commonFilter(ChatFilter("UC_NICKNAME", nickname), {
                    // A null filter result does nothing, with no toast and no request.
                    it?.let {
                        if (it.isSuccess) {
                            val mReq = UserDetailInfoUpdateReq()
                            mReq.nickname = nickname
                            // The updateUserDetailInfo observer closes this dialog whatever the
                            // outcome.
                            showDialogLoading()
                            mViewModel.updateUserDetailInfo(mReq)
                        } else {
                            showToast(it.desc)
                        }
                    }
                }, {
                    it?.let {
                        showToast(it)
                    }
                })
            }
        }
        // Setting the text after the watcher is attached makes onTextChanged run, which fills
        // nickname and the counter for the prefilled name.
        val name = intent.getStringExtra("nickname")
        findViewById<EditText>(R.id.et_nickname).setText(name)

    }

    override fun initData() {

    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.updateUserDetailInfo.observe(this) {
            dismissDialogLoading()
            when {
                it.isSuccess -> {
                    it.msg?.let { it1 -> showToast(it1) }
                    LiveEventBus.get(UpdateUserInfoEvent::class.java).post(UpdateUserInfoEvent())
                    UserManager.getUserInfo()?.nickName = nickname
                    UserManager.saveUserInfo(UserManager.getUserInfo(), true)
                    finish()
                }
                else -> when (it.dataState) {
                    DataState.STATE_FAILED -> showToast("" + it.msg)
                    DataState.STATE_ERROR -> showToast("" + it.msg)
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The name passed here is read back under the same "nickname" key in initListener.
         */
        fun startActivity(context: Context, nickName: String) {
            val intent = Intent(context, ModifyNickNameActivity::class.java)
            intent.putExtra("nickname", nickName)
            context.startActivity(intent)
        }
    }
}
