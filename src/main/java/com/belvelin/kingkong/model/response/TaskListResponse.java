/*
 * Wraps the list of timed tasks under data, on top of the base status.
 */
package com.belvelin.kingkong.model.response;

import java.util.List;

public class TaskListResponse extends BaseResponse {

    public DataDTO data;


   public static class DataDTO {
        public List<TimingTaskListDTO> timingTaskList;





    }
}
