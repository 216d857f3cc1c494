/*
 * Event payload for LiveEventBus that pairs an id with a CommentDialogFragment and two flags; it
 * is a plain mutable holder with no logic.
 */
package com.template.module.community.model.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.template.module.community.ui.pop.CommentDialogFragment;

public class CommentInfoEvent implements LiveEvent {


    int id;
    CommentDialogFragment fragment;
    /**
     * Both flags default to false; isShow can be set by the three-argument constructor, while
     * isMiss changes only through setMiss.
     */
    boolean isShow = false;
    boolean isMiss = false;

    public CommentInfoEvent(int id, CommentDialogFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }
    /**
     * Same as the two-argument form but also sets isShow.
     */
    public CommentInfoEvent(int id, CommentDialogFragment fragment,boolean isShow) {
        this.id = id;
        this.fragment = fragment;
        this.isShow = isShow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CommentDialogFragment getFragment() {
        return fragment;
    }

    public void setFragment(CommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isMiss() {
        return isMiss;
    }

    public void setMiss(boolean miss) {
        isMiss = miss;
    }
}
