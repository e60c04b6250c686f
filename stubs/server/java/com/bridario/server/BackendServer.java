/*
 * Stand-in for the app's backend server (can't be had): a small JDK HttpServer with in-memory state
 * (ServerState) that speaks the app's protocol: signed POST form requests
 * answered with {code, msg, data}, plus the upload, file and H5 pages. Billing is not rebuilt:
 * nothing here makes a user VIP, trials are refused and every order stays unpaid.
 */
package com.bridario.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridario.server.ServerState.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static final String PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";
    static final String[] SIGNED_HEADERS = {"PLATFORM", "PLATFORMVERSION", "APPCODE", "VERSION", "CHANNELCODE", "TOKEN", "IMEI", "T"};
    static final long TOKEN_HOURS = 12;
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String JSON_TYPE = "application/json;charset=utf-8";
    static final String TEXT_TYPE = "text/plain;charset=utf-8";
    /** H5 pages: path name -> title, text. */
    static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("userAgreement", new String[]{"用户协议", "使用本应用即表示您同意本用户协议。"});
        PAGES.put("privacyAgreement", new String[]{"隐私协议", "我们仅在提供定位服务所需的范围内使用您的信息。"});
        PAGES.put("guidance", new String[]{"使用教程", "添加家人并经对方同意后，即可查看对方的位置。"});
        PAGES.put("helpAndFeedback", new String[]{"帮助反馈", "遇到问题请联系在线客服。"});
        PAGES.put("servicePage", new String[]{"在线客服", "如需帮助，请通过客服电话或微信联系我们。"});
        PAGES.put("optimization", new String[]{"定位设置", "请允许本应用始终使用定位并在后台运行。"});
        PAGES.put("sharePage", new String[]{"分享", "下载亲友定位，随时知道家人在哪里。"});
    }

    interface Api {
        Object run(Call c) throws Exception;
    }

    /** An answer with a code other than 0. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final ServerState state = new ServerState();
    private final Map<String, Api> api = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String uploadSecret = hex(16);
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        start(port);
        System.out.println("BackendServer listening on http://127.0.0.1:" + port);
    }

    // ---- API for tests and the operator ----

    /** The SMS code last sent to the phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** The user with this phone, or null. */
    public User user(String phone) {
        synchronized (state) {
            return state.byPhone(phone);
        }
    }

    /** Makes the user's token expired now: user endpoints answer -999 until refreshToken. */
    public void expireToken(String phone) {
        synchronized (state) {
            state.byPhone(phone).tokenExpiresAt = 0;
        }
    }

    public void setPopup(String scene, boolean show, String picUrl, String linkUrl, String title, int openType) {
        Popup p = new Popup();
        p.show = show;
        p.picUrl = picUrl;
        p.linkUrl = linkUrl;
        p.title = title;
        p.openType = openType;
        synchronized (state) {
            state.popups.put(scene, p);
        }
    }

    public List<Request> requests() {
        return copy(state.requests);
    }

    public List<Remind> reminders() {
        return copy(state.reminders);
    }

    public List<Order> orders() {
        return copy(state.orders);
    }

    private <T> List<T> copy(List<T> list) {
        synchronized (state) {
            return new ArrayList<>(list);
        }
    }

    public Map<String, Upload> uploads() {
        synchronized (state) {
            return new LinkedHashMap<>(state.uploads);
        }
    }

    /** All state, for what the methods above don't cover; lock on it while reading. */
    public ServerState state() {
        return state;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int code;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (state) {
                code = route(ex, method, path, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            try {
                send(ex, 500, TEXT_TYPE, "server error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
        System.out.println("[HTTP] " + method + " " + path + " -> " + code);
        ex.close();
    }

    private int route(HttpExchange ex, String method, String path, byte[] body) throws Exception {
        Api a = api.get(path);
        if (method.equals("POST") && a != null) {
            return apiCall(ex, a, body);
        }
        if (method.equals("POST") && path.equals("/upyun/upload")) {
            return upload(ex, body);
        }
        if (method.equals("GET") && path.startsWith("/files/")) {
            Upload f = state.uploads.get(path.substring("/files/".length()));
            if (f != null) return send(ex, 200, f.contentType, f.bytes);
        }
        if (method.equals("GET") && path.startsWith("/h5/")) {
            String[] page = PAGES.get(path.substring("/h5/".length()));
            if (page != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + page[0] + "</title></head>"
                        + "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
                return send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return send(ex, 404, TEXT_TYPE, "not found".getBytes(StandardCharsets.UTF_8));
    }

    private int apiCall(HttpExchange ex, Api a, byte[] body) throws Exception {
        Call c = new Call(ex, params(body));
        int code = 0;
        String msg;
        Object data;
        try {
            checkSign(c);
            data = a.run(c);
            msg = c.msg;
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = "";
        }
        JSONObject r = obj("code", code, "msg", msg, "data", data == null ? "" : data);
        send(ex, 200, JSON_TYPE, r.toJSONString().getBytes(StandardCharsets.UTF_8));
        return code;
    }

    private void checkSign(Call c) {
        Map<String, String> m = new TreeMap<>();
        for (String h : SIGNED_HEADERS) m.put(h, c.header(h));
        m.put("privatekey", PRIVATE_KEY);
        m.putAll(c.params);
        if (!md5(stitch(m)).equalsIgnoreCase(c.header("SIGN"))) throw new Fail(-101, "签名错误");
    }

    /** "key=value" of each entry in key order, joined with "&". */
    private static String stitch(Map<String, ?> m) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<>(m).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /** The fields of a urlencoded form body. */
    private static Map<String, String> params(byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    static class Part {
        String filename;
        String contentType;
        byte[] bytes;
    }

    private static Map<String, Part> multipart(byte[] body, String type) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = find(type, "boundary=\"?([^\";]+)");
        if (boundary == null) return parts;
        // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
        for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : chunk.substring(0, split);
            String name = find(headers, "\\bname=\"([^\"]*)\"");
            if (name == null) continue;
            Part part = new Part();
            part.filename = find(headers, "\\bfilename=\"([^\"]*)\"");
            part.contentType = find(headers, "(?i)Content-Type:\\s*([^\\s;]+)");
            part.bytes = chunk.substring(split + 4, Math.max(split + 4, chunk.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name, part);
        }
        return parts;
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return status;
    }

    /** One API request: its fields, headers and the caller. */
    final class Call {
        final HttpExchange ex;
        final Map<String, String> params;
        String msg = "成功";

        Call(HttpExchange ex, Map<String, String> params) {
            this.ex = ex;
            this.params = params;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int intP(String key) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(-100, "参数错误");
            }
        }

        double numP(String key) {
            try {
                return Double.parseDouble(p(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(-100, "定位信息错误");
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String base() {
            return BackendServer.this.base(ex);
        }

        /** The caller found by the TOKEN header: -998 when unknown, -999 when expired or replaced by a refresh. */
        User user() {
            User u = state.byToken(header("TOKEN"));
            if (u == null && state.byReplacedToken(header("TOKEN")) != null) throw new Fail(-999, "登录已过期");
            if (u == null) throw new Fail(-998, "登录已失效，请重新登录");
            if (u.tokenExpiresAt < System.currentTimeMillis()) throw new Fail(-999, "登录已过期");
            return u;
        }

        User userOrNull() {
            User u = state.byToken(header("TOKEN"));
            return u != null && u.tokenExpiresAt >= System.currentTimeMillis() ? u : null;
        }
    }

    // ---- endpoints ----

    private void routes() {
        api.put("/v1/init/getInitData", c -> {
            String device = c.header("DEVICEID").isEmpty() ? hex(16) : c.header("DEVICEID");
            return obj("IMEI", md5("device:" + device).substring(0, 16),
                    "qqService", state.qqService, "weixinService", state.weixinService,
                    "phoneService", state.phoneService, "serviceTime", state.serviceTime,
                    "isAudit", false, "switchAudit", false, "free", false, "canTryVip", true,
                    "showUiType", "a", "bPhoneAudit", false);
        });
        api.put("/v1/login/sendPhoneCode", c -> {
            String phone = c.p("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(-100, "请输入正确的手机号");
            String code = String.format("%04d", random.nextInt(10000));
            state.smsCodes.put(phone, code);
            System.out.println("[SMS] " + phone + " code " + code);
            return "";
        });
        api.put("/v1/login/submit", c -> {
            String phone = c.p("phone");
            if (c.p("code").isEmpty() || !c.p("code").equals(state.smsCodes.get(phone))) {
                throw new Fail(-100, "验证码错误");
            }
            state.smsCodes.remove(phone);
            User u = state.byPhone(phone);
            if (u == null) {
                u = state.addUser(phone);
                u.notices.add(0, "欢迎使用亲友定位，添加家人并经对方同意后即可查看对方位置");
            }
            newToken(u);
            return obj("token", u.token, "yunxinToken", u.yunxinToken, "yunxinAccid", u.yunxinAccid, "uid", u.id, "avatar", u.avatar);
        });
        api.put("/v1/login/refreshToken", c -> {
            User u = state.byToken(c.header("TOKEN"));
            User replaced = state.byReplacedToken(c.header("TOKEN"));
            if (u == null && replaced == null) throw new Fail(-998, "登录已失效，请重新登录");
            if (u == null) {
                u = replaced;
            } else {
                newToken(u);
                u.replacedToken = c.header("TOKEN");
            }
            return obj("token", u.token, "yunxinToken", u.yunxinToken);
        });

        api.put("/v1/user/baseInfo", c -> {
            User u = c.user();
            return obj("id", u.id, "name", u.name, "phone", u.phone, "avatar", u.avatar, "isVip", u.isVip, "powerLow", u.powerLow ? 1 : 0, "inOutLocations", u.places);
        });
        api.put("/v1/user/changeInfo", c -> {
            User u = c.user();
            JSONObject info;
            try {
                info = JSON.parseObject(c.p("newInfoJson"));
            } catch (RuntimeException e) {
                info = null;
            }
            if (info == null) throw new Fail(-100, "资料格式错误");
            if (info.containsKey("name")) u.name = str(info.getString("name"));
            if (info.containsKey("avatar")) u.avatar = str(info.getString("avatar"));
            return "";
        });
        api.put("/v1/user/loginOut", c -> {
            User u = c.user();
            u.token = "";
            u.replacedToken = "";
            return "";
        });
        api.put("/v1/user/deleteSelf", c -> {
            state.removeUser(c.user());
            return "";
        });
        api.put("/v1/user/applyTryVip", c -> {
            c.user();
            throw new Fail(-100, "试用活动暂未开放，请开通VIP会员后使用");
        });
        api.put("/v1/user/syncLocationInfo", c -> {
            c.user().locations.add(point(c));
            return "";
        });
        api.put("/v1/user/submitQuickHelp", c -> {
            c.user().helpCalls.add(point(c));
            return "";
        });
        api.put("/v1/user/saveUnLostInfo", c -> {
            User u = c.user();
            u.unLostInfo.clear();
            for (String key : new String[]{"name", "phone", "description"}) u.unLostInfo.put(key, c.p(key));
            return "";
        });

        api.put("/v1/watch/checkPhoneWatchRelation", c -> {
            User u = c.user();
            User other = state.byPhone(c.p("phone"));
            int status = other == null ? 0 : u.watching.containsKey(other.id) ? 3
                    : state.pending(u.id, other.id) != null ? 2 : 1;
            return obj("status", status);
        });
        api.put("/v1/watch/add", c -> {
            User u = c.user();
            User other = state.byPhone(c.p("phone"));
            if (other == null) throw new Fail(-100, "对方还未注册，请邀请对方下载使用");
            if (other == u) throw new Fail(-100, "不能添加自己");
            if (u.watching.containsKey(other.id)) throw new Fail(-100, "您已添加过对方");
            if (state.pending(u.id, other.id) != null) throw new Fail(-100, "已发送过申请，请等待对方审核");
            Request r = new Request();
            r.fromId = u.id;
            r.toId = other.id;
            r.remarkName = c.p("remarkName");
            r.time = System.currentTimeMillis();
            state.requests.add(r);
            return "";
        });
        api.put("/v1/notice/getList", c -> {
            User u = c.user();
            JSONArray list = new JSONArray();
            if (c.p("type").equals("friend")) {
                for (Request r : state.requests) {
                    if (r.toId == u.id && r.status == Request.PENDING) {
                        list.add(0, obj("phone", state.users.get(r.fromId).phone, "applyTime", format(r.time)));
                    }
                }
            } else if (c.p("type").equals("system")) {
                for (String title : u.notices) list.add(obj("actionType", "appCommonNotice", "title", title));
            } else {
                throw new Fail(-100, "参数错误");
            }
            return list;
        });
        api.put("/v1/watch/auditWatchApply", c -> {
            User u = c.user();
            User from = state.byPhone(c.p("phone"));
            Request r = from == null ? null : state.pending(from.id, u.id);
            if (r == null) throw new Fail(-100, "申请不存在或已处理");
            if (c.p("isAgree").equals("1")) {
                r.status = Request.AGREED;
                Watch w = new Watch();
                w.remarkName = r.remarkName;
                from.watching.put(u.id, w);
                from.notices.add(0, u.phone + " 同意了您的查看申请");
            } else {
                r.status = Request.REFUSED;
                from.notices.add(0, u.phone + " 拒绝了您的查看申请");
            }
            return "";
        });
        api.put("/v1/watch/getList", c -> {
            User u = c.user();
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, Watch> e : u.watching.entrySet()) {
                User p = state.users.get(e.getKey());
                Point last = p.locations.isEmpty() ? null : p.locations.get(p.locations.size() - 1);
                list.add(obj("uid", p.id, "phone", p.phone, "remarkName", e.getValue().remarkName, "avatar", p.avatar,
                        "onlineTime", last == null ? "" : onlineTime(last.time),
                        "geo", last == null ? "" : last.lng + "," + last.lat,
                        "geoDesc", last == null ? "" : last.address,
                        "inOutLocations", e.getValue().inOutLocations));
            }
            return list;
        });
        api.put("/v1/watch/getTrack", c -> {
            User u = c.user();
            int uid = c.intP("uid");
            User p = uid == 0 || uid == u.id ? u : state.users.get(uid);
            if (p != u) {
                if (p == null || !u.watching.containsKey(uid)) throw new Fail(-100, "无权查看该用户的轨迹");
                if (u.isVip == 0) throw new Fail(-105, "开通VIP会员后即可查看TA的轨迹");
            }
            long start = parseTime(c.p("startTime")), end = parseTime(c.p("endTime"));
            JSONArray geos = new JSONArray();
            long first = 0, last = 0;
            for (Point pt : p.locations) {
                // the span's times are whole seconds: its end takes in all of its last second
                if (pt.time < start || pt.time / 1000 * 1000 > end) continue;
                if (geos.isEmpty()) first = pt.time;
                last = pt.time;
                geos.add(obj("geo", pt.lng + "," + pt.lat, "timeInt", (int) (pt.time / 1000)));
            }
            JSONArray tracks = new JSONArray();
            if (geos.isEmpty()) {
                c.msg = "该时间段内暂无轨迹";
            } else {
                tracks.add(obj("startTime", format(first), "endTime", format(last),
                        "showMsg", "共" + geos.size() + "个定位点", "geos", geos));
            }
            return tracks;
        });
        api.put("/v1/watch/changeInOutLocations", c -> {
            User u = c.user();
            int uid = c.intP("uid");
            JSONArray places = new JSONArray();
            try {
                for (Object o : JSON.parseArray(c.p("inOutLocations"))) {
                    JSONObject j = (JSONObject) o;
                    places.add(obj("keyName", str(j.getString("keyName")), "geoDesc", str(j.getString("geoDesc")),
                            "geo", str(j.getString("geo")), "range", j.getIntValue("range"), "effect", j.getBooleanValue("effect")));
                }
            } catch (RuntimeException e) {
                throw new Fail(-100, "参数错误");
            }
            if (uid == 0 || uid == u.id) {
                u.places = places;
            } else {
                watchOf(u, uid).inOutLocations = places;
            }
            return "";
        });
        api.put("/v1/watch/changeRemarkName", c -> {
            User u = c.user();
            watchOf(u, c.intP("uid")).remarkName = c.p("remarkName");
            return "";
        });
        api.put("/v1/watch/delete", c -> {
            User u = c.user();
            watchOf(u, c.intP("uid"));
            u.watching.remove(c.intP("uid"));
            return "";
        });
        api.put("/v1/watch/powerLow", c -> {
            c.user().powerLow = c.p("isOpen").equals("1");
            return "";
        });

        api.put("/v1/remind/add", c -> {
            User u = c.user();
            if (c.p("typeName").isEmpty()) throw new Fail(-100, "请选择提醒类型");
            if (!c.p("remindTime").matches("\\d{2}:\\d{2}")) throw new Fail(-100, "请选择提醒时间");
            int to = c.p("toUid").trim().isEmpty() ? -1 : c.intP("toUid");
            if (to != u.id && !u.watching.containsKey(to)) throw new Fail(-100, "请选择关心的人");
            Remind r = new Remind();
            r.id = state.nextRemindId++;
            r.ownerId = u.id;
            r.toUid = to;
            r.typeName = c.p("typeName");
            r.remindTime = c.p("remindTime");
            r.isValidForRestDay = c.p("isValidForRestDay");
            state.reminders.add(r);
            return "";
        });
        api.put("/v1/remind/getList", c -> {
            User u = c.user();
            JSONArray list = new JSONArray();
            for (Remind r : state.reminders) {
                if (r.ownerId != u.id || !r.typeName.equals(c.p("typeName"))) continue;
                User to = state.users.get(r.toUid);
                list.add(obj("id", r.id, "toAvatar", to.avatar, "toPhone", to.phone, "remindTime", r.remindTime));
            }
            return list;
        });
        api.put("/v1/remind/delete", c -> {
            User u = c.user();
            int id = c.intP("remindId");
            if (!state.reminders.removeIf(r -> r.id == id && r.ownerId == u.id)) throw new Fail(-100, "提醒不存在");
            return "";
        });

        api.put("/v1/goods/getGoodsAndPayInfo", c -> {
            User u = c.userOrNull();
            JSONArray list = new JSONArray();
            for (Goods g : state.goods) {
                String perDay = new BigDecimal(g.realAmount).divide(BigDecimal.valueOf(g.days), 2, RoundingMode.HALF_UP).toPlainString();
                list.add(obj("id", g.id, "name", g.name, "realAmount", g.realAmount, "originAmount", g.originAmount,
                        "pricePerDay", perDay, "descri", g.descri, "isDefault", g.isDefault));
            }
            return obj("goodsList", list, "vipExpirationTime", u != null && u.isVip != 0 ? str(u.vipExpirationTime) : "");
        });
        api.put("/v1/pay/wxpayPay", c -> {
            Order o = newOrder(c, "wxpay");
            JSONObject pay = obj("appId", WX_APP_ID, "partnerId", "YOUR_WECHAT_MCH_ID", "prepayId", "wx" + o.orderId,
                    "nonceStr", hex(16), "timeStamp", String.valueOf(o.time / 1000), "packageValue", "Sign=WXPay");
            pay.put("sign", md5(stitch(pay) + "&key=" + uploadSecret).toUpperCase());
            pay.put("orderId", o.orderId);
            return pay;
        });
        api.put("/v1/pay/alipayPay", c -> {
            Order o = newOrder(c, "alipay");
            Goods g = goods(o.goodsId);
            return obj("orderId", o.orderId, "orderInfo", "app_id=YOUR_ALIPAY_APP_ID&out_trade_no=" + o.orderId
                    + "&subject=" + URLEncoder.encode(g.name, StandardCharsets.UTF_8) + "&total_amount=" + o.amount);
        });
        Api syncNotice = c -> {
            User u = c.user();
            for (Order o : state.orders) {
                if (o.orderId.equals(c.p("orderId")) && o.userId == u.id) return obj("orderId", o.orderId, "payStatus", o.payStatus);
            }
            throw new Fail(-100, "订单不存在");
        };
        api.put("/v1/pay/wxpaySyncNotice", syncNotice);
        api.put("/v1/pay/alipaySyncNotice", syncNotice);

        api.put("/v1/app/getWxShareData", c -> obj("wxShareAppId", WX_APP_ID, "url", c.base() + "/h5/sharePage?from=app",
                "title", "亲友定位", "content", "添加家人，随时知道对方在哪里"));
        api.put("/v1/innerAd/getPopupData", c -> {
            Popup p = state.popups.get(c.p("scene"));
            if (p == null) return obj();
            return obj("popup", obj("show", p.show, "picUrl", str(p.picUrl), "linkUrl", str(p.linkUrl),
                    "title", str(p.title), "openType", p.openType));
        });
        api.put("/v1/upyun/getSignData", c -> {
            User u = c.user();
            String policy = Base64.getEncoder().encodeToString(obj("uid", u.id,
                    "expiration", System.currentTimeMillis() / 1000 + 1800).toJSONString().getBytes(StandardCharsets.UTF_8));
            return obj("uploadUrl", c.base() + "/upyun/upload", "policy", policy, "authorization", md5(policy + "&" + uploadSecret));
        });
    }

    /** The multipart upload to the uploadUrl of /v1/upyun/getSignData. */
    private int upload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, Part> parts = multipart(body, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        Part policy = parts.get("policy"), auth = parts.get("authorization"), file = parts.get("file");
        int status = 200;
        String message = "ok", url = "";
        JSONObject p = null;
        if (policy != null && auth != null) {
            String pol = new String(policy.bytes, StandardCharsets.UTF_8);
            if (md5(pol + "&" + uploadSecret).equals(new String(auth.bytes, StandardCharsets.UTF_8))) {
                p = JSON.parseObject(new String(Base64.getDecoder().decode(pol), StandardCharsets.UTF_8));
            }
        }
        if (p == null || p.getLongValue("expiration") < System.currentTimeMillis() / 1000) {
            status = 401;
            message = "授权失败";
        } else if (file == null || file.bytes.length == 0) {
            status = 400;
            message = "缺少文件";
        } else {
            String ext = file.filename == null ? "" : find(file.filename, "(\\.[A-Za-z0-9]{1,5})$");
            String name = hex(8) + (ext == null || ext.isEmpty() ? ".jpg" : ext);
            Upload up = new Upload();
            up.userId = p.getIntValue("uid");
            up.contentType = file.contentType == null ? "application/octet-stream" : file.contentType;
            up.bytes = file.bytes;
            state.uploads.put(name, up);
            url = base(ex) + "/files/" + name;
        }
        JSONObject r = obj("code", status, "message", message, "url", url);
        send(ex, status, JSON_TYPE, r.toJSONString().getBytes(StandardCharsets.UTF_8));
        return status;
    }

    // ---- helpers ----

    /** The server's own address as the client reached it. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + http.getAddress().getPort() : host);
    }

    private void newToken(User u) {
        u.token = hex(16);
        u.replacedToken = "";
        u.yunxinToken = hex(16);
        u.tokenExpiresAt = System.currentTimeMillis() + TOKEN_HOURS * 3600_000L;
    }

    private Order newOrder(Call c, String way) {
        User u = c.user();
        Goods g = goods(c.intP("goodsId"));
        Order o = new Order();
        o.time = System.currentTimeMillis();
        o.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(o.time) + String.format("%04d", state.orders.size() + 1);
        o.way = way;
        o.userId = u.id;
        o.goodsId = g.id;
        o.amount = g.realAmount;
        state.orders.add(o);
        return o;
    }

    private Goods goods(int id) {
        for (Goods g : state.goods) {
            if (g.id == id) return g;
        }
        throw new Fail(-100, "商品不存在");
    }

    private static Watch watchOf(User u, int uid) {
        Watch w = u.watching.get(uid);
        if (w == null) throw new Fail(-100, "对方不在您的关注列表中");
        return w;
    }

    private static Point point(Call c) {
        Point p = new Point();
        p.lng = c.numP("lng");
        p.lat = c.numP("lat");
        p.address = c.p("address");
        p.time = System.currentTimeMillis();
        return p;
    }

    private static String onlineTime(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60_000;
        if (minutes < 5) return "在线";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        return minutes / (24 * 60) + "天前";
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }

    private static long parseTime(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            return f.parse(text).getTime();
        } catch (ParseException e) {
            throw new Fail(-100, "时间格式错误");
        }
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
