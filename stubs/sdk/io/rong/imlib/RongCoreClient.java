// Stand-in for the RongCloud IM SDK, which can't be had: the core client's history query, over the same
// in-memory store as RongIMClient.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;

import java.util.List;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** Up to option.count messages around option.dataTime, in option.order (see HistoryMessageOption). */
    public void getMessages(Conversation.ConversationType type, String targetId, HistoryMessageOption option,
                            final IRongCoreCallback.IGetMessageCallback callback) {
        String me = RongIMClient.currentUser();
        if (me == null) {
            RongIMClient.post(() -> callback.onComplete(null, IRongCoreEnum.CoreErrorCode.RC_NOT_CONNECTED));
            return;
        }
        // This store only; the SDK fills a short page from the server.
        final List<Message> page = RongIMClient.STORE.page(RongIMClient.STORE.conv(me, type, targetId), option.getDataTime(),
                option.getOrder() != HistoryMessageOption.PullOrder.ASCEND, option.getCount());
        RongIMClient.post(() -> callback.onComplete(page, IRongCoreEnum.CoreErrorCode.SUCCESS));
    }
}
