/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that performs
 * the request when subscribed. Most answers arrive wrapped in BaseResponse, while the ad position,
 * video list and timed red packet calls return their own shapes. Paths starting with a slash
 * resolve from the host root, whereas the two api/{keyWord} paths resolve relative to the base
 * URL.
 */
package com.midenix.comm.net;

import io.reactivex.Observable;

import com.midenix.comm.ads.body.AdPositionModel;
import com.midenix.comm.net.request.ReceiveTaskRequest;
import com.midenix.comm.net.request.TaskRequest;
import com.midenix.comm.net.request.TimeBonusRequest;
import com.midenix.comm.net.response.BaseResponse;
import com.midenix.comm.net.response.ConfigResponse;
import com.midenix.comm.net.response.PagedResponse;
import com.midenix.comm.net.response.ReceivedResponse;
import com.midenix.comm.net.response.SignResponse;
import com.midenix.comm.net.response.StepResponse;
import com.midenix.comm.net.response.TaskResponse;
import com.midenix.comm.net.response.TaskRewardResponse;
import com.midenix.comm.net.response.UserInfo;
import com.midenix.comm.net.response.UserInfoResponse;
import com.midenix.comm.net.response.VersionResponse;
import com.midenix.comm.net.response.VideoItem;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Several paths carry two methods: GET and POST share /task/daily, /task/sign_in, /task/step and
 * /task/point_red_packet. Login and bind both POST to /task/auth, differing only in whether a body
 * is sent. Bodies go either as a raw RequestBody or as request objects handed to the configured
 * converter.
 */
public interface ApiService {

    /**
     * keyWord fills the path segment and each params entry becomes a query parameter; getUpdate
     * has the same shape, and getPosModel's encoded path lets a relative URL containing slashes
     * pass unescaped.
     */
    @GET("api/{keyWord}/config")
    Observable<BaseResponse<ConfigResponse>> getConfig(@Path("keyWord") String keyWord,
            @QueryMap Map<String, Object> params);

    /**
     * 查询app最新版本升级信息.
     */
    @GET("api/{keyWord}/update")
    Observable<BaseResponse<VersionResponse>> getUpdate(@Path("keyWord") String keyWord,
            @QueryMap Map<String, Object> params);

    /**
     * 获取广告位置信息
     */
    @GET("{position_url}")
    Observable<AdPositionModel> getPosModel(@Path(value = "position_url", encoded = true) String key,
                                    @QueryMap Map<String, Object> params);

    /**
     * 获取每日任务列表
     */
    @GET("/task/daily")
    Observable<BaseResponse<List<TaskResponse>>> getTaskInfo();

    /**
     * 完成每日任务
     */
    @POST("/task/daily")
    Observable<BaseResponse<TaskResponse>> postTaskDaily(@Body ReceiveTaskRequest body);

    /**
     * 登录
     */
    @POST("/task/auth")
    Observable<BaseResponse<UserInfo>> login();

    /**
     * 绑定
     */
    @POST("/task/auth")
    Observable<BaseResponse<UserInfo>> bind(@Body RequestBody body);

    /**
     * 获取签到信息
     */
    @GET("/task/sign_info")
    Observable<BaseResponse<SignResponse>> getSignInfo();

    /**
     * 获取签到任务信息
     */
    @GET("/task/sign_in")
    Observable<BaseResponse<TaskRewardResponse>> getSignTaskInfo();

    /**
     * 请求签到
     */
    @POST("/task/sign_in")
    Observable<BaseResponse<ReceivedResponse>> postSignTask();

    /**
     * 用户步数 同步到服务端
     */
    @POST("/task/step")
    Observable<BaseResponse<UserInfo>> ballToCoin(@Body RequestBody body);

    /**
     * 用户已兑换步数
     */
    @GET("/task/step")
    Observable<BaseResponse<StepResponse>> getHaveExchangeStep();

    /**
     * 用户信息同步到服务端
     */
    @POST("/task/modi_user_info")
    Observable<BaseResponse<UserInfo>> updateStepInfo(@Body RequestBody body);

    /**
     * 领取任务奖励
     */
    @POST("/task/receive")
    Observable<BaseResponse<ReceivedResponse>> receivedTask(@Body TaskRequest request);

    /**
     * 获取视频列表
     */
    @GET("/task/video")
    Observable<PagedResponse<List<VideoItem>>> getVideoList();

    /**
     * 获取新人红包金币
     */
    @POST("/task/new_reward")
    Observable<BaseResponse<UserInfo>> getRedBag();

    /**
     * 领取双倍奖励
     */
    @POST("/task/reward_double")
    Observable<BaseResponse<UserInfo>> rewardDouble(@Body RequestBody body);

    /**
     * 领取金币
     */
    @POST("/task/receive_gold")
    Observable<BaseResponse<UserInfoResponse>> receiveGold(@Body RequestBody body);

    /**
     * 获取定时红包信息
     */
    @GET("/task/point_red_packet")
    Observable<TimeBonusRequest> timeBonusInfo();

    /**
     * 领取定时红包
     */
    @POST("/task/point_red_packet")
    Observable<BaseResponse> postTimeBonusInfo(@Body RequestBody body);

}
