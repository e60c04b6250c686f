/*
 * Stand-in for the app's backend server (can't be had): its in-memory data. Fields are public so
 * that a test can read them and, in its own code, set them (for example a user's isVip).
 */
package com.bridario.server;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerState {

    public static class User {
        public int id;
        public String phone;
        public String name = "";
        public String avatar = "";
        /** 0 = not a member. Nothing on the server changes it. */
        public int isVip;
        public String vipExpirationTime = "";
        public String token = "";
        public long tokenExpiresAt;
        /** The token that the last refreshToken replaced: expired, not unknown, until the next login. */
        public String replacedToken = "";
        public String yunxinAccid = "";
        public String yunxinToken = "";
        /** Location syncs, oldest first. */
        public final List<Point> locations = new ArrayList<>();
        /** The user's own places (inOutLocations). */
        public JSONArray places = new JSONArray();
        /** The people this user watches, by their id. */
        public final Map<Integer, Watch> watching = new LinkedHashMap<>();
        /** System notice titles, newest first. */
        public final List<String> notices = new ArrayList<>();
        public final List<Point> helpCalls = new ArrayList<>();
        public final Map<String, String> unLostInfo = new LinkedHashMap<>();
        public boolean powerLow;
    }

    /** What a user keeps about a person they watch. */
    public static class Watch {
        public String remarkName = "";
        public JSONArray inOutLocations = new JSONArray();
    }

    public static class Point {
        public double lng;
        public double lat;
        public String address = "";
        public long time;
    }

    /** A request of fromId to watch toId. */
    public static class Request {
        public static final int PENDING = 0, AGREED = 1, REFUSED = 2;
        public int fromId;
        public int toId;
        public String remarkName = "";
        public long time;
        public int status;
    }

    public static class Remind {
        public int id;
        public int ownerId;
        public int toUid;
        public String typeName;
        public String remindTime;
        public String isValidForRestDay;
    }

    public static class Goods {
        public int id;
        public String name;
        public int days;
        public String realAmount;
        public String originAmount;
        public String descri;
        public int isDefault;

        Goods(int id, String name, int days, String realAmount, String originAmount, String descri, int isDefault) {
            this.id = id;
            this.name = name;
            this.days = days;
            this.realAmount = realAmount;
            this.originAmount = originAmount;
            this.descri = descri;
            this.isDefault = isDefault;
        }
    }

    public static class Order {
        public String orderId;
        public String way;
        public int userId;
        public int goodsId;
        public String amount;
        /** 0 = unpaid. Only a test's own code may change it. */
        public int payStatus;
        public long time;
    }

    public static class Popup {
        public boolean show;
        public String picUrl = "";
        public String linkUrl = "";
        public String title = "";
        public int openType;
    }

    public static class Upload {
        public int userId;
        public String contentType;
        public byte[] bytes;
    }

    // The operator's service contacts, sent with the init data.
    public String qqService = "800000000";
    public String weixinService = "kefu_dingwei";
    public String phoneService = "400-000-0000";
    public String serviceTime = "周一至周日 9:00-21:00";

    /** The shop's VIP goods. */
    public final List<Goods> goods = new ArrayList<>(List.of(
            new Goods(1, "1个月VIP", 30, "30.00", "60.00", "", 0),
            new Goods(2, "3个月VIP", 90, "68.00", "180.00", "", 0),
            new Goods(3, "12个月VIP", 365, "198.00", "720.00", "超值推荐", 1)));

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Active SMS codes by phone. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<Request> requests = new ArrayList<>();
    public final List<Remind> reminders = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, Popup> popups = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    int nextUserId = 1;
    int nextRemindId = 1;

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    /** The user whose last refresh replaced this token, or null. */
    public User byReplacedToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.replacedToken)) return u;
        }
        return null;
    }

    User addUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.yunxinAccid = "im" + u.id;
        users.put(u.id, u);
        return u;
    }

    /** Removes the user with their relations, requests and reminders. */
    void removeUser(User u) {
        users.remove(u.id);
        for (User other : users.values()) other.watching.remove(u.id);
        requests.removeIf(r -> r.fromId == u.id || r.toId == u.id);
        reminders.removeIf(r -> r.ownerId == u.id || r.toUid == u.id);
    }

    Request pending(int fromId, int toId) {
        for (Request r : requests) {
            if (r.fromId == fromId && r.toId == toId && r.status == Request.PENDING) return r;
        }
        return null;
    }
}
