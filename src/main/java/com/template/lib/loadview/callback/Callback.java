package com.template.lib.loadview.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page (loading, empty, error...) that a LoadService can show over its target.
 * Subclasses give the page's layout; a tap on the page asks for a reload unless onReloadEvent
 * takes it.
 */
public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public Callback() {
    }

    /**
     * Only create() sets the context and listener, so a Callback made with new has no context to
     * inflate with.
     */
    void attach(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public View getRootView() {
        if (rootView == null) {
            // The page is inflated once and kept. A null parent drops the layout params of the
            // page's root.
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from onReloadEvent swallows the tap, and the listener is not
                    // called.
                    if (onReloadEvent(context, rootView)) return;
                    if (onReloadListener != null) onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The page's layout resource.
     */
    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Return true to handle a tap on the page here instead of reloading.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Called each time the page is shown.
     */
    public void onAttach(Context context, View view) {
    }

    /**
     * Called each time the page is hidden again.
     */
    public void onDetach() {
    }

    public static Callback create(Class<? extends Callback> type, Context context, OnReloadListener listener) {
        try {
            // Needs a public no-argument constructor. Any failure becomes an
            // IllegalArgumentException.
            Callback callback = type.newInstance();
            callback.attach(context, listener);
            return callback;
        } catch (Exception e) {
            throw new IllegalArgumentException("Callback " + type.getName() + " needs a public no-argument constructor", e);
        }
    }
}
