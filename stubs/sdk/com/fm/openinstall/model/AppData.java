/*
 * Stand-in for the OpenInstall SDK (see OpenInstall): the install data it reports.
 */
package com.fm.openinstall.model;

public class AppData {
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
