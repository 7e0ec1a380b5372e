/*
 * One timed task; the task dialog maps taskType 1 to 3 and repeatType 0 to 2, and isAdd marks a
 * new task.
 */
package com.belvelin.kingkong.model.response;

public class TimingTaskListDTO  {
   public String taskId ;
   public String taskName;
   public int triggerCount;
   public int taskType;
   public String executeTime;
   public int repeatType;
   public String executeDays;
   public String programId;
   public boolean isAdd ;
}
