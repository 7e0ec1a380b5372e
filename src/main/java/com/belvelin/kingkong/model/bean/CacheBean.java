/*
 * Holds a cached play list, login result and experience flag; saveCache passes this whole object
 * to the SPHelper singleton's setTarget, so fields should be set first.
 */
package com.belvelin.kingkong.model.bean;

import com.belvelin.kingkong.model.response.LoginResponse;
import com.belvelin.kingkong.model.response.PlayListResponse;
import com.belvelin.kingkong.utils.SPHelper;

public class CacheBean {
    public PlayListResponse playListResponse;
    public LoginResponse loginResponse;
    public int isExperience = 0;

    public void saveCache() {
        SPHelper.getInstance().setTarget(this);
    }

}
