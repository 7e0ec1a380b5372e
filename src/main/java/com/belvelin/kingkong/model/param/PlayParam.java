/*
 * Plain request fields: a control type, a target item or list by id, and mute and volume values.
 */
package com.belvelin.kingkong.model.param;

public class PlayParam {
    public int controlType;
    public boolean onlyPlaying;
    public boolean mute;
    public int volume;
    public String playId;
    public int playType;
    public String playListId;
}
