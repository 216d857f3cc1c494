package com.template.base.module.model.bean;

/**
 * The newest version of the app, if newer than the asking one.
 */
public class UpgradeResp {
    /**
     * This is separate from Latest.path. Both are plain strings, and nothing here checks that
     * either is a URL.
     */
    private String downloadUrl;
    /**
     * This is null unless it is set, so callers check it before reading status or path.
     */
    private Latest latest;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Latest getLatest() {
        return latest;
    }

    public void setLatest(Latest latest) {
        this.latest = latest;
    }

    /**
     * A version: status "available" (optional), "obsolete" (ignore), else forced; path is the apk URL.
     */
    public static class Latest {
        private String status;
        /**
         * The version is held as text, so any ordering of versions is left to the caller.
         */
        private String version;
        private String path;
        private String msg;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
