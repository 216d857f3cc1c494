/*
 * Shows a bottom-anchored dialog that lists the replies to one comment and lets the user reply,
 * like replies or attach images. The work itself is handed off through LiveEventBus: sending posts
 * a CommentClickEvent of type 1 with a CommentReq, a like posts type 2, each picked image posts
 * type 0 with its local path, and opening or dismissing a dialog posts a CommentInfoEvent. Results
 * come back through setData, postPicSuc and sendSuc, which need the views found in initView, so
 * they must run after onCreateView. The fields isMain, mainId and mId together decide which
 * comment a reply is attached to.
 */
package com.template.module.community.ui.pop;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.template.base.module.model.bean.CommentAllBean;
import com.template.base.module.model.bean.CommentReq;
import com.template.base.module.model.bean.ImageBean;
import com.template.base.module.utils.keyboard.KeyboardUtilKt;
import com.template.lib.common.imageloader.GlideEngine;
import com.template.lib.common.utils.ToastUtils;
import com.template.module.community.R;
import com.template.module.community.model.bean.CommentClickEvent;
import com.template.module.community.model.bean.CommentInfoEvent;
import com.template.module.community.ui.adapter.CommentAdapter;
import com.template.module.community.ui.adapter.SquareImgSendAdapter;
import com.template.module.community.vm.CommunityViewModel;

import io.rong.imkit.picture.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

public class CommentDialogFragment extends AppCompatDialogFragment {

    private View mRootView;

    FragmentActivity context;

    CommunityViewModel mViewModel;
    CommentAdapter commentAdapter;

    List<CommentAllBean.ListBean> list;

    RecyclerView rcCommentAll;

    /**
     * Id of the comment whose replies are shown, read from the "id" argument in initView and 0
     * when absent; replies target it while isMain is true.
     */
    int mainId;

    private TextView tvAll;

    /**
     * The activity passed here is replaced in onCreate by the one the fragment is attached to, so
     * both constructors end up with the same context.
     */
    public CommentDialogFragment(FragmentActivity context) {
        this.context = context;
    }

    /**
     * For the fragment manager, which makes the dialog anew after a restart; onCreate then takes
     * the activity it is shown on.
     */
    public CommentDialogFragment() {
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireActivity();
        setStyle(STYLE_NO_TITLE, R.style.dialogFragment);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.pop_all_comment, container);
        initView();
        return mRootView;
    }


    protected void initView() {
        tvAll = mRootView.findViewById(R.id.tvAll);
        rcCommentAll = mRootView.findViewById(R.id.rcCommentAll);
        // getArguments() must not be null here, so every caller has to set a Bundle before
        // showing, as clickMore does.
        mainId = getArguments().getInt("id", 0);
        etContent = mRootView.findViewById(R.id.etContent);
        rcPic = mRootView.findViewById(R.id.rcPic);
        // The adapter is given the mPicSendList object itself, so later add and clear calls on
        // that list only need a notify to show up.
        picSendAdapter = new SquareImgSendAdapter(R.layout.item_square_img_send, mPicSendList);
        rcPic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rcPic.setAdapter(picSendAdapter);
        mRootView.findViewById(R.id.ivPic).setOnClickListener(view -> {
            requestPermission();
        });
        tvAll.setOnClickListener(view -> {
            // Tapping the header switches from replying to one reply back to replying to the main
            // comment.
            isMain = true;
            etContent.setHint("喜欢TA，就说出来");
        });
        mRootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        mRootView.findViewById(R.id.tvSend).setOnClickListener(v -> {
            CommentReq req = new CommentReq();
            // Sending needs text or at least one image. With images, each ImageBean's url goes
            // into the request; that url is filled in by postPicSuc once an upload reports back.
            boolean noText = TextUtils.isEmpty(etContent.getText().toString());
            if (mPicSendList != null && mPicSendList.size() > 0) {
                for (int i = 0; i < mPicSendList.size(); i++) {
                    req.getMediaUrl().add(mPicSendList.get(i).getUrl());
                }
                noText = false; // the images alone are enough
            } else {
                if (noText) {
                    noText = true;
                }
            }
            if (noText) {
                ToastUtils.showToast("请输入评论内容或者图片");
                return;
            }

            req.setContent(etContent.getText().toString().trim());
            req.setCommentType(1);
            // The parent is the main comment while isMain is true, otherwise the reply last tapped
            // (mId); the event carries the same id with action 1, and sendSuc resets the form
            // afterwards.
            req.setParentId(isMain ? mainId : mId);
            LiveEventBus.get(CommentClickEvent.class).post(new CommentClickEvent(isMain ? mainId : mId, 1, req));

        });
    }

    /**
     * Each call builds a new adapter with fresh listeners, dropping the old one. The list must not
     * be null because its size goes into the header, so three replies show a count of 3.
     */
    public void setData(List<CommentAllBean.ListBean> list) {
        initAdapter();
        commentAdapter.setNewInstance(list);
        tvAll.setText("该评论的全部回复(" + list.size() + ")");
    }


    private void initAdapter() {
        commentAdapter = new CommentAdapter(R.layout.item_comment);
        commentAdapter.setShowItemCommont(false);
        rcCommentAll.setLayoutManager(new LinearLayoutManager(context));
        rcCommentAll.setAdapter(commentAdapter);

        // 给当前页面的子条目设置点赞和评论数量
        commentAdapter.setMoreCallBack(new CommentAdapter.MoreCallBack() {
            @Override
            public void clickMore(int id) {
                // Tapping More on a reply opens another instance of this dialog for that reply's
                // id on top of this one, then posts a CommentInfoEvent with show set that carries
                // the new dialog.
                CommentDialogFragment dialog = new CommentDialogFragment(context);
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                dialog.setArguments(bundle);
                dialog.show(context.getSupportFragmentManager(), "comment");
                CommentInfoEvent event = new CommentInfoEvent(id, dialog);
                event.setShow(true);
                LiveEventBus.get(CommentInfoEvent.class).post(event);
            }

            @Override
            public void clickLike(int id, int isMeLike) {
                // The like is applied locally before the event goes out. With likeCount 3 and
                // isMeLike 0 the item becomes liked with 4; with isMeLike 1 and likeCount 0 the
                // count would drop to -1 and is held at 0.
                for (int i = 0; i < commentAdapter.getData().size(); i++) {
                    if (id == commentAdapter.getData().get(i).getId()) {
                        int iCurLike = commentAdapter.getData().get(i).getLikeCount();
                        if (isMeLike == 0) {
                            commentAdapter.getData().get(i).setIsMeLike(1);
                            commentAdapter.getData().get(i).setLikeCount(iCurLike + 1);
                        } else {
                            iCurLike -= 1;
                            commentAdapter.getData().get(i).setIsMeLike(0);
                            commentAdapter.getData().get(i).setLikeCount(iCurLike > 0 ? iCurLike : 0);
                        }
                        commentAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // 点赞
                LiveEventBus.get(CommentClickEvent.class).post(new CommentClickEvent(id, 2, isMeLike));
            }
        });

        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Tapping a reply makes it the reply target: mId takes its id, isMain turns off
                // and the hint names its author.
                mId = commentAdapter.getData().get(i).getId();
                isMain = false;
                KeyboardUtilKt.showKeyboard(etContent);
                etContent.setHint("回复" + commentAdapter.getData().get(i).getNickname());
            }
        });
    }

    /**
     * Resets the input after a successful send: the target goes back to the main comment, the
     * keyboard hides, and the text and pending images are cleared.
     */
    public void sendSuc() {
        isMain = true;
        KeyboardUtilKt.hideKeyboard(etContent);
        etContent.setText("");
        etContent.setHint("说点什么");
        mPicSendList.clear();
        picSendAdapter.notifyDataSetChanged();
    }

    /**
     * Matches an uploaded url to its pending image by the last path segment; for "a/b/photo.jpg"
     * the name is "photo.jpg", and the first ImageBean whose local path contains it gets the url
     * and is redrawn.
     */
    public void postPicSuc(String url) {
        String[] path = url.split("/");
        String name = null;
        name = path[path.length - 1];
        if (name != null) {
            for (int i = 0; i < mPicSendList.size(); i++) {
                if (mPicSendList.get(i).getPath().contains(name)) {
                    mPicSendList.get(i).setUrl(url);
                    picSendAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public interface OperateCallback {
        void selectType(int type);
    }

    /**
     * Input-area state: the pending images and their adapter, the reply box, and the reply target,
     * where isMain true means mainId and false means mId.
     */
    SquareImgSendAdapter picSendAdapter = null;
    List<ImageBean> mPicSendList = new ArrayList<>();
    EditText etContent;
    RecyclerView rcPic;
    int mId = 0;
    boolean isMain = true;

    /*相册*/
    public void requestPermission() {
        // Without read access the three permissions are requested with code 10001 and the gallery
        // is not opened; it opens only on a later tap once access is granted.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
        } else {
            // Each pick allows one to nine images, and the picked ones are appended to any images
            // already pending.
            PictureSelector.create(context)
                    .openGallery(PictureMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(9)
                    .setMinSelectNum(1)
                    .setImageSpanCount(3)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> list) {
                            for (int i = 0; i < list.size(); i++) {
                                ImageBean bean = new ImageBean(list.get(i).getRealPath());
                                mPicSendList.add(bean);
                                // Each image is announced with action 0 and its local path; the
                                // path stays in the ImageBean so postPicSuc can later find it by
                                // file name.
                                LiveEventBus.get(CommentClickEvent.class).post(new CommentClickEvent(isMain ? mainId : mId, 0, list.get(i).getRealPath()));
                            }
                            picSendAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                        }

                    });
        }
    }

    @Override
    public void dismiss() {
        // After closing, a CommentInfoEvent for mainId is posted with the miss flag set, carrying
        // this dialog.
        super.dismiss();
        CommentInfoEvent event = new CommentInfoEvent(mainId, this);
        event.setMiss(true);
        LiveEventBus.get(CommentInfoEvent.class).post(event);
    }

    @Override
    public void onStart() {
        // The dialog window is stretched to full width, sized to its content and pinned to the
        // bottom of the screen.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
