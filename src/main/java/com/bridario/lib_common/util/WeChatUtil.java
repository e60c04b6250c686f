/*
 * Fetches share settings from the "/v1/app/getWxShareData" endpoint and hands them to the WeChat
 * SDK as a message sent to a chat. A loading dialog covers the fetch. Each public entry point
 * creates that dialog, passes it to NetRequestUtil, parses the reply into WxShareInfo and, if
 * parsing works, calls a private sender. The sender builds the SDK request and dismisses the
 * dialog. The dialog is held in one static field, so a newer call replaces the dialog that an
 * earlier call's callback and sender will dismiss.
 */
package com.bridario.lib_common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.WxShareInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtil {

    //微信分享
    private static QMUITipDialog mTipDialog;

    /**
     * Shares the server-configured web page; the caller's context is used both for the dialog and
     * for the later SDK call, so it must still be valid when the reply arrives.
     */
    public static void shareWebPageToFriends(final Context context){

        mTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        mTipDialog.show();

        // The share only happens on success with a parseable body; on a null parse the dialog is
        // dismissed here.
        NetRequestUtil.netSuccessRequest(context, mTipDialog,null,
                "/v1/app/getWxShareData", new NetSuccessResultCallback() {

                    @Override
                    public void onSuccess(String str) {
                        WxShareInfo shareInfo = DataAnalysisUtil.jsonToBean(str, WxShareInfo.class);
                        if (shareInfo == null) {
                            mTipDialog.dismiss();
                            return;
                        }
                        shareWebPageToFriends(context,shareInfo);
                    }
                });
    }

    /**
     * Builds the message only from the server reply: app id, URL, title and description all come
     * from shareInfo, and the thumbnail is the app icon.
     */
    private static void shareWebPageToFriends(Context context,WxShareInfo shareInfo) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, shareInfo.getWxShareAppId(), false);

        // 初始化一个WXWebpageObject对象，填写分享的网页链接
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl=shareInfo.getUrl();

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title=shareInfo.getTitle();
        msg.description=shareInfo.getContent();
        // compressByQuality lowers JPEG quality until the bytes fit the 30 * 1000 = 30000 byte
        // limit given here.
        msg.thumbData = ImageUtils.compressByQuality(
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon),
                30 * 1000L);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type prefix plus the current time lets a later WeChat response be matched to this
        // request.
        req.transaction = buildTransaction("webpage");// transaction字段用于唯一标识一个请求，这个值是用户可变的
        req.message = msg;
        // WXSceneSession sends to a single chat chosen in WeChat, not to Moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        api.sendReq(req);

        // The dialog closes as soon as the request is handed to WeChat; the result of sendReq is
        // not checked.
        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
    }

    /**
     * Uses the same fetch as the web page share, but passes filePath on so the shared link carries
     * the image location.
     */
    public static void shareImageToFriends(final Context context, final String filePath){

        mTipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        mTipDialog.show();

        NetRequestUtil.netSuccessRequest(context, mTipDialog,null,
                "/v1/app/getWxShareData", new NetSuccessResultCallback() {

                    @Override
                    public void onSuccess(String str) {
                        WxShareInfo shareInfo = DataAnalysisUtil.jsonToBean(str, WxShareInfo.class);
                        if (shareInfo == null) {
                            mTipDialog.dismiss();
                            return;
                        }
                        shareTrickImgToFriends(context,shareInfo,filePath);
                    }
                });
    }

    //图文分享
    private static void shareImgToFriends(Context context,WxShareInfo shareInfo, String filePath){

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, shareInfo.getWxShareAppId(), false);

        // 初始化一个WXImageObject对象，填写分享的图片内容
        Bitmap bmp = BitmapFactory.decodeFile(filePath);
        WXImageObject wxImageObject = new WXImageObject(bmp);

        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        msg.thumbData = ImageUtils.compressByQuality(
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon),
                30 * 1000L);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");// transaction字段用于唯一标识一个请求，这个值是用户可变的
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = shareInfo.getWxShareAppId();
        // 调用api接口，发送数据到微信
        api.sendReq(req);

        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
    }

    //图片链接分享
    private static void shareTrickImgToFriends(Context context,WxShareInfo shareInfo, String filePath){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, shareInfo.getWxShareAppId(), false);

        // 初始化一个WXWebpageObject对象，链接中带上图片地址
        WXWebpageObject webpage = new WXWebpageObject();
        // filePath is appended as is, so the server URL must already hold a query string; for
        // example "page?id=1" with "/a.jpg" gives "page?id=1&url=/a.jpg".
        webpage.webpageUrl=shareInfo.getUrl()+"&url="+filePath;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title=shareInfo.getTitle();
        msg.description=shareInfo.getContent();
        msg.thumbData = ImageUtils.compressByQuality(
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon),
                30 * 1000L);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");// transaction字段用于唯一标识一个请求，这个值是用户可变的
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        api.sendReq(req);

        if (null != mTipDialog) {
            mTipDialog.dismiss();
        }
    }

    /**
     * Joins the prefix with the millisecond clock, e.g. "webpage" at 12345 ms gives
     * "webpage12345"; a null type gives only the digits, and two calls in the same millisecond get
     * the same id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
