/*
 * Callback contract for screen on, screen off and user-present events.
 */
package com.template.lib.common.network.toolkit;

public interface ScreenStatusListener {

    void onScreenOn();

    void onScreenOff();

    void userPresent();
}
