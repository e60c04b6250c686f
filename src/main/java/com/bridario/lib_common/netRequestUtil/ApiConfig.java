/*
 * Holds the server endpoint paths and the addresses of web pages the app opens. The relative
 * "/v1/..." paths are passed as the url argument of NetRequestUtil.netRequest, which prefixes them
 * with DomainNameManager.getDomainName() at call time and posts to them. The "/h5/..." entries
 * already include the domain. They are static final fields built from a method call, so the domain
 * is read once, when this class is first initialised, and a later domain change does not alter
 * them. netRequest compares its url with RefreshTokenUrl and GetTrack by equals, so those two must
 * be passed as these exact strings to get their special handling.
 */
package com.bridario.lib_common.netRequestUtil;

import com.bridario.lib_common.util.DomainNameManager;

public class ApiConfig {

    //发送短信接口
    public static final String SendPhoneCodeUrl = "/v1/login/sendPhoneCode";
    //登录提交接口
    public static final String SubmitUrl = "/v1/login/submit";
    //refreshToken接口
    public static final String RefreshTokenUrl = "/v1/login/refreshToken";
    //获取通知列表
    public static final String GetNoticeList = "/v1/notice/getList";
    //更新部分基本信息
    public static final String ChangeInfoUrl = "/v1/user/changeInfo";
    //解绑自己接口
    public static final String DeleteSelfUrl = "/v1/user/deleteSelf";
    //登出接口
    public static final String LoginOutUrl = "/v1/user/loginOut";
    //获取项目基本数据
    public static final String BaseInfoUrl = "/v1/user/baseInfo";
    //删除手表接口
    public static final String Delete = "/v1/watch/delete";
    //重置手表名称
    public static final String ChangeRemarkName = "/v1/watch/changeRemarkName";
    //变更手表安全区
    public static final String ChangeInOutLocations = "/v1/watch/changeInOutLocations";


    //低电量
    public static final String PowerLowUrl="/v1/watch/powerLow";

    /**
     * Relative path: it only becomes a full address when netRequest prepends the domain for each
     * call, so unlike the /h5 entries it follows a domain change.
     */
    public static final String SubmitQuickHelp="/v1/user/submitQuickHelp";

    //同步定位信息
    public static final String SyncLocationInfo="/v1/user/syncLocationInfo";

    /**
     * When a successful response from this path has data that parses to an empty TrackBean list,
     * netRequest shows the server message in a dialog. In that case the caller's callback is not
     * reached.
     */
    public static final String GetTrack="/v1/watch/getTrack";

    public static final String GetList="/v1/watch/getList";
    //设置提醒
    public static final String GetRemindListUrl = "/v1/remind/getList";
    public static final String AddRemindUrl = "/v1/remind/add";
    public static final String DeleteRemindUrl = "/v1/remind/delete";

    //申请试用VIP
    public static final String ApplyTryVipUrl="/v1/user/applyTryVip";
    //获取初始化数据
    public static final String GetInitData="/v1/init/getInitData";

    //获取上传又拍云文件的Sign
    public static final String GET_UPYUN_SIGN_URL = "/v1/upyun/getSignData";
    //支付宝支付
    public static final String AlipayPayUrl="/v1/pay/alipayPay";
    //支付宝回调
    public static final String AlipaySyncNoticeUrl="/v1/pay/alipaySyncNotice";
    /**
     * Counterparts of the two Alipay paths above, under the same /v1/pay prefix.
     */
    public static final String WxpayPayUrl="/v1/pay/wxpayPay";
    public static final String WxpaySyncNoticeUrl="/v1/pay/wxpaySyncNotice";
    //获取商品列表
    public static final String GetGoodsAndPayInfo="/v1/goods/getGoodsAndPayInfo";
    //添加好友
    public static final String Add="/v1/watch/add";

    //审核好友申请 是否同意
    public static final String AuditWatchApply="/v1/watch/auditWatchApply";

    /**
     * Posted through netRequest, whose SIGN header covers the parameters sent with this path, so
     * the parameter map must be final before the call.
     */
    public static final String SaveUnLostInfo = "/v1/user/saveUnLostInfo";

    //获取通讯录列表
    public static final String GetContactList = "/v1/user/getContactList";
    //编辑联系人列表
    public static final String EditContactList = "/v1/user/editContactList";


    //微信分享数据 获取
    public static final String GetWxShareDataUrl="/v1/app/getWxShareData";

    //检查手机号和 设备号是否绑定
    public static final String CheckPhoneWatchRelation="/v1/watch/checkPhoneWatchRelation";

    //获取语音备忘录列表
    public static final String GetVoiceMemoList="/v1/memo/getVoiceMemoList";
    //添加一条语音备忘录
    public static final String AddVoiceMemo="/v1/memo/addVoiceMemo";
    //删除一条语音备忘录
    public static final String DeleteVoiceMemo="/v1/memo/deleteVoiceMemo";

    //用户协议
    public static final String UserAgreementUrl = DomainNameManager.getDomainName()+"/h5/userAgreement";
    //隐私政策
    public static final String PrivacyAgreementUrl = DomainNameManager.getDomainName()+"/h5/privacyAgreement";
    //联通认证协议
    public static final String UnicomAuthAgreementUrl = DomainNameManager.getDomainName()+"/h5/unicomAuthAgreement";
    //使用指导
    public static final String GuidanceUrl = DomainNameManager.getDomainName()+ "/h5/guidance";
    //帮助与反馈
    public static final String HelpAndFeedbackUrl = DomainNameManager.getDomainName()+"/h5/helpAndFeedback";
    //客服页面
    public static final String ServicePageUrl = DomainNameManager.getDomainName()+"/h5/servicePage";
    //客服聊天
    public static final String ServiceChatUrl = DomainNameManager.getDomainName()+"/h5/serviceChat";
    //帮助分享页面
    public static final String SharePageUrl = DomainNameManager.getDomainName()+"/h5/sharePage";
    //优化页面
    public static final String OptimizationUrl = DomainNameManager.getDomainName()+"/h5/optimization";
}
