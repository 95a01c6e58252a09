/*
 * Runs backend calls through one helper that subscribes on the io scheduler, delivers on the main
 * thread and maps each BaseResponse to onSuccess with its data or to onFailure. login, fetchConfig
 * and fetchAdPositions store their results (user fields, config preferences, ad cache) and ignore
 * failures. The step, gold and task calls hand the typed result to the caller. Every subscription
 * is held in one CompositeDisposable so release() can cut them all.
 */
package com.midenix.comm.net;

import android.content.Context;

import com.google.gson.Gson;
import com.midenix.base.BaseApplication;
import com.midenix.base.net.NetworkClient;
import com.midenix.comm.ads.body.AdBody;
import com.midenix.comm.dao.UserEntity;
import com.midenix.comm.dao.helper.UserRecordHelper;
import com.midenix.comm.mediation.AdConfigParser;
import com.midenix.comm.net.request.GoldModeRequest;
import com.midenix.comm.net.request.StepRewardRequest;
import com.midenix.comm.net.request.TaskRequest;
import com.midenix.comm.net.response.BaseResponse;
import com.midenix.comm.net.response.ConfigResponse;
import com.midenix.comm.net.response.ReceivedResponse;
import com.midenix.comm.net.response.StepResponse;
import com.midenix.comm.net.response.UserInfo;
import com.midenix.comm.net.response.UserInfoResponse;
import com.midenix.comm.prefs.AppPrefs;
import com.totoro.comm.R;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The backend calls. Each answers on the main thread: onSuccess with the body's data when its code
 * is SUCCESS_CODE, onFailure otherwise or when the request fails.
 */
public class NetManager {

    public static final int SUCCESS_CODE = 200;

    /**
     * Built once per NetManager instance from the shared NetworkClient.
     */
    private final ApiService api = NetworkClient.getInstance().create(ApiService.class);
    /**
     * Owns every subscription this instance starts. Once disposed, it disposes anything added
     * later at once, so calls made after release() never answer.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * The application context, so holding it here does not keep an activity alive.
     */
    private final Context context = BaseApplication.getInstance();

    /**
     * Logs in and stores the server's user.
     */
    public void login() {
        call(api.login(), new ResponseCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // Only the four server fields are copied onto the locally stored user; its other
                // fields keep their local values.
                UserEntity user = UserRecordHelper.getUser();
                user.setIsNewUser(info.getIsNewUser());
                user.setGoldTotal(info.getGoldTotal());
                user.setRmbTotal(info.getRmbTotal());
                user.setSignInDays(info.getSignInDays());
                UserRecordHelper.saveUser(user);
            }

            // A failed login leaves the stored user unchanged.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Fetches and stores the server's config.
     */
    public void fetchConfig() {
        // The keyword string resource is sent together with an empty parameter map.
        call(api.getConfig(context.getString(R.string.net_key_word), new HashMap<>()),
                new ResponseCallback<ConfigResponse>() {
                    @Override
                    public void onSuccess(ConfigResponse config) {
                        AppPrefs.getInstance().setConfigResponse(config);
                    }

                    // On failure the last stored config stays; AppPrefs gives an empty
                    // ConfigResponse when none was ever stored.
                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Fetches the ad positions into the ad cache.
     */
    public void fetchAdPositions() {
        call(api.getPosModel(context.getString(R.string.ad_position_path), new HashMap<>()),
                new ResponseCallback<List<AdBody>>() {
                    @Override
                    public void onSuccess(List<AdBody> positions) {
                        // The whole position list goes to AdConfigParser; a failed fetch leaves
                        // the earlier cache in place.
                        AdConfigParser.cacheAdIds(positions);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Ends the requests still pending; their callbacks are not called.
     */
    public void release() {
        requests.dispose();
    }

    public void getExchangedStep(ResponseCallback<StepResponse> callback) {
        call(api.getHaveExchangeStep(), callback);
    }

    public void exchangeStepForCoin(int step, int coinNum, ResponseCallback<UserInfo> callback) {
        // Step and reward go out as a JSON body built by json().
        call(api.ballToCoin(json(new StepRewardRequest().setStep(step).setReward(coinNum))), callback);
    }

    public void receiveGold(int coinNum, int mode, ResponseCallback<UserInfoResponse> callback) {
        call(api.receiveGold(json(new GoldModeRequest().setGold(coinNum).setMode(mode))), callback);
    }

    public void receiveTask(int id, ResponseCallback<ReceivedResponse> callback) {
        // The request object goes to the api as is, not through json().
        call(api.receivedTask(new TaskRequest().setTaskId(id)), callback);
    }

    private static RequestBody json(Object body) {
        // Serializes with a fresh Gson into a body typed application/json with utf-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
    }

    /**
     * Generic over the data type D, so each caller's ResponseCallback receives exactly the data
     * type of its api method.
     */
    private <D> void call(Observable<? extends BaseResponse<D>> request, ResponseCallback<D> callback) {
        // subscribeOn moves the request off the caller's thread, and observeOn puts both outcomes
        // on the main thread, so callbacks may touch views and the stores. Network or parse errors
        // also reach onFailure, with no detail.
        requests.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // Only a code of exactly SUCCESS_CODE counts. For example, a body with code
                    // 201 goes to onFailure and its data is dropped.
                    if (body.getCode() == SUCCESS_CODE) {
                        callback.onSuccess(body.getData());
                    } else {
                        callback.onFailure();
                    }
                }, error -> callback.onFailure()));
    }
}
