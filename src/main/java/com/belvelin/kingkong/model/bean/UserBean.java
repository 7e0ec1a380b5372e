/*
 * Plain user profile fields, carried by the login response; flags such as fingerIsOpen,
 * cmdPwdIsOpen and isEnable are ints, while isSetCmdPsw and bindVehicle are booleans.
 */
package com.belvelin.kingkong.model.bean;

public class UserBean {
    public String picUrl;
    public String userName;
    public int userId;
    public String userRealName;
    public String nickName;
    public int sex;//性别
    public String birthday;//生日
    public String status;
    public String userPhone;
    public String email;
    public String userAddress;
    public int type;
    public int fingerIsOpen;
    public int cmdPwdIsOpen;
    public boolean isSetCmdPsw;
    public int isEnable;//是否启用
    public int verifyStatus;
    public String verifyFailedReason;
    public boolean bindVehicle;  //是否已绑定车辆

}
