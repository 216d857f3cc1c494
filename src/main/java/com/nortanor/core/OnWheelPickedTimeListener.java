/*
 * Callback that receives one picked date and time as six separate int fields.
 */
package com.nortanor.core;

public interface OnWheelPickedTimeListener {

    void onWheelPicked(int year, int month, int day, int hour, int minute, int second);

}
