/*
 * Shows one post as the first row and its comments below, and runs the reply sheets opened on
 * comments. Opening a sheet posts a CommentInfoEvent, which pushes the sheet onto a stack and
 * loads that comment's replies; closing one removes it. Each sheet's actions come back as
 * CommentClickEvents and are turned into view-model calls here, and the results are sent to the
 * topmost sheet. Likes, shares and author hearts change the shown counts at once, before the
 * request returns; a successful comment reloads the post and its comments.
 */
package com.template.module.community.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.template.base.module.model.bean.CommentAllBean
import com.template.base.module.model.bean.CommentAllReq
import com.template.base.module.model.bean.CommentReq
import com.template.base.module.model.bean.SquareBean
import com.template.base.module.model.entity.SquareReq
import com.template.base.module.model.entity.UserFavorDeleteReq
import com.template.base.module.model.entity.UserFavorRequest
import com.template.base.module.utils.ClipboardManagerUtil
import com.template.base.module.utils.keyboard.hideKeyboard
import com.template.base.module.widget.dialog.CommunityDialog
import com.template.lib.common.base.BaseMvvmActivity
import com.template.lib.common.utils.ToastUtils
import com.template.lib.net.manager.UserManager
import com.template.module.community.R
import com.template.module.community.model.bean.CommentClickEvent
import com.template.module.community.model.bean.CommentInfoEvent
import com.template.module.community.model.bean.SquareLikeEvent
import com.template.module.community.ui.adapter.CommentAdapter
import com.template.module.community.ui.adapter.SquareAdapter
import com.template.module.community.ui.pop.CommentDialogFragment
import com.template.module.community.ui.request.UserReportReq
import com.template.module.community.vm.CommunityViewModel
import java.io.File

/**
 * One post with its comments. Tapping a comment (or its "all replies") opens CommentDialogFragment
 * on it; this screen does what the dialog's CommentClickEvents ask and fills it with the replies.
 */
class TrendsInfoActivity : BaseMvvmActivity() {

    companion object {
        /**
         * Returns without starting anything when called from this screen for the post it already
         * shows.
         */
        fun start(context: Context, id: Long, userId: Int) {
            // the post's own card, tapped on its page
            if ((context as? TrendsInfoActivity)?.id == id) return
            val intent = Intent(context, TrendsInfoActivity::class.java).putExtra("id", id).putExtra("userId", userId)
            // Starting an activity from a context that is not an Activity needs a new task, so the
            // flag is added only then.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The shown post's id, read from the intent with 0 when absent; start() compares against it.
     */
    var id = 0L
    private lateinit var mViewModel: CommunityViewModel
    private val postAdapter = SquareAdapter()
    private val commentAdapter = CommentAdapter(R.layout.item_comment)
    private lateinit var communityDialog: CommunityDialog
    private lateinit var etComment: EditText

    /** The reply sheets open now, the top one last. */
    private val sheets = ArrayList<CommentInfoEvent>()

    private val downloadUrl = "https://app.example/"

    override fun layoutId() = R.layout.activity_trends_info

    override fun initParam() {
        // The userId extra that start() puts in is not read here.
        id = intent.getLongExtra("id", 0)
    }

    override fun initVM() {
        mViewModel = getViewModelByClazz(CommunityViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        etComment = findViewById(R.id.etComment)
        val rc = findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(this)
        // The post adapter comes first, so the post card is row 0 of the post adapter, and each
        // adapter notifies its own rows.
        rc.adapter = ConcatAdapter(postAdapter, commentAdapter)
        // The three callbacks are heart the author, copy the link, and report a post with a chosen
        // reason.
        communityDialog = CommunityDialog(this, { changeUserLike(it) }, {
            ClipboardManagerUtil.ClipText(this, downloadUrl)
            ToastUtils.showToast(R.string.copy_success)
        }) { bean, reason ->
            val req = UserReportReq()
            // With no user data the reporter id is sent as 0; the result is shown by the
            // userReportLiveData observer, so the callback passed here does nothing.
            req.userId = UserManager.getUserData()?.id ?: 0
            req.reportId = bean.id.toInt()
            req.reportType = 2
            req.reasonType = reason
            mViewModel.userReport(req) {}
        }
    }

    override fun initListener() {
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tvSend).setOnClickListener {
            // Blank or space-only text shows a toast and sends nothing.
            val content = etComment.text.toString().trim()
            if (content.isEmpty()) {
                showToast("请输入评论内容")
                return@setOnClickListener
            }
            val req = CommentReq()
            req.content = content
            // commentType 0 with the post's id as parent makes a top-level comment on the post.
            req.commentType = 0
            req.parentId = id
            mViewModel.squareComment(req)
        }
        postAdapter.setSquareCallBack(object : SquareAdapter.SquareCallBack {
            override fun clickZan(id: Long, isMeLike: Int) {
                val post = postAdapter.data.firstOrNull() ?: return
                // isMeLike is the state before the tap; for example, isMeLike 0 and likeCount 3
                // become isMeLike 1 and likeCount 4, and unliking at 0 stays at 0.
                post.isMeLike = if (isMeLike == 0) 1 else 0
                post.likeCount = maxOf(0, post.likeCount + if (isMeLike == 0) 1 else -1)
                postAdapter.notifyItemChanged(0)
                if (isMeLike == 0) mViewModel.squareLike(SquareReq(id)) else mViewModel.squareUnLike(SquareReq(id))
                // The new state is posted so other screens showing the post can update theirs.
                LiveEventBus.get(SquareLikeEvent::class.java).post(SquareLikeEvent(post.isMeLike, id))
            }

            override fun clickZhuan(id: Long) {
                // The share count rises in the card before the request is sent, and nothing takes
                // it back if the request fails.
                postAdapter.data.firstOrNull()?.let { it.shareCount++ }
                postAdapter.notifyItemChanged(0)
                mViewModel.squareShare(SquareReq(id))
            }

            override fun clickLike(id: Long, usrid: String, isMeLikeAuthor: Int) {
                // The handler ignores its arguments and acts on the one post this screen shows.
                postAdapter.data.firstOrNull()?.let { changeUserLike(it) }
            }

            override fun report(item: SquareBean.ListBean) {
                communityDialog.showDialog(item)
            }
        })
        commentAdapter.setMoreCallBack(object : CommentAdapter.MoreCallBack {
            override fun clickMore(id: Int) {
                openReplies(id)
            }

            override fun clickLike(id: Int, isMeLike: Int) {
                // A comment no longer in the list is ignored; otherwise its like state and count
                // flip as for the post.
                val comment = commentAdapter.data.firstOrNull { it.id == id } ?: return
                comment.isMeLike = if (isMeLike == 0) 1 else 0
                comment.likeCount = maxOf(0, comment.likeCount + if (isMeLike == 0) 1 else -1)
                commentAdapter.notifyItemChanged(commentAdapter.data.indexOf(comment))
                likeComment(id, isMeLike)
            }
        })
        commentAdapter.setOnItemClickListener { _, _, position -> openReplies(commentAdapter.data[position].id) }

        LiveEventBus.get(CommentInfoEvent::class.java).observe(this) { event ->
            if (event.isShow) {
                // A shown sheet goes on top of the stack and its replies are loaded with
                // commentType 1.
                sheets.add(event)
                loadComments(event.id.toLong(), 1)
            } else if (event.isMiss) {
                // The closed sheet is removed by fragment identity, so sheets for the same comment
                // id are kept apart.
                sheets.removeAll { it.fragment === event.fragment }
            }
        }
        LiveEventBus.get(CommentClickEvent::class.java).observe(this) { event ->
            when (event.action) {
                // An upload for a picture in a sheet; its URL comes back through
                // uploadFileLiveData to the top sheet.
                0 -> mViewModel.uploadSingleFileV2(File(event.localPath), 1)
                1 -> mViewModel.squareComment(event.req)
                // isMeLike is the state before the tap, so 0 likes and anything else unlikes.
                2 -> likeComment(event.id, event.isMeLike)
            }
        }
    }

    override fun initData() {
        mViewModel.squareDetailLiveData.observe(this) {
            // The post adapter holds only the single returned post; a failed or empty answer shows
            // the message instead.
            if (it.isSuccess && it.data != null) postAdapter.setList(listOf(it.data!!)) else showToast("" + it.msg)
        }
        mViewModel.commentAllLiveData.observe(this) {
            // A success with no list clears the comments rather than keeping old ones.
            if (it.isSuccess) commentAdapter.setList(it.data?.list ?: ArrayList<CommentAllBean.ListBean>())
        }
        mViewModel.commentDetailLiveData.observe(this) {
            // Replies always go to the topmost sheet, since a stacked sheet beneath waits until
            // the top one closes.
            if (it.isSuccess) sheets.lastOrNull()?.fragment?.setData(it.data?.list ?: ArrayList())
        }
        mViewModel.commentLiveData.observe(this) {
            if (!it.isSuccess) {
                showToast("" + it.msg)
                return@observe
            }
            // With a sheet open the comment was a reply, so that sheet is told it succeeded and
            // its replies are reloaded; otherwise the bottom input is cleared and the keyboard
            // hidden.
            val sheet = sheets.lastOrNull()
            if (sheet != null) {
                sheet.fragment.sendSuc()
                loadComments(sheet.id.toLong(), 1)
            } else {
                etComment.setText("")
                etComment.hideKeyboard()
            }
            // The post and its comments are reloaded after any successful comment, so counts and
            // lists catch up.
            refresh()
        }
        mViewModel.uploadFileLiveData.observe(this) {
            if (it.isSuccess) it.data?.target_url?.let { url -> sheets.lastOrNull()?.fragment?.postPicSuc(url) } else showToast("" + it.msg)
        }
        mViewModel.userReportLiveData.observe(this) {
            // A returned data of 0 shows the already-reported text; any other value shows success.
            if (it.isSuccess) showToast(getString(if (it.data == 0) R.string.has_reported_before else R.string.report_success))
        }
        // Observers are set up first, so the first results have somewhere to go.
        refresh()
    }

    /** The post and its comments again. */
    private fun refresh() {
        mViewModel.querySquareDetail(SquareReq(id))
        loadComments(id, 0)
    }

    /** commentType 0: the comments of post id, 1: the replies to comment id. */
    private fun loadComments(id: Long, commentType: Int) {
        val req = CommentAllReq()
        req.id = id
        req.pageNum = 1
        // Asks for the first page of up to 500 items in one request; no later pages are asked for.
        req.pageSize = 500
        req.commentType = commentType
        mViewModel.squareCommentAll(req)
    }

    private fun openReplies(commentId: Int) {
        val dialog = CommentDialogFragment(this)
        // The sheet reads the comment id from its arguments; the event posted after it is shown
        // puts it on the stack and starts loading its replies.
        dialog.arguments = Bundle().apply { putInt("id", commentId) }
        dialog.show(supportFragmentManager, "comment")
        LiveEventBus.get(CommentInfoEvent::class.java).post(CommentInfoEvent(commentId, dialog, true))
    }

    private fun likeComment(id: Int, isMeLike: Int) {
        // isMeLike is the state before the tap: 0 sends a like, anything else an unlike.
        if (isMeLike == 0) mViewModel.squareCommentLike(SquareReq(id.toLong())) else mViewModel.squareCommentUnLike(SquareReq(id.toLong()))
    }

    /** Hearts the author, or takes the heart back. */
    private fun changeUserLike(post: SquareBean.ListBean) {
        val me = UserManager.getUserData()?.id ?: 0
        // The author's id is stored as text; text that is not a number gives 0.
        val author = post.userId?.toIntOrNull() ?: 0
        if (post.isMeLikeAuthor == 1) {
            val req = UserFavorDeleteReq()
            req.userId = me
            req.beenLikedUserId = author
            mViewModel.userFavorDelete(req)
        } else {
            val req = UserFavorRequest()
            req.userId = me
            req.beenLikedUserId = author
            mViewModel.userFavor(req) {}
        }
        // The heart flips in the card at once, before the request returns, and is not reverted if
        // it fails.
        post.isMeLikeAuthor = if (post.isMeLikeAuthor == 1) 0 else 1
        postAdapter.notifyItemChanged(0)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.base_color_bar)
                .autoDarkModeEnable(true)
                .init()
    }
}
