/*
 * Login result on top of the base status: token, API prefix, app code, user profile, an ID and a
 * password. Each is a public field and also has a plain getter and setter that read and write that
 * same field with no checks, so both ways of access always agree.
 */
package com.belvelin.kingkong.model.response;

import com.belvelin.kingkong.model.bean.UserBean;

public class LoginResponse extends BaseResponse {

    public String curAppCode;
    public String apiPre;
    public String token;
    public UserBean user;
    /**
     * The getter and setter keep the uppercase name, as getID and setID.
     */
    public String ID;
    public String password;

    public String getApiPre() {
        return apiPre;
    }

    public String getCurAppCode() {
        return curAppCode;
    }

    public String getID() {
        return ID;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setApiPre(String apiPre) {
        this.apiPre = apiPre;
    }

    public void setCurAppCode(String curAppCode) {
        this.curAppCode = curAppCode;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }


}
