/*
 * Binds a list of ChatMsgBean items to a RecyclerView as four row kinds, text and picture, each
 * drawn on the left or the right, chosen by each bean's msg type. Callers fill the list through
 * addAllItem, addTopItem and the notify helpers, and onBindViewHolder reads it back, drawing date
 * headers, quoted replies and, on right rows, a delivery icon. Read state is shared through
 * allReadPosition: setAllRead and updateGroupMsgStatus move it, and binding writes READ onto
 * right-row messages at or past it. Taps and long presses go out through OnRetrySendListener and a
 * popup menu.
 */
package com.template.module.chat.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.template.base.module.model.bean.ChatMsgBean;
import com.template.base.module.model.bean.RCMessage;
import com.template.base.module.model.bean.ReplyMessage;
import com.template.base.module.utils.ClipboardManagerUtil;
import com.template.base.module.utils.PictureUtil;
import com.template.base.module.utils.TimeUtil;
import com.template.lib.common.utils.DisplayUtil;
import com.template.lib.common.utils.SPUtils;
import com.template.lib.common.utils.ThreadUtils;
import com.template.lib.common.utils.ToastUtils;
import com.template.lib.net.LibSession;
import com.template.lib.net.manager.UserManager;
import com.template.module.chat.R;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReadReceiptInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 聊天
 */
public class ChatMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These match what getItemViewType returns from ChatMsgBean.getMsgType, so beans must carry
     * one of these four values, and onCreateViewHolder picks the layout and holder from them.
     */
    public static final int CHAT_TYPE_MSG_LEFT = 0;
    public static final int CHAT_TYPE_MSG_RIGHT = 1;
    public static final int CHAT_TYPE_PIC_LEFT = 2;
    public static final int CHAT_TYPE_PIC_RIGHT = 3;

    private Context context;
    /**
     * Backing list; addAllItem keeps it sorted by time, largest first, and getData hands out this
     * same list, so outside changes need a matching notify call.
     */
    private List<ChatMsgBean> mData;
    /**
     * Index from which right-side rows are drawn as READ; -1 means no boundary. setAllRead sets 0,
     * updateGroupMsgStatus sets the matched index, and addTopItem shifts it by one so it keeps
     * pointing at the same message.
     */
    private int allReadPosition = -1;
    /**
     * Row whose background flash highlights; -1 when none.
     */
    private int flashingPos = -1;
    /**
     * Keys and values hold the same index; filled by putRealPosition, drained by
     * removeRealPosition and exposed through getUploadingMap.
     */
    private Map<Integer, Integer> uploadingMap;
    /**
     * Color string picked from font_level_color by initFontColor; own text rows use it when they
     * carry no color of their own.
     */
    private String textColor;
    /**
     * Holds the popup built by the last showPopupWindow call; each long press replaces it, and the
     * popup's item listeners dismiss whichever one is current.
     */
    private PopupWindow popupWindow;
    private OnRetrySendListener mOnRetrySendListener;
    /**
     * Gates the read and sent icons on right rows; stays false when no user data is loaded at
     * construction.
     */
    private boolean lookMessageRead;

    /**
     * Reads the font color at once, so context must already give access to resources.
     * lookMessageRead is read only here, so later changes to user data are not seen by this
     * adapter.
     */
    public ChatMsgAdapter(Context context) {
        this.context = context;
        this.mData = new ArrayList<>();
        this.uploadingMap = new HashMap<>();
        initFontColor();
        if (UserManager.INSTANCE.getUserData() != null) {
            lookMessageRead = UserManager.INSTANCE.getUserData().getLookMessageRead() == 1;
        }
    }

    public void setOnActionListener(OnRetrySendListener mOnRetrySendListener) {
        this.mOnRetrySendListener = mOnRetrySendListener;
    }

    /**
     * Highlights one row for 1200 ms: the first rebind draws the color, the delayed one clears it.
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * thread that has one. A second call before the delay ends sets flashingPos to the new row,
     * and the first call's delayed reset then clears it early.
     */
    public void flash(int pos) {
        flashingPos = pos;
        notifyItemChanged(pos);
        new Handler().postDelayed(() -> {
            flashingPos = -1;
            notifyItemChanged(pos);
        }, 1200);
    }

    /**
     * Sets the boundary to 0 so every later bind counts right rows as past it, and at once marks
     * each stored message that is neither READ nor FAILED as READ, rebinding only those rows.
     * Failed messages keep their status, so their retry click still works.
     */
    public void setAllRead() {
        allReadPosition = 0;
        for (int i = 0; i < mData.size(); i++) {
            ChatMsgBean bean = mData.get(i);
            if (bean.getMessage().getSentStatus() != Message.SentStatus.READ && bean.getMessage().getSentStatus() != Message.SentStatus.FAILED) {
                bean.getMessage().setSentStatus(Message.SentStatus.READ);
                // This is the adapter's own overload, which writes the bean back into the list and
                // notifies with it as payload.
                notifyItemChanged(bean, i);
            }
        }
    }

    /**
     * Walks from the end of the list toward the start and stops at the first message whose UId and
     * target id both match. Receipt data is only attached when that message has no responders yet,
     * so a second receipt for the same message changes nothing. The boundary update and rebind are
     * handed as a Runnable to ThreadUtils.runOnUiThread instead of running inline.
     */
    public void updateGroupMsgStatus(String targetId, String messageUid, HashMap<String, Long> respondUserIdList) {
        for (int i = mData.size() - 1; i >= 0; i--) {
            ChatMsgBean chat = mData.get(i);
            Message message = chat.getMessage();
            if (TextUtils.equals(message.getUId(), messageUid)) {
                if (TextUtils.equals(message.getTargetId(), targetId)) {
                    ReadReceiptInfo readReceiptInfo = message.getReadReceiptInfo();
                    if (readReceiptInfo == null) {
                        // A message without receipt info gets a fresh object here so the responder
                        // list can be attached to it.
                        readReceiptInfo = new ReadReceiptInfo();
                    }
                    if (readReceiptInfo.getRespondUserIdList().isEmpty()) {
                        readReceiptInfo.setRespondUserIdList(respondUserIdList);
                        message.setReadReceiptInfo(readReceiptInfo);
                        chat.setMessage(message);
                        // i changes with the loop, so a final copy is captured for the Runnable.
                        int finalI = i;
                        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allReadPosition = finalI;
                                notifyItemChanged(chat, finalI);
                            }
                        });
                    }
                    // Stops at the first message whose UId and target both match, whether or not
                    // it was updated.
                    break;
                }
            }
        }
    }

    /**
     * Notifies even when the list was already empty, so the view is redrawn in both cases.
     */
    public void clear() {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ChatMsgBean> getData() {
        return mData;
    }

    /**
     * Inserts at index 0 without re-sorting and shifts a set boundary by one so the same messages
     * stay marked; for example a boundary of 3 becomes 4. The return value is always 0, the new
     * index. The full refresh after the insert notice rebinds every row, so date headers and
     * captured positions are redrawn too.
     */
    public int addTopItem(ChatMsgBean bean) {
        mData.add(0, bean);
        if (allReadPosition != -1) {
            allReadPosition = allReadPosition + 1;
        }
        notifyItemInserted(0);
        notifyDataSetChanged();
        return 0;
    }

    /**
     * Appends the batch, then re-sorts the whole list by time, largest first. Example: times 100,
     * 300 and 200 end up as 300, 200, 100. Collections.sort is stable, so beans with equal times
     * keep their insertion order.
     */
    public void addAllItem(List<ChatMsgBean> list) {
        mData.addAll(list);
        Collections.sort(mData, new Comparator<ChatMsgBean>() {
            @Override
            public int compare(ChatMsgBean bean, ChatMsgBean t1) {
                // Comparing t1 against bean, rather than the reverse, gives the descending order.
                return Long.compare(t1.getTime(), bean.getTime());
            }
        });
        notifyDataSetChanged();
    }

    public ChatMsgBean getItem(int position) {
        return mData.get(position);
    }

    /**
     * Writes the bean back into the list, then notifies with the bean as payload; the adapter does
     * not override the payload form of onBindViewHolder, so the row is fully rebound.
     */
    public void notifyItemChanged(ChatMsgBean bean, int position) {
        mData.set(position, bean);
        notifyItemChanged(position, bean);
    }

    /**
     * Removes the bean and refreshes every row, so listeners of later rows are rebound with their
     * new, lower index.
     */
    public void notifyRemoved(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Turns a position into its mirror index counted from the end, size - 1 - position, and
     * records it once. Example: with 10 items, position 2 gives 7; a second call with 2 finds 7
     * already present and returns -1.
     */
    public int putRealPosition(int position) {
        int realPosition = mData.size() - 1 - position;
        if (!uploadingMap.containsKey(realPosition)) {
            uploadingMap.put(realPosition, realPosition);
            Log.e("remove pos", "putRealPosition:" + realPosition);
            return realPosition;
        }
        Log.e("remove pos", " un putRealPosition:" + realPosition);
        return -1;
    }

    /**
     * Looks up and removes the key equal to the argument itself, while the value returned is the
     * mirrored index size - 1 - position; -1 comes back when that key was absent. Example: with 10
     * items and key 7 present, an argument of 7 removes 7 and returns 2.
     */
    public int removeRealPosition(int position) {
        int realPosition = mData.size() - 1 - position;
        if (uploadingMap.containsKey(position)) {
            uploadingMap.remove(position);
            Log.e("remove pos", "removeRealPosition:" + realPosition);
            return realPosition;
        }
        Log.e("remove pos", " un removeRealPosition:" + realPosition);
        return -1;
    }

    public Map<Integer, Integer> getUploadingMap() {
        return uploadingMap;
    }

    /**
     * True only for a non-empty list whose size is a whole multiple of the page size. Example:
     * page size 20 gives true at 40 items and false at 45. An empty list returns false before the
     * modulo runs, while a page size of 0 with items present throws ArithmeticException.
     */
    public boolean isCanLoadMore(int pageSize) {
        return mData.size() > 0 && mData.size() % pageSize == 0 ? true : false;
    }

    /**
     * Indexes font_level_color by the saved SPFont level, default 0. A stored -1 falls back to
     * index 0; any other value outside the array throws ArrayIndexOutOfBoundsException. textColor
     * is read at bind time, so a new level needs this call and then a rebind.
     */
    public void initFontColor() {
        int pos = SPUtils.getInstance().getInt("SPFont", 0);
        String[] font_level_color = context.getResources().getStringArray(R.array.font_level_color);
        textColor = font_level_color[pos != -1 ? pos : 0];
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's msg type is used directly as the view type, so it must be one of the four
        // CHAT_TYPE constants.
        return mData.get(position).getMsgType();
    }

    /**
     * Returns the fixed label for today, a month-day string for other dates in the current year,
     * and the full yyyy-MM-dd otherwise. The today and year checks run on the formatted string,
     * not on the raw millis.
     */
    private String handleDate(long dataTime) {
        String date = TimeUtil.formatDate(dataTime, "yyyy-MM-dd");
        if (TimeUtil.IsToday(date)) {
            date = "今天";
        } else if (TimeUtil.IsNowYear(date)) {
            date = TimeUtil.formatDate(dataTime, "MM月dd日");
        }
        return date;
    }

    /**
     * True when the text width plus 33 dp of room for the time would pass 293 dp, so the cut-off
     * for text is 260 dp. Example: 250 dp gives 283 and fits; 270 dp gives 303 and does not.
     */
    private boolean beyondMsgWidth(float width) {
        float maxWidth = DisplayUtil.dp2px(293);
        return width + DisplayUtil.dp2px(33) > maxWidth;
    }

    /**
     * Falls back when the first string is malformed; the fallback is parsed without a guard, so it
     * must be valid itself.
     */
    private int parseColor(String color, String fallback) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(fallback);
        }
    }


    /**
     * Each of the four view types inflates its own layout without attaching it to parent, as
     * RecyclerView requires, and wraps it in its holder; the left holders extend the right ones
     * and add only the avatar lookup.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case CHAT_TYPE_MSG_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_left, parent, false);
                viewHolder = new LeftMsgViewHolder(view);
                break;
            case CHAT_TYPE_MSG_RIGHT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_right, parent, false);
                viewHolder = new RightMsgViewHolder(view);
                break;
            case CHAT_TYPE_PIC_LEFT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_pic_left, parent, false);
                viewHolder = new LeftPicViewHolder(view);
                break;
            case CHAT_TYPE_PIC_RIGHT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_pic_right, parent, false);
                viewHolder = new RightPicViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Binds one row by its type. Listeners capture position and bean from this bind, so they act
     * on the index as of the row's last rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Highlights the row chosen through flash. Because the holder is recycled, the
        // background must also be cleared on every other bind.
        if (flashingPos == position) {
            if (Build.VERSION.SDK_INT >= 23) {
                holder.itemView.findViewById(R.id.ll_item).setBackground(new ColorDrawable(0xFFE9EAFF));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                holder.itemView.findViewById(R.id.ll_item).setBackground(null);
            }
        }
        // Everything the branches share is read up front, so rcMessage and its sender must be
        // non-null for every row, whatever its type.
        ChatMsgBean bean = getItem(position);
        RCMessage rcMessage = bean.getRcMessage();
        ReplyMessage replyMessage = rcMessage.getReply();
        String headImgUrl = rcMessage.getFromUser().getHeadImgUrl();
        int uid = rcMessage.getFromUser().getUid();
        Message message = bean.getMessage();
        String time = TimeUtil.formatDate(bean.getTime(), "HH:mm");
        long dataTime = bean.getTime();
        String date = TimeUtil.formatDate(bean.getTime(), "yyyy-MM-dd");
        String nextDate = "";
        // Only rows with a following row read its date; the branches compare the two days to
        // decide whether to draw a header.
        if (position != mData.size() - 1)
            nextDate = TimeUtil.formatDate(getItem(position + 1).getTime(), "yyyy-MM-dd");

        switch (getItemViewType(position)) {
            case CHAT_TYPE_MSG_LEFT:
                LeftMsgViewHolder leftMsgVH = (LeftMsgViewHolder) holder;
                // Type 1 shows the quoted text beside the name; any other type shows a thumbnail
                // and a fixed label, the picture label for 2 and the video label otherwise.
                if (replyMessage != null) {
                    leftMsgVH.llReply.setVisibility(View.VISIBLE);
                    leftMsgVH.llReply.setOnClickListener(view -> mOnRetrySendListener.onReplyClick(position, bean));
                    leftMsgVH.tvReplyName.setText(replyMessage.getNickname());
                    if (replyMessage.getType() == 1) {
                        leftMsgVH.ivReply.setVisibility(View.GONE);
                        leftMsgVH.llReplyName.setVisibility(View.VISIBLE);
                        leftMsgVH.tvReplyMsg.setText(replyMessage.getContent());
                    } else {
                        leftMsgVH.ivReply.setVisibility(View.VISIBLE);
                        leftMsgVH.llReplyName.setVisibility(View.GONE);
                        leftMsgVH.tvReplyMsg.setText(replyMessage.getType() == 2 ? "[图片]" : "[视频]");
                        Glide.with(context).load(replyMessage.getImgUrl()).placeholder(R.drawable.ic_user_default).into(leftMsgVH.ivReply);
                    }
                } else {
                    leftMsgVH.llReply.setVisibility(View.GONE);
                }

                // The header appears when this row's day differs from the next row's, so a run of
                // rows from one day shares a single header, drawn on the run's highest index.
                if (!TextUtils.equals(nextDate, date)) {
                    leftMsgVH.tvDate.setVisibility(View.VISIBLE);
                    leftMsgVH.tvDate.setText(handleDate(dataTime));
                } else {
                    leftMsgVH.tvDate.setVisibility(View.GONE);
                }
                // Incoming text uses the sender's own color, and a fixed default when none is set
                // or the set one cannot be parsed.
                String left_textColor = rcMessage.getFontColor();
                if (TextUtils.isEmpty(left_textColor)) {
                    left_textColor = "#222222";
                }
                leftMsgVH.tvMsg.setText(rcMessage.getContent());
                leftMsgVH.tvMsg.setTextColor(parseColor(left_textColor, "#222222"));
                leftMsgVH.tvTime.setText(time);
                leftMsgVH.tvTime2.setText(time);

                // Measures the whole text as one unbroken line with the view's paint; the result
                // decides whether the time sits in tvTime2 beside the text or in tvTime.
                TextPaint paint1 = leftMsgVH.tvMsg.getPaint();
                float width1 = Layout.getDesiredWidth(rcMessage.getContent(), 0, rcMessage.getContent().length(), paint1);
                boolean beyondMaxWidth1 = beyondMsgWidth(width1);
                leftMsgVH.tvTime.setVisibility(beyondMaxWidth1 ? View.VISIBLE : View.GONE);
                leftMsgVH.tvTime2.setVisibility(beyondMaxWidth1 ? View.GONE : View.VISIBLE);
                if (beyondMaxWidth1) {
                    float maxWidth = DisplayUtil.dp2px(293);
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) leftMsgVH.tvTime.getLayoutParams();
                    // The remainder estimates how far the last wrapped line runs. Example: 400 dp
                    // leaves 107, plus 33 gives 140, so the time keeps margin 0; 560 dp leaves
                    // 267, plus 33 gives 300, over 293, so the time drops by 25 dp.
                    boolean beyondMaxWidth2 = beyondMsgWidth(width1 % maxWidth);
                    if (beyondMaxWidth2) {
                        layoutParams1.topMargin = DisplayUtil.dp2px(25);
                        leftMsgVH.tvTime.setLayoutParams(layoutParams1);
                    } else {
                        layoutParams1.topMargin = 0;
                        leftMsgVH.tvTime.setLayoutParams(layoutParams1);
                    }
                }
                Glide.with(context).load(headImgUrl).placeholder(R.drawable.ic_user_default).into(leftMsgVH.ivUser);
                // Tapping the sender's avatar opens their profile through the LibSession bridge
                // with the uid read at bind time.
                leftMsgVH.ivUser.setOnClickListener(v -> LibSession.getBridge().startUserDetailActivity(context, uid));
                // showPopupWindow must run before showAtLocation, since it is what assigns
                // popupWindow; the popup is placed 37 dp above the content's top-left corner in
                // window coordinates.
                leftMsgVH.flContent.setOnLongClickListener(view -> {
                    showPopupWindow(position, bean, false);
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - DisplayUtil.dp2px(37));
                    return true;
                });
                break;
            case CHAT_TYPE_MSG_RIGHT:
                RightMsgViewHolder rightMsgVH = (RightMsgViewHolder) holder;
                if (replyMessage != null) {
                    rightMsgVH.llReply.setVisibility(View.VISIBLE);
                    rightMsgVH.llReply.setOnClickListener(view -> mOnRetrySendListener.onReplyClick(position, bean));
                    rightMsgVH.tvReplyName.setText(replyMessage.getNickname());
                    if (replyMessage.getType() == 1) {
                        rightMsgVH.ivReply.setVisibility(View.GONE);
                        rightMsgVH.llReplyName.setVisibility(View.VISIBLE);
                        rightMsgVH.tvReplyMsg.setText(replyMessage.getContent());
                    } else {
                        rightMsgVH.ivReply.setVisibility(View.VISIBLE);
                        rightMsgVH.llReplyName.setVisibility(View.GONE);
                        rightMsgVH.tvReplyMsg.setText(replyMessage.getType() == 2 ? "[图片]" : "[视频]");
                        Glide.with(context).load(replyMessage.getImgUrl()).placeholder(R.drawable.ic_user_default).into(rightMsgVH.ivReply);
                    }
                } else {
                    rightMsgVH.llReply.setVisibility(View.GONE);
                }

                rightMsgVH.tvMsg.setText(rcMessage.getContent());
                rightMsgVH.tvTime.setText(time);
                rightMsgVH.tvTime2.setText(time);

                TextPaint paint2 = rightMsgVH.tvMsg.getPaint();
                float width2 = Layout.getDesiredWidth(rcMessage.getContent(), 0, rcMessage.getContent().length(), paint2);
                boolean beyondMaxWidth2 = beyondMsgWidth(width2);
                rightMsgVH.tvTime.setVisibility(beyondMaxWidth2 ? View.VISIBLE : View.GONE);
                rightMsgVH.tvTime2.setVisibility(beyondMaxWidth2 ? View.GONE : View.VISIBLE);
                if (beyondMaxWidth2) {
                    float maxWidth = DisplayUtil.dp2px(293);
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) rightMsgVH.tvTime.getLayoutParams();
                    // Unlike the left branch, this checks only the whole width: text past one 293
                    // dp line keeps margin 0, while text between 260 and 293 dp, which fits one
                    // line but leaves no room for the time, pushes the time down 25 dp.
                    if (width2 > maxWidth) {
                        layoutParams2.topMargin = 0;
                        rightMsgVH.tvTime.setLayoutParams(layoutParams2);
                    } else {
                        layoutParams2.topMargin = DisplayUtil.dp2px(25);
                        rightMsgVH.tvTime.setLayoutParams(layoutParams2);
                    }
                }
                if (!TextUtils.equals(nextDate, date)) {
                    rightMsgVH.tvDate.setVisibility(View.VISIBLE);
                    rightMsgVH.tvDate.setText(handleDate(dataTime));
                } else {
                    rightMsgVH.tvDate.setVisibility(View.GONE);
                }
                // Own text takes its stored color, else the preference color from initFontColor,
                // which is also the fallback for a malformed value.
                String right_textColor = rcMessage.getFontColor();
                if (TextUtils.isEmpty(right_textColor)) {
                    right_textColor = textColor;
                }
                rightMsgVH.tvMsg.setTextColor(parseColor(right_textColor, textColor));
                rightMsgVH.flContent.setOnLongClickListener(view -> {
                    showPopupWindow(position, bean, false);
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - DisplayUtil.dp2px(37));
                    return true;
                });
                // The row only retries when the send failed; message is the one captured at bind,
                // so its status is read at click time.
                rightMsgVH.llContainer.setOnClickListener(view -> {
                    if (message.getSentStatus() != Message.SentStatus.FAILED) {
                        return;
                    }
                    if (mOnRetrySendListener != null) {
                        mOnRetrySendListener.onRetrySendText(position, bean);
                    }
                });
                // Hidden first so a recycled holder drops an old blacklist note; only the FAILED
                // branch below shows it again.
                rightMsgVH.tvBlackList.setVisibility(View.GONE);
                // For group chats, the status shown is READ when any member has responded, or when
                // the position is at or past the read boundary; otherwise it stays unchanged. A
                // message without receipt info counts as one with no responses.
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    ReadReceiptInfo readReceiptInfo = message.getReadReceiptInfo();
                    // A failed message keeps its status, as setAllRead keeps it, so the error icon
                    // and the retry click stay.
                    if (message.getSentStatus() == Message.SentStatus.FAILED || readReceiptInfo == null || readReceiptInfo.getRespondUserIdList().isEmpty()) {
                        if (message.getSentStatus() == Message.SentStatus.FAILED || allReadPosition == -1 || allReadPosition > position) {
                            message.setSentStatus(message.getSentStatus());
                        } else {
                            message.setSentStatus(Message.SentStatus.READ);
                        }
                    } else {
                        message.setSentStatus(Message.SentStatus.READ);
                    }
                }

                // A private row is marked READ once the boundary is set and lies at or before it.
                // The status is written into the Message itself, so the bean stays READ even after
                // the boundary moves.
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    if (message.getSentStatus() == Message.SentStatus.FAILED) {
                        message.setSentStatus(message.getSentStatus());
                    } else {
                        if (allReadPosition != -1 && allReadPosition <= position) {
                            message.setSentStatus(Message.SentStatus.READ);
                        } else {
                            message.setSentStatus(message.getSentStatus());
                        }
                    }
                }

                // Read and sent icons show only when lookMessageRead is on; the error icon always
                // shows, with a note when either side has blocked the other; SENDING swaps the
                // icon for the sending text; any other status hides both.
                if (message.getSentStatus() == Message.SentStatus.READ) {
                    rightMsgVH.tvSending.setVisibility(View.GONE);
                    rightMsgVH.ivSendState.setImageResource(R.mipmap.ic_send_state_read);
                    if (!lookMessageRead) {
                        rightMsgVH.ivSendState.setVisibility(View.GONE);
                    } else {
                        rightMsgVH.ivSendState.setVisibility(View.VISIBLE);
                    }

                } else if (message.getSentStatus() == Message.SentStatus.FAILED) {
                    rightMsgVH.tvSending.setVisibility(View.GONE);
                    rightMsgVH.ivSendState.setVisibility(View.VISIBLE);
                    rightMsgVH.ivSendState.setImageResource(R.mipmap.icon_error);
                    if (bean.isInHisBlackList()) {
                        rightMsgVH.tvBlackList.setText("消息未发出，你已被对方拉黑");
                        rightMsgVH.tvBlackList.setVisibility(View.VISIBLE);
                    } else if (bean.isInMyBlackList()) {
                        rightMsgVH.tvBlackList.setText("消息未发出，你已把对方拉黑");
                        rightMsgVH.tvBlackList.setVisibility(View.VISIBLE);
                    }
                } else if (message.getSentStatus() == Message.SentStatus.SENT || message.getSentStatus() == Message.SentStatus.RECEIVED) {
                    rightMsgVH.tvSending.setVisibility(View.GONE);
                    rightMsgVH.ivSendState.setImageResource(R.mipmap.ic_send_state_send);
                    if (!lookMessageRead) {
                        rightMsgVH.ivSendState.setVisibility(View.GONE);
                    } else {
                        rightMsgVH.ivSendState.setVisibility(View.VISIBLE);
                    }
                } else if (message.getSentStatus() == Message.SentStatus.SENDING) {
                    rightMsgVH.ivSendState.setVisibility(View.GONE);
                    rightMsgVH.tvSending.setVisibility(View.VISIBLE);
                } else {
                    rightMsgVH.ivSendState.setVisibility(View.GONE);
                    rightMsgVH.tvSending.setVisibility(View.GONE);
                }
                // The own avatar gets no click listener, unlike the left rows.
                Glide.with(context).load(headImgUrl).centerCrop().placeholder(R.drawable.ic_user_default).into(rightMsgVH.ivUser);
                break;
            case CHAT_TYPE_PIC_LEFT:
                LeftPicViewHolder leftPicVH = (LeftPicViewHolder) holder;
                if (replyMessage != null) {
                    leftPicVH.llReply.setVisibility(View.VISIBLE);
                    leftPicVH.llReply.setOnClickListener(view -> mOnRetrySendListener.onReplyClick(position, bean));
                    leftPicVH.tvReplyName.setText(replyMessage.getNickname());
                    if (replyMessage.getType() == 1) {
                        leftPicVH.ivReply.setVisibility(View.GONE);
                        leftPicVH.llReplyName.setVisibility(View.VISIBLE);
                        leftPicVH.tvReplyMsg.setText(replyMessage.getContent());
                    } else {
                        leftPicVH.ivReply.setVisibility(View.VISIBLE);
                        leftPicVH.llReplyName.setVisibility(View.GONE);
                        leftPicVH.tvReplyMsg.setText(replyMessage.getType() == 2 ? "[图片]" : "[视频]");
                        Glide.with(context).load(replyMessage.getImgUrl()).placeholder(R.drawable.ic_user_default).into(leftPicVH.ivReply);
                    }
                } else {
                    leftPicVH.llReply.setVisibility(View.GONE);
                }

                if (!TextUtils.equals(nextDate, date)) {
                    leftPicVH.tvDate.setVisibility(View.VISIBLE);
                    leftPicVH.tvDate.setText(handleDate(dataTime));
                } else {
                    leftPicVH.tvDate.setVisibility(View.GONE);
                }
                // Passing true hides the copy action, since a picture row has no text to copy.
                leftPicVH.ivPic.setOnLongClickListener(view -> {
                    showPopupWindow(position, bean, true);
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - DisplayUtil.dp2px(37));
                    return true;
                });
                // Incoming pictures load only the remote URL, with no local-path fallback as right
                // pictures have.
                Glide.with(context).load(rcMessage.getImgUrl()).centerCrop().placeholder(R.mipmap.ic_detail_placeholder).into(leftPicVH.ivPic);
                // Opens the viewer on every picture and video in the list, starting at the index
                // collectImageUrls finds for this bean.
                leftPicVH.ivPic.setOnClickListener(view -> {
                    Pair<Integer, List<String>> pair = collectImageUrls(bean);
                    PictureUtil.lookBigPicWithDownload(context, pair.getSecond(), pair.getFirst());
                });
                Glide.with(context).load(headImgUrl).centerCrop().placeholder(R.drawable.ic_user_default).into(leftPicVH.ivUser);
                leftPicVH.ivUser.setOnClickListener(v -> LibSession.getBridge().startUserDetailActivity(context, uid));
                leftPicVH.tvTime.setText(time);

                break;
            case CHAT_TYPE_PIC_RIGHT:

                RightPicViewHolder rightPicVH = (RightPicViewHolder) holder;
                if (replyMessage != null) {
                    rightPicVH.llReply.setVisibility(View.VISIBLE);
                    rightPicVH.llReply.setOnClickListener(view -> mOnRetrySendListener.onReplyClick(position, bean));
                    rightPicVH.tvReplyName.setText(replyMessage.getNickname());
                    if (replyMessage.getType() == 1) {
                        rightPicVH.ivReply.setVisibility(View.GONE);
                        rightPicVH.llReplyName.setVisibility(View.VISIBLE);
                        rightPicVH.tvReplyMsg.setText(replyMessage.getContent());
                    } else {
                        rightPicVH.ivReply.setVisibility(View.VISIBLE);
                        rightPicVH.llReplyName.setVisibility(View.GONE);
                        rightPicVH.tvReplyMsg.setText(replyMessage.getType() == 2 ? "[图片]" : "[视频]");
                        Glide.with(context).load(replyMessage.getImgUrl()).placeholder(R.drawable.ic_user_default).into(rightPicVH.ivReply);
                    }
                } else {
                    rightPicVH.llReply.setVisibility(View.GONE);
                }

                rightPicVH.tvTime.setText(time);
                if (!TextUtils.equals(nextDate, date)) {
                    rightPicVH.tvDate.setVisibility(View.VISIBLE);
                    rightPicVH.tvDate.setText(handleDate(dataTime));
                } else {
                    rightPicVH.tvDate.setVisibility(View.GONE);
                }
                // A failed picture retries through onRetrySendMedia instead of onRetrySendText.
                rightPicVH.llContainer.setOnClickListener(view -> {
                    if (message.getSentStatus() != Message.SentStatus.FAILED) {
                        return;
                    }
                    if (mOnRetrySendListener != null) {
                        mOnRetrySendListener.onRetrySendMedia(position, bean);
                    }
                });

                // As in the text branch, a failed image keeps its status, and a message without
                // receipt info counts as one with no responses.
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    ReadReceiptInfo readReceiptInfo = message.getReadReceiptInfo();
                    if (message.getSentStatus() == Message.SentStatus.FAILED || readReceiptInfo == null || readReceiptInfo.getRespondUserIdList().isEmpty()) {
                        if (message.getSentStatus() == Message.SentStatus.FAILED || allReadPosition == -1 || allReadPosition > position) {
                            message.setSentStatus(message.getSentStatus());
                        } else {
                            message.setSentStatus(Message.SentStatus.READ);
                        }
                    } else {
                        message.setSentStatus(Message.SentStatus.READ);
                    }
                }

                // As in the text branch, a failed image stays failed.
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    if (message.getSentStatus() != Message.SentStatus.FAILED && allReadPosition != -1 && allReadPosition <= position) {
                        message.setSentStatus(Message.SentStatus.READ);
                    } else {
                        message.setSentStatus(message.getSentStatus());
                    }
                }
                // Hidden first for the same reason as in the text branch: only the FAILED branch
                // shows the note again.
                rightPicVH.tvBlackList.setVisibility(View.GONE);
                if (message.getSentStatus() == Message.SentStatus.READ) {
                    rightPicVH.tvSending.setVisibility(View.GONE);
                    rightPicVH.ivSendState.setImageResource(R.mipmap.ic_send_state_read);
                    if (!lookMessageRead) {
                        rightPicVH.ivSendState.setVisibility(View.GONE);
                    } else {
                        rightPicVH.ivSendState.setVisibility(View.VISIBLE);
                    }

                } else if (message.getSentStatus() == Message.SentStatus.FAILED) {
                    rightPicVH.tvSending.setVisibility(View.GONE);
                    rightPicVH.ivSendState.setVisibility(View.VISIBLE);
                    rightPicVH.ivSendState.setImageResource(R.mipmap.icon_error);
                    if (bean.isInHisBlackList()) {
                        rightPicVH.tvBlackList.setText("消息未发出，你已被对方拉黑");
                        rightPicVH.tvBlackList.setVisibility(View.VISIBLE);
                    } else if (bean.isInMyBlackList()) {
                        rightPicVH.tvBlackList.setText("消息未发出，你已把对方拉黑");
                        rightPicVH.tvBlackList.setVisibility(View.VISIBLE);
                    }
                } else if (message.getSentStatus() == Message.SentStatus.SENT || message.getSentStatus() == Message.SentStatus.RECEIVED) {
                    rightPicVH.ivSendState.setImageResource(R.mipmap.ic_send_state_send);
                    rightPicVH.tvSending.setVisibility(View.GONE);
                    if (!lookMessageRead) {
                        rightPicVH.ivSendState.setVisibility(View.GONE);
                    } else {
                        rightPicVH.ivSendState.setVisibility(View.VISIBLE);
                    }
                } else if (message.getSentStatus() == Message.SentStatus.SENDING) {
                    rightPicVH.ivSendState.setVisibility(View.GONE);
                    rightPicVH.tvSending.setVisibility(View.VISIBLE);
                } else {
                    rightPicVH.ivSendState.setVisibility(View.GONE);
                    rightPicVH.tvSending.setVisibility(View.GONE);
                }
                rightPicVH.ivPic.setOnLongClickListener(view -> {
                    showPopupWindow(position, bean, true);
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - DisplayUtil.dp2px(37));
                    return true;
                });
                // Prefer the uploaded URL, fall back to the local path while uploading
                String imgUrl = "";
                if (!TextUtils.isEmpty(rcMessage.getImgUrl())) {
                    imgUrl = rcMessage.getImgUrl();
                } else if (!TextUtils.isEmpty(bean.getPath())) {
                    imgUrl = bean.getPath();
                }
                Glide.with(context).load(imgUrl).centerCrop().placeholder(R.mipmap.ic_detail_placeholder).into(rightPicVH.ivPic);
                rightPicVH.ivPic.setOnClickListener(view -> {
                    Pair<Integer, List<String>> pair = collectImageUrls(bean);
                    PictureUtil.lookBigPicWithDownload(context, pair.getSecond(), pair.getFirst());
                });
                Glide.with(context).load(headImgUrl).centerCrop().placeholder(R.drawable.ic_user_default).into(rightPicVH.ivUser);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Collects a path for each message of type 2 or 3 in list order, using the remote URL or, when
     * that is empty, the local path. The index returned is the last entry equal to the tapped
     * bean's own path, and 0 when none matches. Example: types 1, 2, 3, 2 with the tapped path
     * equal to the third item's give three paths and index 1.
     */
    public Pair<Integer, List<String>> collectImageUrls(ChatMsgBean bean) {
        List<String> paths = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < getData().size(); i++) {
            ChatMsgBean b = getData().get(i);
            RCMessage rcMessage = b.getRcMessage();
            if (rcMessage.getType() == 2) {
                String path;
                if (TextUtils.isEmpty(rcMessage.getImgUrl())) {
                    path = b.getPath();
                } else {
                    path = rcMessage.getImgUrl();
                }
                paths.add(path);
                String dPath;
                if (TextUtils.isEmpty(bean.getRcMessage().getImgUrl())) {
                    dPath = bean.getPath();
                } else {
                    dPath = bean.getRcMessage().getImgUrl();
                }
                // Later matches overwrite earlier ones, so duplicate paths resolve to the last
                // one.
                if (TextUtils.equals(dPath, path)) {
                    position = paths.size() - 1;
                }
            } else if (rcMessage.getType() == 3) {
                String path;
                if (TextUtils.isEmpty(rcMessage.getImgUrl())) {
                    path = b.getPath();
                } else {
                    path = rcMessage.getImgUrl();
                }
                paths.add(path);
                String dPath;
                if (TextUtils.isEmpty(bean.getRcMessage().getImgUrl())) {
                    dPath = bean.getPath();
                } else {
                    dPath = bean.getRcMessage().getImgUrl();
                }
                if (TextUtils.equals(dPath, path)) {
                    position = paths.size() - 1;
                }
            }
        }
        return new Pair<>(position, paths);
    }

    /**
     * Builds a fresh popup on each call and stores it in popupWindow without showing it; callers
     * call showAtLocation afterwards. isMid hides the copy action and its background. Reply and
     * recall hand the row's position and bean to the listener, then dismiss the popup.
     */
    private void showPopupWindow(int position, ChatMsgBean bean, boolean isMid) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_chat_action, null);
        ImageView ivBgMid = view.findViewById(R.id.bg_mid);
        TextView tvCopy = view.findViewById(R.id.copy);
        tvCopy.setOnClickListener(v -> {
            ClipboardManagerUtil.ClipText(context, bean.getRcMessage().getContent());
            ToastUtils.showToast("复制成功");
            popupWindow.dismiss();
        });
        if (isMid) {
            ivBgMid.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        }
        TextView tvReply = view.findViewById(R.id.reply);
        tvReply.setOnClickListener(v -> {
            mOnRetrySendListener.onReplyAction(position, bean);
            popupWindow.dismiss();
        });
        TextView tvRecall = view.findViewById(R.id.recall);
        tvRecall.setOnClickListener(v -> {
            mOnRetrySendListener.onRecallMessage(position, bean);
            popupWindow.dismiss();
        });
        // The last argument makes the popup focusable; together with outside touch, a tap
        // elsewhere closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    /**
     * Inherits every lookup from RightMsgViewHolder and declares its own ivUser found by the same
     * id, so binding through a LeftMsgViewHolder reference reads this field.
     */
    public static class LeftMsgViewHolder extends RightMsgViewHolder {
        private ImageView ivUser;

        public LeftMsgViewHolder(View itemView) {
            super(itemView);
            ivUser = itemView.findViewById(R.id.ivUser);
        }
    }

    /**
     * Like LeftMsgViewHolder, adds its own ivUser over the picture holder's lookups, found by the
     * same id.
     */
    public static class LeftPicViewHolder extends RightPicViewHolder {
        private ImageView ivUser;

        public LeftPicViewHolder(View itemView) {
            super(itemView);
            ivUser = itemView.findViewById(R.id.ivUser);
        }
    }

    /**
     * Looks up every view once at creation; the left text rows reuse these lookups, so an id
     * missing from a layout leaves that field null.
     */
    public static class RightMsgViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUser;
        protected LinearLayout llItem;
        protected ImageView ivReply;
        protected LinearLayout llReply;
        protected LinearLayout llReplyName;
        protected TextView tvReplyName;
        protected TextView tvReplyMsg;
        protected FrameLayout flContent;
        protected TextView tvDate;
        protected TextView tvSending;
        protected TextView tvMsg;
        protected TextView tvTime;
        protected TextView tvTime2;
        protected ImageView ivSendState;
        protected LinearLayout llContainer;
        private TextView tvBlackList;

        public RightMsgViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            ivReply = itemView.findViewById(R.id.iv_reply);
            llReply = itemView.findViewById(R.id.ll_reply);
            llReplyName = itemView.findViewById(R.id.ll_reply_name);
            tvReplyName = itemView.findViewById(R.id.tvReplyName);
            tvReplyMsg = itemView.findViewById(R.id.tvReplyMsg);
            flContent = itemView.findViewById(R.id.fl_content);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSending = itemView.findViewById(R.id.tv_sending);
            tvMsg = itemView.findViewById(R.id.tvMsg);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTime2 = itemView.findViewById(R.id.tvTime2);
            ivSendState = itemView.findViewById(R.id.tv_send_state);
            ivUser = itemView.findViewById(R.id.ivUser);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvBlackList = itemView.findViewById(R.id.tv_black_list);
        }
    }

    /**
     * Same pattern as RightMsgViewHolder for the picture layouts, which the left picture rows also
     * reuse.
     */
    public static class RightPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUser;
        protected LinearLayout llItem;
        protected LinearLayout llReply;
        protected ImageView ivReply;
        protected TextView tvReplyName;
        protected TextView tvReplyMsg;
        protected LinearLayout llContent;
        protected LinearLayout llReplyName;
        protected TextView tvDate;
        protected TextView tvSending;
        protected YLCircleImageView ivPic;
        protected TextView tvTime;
        protected ImageView ivSendState;
        protected LinearLayout llContainer;
        private TextView tvBlackList;

        public RightPicViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            llReply = itemView.findViewById(R.id.ll_reply);
            ivReply = itemView.findViewById(R.id.iv_reply);
            tvReplyName = itemView.findViewById(R.id.tvReplyName);
            tvReplyMsg = itemView.findViewById(R.id.tvReplyMsg);
            llContent = itemView.findViewById(R.id.ll_content);
            llReplyName = itemView.findViewById(R.id.ll_reply_name);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSending = itemView.findViewById(R.id.tv_sending);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivUser = itemView.findViewById(R.id.ivUser);
            ivSendState = itemView.findViewById(R.id.tv_send_state);
            llContainer = itemView.findViewById(R.id.ll_container);
            tvBlackList = itemView.findViewById(R.id.tv_black_list);
        }
    }

    /**
     * Text and media retry come from tapping a failed own row, reply action and recall from the
     * long-press popup, and reply click from tapping a quoted block. Each callback gets the
     * position from the row's last bind and its bean.
     */
    public interface OnRetrySendListener {
        void onRetrySendText(int position, ChatMsgBean bean);

        void onRetrySendMedia(int position, ChatMsgBean bean);

        void onReplyAction(int position, ChatMsgBean bean);

        void onRecallMessage(int position, ChatMsgBean bean);

        void onReplyClick(int position, ChatMsgBean bean);

    }

}
