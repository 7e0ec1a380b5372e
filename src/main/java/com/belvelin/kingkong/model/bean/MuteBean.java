/*
 * Carries a mute state for one play item, named by playId and playType.
 */
package com.belvelin.kingkong.model.bean;

public class MuteBean {
    public int playType;
    public boolean isMute;
    public String playId;
}
