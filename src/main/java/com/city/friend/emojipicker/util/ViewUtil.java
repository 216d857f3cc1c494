/*
 * Casts views found in an Activity to the caller's type.
 */
package com.city.friend.emojipicker.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.IdRes;

import com.city.friend.emojipicker.util.views.Stub;

/**
 * Typed view lookups.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** The ViewStub with this id, inflated on first use. */
    public static <T extends View> Stub<T> findStubById(Activity parent, @IdRes int resId) {
        // Only the stub is looked up here; Stub.get inflates it on its first call.
        return new Stub<>((ViewStub) parent.findViewById(resId));
    }

    @SuppressWarnings("unchecked")
    public static <T> T findById(Activity parent, @IdRes int resId) {
        // The cast is unchecked, so a wrong target type fails with a ClassCastException where the
        // caller uses the result.
        return (T) parent.findViewById(resId);
    }
}
