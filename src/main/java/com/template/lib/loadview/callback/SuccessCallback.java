package com.template.lib.loadview.callback;

/**
 * Stands for the target's own content: showing it hides every state page.
 */
public class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        // Never inflated, because LoadService shows the target itself for this type.
        return 0;
    }
}
