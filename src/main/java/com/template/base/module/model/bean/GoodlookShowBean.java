/*
 * Holds one int show flag with a plain getter and setter.
 */
package com.template.base.module.model.bean;

public class GoodlookShowBean {
    int show;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}
