/*
 * Holds the settings for an app update prompt: the new-version download URL, a manual URL, a force
 * flag, silent mode, the dialog layout, the title and text, and a click listener. An instance
 * comes from the Builder and can be changed afterwards through setters. It implements Parcelable
 * to be passed between components. The Parcel constructor and readFromParcel must read the fields
 * in exactly the order writeToParcel writes them.
 */
package com.raldetix.box.appupdate.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.raldetix.box.appupdate.R;

/**
 * app升级参数
 */
public class AppUpdate implements Parcelable {

    private String newVersionUrl;
    private String manualUrl;
    /**
     * Kept as a string; only the exact value "1" counts as a forced update.
     */
    private String force;
    private boolean silentMode = false;
    /**
     * These defaults apply only to setter-based use, because the Builder constructor overwrites
     * every field.
     */
    private int updateResourceId = R.layout.dialog_update;
    /**
     * The title is resolved from resources at construction time, so it follows the locale active
     * then.
     */
    private String updateTitle = StringUtils.getString(R.string.lib_appupdate);
    private String updateInfo;
    /**
     * Never written to the Parcel, so an instance rebuilt from a Parcel has a null listener.
     */
    private View.OnClickListener onClickPreListener;

    public boolean getForceUpdate() {
        // TextUtils.equals gives false for a null force, so an unset flag means a non-forced
        // update.
        return TextUtils.equals(force, "1");
    }

    /**
     * @param newVersionUrl 新版本更新地址
     */
    public void setNewVersionUrl(String newVersionUrl) {
        this.newVersionUrl = newVersionUrl;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    /**
     * @param manualUrl 手工更新地址
     */
    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    public String getForce() {
        return force;
    }

    public int getUpdateResourceId() {
        return updateResourceId;
    }

    /**
     * @param updateResourceId 更新的资源xml
     */
    public void setUpdateResourceId(int updateResourceId) {
        this.updateResourceId = updateResourceId;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    /**
     * @param updateTitle 更新提示标题
     */
    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    /**
     * @param updateInfo 更新提示文本
     */
    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * @param force 是否强制更新，0-非强制更新（默认），1-强制更新
     */
    public void setForce(String force) {
        this.force = force;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    /**
     * @param silentMode 是否为静默模式
     */
    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    /**
     * Copies every builder value, so an unset updateResourceId becomes 0 and an unset updateTitle
     * becomes null, not the field defaults above.
     */
    private AppUpdate(Builder builder) {
        this.newVersionUrl = builder.newVersionUrl;
        this.force = builder.force;
        this.manualUrl = builder.manualUrl;
        this.silentMode = builder.silentMode;
        this.updateTitle = builder.updateTitle;
        this.updateResourceId = builder.updateResourceId;
        this.updateInfo = builder.updateInfo;
        this.onClickPreListener=builder.onClickPreListener;
    }

    public static class Builder {

        private String newVersionUrl;
        private String manualUrl;
        private String force;
        /**
         * Unset values stay at Java defaults: false, 0 and null.
         */
        private boolean silentMode;
        private int updateResourceId;
        private String updateTitle;
        private String updateInfo;
        private View.OnClickListener onClickPreListener;

        /**
         * The download URL is the only value the Builder requires up front; the other settings are
         * optional chained calls.
         */
        public Builder(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
        }

        public Builder setOnClickPreListener(View.OnClickListener onClickPreListener) {
            this.onClickPreListener = onClickPreListener;
            return this;
        }

        public Builder forceUpdate(String force) {
            this.force = force;
            return this;
        }

        public Builder updateManualUrl(String manualUrl) {
            this.manualUrl = manualUrl;
            return this;
        }

        public Builder isSilentMode(boolean silentMode) {
            this.silentMode = silentMode;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public Builder updateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
            return this;
        }


        public Builder updateResourceId(int updateResourceId) {
            this.updateResourceId = updateResourceId;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }

    /**
     * Reads in the same order writeToParcel writes, which gives seven values; any mismatch shifts
     * every later field.
     */
    protected AppUpdate(Parcel in) {
        newVersionUrl = in.readString();
        manualUrl = in.readString();
        force = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false.
        silentMode = in.readByte() != 0;
        updateResourceId = in.readInt();
        updateTitle = in.readString();
        updateInfo = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newVersionUrl);
        dest.writeString(manualUrl);
        dest.writeString(force);
        // Parcel writes this boolean as a single byte.
        dest.writeByte((byte) (silentMode ? 1 : 0));
        dest.writeInt(updateResourceId);
        dest.writeString(updateTitle);
        dest.writeString(updateInfo);
    }

    /**
     * Overwrites this instance in place from a Parcel laid out by writeToParcel; the listener is
     * left untouched.
     */
    public void readFromParcel(Parcel dest) {
        newVersionUrl = dest.readString();
        manualUrl = dest.readString();
        force = dest.readString();
        silentMode = dest.readByte() != 0;
        updateResourceId = dest.readInt();
        updateTitle = dest.readString();
        updateInfo = dest.readString();
    }

    /**
     * Used by Android to unmarshal instances and to allocate typed arrays of them.
     */
    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            return new AppUpdate(in);
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };

}
