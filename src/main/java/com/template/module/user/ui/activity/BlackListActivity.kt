/*
 * Shows a paged list of block entries with pull-to-refresh and load-more, and lets the user delete
 * an entry after confirming. Refresh and load-more set isloadMore and pageNum, then ask the view
 * model for a page. One observer on allBlockInfoLiveData reads isloadMore to decide whether the
 * result replaces or extends the adapter, and how the refresh layout finishes. autoRefresh in
 * initView sends a request through mViewModel, so initVM must already have set it. Deletion calls
 * delBlockInfo with success and failure callbacks instead of going through LiveData.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.model.entity.BlackListEntity
import com.template.base.module.model.entity.DelBlockBean
import com.template.base.module.utils.BlackListFilterUtil
import com.template.base.module.widget.dialog.AlertContentDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.BlackListAdapter
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.user_activity_black_list.*

class BlackListActivity : BaseMvvmActivity() {
    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context, BlackListActivity::class.java))
        }
    }
    // Page index sent with each request. It is reset to 1 on refresh and moved back by one when a
    // load-more request fails.
    var pageNum = 1
    var pageSize = 10
    // Tells the shared observer which kind of request the latest result answers. It is set before
    // every request and is not reset when the result arrives.
    var isloadMore = false
    lateinit var adapter: BlackListAdapter
    private lateinit var mViewModel: LoginViewModel
    override fun layoutId(): Int = R.layout.user_activity_black_list
    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initParam() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter= BlackListAdapter(this)
        rl_list.layoutManager = LinearLayoutManager(this)
        rl_list.adapter = adapter
        adapter.setOnDeleteListener(object : BlackListAdapter.OnDeleteListener{
            override fun onDelete(entity: BlackListEntity, pos: Int) {
                showDeleteDialog(entity,pos)
            }

        })
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener { onLoadMore() }
        // autoRefresh fires the refresh listener set above, so the first page loads through
        // onRefresh as soon as the view is built.
        refreshLayout.autoRefresh()
    }

    private fun showDeleteDialog(entity: BlackListEntity, pos: Int) {
        val dialog=AlertContentDialog(this)
        dialog.setContent(resources.getString(R.string.make_sure_delete))
        dialog.setConfirmTitle(resources.getString(R.string.make_sure))
        dialog.setOnConfirmlClickListener {
            dialog.dismiss()
            showDialogLoading()
            val blockBean=DelBlockBean()
            blockBean.blockId=entity.blockId
            mViewModel.delBlockInfo(blockBean,{
                it ->
                dismissDialogLoading()
                // Besides removing the row, the deleted id is also passed to
                // BlackListFilterUtil.removeOneInBlackList.
                BlackListFilterUtil.removeOneInBlackList(entity.blockId)
                it.msg?.let { it1 -> showToast(it1) }
                adapter.removeAt(pos)
                // When the last row was removed, a fresh page-1 request runs, so either further
                // entries or the empty view appear.
                if (adapter.data.isEmpty()) refreshLayout.autoRefresh()
            },{ it ->
                showToast(it)
                dismissDialogLoading()
            })
        }
        dialog.show()
    }

    override fun initImmersionBar() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.base_color_bar)
                .autoDarkModeEnable(true)
                .init()
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun observeEvents() {
        super.observeEvents()

        mViewModel.allBlockInfoLiveData.observe(this, Observer {
            if (it.isSuccess()) {
                // Only a non-null, non-empty list counts as data. A null data object or a null
                // list falls through to the empty branch below.
                if (it.data != null && it.data!!.list != null && !it.data!!.list.isNullOrEmpty()) {
                    empty_view.visibility=View.GONE
                    error_view.visibility=View.GONE
                    val datas = it.data!!.list
                    if (isloadMore) {
                        adapter.addData(datas)
                        // A page shorter than pageSize is taken as the last page. With pageSize
                        // 10, a page of 7 rows ends load-more with no more data. A page of exactly
                        // 10 rows leaves load-more enabled, even if no further page exists.
                        if (datas.size < pageSize) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore()
                        }
                    } else {
                        adapter.setList(datas)
                        if (datas.size < pageSize) {
                            refreshLayout?.finishRefreshWithNoMoreData()
                        } else {
                            refreshLayout?.finishRefresh()
                        }
                    }
                } else {
                    // An empty load-more page only stops paging and keeps the rows already shown.
                    // An empty refresh clears the adapter and shows the empty view.
                    if (isloadMore) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        empty_view.visibility=View.VISIBLE
                        error_view.visibility=View.GONE
                        adapter.setList(arrayListOf<BlackListEntity>())
                        refreshLayout?.finishRefreshWithNoMoreData()
                    }
                }
            } else {
                when (it.dataState) {
                    DataState.STATE_FAILED, DataState.STATE_ERROR -> {
                        showToast("${it.msg}")
                        if (isloadMore) {
                            // Undoes the increment from onLoadMore, so the next attempt asks for
                            // the same page. For example, a failed request for page 3 sets pageNum
                            // back to 2, and the retry requests page 3 again.
                            pageNum--
                            refreshLayout?.finishLoadMore(false)
                        } else {
                            empty_view.visibility=View.GONE
                            error_view.visibility=View.VISIBLE
                            refreshLayout?.finishRefresh(false)
                        }
                    }
                    else -> {}
                }
            }
        })
    }
    fun onLoadMore() {
        // isloadMore is set before the request, so the observer appends this page instead of
        // replacing the list.
        isloadMore = true
        pageNum++
        mViewModel.pageBlockInfo(pageNum,pageSize)
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        // Restarting at page 1 with isloadMore false makes the observer replace the whole list.
        isloadMore = false
        pageNum = 1
        mViewModel.pageBlockInfo(pageNum,pageSize)
    }
}
