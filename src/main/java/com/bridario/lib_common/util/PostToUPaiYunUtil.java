/*
 * Uploads a local image in two requests: it first gets signing data from /v1/upyun/getSignData,
 * then posts the file as a multipart form to the returned uploadUrl, with the returned policy and
 * authorization. The upload reply is parsed, and the callback gets either its url or a failure
 * text.
 */
package com.bridario.lib_common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;

import java.io.File;

/**
 * Uploads a picture to the file store with the parameters the server signs, and answers the
 * stored file's URL.
 */
public class PostToUPaiYunUtil {

    public static void postImgToUPaiYun(Context context, String path, PostToUPaiYunCallback callback) {
        NetRequestUtil.netSuccessRequest(context, null, "/v1/upyun/getSignData", data -> {
            JSONObject sign = JSON.parseObject(data);
            // The request is tagged with the context, so OkGo can cancel it by that tag. The File
            // part makes the post multipart.
            OkGo.<String>post(sign.getString("uploadUrl")).tag(context)
                    .params("policy", sign.getString("policy"))
                    .params("authorization", sign.getString("authorization"))
                    .params("file", new File(path))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject result = JSON.parseObject(response.body());
                            // Success needs a JSON body whose code is exactly 200. A body that
                            // parses to null, or carries any other code, goes to onFail as raw
                            // text.
                            if (result != null && result.getIntValue("code") == 200) {
                                callback.onSuccess(result.getString("url"));
                            } else {
                                callback.onFail(response.body());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Network and HTTP errors pass only the exception's message to the
                            // callback.
                            callback.onFail(response.getException().getMessage());
                        }
                    });
        });
    }
}
