/*
 * Carries a new volume level for one play item, named by playId and playType.
 */
package com.belvelin.kingkong.model.bean;

public class VolumeChangeBean {
    public int playType;
    public int volume;
    public String playId;
}
