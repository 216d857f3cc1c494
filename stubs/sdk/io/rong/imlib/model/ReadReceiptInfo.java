// Stand-in for the RongCloud IM SDK, which can't be had: who has read a group message.
package io.rong.imlib.model;

import java.util.HashMap;

public class ReadReceiptInfo {
    /** user id -> read time; never null. */
    private HashMap<String, Long> respondUserIdList = new HashMap<>();

    public HashMap<String, Long> getRespondUserIdList() {
        return respondUserIdList;
    }

    public void setRespondUserIdList(HashMap<String, Long> respondUserIdList) {
        this.respondUserIdList = respondUserIdList == null ? new HashMap<String, Long>() : respondUserIdList;
    }
}
