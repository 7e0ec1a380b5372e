package com.belvelin.kingkong.model.response;

/**
 * Same fields as ShowListResponse.DataDTO.ProgramListDTO, plus playListId and isClick.
 */
public class PlayItemListDTO {
    public String playId;              //播放ID
    public String playName;            //播放名称
    public String durationStr;         //时长
    public String curPlayTimeStr;      //当前播放时间
    public String thumbnail;           //缩略图地址
    public boolean loopPlay;           //是否循环播放 true 是
    public int playState;           //播放状态
    public boolean haveMediaFile;      //是否有媒体文件 true 是
    public boolean haveDmx512;         //是否有DMX512数据
    public boolean haveCmdOutput;      //是否有命令输出
    public int playType;            //播放类型
    public int playProgress;        //播放进度
    public String playListId;          //播放列表ID
    public boolean isClick;
}
