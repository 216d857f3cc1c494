/*
 * Maps a value of type T to the Callback class chosen for it.
 */
package com.template.lib.loadview.core;

import com.template.lib.loadview.callback.Callback;

public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
