// Stand-in for the RongCloud IM SDK, which can't be had: the sender profile attached to a content.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;
    private String extra;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
