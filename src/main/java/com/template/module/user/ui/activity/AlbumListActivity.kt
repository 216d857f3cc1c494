/*
 * Shows two album summaries for a user, one for album type 0 and one for type 1, each with a photo
 * count and a rounded cover image. The user id arrives in the "UserId" extra set by startActivity.
 * Each refresh sends one LoginViewModel request per type with the fixed arguments 1, 1. Both
 * replies arrive on albumLiveData, and the observer tells them apart by the first item's type, or
 * by the response's own type when the list is empty. Tapping a row opens MyAlbumActivity with the
 * signed-in user's id and the matching type.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.android.library.YLCircleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.DisplayUtil
import com.template.lib.net.manager.UserManager
import com.template.module.user.R
import com.template.module.user.vm.LoginViewModel

class AlbumListActivity : BaseMvvmActivity() {
    private lateinit var mViewModel: LoginViewModel

    /**
     * Returns -1 when the extra is missing, and the refresh then sends "-1" as the id string.
     */
    fun getCurrentUserId() = intent.getIntExtra("UserId", -1)

    override fun layoutId() = R.layout.user_albums_list
    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Load-more is turned off, so a pull or auto refresh is the only thing that calls
        // onRefresh.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            onRefresh()
        }
        // autoRefresh fires the listener above, which is how the first load happens, since
        // initData is empty.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .navigationBarColor(R.color.base_color_bar).fitsSystemWindows(true).autoDarkModeEnable(true).init()
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.persional_pic_ll).setOnClickListener {
            // Does nothing when no user data is stored. The album opened belongs to the signed-in
            // user, not to the user in the UserId extra.
            UserManager.getUserData()?.let {
                MyAlbumActivity.startActivity(this, it.id, 0)
            }
        }
        findViewById<LinearLayout>(R.id.moment_pic_ll).setOnClickListener {
            UserManager.getUserData()?.let {
                MyAlbumActivity.startActivity(this, it.id, 1)
            }
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        mViewModel.albumLiveData.observe(this) { response ->
            if (response.isSuccess()) {
                // Both successful replies call this, and the no-more-data state matches the
                // disabled load-more.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()

                if (response.data == null)
                    return@observe
                if (response.data!!.list != null && response.data!!.list.isNotEmpty()) {
                    // The first item's type picks the row: 0 fills the personal row and any other
                    // value fills the moment row. For example, a reply with totalCount 12 whose
                    // first item has type 1 sets moment_num to "12张" and loads that item's url
                    // into moment_pic.
                    if (response.data!!.list[0].type == 0) {
                        findViewById<TextView>(R.id.persional_num).text =
                            "${response.data!!.totalCount}张"
                        val options = RequestOptions()
                        RequestOptions.circleCropTransform()
                        // Applies center crop first and then corners of 8dp converted to pixels,
                        // so the image fills the view before the corners are rounded.
                        options.transforms(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(8F)))
                        Glide.with(this).load(response.data!!.list[0].url).placeholder(
                            R.mipmap.ic_album_placeholder
                        ).error(R.mipmap.ic_album_placeholder)
                            .apply(options).into(findViewById<YLCircleImageView>(R.id.persional_pic))
                    } else {
                        findViewById<TextView>(R.id.moment_num).text =
                            "${response.data!!.totalCount}张"
                        val options = RequestOptions()
                        RequestOptions.circleCropTransform()
                        options.transforms(CenterCrop(), RoundedCorners(DisplayUtil.dip2px(8F)))
                        Glide.with(this).load(response.data!!.list[0].url).placeholder(
                            R.mipmap.ic_album_placeholder
                        ).error(R.mipmap.ic_album_placeholder)
                            .apply(options).into(findViewById<YLCircleImageView>(R.id.moment_pic))
                    }
                } else {
                    // With an empty or null list, the row is chosen by the response's own type,
                    // and any type other than 0 or 1 resets both counts to "0张".
                    if (response.data!!.type == 0) {
                        findViewById<TextView>(R.id.persional_num).text = "0张"
                    } else if (response.data!!.type == 1) {
                        findViewById<TextView>(R.id.moment_num).text = "0张"
                    } else {
                        findViewById<TextView>(R.id.persional_num).text = "0张"
                        findViewById<TextView>(R.id.moment_num).text = "0张"
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    fun onRefresh() {
        // Sends two separate requests. Since each reply updates only the row named by its type,
        // they may arrive in either order.
        mViewModel.getAlbumsByUserId(getCurrentUserId().toString(), 1, 1, 0)
        mViewModel.getAlbumsByUserId(getCurrentUserId().toString(), 1, 1, 1)
    }


    override fun initParam() {
    }

    companion object {
        fun startActivity(context: Context, userId: Int) {
            val intent = Intent(context, AlbumListActivity::class.java)
            // Stored under "UserId", the key getCurrentUserId reads.
            intent.putExtra("UserId", userId)
            context.startActivity(intent)
        }
    }
}
