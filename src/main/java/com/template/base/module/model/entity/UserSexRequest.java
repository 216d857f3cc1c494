/*
 * Request body with a single int sex code. A value outside the two documented codes is not
 * rejected here.
 */
package com.template.base.module.model.entity;

/**
 * My sex (1 male, 2 female).
 */
public class UserSexRequest {
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
