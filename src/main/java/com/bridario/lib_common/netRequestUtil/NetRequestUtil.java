/*
 * Sends signed POST requests to the app server with OkGo and dispatches the JSON reply. netRequest
 * first stores the current timestamp in UserInfoManager. It then builds headers with
 * totalHeaderMap, which hashes the signed header fields, a private key entry and the request
 * parameters with MD5. The parameters are also sent as the form body. Code 0 goes to the caller's
 * onSuccess. Other codes dismiss the tip dialog and are handled here. One of them triggers a token
 * refresh, an IM login and a retry of the original call. Requests are tagged with the context for
 * cancelNetRequest.
 */
package com.bridario.lib_common.netRequestUtil;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.BaseResponse;
import com.bridario.lib_common.bean.TokenInfo;
import com.bridario.lib_common.bean.TrackBean;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.DomainNameManager;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.StringArraySortUtil;

import java.util.List;
import java.util.Map;

public class NetRequestUtil {

    /**
     * Overload without a tip dialog. Failures are dropped as in the overload below.
     */
    public static void netSuccessRequest(final Context context, final Map<String, String> paraMap, final String url, final NetSuccessResultCallback netResultCallback) {
        netSuccessRequest(context, null, paraMap, url, netResultCallback);
    }

    //只回调成功结果，失败时忽略
    public static void netSuccessRequest(final Context context, final QMUITipDialog tipDialog, final Map<String, String> paraMap, final String url, final NetSuccessResultCallback netSuccessResultCallback) {
        netRequest(context, tipDialog, paraMap, url, new NetResultCallback() {
            @Override
            public void onSuccess(String data) {
                // A null callback is accepted, and the result is then discarded.
                if (netSuccessResultCallback == null)
                    return;

                netSuccessResultCallback.onSuccess(data);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    protected static void netRequest(final Context context, final QMUITipDialog tipDialog, final Map<String, String> paraMap, final String url, final NetResultCallback netResultCallback) {
        // This must run before totalHeaderMap, because the T header and the signature both read
        // the timestamp back from UserInfoManager.
        UserInfoManager.setCurTimeStamp(NetHeaderInfo.getCurTimeStamp());
        // The full URL is the current domain plus the relative path. The context tag lets
        // cancelNetRequest cancel requests started with it.
        PostRequest postRequest = OkGo.post(DomainNameManager.getDomainName() + url).tag(context);
        // The same map is signed and sent as params, so the SIGN header covers exactly the body
        // parameters.
        postRequest.headers(totalHeaderMap(paraMap)).params(paraMap)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsing happens before the try block below, which guards only the
                        // logging.
                        BaseResponse baseResponse = DataAnalysisUtil.jsonToBean(response.body(), BaseResponse.class);
                        int errorCode = baseResponse.getCode();

                        try {
                            L.v("url:" + url + "baseResponse:", GsonUtils.toJson(baseResponse));
                            L.v("url:" + url + "basePara:", new GsonBuilder().create().toJson(paraMap));
                            L.v("url:" + url + "baseHeaderPara:", new GsonBuilder().create().toJson(totalHeaderMap(paraMap)));
                        } catch (Exception e) {

                        }

                        if (errorCode == 0) {//成功的错误码是0
                            //获取轨迹数据时 当没有轨迹时 友好提示
                            if (url.equals(ApiConfig.GetTrack)) {


                                // The data is parsed only to test whether it is empty. An empty
                                // list shows the server message in a dialog and does not call
                                // netResultCallback.
                                List<TrackBean> trackBeanArrayList = DataAnalysisUtil.jsonToArrayList(baseResponse.getData().toString(), TrackBean.class);
                                if (trackBeanArrayList.size() == 0) {
                                    MyDialogTool.showCustomLayoutDialog(context,R.layout.view_delete_love_friend_dialog, "温馨提示", baseResponse.getMsg(),"我知道了", new MyDialogTool.DialogCallBack() {
                                        @Override
                                        public void setOnCancelListener() {

                                        }

                                        @Override
                                        public void setOnConfirmListener() {

                                        }
                                    });
                                } else {
                                    netResultCallback.onSuccess(baseResponse.getData().toString());
                                }
                            } else {
                                // The data field is forwarded as its toString() text, and callers
                                // parse it themselves, as the refresh path does with
                                // DataAnalysisUtil.
                                netResultCallback.onSuccess(baseResponse.getData().toString());
                            }
                        } else {
                            // Only non-zero codes dismiss the tip dialog here. On code 0 it is
                            // left to the caller.
                            if (tipDialog != null)
                                tipDialog.dismiss();
                            // -100 toasts the server message in every build, while -101 and -102
                            // toast it only in debug builds. -105 shows it through ActivityUtil.
                            if (errorCode == -100) {
                                ToastUtils.showLong("提示：" + baseResponse.getMsg());
                            } else if (errorCode == -101) {
                                if (AppUtils.isAppDebug())
                                    ToastUtils.showLong("提示：" + baseResponse.getMsg());
                            } else if (errorCode == -102) {
                                if (AppUtils.isAppDebug())
                                    ToastUtils.showLong("提示：" + baseResponse.getMsg());
                            } else if (errorCode == -105) {
                                ActivityUtil.showChatRightMsgView(context, baseResponse.getMsg(), 2);
                            } else if (errorCode == -998) {
                                // The -998 branch clears all stored user data through
                                // UserInfoManager, after a debug-only toast.
                                if (AppUtils.isAppDebug()) {
                                    ToastUtils.showLong("提示：" + baseResponse.getMsg());
                                }
                                UserInfoManager.removeAllData();

                            } else if (errorCode == -999 && !url.equals(ApiConfig.RefreshTokenUrl)) {

                                //刷新token
                                netSuccessRequest(context, null, ApiConfig.RefreshTokenUrl, new NetSuccessResultCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        // Both tokens must be present. If either is empty, the
                                        // refresh stops here and the original request is not
                                        // retried.
                                        TokenInfo tokenInfo = DataAnalysisUtil.jsonToBean(data, TokenInfo.class);

                                        if (!TextUtils.isEmpty(tokenInfo.getToken()) && !TextUtils.isEmpty(tokenInfo.getYunxinToken())) {
                                            UserInfoManager.setUserToken(tokenInfo.getToken());
                                            UserInfoManager.setUserNimToken(tokenInfo.getYunxinToken());
                                            // The new IM token is saved and read back, so nimLogin
                                            // uses the stored account id with the fresh token.
                                            nimLogin(UserInfoManager.getUserNimAccid(), UserInfoManager.getUserNimToken());
                                        } else {
                                            return;
                                        }

                                        // Retries the original url and parameters once the tokens
                                        // are saved. The RefreshTokenUrl check on the -999 branch
                                        // keeps a refresh that itself answers -999 from refreshing
                                        // again.
                                        netSuccessRequest(context, paraMap, url, new NetSuccessResultCallback() {
                                            @Override
                                            public void onSuccess(String data) {
                                                // The retry result reaches the caller's original
                                                // callback. Because netSuccessRequest ignores
                                                // failures, a failed retry is not reported to it.
                                                netResultCallback.onSuccess(data);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        // Transport failure: the dialog is dismissed, the exception message is
                        // logged and a generic toast is shown. The callback then receives code
                        // "99999" with an empty message.
                        super.onError(response);
                        if (tipDialog != null)
                            tipDialog.dismiss();

                        String errorMsg = response.getException().getMessage();
                        L.v("网络连接失败，请稍后再试:" + url, errorMsg);

                        ToastUtils.showLong("网络连接失败，请检查网络设置");
                        netResultCallback.onFail("99999", "");
                    }

                });

    }

    /**
     * Starts an IM login with the stored account and the given token. All three result handlers
     * are empty, so the outcome has no effect on this flow.
     */
    private static void nimLogin(String account, String token) {
        LoginInfo info = new LoginInfo(account, token);

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                };

        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }

    /**
     * 取消某个网络请求
     *
     * @param tag 网络请求通过这个tag记录分组，不同tag标识不同（发起请求时传入的context）
     */
    public static void cancelNetRequest(Object tag) {
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }

    /**
     * These fields are both sent as headers and signed. They are read from UserInfoManager on each
     * call, including the timestamp T that netRequest stores.
     */
    public static Map<String, String> needSignHeaderMap() {
        Map<String, String> httpParaMap = new ArrayMap<>();
        httpParaMap.put("PLATFORM", NetHeaderInfo.getPlatForm());
        httpParaMap.put("PLATFORMVERSION", NetHeaderInfo.getPlatFormVersion());
        httpParaMap.put("APPCODE", NetHeaderInfo.getAppCode());
        httpParaMap.put("VERSION", NetHeaderInfo.getVersion());
        httpParaMap.put("CHANNELCODE", NetHeaderInfo.getChannelCode());
        httpParaMap.put("TOKEN", UserInfoManager.getUserToken());
        httpParaMap.put("IMEI", UserInfoManager.getImei());
        httpParaMap.put("T", UserInfoManager.getCurTimeStamp());
        return httpParaMap;
    }

    /**
     * Builds the signature input from the signed headers, then the private key entry, then the
     * parameters. putAll runs last, so a parameter with a header's key replaces that value in the
     * signed text. A null map signs headers and key only.
     */
    public static Map<String, String> includePrivatekeyHeaderMap(Map<String, String> paraMap) {
        Map<String, String> httpParaMap = new ArrayMap<>();
        httpParaMap.putAll(needSignHeaderMap());
        httpParaMap.put("privatekey", "PRIVATE_KEY_PLACEHOLDER");
        if (paraMap != null)
            httpParaMap.putAll(paraMap);

        return httpParaMap;
    }

    public static HttpHeaders totalHeaderMap(Map<String, String> paraMap) {
        //签名原文含私钥，不写入日志
        String baseSign = EncryptUtils.encryptMD5ToString(StringArraySortUtil.getStitchingString(includePrivatekeyHeaderMap(paraMap))).toLowerCase();

        // Headers are the signed fields plus SIGN, followed by unsigned device fields. The private
        // key entry goes into the hash only and is never sent as a header.
        HttpHeaders httpHeaderMap = new HttpHeaders();
        for (String key : needSignHeaderMap().keySet()) {
            String value = needSignHeaderMap().get(key);
            httpHeaderMap.put(key, value);
        }
        httpHeaderMap.put("SIGN", baseSign);

        httpHeaderMap.put("DEVICEID", NetHeaderInfo.getDeviceId());
        httpHeaderMap.put("BUNDLEID", NetHeaderInfo.getBundleId());
        httpHeaderMap.put("INNERVERSION", NetHeaderInfo.getInnerVersion());
        httpHeaderMap.put("IMEIORIGIN", UserInfoManager.getUserImeiOrigin());
        httpHeaderMap.put("OAID", UserInfoManager.getAppOaid());

        // If the stored show-UI type is "a", the header carries the group number from
        // NetHeaderInfo.getUITYPE(). Otherwise it carries the fixed "11". Either way UITYPE is not
        // part of the signature.
        if (UserInfoManager.getShowUiType().equals("a")) {
            httpHeaderMap.put("UITYPE", NetHeaderInfo.getUITYPE());
        } else {
            httpHeaderMap.put("UITYPE", "11");
        }
        L.v("httpHeaderMap:toJSONString:::", httpHeaderMap.toJSONString());
        return httpHeaderMap;
    }


}
