/*
 * Tests the shared request helper NetRequestUtil against the test server: its handling of the
 * server's error codes, of an expired token including refreshes that fail, and of the signed SIGN
 * header. post clears the answer field and registers a success callback that sets it, so a null
 * answer after a wait means success was never delivered. Each test uses a bare Activity as the
 * context and fresh phone numbers from newPhone.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.util.DomainNameManager;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.server.ServerState;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The network layer: the server's error codes, network failure and the signed header. */
public class NetworkTest extends AppTestBase {

    /**
     * Data given to the latest success callback; post resets it to null.
     */
    private String answer;

    /**
     * Only a successful response reaches the callback; error codes end in toasts, dialogs or a
     * cleared login, which the tests detect by answer staying null.
     */
    private void post(Activity ctx, Map<String, String> params, String path) {
        answer = null;
        NetRequestUtil.netSuccessRequest(ctx, params, path, data -> answer = data);
    }

    private static Map<String, String> map(String key, String value) {
        return Collections.singletonMap(key, value);
    }

    // Error codes: -100 toast, -105 member dialog, -999 refresh and retry (two requests at once), 404 network failure, -998 clears the login
    @Test
    public void serverCodesAreHandled() {
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        String other = newPhone(), phone = newPhone();
        // A second user is created first so the watch relation below has a real target id.
        int otherId = login(other).id;
        ServerState.User me = login(phone);
        post(ctx, null, "/v1/user/applyTryVip");
        waitUntil("the -100 toast", () -> "提示：试用活动暂未开放，请开通VIP会员后使用".equals(toast()));
        assertNull(answer);
        // The watch entry is added while holding the monitor of server.state(), so it does not
        // race with server code that synchronises on the same object.
        synchronized (server.state()) {
            me.watching.put(otherId, new ServerState.Watch());
        }
        // A non-member asks for a watched user's track, which the server answers with the code
        // that shows the member dialog.
        Map<String, String> track = new TreeMap<>(map("uid", otherId + ""));
        track.put("startTime", "2020-01-01 00:00:00");
        track.put("endTime", "2030-01-01 00:00:00");
        post(ctx, track, "/v1/watch/getTrack");
        waitUntil("the member dialog", () -> dialog() != null && dialog().isShowing());
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("开通VIP会员后即可查看TA的轨迹"));
        assertNull(answer);
        String oldToken = UserInfoManager.getUserToken();
        // With the token expired, two requests go out at once; both must still succeed after the
        // refresh and retry, and the app must keep the server's new token.
        server.expireToken(phone);
        String[] answers = new String[2];
        NetRequestUtil.netSuccessRequest(ctx, null, "/v1/user/baseInfo", data -> answers[0] = data);
        NetRequestUtil.netSuccessRequest(ctx, null, "/v1/user/baseInfo", data -> answers[1] = data);
        waitUntil("both retried requests", () -> answers[0] != null && answers[1] != null);
        assertEquals(phone, JSON.parseObject(answers[0]).getString("phone"));
        assertEquals(phone, JSON.parseObject(answers[1]).getString("phone"));
        assertNotEquals(oldToken, UserInfoManager.getUserToken());
        assertEquals(server.user(phone).token, UserInfoManager.getUserToken());
        // An unknown path gets a 404, which the helper reports as a network failure toast.
        post(ctx, null, "/v1/nowhere");
        waitUntil("the failure toast", () -> "网络连接失败，请检查网络设置".equals(toast()));
        assertNull(answer);
        post(ctx, null, "/v1/user/loginOut");
        waitUntil("the logout", () -> answer != null);
        // After logout the old token is rejected; the helper then clears the local login, leaving
        // the user id at 0.
        post(ctx, null, "/v1/user/baseInfo");
        waitUntil("the local data cleared", () -> !LoginWidgetUtil.isLogin());
        assertNull(answer);
        assertEquals(0, UserInfoManager.getUserId());
    }

    // A refresh that answers -999 again, or no tokens, is not repeated
    @Test
    public void failedRefreshIsNotRepeated() throws Exception {
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        String phone = newPhone();
        login(phone);
        server.expireToken(phone);
        // OkGo keeps its client in a private field, so reflection swaps in a client with an extra
        // interceptor and the finally block restores the original for later tests.
        Field field = OkGo.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        AtomicInteger refreshes = new AtomicInteger();
        try {
            // Two bad refresh answers are tried in turn: another -999, and a success carrying
            // empty tokens.
            for (String refresh : new String[]{"{\"code\":-999,\"msg\":\"登录已过期\",\"data\":\"\"}",
                    "{\"code\":0,\"msg\":\"成功\",\"data\":{\"token\":\"\",\"yunxinToken\":\"\"}}"}) {
                field.set(OkGo.getInstance(), client.newBuilder().addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // Only the refresh call is rewritten; other calls pass through, so baseInfo
                    // still gets -999 from the server.
                    if (!chain.request().url().encodedPath().equals("/v1/login/refreshToken")) return response;
                    refreshes.incrementAndGet();
                    return response.newBuilder().body(ResponseBody.create(refresh, MediaType.get("application/json"))).build();
                }).build());
                refreshes.set(0);
                post(ctx, null, "/v1/user/baseInfo");
                // Nothing observable happens when the refresh is correctly given up, so the test
                // waits a full second and then checks that exactly one refresh was made and
                // success never arrived.
                long end = System.currentTimeMillis() + 1000;
                waitUntil("a second", () -> System.currentTimeMillis() > end);
                assertEquals(refresh, 1, refreshes.get());
                assertNull(answer);
            }
        } finally {
            field.set(OkGo.getInstance(), client);
        }
    }

    // SIGN is the MD5 of the sorted, stitched signed headers, private key and params; the server checks it
    @Test
    public void signedHeaderIsCheckedByTheServer() throws Exception {
        String phone = newPhone();
        login(phone);
        Map<String, String> params = map("phone", phone);
        // totalHeaderMap returns every header for these params, SIGN included.
        HttpHeaders headers = NetRequestUtil.totalHeaderMap(params);
        // TreeMap sorts by String order, uppercase before lowercase, so the signed string runs
        // APPCODE, CHANNELCODE, IMEI, PLATFORM, PLATFORMVERSION, T, TOKEN, VERSION, phone,
        // privatekey, joined as key=value with ampersands.
        Map<String, String> signed = new TreeMap<>(params);
        for (String name : new String[]{"PLATFORM", "PLATFORMVERSION", "APPCODE", "VERSION", "CHANNELCODE", "TOKEN", "IMEI", "T"}) {
            // A missing header is signed as an empty value instead of being left out.
            signed.put(name, headers.get(name) == null ? "" : headers.get(name));
        }
        signed.put("privatekey", "PRIVATE_KEY_PLACEHOLDER");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.toString().getBytes("UTF-8"));
        // %032x pads the hex digest with leading zeros to 32 characters, which the BigInteger
        // value alone would drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), headers.get("SIGN"));
        // The same headers pass for the signed phone with code 0 but give -101 for another phone,
        // so the server ties SIGN to the params.
        assertEquals(0, codeOf(headers, phone));
        assertEquals(-101, codeOf(headers, newPhone()));
    }

    /**
     * Sends the check request through a new OkHttpClient with the given headers copied on,
     * bypassing OkGo, and returns the code field of the JSON answer.
     */
    private static int codeOf(HttpHeaders headers, String phone) throws Exception {
        Request.Builder request = new Request.Builder().url(DomainNameManager.getDomainName() + "/v1/watch/checkPhoneWatchRelation")
                .post(new FormBody.Builder().add("phone", phone).build());
        for (String name : headers.getNames()) {
            request.header(name, headers.get(name));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string()).getIntValue("code");
        }
    }
}
