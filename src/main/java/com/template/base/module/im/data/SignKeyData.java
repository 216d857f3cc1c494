package com.template.base.module.im.data;

/**
 * Key that signs chat-room messages: whether checking is on, the RSA public key and how long a
 * message stays valid (ms).
 */
public class SignKeyData {
    private boolean infoOpenFlag;
    private String infoPublicKey;
    /**
     * Milliseconds. With no setter, it stays 0 unless filled in from outside the class.
     */
    private long timeThreshold;

    public boolean isInfoOpenFlag() { return infoOpenFlag; }

    public String getInfoPublicKey() { return infoPublicKey; }

    public long getTimeThreshold() { return timeThreshold; }
}
