/*
 * Keeps one process-wide list of state page classes and an optional default page, both replaced by
 * Builder.commit. register passes that same list object to each new LoadService rather than a
 * copy. A later commit therefore also changes which pages already created services accept.
 */
package com.template.lib.loadview.core;

import android.view.View;

import com.template.lib.loadview.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state pages the app registered at start, and wraps views in a LoadService that can
 * show them.
 */
public class LoadSir {
    private static volatile LoadSir loadSir;
    private final List<Class<? extends Callback>> callbacks = new ArrayList<>();
    private Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return register(target, onReloadListener, null);
    }

    @SuppressWarnings("rawtypes")
    public <T> LoadService register(View target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        // If a default page was committed, the LoadService constructor shows it at once.
        return new LoadService<>(target, onReloadListener, convertor, callbacks, defaultCallback);
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            // Pages are stored by class, so the instance passed in is used only for its class and
            // a second instance of the same class is ignored; LoadService builds fresh instances
            // later.
            if (!callbacks.contains(callback.getClass())) callbacks.add(callback.getClass());
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /**
         * Makes these pages the ones every later register() uses.
         */
        public void commit() {
            LoadSir sir = getDefault();
            // Clearing first makes commit replace earlier registrations instead of adding to them;
            // a builder with no callbacks leaves only SuccessCallback showable.
            sir.callbacks.clear();
            sir.callbacks.addAll(callbacks);
            sir.defaultCallback = defaultCallback;
        }
    }
}
