/*
 * Shows a list of preset profile options read from string-array resources and sends the picked
 * value to the server as a one-field profile update. The "action" extra set by startActivity
 * chooses both the resource array and the field of UserDetailInfoUpdateReq that gets filled,
 * "default" goes to the adapter along with the list, and "title" sets the title bar. When the
 * update succeeds, an UpdateUserInfoEvent is posted on LiveEventBus; on failure or error the
 * message is shown as a toast.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.event.UpdateUserInfoEvent
import com.template.base.module.model.entity.UserDetailInfoUpdateReq
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.PersonalityMutipleAdapter
import com.template.module.user.ui.adapter.PersonalitySingleAdapter
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_personality_activity.*

class UserPersonalityActivity : BaseMvvmActivity() {

    // Assigned in initVM; as a lateinit, reading it in initView or observeEvents before initVM has
    // run throws.
    private lateinit var mViewModel: LoginViewModel

    // Reads the intent extra again on every access; null when the extra is absent, in which case
    // initView leaves the title bar as the layout defines it.
    val title2: String?
        get() = intent.getStringExtra("title")

    val action: String?
        get() = intent.getStringExtra("action")

    // Passed unchanged to each adapter's setList together with the option list; it can be null
    // when the activity is started without this extra.
    val default: String?
        get() = intent.getStringExtra("default")


    override fun layoutId(): Int {
        return R.layout.user_personality_activity
    }

    override fun initParam() {
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        title2?.let {
            title_bar.setTitle(it)
        }
        // TextUtils.equals tolerates a null action: null compared with a literal gives false, so a
        // missing action falls through to the final else branch.
        if (TextUtils.equals(action,"user_modify_hobby_female")) {
            rl_list.layoutManager = LinearLayoutManager(this)
            val adapter = PersonalityMutipleAdapter(this)
            val modules = resources.getStringArray(R.array.hobby_female)
            adapter.setList( modules.asList(),default)
            // The second callback argument becomes the hobby; a fresh request is built for every
            // change, so only the hobby is set on it.
            adapter.setOnActionChangeListener { _, value ->
                val user = UserDetailInfoUpdateReq()
                user.hobby = value
                mViewModel.updateUserDetailInfo(user)
            }
            rl_list.adapter = adapter
        }else if (TextUtils.equals(action,"user_modify_hobby_male")) {
            rl_list.layoutManager = LinearLayoutManager(this)
            val adapter = PersonalityMutipleAdapter(this)
            val modules = resources.getStringArray(R.array.hobby_male)
            adapter.setList( modules.asList(),default)
            adapter.setOnActionChangeListener { _, value ->
                val user = UserDetailInfoUpdateReq()
                user.hobby = value
                mViewModel.updateUserDetailInfo(user)
            }
            // Only this branch calls setMutli(true); the female hobby branch uses the adapter as
            // constructed.
            adapter.setMutli(true)
            rl_list.adapter = adapter
        }else{
            // One single-choice adapter serves every remaining action; if action matches none of
            // the strings below, including null, it gets neither setList nor a listener.
            val adapter = PersonalitySingleAdapter(this)
            rl_list.layoutManager = LinearLayoutManager(this)
            if (TextUtils.equals(action,"user_modify_education")) {
                val modules = resources.getStringArray(R.array.education)
                adapter.setList( modules.asList(),default)
                adapter.setOnActionChangeListener { _, value ->
                    val user = UserDetailInfoUpdateReq()
                    user.education = value
                    mViewModel.updateUserDetailInfo(user)
                }
            }else if (TextUtils.equals(action,"user_modify_seek_relationship")) {
                val modules = resources.getStringArray(R.array.seek_relationship)
                adapter.setList( modules.asList(),default)
                adapter.setOnActionChangeListener { _, value ->
                    val user = UserDetailInfoUpdateReq()
                    user.seekRelationships = value
                    mViewModel.updateUserDetailInfo(user)
                }
            }else if (TextUtils.equals(action,"user_modify_sfigure_male")) {
                val modules = resources.getStringArray(R.array.figure_male)
                adapter.setList( modules.asList(),default)
                adapter.setOnActionChangeListener { _, value ->
                    val user = UserDetailInfoUpdateReq()
                    user.figure = value
                    mViewModel.updateUserDetailInfo(user)
                }
            }else if (TextUtils.equals(action,"user_modify_sfigure_female")) {
                val modules = resources.getStringArray(R.array.figure_female)
                adapter.setList( modules.asList(),default)
                adapter.setOnActionChangeListener { _, value ->
                    val user = UserDetailInfoUpdateReq()
                    user.figure = value
                    mViewModel.updateUserDetailInfo(user)
                }
            }else if (TextUtils.equals(action,"user_modify_appearance_male")) {
                val modules = resources.getStringArray(R.array.appearance_male)
                adapter.setList( modules.asList(),default)
                adapter.setOnActionChangeListener { _, value ->
                    val user = UserDetailInfoUpdateReq()
                    user.looks = value
                    mViewModel.updateUserDetailInfo(user)
                }
            }else if (TextUtils.equals(action,"user_modify_appearance_female")) {
                val modules = resources.getStringArray(R.array.appearance_female)
                adapter.setList( modules.asList(),default)
                adapter.setOnActionChangeListener { _, value ->
                    val user = UserDetailInfoUpdateReq()
                    user.looks = value
                    mViewModel.updateUserDetailInfo(user)
                }
            }else if (TextUtils.equals(action,"user_modify_emotion_state")) {
                val modules = resources.getStringArray(R.array.emotion_state)
                adapter.setList( modules.asList(),default)
                adapter.setOnActionChangeListener { _, value ->
                    val user = UserDetailInfoUpdateReq()
                    user.emotionalState = value
                    mViewModel.updateUserDetailInfo(user)
                }
            }

            // Set after the branch chain so the adapter is attached whether or not a branch
            // configured it.
            rl_list.adapter = adapter
        }
    }

    override fun initData() {
    }

    override fun observeEvents() {
        super.observeEvents()
        // Observing with this activity as lifecycle owner delivers results only while it is
        // active, one result per updateUserDetailInfo call from the listeners above.
        mViewModel.updateUserDetailInfo.observe(this, Observer {
            when {
                it.isSuccess() ->{
                    it.msg
                    LiveEventBus.get(UpdateUserInfoEvent::class.java).post(UpdateUserInfoEvent())
                }
                // Any other dataState matches neither branch and is ignored, so nothing is shown.
                it.dataState == DataState.STATE_FAILED||it.dataState == DataState.STATE_ERROR ->showToast("${it.msg}")
            }
        })
    }


    override fun initListener() {
    }

    // White status bar with fitsSystemWindows, so the content sits below the bar instead of under
    // it.
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.base_color_bar)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init()
    }

    companion object {
        /**
         * The extra keys written here must match the ones read by action, default and title2;
         * title may be null, while actionType and default are non-null at this call.
         */
        fun startActivity(context: Context, title: String?, actionType: String, default:String) {
            val intent = Intent(context, UserPersonalityActivity::class.java)
            intent.putExtra("action", actionType)
            intent.putExtra("default",default)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
