package com.belvelin.kingkong.model.response;

import java.util.ArrayList;
import java.util.List;

public class PlayListResponse extends BaseResponse {


   /**
    * data and playLists start non-null, so unfilled responses give empty lists, not null.
    */
   public DataDTO data=new DataDTO();


    public static  class DataDTO {
        public boolean supportPlayState;     //支持播放状态 true 支持
        public boolean supportSubtile;       //支持字幕 true 支持
        public int volume;                //音量
        public boolean mute;                 //是否静音 true 静音
        public boolean transferRecvDmx512;   //是否接收DMX512数据并转发 true 表示接收并转发
        public String appTitle;//标题
        public List<PlayListsDTO> playLists = new ArrayList<>();
    }



}
