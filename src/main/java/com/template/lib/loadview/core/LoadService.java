/*
 * Wraps a target view and switches it between its own content and state pages. The constructor
 * moves the target into a new FrameLayout, at the same index and with the same params in its
 * parent. showCallback then either makes the target visible (SuccessCallback) or hides it and lays
 * a page over it. Each page class is built once per service and its view is cached for reuse. The
 * previous page is removed and detached before the next is attached. Every page class must be in
 * the list LoadSir committed.
 */
package com.template.lib.loadview.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.template.lib.loadview.callback.Callback;
import com.template.lib.loadview.callback.SuccessCallback;
import com.template.lib.loadview.callback.UpdateViewCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts its target into a frame and shows either the target (success) or one registered state
 * page in its place.
 */
public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View target;
    private final Convertor<T> convertor;
    private final Callback.OnReloadListener onReloadListener;
    private final List<Class<? extends Callback>> callbacks;
    /**
     * Pages built so far, keyed by class; SuccessCallback is never stored here, so looking it up
     * gives null.
     */
    private final Map<Class<? extends Callback>, Callback> shown = new HashMap<>();
    /**
     * Starts as success, so the target stays shown until a default or another page is chosen.
     */
    private Class<? extends Callback> current = SuccessCallback.class;

    LoadService(View target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor,
                List<Class<? extends Callback>> callbacks, Class<? extends Callback> defaultCallback) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        this.convertor = convertor;
        this.callbacks = callbacks;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        // A target with no parent, such as a freshly inflated view, is only wrapped; the caller
        // must then add getLoadLayout to the view tree.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        // The target always fills the frame, whatever its own params were; those params now belong
        // to the frame.
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) showCallback(defaultCallback);
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> type) {
        showCallback(type, null);
    }

    private void showCallback(Class<? extends Callback> type, UpdateViewCallback update) {
        // Example: showing EmptyCallback when only LoadingCallback and ErrorCallback were
        // committed throws here, before anything on screen changes.
        if (type != SuccessCallback.class && !callbacks.contains(type)) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not registered with LoadSir");
        }
        Callback old = shown.get(current);
        // Showing the page that is already shown keeps its view in place and only repeats onAttach
        // and the update.
        if (old != null && current != type) {
            loadLayout.removeView(old.getRootView());
            old.onDetach();
        }
        current = type;
        if (type == SuccessCallback.class) {
            target.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the target's size, so a frame that wraps its content
        // keeps the same bounds for the page.
        target.setVisibility(View.INVISIBLE);
        Callback callback = shown.get(type);
        if (callback == null) {
            callback = Callback.create(type, target.getContext(), onReloadListener);
            shown.put(type, callback);
        }
        View page = callback.getRootView();
        // The cached view is added only when it has no parent, so a page shown twice in a row is
        // not added twice.
        if (page.getParent() == null) {
            loadLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        callback.onAttach(target.getContext(), page);
        // The update runs last, after onAttach, so onAttach does not overwrite the changes it
        // makes to the page.
        if (update != null) update.onCall(callback, page);
    }

    /**
     * Shows the page the convertor picks for this value, then lets the caller adjust it.
     */
    public void showWithConvertor(T t, UpdateViewCallback update) {
        // A service registered without a Convertor cannot map values, so this call throws instead
        // of showing anything.
        if (convertor == null) {
            throw new IllegalArgumentException("No Convertor was registered for this LoadService");
        }
        showCallback(convertor.map(t), update);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
