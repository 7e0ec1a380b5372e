package com.belvelin.kingkong.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Today's date and time as the two halves of StringUtil's "yyyy-MM-dd HH:mm".
 */
public class DateUtil {

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getTodayTime() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }
}
