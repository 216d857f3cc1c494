/*
 * Holds a list of entries, each just a nickname and the int id of the user who was looked at; the
 * list is null until set.
 */
package com.template.base.module.model.entity;

import java.util.List;

/**
 * Users I looked at first, for the search history.
 */
public class MyFirstLookedBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One of them.
     */
    public static class ListBean {
        private String nickname;
        /**
         * beenLookedUserId is an int and reads 0 when it was never set.
         */
        private int beenLookedUserId;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getBeenLookedUserId() {
            return beenLookedUserId;
        }

        public void setBeenLookedUserId(int beenLookedUserId) {
            this.beenLookedUserId = beenLookedUserId;
        }
    }
}
