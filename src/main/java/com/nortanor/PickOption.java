/*
 * Holds the colours, texts, background and height that DataPicker.show reads when it builds a
 * picker's title bar and divider. A Builder collects these values with chained setters, and build
 * copies them into a new instance. getPickDefaultOptionBuilder also sets the title height from the
 * screen density.
 */
package com.nortanor;

import android.content.Context;
import android.graphics.Color;

/**
 * Look of a picker dialog: its title bar (left cancel, middle title, right confirm) and the line
 * under it.
 */
public class PickOption {
    /**
     * These fields are package-private, so DataPicker in the same package reads them directly;
     * nothing in the class changes them after construction.
     */
    int leftTitleColor;
    int rightTitleColor;
    int middleTitleColor;
    /**
     * 0 means no background, because DataPicker only applies a non-zero resource.
     */
    int titleBackgroundRes;
    int itemLineColor;
    /**
     * In pixels; used as the title bar's height.
     */
    int titleHeight;
    String leftTitleText;
    String rightTitleText;
    String middleTitleText;

    private PickOption(Builder builder) {
        leftTitleColor = builder.leftTitleColor;
        rightTitleColor = builder.rightTitleColor;
        middleTitleColor = builder.middleTitleColor;
        titleBackgroundRes = builder.titleBackgroundRes;
        itemLineColor = builder.itemLineColor;
        titleHeight = builder.titleHeight;
        leftTitleText = builder.leftTitleText;
        rightTitleText = builder.rightTitleText;
        middleTitleText = builder.middleTitleText;
    }

    public static Builder getPickDefaultOptionBuilder(Context context) {
        Builder builder = new Builder();
        // 48 dp in pixels, e.g. 96 px at density 2.
        builder.titleHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        return builder;
    }

    public static class Builder {
        private int leftTitleColor = Color.DKGRAY;
        private int rightTitleColor = Color.BLUE;
        private int middleTitleColor = Color.BLACK;
        private int titleBackgroundRes;
        private int itemLineColor = Color.LTGRAY;
        /**
         * Stays 0 when the builder comes from new Builder() and setTitleHeight is not called,
         * which gives the title bar no height.
         */
        private int titleHeight;
        private String leftTitleText = "Cancel";
        private String rightTitleText = "OK";
        private String middleTitleText = "";

        public Builder setLeftTitleColor(int color) {
            leftTitleColor = color;
            return this;
        }

        public Builder setRightTitleColor(int color) {
            rightTitleColor = color;
            return this;
        }

        public Builder setMiddleTitleColor(int color) {
            middleTitleColor = color;
            return this;
        }

        public Builder setTitleBackgroundRes(int res) {
            titleBackgroundRes = res;
            return this;
        }

        public Builder setItemLineColor(int color) {
            itemLineColor = color;
            return this;
        }

        public Builder setTitleHeight(int height) {
            titleHeight = height;
            return this;
        }

        public Builder setLeftTitleText(String text) {
            leftTitleText = text;
            return this;
        }

        public Builder setRightTitleText(String text) {
            rightTitleText = text;
            return this;
        }

        public Builder setMiddleTitleText(String text) {
            middleTitleText = text;
            return this;
        }

        public PickOption build() {
            // Copies the builder's current values, so later setter calls on the same builder do
            // not change options already built.
            return new PickOption(this);
        }
    }
}
