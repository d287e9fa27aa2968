/*
 * Collects the server endpoints the app calls as public static String fields, grouped into login
 * and user, tasks and messages, home and task details, bank and invite, finance and feedback, and
 * activities. Callers read a field to get the endpoint; nothing here builds or sends a request.
 * Several values end in '?' or '=' (initRegUrl ends with invite_id= and loadAboutUrl with
 * version=), which leaves the query value for the caller to append directly, so that ending must
 * stay intact.
 */
package com.garrivex.util;

/**
 * The fields are not final, so any code can reassign one at runtime and every later read of that
 * field sees the new value. Four entries (initRegUrl, androidDownloadLinkUrl, loadShikeActivityUrl
 * and loadActivityUrl) point at a different host from the others, so changing a host means
 * updating the right group. TASK_FINISH_URL and TASK_WEB_URL use upper-case names, unlike the
 * rest, but are read the same way.
 */
public class ApiUrls
{
	// region 登录和用户信息URL
	// 注册URL和参数
	public static String registerUrl = "https://app.taskhub.example/userreg/register";

	// 登录URL和参数
	public static String loginUrl = "https://app.taskhub.example/userreg/login";

	// 检查登录状态URL
	public static String checkLoginLogUrl = "https://app.taskhub.example/userreg/check_login_log";

	// 找回密码URL和参数
	public static String findPasswordUrl = "https://app.taskhub.example/user/find_passwd";

	// 查询账户信息URL
	public static String queryAccountInfoUrl = "https://app.taskhub.example/user/query_account_info";

	// 重设密码URL和参数
	public static String resetPasswordUrl = "https://app.taskhub.example/user/reset_passwd";

	// 绑定QQ URL和参数
	public static String bindQqUrl = "https://app.taskhub.example/user/bind_qq";

	// 更新用户信息URL和参数
	public static String updateUserInfoUrl = "https://app.taskhub.example/user/update_user_info";

	// 以上是登录和用户信息URL
	// endregion

	// region 任务和消息URL

	// 绑定淘宝URL和参数
	public static String bindTaobaoUrl = "https://app.taskhub.example/user/bind_taobao";

	// 发送消息URL和参数
	public static String sendMessageUrl = "https://app.taskhub.example/message/sendMessage";

	// 查询任务列表URL和参数
	public static String queryTaskListUrl = "https://app.taskhub.example/task/query_task_list";

	// 任务管理URL和参数
	public static String taskManageUrl = "https://app.taskhub.example/task/task_manage";

	// 上传图片URL和参数
	public static String TASK_FINISH_URL = "https://app.taskhub.example/task/upload_pic_android";

	// 查询支行信息URL
	public static String selKidBankInfoUrl = "https://app.taskhub.example/user/sel_kid_bank_info";

	// 绑定银行URL和参数
	public static String bindBankUrl = "https://app.taskhub.example/user/bind_bank";

	// 邀请奖励详情URL和参数
	public static String inviteRewardDetailUrl = "https://app.taskhub.example/invite/invite_reward_detail";

	// 以上是任务和消息URL
	// endregion

	// region 首页和任务详情URL
	// 初始化新手教程URL和参数
	public static String initXinshouJcUrl = "https://app.taskhub.example/web/init_xinshou_jc";

	// 初始化任务详情URL和参数
	public static String initTaskDetailUrl = "https://app.taskhub.example/task/init_task_detail";

	// 初始化消息列表URL和参数
	public static String initMessageListUrl = "https://app.taskhub.example/message/init_message_list?";

	// 获取帮助信息URL和参数
	public static String loadHelpUrl = "https://app.taskhub.example/web/load_help";

	// 加载卖家中心URL和参数
	public static String loadSellerMineUrl = "https://app.taskhub.example/web/load_seller_mine";

	// 以上是首页和任务详情URL
	// endregion

	// region 银行和邀请URL
	// 加载银行信息URL和参数
	public static String selBankInfoUrl = "https://app.taskhub.example/user/sel_bank_info";

	// 查询应用版本URL和参数
	public static String queryAppVersionUrl = "https://app.taskhub.example/userreg/query_appversion";

	// 显示绑定淘宝截图URL
	public static String showBindTaobaoCutpicUrl = "https://app.taskhub.example/web/show_bind_taobao_cutpic";
	// 注册网页URL和参数
	public static String initRegUrl = "https://www.taskhub.example/web/initReg?invite_id=";

	// Android下载链接URL和参数
	public static String androidDownloadLinkUrl = "https://www.taskhub.example/web/androidDownloadLink";

	// 显示裁图URL和参数
	public static String TASK_WEB_URL = "https://app.taskhub.example/web/show_cutpic?task_classify=";

	// 加载关于URL和参数
	public static String loadAboutUrl = "https://app.taskhub.example/web/load_about?version=";

	// 加载邀请二维码URL和参数
	public static String loadInviteErweimaUrl = "https://app.taskhub.example/web/load_invite_erweima?user_id=";

	// 查询省份URL
	public static String selProvinceUrl = "https://app.taskhub.example/user/sel_province";

	// 加载广告URL和参数
	public static String loadAdUrl = "https://app.taskhub.example/web/load_ad?";

	// 邀请排行榜URL和参数
	public static String invitePaihangListUrl = "https://app.taskhub.example/invite/invite_paihang_list";

	// 邀请订单列表URL和参数
	public static String inviteOrderListUrl = "https://app.taskhub.example/invite/invite_order_list";

	// 以上是银行和邀请URL
	// endregion

	// region 财务和反馈URL
	// 财务操作列表URL和参数
	public static String financeOperateListUrl = "https://app.taskhub.example/finance/finance_operate_list";

	// 查询未读消息URL和参数
	public static String queryNoreadMessageUrl = "https://app.taskhub.example/message/query_noread_message";

	// 用户反馈URL和参数
	public static String userFeedbackUrl = "https://app.taskhub.example/user/user_feedback";

	// 初始化未审核通过任务URL和参数
	public static String initNopassTasksUrl = "https://app.taskhub.example/task/init_nopass_tasks?";

	// 获取充值信息URL和参数
	public static String getRechargeInfoUrl = "https://app.taskhub.example/finance/get_recharge_info";

	// 以上是财务和反馈URL
	// endregion

	// region 活动和其他URL
	// 加载shike活动URL
	public static  String loadShikeActivityUrl ="https://www.taskhub.example/activity/load_shikeactivity1110";
	// 加载活动URL
	public static String loadActivityUrl = "https://www.taskhub.example/activity/load_activity1125";

	// 默认任务列表URL和参数
	public static String defaultTaskListUrl = "https://app.taskhub.example/task/default_task_list?";

	// 获取验证码URL和参数
	public static String getAuthCodeUrl = "https://app.taskhub.example/userreg/get_auth_code";

	// 以上是活动和其他URL
	// endregion
}
