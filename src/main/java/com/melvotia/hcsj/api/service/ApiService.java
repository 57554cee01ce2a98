/*
 * Declares the app's server calls as a Retrofit interface, each method a POST to a path relative
 * to the client's base URL. Most calls send a Map, serialized by the Retrofit instance's
 * converter, and return an RxJava 1 Observable of BaseResponse wrapping a typed payload, which
 * callers unwrap themselves. postUrl instead takes its whole target from the @Url argument and
 * yields the raw String body. The methods share no state; with Retrofit's RxJava adapter nothing
 * is sent until subscription, and each new subscription repeats the request. changeAvatar is
 * multipart, its part name embedding a filename into the Content-Disposition header, and only
 * bindInvCode passes Authorization per call.
 */
package com.melvotia.hcsj.api.service;

import com.melvotia.hcsj.api.network.BaseResponse;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.model.entity.FindHistoryS;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.model.entity.Inv_tdS;
import com.melvotia.hcsj.model.entity.Notice;
import com.melvotia.hcsj.model.entity.PlatformProfitS;
import com.melvotia.hcsj.model.entity.RedBagWalletS;
import com.melvotia.hcsj.model.entity.RedbagrecordS;
import com.melvotia.hcsj.model.entity.Update;
import com.melvotia.hcsj.model.entity.WalletAndWithdrawListS;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

import java.util.Map;

/**
 * ================================================
 * 存放关于网络请求的一些足迹
 * ================================================
 */

public interface ApiService {
    /**
     * 修改头像
     */
    @Multipart
    @POST("user/changeAvatar")
    Observable<BaseResponse<BaseString>>
    changeAvatar(@Part("imageUrl\";filename=\"a.png") RequestBody file);

    /**
     * 绑定邀请码
     */
    @POST("invCode/bindInvCode")
    Observable<BaseResponse<BaseString>> bindInvCode(@Header("Authorization") String accessToken, @Body Map<String, Object> mParams);

    /**
     * 获取余额和提现列表
     */
    @POST("wallet/getUserMoneyAndWithdrawList")
    Observable<BaseResponse<WalletAndWithdrawListS>> getUserMoneyAndWithdrawList(@Body Map<String, Object> mParams);

    /**
     * 向指定地址发送请求
     */
    @POST
    Observable<String> postUrl(@Url String url, @Body Map<String, Object> mParams);

    /**
     * 检查更新
     */
    @POST("update/checkUpdate/android")
    Observable<BaseResponse<Update>> checkUpdate(@Body Map<String, Object> mParams);

    /**
     * 登录
     */
    @POST("auth/login")
    Observable<BaseResponse<BaseString>> login(@Body Map<String, Object> mParams);

    /**
     * 发送注册短信
     */
    @POST("sms/sendRegister")
    Observable<BaseResponse<BaseString>> sendRegisterSms(@Body Map<String, Object> mParams);

    /**
     * 领取分享元宝
     */
    @POST("gameaccount/getShareIngotes")
    Observable<BaseResponse<BaseString>> getShareIngots(@Body Map<String, Object> mParams);

    /**
     * 红包钱包接口
     */
    @POST("gameaccount/redbagWallet")
    Observable<BaseResponse<RedBagWalletS>> getRedBagWallet(@Body Map<String, Object> mParams);

    /**
     * 邀请人数
     */
    @POST("invCode/numberOfInvitees")
    Observable<BaseResponse<BaseString>> getInviteeCount(@Body Map<String, Object> mParams);

    /**
     * 平台收益接口
     */
    @POST("gameaccount/platformProfit")
    Observable<BaseResponse<PlatformProfitS>> getPlatformProfit(@Body Map<String, Object> mParams);

    /**
     * 我的邀请人
     */
    @POST("invCode/whoInvitedMe")
    Observable<BaseResponse<Inv_tdS.RowsBean>> getWhoInvitedMe(@Body Map<String, Object> mParams);

    /**
     * 流水接口
     */
    @POST("wallet/findHistory")
    Observable<BaseResponse<FindHistoryS>> findHistory(@Body Map<String, Object> mParams);




    /**
     * 下级列表接口
     */
    @POST("invCode/invitedObject")
    Observable<BaseResponse<Inv_tdS>> getInvitedObject(@Body Map<String, Object> mParams);

    /**
     * 任务列表
     */
    @POST("jobSystem/jobList")
    Observable<BaseResponse<BaseString>> getJobList(@Body Map<String, Object> mParams);

    /**
     * 获取领取赠送元宝记录
     */
    @POST("gameaccount/redbagRecord")
    Observable<BaseResponse<RedbagrecordS>> getRedBagRecord(@Body Map<String, Object> mParams);

    /**
     * 用户信息
     */
    @POST("user/getUserData")
    Observable<BaseResponse<InfoS>> getUserData(@Body Map<String, Object> mParams);

    /**
     * 更改昵称
     */
    @POST("user/changeNickname")
    Observable<BaseResponse<BaseString>> changeNickname(@Body Map<String, Object> mParams);

    /**
     * 元宝转换接口
     */
    @POST("gameaccount/transferAppWallet")
    Observable<BaseResponse<BaseString>> transferAppWallet(@Body Map<String, Object> mParams);

    /**
     * 下级的列表
     */
    @POST("invCode/invitedObjectInInvitedObject")
    Observable<BaseResponse<Inv_tdS>> getInvitedObjectInInvitedObject(@Body Map<String, Object> mParams);

    /**
     * 绑定手机号
     */
    @POST("sms/bindPhone")
    Observable<BaseResponse<BaseString>> bindPhone(@Body Map<String, Object> mParams);

    @POST("notice/getNotice")
    Observable<BaseResponse<Notice>> getNotice(@Body Map<String, Object> mParams);

    /**
     * 提现接口
     */
    @POST("wallet/withdraw")
    Observable<BaseResponse<BaseString>> withdraw(@Body Map<String, Object> mParams);

    /**
     *   获取授权参数
     */
    @POST("weChatAuth/getAuthorize")
    Observable<BaseResponse<BaseString>> getAuthorize(@Body Map<String, Object> mParams);

    /**
     * 快速接单系统
     */
    @POST("jobSystem/receive")
    Observable<BaseResponse<BaseString>> receiveJob(@Body Map<String, Object> mParams);

    /**
     * 刷新接口
     */
    @POST("timing/loopRedPacketQuickMessage")
    Observable<BaseResponse<BaseString>> loopRedPacketMessage(@Body Map<String, Object> mParams);

    /**
     * 设置密码
     */
    @POST("auth/setPassword")
    Observable<BaseResponse<BaseString>> setPassword(@Body Map<String, Object> mParams);
}
