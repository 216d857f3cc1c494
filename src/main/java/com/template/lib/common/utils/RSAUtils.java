/*
 * Produces and checks SHA1withRSA signatures over the MD5 hex digest of a string, using Base64
 * keys and Base64 signatures. It also builds a sorted key=value string that callers can sign.
 * encrypt and verify share one path: take the MD5 hex of the content, feed its UTF-8 bytes to the
 * signature, and parse the key with one of the two private helpers. Both catch every exception, so
 * a failure shows only as a null or false result and a log line.
 */
package com.template.lib.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.mty.codec.binary.Base64;
import com.mty.codec.digest.DigestUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * 通用rsa签名
 */
public class RSAUtils {
    private static final String TAG = "RSAUtils";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";


    /**
     * 字符串转公钥
     *
     * @param key
     * @return PublicKey
     * @throws Exception
     */
    private static PublicKey getPublicKey(String key) throws Exception {
        // The key string must be Base64 of a DER-encoded X.509 public key; bad Base64 or a wrong
        // encoding makes generatePublic throw, which verify catches.
        byte[] keyBytes = new Base64().decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 字符串转私钥
     *
     * @param key
     * @return PrivateKey
     * @throws Exception
     */
    private static PrivateKey getPrivateKey(String key) throws Exception {
        // Expects Base64 of a PKCS#8 DER private key; a key in another encoding makes
        // generatePrivate throw, which encrypt catches and turns into a null result.
        byte[] keyBytes = new Base64().decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * 加签
     * @param content       加签内容
     * @param privateKey    加签私钥
     * @return sign
     */
    public static String encrypt(String content,  String privateKey){
        // Empty or null content returns null before any key work; an empty key only logs, then
        // fails in getPrivateKey, so the result is also null.
        if (TextUtils.isEmpty(content))
            return null;
        if (TextUtils.isEmpty(privateKey))
            Log.i(TAG, "加签私钥不能为空");
        String signStr = null ;
        try {
            Log.i(TAG, "加签 1.加签内容：" + content);
            // What gets signed is the 32-character lowercase hex MD5 of the content, not the
            // content itself; verify hashes the same way, so the two stay in step.
            String md5ContentStr = DigestUtils.md5Hex(content);
            Log.i(TAG, "加签 2.加签内容MD5加密：" + md5ContentStr );
            PrivateKey PrivateKey = getPrivateKey(privateKey);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(PrivateKey);
            signature.update(md5ContentStr.getBytes(StandardCharsets.UTF_8));
            byte[] signBytes = signature.sign();
            // Standard Base64 of the raw signature; with a 1024-bit key the signature is 128
            // bytes, which encodes to 172 characters.
            signStr = Base64.encodeBase64String(signBytes);
            Log.i(TAG, "加签 3.加签后sign：" + signStr);
        } catch (Exception e) {
            Log.i(TAG, "加签失败");
        }
       return signStr;
    }

    /**
     * 验签
     * @param content      被加签的内容
     * @param sign          被加签获得的sign
     * @param publicKey     验签公钥
     * @return       验签结果
     */
    public static Boolean verify(String content, String sign, String publicKey) {
        // Empty content gives false at once; an empty sign or key only logs, and the check then
        // fails inside the try, leaving success false.
        if (TextUtils.isEmpty(content))
            return false;
        boolean success = false;
        if (TextUtils.isEmpty(sign))
            Log.i(TAG, "被加签获得的sign不能为空");
        if (TextUtils.isEmpty(publicKey))
            Log.i(TAG, "验签公钥不能为空");
        try {
            Log.i(TAG, "验签 1.被加签内容：" + content);
            String md5ContentStr = DigestUtils.md5Hex(content);
            Log.i(TAG, "验签 2.被加签内容做MD5加密：" + md5ContentStr );
            Log.i(TAG, "验签 3.被加签获得的sign：" + sign);
            PublicKey PublicKey  = getPublicKey(publicKey);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(PublicKey);
            signature.update(md5ContentStr.getBytes(StandardCharsets.UTF_8));
            // Succeeds only if the public key pairs with the private key used in encrypt and the
            // content hashes to the same MD5 hex string.
            success = signature.verify(Base64.decodeBase64(sign));
            Log.i(TAG, "验签 4.验签结果：" + success);
        } catch (Exception e) {
            // A bad key, bad Base64 or unknown algorithm all land here, and the method returns the
            // initial false.
            Log.i(TAG, "验签失败");
        }
        return success;
    }

    /*
     * 拼接
     */
    public static String getSortParams(Map<String, String> map) {
        //获取字典集合
        Set<String> keySet = map.keySet();
        //将集合转为数组
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        //排序
        Arrays.sort(keyArray);
        // Keys are joined in ascending String order with & and no URL encoding: {b=2, a=1} gives
        // "a=1&b=2"; a null value is appended as the text null.
        StringBuilder sb = new StringBuilder();
        for (String key : keyArray) {
            // Empty keys are dropped, so they never add a pair that starts with "=".
            if (TextUtils.isEmpty(key)) continue;
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(map.get(key));
        }
        return sb.toString();
    }

}
