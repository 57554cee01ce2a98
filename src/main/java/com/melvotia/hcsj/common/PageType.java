/*
 * Names the pages a navigation request can target, one constant per screen, most labelled by their
 * trailing comment. Append new constants at the end, since inserting or reordering shifts their
 * ordinal() and values() positions.
 */
package com.melvotia.hcsj.common;

/**
 * 跳转类型
 */
public enum PageType {
    WEB,//WEB页
    PROFILE_EDIT,//编辑资料
    EDIT_NICKNAME,//编辑昵称
    EDIT_SIGN,//编辑签名
    SETTING,//设置
    BLACKLIST,//黑名单
    PROFILE_INFO,//用户资料页
    FANS,//粉丝
    FOLLOW,//关注
    CONTRIBUTION,//贡献
    GAME,//游戏列表
    BOX,
    CONVERSION,
    CHAT,//聊天
    RECORD,//交易记录
    APPLY_DEPOSIT,//申请提现
    RECHARGE,//充值
    BLANCE,//余额
    ANCHOR_AUTH,//主播认证
    ANCHOR_AUTH_INFO,//主播认证详情
    FANS_HOT,//粉丝热度
    VIP,//VIP
    RANK,
    FANSRANK,
    RULE,
    MESSAGE,//系统通知
    PLAY_VIDEO,//播放视频
    My_GIFT,//送出的礼物


}
