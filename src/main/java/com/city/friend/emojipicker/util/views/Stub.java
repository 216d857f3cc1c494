package com.city.friend.emojipicker.util.views;

import android.view.View;
import android.view.ViewStub;

/**
 * A view behind a ViewStub, inflated the first time it is asked for.
 */
public class Stub<T extends View> {
    private ViewStub viewStub;
    private T view;

    public Stub(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        // The first get inflates the stub; later calls return the same view.
        if (view == null) {
            view = (T) viewStub.inflate();
            // A ViewStub inflates only once and leaves the hierarchy, so the reference is dropped.
            viewStub = null;
        }
        return view;
    }

    public boolean resolved() {
        return view != null;
    }
}
