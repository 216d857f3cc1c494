/*
 * Lazily created singleton that caches one SignKeyData in memory and mirrors it as JSON through
 * SpUtil under SIGN_KEY. A later getSignKey can rebuild it from storage when the in-memory copy is
 * null.
 */
package com.template.base.module.im;

import com.template.base.module.im.data.SignKeyData;
import com.template.lib.common.utils.SpUtil;
import com.template.lib.net.utils.JsonUtil;

public class SignKeyHelper {
    private volatile static SignKeyHelper mSignKeyHelper;

    private SignKeyData signKeyData = null;

    public static SignKeyHelper getInstance() {

        if (mSignKeyHelper == null) {
            synchronized (SignKeyHelper.class) {
                if (mSignKeyHelper == null) {
                    mSignKeyHelper = new SignKeyHelper();
                }
            }
            return mSignKeyHelper;
        }

        return mSignKeyHelper;
    }

    //保存签名证书
    public void saveSignKey(SignKeyData signKey) {
        try {

            signKeyData = signKey;

            SpUtil.put("SIGN_KEY", JsonUtil.toJsonStr(signKeyData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取签名证书
    public SignKeyData getSignKey() {

        try {

            // Storage is read only while the cache is null. A parse failure is printed, and the
            // cached value, possibly null, is returned.
            if (signKeyData == null) {
                signKeyData = JsonUtil.jsonToObject(SpUtil.getString("SIGN_KEY", ""), SignKeyData.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return signKeyData;
    }
}
