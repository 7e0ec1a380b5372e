/*
 * Turns each home-screen command into a request parameter map. Each method starts from sign with
 * its own endpoint path, which adds the api key and, when TYPE is 1, the credentials; it then puts
 * the command's fields. playControl and both upTimeTask overloads also store a query-string copy
 * of the map under url. The maps are returned to the caller, and nothing here sends them.
 */
package com.belvelin.kingkong.api;

import com.belvelin.kingkong.model.param.PlayParam;
import com.belvelin.kingkong.model.response.TimingTaskListDTO;

import java.util.Map;

public class HomeApi extends BaseApi {

    /**
     * 查询指令列表
     * @return
     */
    public static Map<String, Object> getShowList() {
        return sign("/kingkong/program/query");
    }

    /**
     *  查询播放列表
      * @return
     */
    public static Map<String, Object> getPlayList() {
        return sign("/kingkong/playList/query");
    }

    /**
     * This overload sends the onlyPlaying flag and no controlType; the PlayParam overload below
     * does the opposite, and both use the same endpoint.
     */
    public static Map<String, Object> getPlayState(String playListId, int playType, String playId, boolean enable) {
        Map<String, Object> params = HomeApi.sign("/kingkong/playItem/playState");
        params.put("playType", playType);
        params.put("playListId", playListId);
        params.put("playId", playId);
        params.put("onlyPlaying", enable);
        return params;
    }

    /**
     * Here controlType is read from PlayParam, and onlyPlaying is not sent.
     */
    public static Map<String, Object> getPlayState(PlayParam playParam) {
        Map<String, Object> params = HomeApi.sign("/kingkong/playItem/playState");
        params.put("playListId", playParam.playListId);
        params.put("playType", playParam.playType);
        params.put("playId", playParam.playId);
        params.put("controlType", playParam.controlType);
        return params;
    }

    /**
     * 所有播放内容音量设置
     *
     * @param volume
     * @return
     */
    public static Map<String, Object> setAllVolume(int volume) {
        // This is a system-level endpoint that carries only the volume; volume for a single item
        // goes through setVolume below.
        Map<String, Object> params = HomeApi.sign("/kingkong/sys/setVolume");
        params.put("volume", volume);
        return params;
    }

    public static Map<String, Object> setAllMute(boolean isMute) {
        Map<String, Object> params = HomeApi.sign("/kingkong/sys/setMute");
        params.put("mute", isMute);
        return params;
    }

    /**
     * Per-item counterpart of setAllVolume, where the item is picked by playType and playId.
     */
    public static Map<String, Object> setVolume(int playType, String playId, int volume) {
        Map<String, Object> params = HomeApi.sign("/kingkong/playItem/setVolume");
        params.put("playType", playType);
        params.put("playId", playId);
        params.put("volume", volume);
        return params;
    }

    public static Map<String, Object> setMute(int playType, String playId, boolean enable) {
        Map<String, Object> params = HomeApi.sign("/kingkong/playItem/setMute");
        params.put("playType", playType);
        params.put("playId", playId);
        params.put("mute", enable);
        return params;
    }

    /**
     * The query needs only the api key and any credentials that sign adds.
     */
    public static Map<String, Object> timingTask() {
        return HomeApi.sign("/kingkong/timingTask/query");
    }

    /**
     * All seven fields are put before the url copy is made, so the copy carries them along with
     * api and any credentials.
     */
    public static Map<String, Object> upTimeTask(String taskId, String taskName, int taskType, String programId, int repeatType, String executeDays, String executeTime) {
        Map<String, Object> params = sign("/kingkong/timingTask/save");
        params.put("taskId", taskId);
        params.put("taskName", taskName);
        params.put("taskType", taskType);
        params.put("programId", programId);
        params.put("repeatType", repeatType);
        params.put("executeDays", executeDays);
        params.put("executeTime", executeTime);
        // This is computed before url is put, so the string does not contain itself.
        String args = map2UrlBody(params);
        params.put("url", args);
        return params;
    }

    /**
     * Uses the same endpoint and value key as isDmx below, so for the same flag the two calls
     * return identical maps.
     */
    public static Map<String, Object> setTransferRecvDmx512(boolean recvDmx) {
        Map<String, Object> params = HomeApi.sign("/kingkong/sys/setTransferRecvDmx512");
        params.put("value", recvDmx);
        return params;
    }

    public static Map<String, Object> delTask(String taskId) {
        Map<String, Object> params = HomeApi.sign("/kingkong/timingTask/delete");
        params.put("taskId", taskId);
        return params;
    }

    public static Map<String, Object> isDmx(boolean isDmx) {
        Map<String, Object> params = HomeApi.sign("/kingkong/sys/setTransferRecvDmx512");
        params.put("value", isDmx);
        return params;
    }

    /**
     * 发送命令
     * @param playListId
     * @param playType
     * @param playId
     * @param controlType
     * @return
     */
    public static Map<String, Object> playControl(String playListId, int playType, String playId, int controlType) {
        Map<String, Object> params = HomeApi.sign("/kingkong/playItem/playControl");
        params.put("playListId", playListId);
        params.put("playType", playType);
        params.put("playId", playId);
        params.put("controlType", controlType);

        // As in upTimeTask, url is taken before it is added, for example
        // api=/kingkong/playItem/playControl&playType=1&… in HashMap order, plus usbKeyId and
        // password when TYPE is 1.
        String args = map2UrlBody(params);
        params.put("url", args);
        return params;
    }

    /**
     * Builds the same map as the seven-argument overload, with each field read from the DTO
     * instead.
     */
    public static Map<String, Object> upTimeTask(TimingTaskListDTO dto) {
        Map<String, Object> params = sign("/kingkong/timingTask/save");
        params.put("taskId", dto.taskId);
        params.put("taskName", dto.taskName);
        params.put("taskType", dto.taskType);
        params.put("programId", dto.programId);
        params.put("repeatType", dto.repeatType);
        params.put("executeDays", dto.executeDays);
        params.put("executeTime", dto.executeTime);
        String args = map2UrlBody(params);
        params.put("url", args);
        return params;
    }
}
