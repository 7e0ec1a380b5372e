/*
 * Program list response with its own status fields rather than extending BaseResponse; data and
 * programList start null, so a parsed body must supply them.
 */
package com.belvelin.kingkong.model.response;

import java.util.List;

public class ShowListResponse {

    public int statusCode;
    public String statusInfo;
    public DataDTO data;


    public static class DataDTO {
        public List<ProgramListDTO> programList;

        /**
         * TimeTaskDialog appends an entry with empty playId and playName to stand for no program.
         */
        public static class ProgramListDTO {

            public String playId;
            public String playName;
            public String durationStr;
            public String curPlayTimeStr;
            public String thumbnail;
            public boolean loopPlay;
            public int playState;
            public boolean haveMediaFile;
            public boolean haveDmx512;
            public boolean haveCmdOutput;
            public int playType;
            public int playProgress;
        }
    }
}
