package com.melvotia.hcsj.api.service;

import com.melvotia.hcsj.api.network.BaseResponse;
import com.melvotia.hcsj.api.network.subscriber.BaseString;
import com.melvotia.hcsj.model.entity.FindHistoryS;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.model.entity.Inv_tdS;
import com.melvotia.hcsj.model.entity.Notice;
import com.melvotia.hcsj.model.entity.PlantformProfitS;
import com.melvotia.hcsj.model.entity.RedBagWalletS;
import com.melvotia.hcsj.model.entity.RedbagrecordS;
import com.melvotia.hcsj.model.entity.Update;
import com.melvotia.hcsj.model.entity.WalletAndWithdrawListS;

import e.b0;

import h.p.h_2;
import h.p.j;
import h.p.m;
import h.p.o;
import h.p.u;

import i.d_2;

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
    @j
    @m("user/changeAvatar")
    d_2<BaseResponse<BaseString>>
    changeAvatar(@o("imageUrl\";filename=\"a.png") b0 file);

    /**
     * 绑定邀请码
     */
    @m("invCode/bindInvCode")
    d_2<BaseResponse<BaseString>> bindInvCode(@h_2("Authorization") String asseestoken, @h.p.a_2 Map<String, Object> mParams);

    /**
     * 获取余额和提现列表
     */
    @m("wallet/getUserMoneyAndWithdrawList")
    d_2<BaseResponse<WalletAndWithdrawListS>> getUserMoneyAndWithdrawList(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 向指定地址发送请求
     */
    @m
    d_2<String> getUrl(@u String url, @h.p.a_2 Map<String, Object> mParams);

    /**
     * 检查更新
     */
    @m("update/checkUpdate/android")
    d_2<BaseResponse<Update>> checkUpdate(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 登录
     */
    @m("auth/login")
    d_2<BaseResponse<BaseString>> login(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 发送注册短信
     */
    @m("sms/sendRegister")
    d_2<BaseResponse<BaseString>> sendRegisterSms(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 领取分享元宝
     */
    @m("gameaccount/getShareIngotes")
    d_2<BaseResponse<BaseString>> getShareIngots(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 红包钱包接口
     */
    @m("gameaccount/redbagWallet")
    d_2<BaseResponse<RedBagWalletS>> getRedBagWallet(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 邀请人数
     */
    @m("invCode/numberOfInvitees")
    d_2<BaseResponse<BaseString>> getInviteeCount(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 平台收益接口
     */
    @m("gameaccount/platformProfit")
    d_2<BaseResponse<PlantformProfitS>> getPlatformProfit(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 我的邀请人
     */
    @m("invCode/whoInvitedMe")
    d_2<BaseResponse<Inv_tdS.RowsBean>> getWhoInvitedMe(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 流水接口
     */
    @m("wallet/findHistory")
    d_2<BaseResponse<FindHistoryS>> findHistory(@h.p.a_2 Map<String, Object> mParams);




    /**
     * 下级列表接口
     */
    @m("invCode/invitedObject")
    d_2<BaseResponse<Inv_tdS>> getInvitedObject(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 任务列表
     */
    @m("jobSystem/jobList")
    d_2<BaseResponse<BaseString>> getJobList(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 获取领取赠送元宝记录
     */
    @m("gameaccount/redbagRecord")
    d_2<BaseResponse<RedbagrecordS>> getRedBagRecord(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 用户信息
     */
    @m("user/getUserData")
    d_2<BaseResponse<InfoS>> getUserData(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 更改昵称
     */
    @m("user/changeNickname")
    d_2<BaseResponse<BaseString>> changeNickname(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 元宝转换接口
     */
    @m("gameaccount/transferAppWallet")
    d_2<BaseResponse<BaseString>> transferAppWallet(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 下级的列表
     */
    @m("invCode/invitedObjectInInvitedObject")
    d_2<BaseResponse<Inv_tdS>> getInvitedObjectInInvitedObject(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 绑定手机号
     */
    @m("sms/bindPhone")
    d_2<BaseResponse<BaseString>> bindPhone(@h.p.a_2 Map<String, Object> mParams);

    @m("notice/getNotice")
    d_2<BaseResponse<Notice>> getNotice(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 提现接口
     */
    @m("wallet/withdraw")
    d_2<BaseResponse<BaseString>> withdraw(@h.p.a_2 Map<String, Object> mParams);

    /**
     *   获取授权参数
     */
    @m("weChatAuth/getAuthorize")
    d_2<BaseResponse<BaseString>> getAuthorize(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 快速接单系统
     */
    @m("jobSystem/receive")
    d_2<BaseResponse<BaseString>> receiveJob(@h.p.a_2 Map<String, Object> mParams);

    /**
     * 刷新接口
     */
    @m("timing/loopRedPacketQuickMessage")
    d_2<BaseResponse<BaseString>> loopRedPacketMessage(@h.p.a_2 Map<String, Object> mParams);
}
