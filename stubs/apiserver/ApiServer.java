// Stands in for the app's remote HTTP API (the paths of ApiService and auth/refreshToken): JDK HttpServer, Gson, state in memory seeded from seed.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {
    /** The protocol of common/AppUtils.signParams: AES/ECB/PKCS5 key of dataStr, salt of the MD5 sign. */
    static final String AES_KEY = "AES_KEY_PLACEHOLDER_0000", SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final Gson GSON = new Gson();

    public static class User {
        public int id, sex, level, inviterId, tribute, shareCount, bagLevel = 1, grabbed;
        public String phone, nickName, avatar, invCode, levelString, userStarString, token, refreshToken, password, createdAt;
        public boolean verified;
        public double money, beautyNum, advNum, progressRate, bagClaimed;
        public long ingotes;
        public Map<String, Integer> jobs = new LinkedHashMap<>();
        public List<Map<String, Object>> history = new ArrayList<>();
        public List<Rec> records = new ArrayList<>();
    }

    public static class Rec { int daysAgo; double brDiscipleProfit, brDiscipleSonProfit, advDiscipleProfit, advDiscipleSonProfit; }
    static class Job { String jobId, name, details, level, cycle; double[] redPackets; }
    static class Option { int id, type; String title, money; }
    static class Conf { double num, rate; }
    static class Platform { double leftNum, usedNum, todayNum, yestodayPro, singlePro, totoalPro; }
    public static class Update { public String updateContent, apkCode, apkPath, updateDate, platformType, apkSize, apkPackage; public int updateType; }

    static class Seed {
        List<User> users; List<Option> withdrawList; List<Job> jobs; List<Conf> redbageLevelConf; Platform platform;
        List<Map<String, Object>> notices; List<String> messages; Update update;
        String publicName, publicAccount; long shareIngotes; double feeRate;
    }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private final Seed s;
    private final Map<String, String> sms = new HashMap<>();
    private final Set<String> expired = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private int seq = 1000;

    private ApiServer(Seed seed) {
        s = seed;
        for (User u : seed.users) seq = Math.max(seq, u.id);
    }

    public static ApiServer start(int port) throws IOException {
        Seed seed;
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/apiserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        }
        ApiServer a = new ApiServer(seed);
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(apk)) {
            z.putNextEntry(new ZipEntry("update.txt"));
            z.write((seed.update.apkCode + "\n" + seed.update.updateContent).getBytes(StandardCharsets.UTF_8));
        }
        a.files.put(seed.update.apkPath, apk.toByteArray());
        a.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        a.http.createContext("/api/", a::handle);
        a.http.start();
        return a;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS code sent to this phone and not yet used. */
    public synchronized String lastSms(String phone) { return sms.get(phone); }

    /** While set, the paths that start with it answer 503 with no body, as a server that is down. */
    public volatile String down;

    /** Makes the token answer 71002 until the app refreshes it. */
    public synchronized void expireToken(String token) { expired.add(token); }

    /** The live user record with this phone, or null. */
    public synchronized User user(String phone) {
        for (User u : s.users) if (phone.equals(u.phone)) return u;
        return null;
    }

    /** The live update record that checkUpdate answers from. */
    public Update update() { return s.update; }

    public static void main(String[] args) throws IOException {
        ApiServer a = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server on http://localhost:" + a.port() + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        byte[] body = readAll(ex.getRequestBody());
        if (down != null && path.startsWith(down)) {
            send(ex, 503, new byte[0], "text/plain");
            return;
        }
        if (path.startsWith("files/")) {
            byte[] f;
            synchronized (this) { f = files.get(path.substring(6)); }
            send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f, "application/octet-stream");
            return;
        }
        Map<String, Object> reply;
        synchronized (this) {
            try {
                Object data = answer(path, ex.getRequestHeaders().getFirst("Authorization"),
                        ex.getRequestHeaders().getFirst("Content-Type"), body,
                        "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/files/");
                reply = m("code", 0, "message", "success", "data", data);
            } catch (Fail f) {
                reply = m("code", f.code, "message", f.getMessage(), "data", null);
            }
        }
        send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Object answer(String path, String auth, String type, byte[] body, String fileUrl) {
        if (path.equals("user/changeAvatar")) {
            User u = auth(auth);
            String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int from = text.indexOf("\r\n\r\n") + 4, to = text.indexOf(boundary, from);
            if (from < 4 || to < 0) throw new Fail(40001, "参数错误");
            String name = "avatar-" + u.id + "-" + (++seq) + ".png";
            files.put(name, Arrays.copyOfRange(body, from, to));
            u.avatar = fileUrl + name;
            return m("url", u.avatar);
        }
        JsonObject p = params(body);
        switch (path) {
            case "update/checkUpdate/android": {
                JsonObject up = GSON.toJsonTree(s.update).getAsJsonObject();
                byte[] apk = files.get(s.update.apkPath);
                up.addProperty("apkPath", fileUrl + s.update.apkPath);
                if (apk != null) up.addProperty("apkSize", String.format("%.1fKB", apk.length / 1024.0));
                return up;
            }
            case "sms/sendRegister": {
                String phone = phone(p);
                sms.put(phone, String.format("%06d", random.nextInt(1000000)));
                return m();
            }
            case "auth/refreshToken":
                for (User u : s.users) {
                    if (u.refreshToken != null && u.refreshToken.equals(str(p, "refreshToken"))) {
                        expired.remove(u.token);
                        u.token = newToken();
                        u.refreshToken = newToken();
                        return m("token", u.token, "refreshToken", u.refreshToken);
                    }
                }
                throw new Fail(71003, "登录已失效，请重新登录");
            case "auth/login":
                if (p.has("phone")) return login(p);
                break;
            case "auth/setPassword": { // sent before the token is stored: sets the password of the last sign-in
                String pw = str(p, "password");
                if (signingIn == null) throw new Fail(71001, "请重新登录");
                if (pw.isEmpty() || !pw.equals(str(p, "rePassword"))) throw new Fail(40020, "两次输入的密码不一致");
                signingIn.password = pw;
                signingIn = null;
                return m();
            }
        }
        User u = auth(auth);
        switch (path) {
            case "auth/login": { // with only the token: claims the full red-bag stage
                double total = bagTotal(u);
                if (u.bagLevel >= s.redbageLevelConf.size() || total < s.redbageLevelConf.get(u.bagLevel - 1).num)
                    throw new Fail(40050, "进度未满，暂不能领取");
                u.bagClaimed += s.redbageLevelConf.get(u.bagLevel - 1).num;
                u.bagLevel++;
                u.advNum++;
                return m();
            }
            case "sms/bindPhone": {
                String phone = phone(p);
                checkCode(phone, str(p, "code"));
                User other = user(phone);
                if (other != null && other != u) throw new Fail(40012, "该手机号已被绑定");
                u.phone = phone;
                return m();
            }
            case "user/getUserData":
                return m("id", String.valueOf(u.id), "phone", u.phone == null ? "0" : u.phone, "nickName", u.nickName,
                        "avatar", u.avatar, "sex", u.sex, "invCode", u.invCode, "levelString", u.levelString,
                        "userStarString", u.userStarString, "publicName", s.publicName, "publicAccount", s.publicAccount,
                        "createdAt", u.createdAt, "updatedAt", u.createdAt);
            case "user/changeNickname": {
                String name = str(p, "nickName");
                if (name.isEmpty()) throw new Fail(40070, "昵称不能为空");
                u.nickName = name;
                return m();
            }
            case "wallet/getUserMoneyAndWithdrawList":
                return m("ingotes", u.ingotes, "money", u.money, "withdrawList", s.withdrawList);
            case "wallet/withdraw": {
                Option o = null;
                for (Option w : s.withdrawList) if (w.id == num(p, "withdrawId", 0)) o = w;
                if (o == null) throw new Fail(40031, "请选择提现金额");
                double amount = Double.parseDouble(o.money), fee = r2(amount * s.feeRate);
                if (u.money < amount) throw new Fail(40030, "余额不足");
                u.money = r2(u.money - amount);
                u.history.add(0, m("id", ++seq, "userId", u.id, "money", r2(amount - fee), "originMoney", f2(amount),
                        "transferFee", f2(fee), "invoice", "W" + System.currentTimeMillis() + u.id, "operate", 2,
                        "withdrawId", o.id, "withdrawArrive", 0, "description", "提现", "withdrawStateStringName", "审核中",
                        "withdrawAt", now(), "createdAt", now(), "updatedAt", now(), "moneyTitle", "-" + f2(amount)));
                return m("money", f2(u.money));
            }
            case "wallet/findHistory":
                return m("history", page(u.history, p));
            case "jobSystem/jobList": {
                List<Object> list = new ArrayList<>();
                for (Job j : s.jobs) {
                    int n = u.jobs.getOrDefault(j.jobId, 0);
                    list.add(m("jobId", j.jobId, "name", j.name, "details", j.details, "cycle", j.cycle, "start", true,
                            "done", n > 0, "times", n, "doneDetails", m("level", j.level)));
                }
                return m("jobList", list, "shareCount", u.shareCount);
            }
            case "jobSystem/receive": {
                Job job = null;
                for (Job j : s.jobs) if (j.jobId.equals(str(p, "jobId"))) job = j;
                if (job == null) throw new Fail(40040, "任务不存在");
                int n = u.jobs.getOrDefault(job.jobId, 0);
                if (n <= 0) throw new Fail(40041, "任务未完成");
                double amount = job.redPackets[u.grabbed++ % job.redPackets.length];
                u.jobs.put(job.jobId, n - 1);
                u.money = r2(u.money + amount);
                u.history.add(0, m("id", ++seq, "userId", u.id, "money", amount, "operate", 1, "description", job.name + "红包",
                        "createdAt", now(), "updatedAt", now(), "moneyTitle", "+" + f2(amount)));
                s.platform.usedNum = r2(s.platform.usedNum + amount);
                s.platform.leftNum = r2(s.platform.leftNum - amount);
                s.platform.todayNum = r2(s.platform.todayNum + amount);
                s.messages.add(0, u.nickName + "抢到了" + f2(amount) + "元红包");
                return m("redPacket", f2(amount));
            }
            case "gameaccount/getShareIngotes":
                if (u.shareCount <= 0) throw new Fail(40042, "暂无可领取的分享奖励");
                u.shareCount--;
                u.ingotes += s.shareIngotes;
                return m("ingotes", String.valueOf(s.shareIngotes));
            case "gameaccount/redbagWallet": {
                double[] today = dayProfit(u, 0), yesterday = dayProfit(u, 1);
                return m("todayInfo", m("discipleProfit", f2(today[0]), "discipleSonProfit", f2(today[1])),
                        "yestodayInfo", m("discipleProfit", f2(yesterday[0]), "discipleSonProfit", f2(yesterday[1])),
                        "totalInfo", m("totalNum", bagTotal(u), "beautyNum", u.beautyNum, "advNum", u.advNum,
                                "level", u.bagLevel, "progressRate", u.progressRate),
                        "redbageLevelConf", s.redbageLevelConf);
            }
            case "gameaccount/redbagRecord": {
                List<Object> list = new ArrayList<>();
                for (Rec r : page(u.records, p))
                    list.add(m("day", LocalDate.now().minusDays(r.daysAgo).toString(), "brDiscipleProfit", r.brDiscipleProfit,
                            "brDiscipleSonProfit", r.brDiscipleSonProfit, "advDiscipleProfit", r.advDiscipleProfit,
                            "advDiscipleSonProfit", r.advDiscipleSonProfit));
                return m("list", list);
            }
            case "gameaccount/platformProfit":
                return m("leftNum", f2(s.platform.leftNum), "usedNum", f2(s.platform.usedNum), "todayNum", f2(s.platform.todayNum),
                        "yestodayPro", f2(s.platform.yestodayPro), "singlePro", String.valueOf(s.platform.singlePro),
                        "totoalPro", f2(s.platform.totoalPro));
            case "invCode/numberOfInvitees": {
                List<User> d = disciples(u), g = grandDisciples(u);
                return m("invCode", String.valueOf(d.size()), "invCodeInTheInvCode", String.valueOf(g.size()),
                        "discipleIngotes", tribute(d), "discipleSonIngotes", tribute(g));
            }
            case "invCode/whoInvitedMe":
                for (User i : s.users) if (i.id == u.inviterId) return row(i);
                throw new Fail(40060, "暂无师父");
            case "invCode/invitedObject":
                return rows(disciples(u), p);
            case "invCode/invitedObjectInInvitedObject":
                return rows(grandDisciples(u), p);
            case "notice/getNotice":
                return m("notices", page(s.notices, p));
            case "timing/loopRedPacketQuickMessage":
                return m("loopRedPacketQuickMessage", new ArrayList<>(s.messages.subList(0, Math.min(20, s.messages.size()))));
        }
        throw new Fail(40004, "接口不存在: " + path);
    }

    private User signingIn;

    private Object login(JsonObject p) {
        String phone = phone(p);
        checkCode(phone, str(p, "code"));
        User u = user(phone);
        if (u == null) {
            u = new User();
            u.id = ++seq;
            u.phone = phone;
            u.nickName = "用户" + phone.substring(7);
            u.invCode = Integer.toString(100000 + u.id, 36).toUpperCase();
            u.createdAt = now();
            s.users.add(u);
        }
        u.token = newToken();
        u.refreshToken = newToken();
        signingIn = u;
        return m("token", u.token, "refreshToken", u.refreshToken, "hasPhone", true);
    }

    /** Decrypts dataStr the way AppUtils.signParams encrypts it and checks the sign; other bodies are read as they are. */
    private JsonObject params(byte[] body) {
        JsonObject o = body.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!o.has("dataStr")) return o;
        JsonObject p;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(o.get("dataStr").getAsString()));
            p = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(40001, "参数错误");
        }
        JsonElement sign = p.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (String k : new TreeSet<>(p.keySet())) {
            JsonElement v = p.get(k);
            sb.append(k).append('=').append(v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        if (sign == null || !md5Hex(sb + SIGN_SALT).equals(sign.getAsString())) throw new Fail(40002, "签名错误");
        return p;
    }

    private User auth(String header) {
        String token = header == null ? "" : header.replaceFirst("^Bearer ", "");
        if (expired.contains(token)) throw new Fail(71002, "登录已过期");
        for (User u : s.users) if (token.equals(u.token)) return u;
        throw new Fail(71001, "请重新登录");
    }

    private String phone(JsonObject p) {
        String phone = str(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(40010, "请输入正确的手机号码");
        return phone;
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw new Fail(40011, "验证码错误");
        sms.remove(phone);
    }

    private double bagTotal(User u) {
        double t = 0;
        for (Rec r : u.records) t += r.brDiscipleProfit + r.brDiscipleSonProfit + r.advDiscipleProfit + r.advDiscipleSonProfit;
        return r2(t - u.bagClaimed);
    }

    private double[] dayProfit(User u, int daysAgo) {
        double[] d = new double[2];
        for (Rec r : u.records) {
            if (r.daysAgo != daysAgo) continue;
            d[0] += r.brDiscipleProfit + r.advDiscipleProfit;
            d[1] += r.brDiscipleSonProfit + r.advDiscipleSonProfit;
        }
        return d;
    }

    private List<User> disciples(User u) {
        List<User> list = new ArrayList<>();
        for (User d : s.users) if (d.inviterId == u.id) list.add(d);
        return list;
    }

    private List<User> grandDisciples(User u) {
        List<User> list = new ArrayList<>();
        for (User d : disciples(u)) list.addAll(disciples(d));
        return list;
    }

    private static int tribute(List<User> users) {
        int t = 0;
        for (User u : users) t += u.tribute;
        return t;
    }

    private Object rows(List<User> users, JsonObject p) {
        List<Object> rows = new ArrayList<>();
        for (User u : page(users, p)) rows.add(row(u));
        return m("count", users.size(), "rows", rows);
    }

    private static Object row(User u) {
        return m("id", u.id, "phone", u.phone, "nickName", u.nickName, "sex", u.sex, "avatar", u.avatar,
                "verified", u.verified, "level", u.level, "createdAt", u.createdAt, "updatedAt", u.createdAt);
    }

    private static <T> List<T> page(List<T> all, JsonObject p) {
        int size = num(p, "size", 10), from = Math.min(all.size(), Math.max(0, (num(p, "page", 1) - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int num(JsonObject p, String k, int d) {
        try {
            return p.get(k).getAsInt();
        } catch (RuntimeException e) {
            return d;
        }
    }

    private static String str(JsonObject p, String k) {
        return p.has(k) && !p.get(k).isJsonNull() ? p.get(k).getAsString() : "";
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static double r2(double v) { return Math.round(v * 100) / 100.0; }

    private static String f2(double v) { return String.format("%.2f", v); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
