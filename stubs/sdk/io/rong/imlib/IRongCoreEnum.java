// Stand-in for the RongCloud IM SDK, which can't be had: RongCoreClient's result codes.
package io.rong.imlib;

public interface IRongCoreEnum {

    /**
     * Two codes only; the SDK's CoreErrorCode has many more.
     */
    enum CoreErrorCode {
        SUCCESS,
        RC_NOT_CONNECTED
    }
}
