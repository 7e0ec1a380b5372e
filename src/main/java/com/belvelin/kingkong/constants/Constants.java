/*
 * Process-wide mutable statics: two base server URLs, plus a type code, ID, password and cached
 * bean that any code can read or overwrite.
 */
package com.belvelin.kingkong.constants;

import com.belvelin.kingkong.model.bean.CacheBean;

/*
 * 文件名称: Constants.java
 *
 * 功能说明: 常用常量
 */
public class Constants {
    public static String LOCAL_URL = "http://127.1.1.1";
    public static String YUN_URL = "http://203.0.113.10:32320";
    public static int TYPE;
    public static String ID;
    public static String password;
    public static CacheBean cache;
}
