/*
 * Runs a search screen where an empty query shows search history chips and a recently-viewed list,
 * and a non-empty query shows paged search results. Pressing the keyboard search action queues a
 * delayed Handler message. The message resets the result list, requests the first search page and
 * stores the keyword in history. The two lists page independently through pageNum and
 * searchPageNum, which share pageSize. Each counter advances when a page is requested and steps
 * back when that request fails. The observers in observeEvents append each returned page and close
 * the matching load-more state.
 */
package com.template.module.user.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.template.base.module.model.entity.MyFavourBean
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.net.LibSession
import com.template.lib.net.manager.UserManager
import com.template.lib.net.respond.DataState
import com.template.module.user.R
import com.template.module.user.ui.adapter.MyFavourAdapter
import com.template.module.user.vm.LoginViewModel
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseMvvmActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: MyFavourAdapter
    private lateinit var mViewModel: LoginViewModel
    // Updated on every text change, and read both when the search action fires and on each later
    // result page.
    var keyword: String? = null
    // Next search page to request; reset to 1 for each new search.
    var searchPageNum  = 1
    // Next recently-viewed page to request; it is never reset, so that list only grows.
    var pageNum  = 1
    // Also the end-of-data threshold: a page with fewer items than this is treated as the last
    // one.
    var pageSize = 10

    override fun layoutId(): Int {
        return R.layout.activity_search
    }

    override fun initParam() {
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(LoginViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {

        // initData has already requested page 1, so the first load-more asks for page 2.
        page_history.setOnLoadMoreListener { refreshLayout ->
            mViewModel.myFirstLooked(pageNum++, pageSize)
        }
    }

    override fun initListener() {
        et_name.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search action is consumed even when the keyword is empty, so it does nothing
                // then; other actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(keyword)) {
                        val msg = Message.obtain()
                        msg.what = 0
                        msg.obj = keyword
                        // Any non-empty edit within these 100 ms clears the handler queue in
                        // onTextChanged, which cancels this pending search.
                        mHandler.sendMessageDelayed(msg, 100);
                    }
                    return true
                }
                return false
            }
        })
        et_name.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                keyword = s.toString()

                // Clearing the field only swaps the panels back; the old results stay in the
                // adapter until the next search resets it.
                if (TextUtils.isEmpty(keyword)) {
                    page_history.setVisibility(View.VISIBLE)
                    page_search.setVisibility(View.GONE)
                } else {
                    mHandler.removeCallbacksAndMessages(null)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        tv_cancel.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        page_search.setOnLoadMoreListener { refreshLayout ->
            onSearchLoadMore()
        }
        adapter = MyFavourAdapter()
        // a result opens the user's page, its 聊天 the chat
        adapter.onActionChangeListener = object : MyFavourAdapter.OnActionChangeListener {
            override fun onActionChange(id: Int) {
                UserDetailActivity.startActivity(this@SearchActivity, id)
            }

            override fun onActionTalk(item: MyFavourBean.FavourBean, id: Int) {
                LibSession.getBridge().startChatMsgActivity(this@SearchActivity, id, item.nickname, item.headImgUrl)
            }
        }
        rl_search.layoutManager = LinearLayoutManager(this)
        rl_search.setAdapter(adapter)

        addHisItemView()

        // Loads the first recently-viewed page and moves pageNum to 2.
        mViewModel.myFirstLooked(pageNum++, pageSize)
    }

    // Rebuilds every history chip from UserManager, hiding the whole history block when there are
    // no stored names.
    private fun addHisItemView() {
        rl_history.removeAllViews()

        val nameMap = UserManager.getHistoryNames()
        if (nameMap == null) {
            ll_history.setVisibility(View.GONE)
            return
        }
        // The entries are copied into a list so they can be walked by index in reverse.
        val entryList = ArrayList<MutableMap.MutableEntry<String, String>>(nameMap?.entries!!)
        if (entryList.isEmpty()) {
            ll_history.setVisibility(View.GONE)
            return
        }
        ll_history.setVisibility(View.VISIBLE)

        // Walks from the last entry down to the first, so newer entries (appended last) come first.
        for (index in entryList.size-1 downTo 0) {
            val name = entryList[index].key
            addOneHisItemView(name)
        }

    }

    // Tapping a chip puts its name in the field with the cursor at the end, which updates keyword
    // through the text watcher; the user still has to press search.
    private fun addOneHisItemView( name: String?) {
        if (name == null) {
            return
        }
        val view = LayoutInflater.from(this).inflate(R.layout.history_item, null)
        val tv_content = view.findViewById<TextView>(R.id.tv_history)
        tv_content.text = name
        tv_content.setOnClickListener(View.OnClickListener {
            et_name.setText(name)
            et_name.setSelection(name.length)
        })

        rl_history.addView(view)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(top_view)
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

        // A successful page is appended to rl_look without clearing it. For example, 7 items is
        // fewer than 10, so load-more stops; a null or empty list also stops it.
        mViewModel.myFirstLookedLiveData.observe(this) {
            if (it.isSuccess) {
                val pageData = it.data
                if (pageData?.list != null && pageData?.list!!.isNotEmpty()) {
                    if (pageData?.list!!.size < pageSize) {
                        page_history.finishLoadMoreWithNoMoreData()
                    } else {
                        page_history.finishLoadMore()
                    }

                    for (dto in pageData?.list!!) {
                        val view = LayoutInflater.from(this).inflate(R.layout.favorite_item, null)
                        val tv_content = view.findViewById<TextView>(R.id.tv_favour)
                        tv_content.text = dto.nickname
                        tv_content.tag = dto

                        tv_content.setOnClickListener(View.OnClickListener {
                            UserDetailActivity.startActivity(this, dto.beenLookedUserId!!)
                        })

                        rl_look.addView(view)
                    }


                } else {
                    page_history.finishLoadMoreWithNoMoreData()
                }
            } else if (it.dataState === DataState.STATE_FAILED || it.dataState === DataState.STATE_ERROR) {
                showToast("" + it.msg)
                // Stepping back means the next load-more retries the same page.
                pageNum--
                page_history.finishLoadMore(false)
            }
        }
        // Every emission dismisses the loading dialog shown by the handler or left open by
        // load-more.
        mViewModel.searchLiveData.observe(this) {
            dismissDialogLoading()
            if (it.isSuccess) {
                val pageData = it.data
                if (pageData?.list != null && pageData?.list!!.isNotEmpty()) {

                    empty_view.setVisibility(View.GONE)
                    error_view.setVisibility(View.GONE)

                    // Appends the page; the adapter was emptied beforehand by the handler for a
                    // new search.
                    adapter.addData(pageData?.list!!);


                    if (pageData?.list!!.size < pageSize) {
                        page_search.finishLoadMoreWithNoMoreData()
                    } else {
                        page_search.finishLoadMore()
                    }
                } else {
                    // An empty page with nothing shown means the query has no results; after
                    // earlier pages, it only ends paging.
                    if (adapter.data.isEmpty()) {
                        empty_view.setVisibility(View.VISIBLE)
                        error_view.setVisibility(View.GONE)
                    } else {
                        page_search.finishLoadMoreWithNoMoreData()
                    }
                }
            } else if (it.dataState === DataState.STATE_FAILED || it.dataState === DataState.STATE_ERROR) {
                showToast("" + it.msg)
                // The failed page number is restored so a retry requests it again.
                searchPageNum--
                page_search.finishLoadMore(false)
                // The error view replaces the list only when no earlier page is on screen.
                if (adapter.data.isEmpty()) {
                    empty_view.setVisibility(View.GONE)
                    error_view.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    // Created without an explicit looper, so it runs on the thread that constructs the activity.
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Only the search action sends what 0, with the keyword as obj.
            if (msg.what == 0) {
                showDialogLoading()

                page_history.setVisibility(View.GONE)
                page_search.setVisibility(View.VISIBLE)

                // The adapter, page counter and no-more-data flag are reset before
                // onSearchLoadMore, because it requests page 1 and then increments the counter.
                adapter.setNewInstance(null)
                searchPageNum = 1;
                page_search.setNoMoreData(false)
                onSearchLoadMore()

                // The keyword is recorded and the chips are rebuilt, so the new search appears in
                // the history panel.
                UserManager.addOneHistoryName(msg.obj as String?)
                addHisItemView()
            }
        }
    }

    // If keyword is still null, which happens only before any text change, the dialog and
    // load-more state are closed instead of requesting.
    fun onSearchLoadMore() {
        if (keyword != null) {
            mViewModel.search(keyword!!, searchPageNum++, pageSize)
        } else {
            dismissDialogLoading()
            page_search.finishLoadMore(false)
        }
    }
}
