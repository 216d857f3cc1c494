// Stand-in for the RongCloud IM SDK, which can't be had: RongCoreClient's callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IRongCoreCallback {

    interface IGetMessageCallback {
        /** messages is null when the query failed; code tells why. */
        void onComplete(List<Message> messages, IRongCoreEnum.CoreErrorCode code);
    }
}
