package com.template.module.community.model.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * A post was liked (isLike 1) or unliked (isLike 0) elsewhere, so the feeds show the new state.
 */
public class SquareLikeEvent implements LiveEvent {

    int isLike;
    long id;

    /**
     * isLike is the state after the tap; TrendsInfoActivity posts the value it has already
     * flipped.
     */
    public SquareLikeEvent(int isLike, long id) {
        this.isLike = isLike;
        this.id = id;
    }

    public int getIsLike() {
        return isLike;
    }

    public long getId() {
        return id;
    }
}
