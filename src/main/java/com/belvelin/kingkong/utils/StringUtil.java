/*
 * Static helpers that parse and shift minute-precision date strings, mask characters, and check
 * strings for emptiness or for a mix of letters and digits. Each date method builds its own
 * SimpleDateFormat per call. On a parse error it prints the stack trace and returns 0 or an empty
 * string instead of throwing.
 */
package com.belvelin.kingkong.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    /**
     * 比较两个如 2018-9-14 09:30的字符串时间大小
     */
    public static int compare_date(String s,String e){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date0 = df.parse(s);
            Date date1 = df.parse(e);
            // 并将毫秒数赋给Date
            Date a=new Date(date0.getTime());
            Date b=new Date(date1.getTime());
            long diff = a.getTime()-b.getTime();
            if(diff>0){//大于
                return 1;
            }else if(diff<0){//小于
                return -1;
            }else{//等于
                return 0;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取提前指定毫秒数的时间
     */
    public static String compute_date(String s,long h){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date= "";
        try {
            Date date0 = df.parse(s);
            date = df.format(date0.getTime()-h);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return date;
    }

    /**
     * 获取提前指定毫秒数的时间（毫秒值）
     */
    public static long compute_date2(String s,long h){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long date= 0;
        try {
            Date date0 = df.parse(s);
            date =(date0.getTime()-h);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return date;
    }



    /**
     * 模拟加*号
     */
    public static String invisibleInfo(int start, int end, String str) {

        char[] chars = str.toCharArray();
        for (int i = start; i < end; i++) {
            chars[i] = '*';
        }
        return String.valueOf(chars);
    }

    /**
     * Only null and the empty string count as blank here, so whitespace such as " " returns true.
     */
    public static boolean isNotBlank(String message) {
        if (message == null) {
            return false;
        }
        return !message.isEmpty();
    }

    /**
     * 是否有字母+数字的组合
     */
    public static boolean isLetterDigit(String password) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < password.length(); i++) { //循环遍历字符串
            if (Character.isDigit(password.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(password.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // The regex limits the whole string to ASCII letters and digits, so non-ASCII letters that
        // pass Character.isLetter still fail. For example, "abc123" is true, while "abc" and
        // "abc_12" are false.
        String regex = "^[a-zA-Z0-9]+$";
        boolean isRight = isDigit &&  isLetter && password.matches(regex);
        if (isRight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据用户返回的对象判断是否为空
     */
    public static boolean isEmpty(Object value) {
        // Trims the toString value, then treats as empty: empty text, "null" or "undefined" in any
        // letter case, the select placeholder, and a literal pair of double quotes.
        return value == null || "".equals(value.toString().trim())
                || "null".equalsIgnoreCase(value.toString().trim())
                || "undefined".equalsIgnoreCase(value.toString().trim())
                || "请选择...".equals(value.toString().trim())
                || "\"\"".equals(value.toString().trim());
    }




    /*判断传进来的数据是否为空字符串*/
    public static boolean isEmptyString(Object value){

        // Runs exactly the same checks as isEmpty.
        return value == null || "".equals(value.toString().trim())
                || "null".equalsIgnoreCase(value.toString().trim())
                || "undefined".equalsIgnoreCase(value.toString().trim())
                || "请选择...".equals(value.toString().trim())
                || "\"\"".equals(value.toString().trim());

    }

}
