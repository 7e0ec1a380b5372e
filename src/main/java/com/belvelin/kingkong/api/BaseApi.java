/*
 * Builds the request pieces shared by the API classes: a parameter map tagged with the api path, a
 * query string made from such a map, the api prefix and a signed URL suffix. All of these read the
 * login data and credentials held in Constants, and an MD5 hex digest serves as the signature.
 */
package com.belvelin.kingkong.api;

import com.belvelin.kingkong.BuildConfig;
import com.belvelin.kingkong.constants.Constants;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseApi {
    public static String getApiPre() {
        // The account's own prefix is used only when a login exists and its user is bound to a
        // vehicle; otherwise the fixed default is returned.
        if (Constants.cache.loginResponse != null) {
            if (Constants.cache.loginResponse.user.bindVehicle)
                return Constants.cache.loginResponse.apiPre;
        }
        return "egt.ev";
    }

    public static String appendUrlArgument() {
        String version = BuildConfig.VERSION_NAME.replaceAll("\\.", "_");
        // Without a login the suffix has only the version and a fixed prefix, for example
        // 1_0_0&apiPre=dfi, with no signature; the dots of version 1.0.0 become underscores.
        if (Constants.cache.loginResponse == null) {
            return version + "&apiPre=dfi";
        }
        int userId = Constants.cache.loginResponse.user.userId;
        String token = Constants.cache.loginResponse.token;
        // Seconds since the epoch; the same value is hashed into sign and sent as timestamp, so
        // both must come from this one variable.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return version + "&apiPre=" + Constants.cache.loginResponse.apiPre +
                "&userId=" + userId + "&sign=" + encodeMd5(userId + token + timestamp + "")
                + "&timestamp=" + timestamp;
    }

    /**
     * Gives the 32-character lowercase hex MD5 of the UTF-8 bytes, or an empty string if any
     * exception is raised.
     */
    public static String encodeMd5(String string) {

        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bs = null;

            // 计算后获得字节数组,这就是那128位了
            bs = md.digest(string.getBytes("UTF-8"));

            // 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                sb.append(String.format("%02X", b));
            }

            return sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Map<String, Object> sign(String api) {
        Map<String, Object> map = new HashMap<>();
        // When TYPE is 1, the USB key id and the password are added to every request map.
        if (Constants.TYPE == 1) {
            map.put("usbKeyId", Constants.ID);
            map.put("password", Constants.password);
        }
        map.put("api", api);
        return map;
    }

    public static String map2UrlBody(Map<String, Object> parmMap) {
        StringBuilder urlBodyStr = new StringBuilder("");
        for (Map.Entry<String, Object> entry : parmMap.entrySet()) {
            urlBodyStr.append("&" + entry.getKey() + "=" + entry.getValue());
        }
        // The loop writes an & before every pair and this removes the leading one; an empty map
        // would throw here, but maps from sign always hold api. The order of pairs follows HashMap
        // iteration.
        urlBodyStr.deleteCharAt(0);
        return urlBodyStr.toString();
    }
}
