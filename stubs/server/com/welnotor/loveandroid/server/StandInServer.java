package com.welnotor.loveandroid.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend: the protocol of BaseModel (plain GET query or JSON POST body,
 * reply = JSON string of base64 AES/ECB of {status_code, message, data, error}), state in memory
 * seeded from a JSON file, plus a cloud-storage style form upload and the stored files.
 */
public class StandInServer {
    private static final byte[] KEY = Arrays.copyOf("REPLACE_ME_KEY".getBytes(StandardCharsets.UTF_8), 16);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int BOOK_PAGE_SIZE = 4;

    private final Gson gson = new Gson();
    private final State s;
    private final Map<String, String[]> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String[]> shareTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public StandInServer(Path seedFile) throws IOException {
        s = gson.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), State.class);
        defineRoutes();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("stand-in server on http://127.0.0.1:" + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080) + "/");
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The whole state (users with balance, collections and history, comments, messages, orders, shares, withdrawals, play_logs, activities...) as JSON. */
    public synchronized JsonObject snapshot() {
        return gson.toJsonTree(s).getAsJsonObject();
    }

    public synchronized double balance(int userId) {
        return user(userId).balance;
    }

    public synchronized List<String> collections(int userId, String kind) {
        return new ArrayList<>(list(user(userId).collections, kind));
    }

    public synchronized List<Map<String, String>> playLogs() {
        return new ArrayList<>(s.play_logs);
    }

    // ---- routes ----

    private void defineRoutes() {
        on("POST", "/api/login/phone_code", r -> {
            String phone = r.p("phone");
            if (!phone.matches("1\\d{10}")) throw fail(400, "请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1_000_000));
            String loginToken = newToken();
            pendingCodes.put(phone, new String[]{code, loginToken});
            lastCodes.put(phone, code);
            System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
            return m("login_token", loginToken);
        });
        on("POST", "/api/login/phone_user", r -> {
            String phone = r.p("phone");
            checkCode(phone, r);
            User u = find(s.users, x -> phone.equals(x.phone));
            boolean isNew = u == null;
            if (isNew) {
                u = newUser();
                u.phone = phone;
                u.nick_name = "用户" + phone.substring(7);
            }
            return loginResult(u, isNew);
        });
        on("POST", "/api/login/wechat_user", r -> {
            String unionId = r.p("union_id");
            if (unionId.isEmpty()) throw fail(400, "微信授权信息无效");
            User u = find(s.users, x -> unionId.equals(x.union_id));
            boolean isNew = u == null;
            if (isNew) {
                u = newUser();
                u.union_id = unionId;
                u.nick_name = r.p("nickname");
                u.avatar = r.p("head_img_url");
            }
            return loginResult(u, isNew);
        });
        on("POST", "/api/v1/user/bind_phone", r -> {
            User u = need(r);
            String phone = r.p("phone");
            checkCode(phone, r);
            User owner = find(s.users, x -> phone.equals(x.phone));
            if (owner != null && owner != u) throw soft(9002, "该手机号已经被占用");
            u.phone = phone;
            return "绑定成功";
        });
        on("GET", "/api/v1/user/info", r -> {
            User u = need(r);
            int collected = u.collections.values().stream().mapToInt(List::size).sum();
            return m("user_info", appUser(u), "user_collections_count", collected, "balance", u.balance,
                    "message_count", unread(u));
        });
        on("POST", "/api/v1/user/update", r -> {
            User u = need(r);
            String avatar = r.p.get("avatar"), nickname = r.p.get("nickname");
            if (avatar == null && nickname == null) throw fail(400, "没有要修改的资料");
            if (nickname != null && nickname.trim().isEmpty()) throw fail(400, "昵称不能为空");
            if (nickname != null) u.nick_name = nickname.trim();
            if (avatar != null) u.avatar = avatar;
            return appUser(u);
        });
        on("GET", "/api/v1/user/balance", r -> m("money", need(r).balance));
        on("GET", "/api/v1/user/(vip|book_vip)_status", r -> memberInfo(need(r), r.g(1)));
        on("GET", "/api/v1/user/collections/(courses|books|topics)", r -> shapes(r.g(1), list(need(r).collections, r.g(1))));
        on("POST", "/api/v1/user/collections/(courses|books|topics)/update", r -> {
            User u = need(r);
            String kind = r.g(1), id = r.p("id"), action = r.p("action");
            if (!"like".equals(action) && !"dislike".equals(action)) throw fail(400, "未知操作");
            shape(kind, id);
            List<String> ids = list(u.collections, kind);
            ids.remove(id);
            if ("like".equals(action)) ids.add(0, id);
            return "like".equals(action) ? "收藏成功" : "已取消收藏";
        });
        on("GET", "/api/v1/user/history/(courses|books)", r -> shapes(r.g(1), list(need(r).history, r.g(1))));
        on("POST", "/api/v1/user/withdraw/apply", r -> withdraw(needPhone(r), r));
        on("GET", "/api/v1/user/withdraw/list", r -> {
            int id = need(r).user_id;
            return filter(s.withdrawals, w -> w.user_id == id);
        });
        on("GET", "/api/v1/share/earnings", r -> {
            int id = need(r).user_id;
            return filter(s.commissions, c -> c.user_id == id);
        });
        on("POST", "/api/v1/share/add", r -> {
            User u = need(r);
            String[] target = shareTokens.get(r.p("share_token"));
            if (target == null) throw fail(400, "分享信息无效");
            Share share = new Share();
            share.user_id = u.user_id;
            share.share_token = r.p("share_token");
            share.kind = target[0];
            share.content_id = target[1];
            share.type = r.p("type");
            share.created_at = now();
            s.shares.add(share);
            return "分享成功";
        });
        on("GET", "/api/v1/homepage/index", r -> m(
                "banners", s.banners,
                "courses", map(limit(filter(s.courses, c -> c.recommend), 4), this::course),
                "books", map(limit(sorted(s.books, byNewest()), 4), this::book),
                "topics", map(s.topics, this::topic),
                "vip_end_modal", r.user != null && expired(r.user.vip_expires)));
        on("GET", "/api/v1/homepage/courses", r -> map(filter(s.courses, c -> c.recommend), this::course));
        on("GET", "/api/v1/homepage/new_course", r -> map(sorted(s.courses, byNewest()), this::course));
        on("GET", "/api/v1/discover/navigation", r -> s.navigation);
        on("GET", "/api/v1/discover/courses", r -> map(sorted(s.courses, byViews()), this::course));
        on("GET", "/api/v1/topics/index", r -> map(s.topics, this::topic));
        on("GET", "/api/v1/topics/([^/]+)/detail", r -> {
            Topic t = topic(r.g(1));
            t.views++;
            return m("topic_name", t.title, "topic_views", t.views, "topic_description", t.description,
                    "user_collection_status", r.user != null && list(r.user.collections, "topics").contains(t.topic_id),
                    "share", share(r.user, "topics", t.topic_id, t.title, t.description, t.cover),
                    "courses", shapes("courses", t.courses));
        });
        on("GET", "/api/v1/topics/([^/]+)/list", r -> shapes("courses", topic(r.g(1)).courses));
        on("GET", "/api/v1/books/index", r -> {
            List<Media> all = sorted(s.books, byNewest());
            int page = Math.max(1, r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page")));
            int from = Math.min((page - 1) * BOOK_PAGE_SIZE, all.size());
            return m("current_page", page, "last_page", Math.max(1, (all.size() + BOOK_PAGE_SIZE - 1) / BOOK_PAGE_SIZE),
                    "per_page", BOOK_PAGE_SIZE, "total", all.size(),
                    "data", map(all.subList(from, Math.min(from + BOOK_PAGE_SIZE, all.size())), this::book));
        });
        on("GET", "/api/v1/(courses|books)/([^/]+)/playlist", r -> playlist(r.g(1), media(r.g(1), r.g(2)), r.user));
        on("POST", "/api/v1/(courses|books)/([^/]+)/comment", r -> {
            User u = need(r);
            Media media = media(r.g(1), r.g(2));
            String content = r.p("content").trim();
            if (content.isEmpty()) throw fail(400, "评论内容不能为空");
            Comment c = new Comment();
            c.kind = r.g(1);
            c.content_id = media.id;
            c.user_id = u.user_id;
            c.content = content;
            c.created_at = now();
            s.comments.add(c);
            return "评论成功";
        });
        on("GET", "/api/v1/activities", r -> map(
                filter(s.activities, a -> !"recent".equals(r.p("tab")) || status(a) == 1), a -> activity(a, r.user)));
        on("GET", "/api/v1/activities/joined", r -> {
            User u = need(r);
            return map(filter(s.activities, a -> a.joined.contains(u.user_id)), a -> activity(a, u));
        });
        on("GET", "/api/v1/activities/([^/]+)", r -> {
            Activity a = activity(r.g(1));
            Map<String, Object> detail = activity(a, r.user);
            detail.put("has_joined", r.user != null && a.joined.contains(r.user.user_id));
            detail.put("description", a.description);
            detail.put("address", a.address);
            detail.put("joined_list", map(a.joined, id -> activityUser(user(id))));
            detail.put("share", share(r.user, "activities", a.id, a.title, a.address, a.cover));
            return detail;
        });
        on("GET", "/api/v1/activities/([^/]+)/users", r -> map(activity(r.g(1)).joined, id -> activityUser(user(id))));
        on("POST", "/api/v1/activities/([^/]+)/join", r -> {
            User u = need(r);
            Activity a = activity(r.g(1));
            if (status(a) == 2) throw fail(400, "活动已结束");
            if (a.joined.contains(u.user_id)) throw fail(400, "您已报名该活动");
            a.joined.add(u.user_id);
            return "报名成功";
        });
        on("GET", "/api/v1/message/list", r -> {
            int id = need(r).user_id;
            return map(filter(s.messages, x -> x.user_id == id && !x.deleted), this::message);
        });
        on("GET", "/api/v1/message/not_read", r -> m("count", unread(need(r))));
        on("GET", "/api/v1/message/([^/]+)/detail", r -> {
            Message msg = message(need(r), r.g(1));
            msg.is_read = 1;
            return message(msg);
        });
        on("POST", "/api/v1/message/([^/]+)/delete", r -> {
            message(need(r), r.g(1)).deleted = true;
            return "删除成功";
        });
        on("GET", "/api/v1/pay/shopping", r -> map(
                filter(s.products, p -> !"course_playlist".equals(r.p("from_page")) || "vip".equals(p.type)),
                p -> purchase(p, r.user)));
        on("POST", "/api/v1/pay/(ali|wechat)_order/create", r -> order(needPhone(r), r.g(1), r));
        on("GET", "/api/v1/version/check", r -> {
            String current = r.headers.getOrDefault("app-version", "0");
            return m("has_upgrade", compareVersions(current, s.version.version) < 0, "version", s.version.version,
                    "description", s.version.description, "force", compareVersions(current, s.version.min_version) < 0,
                    "download_url", s.version.download_url);
        });
        on("POST", "/api/v1/play_log", r -> {
            if (!r.p("content_type").matches("book|course") || !r.p("resource_type").matches("audio|video")
                    || r.p("content_id").isEmpty() || !r.p("user_id").matches("\\d+")) {
                throw fail(400, "播放记录参数错误");
            }
            Map<String, String> log = new LinkedHashMap<>();
            for (String k : new String[]{"user_id", "content_id", "content_type", "resource_type", "play_pos", "event"}) {
                log.put(k, r.p(k));
            }
            log.put("created_at", now());
            s.play_logs.add(log);
            return "ok";
        });
    }

    // ---- answers built from state ----

    private Map<String, Object> loginResult(User u, boolean isNew) {
        String token = newToken();
        u.tokens.add(token);
        User other = u.another_account == null ? null : user(u.another_account);
        return m("api_token", token, "user_id", u.user_id, "avatar", u.avatar, "nickname", u.nick_name,
                "is_new_user", isNew, "need_bind_phone", empty(u.phone), "has_another_account", other != null,
                "another_account_vip", other == null ? "" : vipLabel(other));
    }

    private Map<String, Object> appUser(User u) {
        String vip = vip(u);
        String until = "vip".equals(vip) ? u.vip_expires : "book_vip".equals(vip) ? u.book_vip_expires : "";
        return m("user_id", u.user_id, "nick_name", u.nick_name, "avatar", u.avatar, "phone", u.phone, "user_vip", vip,
                "vip_expires_time", until, "vip_expires_time_full", until.isEmpty() ? "" : "有效期至 " + until);
    }

    private Map<String, Object> memberInfo(User u, String type) {
        Product p = find(s.products, x -> type.equals(x.type));
        String until = "vip".equals(type) ? u.vip_expires : u.book_vip_expires;
        boolean coveredByVip = "book_vip".equals(type) && active(u.vip_expires);
        return m("button", coveredByVip ? "您已是VIP会员" : active(until) ? "立即续费" : "立即开通",
                "status", coveredByVip || p == null ? 0 : 1,
                "expire_time", m("product_time", p == null ? "" : p.days + "天", "role_remain_time", remain(until)),
                "product_id", p == null ? "" : p.product_id, "token", p == null ? "" : p.token);
    }

    private Map<String, Object> purchase(Product p, User u) {
        Coupon c = u == null ? null : find(s.coupons, x -> x.user_id == u.user_id && x.product_id.equals(p.product_id) && !x.used);
        String until = u == null ? null : "vip".equals(p.type) ? u.vip_expires : u.book_vip_expires;
        return m("product_id", p.product_id, "title", p.title, "tag_value", p.tag_value, "price", p.price,
                "coupon_price", c == null ? p.price : money(new BigDecimal(p.price).subtract(new BigDecimal(c.amount))),
                "user_coupon_id", c == null ? "0" : c.user_coupon_id, "activity_slogan", p.activity_slogan,
                "description", p.description, "token", p.token,
                "expire_time", m("product_time", p.days + "天", "role_remain_time", remain(until)));
    }

    private Object order(User u, String payType, Req r) {
        Product p = find(s.products, x -> x.product_id.equals(r.p("product_id")));
        if (p == null) throw fail(404, "商品不存在");
        if (!p.token.equals(r.p("token"))) throw fail(400, "商品信息已过期，请刷新后重试");
        String couponId = r.p("user_coupon_id");
        Coupon c = null;
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            c = find(s.coupons, x -> x.user_coupon_id.equals(couponId) && x.user_id == u.user_id && x.product_id.equals(p.product_id) && !x.used);
            if (c == null) throw fail(400, "优惠券不可用");
        }
        Order o = new Order();
        o.order_id = "O" + System.currentTimeMillis() + (s.orders.size() + 1);
        o.user_id = u.user_id;
        o.product_id = p.product_id;
        o.pay_type = payType;
        o.user_coupon_id = c == null ? "0" : c.user_coupon_id;
        o.amount = c == null ? p.price : money(new BigDecimal(p.price).subtract(new BigDecimal(c.amount)));
        o.status = "unpaid";
        o.created_at = now();
        s.orders.add(o);
        // Alipay expects its timestamp parameter as yyyy-MM-dd HH:mm:ss; the Unix seconds here
        // match only what the WeChat Pay map below uses.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if ("ali".equals(payType)) {
            String biz = gson.toJson(m("out_trade_no", o.order_id, "total_amount", o.amount, "subject", p.title,
                    "product_code", "QUICK_MSECURITY_PAY"));
            String params = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + timestamp + "&version=1.0";
            // For sign_type=RSA2, Alipay's sign is a Base64 SHA256withRSA signature made with the
            // merchant's private key; here it is only the MD5 hex of the parameter string.
            return params + "&sign=" + md5(params);
        }
        Map<String, Object> pay = new TreeMap<>(m("appid", "wx0000000000000000", "partnerid", "1900000109",
                "prepayid", "wx" + o.order_id, "package", "Sign=WXPay", "noncestr", newToken().substring(0, 16),
                "timestamp", timestamp));
        // WeChat Pay appends &key= and the merchant API key to these sorted pairs before hashing;
        // no key is appended here, so the MD5 covers only the pairs.
        pay.put("sign", md5(pay.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&"))).toUpperCase());
        return pay;
    }

    private Object withdraw(User u, Req r) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.p("amount").trim());
        } catch (NumberFormatException e) {
            throw fail(400, "请输入正确的提现金额");
        }
        if (amount.signum() <= 0) throw fail(400, "请输入正确的提现金额");
        if (r.p("payee").trim().isEmpty() || r.p("account").trim().isEmpty()) throw fail(400, "请填写收款人和支付宝账号");
        BigDecimal balance = BigDecimal.valueOf(u.balance);
        if (amount.compareTo(balance) > 0) throw fail(400, "提现金额超过可提现余额");
        u.balance = balance.subtract(amount).doubleValue();
        Withdrawal w = new Withdrawal();
        w.user_id = u.user_id;
        w.trade_id = "W" + System.currentTimeMillis() + (s.withdrawals.size() + 1);
        w.amount = money(amount);
        w.account = r.p("account").trim();
        w.payee = r.p("payee").trim();
        w.phone = r.p("phone").trim();
        w.updated_at = now();
        w.estimate_at = LocalDate.now().plusDays(3) + " 前到账";
        s.withdrawals.add(0, w);
        return m("account", w.account, "amount", w.amount, "estimate_time", w.estimate_at);
    }

    private Map<String, Object> playlist(String kind, Media c, User u) {
        c.views++;
        if (u != null) {
            List<String> seen = list(u.history, kind);
            seen.remove(c.id);
            seen.add(0, c.id);
        }
        boolean paid = c.free || u != null && (active(u.vip_expires) || "books".equals(kind) && active(u.book_vip_expires));
        List<Comment> comments = filter(s.comments, x -> x.kind.equals(kind) && x.content_id.equals(c.id));
        comments.sort(Comparator.comparing((Comment x) -> x.created_at).reversed());
        return m("views", c.views, "video", c.video, "audio", c.audio,
                "share", share(u, kind, c.id, c.title, c.summary == null ? c.description : c.summary, c.cover),
                "user_collection_status", u != null && list(u.collections, kind).contains(c.id),
                "comments", map(comments, x -> {
                    User author = user(x.user_id);
                    return m("avatar", author.avatar, "nick_name", author.nick_name, "created_at", x.created_at, "content", x.content);
                }),
                "relative_recommends", map(limit(sorted(filter("books".equals(kind) ? s.books : s.courses, x -> x != c), byViews()), 3), this::book),
                "user_pay_status", paid, "share_earnings", c.share_earnings, "banner", s.vip_banner);
    }

    private Map<String, Object> share(User u, String kind, String id, String title, String description, String img) {
        String token = "";
        if (u != null) {
            token = md5("share/" + u.user_id + "/" + kind + "/" + id);
            shareTokens.put(token, new String[]{kind, id});
        }
        return m("share_token", token, "share_info", m("title", title, "description", description, "img", img,
                "link", s.share_base + kind + "/" + id));
    }

    private Map<String, Object> course(Media c) {
        return m("course_id", c.id, "title", c.title, "cover", c.cover, "views", c.views);
    }

    private Map<String, Object> book(Media b) {
        return m("id", b.id, "book_id", b.id, "title", b.title, "cover", b.cover, "summary", b.summary,
                "description", b.description, "views", String.valueOf(b.views), "created_at", b.created_at, "tag", b.tag);
    }

    private Map<String, Object> topic(Topic t) {
        return m("topic_id", t.topic_id, "title", t.title, "cover", t.cover, "courses", shapes("courses", t.courses));
    }

    private Map<String, Object> activity(Activity a, User u) {
        boolean joined = u != null && a.joined.contains(u.user_id);
        return m("id", a.id, "title", a.title, "cover", a.cover, "joins", a.joined.size(), "flag", a.flag,
                "activity_time", a.activity_time, "joined_flag", joined ? "已报名" : "", "activity_status", status(a));
    }

    private Map<String, Object> activityUser(User u) {
        return m("avatar", u.avatar, "nick_name", u.nick_name);
    }

    private Map<String, Object> message(Message x) {
        return m("id", x.id, "title", x.title, "content", x.content, "updated_at", x.updated_at, "is_read", x.is_read);
    }

    private List<Map<String, Object>> shapes(String kind, List<String> ids) {
        return map(ids, id -> shape(kind, id));
    }

    private Map<String, Object> shape(String kind, String id) {
        return "topics".equals(kind) ? topic(topic(id)) : "books".equals(kind) ? book(media(kind, id)) : course(media(kind, id));
    }

    // ---- lookups and rules ----

    private User need(Req r) {
        if (r.user == null) throw soft(9001, "登录已失效，请重新登录");
        return r.user;
    }

    private User needPhone(Req r) {
        User u = need(r);
        if (empty(u.phone)) throw soft(202, "请绑定手机号");
        return u;
    }

    private void checkCode(String phone, Req r) {
        String[] sent = pendingCodes.get(phone);
        if (sent == null || !sent[1].equals(r.p("login_token"))) throw soft(203, "请先获取验证码");
        if (!md5(sent[0]).equals(r.p("code"))) throw soft(203, "验证码错误");
        pendingCodes.remove(phone);
    }

    private User newUser() {
        User u = new User();
        u.user_id = s.users.stream().mapToInt(x -> x.user_id).max().orElse(0) + 1;
        s.users.add(u);
        return u;
    }

    private User user(int id) {
        User u = find(s.users, x -> x.user_id == id);
        if (u == null) throw fail(404, "用户不存在");
        return u;
    }

    private Media media(String kind, String id) {
        Media c = find("books".equals(kind) ? s.books : s.courses, x -> x.id.equals(id));
        if (c == null) throw fail(404, "内容不存在");
        return c;
    }

    private Topic topic(String id) {
        Topic t = find(s.topics, x -> x.topic_id.equals(id));
        if (t == null) throw fail(404, "专题不存在");
        return t;
    }

    private Activity activity(String id) {
        Activity a = find(s.activities, x -> x.id.equals(id));
        if (a == null) throw fail(404, "活动不存在");
        return a;
    }

    private Message message(User u, String id) {
        Message msg = find(s.messages, x -> String.valueOf(x.id).equals(id) && x.user_id == u.user_id && !x.deleted);
        if (msg == null) throw fail(404, "消息不存在");
        return msg;
    }

    private int unread(User u) {
        return filter(s.messages, x -> x.user_id == u.user_id && !x.deleted && x.is_read == 0).size();
    }

    private int status(Activity a) {
        return LocalDate.parse(a.activity_time.substring(0, 10)).isBefore(LocalDate.now()) ? 2 : 1;
    }

    private static boolean active(String until) {
        return !empty(until) && !LocalDate.parse(until).isBefore(LocalDate.now());
    }

    private static boolean expired(String until) {
        return !empty(until) && !active(until);
    }

    private static String remain(String until) {
        return active(until) ? "剩余" + (ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(until)) + 1) + "天" : "";
    }

    private static String vip(User u) {
        return active(u.vip_expires) ? "vip" : active(u.book_vip_expires) ? "book_vip" : "";
    }

    private static String vipLabel(User u) {
        String vip = vip(u);
        return "vip".equals(vip) ? "VIP会员" : "book_vip".equals(vip) ? "读书会员" : "普通用户";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Comparator<Media> byNewest() {
        return Comparator.comparing((Media x) -> x.created_at).reversed();
    }

    private static Comparator<Media> byViews() {
        return Comparator.comparingInt((Media x) -> x.views).reversed();
    }

    // ---- HTTP ----

    private void on(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if ("POST".equals(method) && (path.equals("/qiniu/upload") || path.equals("/"))) {
                upload(ex, body);
                return;
            }
            Req r = new Req();
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            Object data = null;
            boolean found = false;
            synchronized (this) {
                r.user = find(s.users, u -> u.tokens.contains(r.p("api_token")));
                for (Route route : routes) {
                    r.m = route.pattern.matcher(path);
                    if (route.method.equals(method) && r.m.matches()) {
                        found = true;
                        data = route.handler.handle(r);
                        break;
                    }
                }
            }
            if (!found) {
                // An unknown path is an HTTP error, its envelope in the body.
                send(ex, 404, envelope(m("status_code", 404, "message", "error", "error", m("error_code", 404, "error_message", "接口不存在"))), JSON);
                return;
            }
            reply(ex, m("status_code", 200, "message", "success", "data", data));
        } catch (Fail f) {
            reply(ex, m("status_code", f.status, "message", "error", "data", f.status == 202 ? "" : f.getMessage(),
                    "error", m("error_code", f.code, "error_message", f.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, m("status_code", 500, "message", "error", "data", "服务器错误",
                    "error", m("error_code", 500, "error_message", "服务器错误")));
        }
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        byte[] file = parts.get("file");
        // Qiniu rejects an upload whose token signature or policy does not verify; here any
        // non-empty token part is accepted.
        if (file == null || !parts.containsKey("token") || parts.get("token").length == 0) {
            send(ex, 401, "{\"error\":\"token or file missing\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String hash;
        try {
            // This matches Qiniu's etag only for files up to 4 MB; Qiniu hashes larger files in 4
            // MB blocks under a different prefix byte, which never happens here.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] tagged = new byte[21];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, 20);
            hash = Base64.getUrlEncoder().encodeToString(tagged);
        } catch (Exception e) {
            throw new IOException(e);
        }
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        synchronized (this) {
            files.put(key, file);
        }
        ex.getResponseHeaders().add("X-Reqid", newToken().substring(0, 16));
        send(ex, 200, gson.toJson(m("key", key, "hash", hash)).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (nm.find()) parts.put(nm.group(1), Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final String JSON = "application/json; charset=utf-8";

    private void reply(HttpExchange ex, Object envelope) throws IOException {
        send(ex, 200, envelope(envelope), JSON);
    }

    private byte[] envelope(Object envelope) {
        return ("\"" + encrypt(gson.toJson(envelope)) + "\"").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** AES/ECB with PKCS#5 padding (the same bytes as PKCS#7 for AES), Base64 without line breaks. */
    public static String encrypt(String plain) {
        return new String(Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8))), StandardCharsets.US_ASCII);
    }

    public static String decrypt(String base64) {
        return new String(aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** md5 as 32 hex digits, as the app computes it. */
    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers ----

    private String newToken() {
        return new BigInteger(160, random).toString(36);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static List<String> list(Map<String, List<String>> lists, String kind) {
        return lists.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private static Map<String, Object> m(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static <T> T find(List<T> items, Predicate<T> test) {
        return items.stream().filter(test).findFirst().orElse(null);
    }

    private static <T> List<T> filter(List<T> items, Predicate<T> test) {
        return items.stream().filter(test).collect(Collectors.toList());
    }

    private static <T> List<T> sorted(List<T> items, Comparator<T> order) {
        return items.stream().sorted(order).collect(Collectors.toList());
    }

    private static <T> List<T> limit(List<T> items, int max) {
        return items.stream().limit(max).collect(Collectors.toList());
    }

    private static <T, R> List<R> map(List<T> items, Function<T, R> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    private static Fail fail(int status, String message) {
        return new Fail(status, status, message);
    }

    private static Fail soft(int code, String message) {
        return new Fail(202, code, message);
    }

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        Matcher m;
        User user;

        String p(String key) {
            return p.getOrDefault(key, "");
        }

        String g(int group) {
            return m.group(group);
        }
    }

    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // ---- state, in the shape of the seed file ----

    static class State {
        Version version;
        String vip_banner;
        String share_base;
        List<User> users = new ArrayList<>();
        List<Media> courses = new ArrayList<>();
        List<Media> books = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Map<String, String>> banners = new ArrayList<>();
        List<Map<String, String>> navigation = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Commission> commissions = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Share> shares = new ArrayList<>();
        List<Map<String, String>> play_logs = new ArrayList<>();
    }

    static class Version {
        String version, min_version, description, download_url;
    }

    static class User {
        int user_id;
        String phone, union_id, nick_name, avatar, vip_expires, book_vip_expires;
        double balance;
        Integer another_account;
        List<String> tokens = new ArrayList<>();
        Map<String, List<String>> collections = new HashMap<>();
        Map<String, List<String>> history = new HashMap<>();
    }

    static class Media {
        String id, title, cover, summary, description, created_at, share_earnings;
        int views;
        boolean free, recommend;
        Map<String, String> tag, video, audio;
    }

    static class Topic {
        String topic_id, title, cover, description;
        int views;
        List<String> courses = new ArrayList<>();
    }

    static class Activity {
        String id, title, cover, description, address, activity_time, flag;
        List<Integer> joined = new ArrayList<>();
    }

    static class Message {
        int id, user_id, is_read;
        String title, content, updated_at;
        boolean deleted;
    }

    static class Product {
        String product_id, type, title, tag_value, price, description, activity_slogan, token;
        int days;
    }

    static class Coupon {
        String user_coupon_id, product_id, amount;
        int user_id;
        boolean used;
    }

    static class Comment {
        String kind, content_id, content, created_at;
        int user_id;
    }

    static class Commission {
        int user_id;
        double amount;
        String related_user_name, product_title, created_at;
    }

    static class Withdrawal {
        int user_id;
        String trade_id, amount, account, payee, phone, updated_at, estimate_at;
    }

    static class Order {
        String order_id, product_id, pay_type, amount, user_coupon_id, status, created_at;
        int user_id;
    }

    static class Share {
        String share_token, kind, content_id, type, created_at;
        int user_id;
    }
}
