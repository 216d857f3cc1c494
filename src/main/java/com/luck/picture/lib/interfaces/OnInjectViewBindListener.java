/*
 * Callback that lets callers bind extra views onto a preview holder at a given position.
 */
package com.luck.picture.lib.interfaces;

import android.content.Context;

import com.luck.picture.lib.adapter.holder.BasePreviewHolder;

public interface OnInjectViewBindListener {

    void onInjectViewBind(Context context, int position, BasePreviewHolder holder);

}
