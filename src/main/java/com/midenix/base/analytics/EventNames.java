package com.midenix.base.analytics;

/**
 * 事件统计名称
 */
public interface EventNames {

  /**
   * 签到提醒 点击领取按钮
   */
  String ZHUANZHUAN_CLICK_TASK_QIANDAOTIXING_GET = "zhuanzhuan_click_task_qiandaotixing_get";

  /**
   * 激励视频 点击领取按钮
   */
  String ZHUANZHUAN_CLICK_TASK_JILISHIPIN_GET = "zhuanzhuan_click_task_jilishipin_get";

  /**
   * 绑定微信 点击领取按钮
   */
  String ZHUANZHUAN_CLICK_TASK_BANGDINGWEIXIN_GET = "zhuanzhuan_click_task_bangdingweixin_get";

  /**
   * 设置步数 点击领取按钮
   */
  String ZHUANZHUAN_CLICK_TASK_SHEZHIBUSHU_GET = "zhuanzhuan_click_task_shezhibushu_get";

  /**
   * 新人福利 点击领取按钮
   */
  String ZHUANZHUAN_CLICK_TASK_XINRENFULI_GET = "zhuanzhuan_click_task_xinrenfuli_get";

  /**
   * 晚上10点打开应用
   */
  String NIGHT_22_OPEN_APP = "night_22_open_app";

  /**
   * 我的界面点击登录
   */
  String MY_CLICK_DENGLU = "my_click_denglu";

  /**
   * 完成步数 点击领取按钮
   */
  String ZHUANZHUAN_CLICK_TASK_WANCHENGBUSHU_GET = "zhuanzhuan_click_task_wanchengbushu_get";

  /**
   * 分享微信 点击领取按钮
   */
  String ZHUANZHUAN_CLICK_TASK_FENXIANGWEIXIN_GET = "zhuanzhuan_click_task_fenxiangweixin_get";

  /**
   * 点击设置目标步数
   */
  String ZHUANZHUAN_CLICK_SHEZHI_MUBIAOBUSHU = "zhuanzhuan_click_shezhi_mubiaobushu";

  /**
   * 签到提醒 点击去领取
   */
  String ZHUANZHUAN_CLICK_TASK_QIANDAOTIXING_TOGET = "zhuanzhuan_click_task_qiandaotixing_toget";

  /**
   * 激励视频 点击去领取
   */
  String ZHUANZHUAN_CLICK_TASK_JILISHIPIN_TOGET = "zhuanzhuan_click_task_jilishipin_toget";

  /**
   * 绑定微信 点击去领取
   */
  String ZHUANZHUAN_CLICK_TASK_BANGDINGWEIXIN_TOGET = "zhuanzhuan_click_task_bangdingweixin_toget";

  /**
   * 设置步数 点击去领取
   */
  String ZHUANZHUAN_CLICK_TASK_SHEZHIBUSHU_TOGET = "zhuanzhuan_click_task_shezhibushu_toget";

  /**
   * 新人福利 点击去领取
   */
  String ZHUANZHUAN_CLICK_TASK_XINRENFULI_TOGET = "zhuanzhuan_click_task_xinrenfuli_toget";

  /**
   * 微信授权注册界面统计
   */
  String WEIXIN_LANDING_PAGE = "weixin_landing_page";

  /**
   * 微信授权注册界面统计  点击登录
   */
  String WEIXIN_LANDING_PAGE_CLICK_WEIXINDENGLU = "weixin_landing_page_click_weixindenglu";

  /**
   * 微信授权注册界面统计  点击返回
   */
  String WEIXIN_LANDING_PAGE_CLICK_BACK = "weixin_landing_page_click_back";

  /**
   * 转赚界面点击底部tab
   */
  String ZHUANZHUAN_CLICK_PAGE = "zhuanzhuan_click_page";

  /**
   * 我的界面点击底部tab
   */
  String MY_CLICK_PAGE = "my_click_page";

  /**
   * 签到提醒弹窗点击关闭
   */
  String ZHUANZHUAN_QIANDAOTANCHUANG_CLICK_CLOSE = "zhuanzhuan_qiandaotanchuang_click_close";

  /**
   * 签到提醒弹窗点击双倍领取
   */
  String ZHUANZHUAN_QIANDAOTANCHUANG_CLICK_DOUBLE = "zhuanzhuan_qiandaotanchuang_click_double";

  /**
   * 签到翻倍弹窗 点击广告
   */
  String ZHUANZHUAN_QIANDAOFANBEITANCHUANG_CLICK_AD = "zhuanzhuan_qiandaofanbeitanchuang_click_ad";

  /**
   * 领取金币弹窗 点击广告
   */
  String ZHUANZHUAN_LINGQUJINBITANCHUANG_CLICK_AD = "zhuanzhuan_lingqujinbitanchuang_click_ad";

  /**
   * 领取金币弹窗 点击底部tab
   */
  String ZHUANZHUAN_LINGQUJINBITANCHUANG_CLICK_PAGE = "zhuanzhuan_lingqujinbitanchuang_click_page";

  /**
   * 挽留弹窗 点击广告
   */
  String BACK_WANLIUTANCHUANG_CLICK_AD = "back_wanliutanchuang_click_ad";

  /**
   * 第1次打开
   */
  String FIRST_OPEN_APP = "first_open_app";

  /**
   * 挽留弹窗  点击底部tab
   */
  String BACK_WANLIUTANCHUANG_CLICK_PAGE = "back_wanliutanchuang_click_page";

  /**
   * 点击start
   */
  String CLICK_START = "click_start";

  /**
   * 挽留弹窗  点击返回
   */
  String BACK_WANLIUTANCHUANG_CLICK_BACK = "back_wanliutanchuang_click_back";

  /**
   * 第1次打开后，进入首页
   */
  String FIRST_ENTER_HOME = "first_enter_home";

  /**
   * 挽留弹窗  点击继续赚钱
   */
  String BACK_WANLIUTANCHUANG_CLICK_JIXUZHUANQIAN = "back_wanliutanchuang_click_jixuzhuanqian";

  /**
   * 第2次打开
   */
  String SECOND_OPEN_APP = "second_open_app";

  /**
   * 挽留弹窗  我要退出
   */
  String BACK_WANLIUTANCHUANG_CLICK_WOYAOTUICHU = "back_wanliutanchuang_click_woyaotuichu";

  /**
   * 第二次进入首页
   */
  String SECOND_ENTER_HOME = "second_enter_home";

  /**
   * 激励视频观看完毕
   */
  String AD_JILISHIPIN_GUANKANWANZHENG = "ad_jilishipin_guankanwanzheng";

  /**
   * 首次弹出开宝箱框
   */
  String FIRST_SHOW_NEWCOMER_AWARD = "first_show_newcomer_award";

  /**
   * 打开开宝箱框 - 打开宝箱
   */
  String FIRST_CLICK_OPEN = "first_click_open";

  /**
   * 打开开宝箱框 - 关闭
   */
  String FIRST_CLICK_CLOSE = "first_click_close";

  /**
   * 宝箱成功后回首页 - 进入首页
   */
  String FIRST_CLICK_ENTER = "first_click_enter";

  /**
   * 首页 - 查看攻略
   */
  String HOME_CLICK_STRATEGY = "home_click_strategy";

  /**
   * 首页 - 立即领取
   */
  String HOME_CLICK_RECEIVE = "home_click_receive";

  /**
   * 展示领取双倍框
   */
  String SHOW_DOUBLE_DIALOG = "show_double_dialog";

  /**
   * 点击双倍框 - 领取
   */
  String CLICK_DOUBLE_DIALOG = "click_double_dialog";

  /**
   * 点击双倍框 - 关闭
   */
  String CLOSE_DOUBLE_DIALOG = "close_double_dialog";

  /**
   * 展示领取普通框
   */
  String SHOW_ORDINARY_DIALOG = "show_ordinary_dialog";

  /**
   * 关闭普通框
   */
  String CLOSE_ORDINARY_DIALOG = "close_ordinary_dialog";

  /**
   * 首页 - 点击图片
   */
  String HOME_CLICK_PICTURE = "home_click_picture";

  /**
   * 点击物品弹框 - 广告
   */
  String HOME_DIALOG_AD = "home_dialog_ad";

  /**
   * 点击物品弹框 - 广告展示
   */
  String HOME_DIALOG_ADSHOW = "home_dialog_adshow";

  /**
   * 兑换气泡点击
   */
  String CLICK_EXCHANGE_BUBBLE = "click_exchange_bubble";

  /**
   * 普通气泡点击
   */
  String CLICK_ORDINARY_BUBBLE = "click_ordinary_bubble";

  /**
   * 展示领取  兑换框
   */
  String SHOW_EXCHANGE_LIMIT = "show_exchange_limit";

  /**
   * 兑换框 - 进入兑换
   */
  String EXCHANGE_LIMIT_ENTER = "exchange_limit_enter";

  /**
   * 兑换框 - 取消
   */
  String EXCHANGE_LIMIT_REFUSE = "exchange_limit_refuse";

  /**
   * 我的界面点击广告
   */
  String MY_CLICK_AD = "my_click_ad";

  /**
   * 转赚界面点击列表
   */
  String ZHUANZHUAN_CLICK_RV = "zhuanzhuan_click_rv";

}
