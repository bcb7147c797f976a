// Stand-in for the app's servers (the .example hosts): one store seeded from stubs/server/seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final String PASS = "changeit";
    private static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, String> SESSIONS = new HashMap<>(); // token -> userId
    private static JsonObject store;
    private static String deviceUser; // latest sign-in: cookies are host-only, the hosts share no domain
    private static HttpsServer https;
    private static HttpServer http;

    interface Route { JsonElement handle(Req r) throws Exception; }

    static final class Req {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String cookieToken;
        String setCookie;
        final Map<String, String> path = new HashMap<>(); // {name} segments of a route's path
        byte[] raw = new byte[0];
        byte[] bytes; // a file reply instead of the JSON envelope
        String contentType;
        String appToken; // the grading host's hfs-app-token header
    }

    /** Writes the hosts file, makes the certificate, sets the JVM properties and starts the server once. */
    public static synchronized void start() throws Exception {
        if (https != null) return;
        File dir = new File(System.getProperty("stub.server.dir", "target/stub-server"));
        dir.mkdirs();
        File seed = new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"));
        reset();
        List<String> hosts = new ArrayList<>();
        for (JsonElement h : store.getAsJsonArray("hosts")) hosts.add(h.getAsString());

        // STUB_SERVER_IP: another loopback address (127.0.0.x) lets test runs that overlap each have their own ports
        String ip = System.getenv().getOrDefault("STUB_SERVER_IP", "127.0.0.1");
        StringBuilder hostsFile = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : hosts) hostsFile.append(ip).append(' ').append(h).append('\n');
        File hostsPath = new File(System.getProperty("jdk.net.hosts.file", new File(dir, "hosts").getAbsolutePath()));
        hostsPath.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(hostsPath.toPath(), hostsFile.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("jdk.net.hosts.file", hostsPath.getAbsolutePath());

        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "trust.p12");
        if (!trustStore.exists() || keyStore.lastModified() < seed.lastModified()) makeCertificate(dir, hosts);
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) { ks.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer secure;
        HttpServer plain;
        try { // the URLs carry no ports, so the hosts file leads the app to 443 and 80
            secure = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ip), 443), 50);
            plain = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ip), 80), 50);
        } catch (java.net.BindException e) {
            throw new IllegalStateException("Ports 443 and 80 need root, or: sudo sysctl -w net.ipv4.ip_unprivileged_port_start=80", e);
        }
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{secure, plain}) {
            s.createContext("/", StubServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
            s.start();
        }
        https = secure;
        http = plain;
        boolean mapped;
        try { mapped = InetAddress.getByName(hosts.get(0)).isLoopbackAddress(); } catch (java.net.UnknownHostException e) { mapped = false; }
        if (!mapped) {
            throw new IllegalStateException("Name lookups were set up before StubServer.start(); start the JVM with -Djdk.net.hosts.file="
                    + hostsPath.getAbsolutePath());
        }
    }

    /** Reloads the store from the seed file and ends every session. */
    public static synchronized void reset() throws Exception {
        File seed = new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"));
        store = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        liveTimesFromNow();
        SESSIONS.clear();
        deviceUser = null;
        SMS_CODES.clear();
        CAPTCHAS.clear();
        CODES_SENT.clear();
        POLICIES.clear();
        RESET_TOKENS.clear();
        GRADING_TOKENS.clear();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on 127.0.0.1:443 (https) and :80 (http); hosts file "
                + System.getProperty("jdk.net.hosts.file") + ", trust store " + System.getProperty("javax.net.ssl.trustStore"));
        Thread.currentThread().join();
    }

    private static void makeCertificate(File dir, List<String> hosts) throws Exception {
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String h : hosts) san.append(",dns:").append(h);
        File cer = new File(dir, "server.cer");
        for (String f : new String[]{"server.p12", "trust.p12", "server.cer"}) new File(dir, f).delete();
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub-server", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", new File(dir, "server.p12").getPath(), "-storepass", PASS, "-keypass", PASS);
        keytool("-exportcert", "-alias", "stub", "-keystore", new File(dir, "server.p12").getPath(), "-storepass", PASS,
                "-file", cer.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cer.getPath(), "-storetype", "PKCS12",
                "-keystore", new File(dir, "trust.p12").getPath(), "-storepass", PASS);
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/keytool");
        for (String a : args) cmd.add(a);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
    }

    // ---- HTTP plumbing ----

    private static void serve(HttpExchange ex) {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            boolean head = ex.getRequestMethod().equals("HEAD"); // HEAD: the GET's headers, without its body
            String method = head ? "GET" : ex.getRequestMethod();
            Route route = ROUTES.get(method + " " + host + path);
            Req r = new Req();
            if (route == null) route = templateRoute(method + " " + host + path, r.path);
            if (route == null) {
                System.err.println("stub-server: no handler for " + ex.getRequestMethod() + " " + host + path);
                reply(ex, 404, fail(404, "no such endpoint"), null);
                return;
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            r.raw = ex.getRequestBody().readAllBytes();
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            r.appToken = ex.getRequestHeaders().getFirst("hfs-app-token");
            String body = new String(r.raw, StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) r.body = JsonParser.parseString(body).getAsJsonObject();
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) for (String c : cookies.split(";\\s*")) {
                if (c.startsWith("hfs-session-id=")) r.cookieToken = c.substring("hfs-session-id=".length());
            }
            JsonElement out;
            synchronized (StubServer.class) { out = route.handle(r); }
            if (head) {
                if (r.bytes == null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.getResponseHeaders().set("Content-Length", String.valueOf(r.bytes != null ? r.bytes.length : GSON.toJson(out).getBytes(StandardCharsets.UTF_8).length));
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            if (r.bytes != null) {
                ex.sendResponseHeaders(200, r.bytes.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(r.bytes); }
                ex.close();
                return;
            }
            reply(ex, 200, out, r.setCookie);
        } catch (Exception e) {
            e.printStackTrace();
            try { reply(ex, 500, fail(1000, String.valueOf(e)), null); } catch (Exception ignored) { }
        }
    }

    private static void reply(HttpExchange ex, int status, JsonElement json, String setCookie) throws Exception {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("timestamp", String.valueOf(System.currentTimeMillis())); // server time, read by the tutoring price and period replies
        if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }

    /** The app's envelope (YxHttpResult): code, msg, data. */
    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) { return envelope(0, "", data); }

    private static JsonObject fail(int code, String msg) { return envelope(code, msg, null); }

    // ---- store helpers ----

    private static JsonObject find(String array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : store.getAsJsonArray(array)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    /** The signed-in account: by the session cookie when the host got one, else this device's latest sign-in. */
    private static JsonObject account(Req r) {
        String userId = r.cookieToken != null ? SESSIONS.get(r.cookieToken) : deviceUser;
        return find("accounts", "userId", userId);
    }

    private static JsonObject linkedStudent(JsonObject acc) {
        JsonObject s = find("students", "studentId", str(acc, "linkedStudentId"));
        if (s == null) return null;
        s = s.deepCopy();
        s.addProperty("bindTime", acc.has("bindTime") ? acc.get("bindTime").getAsLong() : 0L);
        s.addProperty("changeBindTime", acc.has("changeBindTime") ? acc.get("changeBindTime").getAsLong() : 0L);
        return s;
    }

    /** The signed-in student's study plan with this id, or holding a package with it. */
    private static JsonObject studyPlanOf(Req r, String id) {
        JsonObject acc = account(r);
        for (JsonElement e : store.getAsJsonArray("fudaoStudyPlans")) {
            JsonObject p = e.getAsJsonObject();
            boolean match = p.get("id").getAsString().equals(id);
            for (JsonElement m : p.getAsJsonArray("modes"))
                for (JsonElement k : m.getAsJsonObject().getAsJsonArray("packages")) match |= str(k.getAsJsonObject(), "id").equals(id);
            if (match && acc != null && str(p, "studentId").equals(str(acc, "linkedStudentId"))) return p;
        }
        return null;
    }

    private static int intParam(Req r, String name, int dflt) {
        String v = r.query.get(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    /** Which of the student's numbers the code is (kaohao, xuehao or xuejihao), or null. */
    private static String codeKind(JsonObject student, String code) {
        for (String k : new String[]{"kaohao", "xuehao"}) {
            for (JsonElement c : student.getAsJsonArray(k)) if (c.getAsString().equals(code)) return k;
        }
        return code != null && code.equals(str(student, "xuejihao")) ? "xuejihao" : null;
    }

    private static void route(String method, String host, String path, Route r) { ROUTES.put(method + " " + host + path, r); }

    /** A route whose path has {name} segments, e.g. /v2/wrong-items/{questionId}/mark; fills the names. */
    private static Route templateRoute(String key, Map<String, String> params) {
        String[] want = key.split("/", -1);
        for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
            String[] have = e.getKey().split("/", -1);
            if (!e.getKey().contains("{") || have.length != want.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < have.length && match; i++) {
                if (have[i].startsWith("{") && have[i].endsWith("}") && !want[i].isEmpty()) found.put(have[i].substring(1, have[i].length() - 1), want[i]);
                else match = have[i].equals(want[i]);
            }
            if (match) { params.putAll(found); return e.getValue(); }
        }
        return null;
    }

    private static final int NOT_SIGNED_IN = 3001, USER_NOT_EXIST = 4045, PASSWORD_MISMATCH = 4046,
            NEED_ACTIVATION = 10, NEED_BIND_STUDENT = 11, WECHAT_NOT_BOUND = 12, NO_DATA = 1, BIND_STUDENT_FAILED = 4010, USER_CONFIG_NEEDS_RESET = 4122,
            GET_SCHOOL_CONFIG_ERROR = 4501, REWARD_ALREADY_RECEIVED = 4811;
    // an action refused (a used red packet, an activated card): NO_DATA (1) reads as success to the app, which shows this code's msg
    private static final int ACTION_REFUSED = 4820;

    // ---- endpoints the start path calls ----
    static {
        // UsersService (sign-in, student binding, push tags)
        route("POST", "app-backend.example", "/v2/users/sessions", r -> {
            String name = str(r.body, "account");
            JsonObject acc = find("accounts", "phone", name);
            if (acc == null) acc = find("accounts", "userId", name);
            if (acc == null) return fail(USER_NOT_EXIST, "用户不存在");
            if (!str(acc, "password").equals(str(r.body, "password"))) return fail(PASSWORD_MISMATCH, "密码不匹配");
            return session(r, acc);
        });
        // WeChat sign-in: the account the WeChat code was bound to; none asks for a phone to bind
        route("POST", "app-backend.example", "/v2/users/wechat-sessions", r -> {
            JsonObject acc = find("accounts", "wechatCode", str(r.body, "wechatCode"));
            return acc == null ? fail(WECHAT_NOT_BOUND, "微信未绑定手机号") : session(r, acc);
        });
        route("GET", "app-backend.example", "/v2/users/matched-users", r -> {
            JsonObject acc = find("accounts", "phone", r.query.get("keyword")), data = new JsonObject();
            data.addProperty("occupied", acc != null);
            data.addProperty("boundWechat", acc != null && acc.has("wechatCode"));
            return ok(data);
        });
    }

    private static JsonObject session(Req r, JsonObject acc) {
        String token = UUID.randomUUID().toString();
        SESSIONS.put(token, str(acc, "userId"));
        deviceUser = str(acc, "userId");
        r.setCookie = "hfs-session-id=" + token + "; Path=/; HttpOnly";
        JsonObject info = new JsonObject();
        info.addProperty("userId", str(acc, "userId"));
        info.addProperty("loginName", str(acc, "phone"));
        info.add("roleType", acc.get("roleType"));
        info.addProperty("studentId", str(acc, "linkedStudentId"));
        info.addProperty("needUpdatePassword", acc.get("needUpdatePassword").getAsBoolean());
        info.addProperty("fdToken", token); // tutoring signs in with this session too (FudaoLoginApi.checkLogin)
        if (acc.has("imported")) return envelope(NEED_ACTIVATION, "请先激活账号", info); // an account the school imported: a phone first
        return str(acc, "linkedStudentId") == null ? envelope(NEED_BIND_STUDENT, "需要绑定学生", info) : ok(info);
    }

    static {
        route("GET", "app-backend.example", "/v2/users/matched-students", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String name = r.query.get("studentName"), code = r.query.get("code");
            JsonArray found = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("students")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("studentName").getAsString().equals(name) && codeKind(s, code) != null) found.add(s);
            }
            if (found.size() == 0) return envelope(NO_DATA, "没有数据", null);
            JsonObject data = new JsonObject();
            data.add("students", found);
            return ok(data);
        });
        route("POST", "app-backend.example", "/v2/users/bind-student", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject s = find("students", "studentId", str(r.body, "studentId"));
            String code = str(r.body, "schoolCode");
            if (s == null || codeKind(s, code) == null) return fail(BIND_STUDENT_FAILED, "绑定学生失败");
            acc.addProperty("linkedStudentId", str(s, "studentId"));
            acc.addProperty("bindTime", System.currentTimeMillis());
            JsonObject data = new JsonObject();
            data.addProperty("studentId", str(s, "studentId"));
            data.addProperty("identityType", codeKind(s, code));
            data.addProperty("identityCode", code);
            data.addProperty("bindPromotionPopUp", false);
            JsonArray students = new JsonArray();
            students.add(s);
            data.add("students", students);
            return ok(data);
        });
        // changing the bound student (a virtual student's binding row): the account is bound to the body's studentId
        route("PATCH", "user-center.example", "/v2/native-users/bind-student", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject s = find("students", "studentId", str(r.body, "studentId"));
            if (s == null) return fail(BIND_STUDENT_FAILED, "绑定学生失败");
            acc.addProperty("linkedStudentId", str(s, "studentId"));
            acc.addProperty("changeBindTime", System.currentTimeMillis());
            return ok(null);
        });
        route("GET", "app-backend.example", "/v2/users/push-tags", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject data = new JsonObject();
            data.add("tags", acc.getAsJsonArray("pushTags"));
            return ok(data);
        });

        // UserCenterService
        route("GET", "api.example", "/v2/user-center/user-snapshot", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject snap = acc.getAsJsonObject("profile").deepCopy();
            JsonObject pay = acc.getAsJsonObject("paymentInfo");
            snap.addProperty("phoneNumber", str(acc, "phone"));
            snap.add("member", pay.get("isMember"));
            snap.add("liveCourseMember", pay.get("isLiveCourseMember"));
            snap.add("hasAvailableStudyPackage", pay.get("hasAvailableStudyPackage"));
            snap.add("liveCourseDebitCards", pay.get("liveCourseDebitCards"));
            snap.add("linkedStudent", linkedStudent(acc));
            return ok(snap);
        });
        route("GET", "api.example", "/v2/user-center/bind-student-info", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject s = linkedStudent(acc);
            return s == null ? fail(NEED_BIND_STUDENT, "需要绑定学生") : ok(s);
        });
        route("GET", "api.example", "/v2/user-center/custom-profile", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            return acc.has("customProfile") ? ok(acc.get("customProfile")) : fail(USER_CONFIG_NEEDS_RESET, "自定义配置需要重新设置");
        });
        route("PATCH", "api.example", "/v2/user-center/custom-profile", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (!acc.has("customProfile")) acc.add("customProfile", new JsonObject());
            for (String k : new String[]{"gender", "grade", "studyLevel"}) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) acc.getAsJsonObject("customProfile").add(k, r.body.get(k));
            }
            return ok(null);
        });
        route("PUT", "api.example", "/v2/user-center/", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            acc.addProperty("userCenterUpdatedAt", System.currentTimeMillis());
            return ok(null);
        });
        route("GET", "api.example", "/v2/user-center/payment-info", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject pay = acc.getAsJsonObject("paymentInfo").deepCopy();
            pay.addProperty("timestamp", System.currentTimeMillis());
            return ok(pay);
        });
        route("GET", "api.example", "/v2/user-center/kb-reward-package", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            return acc.has("kbReward") ? ok(acc.get("kbReward")) : envelope(NO_DATA, "没有数据", null);
        });
        route("POST", "api.example", "/v2/user-center/kb-reward-package", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject kb = acc.getAsJsonObject("kbReward");
            if (kb == null) return fail(ACTION_REFUSED, "没有数据");
            if (kb.get("isReceived").getAsBoolean()) return fail(REWARD_ALREADY_RECEIVED, "已经领取过奖励");
            kb.addProperty("isReceived", true);
            kb.addProperty("isNeedShow", false);
            return ok(null);
        });

        // ConfigService
        route("GET", "config-api.example", "/v2/config/school/hidden-config", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject s = linkedStudent(acc);
            JsonObject cfg = s == null ? null : store.getAsJsonObject("schoolConfigs").getAsJsonObject(str(s, "schoolId"));
            return cfg == null ? fail(GET_SCHOOL_CONFIG_ERROR, "获取学校配置错误") : ok(cfg);
        });
        route("GET", "config-api.example", "/v2/config/control", r -> ok(store.get("controlConfig")));
        // the home header's mini-program entry for the client type; none configured answers no data
        route("GET", "config-api.example", "/v2/config/mini-program", r -> ok(find("miniPrograms", "clientType", r.query.get("clientType"))));
        // a WeChat subscription's openId linked to the signed-in account (the public account's pushes reach it)
        route("POST", "notify.example", "/v1/messages/public-account-link", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            acc.add("publicAccountLink", r.body);
            return ok(null);
        });
        route("GET", "config-api.example", "/v2/config/ads", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                boolean match = true;
                for (String k : new String[]{"type", "clientType", "deviceType"}) {
                    if (r.query.containsKey(k) && ad.get(k).getAsInt() != intParam(r, k, 0)) match = false;
                }
                if (match) out.add(ad);
            }
            return ok(out);
        });

        // StudentService (the exam-release pop-up)
        route("GET", "app-backend.example", "/v2/students/last-exam/overview", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject o = find("examOverviews", "studentId", str(acc, "linkedStudentId"));
            return o == null ? envelope(NO_DATA, "没有数据", null) : ok(o);
        });

        // MessageService and MailService (notice badge)
        route("GET", "api-server.example", "/v2/messages/not-read-count", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int school = 0, normal = 0, exam = 0;
            for (JsonElement e : store.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("read").getAsBoolean() || !m.get("studentId").getAsString().equals(str(acc, "linkedStudentId"))) continue;
                switch (m.get("category").getAsString()) {
                    case "school": school++; break;
                    case "exam": exam++; break;
                    default: normal++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("notReadSchoolMsgCount", school);
            data.addProperty("notReadNormalMsgCount", normal);
            data.addProperty("notReadExamMsgCount", exam);
            return ok(data);
        });
        route("GET", "api-server.example", "/v2/mails/in-box", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int type = intParam(r, "type", -1), templateType = intParam(r, "templateType", -1);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.getAsJsonArray("mails")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("userId").getAsString().equals(str(acc, "userId"))) continue;
                if (type != -1 && m.get("type").getAsInt() != type) continue;
                if (templateType != -1 && m.get("templateType").getAsInt() != templateType) continue;
                hits.add(m);
            }
            hits.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            int start = Math.max(0, intParam(r, "start", 0)), limit = intParam(r, "limit", hits.size());
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(hits.size(), start + limit); i++) page.add(hits.get(i));
            JsonObject data = new JsonObject();
            data.add("inBox", page);
            data.addProperty("totalCount", hits.size());
            return ok(data);
        });
    }

    // ---- endpoints of the mine tab and the account screens ----
    private static final Map<String, String> SMS_CODES = new HashMap<>(); // phone -> code sent
    private static final Map<String, String> RESET_TOKENS = new HashMap<>(); // token -> userId
    private static final Map<String, String> GRADING_TOKENS = new HashMap<>(); // grading token -> online exam id

    /** The code that the last SMS to this phone carried (there is no phone to read it from). */
    public static synchronized String lastSmsCode(String phone) { return SMS_CODES.get(phone); }

    /** A stored account's field as JSON, or null (what a write left for no screen to show). */
    public static synchronized String accountField(String phone, String key) { JsonElement v = find("accounts", "phone", phone).get(key); return v == null ? null : v.toString(); }
    /** A stored list as JSON (what a write kept for no screen of the app to show). */
    public static synchronized String stored(String key) { return store.get(key).toString(); }

    static {
        route("POST", "app-backend.example", "/v2/users/verification-msg", r -> {
            JsonObject acc = find("accounts", "phone", str(r.body, "account"));
            if (acc == null) return fail(USER_NOT_EXIST, "用户不存在");
            JsonObject ask = captchaAsked(r, str(acc, "phone"));
            if (ask != null) return ask;
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            SMS_CODES.put(str(acc, "phone"), code);
            return ok(new JsonObject());
        });
        route("POST", "app-backend.example", "/v2/users/reset-password-msg", r -> {
            String phone = str(r.body, "phoneNumber");
            String code = SMS_CODES.get(phone);
            if (code == null || !code.equals(str(r.body, "msgToken"))) return fail(4041, "验证码不正确");
            SMS_CODES.remove(phone);
            String token = UUID.randomUUID().toString();
            RESET_TOKENS.put(token, str(find("accounts", "phone", phone), "userId"));
            JsonObject data = new JsonObject();
            data.addProperty("msgToken", token);
            return ok(data);
        });
        route("PUT", "user-center.example", "/v2/native-users/password", r -> {
            JsonObject acc = find("accounts", "userId", RESET_TOKENS.remove(String.valueOf(str(r.body, "token"))));
            if (acc == null) return fail(4042, "验证已过期，请重新获取验证码");
            acc.addProperty("password", str(r.body, "password"));
            return ok(null);
        });
        route("PUT", "app-backend.example", "/v2/users/password", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (!str(acc, "password").equals(str(r.body, "oldPassword"))) return fail(PASSWORD_MISMATCH, "密码不匹配");
            acc.addProperty("password", str(r.body, "newPassword"));
            return ok(null);
        });
        route("DELETE", "user-center.example", "/v2/native-users/account", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            store.getAsJsonArray("accounts").remove(acc);
            SESSIONS.values().removeIf(id -> id.equals(str(acc, "userId")));
            return ok(null);
        });
        // the token the tutoring app signs in by (AuthActivity): a session of the signed-in account
        route("GET", "user-center.example", "/v2/native-users/fd-token", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String token = UUID.randomUUID().toString();
            SESSIONS.put(token, str(acc, "userId"));
            JsonObject data = new JsonObject();
            data.addProperty("fdToken", token);
            return ok(data);
        });
        route("PATCH", "api.example", "/v2/user-center/public-info", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            for (String k : new String[]{"nickName", "avatar", "gender", "birthday", "location"}) {
                if (r.body.has(k)) acc.getAsJsonObject("profile").add(k, r.body.get(k));
            }
            return ok(acc.getAsJsonObject("profile"));
        });
        route("POST", "api.example", "/v2/user-center/username", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject profile = acc.getAsJsonObject("profile");
            if (!profile.get("allowToChangeUserName").getAsBoolean()) return fail(4049, "用户名不可修改");
            String name = str(r.body, "username");
            for (JsonElement e : store.getAsJsonArray("accounts")) {
                if (name.equals(str(e.getAsJsonObject().getAsJsonObject("profile"), "username"))) return fail(4044, "用户名已被占用");
            }
            profile.addProperty("username", name);
            profile.addProperty("allowToChangeUserName", false);
            return ok(profile);
        });
        route("GET", "api.example", "/v2/user-center/related-students", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            JsonObject s = linkedStudent(acc);
            if (s != null) {
                JsonObject rs = new JsonObject();
                rs.add("studentId", s.get("studentId"));
                rs.add("studentName", s.get("studentName"));
                rs.add("changeBindTime", s.get("changeBindTime"));
                rs.addProperty("isVirtual", s.get("isVirtual").getAsInt() == 1 ? 1 : 2);
                out.add(rs);
            }
            return ok(out);
        });
    }

    // ---- the account's phone: a code sent to the number, then the number set with its code (changing or binding it) ----
    static {
        route("POST", "api.example", "/v2/user-center/captcha", r -> sendPhoneCode(r, str(r.body, "phoneNumber"), false));
        route("POST", "api.example", "/v2/user-center/bind-msg-token-with-captcha", r -> sendPhoneCode(r, str(r.body, "account"), true));
        route("PATCH", "user-center.example", "/v2/native-users/phone", r -> setPhone(r, str(r.body, "code")));
        route("PUT", "api.example", "/v2/user-center/phone", r -> setPhone(r, str(r.body, "bindMsgToken")));
    }

    /** withCaptcha: the caller answers 4048 with the picture captcha (binding; changing the phone does not). */
    private static JsonObject sendPhoneCode(Req r, String phone, boolean withCaptcha) {
        if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
        if (phone == null || find("accounts", "phone", phone) != null) return fail(4044, "手机号已被占用");
        JsonObject ask = withCaptcha ? captchaAsked(r, phone) : null;
        if (ask != null) return ask;
        SMS_CODES.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return ok(new JsonObject());
    }

    private static JsonObject setPhone(Req r, String code) {
        JsonObject acc = account(r);
        if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
        String phone = str(r.body, "phoneNumber");
        if (phone == null || find("accounts", "phone", phone) != null) return fail(4044, "手机号已被注册");
        if (code == null || !code.equals(SMS_CODES.get(phone))) return fail(4041, "验证码不正确");
        SMS_CODES.remove(phone);
        acc.addProperty("phone", phone);
        return ok(null);
    }

    // ---- psychological assessment, prizes, English read-aloud (mine tab) ----
    private static JsonObject scale(Req r) {
        JsonObject acc = account(r), sc = find("psychoScales", "no", r.path.get("no"));
        return acc == null || sc == null || !str(sc, "userId").equals(str(acc, "userId")) ? null : sc;
    }

    /** Report line for a block of answers: the mean chosen option (1-based) picks the level. */
    private static String level(JsonArray answers, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) sum += Integer.parseInt(answers.get(i).getAsString());
        JsonArray levels = store.getAsJsonArray("psychoLevels");
        int idx = (int) Math.round(sum / Math.max(1, to - from)) - 1;
        return levels.get(Math.max(0, Math.min(levels.size() - 1, idx))).getAsString();
    }

    static {
        route("GET", "api.example", "/v2/psycho-scales/my-scales/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("psychoScales")) {
                JsonObject sc = e.getAsJsonObject();
                if (!str(sc, "userId").equals(str(acc, "userId"))) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"no", "title", "genTime", "progress"}) row.add(k, sc.get(k));
                out.add(row);
            }
            return ok(out);
        });
        route("GET", "api.example", "/v2/psycho-scales/my-scales/{no}/status/", r -> {
            JsonObject sc = scale(r);
            if (sc == null) return envelope(NO_DATA, "没有数据", null);
            JsonObject data = new JsonObject();
            data.addProperty("status", sc.get("progress").getAsInt());
            data.add("questions", sc.get("questions"));
            data.add("hasReceivedGift", sc.get("hasReceivedGift"));
            data.add("report", sc.has("report") ? sc.get("report") : new JsonArray());
            return ok(data);
        });
        route("POST", "api.example", "/v2/psycho-scales/my-scales/{no}/answers", r -> {
            JsonObject sc = scale(r);
            if (sc == null) return fail(ACTION_REFUSED, "没有数据");
            JsonArray answers = r.body.getAsJsonArray("answers");
            int n = sc.getAsJsonArray("questions").size();
            if (sc.get("progress").getAsInt() != 1) return fail(4801, "测评已完成");
            if (answers == null || answers.size() != n) return fail(4802, "请完成所有题目");
            JsonArray report = new JsonArray();
            report.add(level(answers, 0, n / 2));
            report.add(level(answers, n / 2, n));
            sc.add("answers", answers);
            sc.add("report", report);
            sc.addProperty("progress", 2);
            JsonObject data = new JsonObject();
            data.add("hasReceivedGift", sc.get("hasReceivedGift"));
            data.add("report", report);
            return ok(data);
        });
        route("POST", "api.example", "/v2/psycho-scales/my-scales/{no}/finish-gift", r -> {
            JsonObject sc = scale(r);
            if (sc == null) return fail(ACTION_REFUSED, "没有数据");
            if (sc.get("progress").getAsInt() != 2) return fail(4803, "请先完成测评");
            if (sc.get("hasReceivedGift").getAsBoolean()) return fail(REWARD_ALREADY_RECEIVED, "已经领取过奖励");
            sc.addProperty("hasReceivedGift", true);
            JsonObject pay = account(r).getAsJsonObject("paymentInfo");
            float coins = pay.get("studyCoinFloat").getAsFloat() + sc.get("giftCoins").getAsFloat();
            pay.addProperty("studyCoinFloat", coins);
            JsonObject record = new JsonObject(), data = new JsonObject();
            record.addProperty("userId", str(account(r), "userId"));
            record.add("amountFloat", sc.get("giftCoins"));
            record.addProperty("remark", "完成测评：" + str(sc, "title"));
            record.addProperty("payThrough", 5); // 系统赠送
            record.addProperty("time", System.currentTimeMillis());
            store.getAsJsonArray("studyCoinRecords").add(record);
            data.addProperty("studyCoinRestFloat", coins);
            return ok(data);
        });
        route("GET", "api.example", "/v2/mapi/activities", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("prizes")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (!str(p, "userId").equals(str(acc, "userId"))) continue;
                p.addProperty("expired", p.get("expireTime").getAsLong() < System.currentTimeMillis());
                out.add(p);
            }
            return ok(out);
        });
        // member reviews (MemberCenterActivity, ReviewPresenter): newest first, of one function when asked, after the anchor
        route("GET", "api.example", "/v2/mapi/activities/function-comments/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            double sum = 0;
            for (JsonElement e : store.getAsJsonArray("functionComments")) {
                JsonObject c = e.getAsJsonObject();
                if (r.query.get("functionPoint") != null && !r.query.get("functionPoint").equals(str(c, "functionPoint"))) continue;
                all.add(c);
                sum += c.get("score").getAsDouble();
            }
            all.sort((a, b) -> Long.compare(b.get("commentTime").getAsLong(), a.get("commentTime").getAsLong()));
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), "anchor").equals(r.query.get("anchor"))) from = i + 1;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + intParam(r, "limit", all.size())); i++) page.add(all.get(i));
            JsonObject data = new JsonObject();
            data.addProperty("avgScore", all.isEmpty() ? 0 : Math.round(sum / all.size()));
            data.addProperty("total", String.valueOf(all.size()));
            data.add("comments", page);
            return ok(data);
        });
        // the student's use of the app (member centre): papers examined, wrong questions, weak knowledge points, live courses
        route("GET", "api.example", "/v2/user-center/profile", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int papers = 0, wrong = 0;
            java.util.Set<String> weak = new java.util.HashSet<>();
            for (JsonObject x : exams(r)) papers += x.getAsJsonArray("papers").size();
            for (JsonElement e : store.getAsJsonArray("wrongItems")) {
                JsonObject w = e.getAsJsonObject();
                if (!str(w, "studentId").equals(str(acc, "linkedStudentId"))) continue;
                wrong++;
                if (w.get("master").getAsInt() == 0) for (JsonElement k : w.getAsJsonArray("knowledges")) weak.add(str(k.getAsJsonObject(), "id"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("attendPaperCount", papers);
            data.addProperty("wrongQuestionCount", wrong);
            data.addProperty("weakKnowledgeCount", weak.size());
            data.addProperty("liveCourseCount", acc.has("liveCourses") ? acc.getAsJsonArray("liveCourses").size() : 0);
            return ok(data);
        });
        // activating an imported account (ActiveBindPhoneActivity): the SMS code binds a new phone to the signed-in account
        route("POST", "user-center.example", "/v2/imported-users/verification-msg-with-captcha", r -> {
            String phone = str(r.body, "account");
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (phone == null || !phone.matches("1\\d{10}")) return fail(4043, "手机号格式错误");
            if (find("accounts", "phone", phone) != null) return fail(4044, "手机号已被注册");
            JsonObject ask = captchaAsked(r, phone);
            if (ask != null) return ask;
            SMS_CODES.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
            return ok(new JsonObject());
        });
        route("POST", "user-center.example", "/v2/imported-users/verification-status", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject token = JsonParser.parseString(str(r.body, "verificationMsgToken")).getAsJsonObject();
            String phone = str(token, "phoneNumber"), code = SMS_CODES.get(phone);
            if (find("accounts", "phone", phone) != null) return fail(4044, "手机号已被注册");
            if (code == null || !code.equals(str(token, "verificationCode"))) return fail(4041, "验证码不正确");
            SMS_CODES.remove(phone);
            acc.addProperty("phone", phone);
            acc.remove("imported");
            JsonObject data = new JsonObject();
            data.addProperty("userId", str(acc, "userId"));
            data.addProperty("studentId", str(acc, "linkedStudentId"));
            return ok(data);
        });
        // binding WeChat to the signed-in account; a WeChat another account holds answers 4099 with it, unless forced
        route("POST", "user-center.example", "/v2/native-users/bind-wechat", r -> {
            JsonObject acc = account(r), holder = find("accounts", "wechatCode", str(r.body, "code")), data = new JsonObject();
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (holder == acc) return fail(4098, "该微信已绑定此账号");
            if (holder != null && !r.body.get("forceBind").getAsBoolean()) {
                data.addProperty("loginName", str(holder, "phone"));
                data.add("roleType", holder.get("roleType"));
                return envelope(4099, "该微信已绑定其他账号", data);
            }
            if (holder != null) holder.remove("wechatCode");
            acc.addProperty("wechatCode", str(r.body, "code"));
            acc.getAsJsonObject("profile").addProperty("hadBoundWechat", true);
            data.addProperty("loginName", str(acc, "phone"));
            data.add("roleType", acc.get("roleType"));
            return ok(data);
        });
        // WeChat sign-in binding the phone of an account that has no WeChat yet: an SMS code to the phone, then the code
        // binds the WeChat sign-in's code (wTempToken) to that account, which then signs in by it
        route("POST", "user-center.example", "/v2/native-users/bind-wechat-msg", r -> {
            JsonObject acc = find("accounts", "phone", str(r.body, "account"));
            if (acc == null) return fail(USER_NOT_EXIST, "用户不存在");
            if (acc.has("wechatCode")) return fail(4099, "该手机号已经绑定其他微信");
            JsonObject ask = captchaAsked(r, str(acc, "phone"));
            if (ask != null) return ask;
            SMS_CODES.put(str(acc, "phone"), String.format("%06d", new java.util.Random().nextInt(1000000)));
            return ok(new JsonObject());
        });
        route("POST", "user-center.example", "/v2/native-users/retrieving-bind-wechat-phone-msg", r -> {
            JsonObject acc = find("accounts", "phone", str(r.body, "phoneNumber"));
            String code = acc == null ? null : SMS_CODES.get(str(acc, "phone"));
            if (code == null || !code.equals(str(r.body, "code"))) return fail(4041, "验证码不正确");
            if (acc.has("wechatCode")) return fail(4099, "该手机号已经绑定其他微信");
            SMS_CODES.remove(str(acc, "phone"));
            acc.addProperty("wechatCode", str(r.body, "wTempToken"));
            acc.getAsJsonObject("profile").addProperty("hadBoundWechat", true);
            return ok(null);
        });
        // unbinding WeChat: an SMS code to the signed-in account's own phone, then the code unbinds
        route("POST", "user-center.example", "/v2/native-users/unbind-wechat-msg", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (!str(r.body, "account").equals(str(acc, "phone"))) return fail(4043, "手机号与账号不符");
            JsonObject ask = captchaAsked(r, str(acc, "phone"));
            if (ask != null) return ask;
            SMS_CODES.put(str(acc, "phone"), String.format("%06d", new java.util.Random().nextInt(1000000)));
            return ok(new JsonObject());
        });
        route("POST", "user-center.example", "/v2/native-users/retrieving-unbind-wechat-phone-msg", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String code = SMS_CODES.get(str(acc, "phone"));
            if (code == null || !code.equals(str(r.body, "msgToken"))) return fail(4041, "验证码不正确");
            SMS_CODES.remove(str(acc, "phone"));
            acc.remove("wechatCode");
            acc.getAsJsonObject("profile").addProperty("hadBoundWechat", false);
            return ok(null);
        });
        // registration with phone and SMS code (NativeUsersService)
        route("POST", "user-center.example", "/v2/native-users/verification-msg-with-captcha", r -> {
            String phone = str(r.body, "account");
            if (phone == null || !phone.matches("1\\d{10}")) return fail(4043, "手机号格式错误");
            if (find("accounts", "phone", phone) != null) return fail(4044, "手机号已被注册");
            JsonObject ask = captchaAsked(r, phone);
            if (ask != null) return ask;
            SMS_CODES.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
            return ok(new JsonObject());
        });
        route("POST", "user-center.example", "/v2/native-users/activation", r -> {
            JsonObject token = JsonParser.parseString(str(r.body, "verificationMsgToken")).getAsJsonObject();
            String phone = str(token, "phoneNumber");
            if (find("accounts", "phone", phone) != null) return fail(4044, "手机号已被注册");
            String code = SMS_CODES.get(phone);
            if (code == null || !code.equals(str(token, "verificationCode"))) return fail(4041, "验证码不正确");
            SMS_CODES.remove(phone);
            JsonObject acc = store.getAsJsonObject("newAccount").deepCopy();
            acc.addProperty("userId", "u" + (1001 + store.getAsJsonArray("accounts").size()));
            acc.addProperty("phone", phone);
            acc.addProperty("password", str(token, "password"));
            acc.add("roleType", token.get("roleType"));
            if (str(r.body, "code") != null) acc.addProperty("wechatCode", str(r.body, "code")); // signed up from WeChat
            store.getAsJsonArray("accounts").add(acc);
            String session = UUID.randomUUID().toString();
            SESSIONS.put(session, str(acc, "userId"));
            deviceUser = str(acc, "userId");
            r.setCookie = "hfs-session-id=" + session + "; Path=/; HttpOnly";
            JsonObject info = new JsonObject();
            info.addProperty("userId", str(acc, "userId"));
            info.addProperty("loginName", phone);
            info.add("roleType", acc.get("roleType"));
            info.addProperty("needUpdatePassword", false);
            String pwdToken = UUID.randomUUID().toString(); // sets the password of an account made without one
            RESET_TOKENS.put(pwdToken, str(acc, "userId"));
            info.addProperty("token", pwdToken);
            return ok(info);
        });
        route("GET", "tikuserv.example", "/english_api/v1/speaking/reco/", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject book = englishBook(r);
            return book == null ? envelope(NO_DATA, "没有数据", null) : ok(book);
        });
        // the user's follow-reading book (the one set, else the grade's): its units' words, sentences and dialogs, at the unit
        // reached (the first, and its first section, at the start)
        route("GET", "tikuserv.example", "/english_api/v1/speaking/book/", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject book = englishBook(r), setting = find("englishBookSettings", "userId", str(account(r), "userId"));
            if (book == null || !book.has("catalog")) return fail(NO_DATA, "没有数据");
            JsonObject o = new JsonObject(), children = new JsonObject();
            children.add("children", book.get("catalog"));
            o.add("id", book.get("id"));
            o.add("book", children);
            JsonArray trace = new JsonArray(); // at the start: the first unit, down to its first section
            for (JsonObject c = book.getAsJsonArray("catalog").get(0).getAsJsonObject(); c != null; ) {
                trace.add(c.get("name"));
                JsonObject first = c.has("children") && c.getAsJsonArray("children").size() > 0 ? c.getAsJsonArray("children").get(0).getAsJsonObject() : null;
                c = first != null && "chapter".equals(str(first, "key")) ? first : null;
            }
            o.add("trace", setting != null && setting.has("trace") && setting.get("bookId").equals(book.get("id")) ? setting.get("trace") : trace);
            return ok(o);
        });
        // the textbook set: the library's English book by its id (type), kept for the user; answers the book as the reading shows it
        route("PUT", "tikuserv.example", "/english_api/v1/speaking/book/", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject book = find("englishReadBooks", "id", str(r.body, "type"));
            if (book == null || find("kbBooks", "id", str(r.body, "type")) == null) return fail(ACTION_REFUSED, "教材不存在");
            JsonObject setting = keptEnglishBookSetting(r);
            setting.add("bookId", book.get("id"));
            setting.remove("trace");
            return ok(book);
        });
        // the unit reached in the user's book
        route("PUT", "tikuserv.example", "/english_api/v1/speaking/book/trace/", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject book = find("englishReadBooks", "id", str(r.body, "bookId"));
            if (book == null || !book.has("catalog")) return fail(ACTION_REFUSED, "教材不存在");
            JsonObject setting = keptEnglishBookSetting(r);
            setting.add("bookId", book.get("id"));
            setting.add("trace", r.body.get("chapterIds"));
            return ok(null);
        });
    }

    private StubServer() { }

    /** The user's follow-reading book setting, made on the first set. */
    private static JsonObject keptEnglishBookSetting(Req r) {
        JsonObject setting = find("englishBookSettings", "userId", str(account(r), "userId"));
        if (setting == null) {
            store.getAsJsonArray("englishBookSettings").add(setting = new JsonObject());
            setting.addProperty("userId", str(account(r), "userId"));
        }
        return setting;
    }

    /** The follow-reading book the user set, else the one of the request's grade. */
    private static JsonObject englishBook(Req r) {
        JsonObject setting = find("englishBookSettings", "userId", str(account(r), "userId"));
        return setting != null ? find("englishReadBooks", "id", str(setting, "bookId")) : find("englishReadBooks", "grade", r.query.get("grade"));
    }

    // ---- endpoints of the error book and the PDF export ----
    private static final Map<String, String> POLICIES = new HashMap<>(); // upload policy issued -> bucket
    private static final String[] EXPORT_FIELDS = {"questionId", "pictures", "type", "shortName", "answer", "xbAnswers", "myAnswer",
            "hideXbAnswer", "examName", "examTime", "examId", "examType", "score", "knowledges"};

    /** The signed-in student's wrong questions, of one subject when given. */
    private static List<JsonObject> wrongItems(Req r, String subject) {
        List<JsonObject> out = new ArrayList<>();
        String studentId = str(account(r), "linkedStudentId");
        for (JsonElement e : store.getAsJsonArray("wrongItems")) {
            JsonObject w = e.getAsJsonObject();
            if (str(w, "studentId").equals(studentId) && (subject == null || subject.equals(str(w, "subject")))) out.add(w);
        }
        return out;
    }

    private static JsonObject wrongItem(Req r) {
        for (JsonObject w : wrongItems(r, null)) if (str(w, "questionId").equals(r.path.get("questionId"))) return w;
        return null;
    }

    /** The rows of one export (WrongExportModel): the picked questions with the fields a PDF needs. */
    private static JsonArray exportRows(List<JsonObject> items) {
        JsonArray rows = new JsonArray();
        for (JsonObject w : items) {
            JsonObject m = new JsonObject();
            for (String f : EXPORT_FIELDS) if (w.has(f)) m.add(f, w.get(f));
            m.add("myAnswers", w.get("myAnswerArr"));
            m.add("myScore", w.get("realScore"));
            m.addProperty("classAvgScore", w.get("classNum").getAsInt() == 0 ? 0f : w.get("classScore").getAsFloat() / w.get("classNum").getAsInt());
            rows.add(m);
        }
        return rows;
    }

    private static JsonObject statistics(List<JsonObject> items) {
        float lost = 0;
        for (JsonObject w : items) lost += w.get("score").getAsFloat() - w.get("realScore").getAsFloat();
        JsonObject o = new JsonObject();
        o.addProperty("cuotiScore", lost);
        o.addProperty("cuotiExportNum", items.size());
        return o;
    }

    static {
        // WrongItemsService (api.example)
        route("GET", "api.example", "/v2/wrong-items/overview", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "请先登录");
            Map<String, JsonObject> subjects = new java.util.LinkedHashMap<>();
            for (JsonObject w : wrongItems(r, null)) {
                JsonObject s = subjects.computeIfAbsent(str(w, "subject"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("subject", k);
                    o.addProperty("noReview", 0);
                    o.addProperty("isNewWrongRead", true);
                    o.add("examList", new JsonArray());
                    o.add("semesterList", new JsonArray());
                    return o;
                });
                boolean reviewed = w.get("master").getAsInt() == 1;
                if (!reviewed) s.addProperty("noReview", s.get("noReview").getAsInt() + 1);
                count(s.getAsJsonArray("examList"), "examId", str(w, "examId"), reviewed, w, "examName", "examType", "examTime");
                count(s.getAsJsonArray("semesterList"), "name", str(w, "semesterName"), reviewed, null);
            }
            JsonArray out = new JsonArray();
            for (JsonObject s : subjects.values()) out.add(s);
            return ok(out);
        });
        route("GET", "api.example", "/v2/wrong-items", r -> {
            List<JsonObject> items = wrongItems(r, r.query.get("subject"));
            int index = intParam(r, "index", -1), from = Math.max(index, 0), size = index < 0 ? items.size() : 20;
            JsonArray questions = new JsonArray();
            int finish = 0;
            for (JsonObject w : items) if (w.get("master").getAsInt() == 1) finish++;
            for (int i = from; i < Math.min(items.size(), from + size); i++) questions.add(items.get(i));
            JsonObject info = new JsonObject();
            info.addProperty("all", items.size());
            info.addProperty("finish", finish);
            info.addProperty("next", from + size < items.size() ? from + size : -1);
            JsonObject page = new JsonObject();
            page.add("info", info);
            page.add("questions", questions);
            return ok(page);
        });
        route("PATCH", "api.example", "/v2/wrong-items/{questionId}/mark", r -> {
            JsonObject w = wrongItem(r);
            if (w == null) return fail(ACTION_REFUSED, "错题不存在");
            w.add("master", r.body.get("mark"));
            return ok(null);
        });
        route("POST", "api.example", "/v2/wrong-items/{questionId}/note", r -> {
            JsonObject w = wrongItem(r);
            if (w == null) return fail(ACTION_REFUSED, "错题不存在");
            JsonArray pics = new JsonArray(); // the uploaded pictures' links, joined by commas
            if (r.body.has("pics")) for (String u : str(r.body, "pics").split(",")) if (!u.isEmpty()) pics.add(u);
            w.add("noteText", r.body.get("content"));
            w.add("notePics", pics);
            JsonObject rep = new JsonObject();
            rep.add("urls", pics);
            return ok(rep);
        });
        route("DELETE", "api.example", "/v2/wrong-items/{questionId}/note", r -> {
            JsonObject w = wrongItem(r);
            if (w == null) return fail(ACTION_REFUSED, "笔记不存在");
            w.remove("noteText");
            w.add("notePics", new JsonArray());
            return ok(null);
        });
        route("GET", "api.example", "/v2/wrong-items/unlock-status", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "请先登录");
            return ok(store.getAsJsonObject("wrongUnlock").get(str(acc, "linkedStudentId")));
        });
        route("GET", "api.example", "/v2/wrong-items/exam-items", r -> ok(exportRows(byExam(r, r.query.get("subject"), r.query.get("examId")))));
        route("GET", "api.example", "/v2/wrong-items/semester-items", r -> ok(exportRows(bySemester(r, r.query.get("subject"), r.query.get("semesterName")))));
        route("GET", "api.example", "/v2/wrong-items/exam-items/statistics", r -> ok(statistics(byExam(r, r.query.get("subjectName"), r.query.get("examId")))));
        route("GET", "api.example", "/v2/wrong-items/semester-items/statistics", r -> ok(statistics(bySemester(r, r.query.get("subjectName"), r.query.get("semesterName")))));
        // KnowledgeBaseService (app-backend.example): a knowledge point and a video
        route("GET", "app-backend.example", "/v2/knowledge-base/knowledges/{knowledgeId}", r -> {
            JsonObject k = find("knowledgePoints", "id", r.path.get("knowledgeId"));
            return k == null ? fail(NO_DATA, "知识点不存在") : ok(k);
        });
        route("GET", "app-backend.example", "/v2/knowledge-base/videos/{videoId}", r -> {
            JsonObject v = find("videos", "id", r.path.get("videoId"));
            return v == null ? fail(NO_DATA, "视频不存在") : ok(v);
        });
        // ImageService (image-service.example): the stored objects and their links
        route("GET", "image-service.example", "/v1/authorization/url", r -> {
            JsonObject o = object(r.query.get("bucketName"), r.query.get("objectKey"));
            if (o == null) return fail(NO_DATA, "文件不存在");
            JsonObject url = new JsonObject();
            url.addProperty("url", "http://image-service.example/objects/" + str(o, "bucket") + "/" + str(o, "key"));
            return ok(url);
        });
        route("GET", "image-service.example", "/objects/{bucket}/{key}", r -> {
            JsonObject o = object(r.path.get("bucket"), r.path.get("key"));
            if (o == null) return fail(NO_DATA, "文件不存在");
            if (o.has("base64")) r.bytes = java.util.Base64.getDecoder().decode(str(o, "base64"));
            else try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(str(o, "resource"))) { r.bytes = in.readAllBytes(); }
            return null;
        });
        route("GET", "image-service.example", "/v1/authorization/post-policy", r -> {
            String bucket = r.query.getOrDefault("bucketName", "hfs-notes");
            JsonObject form = new JsonObject();
            form.addProperty("uploadUrl", "http://image-service.example/objects/" + bucket);
            form.addProperty("bucket", bucket);
            form.addProperty("policy", UUID.randomUUID().toString());
            form.addProperty("signature", UUID.randomUUID().toString());
            form.addProperty("accessKeyId", "stub");
            POLICIES.put(str(form, "policy"), bucket);
            return ok(form);
        });
        route("POST", "image-service.example", "/objects/{bucket}", r -> {
            Map<String, byte[]> parts = multipart(r);
            String policy = parts.containsKey("policy") ? new String(parts.get("policy"), StandardCharsets.UTF_8) : null;
            if (!r.path.get("bucket").equals(POLICIES.remove(policy)) || !parts.containsKey("file")) return fail(4030, "上传签名无效");
            JsonObject o = new JsonObject();
            o.addProperty("bucket", r.path.get("bucket"));
            o.addProperty("key", new String(parts.get("key"), StandardCharsets.UTF_8));
            o.addProperty("base64", java.util.Base64.getEncoder().encodeToString(parts.get("file")));
            store.getAsJsonArray("objects").add(o);
            return ok(null);
        });
        // TikuService (tikuserv.example): a raise-book paper's questions
        route("GET", "tikuserv.example", "/aplus_api/v1/papers/{paper_id}/", r -> {
            JsonObject paper = find("raiseBookPapers", "id", r.path.get("paper_id"));
            return paper == null ? fail(NO_DATA, "试卷不存在") : ok(paper);
        });
        // raise-book questions by their pictures: their answers and knowledge points, for members
        route("POST", "tikuserv.example", "/aplus_api/v1/questions/", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (!acc.getAsJsonObject("paymentInfo").get("isMember").getAsBoolean()) return fail(StubServer.MEMBER_CONTENT, "开通会员查看答案解析");
            JsonArray out = new JsonArray(), urls = r.body.getAsJsonArray("image_urls");
            for (JsonElement p : store.getAsJsonArray("raiseBookPapers")) {
                for (JsonElement q : p.getAsJsonObject().getAsJsonArray("questions")) if (urls.contains(q.getAsJsonObject().get("imageUrl"))) out.add(q);
            }
            return ok(out);
        });
        // a raise-book paper's export counts one download (its list shows the count)
        route("PUT", "tikuserv.example", "/aplus_api/v1/papers/{paper_id}/download_times/", r -> {
            JsonObject paper = find("raiseBookPapers", "id", r.path.get("paper_id"));
            if (paper == null) return fail(ACTION_REFUSED, "试卷不存在");
            paper.addProperty("download_times", paper.get("download_times").getAsInt() + 1);
            return ok(null);
        });
    }

    /** Adds a wrong question to its exam's or semester's row in the list, making the row when missing. */
    private static void count(JsonArray list, String key, String value, boolean reviewed, JsonObject from, String... copy) {
        JsonObject row = null;
        for (JsonElement e : list) if (value.equals(str(e.getAsJsonObject(), key))) row = e.getAsJsonObject();
        if (row == null) {
            row = new JsonObject();
            row.addProperty(key, value);
            row.addProperty("wrongNum", 0);
            row.addProperty("reviewNum", 0);
            for (String c : copy) row.add(c, from.get(c));
            list.add(row);
        }
        row.addProperty("wrongNum", row.get("wrongNum").getAsInt() + 1);
        if (reviewed) row.addProperty("reviewNum", row.get("reviewNum").getAsInt() + 1);
    }

    private static List<JsonObject> byExam(Req r, String subject, String examIds) {
        List<String> ids = java.util.Arrays.asList(String.valueOf(examIds).split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : wrongItems(r, subject)) if (ids.contains(str(w, "examId"))) out.add(w);
        return out;
    }

    private static List<JsonObject> bySemester(Req r, String subject, String semester) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : wrongItems(r, subject)) if (str(w, "semesterName").equals(semester)) out.add(w);
        return out;
    }

    // ---- exam analysis (history, score report, class cross, simulation, school notices) ----

    /** The signed-in student's exams, newest first. */
    private static List<JsonObject> exams(Req r) {
        JsonObject acc = account(r);
        List<JsonObject> out = new ArrayList<>();
        if (acc == null) return out;
        for (JsonElement e : store.getAsJsonArray("exams")) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "studentId").equals(str(acc, "linkedStudentId"))) out.add(x);
        }
        out.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return out;
    }

    private static JsonObject exam(Req r) {
        for (JsonObject x : exams(r)) if (str(x, "examId").equals(r.path.get("examId"))) return x;
        return null;
    }

    /** 1 + how many scores of the list beat the score. */
    private static int rankIn(JsonArray scores, float score) {
        int rank = 1;
        for (JsonElement s : scores) if (s.getAsFloat() > score) rank++;
        return rank;
    }

    private static JsonArray gradeScores(JsonObject exam) {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonElement> c : exam.getAsJsonObject("classScores").entrySet()) all.addAll(c.getValue().getAsJsonArray());
        return all;
    }

    /** The exam as the list and the overview give it: ranks worked out from the class scores. */
    private static JsonObject examView(JsonObject exam) {
        JsonObject o = exam.deepCopy();
        float score = exam.get("score").getAsFloat();
        JsonArray own = exam.getAsJsonObject("classScores").getAsJsonArray(str(exam, "className"));
        JsonArray grade = gradeScores(exam);
        int classRank = rankIn(own, score), gradeRank = rankIn(grade, score);
        o.addProperty("classRank", classRank);
        o.addProperty("gradeRank", gradeRank);
        o.addProperty("classDefeatRatio", (float) (own.size() - classRank) / own.size());
        o.addProperty("gradeDefeatRatio", (float) (grade.size() - gradeRank) / grade.size());
        o.addProperty("classRankPart", level(classRank, own.size()));
        o.addProperty("gradeRankPart", level(gradeRank, grade.size()));
        if (exam.has("liankaoSchools")) o.addProperty("liankaoStatus", 1); // a joint exam
        o.remove("classScores");
        o.remove("crossRecords");
        return o;
    }

    private static JsonObject crossRecord(JsonObject exam, String className, float score) {
        JsonArray scores = exam.getAsJsonObject("classScores").getAsJsonArray(className);
        int rank = rankIn(scores, score);
        JsonObject rec = new JsonObject();
        rec.addProperty("class_name", className); // CrossRecord reads class_name
        rec.addProperty("rank", rank);
        rec.addProperty("defeatRatio", (float) (scores.size() + 1 - rank) / (scores.size() + 1));
        rec.addProperty("rankType", exam.get("classRankType").getAsInt());
        rec.addProperty("time", System.currentTimeMillis());
        return rec;
    }

    private static JsonObject schoolMessage(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("msgId", m.get("id"));
        o.add("type", m.get("msgType"));
        o.add("time", m.get("time"));
        o.add("senderName", m.get("senderName"));
        o.addProperty("senderAvatar", "");
        o.add("hasCheck", m.get("read"));
        o.addProperty("hasAttachment", m.has("attachments") && m.getAsJsonArray("attachments").size() > 0);
        JsonObject data = new JsonObject();
        data.add("content", m.get("content"));
        data.add("examId", m.get("examId"));
        JsonObject exam = find("exams", "examId", str(m, "examId")); // a score evaluation's exam
        if (exam != null) data.add("examType", exam.get("type"));
        if (exam != null) data.add("examTime", exam.get("time"));
        o.add("msgData", data);
        return o;
    }

    private static JsonObject message(Req r) {
        JsonObject acc = account(r), m = find("messages", "id", r.path.get("messageId"));
        return acc == null || m == null || !str(m, "studentId").equals(str(acc, "linkedStudentId")) ? null : m;
    }

    /** The grade's named students (classStudents names the classScores in order) with their class number, score and grade rank. */
    private static Map<String, JsonObject> gradeRows(JsonObject exam) {
        Map<String, JsonObject> rows = new HashMap<>();
        if (!exam.has("classStudents") || !exam.has("classScores")) return rows;
        JsonArray grade = gradeScores(exam);
        for (Map.Entry<String, JsonElement> c : exam.getAsJsonObject("classStudents").entrySet()) {
            JsonArray names = c.getValue().getAsJsonArray(), scores = exam.getAsJsonObject("classScores").getAsJsonArray(c.getKey());
            for (int i = 0; i < names.size(); i++) {
                JsonObject row = new JsonObject();
                row.add("name", names.get(i));
                row.addProperty("className", c.getKey().replaceAll("\\D", "")); // the screen adds 班 to the number
                row.add("curScore", scores.get(i));
                row.addProperty("curRank", rankIn(grade, scores.get(i).getAsFloat()));
                rows.put(names.get(i).getAsString(), row);
            }
        }
        return rows;
    }

    /** The grade's students who moved up in grade rank since the student's previous exam, most places first (a star per 10). */
    private static JsonArray progressRank(Req r, JsonObject exam) { return progressRank(r, exam, null); }

    /** The exam's scores, or (subject given) its paper of that subject's: the paper's class scores under the exam's class names. */
    private static JsonObject scoresOf(JsonObject exam, String subject) {
        if (subject == null) return exam;
        for (JsonElement e : exam.getAsJsonArray("papers")) {
            JsonObject p = e.getAsJsonObject();
            if (!subject.equals(str(p, "subject")) || !p.has("classScores")) continue;
            JsonObject o = p.deepCopy();
            o.add("classStudents", exam.get("classStudents"));
            o.add("className", exam.get("className"));
            return o;
        }
        return new JsonObject();
    }

    private static JsonObject paperOf(JsonObject exam, String paperId) {
        for (JsonElement e : exam.getAsJsonArray("papers")) if (str(e.getAsJsonObject(), "paperId").equals(paperId)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray progressRank(Req r, JsonObject exam, String subject) {
        List<JsonObject> all = exams(r), up = new ArrayList<>();
        int at = all.indexOf(exam);
        Map<String, JsonObject> pre = at + 1 < all.size() ? gradeRows(scoresOf(all.get(at + 1), subject)) : new HashMap<>();
        for (JsonObject row : gradeRows(scoresOf(exam, subject)).values()) {
            JsonObject before = pre.get(str(row, "name"));
            int places = before == null ? 0 : before.get("curRank").getAsInt() - row.get("curRank").getAsInt();
            if (places <= 0) continue;
            row.add("preScore", before.get("curScore"));
            row.add("preRank", before.get("curRank"));
            row.addProperty("rankProgress", places);
            row.addProperty("progressStarNum", places / 10);
            up.add(row);
        }
        up.sort((a, b) -> a.get("rankProgress").getAsInt() != b.get("rankProgress").getAsInt()
                ? b.get("rankProgress").getAsInt() - a.get("rankProgress").getAsInt() : a.get("curRank").getAsInt() - b.get("curRank").getAsInt());
        JsonArray list = new JsonArray();
        up.forEach(list::add);
        return list;
    }

    /** A question's difficulty, 1 (easy) to 5 (hard), by the grade's score rate on it in fifths. */
    private static int difficulty(JsonObject w) {
        return Math.min(5, 1 + (int) ((1 - w.get("gradeScore").getAsFloat() / w.get("gradeNum").getAsFloat() / w.get("score").getAsFloat()) * 5));
    }

    private static float lost(JsonObject w) { return w.get("score").getAsFloat() - w.get("realScore").getAsFloat(); }

    /** How far the student's score on a question is below the same group's (class's) average. */
    private static float belowGroup(JsonObject w) { return w.get("classScore").getAsFloat() / w.get("classNum").getAsFloat() - w.get("realScore").getAsFloat(); }

    /** The signed-in student's questions in the store of one exam. */
    private static List<JsonObject> examItems(Req r, JsonObject x) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : wrongItems(r, null)) if (str(w, "examId").equals(str(x, "examId"))) out.add(w);
        return out;
    }

    /** The exam's paper with the best (or the weakest) score rate. */
    private static JsonObject guidePaper(JsonObject x, boolean best) {
        List<JsonObject> papers = new ArrayList<>();
        x.getAsJsonArray("papers").forEach(p -> papers.add(p.getAsJsonObject()));
        papers.sort(java.util.Comparator.comparingDouble(p -> p.get("score").getAsFloat() / p.get("manfen").getAsFloat()));
        return papers.get(best ? papers.size() - 1 : 0);
    }

    /** M3's level guide of the best (weakest) paper: its grade rank and level, how far above the class's and the grade's averages, its easy questions' loss. */
    private static JsonElement guideLevel(Req r, boolean best) {
        JsonObject x = exam(r);
        if (x == null) return fail(NO_DATA, "没有数据");
        JsonObject p = guidePaper(x, best), s = scoresOf(x, str(p, "subject")), o = new JsonObject();
        o.add(best ? "bestSubject" : "worstSubject", p.get("subject"));
        o.add("gradeRankType", x.get("gradeRankType"));
        if (s.has("classScores")) {
            JsonObject v = examView(s);
            JsonArray own = s.getAsJsonObject("classScores").getAsJsonArray(str(x, "className")), grade = gradeScores(s);
            float score = p.get("score").getAsFloat(), classSum = 0, gradeSum = 0;
            for (JsonElement e : own) classSum += e.getAsFloat();
            for (JsonElement e : grade) gradeSum += e.getAsFloat();
            o.add("gradeRank", v.get("gradeRank"));
            o.add("gradeRankPart", v.get("gradeRankPart"));
            o.addProperty("gradeDefeatRatio", v.get("gradeDefeatRatio").getAsFloat() * 100);
            o.addProperty("difference", score - classSum / own.size());
            o.addProperty("contribution", score - gradeSum / grade.size());
        }
        float unexpected = 0;
        for (JsonObject w : examItems(r, x)) if (str(w, "paperId").equals(str(p, "paperId")) && difficulty(w) <= 2) unexpected += lost(w);
        o.addProperty("unexpectLost", unexpected);
        return ok(o);
    }

    /** M3's question guide: the best paper's questions scored above the grade's average, or the weakest one's lost questions (the easy ones unexpected). */
    private static JsonElement guideQuestions(Req r, boolean best) {
        JsonObject x = exam(r);
        if (x == null) return fail(NO_DATA, "没有数据");
        JsonObject p = guidePaper(x, best), o = new JsonObject();
        JsonArray excellent = new JsonArray(), unexpected = new JsonArray(), canRaise = new JsonArray();
        for (JsonObject w : examItems(r, x)) {
            if (!str(w, "paperId").equals(str(p, "paperId"))) continue;
            JsonObject q = new JsonObject();
            q.add("name", w.get("shortName"));
            q.addProperty("difference", w.get("realScore").getAsFloat() - w.get("gradeScore").getAsFloat() / w.get("gradeNum").getAsFloat());
            if (w.get("type").getAsInt() == 2) q.addProperty("type", "OBJECTIVE"); // type 1 is a subjective question
            q.add("knowledge", w.get("knowledges"));
            if (q.get("difference").getAsFloat() > 0) excellent.add(q);
            if (lost(w) > 0) (difficulty(w) <= 2 ? unexpected : canRaise).add(q);
        }
        o.add("subject", p.get("subject"));
        o.add(best ? "excellentQuestions" : "unexpectWrongQuestions", best ? excellent : unexpected);
        if (!best) o.add("canRaiseWrongQuestions", canRaise);
        return ok(o);
    }

    /** The student's classmates: the roster rows of the student's school and class, but the student's own. */
    private static List<JsonObject> classmates(Req r) {
        String me = str(account(r), "linkedStudentId");
        JsonObject own = find("classRosters", "studentId", me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("classRosters")) {
            JsonObject m = e.getAsJsonObject();
            if (own != null && !str(m, "studentId").equals(me) && str(m, "schoolId").equals(str(own, "schoolId")) && str(m, "className").equals(str(own, "className"))) out.add(m);
        }
        return out;
    }

    /** When the classmate is in the exam's PK list (pkRecords: PKed by the student, pkedBy: who PKed the student), or null. */
    private static JsonElement pkTime(JsonObject x, String list, String studentId) {
        if (x.has(list)) for (JsonElement e : x.getAsJsonArray(list)) if (str(e.getAsJsonObject(), "studentId").equals(studentId)) return e.getAsJsonObject().get("time");
        return null;
    }

    /** The student's and a classmate's score rates (in points of a hundred) in an exam or paper with class scores, and who won. */
    private static JsonObject pk(JsonObject s, String name) {
        if (!s.has("classScores")) return null;
        JsonArray names = s.getAsJsonObject("classStudents").getAsJsonArray(str(s, "className"));
        int at = names.size() - 1;
        while (at >= 0 && !names.get(at).getAsString().equals(name)) at--;
        if (at < 0) return null;
        float manfen = s.get("manfen").getAsFloat(), mine = s.get("score").getAsFloat();
        float theirs = s.getAsJsonObject("classScores").getAsJsonArray(str(s, "className")).get(at).getAsFloat();
        JsonObject o = new JsonObject();
        if (s.has("subject")) o.add("subject", s.get("subject"));
        o.addProperty("myRatio", Math.round(mine * 100 / manfen));
        o.addProperty("targetRatio", Math.round(theirs * 100 / manfen));
        o.addProperty("result", mine > theirs ? "胜利" : mine == theirs ? "平手" : "失败");
        return o;
    }

    /** The level (等第) of a rank: the top twentieth A1, then A2 ... D5. */
    private static String level(int rank, int size) {
        int step = (rank - 1) * 20 / size;
        return "ABCD".charAt(step / 5) + String.valueOf(step % 5 + 1);
    }

    /** Each exam's (or its paper of the subject's) place in the grade and class: beaten share in points of a hundred and level. */
    private static JsonObject trends(Req r, String upTo, String subject) {
        List<JsonObject> all = exams(r);
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject x = all.get(i), s = scoresOf(x, subject);
            if (s.has("classScores")) {
                JsonObject v = examView(s), t = new JsonObject();
                for (String k : new String[]{"examId", "time", "mode"}) t.add(k, x.get(k));
                t.add("paperId", s.get("paperId"));
                t.add("subject", s.get("subject"));
                t.addProperty("beatRate", v.get("gradeDefeatRatio").getAsFloat() * 100);
                t.add("rankPart", v.get("gradeRankPart"));
                t.addProperty("classBeat", v.get("classDefeatRatio").getAsFloat() * 100);
                t.add("classRankPart", v.get("classRankPart"));
                list.add(t);
            }
            if (str(x, "examId").equals(upTo)) break;
        }
        return ok(list);
    }

    /** The joint exam's (or its paper's) scores over all its schools in bands of 20: the student's band, average and rank,
     * and the points to the next band with the places they win. */
    private static JsonElement joint(Req r) {
        JsonObject x = exam(r), paper = x == null || !r.path.containsKey("paperId") ? x : paperOf(x, r.path.get("paperId"));
        if (paper == null || !paper.has("classScores") || !x.has("liankaoSchools")) return fail(NO_DATA, "没有数据");
        JsonArray all = gradeScores(paper), groups = new JsonArray();
        for (JsonElement s : x.getAsJsonArray("liankaoSchools"))
            all.addAll(paper == x ? s.getAsJsonObject().getAsJsonArray("scores") : s.getAsJsonObject().getAsJsonObject("papers").getAsJsonArray(str(paper, "paperId")));
        float score = paper.get("score").getAsFloat(), manfen = paper.get("manfen").getAsFloat(), sum = 0;
        for (JsonElement v : all) sum += v.getAsFloat();
        JsonObject o = new JsonObject();
        for (int min = 0, band = 20; min < manfen; min += band) {
            boolean top = min + band >= manfen;
            int n = 0;
            for (JsonElement v : all) if (v.getAsFloat() >= min && (v.getAsFloat() < min + band || top)) n++;
            if (score >= min && (score < min + band || top)) {
                o.addProperty("myIndex", groups.size());
                o.addProperty("raiseScore", top ? 0 : min + band - score);
                o.addProperty("raiseRank", top ? 0 : rankIn(all, score) - rankIn(all, min + band));
            }
            JsonObject g = new JsonObject();
            g.addProperty("min", min);
            g.addProperty("max", (int) Math.min(min + band, manfen));
            g.addProperty("stuNum", n);
            groups.add(g);
        }
        o.add("groups", groups);
        o.add("myScore", paper.get("score"));
        o.add("subject", paper.get("subject"));
        o.addProperty("avg", sum / all.size());
        o.addProperty("rank", rankIn(all, score));
        o.addProperty("rankPart", rankIn(all, score) + "/" + all.size());
        return ok(o);
    }

    static {
        // ExamService (exam-api.example)
        route("GET", "exam-api.example", "/v3/exam/list", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            List<JsonObject> all = exams(r);
            int start = Math.max(0, intParam(r, "start", 0)), limit = intParam(r, "limit", -1);
            if (limit < 0) limit = all.size(); // -1: all of them
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(all.size(), start + limit); i++) {
                JsonObject v = examView(all.get(i)); // the joint and gossip reports the account unlocked (2013, 2002) for the exam
                v.addProperty("liankaoVisible", subscribed(r, "usedServices", "2013/" + str(v, "examId") + "/null") ? 1 : 0);
                v.addProperty("gossipVisible", subscribed(r, "usedServices", "2002/" + str(v, "examId") + "/null") ? 1 : 0);
                page.add(v);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", all.size());
            data.add("list", page);
            return ok(data);
        });
        route("GET", "exam-api.example", "/v3/exam/{examId}/overview", r -> {
            JsonObject x = exam(r);
            return x == null ? fail(NO_DATA, "没有数据") : ok(examView(x));
        });
        route("GET", "exam-api.example", "/v3/exam/{examId}/publish-status", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonObject o = new JsonObject();
            o.add("status", x.get("publishStatus"));
            return ok(o);
        });
        route("GET", "exam-api.example", "/v3/exam/{examId}/brief", r -> {
            JsonObject x = exam(r);
            return x == null ? fail(NO_DATA, "没有数据") : ok(examView(x));
        });

        // same-group analysis: the score bands of the grade, with the student's band and the class and grade averages
        // (a paper's: the paper's scores under the exam's class names; the bands named from the top band A)
        Route sameGroup = r -> {
            JsonObject x = exam(r), paper = x == null || !r.path.containsKey("paperId") ? null : paperOf(x, r.path.get("paperId"));
            if (r.path.containsKey("paperId")) x = paper == null ? null : scoresOf(x, str(paper, "subject"));
            if (x == null || !x.has("classScores")) return fail(NO_DATA, "没有数据");
            JsonObject v = examView(x), o = new JsonObject();
            float score = x.get("score").getAsFloat(), manfen = x.get("manfen").getAsFloat();
            JsonArray own = x.getAsJsonObject("classScores").getAsJsonArray(str(x, "className")), grade = gradeScores(x);
            for (String k : new String[]{"score", "classRank", "gradeRank", "classRankType", "gradeRankType", "classDefeatRatio", "gradeDefeatRatio"}) o.add(k, v.get(k));
            float classSum = 0, gradeSum = 0;
            for (JsonElement s : own) classSum += s.getAsFloat();
            for (JsonElement s : grade) gradeSum += s.getAsFloat();
            o.addProperty("classAvg", classSum / own.size());
            o.addProperty("gradeAvg", gradeSum / grade.size());
            JsonArray groups = new JsonArray();
            int band = 20;
            for (int min = 0; min < manfen; min += band) {
                JsonObject g = new JsonObject();
                int classNum = 0, gradeNum = 0;
                for (JsonElement s : own) if (s.getAsFloat() >= min && (s.getAsFloat() < min + band || min + band >= manfen)) classNum++;
                for (JsonElement s : grade) if (s.getAsFloat() >= min && (s.getAsFloat() < min + band || min + band >= manfen)) gradeNum++;
                g.addProperty("min", min);
                g.addProperty("max", Math.min(min + band, manfen));
                g.addProperty("classStuNum", classNum);
                g.addProperty("gradeStuNum", gradeNum);
                g.addProperty("level", String.valueOf((char) ('A' + (int) Math.ceil(manfen / band) - 1 - groups.size())));
                if (score >= min && (score < min + band || min + band >= manfen)) o.addProperty("myGradeIndex", groups.size());
                groups.add(g);
            }
            o.add("groups", groups);
            return ok(o);
        };
        route("GET", "exam-api.example", "/v3/exam/{examId}/same-group-analysis", sameGroup);
        route("GET", "exam-api.example", "/v3/exam/{examId}/same-group-level-analysis", sameGroup);
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/same-group-analysis", sameGroup);
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/same-group-level-analysis", sameGroup);

        // score trends: the student's exams up to the one asked (all when none), oldest first; a paper's: its subject's papers
        route("GET", "exam-api.example", "/v3/exam/trends", r -> trends(r, r.query.get("examId"), null));
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/subject-trends", r -> {
            JsonObject x = exam(r), paper = x == null ? null : paperOf(x, r.path.get("paperId"));
            return paper == null ? fail(NO_DATA, "没有数据") : trends(r, str(x, "examId"), str(paper, "subject"));
        });

        // ExamServiceV2 (api.example): class cross and score simulation
        route("GET", "api.example", "/v2/exam/{examId}/cross", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonObject info = new JsonObject();
            JsonArray names = new JsonArray();
            for (String c : x.getAsJsonObject("classScores").keySet()) if (!c.equals(r.query.get("curClassName"))) names.add(c);
            info.add("classNames", names);
            info.add("records", x.getAsJsonArray("crossRecords"));
            info.addProperty("left", 0);
            info.addProperty("hasBought", false);
            return ok(info);
        });
        route("POST", "api.example", "/v2/exam/{examId}/cross", r -> {
            JsonObject x = exam(r);
            String target = str(r.body, "className");
            if (x == null || !x.getAsJsonObject("classScores").has(target)) return fail(ACTION_REFUSED, "没有数据");
            JsonObject rec = crossRecord(x, target, r.body.get("score").getAsFloat());
            JsonArray records = x.getAsJsonArray("crossRecords");
            boolean kept = false;
            for (int i = records.size() - 1; i >= 0; i--) if (str(records.get(i).getAsJsonObject(), "class_name").equals(target)) kept = records.remove(i) != null;
            if (!kept && !ticketRight(r, account(r), "2005")) return fail(8701, "无可使用的券"); // a new class: a free chance or a cross ticket
            records.add(rec);
            return ok(rec);
        });
        route("GET", "api.example", "/v2/exam/{examId}/simulation", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonObject v = examView(x), o = new JsonObject();
            for (String k : new String[]{"score", "classRank", "gradeRank", "classRankType", "gradeRankType"}) o.add(k, v.get(k));
            o.addProperty("left", 0);
            o.addProperty("hasBought", false);
            return ok(o);
        });
        // a member's free uses today of a function (code: its good), each use of it taking one
        route("GET", "api.example", "/v2/exam/tickets/daily-free-chances", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int[] free = freeChances(acc, r.query.get("code"));
            JsonObject o = new JsonObject();
            o.addProperty("totalFreeChance", free[0]);
            o.addProperty("leftFreeChance", free[1]);
            return ok(o);
        });
        // a simulation: the score wished for (type 1) or the class (2) or grade (3) rank, with the ranks it gives or the score
        // it takes (the lowest one beaten by fewer students than the rank) among the other students' scores
        route("POST", "api.example", "/v2/exam/{examId}/simulation", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(ACTION_REFUSED, "没有数据");
            if (!ticketRight(r, account(r), "2006")) return fail(8701, "无可使用的券"); // a member's free chance, else a simulation ticket
            int type = r.body.get("type").getAsInt(), value = r.body.get("value").getAsInt();
            List<Float> own = new ArrayList<>(), grade = new ArrayList<>();
            x.getAsJsonObject("classScores").getAsJsonArray(str(x, "className")).forEach(e -> own.add(e.getAsFloat()));
            gradeScores(x).forEach(e -> grade.add(e.getAsFloat()));
            own.remove(x.get("score").getAsFloat());
            grade.remove(x.get("score").getAsFloat());
            List<Float> by = type == 2 ? own : grade;
            by.sort(java.util.Collections.reverseOrder());
            float score = type == 1 ? value : value - 1 < by.size() ? by.get(value - 1) : 0;
            JsonObject o = new JsonObject();
            o.addProperty("score", score);
            o.addProperty("classRank", 1 + own.stream().filter(s -> s > score).count());
            o.addProperty("gradeRank", 1 + grade.stream().filter(s -> s > score).count());
            o.add("classRankType", x.get("classRankType"));
            o.add("gradeRankType", x.get("gradeRankType"));
            return ok(o);
        });

        // subject analysis: each paper's score rate against the whole exam's, in points of a hundred
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers-analysis", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            float rate = x.get("score").getAsFloat() / x.get("manfen").getAsFloat();
            JsonArray papers = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("papers")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("subjectContribution", Math.round((p.get("score").getAsFloat() / p.get("manfen").getAsFloat() - rate) * 1000) / 10f);
                papers.add(p);
            }
            JsonObject o = new JsonObject();
            o.add("mode", x.get("mode"));
            o.add("papers", papers);
            return ok(o);
        });

        // score PK privacy: whether classmates may PK the student in this exam (1 closed, 2 open); isPk once the student has PKed
        route("GET", "api.example", "/v2/exam/{examId}/comparison/switch", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonObject o = new JsonObject();
            o.addProperty("isPk", x.has("pkRecords") && x.getAsJsonArray("pkRecords").size() > 0);
            o.addProperty("status", x.has("pkStatus") ? x.get("pkStatus").getAsInt() : 1);
            return ok(o);
        });
        route("PUT", "api.example", "/v2/exam/{examId}/comparison/switch", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(ACTION_REFUSED, "没有数据");
            x.add("pkStatus", r.body.get("status"));
            return envelope(0, "设置成功", null);
        });
        // a teacher's comment on a paper of the exam, thanked once
        route("POST", "api.example", "/v2/exam/{examId}/comments/{commentId}/thank", r -> {
            JsonObject x = exam(r);
            if (x != null) for (JsonElement p : x.getAsJsonArray("papers")) {
                JsonObject c = p.getAsJsonObject().getAsJsonObject("comment");
                if (c != null && str(c, "commentId").equals(r.path.get("commentId"))) {
                    c.addProperty("thank", 1);
                    return ok(null);
                }
            }
            return fail(ACTION_REFUSED, "没有数据");
        });
        // a flower for a teacher's comment: 5 study coins from the account's balance; the reply is the balance left
        route("POST", "api.example", "/v2/exam/{examId}/comments/{commentId}/flower", r -> {
            JsonObject x = exam(r);
            if (x != null) for (JsonElement p : x.getAsJsonArray("papers")) {
                JsonObject c = p.getAsJsonObject().getAsJsonObject("comment"), pay = account(r).getAsJsonObject("paymentInfo");
                if (c == null || !str(c, "commentId").equals(r.path.get("commentId"))) continue;
                float coins = pay.get("studyCoinFloat").getAsFloat() - 5;
                if (coins < 0) return fail(4411, "学币余额不足");
                pay.addProperty("studyCoinFloat", coins);
                c.addProperty("flower", 1);
                return ok(new com.google.gson.JsonPrimitive(coins));
            }
            return fail(ACTION_REFUSED, "没有数据");
        });
        // 志愿填报 (ylt) phone verification: the account's verified phones; a code sent by SMS (kept as the SMS stand-in) and checked
        route("GET", "exam-api.example", "/v2/ylt/phone-status", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            return ok(acc.has("yltPhones") ? acc.get("yltPhones") : new JsonArray());
        });
        route("POST", "exam-api.example", "/v2/ylt/captcha", r -> {
            SMS_CODES.put(str(r.body, "phone"), String.format("%06d", new java.util.Random().nextInt(1000000)));
            return ok(null);
        });
        route("POST", "exam-api.example", "/v2/ylt/captcha-verification", r -> {
            JsonObject acc = account(r), v = new JsonObject();
            String phone = str(r.body, "phone"), code = SMS_CODES.get(phone);
            if (acc == null || code == null || !code.equals(str(r.body, "code"))) return fail(4041, "验证码不正确");
            SMS_CODES.remove(phone);
            v.add("userType", acc.get("roleType")); // 1 student, 2 parent
            v.addProperty("verifyStatus", 1);
            v.addProperty("phone", phone);
            if (!acc.has("yltPhones")) acc.add("yltPhones", new JsonArray());
            acc.getAsJsonArray("yltPhones").add(v);
            return ok(null);
        });
        // a teacher's page: the account's name, avatar and phone, and the comments on papers of the stored exams, thanked, flowered
        route("GET", "backend.example", "/v2/teachers/{teacherId}", r -> {
            JsonObject t = find("accounts", "teacherId", r.path.get("teacherId")), o = new JsonObject();
            if (t == null) return fail(NO_DATA, "没有数据");
            int comments = 0, thanks = 0, flowers = 0;
            for (JsonElement x : store.getAsJsonArray("exams")) for (JsonElement p : x.getAsJsonObject().getAsJsonArray("papers")) {
                JsonObject c = p.getAsJsonObject().getAsJsonObject("comment");
                if (c == null || !str(c, "teacherId").equals(r.path.get("teacherId"))) continue;
                comments++;
                thanks += c.get("thank").getAsInt();
                flowers += c.get("flower").getAsInt();
                o.add("subject", p.getAsJsonObject().get("subject"));
            }
            o.add("name", t.getAsJsonObject("profile").get("nickName"));
            o.add("avatar", t.getAsJsonObject("profile").get("avatar"));
            o.add("phone", t.get("phone"));
            o.addProperty("commentCount", comments);
            o.addProperty("thankCount", thanks);
            o.addProperty("flowerCount", flowers);
            return ok(o);
        });
        // score PK: the classmates (the student's class in the roster) with their privacy and whether the student PKed them,
        // the classmates who PKed the student, and a PK: both totals and each paper with class scores as score rates, won or lost
        route("GET", "api.example", "/v2/exam/{examId}/class-students-info", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonArray list = new JsonArray();
            for (JsonObject m : classmates(r)) {
                JsonObject o = new JsonObject();
                o.add("id", m.get("studentId"));
                o.add("name", m.get("name"));
                o.addProperty("pkSwitch", m.has("pkSwitch") ? m.get("pkSwitch").getAsInt() : 1);
                o.addProperty("alreadyPk", pkTime(x, "pkRecords", str(m, "studentId")) != null);
                list.add(o);
            }
            return ok(list);
        });
        route("GET", "api.example", "/v2/exam/{examId}/compared-record", r -> {
            JsonObject x = exam(r), o = new JsonObject();
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonArray records = new JsonArray();
            for (JsonObject m : classmates(r)) {
                if (pkTime(x, "pkedBy", str(m, "studentId")) == null) continue;
                JsonObject rec = new JsonObject();
                rec.add("id", m.get("studentId"));
                rec.add("name", m.get("name"));
                rec.add("time", pkTime(x, "pkedBy", str(m, "studentId")));
                rec.addProperty("alreadyPk", pkTime(x, "pkRecords", str(m, "studentId")) != null);
                records.add(rec);
            }
            o.add("record", records);
            return ok(o);
        });
        route("POST", "api.example", "/v2/exam/{examId}/students/{studentId}/comparison", r -> {
            JsonObject x = exam(r), mate = null;
            for (JsonObject m : classmates(r)) if (str(m, "studentId").equals(r.path.get("studentId"))) mate = m;
            if (x == null || mate == null) return fail(ACTION_REFUSED, "没有数据");
            if (mate.has("pkSwitch") && mate.get("pkSwitch").getAsInt() == 2) return fail(ACTION_REFUSED, "该同学不允许PK");
            JsonArray subjects = new JsonArray();
            JsonObject o = new JsonObject(), all = pk(x, str(mate, "name"));
            if (all == null) return fail(ACTION_REFUSED, "没有数据");
            for (JsonElement p : x.getAsJsonArray("papers")) {
                JsonObject s = pk(scoresOf(x, str(p.getAsJsonObject(), "subject")), str(mate, "name"));
                if (s != null) subjects.add(s);
            }
            if (pkTime(x, "pkRecords", str(mate, "studentId")) == null) { // a first PK: a member's free chance, else a PK ticket
                if (!ticketRight(r, account(r), "2003")) return fail(8701, "无可使用的券");
                JsonObject rec = new JsonObject();
                rec.add("studentId", mate.get("studentId"));
                rec.addProperty("time", System.currentTimeMillis());
                if (!x.has("pkRecords")) x.add("pkRecords", new JsonArray());
                x.getAsJsonArray("pkRecords").add(rec);
            }
            o.add("allSubject", all);
            o.add("subjects", subjects);
            return ok(o);
        });

        // the members' guide: the best and the weakest paper by score rate, the points lost on the best one's easy questions
        // (difficulty 1-2) and the questions of the weakest one lost though nearly all the grade got them (difficulty 1)
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/members/guide", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            List<JsonObject> papers = new ArrayList<>();
            x.getAsJsonArray("papers").forEach(p -> papers.add(p.getAsJsonObject()));
            papers.sort(java.util.Comparator.comparingDouble(p -> p.get("score").getAsFloat() / p.get("manfen").getAsFloat()));
            JsonObject best = papers.get(papers.size() - 1), worst = papers.get(0), o = new JsonObject();
            float unexpected = 0;
            int missed = 0;
            for (JsonObject w : wrongItems(r, null)) {
                if (str(w, "paperId").equals(str(best, "paperId")) && difficulty(w) <= 2) unexpected += w.get("score").getAsFloat() - w.get("realScore").getAsFloat();
                if (str(w, "paperId").equals(str(worst, "paperId")) && difficulty(w) == 1) missed++;
            }
            o.add("gradeRankClass", x.get("gradeRankClass"));
            o.addProperty("paperNum", papers.size());
            o.add("bestSubject", best.get("subject"));
            o.add("worstSubject", worst.get("subject"));
            o.addProperty("bestSubjectUnexpectLostScore", unexpected);
            o.addProperty("worstSubjectExcellentQuestionNum", missed);
            return ok(o);
        });

        // the non-members' guides, from the exam's best or weakest paper by score rate and the student's questions in the store:
        // M2 by the grade level, M3 by the analysis the student chose (kept on the exam; code 1 while none is chosen)
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/guide/good-student", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonObject best = guidePaper(x, true), o = new JsonObject();
            float unexpected = 0, all = 0;
            for (JsonObject w : examItems(r, x)) {
                all += lost(w);
                if (str(w, "paperId").equals(str(best, "paperId")) && difficulty(w) <= 2) unexpected += lost(w);
            }
            o.add("bestSubject", best.get("subject"));
            o.addProperty("bestSubjectUnexpectLostScore", unexpected);
            o.addProperty("canRaiseScore", all);
            return ok(o);
        });
        // the subject of the question furthest below the same group's average, with its questions below that average, furthest first
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/guide/normal-student", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            List<JsonObject> below = new ArrayList<>();
            for (JsonObject w : examItems(r, x)) if (belowGroup(w) > 0) below.add(w);
            below.sort(java.util.Comparator.comparingDouble(w -> -belowGroup(w)));
            JsonObject o = new JsonObject();
            JsonArray questions = new JsonArray();
            for (JsonObject w : below) {
                if (!str(w, "subject").equals(str(below.get(0), "subject"))) continue;
                JsonObject q = new JsonObject();
                q.add("name", w.get("shortName"));
                q.addProperty("sameGroupAvg", w.get("classScore").getAsFloat() / w.get("classNum").getAsFloat());
                q.add("score", w.get("realScore"));
                questions.add(q);
            }
            if (!below.isEmpty()) o.add("subject", below.get(0).get("subject"));
            o.add("questions", questions);
            return ok(o);
        });
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/purchase-guide/good-level", r -> guideLevel(r, true));
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/purchase-guide/bad-level", r -> guideLevel(r, false));
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/purchase-guide/best-subject-shining-point", r -> guideQuestions(r, true));
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/purchase-guide/worst-subject-bad-point", r -> guideQuestions(r, false));
        route("GET", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/analysis-selection", r -> {
            JsonObject x = exam(r), o = new JsonObject();
            if (x == null || !x.has("analysisSelection")) return fail(NO_DATA, "还没有选择");
            o.add("choice", x.get("analysisSelection"));
            return ok(o);
        });
        route("POST", "exam-api.example", "/v3/exam/{examId}/score-reports/not-members/analysis-selection", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(ACTION_REFUSED, "没有数据");
            x.add("analysisSelection", r.body.get("choice"));
            return ok(null);
        });

        // score evaluation: the score, the class rank now and in the previous exam (-1 none), the points lost by difficulty,
        // the grade's students per 20-point band from 40% of the full marks and per rank quarter (A-D), the weakest and best papers
        route("GET", "exam-api.example", "/v3/exam/report/{examId}/overview", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            List<JsonObject> all = exams(r);
            JsonObject v = examView(x), o = new JsonObject(), prev = all.indexOf(x) + 1 < all.size() ? examView(all.get(all.indexOf(x) + 1)) : null;
            for (String k : new String[]{"manfen", "score", "classRankType"}) o.add(k, x.get(k));
            o.add("examName", x.get("name"));
            o.add("examType", x.get("type"));
            o.add("examEventTime", x.get("time"));
            o.add("studentName", find("students", "studentId", str(x, "studentId")).get("studentName"));
            o.add("currentClassRank", v.get("classRank"));
            o.add("currentClassDefeatRatio", v.get("classDefeatRatio"));
            o.addProperty("prevClassRank", prev == null ? -1 : prev.get("classRank").getAsInt());
            o.addProperty("prevClassDefeatRatio", prev == null ? -1 : prev.get("classDefeatRatio").getAsFloat());
            float[] lost = new float[5];
            for (JsonObject w : wrongItems(r, null)) if (str(w, "examId").equals(str(x, "examId"))) lost[difficulty(w) - 1] += w.get("score").getAsFloat() - w.get("realScore").getAsFloat();
            o.add("questionStats", GSON.toJsonTree(lost));
            JsonArray grade = gradeScores(x);
            int base = (int) Math.floor(x.get("manfen").getAsFloat() * 0.4 / 20) * 20, bands = 1 + (int) Math.ceil((x.get("manfen").getAsFloat() - base) / 20);
            int[] perBand = new int[bands], perLevel = new int[5];
            for (JsonElement g : grade) {
                perBand[g.getAsFloat() < base ? 0 : Math.min(bands - 1, 1 + (int) ((g.getAsFloat() - base) / 20))]++;
                perLevel[1 + (rankIn(grade, g.getAsFloat()) - 1) * 4 / grade.size()]++;
            }
            o.add("grade", GSON.toJsonTree(perBand));
            o.addProperty("myGrade", x.get("score").getAsFloat() < base ? 0 : Math.min(bands - 1, 1 + (int) ((x.get("score").getAsFloat() - base) / 20)));
            o.add("levelNum", GSON.toJsonTree(perLevel));
            o.add("level", GSON.toJsonTree(new String[]{"", "A", "B", "C", "D"}));
            o.addProperty("myLevel", 1 + (v.get("gradeRank").getAsInt() - 1) * 4 / grade.size());
            List<JsonObject> papers = new ArrayList<>();
            x.getAsJsonArray("papers").forEach(p -> papers.add(p.getAsJsonObject()));
            papers.sort(java.util.Comparator.comparingDouble(p -> p.get("score").getAsFloat() / p.get("manfen").getAsFloat()));
            JsonArray weakAdvantage = new JsonArray(), weak = new JsonArray(), best = new JsonArray();
            if (papers.size() > 1) weak.add(papers.get(0).get("subject"));
            if (papers.size() > 1) best.add(papers.get(papers.size() - 1).get("subject"));
            weakAdvantage.add(weak);
            weakAdvantage.add(best);
            o.add("weakAdvantage", weakAdvantage);
            return ok(o);
        });

        // lost-score analysis of a paper: the questions the student lost points on, the points to win back
        // and the grade places they are worth
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/questions-lost", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonArray questions = new JsonArray();
            float lost = 0, score = x.get("score").getAsFloat();
            for (JsonObject w : wrongItems(r, null)) {
                if (!str(w, "paperId").equals(r.path.get("paperId"))) continue;
                JsonObject q = new JsonObject();
                q.add("name", w.get("shortName"));
                q.add("score", w.get("realScore"));
                q.add("manfen", w.get("score"));
                q.addProperty("difficulty", difficulty(w));
                questions.add(q);
                lost += w.get("score").getAsFloat() - w.get("realScore").getAsFloat();
            }
            JsonObject o = new JsonObject();
            o.addProperty("canRaiseScore", Math.round(lost));
            o.addProperty("canRaiseRank", rankIn(gradeScores(x), score) - rankIn(gradeScores(x), score + lost));
            o.add("questions", questions);
            return ok(o);
        });

        // a paper's knowledge points (of its questions in the store): their points, the student's and the grade's score rates
        Route knowledges = r -> {
            if (exam(r) == null) return fail(NO_DATA, "没有数据");
            Map<String, float[]> stat = new java.util.LinkedHashMap<>(); // name -> points, own score, grade's score, grade's points, id
            for (JsonObject w : wrongItems(r, null)) {
                if (!str(w, "paperId").equals(r.path.get("paperId"))) continue;
                float manfen = w.get("score").getAsFloat(), n = w.get("gradeNum").getAsFloat();
                for (JsonElement k : w.getAsJsonArray("knowledges")) {
                    float[] f = stat.computeIfAbsent(str(k.getAsJsonObject(), "name"), x -> new float[5]);
                    f[0] += manfen;
                    f[1] += w.get("realScore").getAsFloat();
                    f[2] += w.get("gradeScore").getAsFloat();
                    f[3] += manfen * n;
                    f[4] = k.getAsJsonObject().get("id").getAsFloat();
                }
            }
            JsonArray list = new JsonArray();
            stat.forEach((name, f) -> {
                JsonObject o = new JsonObject();
                o.addProperty("knowledgeName", name);
                o.addProperty("name", name);
                o.addProperty("id", (long) f[4]);
                o.addProperty("score", f[0]);
                o.addProperty("scoreRate", f[1] / f[0]);
                o.addProperty("chance", f[2] / f[3]);
                list.add(o);
            });
            return ok(list);
        };
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/knowledge-stat", knowledges);
        route("GET", "exam-api.example", "/v3/exam/{examId}/{paperId}/knowledge-analysis", knowledges);

        // a paper's question scores: full marks, the student's, and the class's and the grade's averages
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/questions-score", r -> {
            if (exam(r) == null) return fail(NO_DATA, "没有数据");
            JsonArray list = new JsonArray();
            for (JsonObject w : wrongItems(r, null)) {
                if (!str(w, "paperId").equals(r.path.get("paperId"))) continue;
                JsonObject q = new JsonObject();
                q.add("questionId", w.get("questionId"));
                q.add("questionName", w.get("shortName"));
                q.add("manfen", w.get("score"));
                q.add("myScore", w.get("realScore"));
                q.addProperty("sameGroupAvgScore", w.get("classScore").getAsFloat() / w.get("classNum").getAsFloat());
                q.addProperty("schoolAvgScore", w.get("gradeScore").getAsFloat() / w.get("gradeNum").getAsFloat());
                list.add(q);
            }
            return ok(list);
        });

        // a paper's answer sheet: the pages are the student's answer pictures of its questions in the store, with their scores
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/answer-picture", r -> {
            if (exam(r) == null) return fail(NO_DATA, "没有数据");
            JsonArray pages = new JsonArray(), questions = new JsonArray();
            for (JsonObject w : wrongItems(r, null)) {
                if (!str(w, "paperId").equals(r.path.get("paperId"))) continue;
                for (JsonElement pic : w.getAsJsonArray("myAnswerArr")) if (!pages.contains(pic)) pages.add(pic);
                JsonObject q = new JsonObject();
                q.add("id", w.get("questionId"));
                for (String k : new String[]{"name", "type", "remark", "remark2"}) q.add(k, w.get(k));
                q.add("manfen", w.get("score"));
                q.add("score", w.get("realScore"));
                questions.add(q);
            }
            JsonObject o = new JsonObject();
            o.add("url", pages);
            o.add("questions", questions);
            return ok(o);
        });

        // paper analysis: the paper's questions as the store holds them (the student's scored questions of that paper)
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/question-detail", r -> {
            if (exam(r) == null) return fail(NO_DATA, "没有数据");
            JsonArray list = new JsonArray();
            for (JsonObject w : wrongItems(r, null)) {
                if (!str(w, "paperId").equals(r.path.get("paperId"))) continue;
                JsonObject q = w.deepCopy();
                q.add("id", w.get("questionId"));
                q.add("manfen", w.get("score"));
                q.add("score", w.get("realScore"));
                q.add("myAnswerPics", w.get("myAnswerArr"));
                for (String g : new String[]{"class", "grade"}) // the class's and the grade's mean score on it, in % of its full marks, to one place
                    q.addProperty(g + "ScoreRate", Math.round(w.get(g + "Score").getAsFloat() * 1000 / w.get(g + "Num").getAsInt() / w.get("score").getAsFloat()) / 10f);
                list.add(q);
            }
            JsonObject o = new JsonObject();
            o.add("questionList", list);
            o.addProperty("questionStatUnlocked", subscribed(r, "usedServices", "2014/" + r.path.get("examId") + "/" + r.path.get("paperId")) ? 2 : 0);
            return ok(o);
        });

        // joint exam: the schools that sat it with how many students, the joint average, the student's place and the top total
        route("GET", "exam-api.example", "/v3/exam/{examId}/liankao-report/overview", r -> {
            JsonObject x = exam(r);
            if (x == null || !x.has("liankaoSchools")) return fail(NO_DATA, "没有数据");
            JsonObject own = new JsonObject();
            own.add("schoolName", find("students", "studentId", str(x, "studentId")).get("schoolName"));
            own.add("scores", gradeScores(x));
            JsonArray schools = new JsonArray(), all = new JsonArray();
            float sum = 0, top = -1;
            String topFrom = "";
            List<JsonElement> sat = new ArrayList<>();
            sat.add(own);
            x.getAsJsonArray("liankaoSchools").forEach(sat::add);
            for (JsonElement e : sat) {
                JsonObject s = e.getAsJsonObject(), row = new JsonObject();
                row.add("schoolName", s.get("schoolName"));
                row.addProperty("attendStuNum", s.getAsJsonArray("scores").size());
                schools.add(row);
                for (JsonElement v : s.getAsJsonArray("scores")) {
                    all.add(v);
                    sum += v.getAsFloat();
                    if (v.getAsFloat() > top) { top = v.getAsFloat(); topFrom = str(s, "schoolName"); }
                }
            }
            JsonObject o = new JsonObject();
            o.add("schoolList", schools);
            o.add("myScore", x.get("score"));
            o.addProperty("avg", sum / all.size());
            o.addProperty("rank", rankIn(all, x.get("score").getAsFloat()));
            o.addProperty("manfenHighestScore", top);
            o.addProperty("manfenHighestComeFrom", topFrom);
            o.add("subjectHighestScore", new JsonArray());
            JsonObject bands = joint(r).getAsJsonObject().getAsJsonObject("data");
            o.add("raiseScore", bands.get("raiseScore"));
            o.add("raiseRank", bands.get("raiseRank"));
            return ok(o);
        });

        route("GET", "exam-api.example", "/v3/exam/{examId}/liankao-report/same-group-analysis", StubServer::joint);
        route("GET", "exam-api.example", "/v3/exam/{examId}/paper/{paperId}/liankao-report/overview", StubServer::joint);
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/liankao-report/same-group-analysis", StubServer::joint);

        // gossip report: the class and grade top scores, and the classes of the students who moved up since the previous exam
        route("GET", "exam-api.example", "/v3/exam/{examId}/gossip-reports/overview", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            float classTop = 0, gradeTop = 0;
            for (JsonElement s : x.getAsJsonObject("classScores").getAsJsonArray(str(x, "className"))) classTop = Math.max(classTop, s.getAsFloat());
            for (JsonElement s : gradeScores(x)) gradeTop = Math.max(gradeTop, s.getAsFloat());
            JsonArray classes = new JsonArray();
            for (JsonElement e : progressRank(r, x)) if (!classes.contains(e.getAsJsonObject().get("className"))) classes.add(e.getAsJsonObject().get("className"));
            JsonObject o = new JsonObject();
            o.addProperty("classHighestScore", classTop);
            o.addProperty("gradeHighestScore", gradeTop);
            o.add("improveClass", classes);
            return ok(o);
        });
        route("GET", "exam-api.example", "/v3/exam/{examId}/gossip-reports/progress-rank", r -> {
            JsonObject x = exam(r);
            if (x == null) return fail(NO_DATA, "没有数据");
            JsonObject o = new JsonObject();
            o.add("rankList", progressRank(r, x));
            return ok(o);
        });

        // a paper's gossip report: its class and grade top scores, the class's and the grade's score rates
        // (excellentRate, passRate: the tab shows them as the class's and the grade's), and the classes that moved up in it
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/gossip-reports/overview", r -> {
            JsonObject x = exam(r), paper = x == null ? null : paperOf(x, r.path.get("paperId"));
            if (paper == null || !paper.has("classScores")) return fail(NO_DATA, "没有数据");
            JsonObject p = scoresOf(x, str(paper, "subject"));
            JsonArray own = p.getAsJsonObject("classScores").getAsJsonArray(str(x, "className")), grade = gradeScores(p);
            float classTop = 0, gradeTop = 0, classSum = 0, gradeSum = 0, manfen = paper.get("manfen").getAsFloat();
            for (JsonElement s : own) { classTop = Math.max(classTop, s.getAsFloat()); classSum += s.getAsFloat(); }
            for (JsonElement s : grade) { gradeTop = Math.max(gradeTop, s.getAsFloat()); gradeSum += s.getAsFloat(); }
            JsonArray classes = new JsonArray();
            for (JsonElement e : progressRank(r, x, str(paper, "subject"))) if (!classes.contains(e.getAsJsonObject().get("className"))) classes.add(e.getAsJsonObject().get("className"));
            JsonObject o = new JsonObject();
            o.addProperty("classHighestScore", classTop);
            o.addProperty("gradeHighestScore", gradeTop);
            o.addProperty("excellentRate", Math.round(classSum / own.size() / manfen * 1000) / 1000f);
            o.addProperty("passRate", Math.round(gradeSum / grade.size() / manfen * 1000) / 1000f);
            o.add("improveClass", classes);
            return ok(o);
        });
        route("GET", "exam-api.example", "/v3/exam/{examId}/papers/{paperId}/gossip-reports/progress-rank", r -> {
            JsonObject x = exam(r), paper = x == null ? null : paperOf(x, r.path.get("paperId"));
            if (paper == null) return fail(NO_DATA, "没有数据");
            JsonObject o = new JsonObject();
            o.add("rankList", progressRank(r, x, str(paper, "subject")));
            return ok(o);
        });

        // LineExamService (service.example): the student's online exams, under way (0), not begun (1) or ended (2) by the server's clock
        route("GET", "service.example", "/v2/online-exams/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            long now = System.currentTimeMillis();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : store.getAsJsonArray("onlineExams")) {
                if (str(e.getAsJsonObject(), "studentId").equals(str(acc, "linkedStudentId"))) mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
            JsonArray page = new JsonArray();
            int start = intParam(r, "start", 0);
            for (int i = start; i < Math.min(mine.size(), start + intParam(r, "limit", mine.size())); i++) {
                JsonObject o = mine.get(i).deepCopy();
                o.remove("paper");
                o.remove("answer");
                o.addProperty("status", now < o.get("startTime").getAsLong() ? 1 : now < o.get("endTime").getAsLong() ? 0 : 2);
                page.add(o);
            }
            JsonObject data = new JsonObject();
            if (page.size() > 0) data.add("exams", page); // none: no exams, which the app reads as its empty page
            return ok(data);
        });
        route("GET", "service.example", "/v2/online-exams/server_time", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("timestamp", System.currentTimeMillis());
            return ok(o);
        });
        // a grading token for one of the student's online exams, for the grading host
        route("GET", "service.example", "/v2/online-exams/token", r -> {
            JsonObject acc = account(r), x = find("onlineExams", "examid", r.query.get("examId"));
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (x == null || !str(x, "studentId").equals(str(acc, "linkedStudentId")) || !str(x, "paperId").equals(r.query.get("paperId"))) return fail(NO_DATA, "没有数据");
            String token = UUID.randomUUID().toString();
            GRADING_TOKENS.put(token, str(x, "examid"));
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return ok(o);
        });
        // YuejuanService (grading.example): the paper's pictures and answer sheet, and the student's answer (kept, newest version wins)
        route("GET", "grading.example", "/v370/structure/online", r -> {
            JsonObject x = find("onlineExams", "examid", GRADING_TOKENS.get(String.valueOf(r.appToken)));
            if (x == null) return fail(NOT_SIGNED_IN, "无效的token");
            if (!str(x, "paperId").split("-")[0].equals(r.query.get("paperid"))) return fail(NO_DATA, "没有数据");
            return ok(x.get("paper"));
        });
        route("POST", "grading.example", "/v370/upload/online/answer", r -> {
            JsonObject x = find("onlineExams", "examid", GRADING_TOKENS.get(String.valueOf(r.appToken)));
            if (x == null) return fail(NOT_SIGNED_IN, "无效的token");
            if (x.has("answer") && x.getAsJsonObject("answer").get("version").getAsLong() > r.body.get("version").getAsLong()) return ok(null);
            x.add("answer", r.body);
            return ok(null);
        });

        // MessageService (api-server.example): school notices
        route("GET", "api-server.example", "/v2/messages/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            long before = Long.parseLong(r.query.getOrDefault("latestTime", "0"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!"school".equals(str(m, "category")) || !str(m, "studentId").equals(str(acc, "linkedStudentId"))) continue;
                if (intParam(r, "type", 1) == 2 && m.get("time").getAsLong() >= before) continue;
                hits.add(m);
            }
            hits.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(hits.size(), intParam(r, "limit", hits.size())); i++) list.add(schoolMessage(hits.get(i)));
            JsonObject data = new JsonObject();
            data.add("msgList", list);
            return ok(data);
        });
        route("GET", "api-server.example", "/v2/messages/{messageId}", r -> {
            JsonObject m = message(r);
            if (m == null) return fail(NO_DATA, "没有数据");
            JsonObject o = new JsonObject();
            o.add("messageId", m.get("id"));
            o.add("senderName", m.get("senderName"));
            o.addProperty("senderAvatar", "");
            o.add("time", m.get("time"));
            o.add("content", m.get("content"));
            o.add("hasCheck", m.get("read"));
            o.addProperty("hasReceipt", m.has("receipt") && m.get("receipt").getAsBoolean());
            o.add("attachments", m.has("attachments") ? m.get("attachments") : new JsonArray());
            return ok(o);
        });
        route("PUT", "api-server.example", "/v2/messages/{messageId}/read-status", r -> {
            JsonObject m = message(r);
            if (m == null) return fail(ACTION_REFUSED, "没有数据");
            m.addProperty("read", true);
            return ok(null);
        });
        route("POST", "api-server.example", "/v2/messages/{messageId}/receipt", r -> {
            JsonObject m = message(r);
            if (m == null) return fail(ACTION_REFUSED, "没有数据");
            m.addProperty("receipt", true);
            return ok(null);
        });
    }

    // ---- tutoring (fd): sign-in and the user centre ----
    static {
        // UsersService.login: the stored account by phone and password, or by the token of an app session
        // (hfsToken, as FudaoUserApi.loginByToken sends it); the reply is LoginData
        route("POST", "backend.example", "/v1/users/sessions", r -> {
            String hfsToken = str(r.body, "hfsToken");
            JsonObject acc = hfsToken != null ? find("accounts", "userId", SESSIONS.get(hfsToken))
                    : find("accounts", "phone", str(r.body, "username"));
            if (acc == null) return fail(USER_NOT_EXIST, "用户不存在");
            if (hfsToken == null && !str(acc, "password").equals(str(r.body, "password"))) return fail(PASSWORD_MISMATCH, "密码不匹配");
            String token = UUID.randomUUID().toString();
            SESSIONS.put(token, str(acc, "userId"));
            deviceUser = str(acc, "userId");
            r.setCookie = "hfs-session-id=" + token + "; Path=/; HttpOnly";
            JsonObject profile = acc.getAsJsonObject("profile");
            JsonObject data = new JsonObject();
            data.addProperty("id", str(acc, "userId").replaceAll("\\D", ""));
            data.addProperty("sid", str(acc, "linkedStudentId"));
            data.addProperty("username", str(profile, "username"));
            data.addProperty("name", str(profile, "nickName"));
            data.addProperty("avatar", str(profile, "avatar"));
            data.addProperty("token", token);
            return ok(data);
        });
        // UserCenterService.getBasicInfo: the signed-in account's name and school
        route("GET", "backend.example", "/v1/user-center/basic-info", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "未登录");
            JsonObject profile = acc.getAsJsonObject("profile");
            JsonObject student = linkedStudent(acc);
            JsonObject data = new JsonObject();
            data.addProperty("id", str(acc, "userId"));
            data.addProperty("avatar", str(profile, "avatar"));
            data.addProperty("name", str(profile, "nickName"));
            data.addProperty("schoolName", student == null ? "" : str(student, "schoolName"));
            data.addProperty("grade", student == null ? null : fdGrade(str(student, "grade")));
            return ok(data);
        });
    }

    // ---- tutoring delivery address (UserCenterService, ConfigService): the student's delivery info and the area picker ----
    private static final int DELIVERY_INFO_INCOMPLETE = 4833;

    static {
        // the signed-in account's delivery info: blank until one is saved, then what was saved
        route("GET", "backend.example", "/v1/user-center/delivery-info", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "未登录");
            if (acc.has("deliveryInfo")) return ok(acc.get("deliveryInfo"));
            JsonObject blank = new JsonObject();
            for (String k : new String[]{"recipient", "phone", "province", "city", "district", "detail"}) blank.addProperty(k, "");
            return ok(blank);
        });
        route("PUT", "backend.example", "/v1/user-center/delivery-info", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "未登录");
            for (String k : new String[]{"recipient", "phone", "province", "detail"}) {
                if (str(r.body, k) == null || str(r.body, k).trim().isEmpty()) return fail(DELIVERY_INFO_INCOMPLETE, "收件信息不完整");
            }
            acc.add("deliveryInfo", r.body);
            return ok(r.body); // the info saved (the app's presenter takes a reply with no data for a failure)
        });
        // The areas of the seed's provinces as one list (Citys): each has its own lid and its parent's (1 for a province),
        // type 1 a province, 2 a city, 3 a district.
        route("GET", "backend.example", "/v1/config/location-info", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement p : store.getAsJsonArray("provinces")) {
                int province = area(out, 1, 1, p);
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                    int city = area(out, province, 2, c);
                    for (JsonElement d : c.getAsJsonObject().getAsJsonArray("counties")) area(out, city, 3, d);
                }
            }
            return ok(out);
        });
    }

    /** Adds the area to the list under its parent, with the next lid (after the root's 1), and gives that lid. */
    private static int area(JsonArray out, int parentId, int type, JsonElement area) {
        JsonObject o = new JsonObject();
        o.addProperty("lid", out.size() + 2);
        o.addProperty("parentId", parentId);
        o.add("name", area.getAsJsonObject().get("name"));
        o.addProperty("type", type);
        out.add(o);
        return o.get("lid").getAsInt();
    }

    // ---- home and content: feed, articles, columns, member centre ----
    static {
        // FeedService: the feed pages read the stored articles, newest first, paged by start/limit
        route("GET", "backend.example", "/v2/feed/content", r -> feedPage(r, null));
        route("GET", "backend.example", "/v2/feed/hot-content", r -> feedPage(r, "hot"));
        route("GET", "backend.example", "/v2/feed/content-history", r -> feedPage(r, null));
        route("GET", "backend.example", "/v2/feed/favorite-list", r -> feedPage(r, "favorite"));
        route("GET", "backend.example", "/v2/feed/concern-columns/article-list", r -> feedPage(r, "concern"));
        route("GET", "backend.example", "/v2/feed", r -> feedPage(r, "type"));
        route("GET", "backend.example", "/v2/feed/crm-content", r -> {
            JsonObject o = new JsonObject();
            o.add("ads", store.get("crmAds"));
            return ok(o);
        });
        route("POST", "backend.example", "/v2/feed/stat", r -> {
            JsonObject click = r.body == null ? null : r.body.getAsJsonObject("click"), acc = account(r);
            if (click != null) for (Map.Entry<String, JsonElement> e : click.entrySet()) {
                JsonObject f = find("feeds", "feedId", e.getKey());
                if (f != null) f.addProperty("readCount", f.get("readCount").getAsLong() + e.getValue().getAsInt());
                if (f != null && acc != null && !subscribed(r, "readFeeds", e.getKey())) { // the account's reading history
                    if (!acc.has("readFeeds")) acc.add("readFeeds", new JsonArray());
                    acc.getAsJsonArray("readFeeds").add(e.getKey());
                }
            }
            return ok(null);
        });
        route("PUT", "backend.example", "/v2/mapi/feed/{id}/like-status", r -> toggle(r, "feeds", "feedId", "likedFeeds", "likeCount"));
        route("PUT", "backend.example", "/v2/mapi/feed/{id}/favorite-status", r -> toggle(r, "feeds", "feedId", "favoriteFeeds", "favoriteCount"));
        route("PUT", "backend.example", "/v2/mapi/feed/columns/{id}/subscribe-status", r -> toggle(r, "columns", "id", "subscribedColumns", "subscribeCount"));
        route("GET", "backend.example", "/v2/feed/columns/category-list", r -> ok(store.get("columnCategories")));
        route("GET", "backend.example", "/v2/feed/categories/{categoryId}/column-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("columns")) {
                if (str(e.getAsJsonObject(), "categoryId").equals(r.path.get("categoryId"))) out.add(column(r, e.getAsJsonObject(), false));
            }
            return ok(page(out, intParam(r, "start", 0), intParam(r, "limit", 20)));
        });
        route("GET", "backend.example", "/v2/feed/columns/{columnId}/content", r -> {
            JsonObject c = find("columns", "id", r.path.get("columnId"));
            return c == null ? fail(NO_DATA, "没有数据") : ok(column(r, c, true));
        });
        route("GET", "backend.example", "/v2/feed/subscribe-column/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("columns")) {
                if (subscribed(r, "subscribedColumns", str(e.getAsJsonObject(), "id"))) out.add(column(r, e.getAsJsonObject(), false));
            }
            JsonObject o = new JsonObject();
            o.add("columns", out);
            return ok(o);
        });
        route("GET", "backend.example", "/v2/feed/column/recommend-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("columns")) {
                if (!subscribed(r, "subscribedColumns", str(e.getAsJsonObject(), "id"))) out.add(column(r, e.getAsJsonObject(), false));
            }
            return ok(out);
        });
        // UserCenterService: whether the home page shows the follow-our-account card
        route("GET", "api.example", "/v2/user-center/pop-up-ads", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject o = new JsonObject();
            o.addProperty("isShowPopups", !acc.has("wxAdsDone"));
            return ok(o);
        });
        // MarqueeService: the member-purchase marquee of the member centre
        route("GET", "api-server.example", "/v2/marquee/member-purchase", r -> ok(store.get("memberMarquee")));
    }

    private static final int MALL_NOT_ENOUGH = 8701, MALL_SOLD_OUT = 4822, MALL_BAD_PAY_THROUGH = 4823, MALL_BAD_ADDRESS = 4824;

    // ---- credit mall (CreditMallService): balances, goods, exchange, records, address ----
    static {
        route("GET", "mall-api.example", "/v2/point-mall/currency-info", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject o = w.deepCopy();
            o.add("studyCoinFloat", account(r).getAsJsonObject("paymentInfo").get("studyCoinFloat")); // the account's own coins
            return ok(o);
        });
        route("GET", "mall-api.example", "/v2/point-mall/sold-good", r ->
                ok(page(goodsFrom(r, false), intParam(r, "start", 0), intParam(r, "limit", 20))));
        route("GET", "mall-api.example", "/v2/point-mall/sold-good/{soldGoodId}/detail", r -> {
            JsonObject g = find("soldGoods", "id", r.path.get("soldGoodId"));
            return g == null ? fail(NO_DATA, "商品不存在") : ok(g);
        });
        // Pays number x price of the chosen specification from points (1), study points (7) or the account's study coins
        // (2); the stock goes down; a function's ticket (the specification's goodCode) goes into the wallet.
        route("POST", "mall-api.example", "/v2/point-mall/exchange/sold-good", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject g = find("soldGoods", "id", str(r.body, "soldGood"));
            JsonObject spec = null;
            if (g != null) for (JsonElement e : g.getAsJsonArray("specifications")) {
                if (str(e.getAsJsonObject(), "key").equals(str(r.body, "specification"))) spec = e.getAsJsonObject();
            }
            if (spec == null) return fail(ACTION_REFUSED, "商品不存在");
            int number = r.body.get("number").getAsInt(), through = r.body.get("payThrough").getAsInt();
            if (through != 1 && through != 2 && through != 7) return fail(MALL_BAD_PAY_THROUGH, "不支持的支付方式");
            if (number < 1 || number > spec.get("leftQuantity").getAsInt()) return fail(MALL_SOLD_OUT, "库存不足");
            JsonObject purse = through == 2 ? account(r).getAsJsonObject("paymentInfo") : w;
            String balance = through == 2 ? "studyCoinFloat" : through == 7 ? "studyPoints" : "point";
            float cost = number * spec.get(through == 2 ? "studyCoinPriceFloat" : through == 7 ? "studyPointPrice" : "pointPrice").getAsFloat();
            if (cost <= 0) return fail(MALL_BAD_PAY_THROUGH, "不支持的支付方式"); // no price in that currency
            if (purse.get(balance).getAsFloat() < cost) return fail(MALL_NOT_ENOUGH, "余额不足");
            purse.addProperty(balance, purse.get(balance).getAsFloat() - cost);
            spec.addProperty("leftQuantity", spec.get("leftQuantity").getAsInt() - number);
            spec.addProperty("boughtQuantity", spec.get("boughtQuantity").getAsInt() + number);
            JsonObject tickets = w.getAsJsonObject("tickets");
            String code = spec.get("goodCode").getAsString();
            if (!"0".equals(code)) tickets.addProperty(code, (tickets.has(code) ? tickets.get(code).getAsInt() : 0) + number);
            JsonObject good = new JsonObject();
            good.addProperty("name", str(g, "name"));
            good.addProperty("number", number);
            good.addProperty("price", cost);
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", str(w, "userId"));
            rec.addProperty("type", 1);
            rec.addProperty("payThrough", through);
            rec.add("soldGood", good);
            rec.addProperty("time", System.currentTimeMillis());
            store.getAsJsonArray("exchangeRecords").add(rec);
            return ok(null);
        });
        // A function used for its ticket (members freely), kept on the account by good, exam and paper: a paper's statistics (2014)
        route("POST", "mall-api.example", "/v2/point-mall/exchange/service", r -> {
            JsonObject acc = account(r), p = r.body.getAsJsonObject("params");
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (!ticketRight(r, acc, str(r.body, "virtualGoodCode"))) return fail(8701, "无可使用的券");
            if (!acc.has("usedServices")) acc.add("usedServices", new JsonArray());
            acc.getAsJsonArray("usedServices").add(str(r.body, "virtualGoodCode") + "/" + str(p, "examId") + "/" + str(p, "paperId"));
            JsonObject unlock = store.getAsJsonObject("wrongUnlock").getAsJsonObject(str(acc, "linkedStudentId"));
            if ("2010".equals(str(r.body, "virtualGoodCode")) && unlock != null) { // an error book subject (params.subject) unlocked
                unlock.getAsJsonObject("subject").addProperty(str(p, "subject"), true);
                unlock.addProperty("unlockedSubjectNumber", unlock.get("unlockedSubjectNumber").getAsInt() + 1);
            }
            return ok(null);
        });
        // A function's ticket: its prices, and how many of it the signed-in user owns
        route("GET", "mall-api.example", "/v2/point-mall/sold-good/tickets", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String code = r.query.get("virtualGoodCode");
            JsonObject out = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : store.getAsJsonObject("ticketPrices").entrySet()) {
                if (code != null && !code.equals(e.getKey())) continue;
                JsonObject t = e.getValue().getAsJsonObject().deepCopy();
                JsonObject owned = w.getAsJsonObject("tickets");
                t.addProperty("owningCount", owned.has(e.getKey()) ? owned.get(e.getKey()).getAsInt() : 0);
                out.add(e.getKey(), t);
            }
            return ok(out);
        });
        route("GET", "mall-api.example", "/v2/point-mall/exchange/record", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray mine = new JsonArray();
            JsonArray all = store.getAsJsonArray("exchangeRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (str(all.get(i).getAsJsonObject(), "userId").equals(str(w, "userId"))) mine.add(all.get(i));
            }
            int limit = intParam(r, "limit", 0);
            return ok(limit <= 0 ? mine : page(mine, Math.max(0, intParam(r, "start", 0)), limit));
        });
        route("GET", "mall-api.example", "/v2/point-mall/consignee-address", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            return ok(w.get("address"));
        });
        route("POST", "mall-api.example", "/v2/point-mall/consignee-address", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            for (String k : new String[]{"receiver", "phone", "province", "address"}) {
                if (str(r.body, k) == null || str(r.body, k).isEmpty()) return fail(MALL_BAD_ADDRESS, "收件信息不完整");
            }
            w.add("address", r.body);
            return ok(null);
        });
    }

    // ---- the credit mall's recommended goods and lucky draw, and its region picker (RegionsService) ----
    static {
        route("GET", "mall-api.example", "/v2/point-mall/sold-good/recommended-good", r -> ok(goodsFrom(r, true)));
        // the lucky draw on now (the store's first) with its bonuses
        route("GET", "mall-api.example", "/v2/point-mall/activity", r -> {
            JsonObject o = new JsonObject();
            o.add("luckyDraw", store.getAsJsonArray("luckyDraws").size() > 0 ? store.getAsJsonArray("luckyDraws").get(0) : null);
            return ok(o);
        });
        // A draw costs its price in points and wins one bonus by chance (its points or function ticket go into the wallet);
        // it is kept as an exchange record of type 3.
        route("POST", "mall-api.example", "/v2/point-mall/exchange/lucky-draw", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject draw = find("luckyDraws", "id", str(r.body, "luckyDraw"));
            if (draw == null) return fail(ACTION_REFUSED, "活动不存在");
            if (w.get("point").getAsInt() < draw.get("price").getAsInt()) return fail(MALL_NOT_ENOUGH, "积分不足");
            JsonArray bonus = draw.getAsJsonArray("bonus");
            JsonObject won = bonus.get(new java.util.Random().nextInt(bonus.size())).getAsJsonObject();
            w.addProperty("point", w.get("point").getAsInt() - draw.get("price").getAsInt() + (won.has("point") ? won.get("point").getAsInt() : 0));
            JsonObject tickets = w.getAsJsonObject("tickets");
            String code = str(won, "goodCode");
            if (code != null) tickets.addProperty(code, (tickets.has(code) ? tickets.get(code).getAsInt() : 0) + 1);
            JsonObject rec = new JsonObject(), result = new JsonObject();
            rec.addProperty("userId", str(w, "userId"));
            rec.addProperty("type", 3);
            rec.add("bonusBox", new JsonArray());
            rec.getAsJsonArray("bonusBox").add(str(won, "name"));
            rec.addProperty("time", System.currentTimeMillis());
            store.getAsJsonArray("exchangeRecords").add(rec);
            result.addProperty("bonusKey", str(won, "bonusKey"));
            result.addProperty("name", str(won, "name"));
            JsonArray out = new JsonArray();
            out.add(result);
            return ok(out);
        });
        route("GET", "user-center.example", "/v2/regions/provinces", r -> ok(store.get("provinces")));
    }

    // ---- gifts and wishes (MailService): classmates with an account, templates, sending, the out-box, receiving ----
    static {
        route("GET", "api-server.example", "/v2/mails/contact/class-contact", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject me = find("classRosters", "studentId", str(acc, "linkedStudentId"));
            if (me == null) return fail(NEED_BIND_STUDENT, "请先绑定学生");
            JsonArray out = new JsonArray();
            for (JsonObject s : classmates(r)) {
                JsonObject mate = find("accounts", "linkedStudentId", str(s, "studentId"));
                if (mate == null) continue;
                JsonObject c = mailUser(mate);
                c.addProperty("userId", str(mate, "userId"));
                c.addProperty("studentId", str(s, "studentId"));
                c.addProperty("studentName", str(s, "name"));
                c.add("isMember", mate.getAsJsonObject("paymentInfo").get("isMember"));
                out.add(c);
            }
            return ok(out);
        });
        route("GET", "api-server.example", "/v2/mails/template-info", r -> ok(store.getAsJsonObject("mailTemplates").get(r.query.get("templateType"))));
        // A gift (template 3) takes its quantity from the sender's tickets of the good, else from a member's free gifts; a
        // wish (2) takes nothing. Each receiver finds the mail in the in-box (type 1), the sender in the out-box.
        route("POST", "api-server.example", "/v2/mails/", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray receivers = new JsonArray(), gifts = new JsonArray();
            for (JsonElement e : r.body.getAsJsonArray("receivers")) {
                JsonObject to = find("accounts", "userId", e.getAsString());
                if (to == null) return fail(ACTION_REFUSED, "收件人不存在");
                receivers.add(mailUser(to));
            }
            for (JsonElement e : r.body.getAsJsonArray("gifts")) {
                String code = str(e.getAsJsonObject(), "virtualGoodCode");
                int quantity = e.getAsJsonObject().get("quantity").getAsInt();
                JsonObject good = store.getAsJsonObject("ticketPrices").getAsJsonObject(code), gift = new JsonObject();
                if (good == null) return fail(ACTION_REFUSED, "礼物不存在");
                if (r.body.get("templateType").getAsInt() == 3 && !spendGift(r, acc, code, quantity)) return fail(MALL_NOT_ENOUGH, "没有可赠送的券");
                gift.addProperty("name", str(good, "name"));
                gift.addProperty("quantity", quantity);
                gift.addProperty("virtualGoodCode", Integer.parseInt(code));
                gifts.add(gift);
            }
            String mailId = "ml" + UUID.randomUUID().toString().substring(0, 8);
            for (JsonElement to : receivers) {
                JsonObject m = new JsonObject();
                m.addProperty("id", receivers.size() == 1 ? mailId : mailId + "-" + str(to.getAsJsonObject(), "id"));
                m.addProperty("userId", str(to.getAsJsonObject(), "id"));
                m.addProperty("type", 1);
                m.add("templateType", r.body.get("templateType"));
                m.add("sender", mailUser(acc));
                m.add("receiver", receivers);
                for (String k : new String[]{"title", "content", "receiptFor"}) m.add(k, r.body.get(k));
                m.add("gifts", gifts);
                m.addProperty("time", System.currentTimeMillis());
                m.addProperty("receiveStatus", 1);
                m.addProperty("giftExpireTime", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
                m.addProperty("hasReceipt", false);
                store.getAsJsonArray("mails").add(m);
            }
            if (r.body.get("templateType").getAsInt() == 3) stepTasks(str(acc, "userId"), "sendGift"); // the gift task counts it
            JsonObject wish = find("mails", "id", str(r.body, "receiptFor")); // a gift that answers a wish marks it answered
            if (wish != null && str(wish, "userId").equals(str(acc, "userId"))) wish.addProperty("hasReceipt", true);
            JsonObject o = new JsonObject();
            o.addProperty("mailId", mailId);
            return ok(o);
        });
        route("GET", "api-server.example", "/v2/mails/out-box", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray sent = new JsonArray(), all = store.getAsJsonArray("mails");
            for (int i = all.size() - 1; i >= 0; i--) { // newest first
                JsonObject m = all.get(i).getAsJsonObject();
                if (m.get("sender").isJsonObject() && str(acc, "userId").equals(str(m.getAsJsonObject("sender"), "id"))
                        && m.get("type").getAsInt() == intParam(r, "type", 1) && m.get("templateType").getAsInt() == intParam(r, "templateType", 3)) sent.add(m);
            }
            JsonObject data = new JsonObject();
            data.add("outBox", page(sent, intParam(r, "start", 0), intParam(r, "limit", 20)));
            data.addProperty("totalCount", sent.size());
            return ok(data);
        });
        // Ignoring a wish (MailService's path has the double slash): the receiver's copy of the mail leaves the in-box.
        route("DELETE", "api-server.example", "/v2/mails//in-box/{mailId}", r -> {
            JsonObject acc = account(r), m = find("mails", "id", r.path.get("mailId"));
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (m == null || !str(m, "userId").equals(str(acc, "userId"))) return fail(ACTION_REFUSED, "信件不存在");
            store.getAsJsonArray("mails").remove(m);
            return ok(null);
        });
        // Receiving a gift mail's goods, once and before it expires: their tickets go into the receiver's wallet.
        route("POST", "api-server.example", "/v2/mails/{mailId}/gifts", r -> {
            JsonObject w = wallet(r), m = find("mails", "id", r.path.get("mailId"));
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (m == null || !str(m, "userId").equals(str(w, "userId"))) return fail(ACTION_REFUSED, "礼物不存在");
            if (m.get("receiveStatus").getAsInt() != 1 || m.get("giftExpireTime").getAsLong() < System.currentTimeMillis()) return fail(REWARD_ALREADY_RECEIVED, "礼物不可领取");
            JsonObject tickets = w.getAsJsonObject("tickets");
            for (JsonElement e : m.getAsJsonArray("gifts")) {
                String code = str(e.getAsJsonObject(), "virtualGoodCode");
                tickets.addProperty(code, (tickets.has(code) ? tickets.get(code).getAsInt() : 0) + e.getAsJsonObject().get("quantity").getAsInt());
            }
            m.addProperty("receiveStatus", 2);
            return ok(null);
        });
    }

    /** An account as a mail names its sender and receivers. */
    private static JsonObject mailUser(JsonObject acc) {
        JsonObject u = new JsonObject(), roster = find("classRosters", "studentId", str(acc, "linkedStudentId"));
        u.addProperty("id", str(acc, "userId"));
        u.addProperty("name", str(roster, "name"));
        u.addProperty("nickName", str(acc.getAsJsonObject("profile"), "nickName"));
        u.addProperty("avatar", str(acc.getAsJsonObject("profile"), "avatar"));
        return u;
    }

    /** Takes a gift's quantity from the sender's tickets of the good, else from the account's free gifts of it. */
    private static boolean spendGift(Req r, JsonObject acc, String code, int quantity) {
        JsonObject tickets = wallet(r) == null ? new JsonObject() : wallet(r).getAsJsonObject("tickets");
        if (tickets.has(code) && tickets.get(code).getAsInt() >= quantity) {
            tickets.addProperty(code, tickets.get(code).getAsInt() - quantity);
            return true;
        }
        for (JsonElement e : store.getAsJsonArray("memberFreeGifts")) {
            JsonObject free = e.getAsJsonObject();
            if (!str(free, "userId").equals(str(acc, "userId")) || !code.equals(str(free, "code")) || free.get("left").getAsInt() < quantity) continue;
            free.addProperty("left", free.get("left").getAsInt() - quantity);
            return true;
        }
        return false;
    }

    /** The mall's goods of the request's `from` (1 好分数, 2 辅导), or only its recommended ones. */
    private static JsonArray goodsFrom(Req r, boolean recommended) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("soldGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("from").getAsInt() == intParam(r, "from", 0) && (!recommended || g.has("recommended"))) out.add(g);
        }
        return out;
    }

    private static final int TASK_DONE = 1, TASK_UNFINISHED = 2, TASK_CAN_RECEIVE = 3;
    private static final int ORDER_PAID = 2, ORDER_NOT_PAID = 4831, ORDER_NOTE_INCOMPLETE = 4832;

    // ---- credit tasks and daily sign-in (TasksService); rewards go to the mall balance ----
    static {
        route("GET", "backend.example", "/v2/tasks/list", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("creditTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "userId").equals(str(w, "userId")) && t.get("taskType").getAsInt() == intParam(r, "taskType", 0)) out.add(t);
            }
            return ok(out);
        });
        route("GET", "backend.example", "/v2/tasks/could-received-tasks", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int n = 0;
            for (JsonElement e : store.getAsJsonArray("creditTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "userId").equals(str(w, "userId")) && t.get("receivedStatus").getAsInt() == TASK_CAN_RECEIVE) n++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("quantity", n);
            return ok(o);
        });
        // One key per task set (fresh-man tasks, week tasks): the set's task ids, so it changes when the set does.
        route("GET", "backend.example", "/v2/tasks/new-tasks-flag", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            StringBuilder fresh = new StringBuilder(), week = new StringBuilder();
            for (JsonElement e : store.getAsJsonArray("creditTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "userId").equals(str(w, "userId"))) continue;
                int type = t.get("taskType").getAsInt();
                if (type == 4) fresh.append(str(t, "id")).append(',');
                if (type == 2) week.append(str(t, "id")).append(',');
            }
            JsonObject o = new JsonObject();
            o.addProperty("newTasksKey", fresh.toString());
            o.addProperty("weekTasksKey", week.toString());
            return ok(o);
        });
        // A finished task's points are paid once; the task is then done.
        route("POST", "backend.example", "/v2/tasks/{taskId}/reward", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject t = find("creditTasks", "id", r.path.get("taskId"));
            if (t == null || !str(t, "userId").equals(str(w, "userId"))) return fail(ACTION_REFUSED, "任务不存在");
            if (t.get("receivedStatus").getAsInt() != TASK_CAN_RECEIVE) return fail(REWARD_ALREADY_RECEIVED, "奖励不可领取");
            t.addProperty("receivedStatus", TASK_DONE);
            return ok(payPoints(w, t.get("pointNumber").getAsInt()));
        });
        // an operation the app reports (PostTaskOperationTask): a step of the student's unfinished tasks counting it
        route("POST", "backend.example", "/v2/tasks/task-operation", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            stepTasks(str(w, "userId"), String.valueOf(str(r.body, "operation")));
            return ok(null);
        });
        route("GET", "backend.example", "/v2/tasks/sign-in-reward", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject sign = find("signIns", "userId", str(w, "userId"));
            JsonArray days = new JsonArray();
            int done = sign.get("receivedDays").getAsInt();
            for (int i = 0; i < sign.getAsJsonArray("days").size(); i++) {
                JsonObject d = sign.getAsJsonArray("days").get(i).getAsJsonObject().deepCopy();
                d.addProperty("hadReceived", i < done);
                if (d.has("bonusBox") && !d.get("bonusBox").isJsonNull()) d.addProperty("bonusBox", str(d.getAsJsonObject("bonusBox"), "goodsName"));
                days.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("todayHadReceived", java.time.LocalDate.now().toString().equals(str(sign, "lastDay")));
            o.add("rewards", days);
            return ok(o);
        });
        // Once a day: the next day of the seven pays its points (and its box); after the seventh it starts again.
        route("POST", "backend.example", "/v2/tasks/sign-in-reward", r -> {
            JsonObject w = wallet(r);
            if (w == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject sign = find("signIns", "userId", str(w, "userId"));
            String today = java.time.LocalDate.now().toString();
            if (today.equals(str(sign, "lastDay"))) return fail(REWARD_ALREADY_RECEIVED, "今天已签到");
            JsonArray days = sign.getAsJsonArray("days");
            int next = sign.get("receivedDays").getAsInt() % days.size();
            JsonObject day = days.get(next).getAsJsonObject();
            sign.addProperty("receivedDays", next + 1);
            sign.addProperty("lastDay", today);
            payPoints(w, day.get("pointNumber").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("pointsNumber", day.get("pointNumber").getAsInt());
            o.add("bonusBox", day.get("bonusBox"));
            return ok(o);
        });
    }

    /** One step of the account's unfinished tasks that count this operation; a task with all its steps can be received. */
    private static void stepTasks(String userId, String operation) {
        for (JsonElement e : store.getAsJsonArray("creditTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "userId").equals(userId) || !operation.equals(str(t, "operation")) || t.get("receivedStatus").getAsInt() != TASK_UNFINISHED) continue;
            t.addProperty("progress", t.get("progress").getAsInt() + 1);
            if (t.get("progress").getAsInt() >= t.get("total").getAsInt()) t.addProperty("receivedStatus", TASK_CAN_RECEIVE);
        }
    }

    // ---- credit rankings (TasksService.getRankings): students, or their classes / schools, by points ----
    static {
        route("GET", "backend.example", "/v2/tasks/ranking-list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject me = find("creditRankers", "userId", str(acc, "userId"));
            String points = intParam(r, "timeDimension", 1) == 1 ? "weekPoints" : "totalPoints";
            int range = intParam(r, "rangeDimension", 1);
            boolean group = intParam(r, "rankingType", 1) == 2;
            Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
            for (JsonElement e : store.getAsJsonArray("creditRankers")) {
                JsonObject p = e.getAsJsonObject();
                if (range == 1 && !(str(p, "schoolName").equals(str(me, "schoolName")) && str(p, "className").equals(str(me, "className")))) continue;
                if (range == 2 && !str(p, "schoolName").equals(str(me, "schoolName"))) continue;
                String key = !group ? str(p, "userId") : range == 2 ? str(p, "className") : str(p, "schoolName");
                JsonObject row = rows.get(key);
                if (row == null) {
                    row = new JsonObject();
                    for (String k : new String[]{"className", "schoolName", "gradeName"}) row.addProperty(k, str(p, k));
                    if (!group) for (String k : new String[]{"userId", "nickName", "realName", "avatar"}) row.addProperty(k, str(p, k));
                    row.addProperty("pointsNumber", 0);
                    rows.put(key, row);
                }
                row.addProperty("pointsNumber", row.get("pointsNumber").getAsInt() + p.get(points).getAsInt());
            }
            List<JsonObject> sorted = new ArrayList<>(rows.values());
            sorted.sort((a, b) -> b.get("pointsNumber").getAsInt() - a.get("pointsNumber").getAsInt());
            JsonArray list = new JsonArray();
            JsonObject out = new JsonObject();
            out.addProperty("rankingPlace", 0);
            for (int i = 0; i < sorted.size(); i++) {
                JsonObject row = sorted.get(i);
                row.addProperty("rankingPlace", i + 1);
                list.add(row);
                boolean mine = group ? str(row, range == 2 ? "className" : "schoolName").equals(str(me, range == 2 ? "className" : "schoolName"))
                        : str(row, "userId").equals(str(me, "userId"));
                if (mine) { out.addProperty("rankingPlace", i + 1); out.add("pointsNumber", row.get("pointsNumber")); }
            }
            for (String k : new String[]{"className", "schoolName", "gradeName"}) out.addProperty(k, str(me, k));
            out.add("rankingList", list);
            java.time.LocalDateTime now = java.time.LocalDateTime.now(); // the week's ranking renews on Monday
            out.addProperty("timeLeft", java.time.Duration.between(now, now.toLocalDate()
                    .with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.MONDAY)).atStartOfDay()).toMillis());
            return ok(out);
        });
    }

    // ---- live courses (LiveService, PaymentsService): tabs, course lists, a course and its sessions, my courses, buying ----
    static {
        route("GET", "app-backend.example", "/v2/lives/activated-tab", r -> {
            JsonObject o = new JsonObject();
            o.add("activatedTab", store.get("liveTabs"));
            return ok(o);
        });
        // A tab's courses, paged by start/limit (a negative start reads from the first)
        route("GET", "app-backend.example", "/v2/lives/courses-tab/{tabCode}/courses-list", r -> ok(page(liveCourses(r, r.path.get("tabCode"), null, false), Math.max(0, intParam(r, "start", 0)), intParam(r, "limit", 10))));
        // The free courses of a tab whose grade is one of the comma-separated grade words
        route("GET", "app-backend.example", "/v2/lives/courses-tab/{tabCode}/free-courses-list", r -> ok(page(liveCourses(r, r.path.get("tabCode"), r.query.get("grade"), true), Math.max(0, intParam(r, "start", 0)), intParam(r, "limit", 10))));
        // The signed-up course whose session is on now
        route("GET", "app-backend.example", "/v2/lives/courses/my-courses/going-session", r -> {
            JsonObject o = new JsonObject();
            long now = System.currentTimeMillis();
            for (JsonElement e : liveCourses(r, null, null, false)) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("isSignedUp").getAsBoolean()) continue;
                for (JsonElement se : c.getAsJsonArray("sessions")) {
                    JsonObject ss = se.getAsJsonObject();
                    if (ss.get("startTime").getAsLong() <= now && now < ss.get("endTime").getAsLong()) {
                        JsonObject info = new JsonObject();
                        info.add("id", c.get("id"));
                        info.add("name", c.get("name"));
                        info.add("currentSessionOrder", ss.get("sessionOrder"));
                        info.add("currentSessionStartTime", ss.get("startTime"));
                        info.add("currentSessionEndTime", ss.get("endTime"));
                        info.add("currentSessionMtgKey", ss.get("mtgKey"));
                        o.add("courseInfo", info);
                    }
                }
            }
            o.addProperty("existing", o.has("courseInfo"));
            return ok(o);
        });
        route("GET", "app-backend.example", "/v2/lives/courses/{courseId}", r -> {
            JsonObject c = liveCourse(r, r.path.get("courseId"));
            if (c == null) return fail(NO_DATA, "课程不存在");
            c.addProperty("timestamp", System.currentTimeMillis());
            return ok(c);
        });
        // A course bundle: bought when every course in it is
        route("GET", "app-backend.example", "/v2/lives/courses/groups/{groupId}", r -> {
            JsonObject g = find("liveCourseGroups", "id", r.path.get("groupId"));
            if (g == null) return fail(NO_DATA, "课程不存在");
            g = g.deepCopy();
            boolean all = true;
            for (JsonElement id : g.getAsJsonArray("courseIds")) all &= liveCourse(r, id.getAsString()).get("isSignedUp").getAsBoolean();
            g.addProperty("isSignedUp", all);
            return ok(g);
        });
        route("GET", "app-backend.example", "/v2/lives/courses/{courseId}/outline", r -> {
            JsonObject c = liveCourse(r, r.path.get("courseId"));
            return c == null ? fail(NO_DATA, "课程不存在") : ok(c.get("sessions"));
        });
        // A teacher's profile: name, subjects, phase, teaching time and experience
        route("GET", "app-backend.example", "/v2/lives/teachers/{teacherId}", r -> {
            JsonObject t = find("liveTeachers", "teacherId", r.path.get("teacherId"));
            return t == null ? fail(NO_DATA, "老师不存在") : ok(t);
        });
        // A conflict is a session of the course that overlaps a session of a signed-up course
        route("POST", "app-backend.example", "/v2/lives/courses/course-conflict-check", r -> {
            JsonObject want = liveCourse(r, str(r.body, "courseId"));
            if (want == null) return fail(NO_DATA, "课程不存在");
            boolean conflict = false;
            for (JsonElement e : liveCourses(r, null, null, false)) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("isSignedUp").getAsBoolean() || str(c, "id").equals(str(want, "id"))) continue;
                for (JsonElement a : c.getAsJsonArray("sessions")) for (JsonElement b : want.getAsJsonArray("sessions")) {
                    JsonObject x = a.getAsJsonObject(), y = b.getAsJsonObject();
                    conflict |= x.get("startTime").getAsLong() < y.get("endTime").getAsLong() && y.get("startTime").getAsLong() < x.get("endTime").getAsLong();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("hasConflict", conflict);
            return ok(o);
        });
        route("GET", "app-backend.example", "/v2/lives/courses/{courseId}/homepage", r -> {
            JsonObject c = liveCourse(r, r.path.get("courseId"));
            if (c == null) return fail(NO_DATA, "课程不存在");
            if (!c.get("isSignedUp").getAsBoolean()) return fail(NO_DATA, "未报名该课程");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "sessionCount", "sessions", "form", "groupChatStatus", "QQ", "QQJoinKey"}) if (c.has(k)) o.add(k, c.get(k));
            o.addProperty("teacherNick", str(c.getAsJsonObject("teacher"), "liveTeacherName"));
            long now = System.currentTimeMillis();
            for (JsonElement e : c.getAsJsonArray("sessions")) {
                if (e.getAsJsonObject().get("endTime").getAsLong() > now) { o.add("currentSession", e); break; }
            }
            o.addProperty("timestamp", now);
            return ok(o);
        });
        // The signed-in student's courses, unfinished (2) or finished (1)
        route("GET", "app-backend.example", "/v2/lives/courses/my-courses/list", r -> {
            boolean finished = intParam(r, "courseFinishedStatus", 2) == 1;
            JsonArray list = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonElement e : liveCourses(r, null, null, false)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("form").getAsInt() == 2 || !c.get("isSignedUp").getAsBoolean() || (c.get("endTime").getAsLong() <= now) != finished) continue;
                list.add(c);
                for (JsonElement se : c.getAsJsonArray("sessions")) { // the session going or coming next
                    JsonObject ss = se.getAsJsonObject();
                    if (ss.get("endTime").getAsLong() <= now) continue;
                    JsonObject closest = new JsonObject();
                    closest.add("no", ss.get("sessionOrder"));
                    closest.add("startTime", ss.get("startTime"));
                    closest.add("endTime", ss.get("endTime"));
                    c.add("closestSession", closest);
                    break;
                }
            }
            JsonObject o = new JsonObject();
            o.add(finished ? "finishedCourse" : "unfinishedCourse", list);
            o.addProperty("timestamp", now);
            return ok(o);
        });
        // Joining or replaying needs a signed-up course and one of its sessions
        route("GET", "app-backend.example", "/v2/lives/courses/{courseId}/sessions/{mtgKey}/attend-param", r -> sessionParam(r, false));
        route("GET", "app-backend.example", "/v2/lives/courses/{courseId}/sessions/{mtgKey}/replay-params", r -> sessionParam(r, true));
        // Recorded courses (form 2): their subject tabs and lists by grade; tab 103 is every subject
        route("GET", "app-backend.example", "/v2/lives/activated-video-tab", r -> {
            JsonObject o = new JsonObject();
            o.add("activatedTab", store.get("videoTabs"));
            return ok(o);
        });
        route("GET", "app-backend.example", "/v2/lives/courses-tab/{tabCode}/videos-courses-list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("liveCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("form").getAsInt() != 2 || (!"103".equals(r.path.get("tabCode")) && !r.path.get("tabCode").equals(str(c, "tabCode")))) continue;
                if (r.query.get("grade") != null && !java.util.Arrays.asList(r.query.get("grade").split(",")).contains(str(c, "grade"))) continue;
                out.add(c);
            }
            return ok(page(out, Math.max(0, intParam(r, "start", 0)), intParam(r, "limit", 10)));
        });
        route("GET", "app-backend.example", "/v2/lives/courses/my-videos-courses/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : liveCourses(r, null, null, false)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("form").getAsInt() != 2 || !c.get("isSignedUp").getAsBoolean()) continue;
                c.addProperty("teacherName", str(c.getAsJsonObject("teacher"), "liveTeacherName"));
                list.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return ok(o);
        });
        route("GET", "app-backend.example", "/v2/payments/live-course-debit-card", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            return ok(acc.getAsJsonObject("paymentInfo").get("liveCourseDebitCards"));
        });
        route("GET", "service.example", "/v2/payments/live-course-debit-cards/{liveCourseDebitCardId}/consuming-records", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("liveCardRecords")) if (r.path.get("liveCourseDebitCardId").equals(str(e.getAsJsonObject(), "cardId"))) out.add(e);
            return ok(out);
        });
        route("GET", "service.example", "/v2/payments/couponGroups", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("liveCouponGroups")) if (String.valueOf(r.query.get("goodId")).equals(str(e.getAsJsonObject(), "goodId"))) out.add(e);
            return ok(out);
        });
        // An order for a live course: a free one is signed up at once; any other stays unpaid until its payment
        route("POST", "service.example", "/v2/payments/", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject course = find("liveCourses", "goodNo", str(r.body, "goodNo"));
            if (course == null) course = find("liveCourseGroups", "goodNo", str(r.body, "goodNo")); // a bundle signs up all its courses
            if (course == null) return goodOrder(acc, r.body);
            boolean free = course.get("price").getAsFloat() <= 0;
            JsonObject rec = new JsonObject();
            rec.addProperty("id", "tr" + (4000 + store.getAsJsonArray("chargeRecords").size()));
            rec.addProperty("userId", str(acc, "userId"));
            rec.add("good", r.body.get("goodType"));
            rec.add("quantity", course.get("goodNo"));
            rec.add("cashAmount", course.get("price"));
            rec.add("payThrough", r.body.get("payThrough"));
            rec.addProperty("status", free ? ORDER_PAID : 1);
            rec.addProperty("time", System.currentTimeMillis());
            rec.add(course.has("courseIds") ? "liveGroupName" : "courseName", course.get("name"));
            store.getAsJsonArray("chargeRecords").add(rec);
            if (free && !course.has("courseIds")) signUp(acc, str(course, "id"));
            if (free && course.has("courseIds")) for (JsonElement id : course.getAsJsonArray("courseIds")) signUp(acc, id.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("complete", free);
            o.add("paymentId", rec.get("id"));
            if (!free) { // what the app hands to the pay SDKs for this order
                JsonObject wx = new JsonObject();
                wx.add("prepayid", rec.get("id"));
                wx.add("timestamp", rec.get("time"));
                wx.addProperty("package", "Sign=WXPay");
                o.add("wechatArg", wx);
                o.addProperty("alipayArg", "out_trade_no=" + str(rec, "id"));
            }
            return ok(o);
        });
        // a membership with its tutoring add-on (VIPFragment's combination order): one order for the goods listed
        route("POST", "service.example", "/v2/payments/batch-purchase", r -> {
            JsonObject acc = account(r);
            return acc == null ? fail(NOT_SIGNED_IN, "无效的cookie") : goodOrder(acc, r.body);
        });
    }

    // ---- live courses, continued: leaving the classroom, the calendar of my sessions, the home feed's courses ----
    static {
        // What the student did in a session (chat, hand-ups, speaking), kept by account and session
        route("POST", "app-backend.example", "/v2/lives/courses/{courseId}/sessions/{mtgKey}/statistic", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            r.body.addProperty("userId", str(acc, "userId"));
            r.body.addProperty("courseId", r.path.get("courseId"));
            r.body.addProperty("mtgKey", r.path.get("mtgKey"));
            store.getAsJsonArray("liveStatistics").add(r.body);
            return ok(null);
        });
        // The signed-up live sessions starting between startTime and endTime: counted by day (yyyyMMdd), or listed with their courses
        route("GET", "app-backend.example", "/v2/lives/calendar/everyday-session-count", r -> {
            Map<String, Integer> days = new java.util.TreeMap<>();
            for (JsonObject[] cs : mySessions(r)) days.merge(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(cs[1].get("startTime").getAsLong())), 1, Integer::sum);
            JsonArray out = new JsonArray();
            days.forEach((day, n) -> {
                JsonObject o = new JsonObject();
                o.addProperty("date", day);
                o.addProperty("count", n);
                out.add(o);
            });
            return ok(out);
        });
        route("GET", "app-backend.example", "/v2/lives/calendar/period-courses-detail", r -> {
            JsonArray sessions = new JsonArray();
            for (JsonObject[] cs : mySessions(r)) {
                JsonObject o = new JsonObject();
                o.add("courseId", cs[0].get("id"));
                o.add("courseName", cs[0].get("name"));
                o.add("subject", cs[0].get("subject"));
                o.add("totalSessionCount", cs[0].get("sessionCount"));
                o.add("mtgKey", cs[1].get("mtgKey"));
                o.add("currentSessionNo", cs[1].get("sessionOrder"));
                o.add("currentSessionStartTime", cs[1].get("startTime"));
                o.add("currentSessionEndTime", cs[1].get("endTime"));
                o.addProperty("isSignedUp", 1);
                sessions.add(o);
            }
            JsonArray out = new JsonArray();
            JsonObject period = new JsonObject();
            period.add("sessions", sessions);
            if (sessions.size() > 0) out.add(period);
            return ok(out);
        });
        // The free courses' page: the tabs with free courses of one of the grade words
        route("GET", "app-backend.example", "/v2/lives/activated-free-tab", r -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement t : store.getAsJsonArray("liveTabs")) if (liveCourses(r, str(t.getAsJsonObject(), "tabCode"), r.query.get("grade"), true).size() > 0) tabs.add(t);
            JsonObject o = new JsonObject();
            o.add("activatedTab", tabs);
            return ok(o);
        });
        // 往期精选: the tabs with courses over of the grade, and a tab's courses over
        route("GET", "app-backend.example", "/v2/lives/activated-finished-tab", r -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement t : store.getAsJsonArray("liveTabs")) if (finishedCourses(r, str(t.getAsJsonObject(), "tabCode")).size() > 0) tabs.add(t);
            JsonObject o = new JsonObject();
            o.add("activatedTab", tabs);
            return ok(o);
        });
        route("GET", "app-backend.example", "/v2/lives/courses-tab/{tabCode}/finished-courses-list", r -> ok(page(finishedCourses(r, r.path.get("tabCode")), Math.max(0, intParam(r, "start", 0)), intParam(r, "limit", 10))));
        // The home feed's live courses: those of the bound student's grade, bundles too, not bought and not over
        route("GET", "app-backend.example", "/v2/lives/courses/specific-recommended-courses", r -> {
            JsonObject acc = account(r);
            JsonObject student = acc == null ? null : linkedStudent(acc);
            JsonArray out = new JsonArray();
            if (student == null) return ok(out);
            long now = System.currentTimeMillis();
            for (JsonElement e : liveCourses(r, null, str(student, "grade"), false)) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("form").getAsInt() != 2 && !c.get("isSignedUp").getAsBoolean() && c.get("endTime").getAsLong() > now) out.add(c);
            }
            for (JsonElement e : store.getAsJsonArray("liveCourseGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (str(student, "grade").equals(str(g, "grade")) && g.get("endTime").getAsLong() > now) out.add(g);
            }
            return ok(out);
        });
    }

    /** The signed-up live courses' sessions that start between the request's startTime and endTime, each with its course. */
    private static List<JsonObject[]> mySessions(Req r) {
        long from = Long.parseLong(r.query.getOrDefault("startTime", "0")), to = Long.parseLong(r.query.getOrDefault("endTime", String.valueOf(Long.MAX_VALUE)));
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement e : liveCourses(r, null, null, false)) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("form").getAsInt() == 2 || !c.get("isSignedUp").getAsBoolean()) continue;
            for (JsonElement ss : c.getAsJsonArray("sessions")) {
                long start = ss.getAsJsonObject().get("startTime").getAsLong();
                if (from <= start && start <= to) out.add(new JsonObject[]{c, ss.getAsJsonObject()});
            }
        }
        return out;
    }

    /** The seed's live courses, bundles and sessions carry their times as offsets (ms) from the store's loading (the
     * stand-in's start, or a reset): one session going now, others coming or past. So does an order with a negative time
     * (an unpaid one still within the two hours before the app closes it), and a tutoring pending order (its time and the
     * time it closes unpaid), and a prize's expiry under 10^11 (one ending soon). */
    private static void liveTimesFromNow() {
        long now = System.currentTimeMillis();
        for (String kind : new String[]{"liveCourses", "liveCourseGroups"}) for (JsonElement e : store.getAsJsonArray(kind)) {
            List<JsonObject> timed = new ArrayList<>();
            timed.add(e.getAsJsonObject());
            if (e.getAsJsonObject().has("sessions")) for (JsonElement ss : e.getAsJsonObject().getAsJsonArray("sessions")) timed.add(ss.getAsJsonObject());
            for (JsonObject t : timed) for (String k : new String[]{"startTime", "endTime", "lastModifyTime"}) {
                if (t.has(k)) t.addProperty(k, now + t.get(k).getAsLong());
            }
        }
        for (JsonElement e : store.getAsJsonArray("chargeRecords")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("time").getAsLong() < 0) o.addProperty("time", now + o.get("time").getAsLong());
        }
        for (JsonElement e : store.getAsJsonArray("prizes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("expireTime").getAsLong() < 100000000000L) o.addProperty("expireTime", now + o.get("expireTime").getAsLong());
        }
        for (JsonElement e : store.getAsJsonArray("fudaoPendingOrders"))
            for (String k : new String[]{"time", "effectiveTo"}) e.getAsJsonObject().addProperty(k, now + e.getAsJsonObject().get(k).getAsLong());
    }

    /** The live courses of a tab, of one of the request's grade words, that are over. */
    private static JsonArray finishedCourses(Req r, String tabCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : liveCourses(r, tabCode, r.query.get("grade"), false)) if (e.getAsJsonObject().get("endTime").getAsLong() <= System.currentTimeMillis()) out.add(e);
        return out;
    }

    /** A copy of a stored live course with isSignedUp for the signed-in account, or null. */
    private static JsonObject liveCourse(Req r, String id) {
        JsonObject c = find("liveCourses", "id", id);
        if (c == null) return null;
        c = c.deepCopy();
        JsonObject acc = account(r);
        c.addProperty("isSignedUp", acc != null && acc.has("liveCourses") && acc.getAsJsonArray("liveCourses").contains(new com.google.gson.JsonPrimitive(id)));
        JsonObject current = null; // the session going or coming next, else the last
        for (JsonElement e : c.getAsJsonArray("sessions")) if ((current = e.getAsJsonObject()).get("endTime").getAsLong() > System.currentTimeMillis()) break;
        if (current != null) {
            c.add("currentSessionStartTime", current.get("startTime"));
            c.add("currentSessionEndTime", current.get("endTime"));
        }
        return c;
    }

    /** The courses of a live tab (null: all, recorded ones too), free ones only, of one of the grade words (null: any). */
    private static JsonArray liveCourses(Req r, String tabCode, String grades, boolean freeOnly) {
        JsonArray out = new JsonArray();
        java.util.List<String> words = grades == null ? null : java.util.Arrays.asList(grades.split(","));
        for (JsonElement e : store.getAsJsonArray("liveCourses")) {
            JsonObject c = e.getAsJsonObject();
            // tabs 101 and 103 are every subject; recorded courses list apart
            if (tabCode != null && ((!"101".equals(tabCode) && !"103".equals(tabCode) && !tabCode.equals(str(c, "tabCode"))) || c.get("form").getAsInt() == 2)) continue;
            if (freeOnly && c.get("price").getAsFloat() > 0) continue;
            if (words != null && !words.contains(str(c, "grade"))) continue;
            out.add(liveCourse(r, str(c, "id")));
        }
        return out;
    }

    private static void signUp(JsonObject acc, String courseId) {
        if (!acc.has("liveCourses")) acc.add("liveCourses", new JsonArray());
        acc.getAsJsonArray("liveCourses").add(courseId);
        JsonObject c = find("liveCourses", "id", courseId);
        c.addProperty("studentNumber", c.get("studentNumber").getAsInt() + 1);
    }

    /** A signed-up course's session: the room to join, or its recorded parts once the replay is ready. */
    private static JsonElement sessionParam(Req r, boolean replay) {
        JsonObject c = liveCourse(r, r.path.get("courseId"));
        if (c == null || !c.get("isSignedUp").getAsBoolean()) return fail(NO_DATA, "未报名该课程");
        for (JsonElement e : c.getAsJsonArray("sessions")) {
            JsonObject ss = e.getAsJsonObject();
            if (!r.path.get("mtgKey").equals(str(ss, "mtgKey"))) continue;
            JsonObject o = new JsonObject();
            if (!replay) { o.add("roomId", ss.get("mtgKey")); return ok(o); }
            if (c.get("form").getAsInt() == 2) { // a recorded lesson plays from its video address
                JsonObject play = new JsonObject();
                play.add("url", ss.get("url"));
                o.add("params", play);
                return ok(o);
            }
            JsonArray params = new JsonArray();
            if (ss.get("replayReady").getAsBoolean()) for (JsonElement p : ss.getAsJsonArray("replays")) params.add(p);
            o.add("params", params);
            return ok(o);
        }
        return fail(NO_DATA, "课节不存在");
    }

    // ---- tutoring lesson packages (PaymentsService, ConfigService): the packages, the service contact, an order's note ----
    static {
        route("GET", "service.example", "/v2/payments/goods/fudao-goods", r -> {
            JsonObject o = new JsonObject();
            o.add("fudaoLessonPackages", store.get("fudaoLessonPackages"));
            return ok(o);
        });
        route("GET", "config-api.example", "/v2/config/fudao-good/kefu", r -> ok(store.get("fudaoKefu")));
        // the tutoring sign-up: the tab's settings, and a sign-up (student, grade, phone, subject, entry) kept for the tutors
        route("GET", "config-api.example", "/v2/config/dravotec-tab-page", r -> ok(store.get("fudaoTabPage")));
        route("POST", "api.example", "/v2/mapi/activities/diversion", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            r.body.addProperty("userId", str(acc, "userId"));
            store.getAsJsonArray("fudaoSignUps").add(r.body);
            return ok(null);
        });
        // the tutoring app's newest build for its product id (phone or tablet)
        route("GET", "appvm.example", "/version/{appId}", r -> {
            JsonObject app = find("fudaoApps", "productId", r.path.get("appId"));
            return app == null ? fail(NO_DATA, "没有数据") : ok(app);
        });
        // The note (name, phone, grade, subject) goes on one of the account's paid orders.
        route("PUT", "service.example", "/v2/payments/charge-records/{transId}/notes", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject rec = find("chargeRecords", "id", r.path.get("transId"));
            if (rec == null || !str(rec, "userId").equals(str(acc, "userId"))) return fail(ACTION_REFUSED, "订单不存在");
            if (rec.get("status").getAsInt() != ORDER_PAID) return fail(ORDER_NOT_PAID, "订单未支付");
            if (str(r.body, "name") == null || str(r.body, "phone") == null) return fail(ORDER_NOTE_INCOMPLETE, "请填写姓名和电话");
            rec.add("note", r.body);
            return ok(null);
        });
    }

    /** An order for a membership, study coins, a tutoring lesson package or a point-mall good (a function's ticket
     * at its study-coin price), or a batch purchase of several (a membership with its tutoring add-on: one order of good 15),
     * at its price less the user's coupon and, with useStudyCoin 1, as many of the account's study coins as
     * the price takes; it stays unpaid unless nothing is left to pay. */
    private static JsonObject goodOrder(JsonObject acc, JsonObject body) {
        JsonArray items = body.has("goods") ? body.getAsJsonArray("goods") : new JsonArray();
        if (!body.has("goods")) {
            JsonObject one = new JsonObject();
            one.add("no", body.get("goodNo"));
            items.add(one);
        }
        JsonObject good = null;
        float price = 0, couponDeduce = 0, coins = 0;
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) {
            good = good(str(item.getAsJsonObject(), "no"));
            if (good == null) return fail(ACTION_REFUSED, "商品不存在");
            price += good.get("cost").getAsFloat();
            names.add(str(good, "name"));
        }
        JsonObject coupon = body.has("couponId") ? find("coupons", "couponId", str(body, "couponId")) : null;
        if (coupon != null && str(coupon, "userId").equals(str(acc, "userId")) && coupon.get("useStatus").getAsInt() == 1 && price >= coupon.get("restrictValue").getAsFloat()) {
            float value = coupon.get("discountValue").getAsFloat();
            couponDeduce = coupon.get("discountType").getAsInt() == 2 ? price * (1 - value) : value;
            price -= couponDeduce;
            coupon.addProperty("useStatus", 2);
        } else coupon = null;
        JsonObject pay = acc.getAsJsonObject("paymentInfo");
        if (body.has("useStudyCoin") && body.get("useStudyCoin").getAsInt() == 1 && pay.has("studyCoinFloat")) {
            coins = Math.max(0, Math.min(price, pay.get("studyCoinFloat").getAsFloat()));
            pay.addProperty("studyCoinFloat", pay.get("studyCoinFloat").getAsFloat() - coins);
            price -= coins;
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", "tr" + (4000 + store.getAsJsonArray("chargeRecords").size()));
        rec.addProperty("userId", str(acc, "userId"));
        if (body.has("goods")) rec.addProperty("good", 15); // the membership with its add-on
        else rec.add("good", body.get("goodType"));
        if (body.has("goods")) rec.add("goods", items);
        else rec.add("quantity", good.get("no"));
        rec.addProperty("cashAmount", Math.max(0, price));
        if (coupon != null) rec.add("couponId", coupon.get("couponId"));
        rec.addProperty("couponDeduce", couponDeduce);
        rec.addProperty("studyCoinDeduceFloat", coins);
        rec.add("payThrough", body.get("payThrough"));
        rec.addProperty("status", price <= 0 ? ORDER_PAID : 1);
        rec.addProperty("time", System.currentTimeMillis());
        store.getAsJsonArray("chargeRecords").add(rec);
        if (coins > 0) {
            JsonObject spent = new JsonObject();
            spent.addProperty("userId", str(acc, "userId"));
            spent.addProperty("amountFloat", -coins);
            spent.addProperty("remark", "购买" + String.join("+", names));
            spent.add("payThrough", body.get("payThrough"));
            spent.add("time", rec.get("time"));
            store.getAsJsonArray("studyCoinRecords").add(spent);
        }
        return ok(payArgs(rec));
    }

    /** A good on sale by its number: a membership or its tutoring add-on, study coins, a lesson package (at its promotion
     * price, if any), a point-mall good; null if none. */
    private static JsonObject good(String no) {
        for (String kind : new String[]{"memberships", "studyCoins"}) for (JsonElement e : store.getAsJsonObject("goods").getAsJsonArray(kind)) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "no").equals(no)) return g;
            if (g.has("attchGood") && str(g.getAsJsonObject("attchGood"), "no").equals(no)) return g.getAsJsonObject("attchGood");
        }
        JsonObject lessons = find("fudaoLessonPackages", "no", no);
        if (lessons != null) {
            JsonObject good = lessons.deepCopy();
            good.add("cost", lessons.get(lessons.get("promotionPrice").getAsFloat() > 0 ? "promotionPrice" : "price"));
            return good;
        }
        for (JsonElement e : pointMallGoods()) if (str(e.getAsJsonObject(), "no").equals(no)) return e.getAsJsonObject();
        return null;
    }

    /** What the app hands to the pay SDKs for an order: complete when nothing is left to pay. */
    private static JsonObject payArgs(JsonObject rec) {
        JsonObject o = new JsonObject();
        o.addProperty("complete", rec.get("status").getAsInt() == ORDER_PAID);
        o.add("paymentId", rec.get("id"));
        JsonObject wx = new JsonObject(); // what the app hands to WeChat Pay for this order
        wx.add("prepayid", rec.get("id"));
        wx.add("timestamp", rec.get("time"));
        wx.addProperty("package", "Sign=WXPay");
        o.add("wechatArg", wx);
        o.addProperty("alipayArg", "out_trade_no=" + str(rec, "id"));
        return o;
    }

    /** The point mall's goods bought with cash: each function's ticket with a study-coin price, a coin a yuan. */
    private static JsonArray pointMallGoods() {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store.getAsJsonObject("ticketPrices").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject(), g = new JsonObject();
            if (t.get("studyCoinCostFloat").getAsFloat() <= 0) continue;
            g.add("name", t.get("name"));
            g.addProperty("goodCode", Integer.parseInt(e.getKey()));
            g.add("no", t.get("soldGood"));
            g.add("cost", t.get("studyCoinCostFloat"));
            g.add("original", t.get("studyCoinCostFloat"));
            out.add(g);
        }
        return out;
    }

    /** Stores a tutoring payment of amount (fen) for the account, not paid, and answers what the app hands to the pay SDKs. */
    private static JsonObject unpaidFudaoPayment(JsonObject acc, JsonObject body, JsonObject rec, int amount, JsonElement remark) {
        rec.addProperty("amount", amount);
        rec.addProperty("id", "fp" + (5000 + store.getAsJsonArray("fudaoPayments").size()));
        rec.addProperty("userId", str(acc, "userId"));
        rec.add("payThrough", body.get("payThrough"));
        rec.add("remark", remark);
        rec.addProperty("pendingOrderStatus", "1");
        rec.addProperty("time", System.currentTimeMillis());
        store.getAsJsonArray("fudaoPayments").add(rec);
        JsonObject params = new JsonObject(), o = new JsonObject();
        params.addProperty("orderString", "out_trade_no=" + str(rec, "id"));
        params.add("prepayid", rec.get("id"));
        params.addProperty("qrUrl", "weixin://wxpay/bizpayurl?pr=" + str(rec, "id")); // what the QR code of a scan payment holds
        o.addProperty("complete", false);
        o.add("paymentId", rec.get("id"));
        o.addProperty("cashAmount", amount);
        o.add("params", params);
        return ok(o);
    }

    // ---- recharge and wallet (PaymentsService): the goods on sale, the signed-in user's coupons ----
    static {
        route("GET", "service.example", "/v2/payments/goods-list", r -> ok(store.get("goods")));
        // The signed-in account's orders of one status (0: all), paged
        route("GET", "service.example", "/v2/payments/charge-records", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int status = intParam(r, "status", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("chargeRecords")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(str(acc, "userId")) && (status == 0 || o.get("status").getAsInt() == status)) out.add(o);
            }
            return ok(page(out, Math.max(0, intParam(r, "start", 0)), intParam(r, "limit", 20)));
        });
        // An order's payment as the pay SDK left it: 1 not paid (the stand-in SDKs never pay), 3 paid
        route("GET", "service.example", "/v2/payments/{paymentId}/third-party-pay-status", r -> {
            JsonObject rec = find("chargeRecords", "id", r.path.get("paymentId"));
            if (rec == null) return fail(NO_DATA, "订单不存在");
            JsonObject o = new JsonObject();
            o.add("payThrough", rec.get("payThrough"));
            o.addProperty("status", rec.get("status").getAsInt() == 1 ? 1 : 3);
            return ok(o);
        });
        // Cancelling the account's unpaid order (status 4: cancelled)
        route("DELETE", "service.example", "/v2/payments/{paymentId}", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject rec = find("chargeRecords", "id", r.path.get("paymentId"));
            if (rec == null || !str(rec, "userId").equals(str(acc, "userId")) || rec.get("status").getAsInt() != 1) return fail(ACTION_REFUSED, "订单不能取消");
            rec.addProperty("status", 4);
            // an order that never completes takes nothing: its coupon and study coins go back
            JsonObject coupon = rec.has("couponId") ? find("coupons", "couponId", str(rec, "couponId")) : null;
            if (coupon != null) coupon.addProperty("useStatus", 1);
            float coins = rec.has("studyCoinDeduceFloat") ? rec.get("studyCoinDeduceFloat").getAsFloat() : 0;
            if (coins > 0) {
                JsonObject pay = acc.getAsJsonObject("paymentInfo"), back = new JsonObject();
                pay.addProperty("studyCoinFloat", pay.get("studyCoinFloat").getAsFloat() + coins);
                back.addProperty("userId", str(acc, "userId"));
                back.addProperty("amountFloat", coins);
                back.addProperty("remark", "取消订单退回");
                back.add("payThrough", rec.get("payThrough"));
                back.addProperty("time", System.currentTimeMillis());
                store.getAsJsonArray("studyCoinRecords").add(back);
            }
            return ok(new JsonObject());
        });
        route("GET", "api-server.example", "/v2/mails/gifts/member-free-gifts", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject out = new JsonObject();
            for (JsonElement e : store.getAsJsonArray("memberFreeGifts")) if (str(acc, "userId").equals(str(e.getAsJsonObject(), "userId"))) out.add(str(e.getAsJsonObject(), "code"), e);
            return ok(out);
        });
        route("GET", "service.example", "/v2/payments/coupons/receives", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("coupons")) if (str(acc, "userId").equals(str(e.getAsJsonObject(), "userId"))) out.add(e);
            return ok(out);
        });
    }

    // ---- a course's coupon received, a coupon used, an exam-report rights card activated, the picture captcha (PaymentsService, UserCenterService, UsersService) ----
    private static final Map<String, String> CAPTCHAS = new HashMap<>(); // phone -> the text of the picture captcha asked for it
    private static final Map<String, Long> CODES_SENT = new HashMap<>(); // phone -> when a code was last sent to it
    private static final int CAPTCHA_NEEDED = 4048;

    /** The text of the picture captcha last drawn for the phone (there is no eye to read it with). */
    public static synchronized String lastCaptcha(String phone) { return CAPTCHAS.get(phone); }

    /**
     * Null when a code may go to the phone now (the time kept); otherwise 4048 with a new picture: a second code within a
     * minute asks for the picture's text, which the next request carries as captcha, and a wrong text draws another.
     */
    private static JsonObject captchaAsked(Req r, String phone) {
        String asked = CAPTCHAS.remove(phone);
        Long last = CODES_SENT.get(phone);
        if (asked != null && !asked.equalsIgnoreCase(String.valueOf(str(r.body, "captcha")))) return envelope(CAPTCHA_NEEDED, "图形验证码错误", captcha(phone));
        if (asked == null && last != null && System.currentTimeMillis() - last < 60000) return envelope(CAPTCHA_NEEDED, "请输入图形验证码", captcha(phone));
        CODES_SENT.put(phone, System.currentTimeMillis());
        return null;
    }

    /** A new captcha for the phone: four letters and digits, each turned a little, drawn as outlines with two lines across (an SVG, as CaptchaData.pic). */
    private static JsonObject captcha(String phone) {
        String chars = "ABCDEFGHJKMNPRSTUVWXY345678", text = "";
        java.util.Random rnd = new java.util.Random();
        java.awt.Font font = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 26);
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\" viewBox=\"0 0 120 40\"><rect width=\"120\" height=\"40\" fill=\"#EEF2F7\"/>");
        for (int i = 0; i < 4; i++) {
            char c = chars.charAt(rnd.nextInt(chars.length()));
            text += c;
            java.awt.geom.AffineTransform at = new java.awt.geom.AffineTransform();
            at.translate(12 + i * 26, 31);
            at.rotate(Math.toRadians(rnd.nextInt(31) - 15));
            java.awt.geom.PathIterator it = font.createGlyphVector(new java.awt.font.FontRenderContext(null, true, true), String.valueOf(c)).getOutline().getPathIterator(at);
            svg.append("<path fill=\"").append(new String[]{"#1A3A6B", "#6B1A3A", "#1A5B3A", "#4A2A7B"}[i]).append("\" d=\"");
            for (float[] p = new float[6]; !it.isDone(); it.next()) {
                int type = it.currentSegment(p);
                svg.append("MLQCZ".charAt(type));
                for (int k = 0; k < new int[]{2, 2, 4, 6, 0}[type]; k++) svg.append(String.format(java.util.Locale.ROOT, "%.1f ", p[k]));
            }
            svg.append("\"/>");
        }
        for (int i = 0; i < 2; i++) svg.append(String.format("<line x1=\"0\" y1=\"%d\" x2=\"120\" y2=\"%d\" stroke=\"#5B6B82\"/>", 6 + rnd.nextInt(28), 6 + rnd.nextInt(28)));
        CAPTCHAS.put(phone, text);
        JsonObject data = new JsonObject();
        data.addProperty("pic", svg.append("</svg>").toString());
        return data;
    }

    static {
        // 看不清？换一张: a new picture for the phone (name)
        route("GET", "app-backend.example", "/v2/users/captcha", r -> ok(captcha(r.query.get("name"))));
        // the course's coupon group received: its coupon, once, goes to the signed-in account
        route("POST", "service.example", "/v2/mapi/payments/coupons/system-coupons/receives", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject group = find("liveCouponGroups", "couponGroupId", str(r.body, "couponGroupId"));
            if (group == null || group.get("couponOfflineTime").getAsLong() < System.currentTimeMillis()) return fail(ACTION_REFUSED, "优惠券已下线");
            JsonArray coupons = store.getAsJsonArray("coupons");
            for (JsonElement e : coupons) {
                JsonObject c = e.getAsJsonObject();
                if (str(acc, "userId").equals(str(c, "userId")) && str(group, "couponGroupId").equals(str(c, "couponGroupId"))) return fail(REWARD_ALREADY_RECEIVED, "已领取过该优惠券");
            }
            JsonObject coupon = group.getAsJsonObject("coupon").deepCopy();
            String id = "cp" + (7001 + coupons.size());
            coupon.addProperty("userId", str(acc, "userId"));
            coupon.addProperty("couponId", id);
            coupon.add("couponGroupId", group.get("couponGroupId"));
            coupon.addProperty("receiveTime", System.currentTimeMillis());
            for (JsonElement g : coupon.getAsJsonArray("goods")) g.getAsJsonObject().addProperty("couponId", id);
            coupons.add(coupon);
            return ok(null);
        });
        // using a coupon that is not taken off a payment (couponType 2, an experience coupon): its days of membership or
        // study package start now
        route("POST", "service.example", "/v2/payments/coupons/uses", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject coupon = find("coupons", "couponId", str(r.body, "couponId"));
            long now = System.currentTimeMillis();
            if (coupon == null || !str(coupon, "userId").equals(str(acc, "userId"))) return fail(ACTION_REFUSED, "红包不存在");
            if (coupon.get("couponType").getAsInt() != 2) return fail(ACTION_REFUSED, "该红包在支付时使用");
            if (coupon.get("useStatus").getAsInt() != 1 || coupon.get("expireTime").getAsLong() <= now) return fail(ACTION_REFUSED, "红包已使用或已过期");
            long end = now + Long.parseLong(str(coupon, "duration").replaceAll("\\D", "")) * 86400000L;
            JsonObject pay = acc.getAsJsonObject("paymentInfo");
            if (coupon.get("goodType").getAsInt() == 1) {
                pay.addProperty("isMember", true);
                pay.addProperty("lastMemberBegin", now);
                pay.addProperty("lastMemberEnd", end);
            } else pay.addProperty("hasAvailableStudyPackage", true);
            coupon.addProperty("useStatus", 2);
            JsonObject data = new JsonObject();
            data.addProperty("startTime", now);
            data.addProperty("endTime", end);
            return ok(data);
        });
        // activating the account's exam-report rights card for its student: its days start now
        route("POST", "api.example", "/v2/user-center/exam-report-rights-card/{cardId}/activation", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (str(acc, "linkedStudentId") == null || !str(acc, "linkedStudentId").equals(str(r.body, "studentId"))) return fail(ACTION_REFUSED, "绑定考生才能激活权益卡");
            for (JsonElement e : acc.getAsJsonObject("paymentInfo").getAsJsonArray("examReportRightsCards")) {
                JsonObject card = e.getAsJsonObject();
                if (!r.path.get("cardId").equals(str(card, "id"))) continue;
                if (card.get("activationStatus").getAsInt() == 1) return fail(ACTION_REFUSED, "权益卡已激活");
                card.addProperty("activationStatus", 1);
                card.addProperty("studentId", str(r.body, "studentId"));
                card.addProperty("endTime", System.currentTimeMillis() + card.get("quantity").getAsLong() * 86400000L);
                return ok(null);
            }
            return fail(ACTION_REFUSED, "权益卡不存在");
        });
    }

    // ---- study coins, a pending order's payment, the point mall's goods for cash (PaymentsService) ----
    static {
        route("GET", "service.example", "/v2/payments/study-coin", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonElement coins = acc.getAsJsonObject("paymentInfo").get("studyCoinFloat");
            return ok(coins == null ? new com.google.gson.JsonPrimitive(0) : coins);
        });
        // the account's study-coin records, newest first
        route("GET", "service.example", "/v2/payments/study-coin-records", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : store.getAsJsonArray("studyCoinRecords")) if (str(acc, "userId").equals(str(e.getAsJsonObject(), "userId"))) mine.add(e.getAsJsonObject());
            mine.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            JsonArray out = new JsonArray();
            mine.forEach(out::add);
            return ok(out);
        });
        // paying the account's order again: what the pay SDKs take for it (the stand-in SDKs leave it unpaid)
        route("GET", "service.example", "/v2/payments/{paymentId}/third-party-prepay-params", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject rec = find("chargeRecords", "id", r.path.get("paymentId"));
            if (rec == null || !str(rec, "userId").equals(str(acc, "userId")) || rec.get("status").getAsInt() == 4) return fail(NO_DATA, "订单不存在");
            return ok(payArgs(rec));
        });
        route("GET", "service.example", "/v2/payments/goods/point-mall", r -> {
            JsonObject o = new JsonObject();
            o.add("pointGoods", pointMallGoods());
            return ok(o);
        });
    }

    // ---- tutoring playbacks (PlaybacksService): the signed-in student's playbacks of the asked lesson types, paged ----
    static {
        route("GET", "api.example", "/v1/playbacks/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            java.util.List<String> types = java.util.Arrays.asList(r.query.getOrDefault("types", "").split(","));
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("playbacks")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "studentId").equals(str(acc, "linkedStudentId")) && types.contains(str(p, "type"))) mine.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", mine.size());
            o.add("playbacks", page(mine, intParam(r, "start", 0), intParam(r, "limit", 20)));
            return ok(o);
        });
        // A formal lesson's playbacks, with the lesson's names; their state comes from fetch-playbacks-info.
        route("GET", "backend.example", "/v1/formal-lessons/{lessonId}/playbacks", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject info = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("playbacks")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "lessonId").equals(r.path.get("lessonId")) || !str(p, "studentId").equals(str(acc, "linkedStudentId"))) continue;
                for (String k : new String[]{"lessonName", "studentName", "teacherFamilyName", "teacherId"}) info.add(k, p.get(k));
                list.add(p);
            }
            if (list.size() == 0) return fail(NO_DATA, "课程不存在");
            info.add("playbacks", list);
            return ok(info);
        });
        // The generation state and video of each asked session.
        route("POST", "api.example", "/v1/playbacks/fetch-playbacks-info", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.body.getAsJsonArray("sessionIds")) {
                JsonObject p = find("playbacks", "sessionId", id.getAsString());
                if (p == null) continue;
                JsonObject rec = new JsonObject();
                for (String k : new String[]{"sessionId", "status", "videoUrl", "videoSize"}) if (p.has(k)) rec.add(k, p.get(k));
                out.add(rec);
            }
            return ok(out);
        });
        // The student's judgement of their own playback: its score and comment are kept on the playback.
        route("POST", "api.example", "/v1/playbacks/{sessionId}/judgement", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject p = find("playbacks", "sessionId", r.path.get("sessionId"));
            if (p == null || !str(p, "studentId").equals(str(acc, "linkedStudentId"))) return fail(NO_DATA, "回放不存在");
            for (String k : new String[]{"studentJudgementScore", "studentJudgementComment"}) if (r.body.has(k)) p.add(k, r.body.get(k));
            return ok(null);
        });
    }

    // ---- tutoring trial and Q&A lessons (FreeLessonsService, QALessonsService, LessonsService), and one playback (PlaybacksService) ----
    static {
        // A trial's or a Q&A lesson's playbacks, answered as a formal lesson's are: the student's stored playbacks of the lesson.
        Route lessonPlaybacks = ROUTES.get("GET backend.example/v1/formal-lessons/{lessonId}/playbacks");
        route("GET", "backend.example", "/v1/free-lessons/{lessonId}/playbacks", lessonPlaybacks);
        route("GET", "api.example", "/v1/qa-lessons/{lessonId}/playbacks", lessonPlaybacks);
        // A trial lesson's diagnosis of the student's abilities and the teacher's suggestion, as stored with the lesson.
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}/diagnosis-and-suggestion", r -> {
            JsonObject l = myLesson(r), o = new JsonObject();
            if (l == null) return fail(NO_DATA, "课程不存在");
            o.add("diagnosis", l.get("diagnosis"));
            o.add("suggestion", l.get("suggestion"));
            return ok(o);
        });
        // One of the student's playbacks by its session (where a lesson report's question was explained).
        route("GET", "api.example", "/v1/playbacks/{sessionId}/playback-info", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject p = find("playbacks", "sessionId", r.path.get("sessionId"));
            return p == null || !str(p, "studentId").equals(str(acc, "linkedStudentId")) ? fail(NO_DATA, "回放不存在") : ok(p);
        });
    }

    // ---- tutoring mini-class videos (PeriodPackageService): the asked classes of the subject, in the asked order ----
    static {
        route("POST", "api.example", "/v1/standard-class-package/teaching-package/mini-class", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.body.getAsJsonArray("miniClassIds")) {
                JsonObject c = find("miniClasses", "id", id.getAsString());
                if (c == null || c.get("subject").getAsInt() != r.body.get("subject").getAsInt()) continue;
                JsonObject info = new JsonObject();
                for (String k : new String[]{"name", "duration", "url"}) info.add(k, c.get(k));
                out.add(info);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", out.size());
            o.add("classInfo", out);
            return ok(o);
        });
    }

    // ---- tutoring lessons (LessonsService v1/v2, UserCenterService, PeriodPackageService): the signed-in student's ----
    /** The lessons of the signed-in student (or teacher) starting within [from, to], in the store's (time) order. */
    private static JsonArray myLessons(Req r, long from, long to) {
        JsonObject acc = account(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("fudaoLessons")) {
            JsonObject l = e.getAsJsonObject();
            long start = l.get("startTime").getAsLong();
            boolean mine = acc != null && (str(l, "studentId").equals(str(acc, "linkedStudentId")) || str(l, "teacherId").equals(str(acc, "teacherId")));
            if (mine && start >= from && start <= to) out.add(l);
        }
        return out;
    }

    static {
        for (String[] h : new String[][]{{"api.tutoring.example", "/v1/lessons/timetable"}, {"backend.example", "/v2/lessons/timetable"}})
            route("GET", h[0], h[1], r -> { // each with its key (TimeTableLesson.key: the lesson's id), which leave sends back
                if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
                JsonArray out = new JsonArray();
                for (JsonElement e : myLessons(r, Long.parseLong(r.query.get("startTime")), Long.parseLong(r.query.get("endTime")))) {
                    JsonObject l = e.getAsJsonObject().deepCopy();
                    l.add("key", l.get("lessonId"));
                    out.add(l);
                }
                return ok(out);
            });
        // LessonsService.getTimetableLength: how many lessons the signed-in student's timetable holds
        route("GET", "api.tutoring.example", "/v1/lessons/timetable-length", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject o = new JsonObject();
            o.addProperty("length", myLessons(r, 0, Long.MAX_VALUE).size());
            return ok(o);
        });
        // Finished lessons, newest first, of the asked subject and month (time: a day of the month).
        route("GET", "api.tutoring.example", "/v1/lessons/lite-historical-lessons", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            long now = System.currentTimeMillis();
            String month = r.query.containsKey("time") ? new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date(Long.parseLong(r.query.get("time")))) : null;
            JsonArray all = myLessons(r, 0, now), done = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject l = all.get(i).getAsJsonObject();
                if (l.get("endTime").getAsLong() > now || (r.query.containsKey("subject") && !r.query.get("subject").equals(str(l, "subject")))) continue;
                if (month != null && !month.equals(new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date(l.get("startTime").getAsLong())))) continue;
                JsonObject o = l.deepCopy(), teacher = new JsonObject();
                teacher.add("familyName", l.get("teacherFamilyName"));
                teacher.addProperty("name", str(l, "teacherFamilyName") + "老师");
                o.add("teacherInfo", teacher);
                done.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", done.size());
            o.add("lessons", page(done, intParam(r, "start", 0), intParam(r, "limit", 10)));
            return ok(o);
        });
        route("GET", "backend.example", "/v1/user-center/follower-info", r -> {
            JsonObject acc = account(r);
            return acc == null ? fail(NOT_SIGNED_IN, "无效的cookie") : ok(find("fudaoFollowers", "studentId", str(acc, "linkedStudentId")));
        });
        // The time a tutoring page was learned (LearnDurationInfo: the page's LearnType, ms), kept for the student's learning time.
        route("POST", "backend.example", "/v1/user-center/learning-info", r -> {
            JsonObject acc = account(r), o = new JsonObject();
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            o.addProperty("studentId", str(acc, "linkedStudentId"));
            o.add("type", r.body.get("type"));
            o.add("duration", r.body.get("duration"));
            o.addProperty("time", System.currentTimeMillis());
            store.getAsJsonArray("fudaoLearningInfo").add(o);
            return ok(null);
        });
        // Finished lessons, the days they were on and their time (ms) with the learning time reported besides, in all and in the last 7 days.
        route("GET", "backend.example", "/v1/user-center/extend-stat-info", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            long now = System.currentTimeMillis(), total = 0, week = 0, weekStart = now - 7 * 86400000L;
            java.util.Set<String> days = new java.util.HashSet<>();
            int number = 0;
            for (JsonElement e : myLessons(r, 0, now)) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("endTime").getAsLong() > now) continue;
                number++;
                long ms = l.get("endTime").getAsLong() - l.get("startTime").getAsLong();
                total += ms;
                if (l.get("startTime").getAsLong() >= weekStart) week += ms;
                days.add(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(l.get("startTime").getAsLong())));
            }
            for (JsonObject l : ofStudent(r, "fudaoLearningInfo")) {
                total += l.get("duration").getAsLong();
                if (l.get("time").getAsLong() >= weekStart) week += l.get("duration").getAsLong();
            }
            JsonObject o = new JsonObject();
            o.addProperty("number", number);
            o.addProperty("rank", 0);
            o.addProperty("prevWeekSumSessionTime", week);
            o.addProperty("sumDayOfLearn", days.size());
            o.addProperty("totalSessionTime", total);
            return ok(o);
        });
        // The student's study plans: grade -> subject -> semesters they cover, and the plans of one grade, subject and semester.
        route("GET", "api.example", "/v1/student-study-plans/filter", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject out = new JsonObject();
            for (JsonElement e : store.getAsJsonArray("fudaoStudyPlans")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "studentId").equals(str(acc, "linkedStudentId"))) continue;
                if (!out.has(str(p, "grade"))) out.add(str(p, "grade"), new JsonObject());
                JsonObject subjects = out.getAsJsonObject(str(p, "grade"));
                if (!subjects.has(str(p, "subject"))) subjects.add(str(p, "subject"), new JsonArray());
                if (!subjects.getAsJsonArray(str(p, "subject")).contains(p.get("semester"))) subjects.getAsJsonArray(str(p, "subject")).add(p.get("semester"));
            }
            return ok(out);
        });
        route("GET", "api.example", "/v1/student-study-plans/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("fudaoStudyPlans")) {
                JsonObject p = e.getAsJsonObject();
                boolean match = str(p, "studentId").equals(str(acc, "linkedStudentId"));
                for (String k : new String[]{"grade", "subject", "semester"}) match &= !r.query.containsKey(k) || r.query.get(k).equals(str(p, k));
                if (match) out.add(p);
            }
            return ok(out);
        });
        // The knowledge tree and point progress of the student's plans (or plan packages) by their ids, in the order asked.
        route("POST", "api.example", "/v1/student-study-plans/", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement id : r.body.getAsJsonArray("studentStudyPlanIds")) {
                JsonObject d = find("fudaoPlanDetails", "id", id.getAsString());
                if (d != null && str(d, "studentId").equals(str(acc, "linkedStudentId"))) out.add(d);
            }
            return ok(out);
        });
        // The subject goal of the plan that holds the package (or is the plan) asked for, with its ability dimensions, and the
        // records that raised its abilities.
        route("GET", "api.example", "/v1/student-study-plans/subject-goals-detail", r -> {
            JsonObject p = studyPlanOf(r, r.query.get("studentStudyPlanId")), o = new JsonObject();
            if (p == null) return fail(NO_DATA, "规划不存在");
            for (String k : new String[]{"subjectGoalsName", "subjectGoalsDesc", "dimension"}) o.add(k, p.has(k) ? p.get(k) : new JsonArray());
            return ok(o);
        });
        route("GET", "api.example", "/v1/student-study-plans/dimension-record/{id}", r -> {
            JsonObject p = studyPlanOf(r, r.path.get("id")), o = new JsonObject();
            if (p == null) return fail(NO_DATA, "规划不存在");
            o.add("studentId", p.get("studentId"));
            o.add("records", p.has("dimensionRecords") ? p.get("dimensionRecords") : new JsonArray());
            return ok(o);
        });
        // The student's purchases of plan packages by their ids, with the packages each bought.
        route("POST", "api.example", "/v1/student-study-plans/order-record", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement id : r.body.getAsJsonArray("studentPackagePlanIds")) {
                JsonObject o = find("fudaoPlanOrders", "id", id.getAsString());
                if (o != null && str(o, "studentId").equals(str(acc, "linkedStudentId"))) out.add(o);
            }
            return ok(out);
        });
        // Package plans on sale (single and combined packages), the original price per period by level and stage, and a discount by id.
        route("GET", "api.tutoring.example", "/v1/package-plans/list", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("total", store.getAsJsonArray("fudaoPlanContainers").size());
            o.add("list", store.get("fudaoPlanContainers"));
            return ok(o);
        });
        // One package of a plan on sale, priced per period at its level for the plan's stage.
        route("GET", "api.tutoring.example", "/v1/package-plans/{id}", r -> {
            JsonObject plan = find("fudaoPlanContainers", "planId", r.path.get("id")), o = null;
            for (JsonElement e : plan == null ? new JsonArray() : plan.getAsJsonArray("packages"))
                if (str(e.getAsJsonObject(), "id").equals(r.query.get("packageId"))) o = e.getAsJsonObject().deepCopy();
            if (o == null) return fail(NO_DATA, "课包不存在");
            int price = 0;
            for (JsonElement p : o.getAsJsonArray("periods"))
                for (JsonElement c : store.getAsJsonArray("fudaoPriceConfigs"))
                    if (str(c.getAsJsonObject(), "level").equals(str(p.getAsJsonObject(), "level")))
                        for (JsonElement sc : c.getAsJsonObject().getAsJsonArray("stageCost"))
                            if (str(sc.getAsJsonObject(), "fdStage").equals(str(plan, "fdStage"))) price += sc.getAsJsonObject().get("cost").getAsInt() * p.getAsJsonObject().get("period").getAsInt();
            o.add("type", plan.get("type"));
            o.addProperty("totalPrice", price);
            return ok(o);
        });
        route("GET", "api.example", "/v1/price-configs/price", r -> ok(store.get("fudaoPriceConfigs")));
        route("GET", "api.example", "/v1/price-configs/discount/{id}", r -> {
            JsonObject d = find("fudaoDiscounts", "id", r.path.get("id"));
            return d == null ? fail(NO_DATA, "优惠不存在") : ok(d);
        });
        // Tutoring goods numbers, and the package plans on sale (one by its id, else the first).
        route("GET", "api.tutoring.example", "/v1/payments/goods-list", r -> ok(store.get("fudaoGoods")));
        // The tutoring fee balance and the account's tutoring payments, and its study beans and their records, paged.
        for (String[] p : new String[][]{{"transactions", "fudaoPayments", "fee"}, {"study-beans", "fudaoBeanRecords", "studyBean"}}) route("GET", "api.tutoring.example", "/v1/payments/" + p[0] + "/records", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.getAsJsonArray(p[1])) if (str(e.getAsJsonObject(), "userId").equals(str(acc, "userId"))) mine.add(e);
            JsonObject o = new JsonObject(), assets = find("fudaoAssets", "userId", str(acc, "userId"));
            o.addProperty("remainValue", assets == null ? 0 : assets.get(p[2]).getAsInt());
            o.add("records", page(mine, intParam(r, "start", 0), intParam(r, "limit", 20)));
            o.addProperty("total", mine.size());
            return ok(o);
        });
        // Paying for packages of a plan on sale: the payment is kept unpaid (the pay SDK stand-ins never pay).
        route("POST", "api.tutoring.example", "/v1/payments/package-plan", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject rel = r.body.getAsJsonObject("needExchangeGoodsRelInfo");
            JsonObject plan = find("fudaoPlanContainers", "planId", str(rel, "packagePlanId"));
            if (plan == null) return fail(NO_DATA, "课包不存在");
            for (JsonElement id : rel.getAsJsonArray("packageIds"))
                if (!plan.getAsJsonArray("packages").toString().contains("\"id\":" + id)) return fail(NO_DATA, "课包不存在");
            JsonObject rec = new JsonObject();
            rec.add("packagePlanId", rel.get("packagePlanId"));
            rec.add("packageIds", rel.get("packageIds"));
            return unpaidFudaoPayment(acc, r.body, rec, rel.get("goodsMoney").getAsInt(), plan.get("name"));
        });
        // Paying for tutoring goods by their number: the app sends the amount (fen) as the copies; the payment is kept unpaid as above.
        route("POST", "api.tutoring.example", "/v1/payments/", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String kind = new String[]{"", "fee", "studyBean", "standardClassPackage", "", "teachingClassPackage"}[r.body.get("goodsType").getAsInt()];
            JsonObject good = null;
            for (JsonElement e : store.getAsJsonObject("fudaoGoods").getAsJsonArray(kind)) if (str(e.getAsJsonObject(), "no").equals(str(r.body, "goodsNo"))) good = e.getAsJsonObject();
            if (good == null) return fail(NO_DATA, "商品不存在");
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"goodsType", "goodsNo", "copies", "pendingOrderId"}) if (r.body.has(k)) rec.add(k, r.body.get(k));
            return unpaidFudaoPayment(acc, r.body, rec, r.body.get("copies").getAsInt(), good.get("name"));
        });
        route("GET", "api.example", "/v1/standard-class-package/avail-class-package-plan", r ->
                ok(r.query.containsKey("type") ? find("fudaoPackagePlans", "type", r.query.get("type")) : store.getAsJsonArray("fudaoPackagePlans").get(0)));
        route("GET", "api.example", "/v1/standard-class-package/teaching-package/info", r -> {
            for (JsonElement e : store.getAsJsonArray("fudaoTeachingPackages")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "packagePlanId").equals(r.query.get("packagePlanId")) && str(p, "packageId").equals(r.query.get("teachingPackageId"))) return ok(p);
            }
            return fail(NO_DATA, "课程包不存在");
        });
        route("GET", "backend.example", "/v2/payments/assets-brief", r -> {
            JsonObject acc = account(r);
            return acc == null ? fail(NOT_SIGNED_IN, "无效的cookie") : ok(find("fudaoAssets", "userId", str(acc, "userId")));
        });
        // The student's lesson periods: each bought package, less its finished lessons (spent) and upcoming ones (booked, frozen).
        route("GET", "backend.example", "/v2/payments/periods/records", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            long now = System.currentTimeMillis();
            JsonArray packages = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("fudaoPeriodPackages")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "studentId").equals(str(acc, "linkedStudentId"))) continue;
                int booked = 0;
                for (JsonElement l : myLessons(r, 0, Long.MAX_VALUE))
                    if (str(l.getAsJsonObject(), "lessonType").equals(str(p, "lessonType")) && l.getAsJsonObject().get("endTime").getAsLong() > now) booked += periods(l);
                JsonObject o = new JsonObject();
                o.add("level", p.get("level"));
                o.addProperty("remainValue", periodsLeft(r, acc, p));
                o.addProperty("freezeValue", booked);
                o.addProperty("afterSale", afterSalePeriods(acc, str(p, "level")));
                packages.add(o);
            }
            JsonObject assets = find("fudaoAssets", "userId", str(acc, "userId")), o = new JsonObject();
            o.addProperty("isNewStudent", packages.size() == 0);
            o.add("standardClassPackagePeriod", packages);
            o.add("teacherClass", new JsonArray());
            o.add("otherRemainPeriod", assets == null ? null : assets.get("otherRemainPeriod"));
            o.add("freezeOtherRemainPeriod", assets == null ? null : assets.get("freezeOtherRemainPeriod"));
            // the records: a period spent by each finished lesson, newest first
            JsonArray records = new JsonArray(), lessons = myLessons(r, 0, now);
            for (int i = lessons.size() - 1; i >= 0; i--) {
                JsonObject l = lessons.get(i).getAsJsonObject(), rec = new JsonObject(), teacher = new JsonObject();
                if (l.get("endTime").getAsLong() > now) continue;
                rec.addProperty("id", "pr-" + str(l, "lessonId"));
                rec.addProperty("recordStyle", "1");
                rec.addProperty("amount", -1);
                rec.addProperty("remark", "上课消耗：" + str(l, "name"));
                rec.add("time", l.get("endTime"));
                rec.add("startTime", l.get("startTime"));
                rec.add("endTime", l.get("endTime"));
                teacher.add("familyName", l.get("teacherFamilyName"));
                rec.add("teacherInfo", teacher);
                records.add(rec);
            }
            periodRecords(r, records);
            o.add("records", page(records, intParam(r, "start", 0), intParam(r, "limit", 20)));
            o.addProperty("total", records.size());
            return ok(o);
        });
        // One of those records (PeriodDetailsFragment): the finished lesson that spent the period, its package's level and teacher.
        route("GET", "api.tutoring.example", "/v1/payments/periods/records/{id}", r -> {
            JsonObject acc = account(r), l = find("fudaoLessons", "lessonId", r.path.get("id").replaceFirst("^pr-", "")), o = new JsonObject(), teacher = new JsonObject();
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (l == null || !str(l, "studentId").equals(str(acc, "linkedStudentId")) || l.get("endTime").getAsLong() > System.currentTimeMillis()) return fail(NO_DATA, "记录不存在");
            JsonArray periods = new JsonArray();
            JsonObject period = new JsonObject();
            for (JsonElement e : store.getAsJsonArray("fudaoPeriodPackages"))
                if (str(e.getAsJsonObject(), "studentId").equals(str(l, "studentId")) && str(e.getAsJsonObject(), "lessonType").equals(str(l, "lessonType")))
                    period.add("level", e.getAsJsonObject().get("level"));
            period.addProperty("period", 1);
            periods.add(period);
            teacher.add("id", l.get("teacherId"));
            teacher.addProperty("name", str(l, "teacherFamilyName") + "老师");
            o.add("name", l.get("name"));
            o.addProperty("remark", "上课消耗：" + str(l, "name"));
            o.add("time", l.get("endTime"));
            o.addProperty("amount", -1);
            o.add("periods", periods);
            o.add("teacherInfo", teacher);
            return ok(o);
        });
        route("GET", "backend.example", "/v1/config/appointment-lesson", r -> ok(store.get("fudaoClassConfig")));
        // Tutoring uploads (ks3): a post policy for the answers' bucket on the object store, and the stored objects' links ("" for none).
        route("GET", "backend.example", "/v1/config/ks3/authorization/post-policy", r -> {
            JsonObject form = new JsonObject();
            form.addProperty("bucket", "fudao-homework");
            form.addProperty("host", "image-service.example/objects/fudao-homework");
            form.addProperty("keyPrefix", "answer-");
            form.addProperty("policy", UUID.randomUUID().toString());
            form.addProperty("signature", UUID.randomUUID().toString());
            form.addProperty("ak", "stub");
            POLICIES.put(str(form, "policy"), "fudao-homework");
            return ok(form);
        });
        route("POST", "backend.example", "/v1/config/ks3/authorization/urls", r -> {
            JsonArray urls = new JsonArray();
            for (JsonElement k : r.body.getAsJsonArray("keys")) {
                String[] p = k.getAsString().split("/", 3); // "/bucket/key"
                urls.add(p.length < 3 || object(p[1], p[2]) == null ? "" : "http://image-service.example/objects/" + p[1] + "/" + p[2]);
            }
            JsonObject o = new JsonObject();
            o.add("urls", urls);
            return ok(o);
        });
        // The student's credit tasks, each with the credit it has brought so far.
        route("GET", "backend.example", "/v1/user-center/tasks", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("fudaoCreditTasks"))
                if (str(e.getAsJsonObject(), "studentId").equals(str(acc, "linkedStudentId"))) out.add(e);
            return ok(out);
        });
        // The student's credit income (type 1), spending (type 2) or both (type 0, the pad account's 学分), newest first, a page at a time.
        route("GET", "api.tutoring.example", "/v1/payments/credits/records", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            List<JsonObject> mine = new ArrayList<>();
            int type = intParam(r, "type", 1);
            for (JsonElement e : store.getAsJsonArray("fudaoCreditRecords")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "studentId").equals(str(acc, "linkedStudentId")) && (type == 0 || c.get("type").getAsInt() == type)) mine.add(c);
            }
            mine.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            JsonArray all = new JsonArray();
            mine.forEach(all::add);
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            o.addProperty("remainValue", find("fudaoAssets", "userId", str(acc, "userId")).get("credit").getAsInt());
            o.add("records", page(all, intParam(r, "start", 0), intParam(r, "limit", 20)));
            return ok(o);
        });
        // The subjects the student has lessons in.
        route("GET", "api.example", "/v1/standard-class-package/teaching-package-subjects", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : myLessons(r, 0, Long.MAX_VALUE)) if (!out.contains(e.getAsJsonObject().get("subject"))) out.add(e.getAsJsonObject().get("subject"));
            return ok(out);
        });
    }

    // ---- booking formal lessons (FormalLessonService.createAppointmentClass): each class a lesson of the signed-in student ----
    static {
        // The classes ({begin, period}: periods of 45 minutes) are checked as the booking screen checks its slots: clear of the
        // student's own lessons (else 2, EXIST_CONFLECT), within one of the teacher's free hours that day and 14 minutes clear of
        // the teacher's lessons (else 3, TEACHER_CONFLECT). Then each is stored as the student's formal lesson with the teacher
        // as their lessons have them (subject, names, followers), in the store's time order; the reply is the new lessons' ids.
        route("POST", "backend.example", "/v1/formal-lessons/", r -> {
            JsonObject acc = account(r), bound = null;
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String teacherId = str(r.body, "teacherId"), student = str(acc, "linkedStudentId");
            for (JsonElement e : myLessons(r, 0, Long.MAX_VALUE)) if (str(e.getAsJsonObject(), "teacherId").equals(teacherId)) bound = e.getAsJsonObject();
            JsonArray classes = r.body.getAsJsonArray("classes");
            if (bound == null || student == null || classes == null || classes.size() == 0) return fail(6, "约课信息不完整");
            for (JsonElement c : classes) {
                long begin = c.getAsJsonObject().get("begin").getAsLong(), end = begin + c.getAsJsonObject().get("period").getAsLong() * 45 * 60000;
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.setTimeInMillis(begin);
                day.set(java.util.Calendar.HOUR_OF_DAY, 0); day.set(java.util.Calendar.MINUTE, 0); day.set(java.util.Calendar.SECOND, 0); day.set(java.util.Calendar.MILLISECOND, 0);
                boolean free = false;
                for (JsonElement e : store.getAsJsonArray("fudaoTeacherFreeHours")) {
                    JsonObject h = e.getAsJsonObject();
                    free |= teacherId.equals(str(h, "teacherId")) && h.get("dayOfWeek").getAsInt() == day.get(java.util.Calendar.DAY_OF_WEEK)
                            && begin >= day.getTimeInMillis() + h.get("fromHour").getAsLong() * 3600000 && end <= day.getTimeInMillis() + h.get("toHour").getAsLong() * 3600000;
                }
                for (JsonElement e : store.getAsJsonArray("fudaoLessons")) {
                    JsonObject l = e.getAsJsonObject();
                    long start = l.get("startTime").getAsLong(), stop = l.get("endTime").getAsLong();
                    if (student.equals(str(l, "studentId")) && begin < stop && end > start) return fail(2, "与自己的课表安排冲突");
                    if (teacherId.equals(str(l, "teacherId")) && begin < stop + 14 * 60000 && end > start - 14 * 60000) free = false;
                }
                if (!free) return fail(3, "与老师排课冲突");
            }
            // Then the periods they need against those left on the package they are booked on (lessonType 2), as 我的课时 counts
            // them (periodsLeft), else 5 (NO_MONEY).
            int left = 0;
            for (JsonElement c : classes) left -= c.getAsJsonObject().get("period").getAsInt();
            for (JsonElement e : store.getAsJsonArray("fudaoPeriodPackages"))
                if (student.equals(str(e.getAsJsonObject(), "studentId")) && "2".equals(str(e.getAsJsonObject(), "lessonType")))
                    left += periodsLeft(r, acc, e.getAsJsonObject());
            if (left < 0) return fail(5, "剩余课时不足");
            List<String> ids = new ArrayList<>();
            for (JsonElement c : classes) {
                JsonObject l = new JsonObject();
                long begin = c.getAsJsonObject().get("begin").getAsLong();
                ids.add("fl-" + UUID.randomUUID());
                l.addProperty("lessonId", ids.get(ids.size() - 1));
                for (String k : new String[]{"studentId", "studentName", "studentUsername", "subject", "teacherId", "teacherFamilyName", "teacherUsername", "followers"}) l.add(k, bound.get(k));
                l.addProperty("lessonType", "2");
                l.addProperty("name", "");
                l.addProperty("startTime", begin);
                l.addProperty("endTime", begin + c.getAsJsonObject().get("period").getAsLong() * 45 * 60000);
                l.addProperty("isPlaybackReady", false);
                JsonArray ordered = new JsonArray();
                for (JsonElement e : store.getAsJsonArray("fudaoLessons")) {
                    if (l != null && e.getAsJsonObject().get("startTime").getAsLong() > begin) { ordered.add(l); l = null; }
                    ordered.add(e);
                }
                if (l != null) ordered.add(l);
                store.add("fudaoLessons", ordered);
            }
            return ok(new com.google.gson.JsonPrimitive(String.join(",", ids)));
        });
    }

    // ---- tutoring packages bought (PeriodPackageService): the units of the student's teaching packages, by subject (0: all) and progress ----
    static {
        route("GET", "api.example", "/v1/standard-class-package/teaching-package/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray units = new JsonArray();
            int learnt = 0, periods = 0;
            for (JsonElement e : store.getAsJsonArray("fudaoBoughtUnits")) {
                JsonObject u = e.getAsJsonObject();
                if (!str(u, "studentId").equals(str(acc, "linkedStudentId")) || intParam(r, "subject", 0) != 0 && !str(u, "subject").equals(r.query.get("subject"))
                        || r.query.containsKey("progress") && !str(u, "progress").equals(r.query.get("progress"))) continue;
                units.add(u);
                if ("1".equals(str(u, "progress"))) learnt++;
                periods += u.get("totalPeriod").getAsInt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("alreadyLearn", learnt);
            o.add("list", units);
            o.addProperty("total", units.size());
            o.addProperty("totalPeriod", periods);
            return ok(o);
        });
    }

    // ---- tutoring orders (OrderService): the signed-in student's orders, newest first, a page at a time ----
    static {
        route("GET", "api.tutoring.example", "/v1/orders/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            return ok(page(myOrders(acc), intParam(r, "start", 0), intParam(r, "limit", 20)));
        });
    }

    private static JsonObject myHomework(Req r) {
        JsonObject acc = account(r), h = find("fudaoHomework", "id", r.path.get("homeworkId"));
        return acc != null && h != null && str(h, "studentId").equals(str(acc, "linkedStudentId")) ? h : null;
    }

    // ---- tutoring lesson detail's resources, leave from a booked lesson, trial-lesson signup (ConfigService, FormalLessonService, AppointmentService) ----
    private static final int LESSON_CONNECTED = 6417, PARAM_ERROR = 400;

    /** The tutoring grade (Grade's number) of a student's grade name; null for one it has no single number for. */
    private static Integer fdGrade(String name) {
        List<String> names = java.util.Arrays.asList("小学四年级", "小学五年级", "小学六年级", "初一", "初二", "初三", "初四", "高一");
        int[] grades = {14, 15, 16, 21, 22, 23, 24, 31};
        return names.contains(name) ? grades[names.indexOf(name)] : null;
    }

    static {
        // The materials each school stage's subjects have (LessonResourceConfig), as stored.
        route("GET", "backend.example", "/v1/config/lesson-resource", r -> ok(store.get("fudaoLessonResources")));
        // Leave (请假) from a booked lesson, by its teacher and key: a lesson of the signed-in student not yet begun is removed.
        route("DELETE", "backend.example", "/v1/formal-lessons/", r -> {
            JsonObject acc = account(r), l = find("fudaoLessons", "lessonId", r.query.get("key"));
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (l == null || !str(l, "studentId").equals(str(acc, "linkedStudentId")) || !str(l, "teacherId").equals(r.query.get("teacherId"))) return fail(NO_DATA, "课程不存在");
            if (l.get("startTime").getAsLong() <= System.currentTimeMillis()) return fail(LESSON_CONNECTED, "已连线课程不能请假");
            store.getAsJsonArray("fudaoLessons").remove(l);
            return ok(null);
        });
        // Trial-lesson signup (OrderPresenter): whether the signed-in student has signed up (OrderInfo.isReserved), the order
        // form's sign-up (light-weight: name, grade, subject) and the home-tutoring / one-to-one sign-up (name, phone, ...).
        route("GET", "backend.example", "/v1/appointments/info", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject o = new JsonObject();
            o.addProperty("isReserved", !ofStudent(r, "fudaoAppointments").isEmpty());
            return ok(o);
        });
        for (String path : new String[]{"/v1/appointments/light-weight", "/v1/appointments/"}) route("POST", "backend.example", path, r -> {
            JsonObject acc = account(r), o = r.body.deepCopy();
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (str(o, "name") == null || str(o, "name").trim().isEmpty()) return fail(PARAM_ERROR, "名字不能为空");
            if (path.endsWith("/") && (str(o, "phone") == null || str(o, "phone").trim().isEmpty())) return fail(PARAM_ERROR, "手机号不能为空");
            o.addProperty("studentId", str(acc, "linkedStudentId"));
            o.addProperty("userId", str(acc, "userId"));
            o.addProperty("time", System.currentTimeMillis());
            store.getAsJsonArray("fudaoAppointments").add(o);
            return ok(null);
        });
    }

    // ---- tutoring homework (HomeworkService): the signed-in student's homework, unmarked (homeworkType 1) or marked (2), a page at a time ----
    static {
        route("GET", "api.tutoring.example", "/v1/homework/list", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int status = intParam(r, "homeworkType", 0);
            JsonArray mine = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("fudaoHomework")) {
                JsonObject h = e.getAsJsonObject();
                boolean marked = h.get("homeworkJudgementTime").getAsLong() > 0;
                if (str(h, "studentId").equals(str(acc, "linkedStudentId")) && (status == 0 || marked == (status == 2))) mine.add(h);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", mine.size());
            o.add("homework", page(mine, intParam(r, "start", 0), intParam(r, "limit", 20)));
            return ok(o);
        });
        route("GET", "api.tutoring.example", "/v1/homework/{homeworkId}/homework-info", r -> {
            JsonObject h = myHomework(r);
            if (h == null) return fail(NO_DATA, "作业不存在");
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "intro", "type"}) o.add(k, h.get(k));
            return ok(o);
        });
        // The questions, each with the student's answer and its mark once answered.
        route("GET", "api.tutoring.example", "/v1/homework/{homeworkId}/questions-v2", r -> {
            JsonObject h = myHomework(r);
            if (h == null) return fail(NO_DATA, "作业不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : h.has("questions") ? h.getAsJsonArray("questions") : new JsonArray()) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                for (JsonElement a : h.has("answers") ? h.getAsJsonArray("answers") : new JsonArray()) {
                    if (!str(a.getAsJsonObject(), "questionId").equals(str(q, "id"))) continue;
                    q.add("studentAnswer", a.getAsJsonObject().get("studentAnswer"));
                    if (a.getAsJsonObject().has("checkResult")) q.add("checkResult", a.getAsJsonObject().get("checkResult"));
                }
                out.add(q);
            }
            return ok(out);
        });
        // Answering: the answers are kept (the app marks choices; the rest wait for the teacher, "4"), with the credit tasks
        // they finish: on time (by the deadline) and full score (every answer right).
        route("POST", "api.tutoring.example", "/v1/homework/{homeworkId}/answer", r -> {
            JsonObject h = myHomework(r);
            if (h == null) return fail(NO_DATA, "作业不存在");
            if (h.get("homeworkAnswerTime").getAsLong() > 0) return fail(NO_DATA, "作业已提交");
            long now = System.currentTimeMillis();
            JsonArray answers = r.body.getAsJsonArray("answers");
            if ("2".equals(str(r.body, "type"))) { // a file homework's answer is its photos' links
                JsonObject a = new JsonObject();
                a.add("questionId", h.get("id"));
                a.addProperty("questionStyle", "3");
                a.add("studentAnswer", answers);
                (answers = new JsonArray()).add(a);
            }
            boolean allRight = answers.size() > 0;
            for (JsonElement e : answers) allRight &= "1".equals(str(e.getAsJsonObject(), "checkResult"));
            JsonObject rewards = store.getAsJsonObject("fudaoHomeworkRewards");
            JsonArray tasks = new JsonArray();
            tasks.add(homeworkTask("onTime", now <= h.get("endTime").getAsLong(), rewards.get("onTime").getAsInt()));
            tasks.add(homeworkTask("fullScore", allRight, rewards.get("fullScore").getAsInt()));
            h.add("answers", answers);
            h.addProperty("homeworkAnswerTime", now);
            h.add("doExcTime", r.body.get("answerTime"));
            h.add("creditRecords", tasks);
            return ok(tasks);
        });
        // The report of answered homework: each answer's mark ("4" until marked), the share right, the credit tasks.
        route("GET", "api.tutoring.example", "/v1/homework/{homeworkId}/homework-report", r -> {
            JsonObject h = myHomework(r);
            if (h == null || !h.has("answers")) return fail(NO_DATA, "作业尚未提交");
            JsonArray questions = new JsonArray();
            int right = 0;
            for (JsonElement e : h.getAsJsonArray("answers")) {
                JsonObject q = new JsonObject();
                q.add("id", e.getAsJsonObject().get("questionId"));
                q.addProperty("checkResult", str(e.getAsJsonObject(), "checkResult") != null ? str(e.getAsJsonObject(), "checkResult") : "4");
                if (str(q, "checkResult").equals("1")) right++;
                questions.add(q);
            }
            JsonObject o = new JsonObject();
            o.addProperty("accuracy", questions.size() == 0 ? 0f : (float) right / questions.size());
            for (String k : new String[]{"subject", "doExcTime", "type"}) o.add(k, h.get(k));
            o.add("creditRecords", h.has("creditRecords") ? h.get("creditRecords") : new JsonArray());
            o.add("questions", questions);
            return ok(o);
        });
        // A file homework: its file's name and link, and once answered the student's answer photos.
        route("GET", "api.tutoring.example", "/v1/homework/{homeworkId}/file-homework-info", r -> {
            JsonObject h = myHomework(r);
            if (h == null || !h.has("file")) return fail(NO_DATA, "作业不存在");
            JsonObject f = h.getAsJsonObject("file").deepCopy();
            if (h.has("answers")) f.add("studentAnswer", h.getAsJsonArray("answers").get(0).getAsJsonObject().get("studentAnswer"));
            return ok(f);
        });
    }

    private static JsonObject homeworkTask(String id, boolean finished, int reward) {
        JsonObject t = new JsonObject();
        t.addProperty("taskId", id);
        t.addProperty("isFinished", finished);
        t.addProperty("rewardNum", finished ? reward : 0);
        t.addProperty("number", finished ? reward : 0);
        return t;
    }

    // ---- tutoring payments and orders (PaymentsService, PeriodPackageService, OrderService): a payment's status and cancelling, a pending order's payment, record details, after-sale, an order's detail ----
    private static final int REFUND_NOT_ALLOWED = 4841;

    static {
        // A tutoring payment's status: 2 paid, 5 cancelled, else 1 (processing; the pay stand-ins never pay).
        route("GET", "api.tutoring.example", "/v1/payments/{paymentId}/status", r -> {
            JsonObject p = myFudaoPayment(r), o = new JsonObject();
            if (p == null) return fail(NO_DATA, "支付不存在");
            o.addProperty("status", p.has("isCancelled") ? "5" : "2".equals(str(p, "pendingOrderStatus")) ? "2" : "1");
            return ok(o);
        });
        // Cancelling an unpaid payment, as the app does when the user backs out of the pay app.
        route("DELETE", "api.tutoring.example", "/v1/payments/{paymentId}", r -> {
            JsonObject p = myFudaoPayment(r);
            if (p == null) return fail(NO_DATA, "支付不存在");
            if (!"1".equals(str(p, "pendingOrderStatus"))) return fail(ORDER_PAID, "订单已支付");
            p.addProperty("isCancelled", true);
            return ok(null);
        });
        // A pending order the tutors made for the student (an upgrade to pay): its goods for the payment page.
        route("GET", "api.example", "/v1/standard-class-package/pending-order", r -> {
            JsonObject p = myPendingOrder(r, r.query.get("pendingOrderId")), o = new JsonObject();
            if (p == null) return fail(NO_DATA, "订单不存在");
            for (String k : new String[]{"name", "count", "amount"}) o.add(k, p.get(k));
            return ok(o);
        });
        // Paying a pending order (the exchange order): kept unpaid as other tutoring payments; one not paid in time is closed.
        route("POST", "api.tutoring.example", "/v1/payments/package-exchange", r -> {
            JsonObject acc = account(r), p = myPendingOrder(r, str(r.body, "exchangeOrderId")), rec = new JsonObject();
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (p == null) return fail(NO_DATA, "订单不存在");
            if (p.get("effectiveTo").getAsLong() <= System.currentTimeMillis()) return fail(NO_DATA, "超时未支付订单已关闭");
            rec.add("exchangeOrderId", p.get("id"));
            JsonObject reply = unpaidFudaoPayment(acc, r.body, rec, p.get("amount").getAsInt(), p.get("name"));
            p.add("paymentId", rec.get("id"));
            return reply;
        });
        // A consumption record's detail (RecordDetailActivity), by its kind: a lesson's arrangement (settlement), a transfer
        // between accounts, periods given back, a change of level or teacher, a package refund.
        String[][] details = {{"/v1/orders/{orderId}/consume/{id}/detail/arrange", "400", "301"}, {"/v1/orders/{orderId}/consume/{id}/detail/transfer", "206", "207"},
                {"/v1/orders/consume/{id}/detail/back", "300"}, {"/v1/orders/consume/{id}/detail/change", "402", "403", "404", "405", "406", "407"}, {"/v1/orders/consume/{id}/detail/refund", "401"}};
        for (String[] d : details) route("GET", "api.tutoring.example", d[0], r -> {
            JsonObject o = consumeDetail(r, List.of(d).subList(1, d.length));
            return o == null ? fail(NO_DATA, "记录不存在") : ok(o);
        });
        // After-sale (售后中): the student's orders being refunded or changed, with the periods each holds, a page at a time; one's detail.
        route("GET", "api.tutoring.example", "/v1/orders/after-sale-list", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : myOrders(account(r))) {
                JsonObject order = e.getAsJsonObject(), o = new JsonObject();
                if (!inAfterSale(order)) continue;
                int count = 0;
                for (JsonElement p : order.getAsJsonArray("periods")) count += p.getAsJsonObject().get("afterSale").getAsInt();
                o.add("orderId", order.get("id"));
                o.add("createTime", order.get("applyTime"));
                o.addProperty("count", count);
                o.add("name", order.get("name"));
                out.add(o);
            }
            return ok(page(out, intParam(r, "start", 0), intParam(r, "limit", 20)));
        });
        // An order of the student's (OrderDetailFragment): the stored order with its periods, payments, discounts and goods.
        route("GET", "api.tutoring.example", "/v1/orders/{id}", r -> {
            JsonObject order = myOrder(r);
            return order == null ? fail(NO_DATA, "订单不存在") : ok(order);
        });
        // Its consumption records (ConsumeRecordActivity), a page at a time.
        route("GET", "api.tutoring.example", "/v1/orders/{id}/consume/list", r -> {
            JsonObject order = myOrder(r);
            if (order == null) return fail(NO_DATA, "订单不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("fudaoConsumes")) if (str(e.getAsJsonObject(), "orderId").equals(str(order, "id"))) out.add(e);
            return ok(page(out, intParam(r, "start", 0), intParam(r, "limit", 10)));
        });
        // A refund request (ApplyBackFragment: the reasons ticked and written), kept on the order, which then shows it applied for:
        // only a completed order with periods left, once.
        route("POST", "api.tutoring.example", "/v1/orders/{id}/apply-back", r -> {
            JsonObject order = myOrder(r);
            if (order == null) return fail(NO_DATA, "订单不存在");
            int left = 0;
            for (JsonElement p : order.getAsJsonArray("periods")) left += p.getAsJsonObject().get("remain").getAsInt();
            if (!"1".equals(str(order, "status")) || order.has("isApplyRefund") || left == 0) return fail(REFUND_NOT_ALLOWED, "该订单无法申请退款");
            r.body.addProperty("time", System.currentTimeMillis());
            order.add("applyBack", r.body);
            order.addProperty("isApplyRefund", true);
            return ok(null);
        });
        route("GET", "api.tutoring.example", "/v1/orders/after-sale-detail/{id}", r -> {
            JsonObject order = myOrder(r), o = new JsonObject();
            if (order == null || !inAfterSale(order)) return fail(NO_DATA, "售后不存在");
            o.add("createTime", order.get("applyTime"));
            o.add("periods", order.get("periods"));
            return ok(o);
        });
    }

    /** The student's period records besides the finished lessons', newest first: the pending orders (to pay until they close) and
     * the orders' consumption of other kinds (scpType: transfers, settlements, returns, upgrades, refunds). */
    private static void periodRecords(Req r, JsonArray records) {
        JsonObject acc = account(r);
        List<JsonObject> more = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("fudaoConsumes")) {
            JsonObject c = e.getAsJsonObject(), rec = new JsonObject(), order = new JsonObject();
            if (!str(c, "studentId").equals(str(acc, "linkedStudentId"))) continue;
            int amount = 0;
            for (JsonElement l : c.getAsJsonArray("levelInfos")) amount += l.getAsJsonObject().get("amount").getAsInt();
            rec.add("id", c.get("id"));
            rec.add("scpType", c.get("type"));
            rec.add("remark", c.get("title"));
            rec.addProperty("amount", amount);
            rec.add("time", c.get("createTime"));
            rec.add("levelInfos", c.get("levelInfos"));
            order.add("orderId", c.get("orderId"));
            order.add("orderNo", c.get("orderNo"));
            rec.add("orderInfos", new JsonArray());
            rec.getAsJsonArray("orderInfos").add(order);
            more.add(rec);
        }
        for (JsonElement e : store.getAsJsonArray("fudaoPendingOrders")) {
            JsonObject p = e.getAsJsonObject(), rec = new JsonObject();
            if (!str(p, "studentId").equals(str(acc, "linkedStudentId"))) continue;
            for (String k : new String[]{"id", "time", "effectiveTo"}) rec.add(k, p.get(k));
            rec.add("pendingOrderId", p.get("id"));
            rec.add("remark", p.get("name"));
            rec.add("amount", p.get("count"));
            rec.addProperty("status", p.has("paymentId") && "2".equals(str(find("fudaoPayments", "id", str(p, "paymentId")), "pendingOrderStatus")) ? "2" : "1");
            more.add(rec);
        }
        for (JsonElement e : records) more.add(e.getAsJsonObject());
        more.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        while (records.size() > 0) records.remove(0);
        for (JsonObject rec : more) records.add(rec);
    }

    /** The detail of the signed-in student's consumption record of the path's id (of the path's order, if any), if of one of
     * these kinds: its stored detail with its kind; null otherwise. */
    private static JsonObject consumeDetail(Req r, List<String> types) {
        JsonObject acc = account(r), c = find("fudaoConsumes", "id", r.path.get("id"));
        if (acc == null || c == null || !str(c, "studentId").equals(str(acc, "linkedStudentId")) || !types.contains(str(c, "type"))
                || r.path.containsKey("orderId") && !str(c, "orderId").equals(r.path.get("orderId"))) return null;
        JsonObject o = c.getAsJsonObject("detail").deepCopy();
        o.add("type", c.get("type"));
        return o;
    }

    /** The periods left on one of the student's packages: bought, less the periods of each of its lessons finished or booked
     * and those held by after-sale. */
    private static int periodsLeft(Req r, JsonObject acc, JsonObject p) {
        int left = p.get("bought").getAsInt() - afterSalePeriods(acc, str(p, "level"));
        for (JsonElement l : myLessons(r, 0, Long.MAX_VALUE)) if (str(l.getAsJsonObject(), "lessonType").equals(str(p, "lessonType"))) left -= periods(l);
        return left;
    }

    /** A lesson's periods: one for each 45 minutes it lasts, at least one. */
    private static int periods(JsonElement l) {
        return (int) Math.max(1, (l.getAsJsonObject().get("endTime").getAsLong() - l.getAsJsonObject().get("startTime").getAsLong()) / (45 * 60000));
    }

    /** The student's periods of a level held by after-sale (售后中: the orders being refunded or changed). */
    private static int afterSalePeriods(JsonObject acc, String level) {
        int n = 0;
        for (JsonElement e : myOrders(acc))
            for (JsonElement p : inAfterSale(e.getAsJsonObject()) ? e.getAsJsonObject().getAsJsonArray("periods") : new JsonArray())
                if (str(p.getAsJsonObject(), "level").equals(level)) n += p.getAsJsonObject().get("afterSale").getAsInt();
        return n;
    }

    /** The signed-in student's order of the path's id, or null. */
    private static JsonObject myOrder(Req r) {
        for (JsonElement e : myOrders(account(r))) if (str(e.getAsJsonObject(), "id").equals(r.path.get("id"))) return e.getAsJsonObject();
        return null;
    }

    /** An order being refunded or changed (OrderStatus REFUND, CHANGE: 售后中). */
    private static boolean inAfterSale(JsonObject order) {
        return "2".equals(str(order, "status")) || "3".equals(str(order, "status"));
    }

    /** The signed-in student's tutoring orders. */
    private static JsonArray myOrders(JsonObject acc) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("fudaoOrders"))
            if (acc != null && str(e.getAsJsonObject(), "studentId").equals(str(acc, "linkedStudentId"))) mine.add(e);
        return mine;
    }

    /** The signed-in student's pending order of this id, or null. */
    private static JsonObject myPendingOrder(Req r, String id) {
        JsonObject acc = account(r), p = find("fudaoPendingOrders", "id", id);
        return acc != null && p != null && str(p, "studentId").equals(str(acc, "linkedStudentId")) ? p : null;
    }

    /** The signed-in account's tutoring payment of the path's paymentId, or null. */
    private static JsonObject myFudaoPayment(Req r) {
        JsonObject acc = account(r), p = find("fudaoPayments", "id", r.path.get("paymentId"));
        return acc != null && p != null && str(p, "userId").equals(str(acc, "userId")) ? p : null;
    }

    // ---- stage evaluations (EvaluationService): the signed-in student's, their subjects, and those of a subject a page at a time ----
    private static JsonArray myEvaluations(Req r, String subject) {
        JsonObject acc = account(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("fudaoStageEvaluations")) {
            JsonObject s = e.getAsJsonObject();
            if (acc != null && str(s, "studentId").equals(str(acc, "linkedStudentId")) && (subject == null || subject.equals(str(s, "subject")))) out.add(s);
        }
        return out;
    }

    private static JsonObject myEvaluation(Req r) {
        for (JsonElement e : myEvaluations(r, null)) if (str(e.getAsJsonObject(), "id").equals(r.path.get("homeworkId"))) return e.getAsJsonObject();
        return null;
    }

    static {
        route("GET", "backend.example", "/v1/stage-evaluation/subjects", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : myEvaluations(r, null)) if (!out.contains(e.getAsJsonObject().get("subject"))) out.add(e.getAsJsonObject().get("subject"));
            return ok(out);
        });
        // A stage evaluation's questions; answering one keeps the answers for the teacher to mark, unless its deadline has passed.
        route("GET", "backend.example", "/v1/stage-evaluation/{homeworkId}/questions", r -> {
            JsonObject s = myEvaluation(r);
            return s == null ? fail(NO_DATA, "测评不存在") : ok(s.has("questions") ? s.get("questions") : new JsonArray());
        });
        route("POST", "backend.example", "/v1/stage-evaluation/{homeworkId}/answers", r -> {
            JsonObject s = myEvaluation(r);
            if (s == null || !"uncommitted".equals(str(s, "status"))) return fail(NO_DATA, "测评不存在");
            if (System.currentTimeMillis() > s.get("answerDeadline").getAsLong()) return fail(6010, "测评已过期"); // the app's code for it
            s.add("answers", r.body.get("questions"));
            s.add("answerDuration", r.body.get("answerDuration"));
            s.addProperty("status", "unchecked");
            return ok(null);
        });
        route("GET", "backend.example", "/v1/stage-evaluation/list", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray mine = myEvaluations(r, r.query.get("subject"));
            JsonObject o = new JsonObject();
            o.addProperty("total", mine.size());
            o.add("list", page(mine, intParam(r, "start", 0), intParam(r, "limit", 20)));
            return ok(o);
        });
    }

    // ---- tutoring lesson report (LessonsService): a lesson of the signed-in student, its order in the subject, the teacher's judgement ----
    private static JsonObject myLesson(Req r) {
        JsonObject acc = account(r), l = find("fudaoLessons", "lessonId", r.path.get("lessonId"));
        return acc != null && l != null && str(l, "studentId").equals(str(acc, "linkedStudentId")) ? l : null;
    }

    /** The lesson's stored list under this key (none: empty). */
    private static JsonArray list(JsonObject lesson, String key) {
        return lesson.has(key) ? lesson.getAsJsonArray(key) : new JsonArray();
    }

    /** The lesson's praises given by the teacher, or the thanks given by the student. */
    private static JsonArray praises(JsonObject lesson, String from) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(lesson, "praises")) if (from.equals(str(e.getAsJsonObject(), "from"))) out.add(e);
        return out;
    }

    /** The items grouped by a key, in the order each first comes: the key, how many (count) and, given sum, that field summed. */
    private static JsonArray countBy(JsonArray items, String key, String sum) {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject(), g = groups.get(str(i, key));
            if (g == null) {
                groups.put(str(i, key), g = new JsonObject());
                g.add(key, i.get(key));
                g.addProperty("count", 0);
                if (sum != null) g.addProperty(sum, 0);
            }
            g.addProperty("count", g.get("count").getAsInt() + 1);
            if (sum != null) g.addProperty(sum, g.get(sum).getAsInt() + i.get(sum).getAsInt());
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    static {
        // The student's bound teachers: those who teach their lessons, once each, with the subject they teach.
        route("GET", "api.example", "/v1/teachers/relationship/list", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : myLessons(r, 0, Long.MAX_VALUE)) {
                JsonObject l = e.getAsJsonObject(), t = new JsonObject();
                if (!seen.add(str(l, "teacherId"))) continue;
                t.add("id", l.get("teacherId"));
                t.add("username", l.get("teacherUsername"));
                t.add("familyName", l.get("teacherFamilyName"));
                t.add("subject", l.get("subject"));
                out.add(t);
            }
            return ok(out);
        });
        // A teacher's lessons between startTime and endTime: the times they are busy.
        route("GET", "api.example", "/v1/teachers/{teacherId}/timetable", r -> {
            long from = Long.parseLong(r.query.get("startTime")), to = Long.parseLong(r.query.get("endTime"));
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("fudaoLessons")) {
                JsonObject l = e.getAsJsonObject(), c = new JsonObject();
                long start = l.get("startTime").getAsLong();
                if (!str(l, "teacherId").equals(r.path.get("teacherId")) || start < from || start > to) continue;
                c.add("key", l.get("lessonId"));
                c.add("lessonType", l.get("lessonType"));
                c.add("studentId", l.get("studentId"));
                c.add("startTime", l.get("startTime"));
                c.add("endTime", l.get("endTime"));
                out.add(c);
            }
            return ok(out);
        });
        // A teacher's free hours for each of the next 91 days (yyyy-MM-dd), from their weekly free hours.
        route("GET", "api.example", "/v1/teachers/{teacherId}/free-period/exact", r -> {
            JsonObject out = new JsonObject();
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.set(java.util.Calendar.HOUR_OF_DAY, 0); day.set(java.util.Calendar.MINUTE, 0); day.set(java.util.Calendar.SECOND, 0); day.set(java.util.Calendar.MILLISECOND, 0);
            for (int i = 0; i < 91; i++, day.add(java.util.Calendar.DATE, 1)) {
                JsonArray free = new JsonArray();
                for (JsonElement e : store.getAsJsonArray("fudaoTeacherFreeHours")) {
                    JsonObject h = e.getAsJsonObject(), t = new JsonObject();
                    if (!str(h, "teacherId").equals(r.path.get("teacherId")) || h.get("dayOfWeek").getAsInt() != day.get(java.util.Calendar.DAY_OF_WEEK)) continue;
                    t.addProperty("key", str(h, "teacherId") + "-" + i);
                    t.add("dayOfWeek", h.get("dayOfWeek"));
                    t.addProperty("startOfDay", day.getTimeInMillis());
                    t.addProperty("startOffsetMilliseconds", h.get("fromHour").getAsLong() * 3600000);
                    t.addProperty("endOffsetMilliseconds", h.get("toHour").getAsLong() * 3600000);
                    free.add(t);
                }
                if (free.size() > 0) out.add(new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), free);
            }
            return ok(out);
        });
        // Lessons by id (FormalLessonService.getHistoryLessonsRecord): the signed-in user's of the asked ids, with their teacher.
        route("POST", "backend.example", "/v1/formal-lessons/lessons/info", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray ids = r.body.getAsJsonArray("lessonIds"), out = new JsonArray();
            for (JsonElement e : myLessons(r, 0, Long.MAX_VALUE)) {
                if (!ids.contains(e.getAsJsonObject().get("lessonId"))) continue;
                JsonObject o = e.getAsJsonObject().deepCopy(), teacher = new JsonObject();
                teacher.add("familyName", o.get("teacherFamilyName"));
                o.add("teacherInfo", teacher);
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", out.size());
            o.add("lessonInfo", out);
            return ok(o);
        });
        // A lesson's prepare/review resources (LessonDetail), as stored with the lesson (none: empty lists).
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}", r -> {
            JsonObject l = find("fudaoLessons", "lessonId", r.path.get("lessonId"));
            return l == null ? fail(NO_DATA, "课程不存在") : ok(l.has("resources") ? l.get("resources") : new JsonObject());
        });
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}/fd-report/basic-info", r -> {
            JsonObject l = myLesson(r);
            if (l == null) return fail(NO_DATA, "课程不存在");
            int order = 0;
            for (JsonElement e : store.getAsJsonArray("fudaoLessons")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "studentId").equals(str(l, "studentId")) && str(o, "subject").equals(str(l, "subject"))
                        && o.get("startTime").getAsLong() <= l.get("startTime").getAsLong()) order++;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "subject", "teacherFamilyName"}) o.add(k, l.get(k));
            o.addProperty("lessonOrder", order);
            o.add("attendDate", l.get("startTime"));
            o.addProperty("questionCount", list(l, "questions").size());
            o.addProperty("teacherPraiseCount", praises(l, "teacher").size());
            o.addProperty("studentRewardCount", praises(l, "student").size());
            return ok(o);
        });
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}/teacher-judgement", r -> {
            JsonObject l = myLesson(r);
            return l == null || !l.has("judgement") ? fail(NO_DATA, "暂无评价") : ok(l.get("judgement"));
        });
        // A saying for the day, from the stored ones.
        route("GET", "api.tutoring.example", "/v1/lessons/says", r -> {
            JsonArray says = store.getAsJsonArray("fudaoSays");
            return ok(says.get((int) (System.currentTimeMillis() / 86400000L % says.size())));
        });
        // The knowledge points the lesson's questions covered, with the student's mastery before and after it.
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}/knowledge-progress", r -> {
            JsonObject l = myLesson(r);
            return l == null ? fail(NO_DATA, "课程不存在") : ok(list(l, "knowledgeProgress"));
        });
        // The questions sent to the board in the lesson: how many, how many the teacher scored, their points and accuracy.
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}/fd-report/questions-detail", r -> {
            JsonObject l = myLesson(r);
            if (l == null) return fail(NO_DATA, "课程不存在");
            JsonArray questions = list(l, "questions"), points = new JsonArray();
            int scored = 0, score = 0;
            for (JsonElement e : questions) {
                JsonObject q = e.getAsJsonObject();
                if (q.has("teacherScore")) { scored++; score += q.get("teacherScore").getAsInt(); }
                for (JsonElement p : q.getAsJsonObject("detailInfo").getAsJsonArray("examinationSite")) if (!points.contains(p)) points.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", questions.size());
            o.add("knowledgePoints", points);
            o.addProperty("countOfTeacherGiveScore", scored);
            o.addProperty("accuracy", questions.size() == 0 ? 0 : score / (5f * questions.size()));
            o.add("questionsInfo", questions);
            return ok(o);
        });
        // The teacher's praises and the student's thanks in the lesson, counted by kind.
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}/interaction-statistics", r -> {
            JsonObject l = myLesson(r);
            if (l == null) return fail(NO_DATA, "课程不存在");
            JsonObject o = new JsonObject();
            o.add("teacherPraises", countBy(praises(l, "teacher"), "type", null));
            o.add("studentRewards", countBy(praises(l, "student"), "type", null));
            return ok(o);
        });
        // The credit the lesson brought, by task: the credit summed and how many times.
        route("GET", "api.tutoring.example", "/v1/lessons/{lessonId}/credit-info", r -> {
            JsonObject l = myLesson(r);
            return l == null ? fail(NO_DATA, "课程不存在") : ok(countBy(list(l, "credits"), "taskName", "credit"));
        });
        // An operation the tutoring app reports (TaskService.operateTask): the task of that operation rewards its credit, up to its
        // daily cap; the reply lists the task, finished when it rewarded.
        route("POST", "api.example", "/v1/tasks/task-operation", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject rule = find("fudaoTaskRules", "operation", str(r.body, "operation")), o = new JsonObject();
            JsonArray out = new JsonArray();
            if (rule == null) return ok(out);
            long today = System.currentTimeMillis() / 86400000L * 86400000L;
            int reward = rule.get("reward").getAsInt(), given = 0;
            for (JsonElement e : store.getAsJsonArray("fudaoCreditRecords")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "studentId").equals(str(acc, "linkedStudentId")) && str(c, "remark").equals(str(rule, "taskName")) && c.get("time").getAsLong() >= today)
                    given += c.get("credit").getAsInt();
            }
            boolean finished = given + reward <= rule.get("dailyCap").getAsInt();
            if (finished) {
                JsonObject c = new JsonObject();
                c.addProperty("studentId", str(acc, "linkedStudentId"));
                c.addProperty("type", 1);
                c.addProperty("remark", str(rule, "taskName"));
                c.addProperty("credit", reward);
                c.addProperty("time", System.currentTimeMillis());
                store.getAsJsonArray("fudaoCreditRecords").add(c);
                JsonObject assets = find("fudaoAssets", "userId", str(acc, "userId"));
                if (assets != null) assets.addProperty("credit", assets.get("credit").getAsInt() + reward);
            }
            o.add("operation", rule.get("operation"));
            o.addProperty("taskId", str(rule, "operation"));
            o.addProperty("stageName", str(rule, "taskName"));
            o.addProperty("rewardNum", finished ? reward : 0);
            o.addProperty("isFinished", finished);
            o.addProperty("number", (given + (finished ? reward : 0)) / reward);
            out.add(o);
            return ok(out);
        });
    }

    // ---- classmates to invite (StudentService): the class roster, who has an account, one invitation secret per user ----
    static {
        route("GET", "app-backend.example", "/v2/students/class-mates", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject me = find("classRosters", "studentId", str(acc, "linkedStudentId"));
            if (me == null) return fail(NEED_BIND_STUDENT, "请先绑定学生");
            JsonArray out = new JsonArray();
            for (JsonObject s : classmates(r)) {
                JsonObject mate = new JsonObject();
                mate.addProperty("id", str(s, "studentId"));
                mate.addProperty("name", str(s, "name"));
                JsonObject bound = find("accounts", "linkedStudentId", str(s, "studentId"));
                mate.addProperty("member", bound != null && bound.getAsJsonObject("paymentInfo").get("isMember").getAsBoolean());
                if (bound != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("avatar", str(bound.getAsJsonObject("profile"), "avatar"));
                    mate.add("bindStudent", info);
                }
                out.add(mate);
            }
            return ok(out);
        });
        route("GET", "app-backend.example", "/v2/students/invitation-secret", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String user = r.query.get("userId"), key = (user == null || user.isEmpty() ? str(account(r), "userId") : user) + "/" + r.query.get("userType"); // a parent's: the signed-in account's
            JsonObject inv = find("invitationSecrets", "key", key);
            if (inv == null) {
                inv = new JsonObject();
                inv.addProperty("key", key);
                inv.addProperty("secret", UUID.randomUUID().toString().substring(0, 8));
                store.getAsJsonArray("invitationSecrets").add(inv);
            }
            JsonObject o = new JsonObject();
            o.addProperty("secret", str(inv, "secret"));
            return ok(o);
        });
    }

    /** Adds points to the mall balance; the reply is a TaskReward. */
    private static JsonObject payPoints(JsonObject wallet, int points) {
        wallet.addProperty("point", wallet.get("point").getAsInt() + points);
        JsonObject reward = new JsonObject();
        reward.addProperty("pointsNumber", points);
        JsonObject o = new JsonObject();
        o.add("rewards", reward);
        return o;
    }

    /** The signed-in account's mall balances (points, study points, tickets, address). */
    private static JsonObject wallet(Req r) {
        JsonObject acc = account(r);
        return acc == null ? null : find("mallWallets", "userId", str(acc, "userId"));
    }

    /** A page of the stored articles: all, the hot ones, the account's favourites, those of subscribed columns, or
     * by list type (1 the favourites, 2 those the account has read). */
    private static JsonObject feedPage(Req r, String filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("feeds")) {
            JsonObject f = e.getAsJsonObject();
            boolean keep = filter == null
                    || ("hot".equals(filter) && f.get("hot").getAsBoolean())
                    || ("favorite".equals(filter) && subscribed(r, "favoriteFeeds", str(f, "feedId")))
                    || ("concern".equals(filter) && subscribed(r, "subscribedColumns", str(f, "columnId")))
                    || ("type".equals(filter) && subscribed(r, intParam(r, "type", 0) == 1 ? "favoriteFeeds" : "readFeeds", str(f, "feedId")));
            if (keep) out.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("list", page(out, intParam(r, "start", 0), intParam(r, "limit", 20)));
        return ok(o);
    }

    private static JsonArray page(JsonArray all, int start, int limit) {
        JsonArray out = new JsonArray();
        for (int i = start; i < all.size() && i < start + limit; i++) out.add(all.get(i));
        return out;
    }

    private static boolean subscribed(Req r, String list, String id) {
        JsonObject acc = account(r);
        if (acc == null || !acc.has(list) || id == null) return false;
        return acc.getAsJsonArray(list).contains(new com.google.gson.JsonPrimitive(id));
    }

    /** Status 1 adds the record to the account's list and counts it, status 2 takes it off. */
    private static JsonObject toggle(Req r, String array, String key, String list, String counter) {
        JsonObject acc = account(r);
        if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
        JsonObject o = find(array, key, r.path.get("id"));
        if (o == null) return fail(ACTION_REFUSED, "没有数据");
        if (!acc.has(list)) acc.add(list, new JsonArray());
        JsonArray ids = acc.getAsJsonArray(list);
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(r.path.get("id"));
        boolean on = r.body != null && r.body.get("status").getAsInt() == 1;
        if (on && !ids.contains(id)) { ids.add(id); o.addProperty(counter, o.get(counter).getAsInt() + 1); }
        if (!on && ids.remove(id)) o.addProperty(counter, o.get(counter).getAsInt() - 1);
        return ok(null);
    }

    /** A column as the account sees it: subscribed or not, paid or not, with its articles when asked. */
    private static JsonObject column(Req r, JsonObject c, boolean withArticles) {
        JsonObject out = c.deepCopy();
        out.addProperty("subscribeStatus", subscribed(r, "subscribedColumns", str(c, "id")) ? 1 : 2);
        out.addProperty("payStatus", 2);
        JsonArray articles = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("feeds")) {
            if (str(e.getAsJsonObject(), "columnId").equals(str(c, "id"))) articles.add(e);
        }
        out.addProperty("articleTotal", articles.size());
        if (withArticles) out.add("articleList", page(articles, intParam(r, "start", 0), intParam(r, "limit", 20)));
        return out;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        if (r.contentType == null || !r.contentType.contains("boundary=")) return parts;
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            String value = part.substring(head + 4, part.length() - 2); // the CRLF before the next boundary
            parts.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    // ---- intelligent practice: subject overview, weak knowledge points, starting a practice and its questions ----
    /** The signed-in student's records of an array (records carry studentId). */
    private static List<JsonObject> ofStudent(Req r, String array) {
        List<JsonObject> out = new ArrayList<>();
        String studentId = str(account(r), "linkedStudentId");
        for (JsonElement e : store.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), "studentId").equals(studentId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static final int PK_ENDED = 4301;
    /** Practice ids, new across reloads of the store as a server's are (the app keeps a practice's answers by its id). */
    private static final java.util.concurrent.atomic.AtomicInteger PRACTICE_IDS = new java.util.concurrent.atomic.AtomicInteger(3000);

    /** A member's free uses of a function a day (seed memberFreeChances) and those left today, as {total, left}; {0, 0} for
     * other functions and accounts. */
    private static int[] freeChances(JsonObject acc, String good) {
        JsonObject daily = store.getAsJsonObject("memberFreeChances");
        if (!daily.has(good) || !acc.getAsJsonObject("paymentInfo").get("isMember").getAsBoolean()) return new int[]{0, 0};
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        if (!acc.has("freeChancesUsed") || !today.equals(str(acc.getAsJsonObject("freeChancesUsed"), "day"))) {
            JsonObject used = new JsonObject(); // the day's uses, by good
            used.addProperty("day", today);
            acc.add("freeChancesUsed", used);
        }
        JsonElement used = acc.getAsJsonObject("freeChancesUsed").get(good);
        return new int[]{daily.get(good).getAsInt(), daily.get(good).getAsInt() - (used == null ? 0 : used.getAsInt())};
    }

    /** Members use a function freely, those with daily free chances (memberFreeChances: PK, class cross, simulation) while
     * the day's chances last; others, and members past them, spend its ticket (good 2003: a first score PK, 2005: a cross
     * into a new class, 2006: a simulation, 2007: a practice with no tries left, 2008: a knowledge practice, 2014: a paper's
     * statistics). */
    private static boolean ticketRight(Req r, JsonObject acc, String good) {
        int[] free = freeChances(acc, good);
        if (free[1] > 0) acc.getAsJsonObject("freeChancesUsed").addProperty(good, free[0] - free[1] + 1);
        if (free[1] > 0 || (free[0] == 0 && acc.getAsJsonObject("paymentInfo").get("isMember").getAsBoolean())) return true;
        JsonObject tickets = wallet(r) == null ? new JsonObject() : wallet(r).getAsJsonObject("tickets");
        if (!tickets.has(good) || tickets.get(good).getAsInt() <= 0) return false;
        tickets.addProperty(good, tickets.get(good).getAsInt() - 1);
        return true;
    }

    /** A report's rows: each question with the answer submitted, scored 1 when it is the question's answer, else 0
     * (a question without one keeps the score the student gave it in self-evaluation). */
    private static JsonArray scored(JsonArray questions, JsonArray submission) {
        JsonArray out = new JsonArray();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject(), a = new JsonObject(), s = new JsonObject();
            for (JsonElement x : submission == null ? new JsonArray() : submission) {
                if (str(q, "questionId").equals(str(x.getAsJsonObject(), "id"))) s = x.getAsJsonObject();
            }
            for (String k : new String[]{"questionId", "knowledgeId", "knowledgeName", "type", "difficulty"}) a.add(k, q.get(k));
            a.add("questionAnswerObj", q.get("questionObj"));
            a.add("answers", s.has("answers") ? s.get("answers") : new JsonArray());
            JsonArray answers = a.getAsJsonArray("answers");
            boolean right = q.has("answer") && answers.size() > 0 && str(q, "answer").equals(str(answers.get(0).getAsJsonObject(), "value"));
            a.addProperty("isCorrect", true); // marked: the report screens ask again until every answer is
            a.addProperty("score", right ? 1 : q.has("answer") || !s.has("score") ? 0 : Math.max(0, s.get("score").getAsFloat())); // -1: not evaluated
            out.add(a);
        }
        return out;
    }

    /**
     * The practice's scored answers with each knowledge point's level (0-10) before it, the student's weak-point level (5 for
     * a point not known weak), and after it, from the answers on the point (all wrong 0, all right 10), as the app's own
     * guide report maps an answer's score (RaiseTask.submitGuideAnswers).
     */
    private static JsonArray leveled(Req r, JsonArray analyses) {
        Map<String, JsonObject> weak = weakPoints(r);
        Map<String, float[]> scores = new HashMap<>(); // knowledge point -> {score, answers}
        for (JsonElement e : analyses) {
            float[] s = scores.computeIfAbsent(str(e.getAsJsonObject(), "knowledgeId"), k -> new float[2]);
            s[0] += e.getAsJsonObject().get("score").getAsFloat();
            s[1]++;
        }
        for (JsonElement e : analyses) {
            JsonObject a = e.getAsJsonObject(), w = weak.get(str(a, "knowledgeId"));
            float[] s = scores.get(str(a, "knowledgeId"));
            a.addProperty("levelBefore", w == null ? 5 : w.get("level").getAsInt());
            a.addProperty("levelAfter", Math.round(10 * s[0] / s[1]));
        }
        return analyses;
    }

    private static JsonArray pkQuestions(long knowledgeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("practiceQuestions")) if (e.getAsJsonObject().get("knowledgeId").getAsLong() == knowledgeId) out.add(e);
        return out;
    }

    // ---- the synchronised-learning timeline (its subjects, a subject's textbook and the place reached) and knowledge PKs ----
    static {
        route("GET", "app-backend.example", "/v2/knowledge-base/timeline/subjects", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray list = new JsonArray();
            for (JsonObject t : ofStudent(r, "timelines")) {
                JsonObject o = new JsonObject();
                o.add("subject", t.get("subject"));
                o.add("subjectName", t.get("subjectName"));
                list.add(o);
            }
            return ok(list);
        });
        route("GET", "app-backend.example", "/v2/knowledge-base/timeline", r -> {
            for (JsonObject t : ofStudent(r, "timelines")) if (t.get("subject").getAsInt() == intParam(r, "subject", -1)) return ok(t);
            return fail(NO_DATA, "没有数据");
        });
        // a subject's textbooks by press version; choosing one (-1: the subject's first, the default) starts its timeline over
        route("GET", "app-backend.example", "/v2/knowledge-base/timeline/books", r -> {
            JsonObject versions = new JsonObject();
            for (JsonElement e : store.getAsJsonArray("timelineBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("subject").getAsInt() != intParam(r, "subject", -1)) continue;
                if (!versions.has(str(b, "pressVersionName"))) versions.add(str(b, "pressVersionName"), new JsonArray());
                JsonObject book = new JsonObject();
                book.add("id", b.get("id"));
                book.add("name", b.get("name"));
                versions.getAsJsonArray(str(b, "pressVersionName")).add(book);
            }
            JsonArray pressVersions = new JsonArray();
            for (Map.Entry<String, JsonElement> v : versions.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("pressVersionName", v.getKey());
                o.add("books", v.getValue());
                pressVersions.add(o);
            }
            JsonObject subjectBook = new JsonObject();
            subjectBook.add("pressVersions", pressVersions);
            JsonArray list = new JsonArray();
            list.add(subjectBook);
            return ok(list);
        });
        route("PUT", "app-backend.example", "/v2/knowledge-base/timeline/book", r -> {
            int subject = r.body.get("subject").getAsInt();
            long bookId = r.body.get("bookId").getAsLong();
            JsonObject book = null;
            for (JsonElement e : store.getAsJsonArray("timelineBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("subject").getAsInt() == subject && (book == null && bookId < 0 || b.get("id").getAsLong() == bookId)) book = b;
            }
            for (JsonObject t : ofStudent(r, "timelines")) {
                if (book == null || t.get("subject").getAsInt() != subject) continue;
                t.add("bookId", book.get("id"));
                t.add("bookName", book.get("name"));
                t.add("pressVersionName", book.get("pressVersionName"));
                t.add("timeline", book.get("timeline"));
                t.addProperty("currentTimelineIndex", 0);
                return ok(t);
            }
            return fail(ACTION_REFUSED, "没有数据");
        });
        route("PATCH", "app-backend.example", "/v2/knowledge-base/timeline/config", r -> {
            for (JsonObject t : ofStudent(r, "timelines")) {
                if (t.get("subject").getAsInt() != r.body.get("subject").getAsInt() || t.get("bookId").getAsLong() != r.body.get("bookId").getAsLong()) continue;
                t.add("currentTimelineIndex", r.body.get("currentTimelineIndex"));
                return ok(null);
            }
            return fail(ACTION_REFUSED, "没有数据");
        });
        // the PKs the student is in, of a subject (and knowledge point), newest first; rule 2 only those ended (with a report)
        route("GET", "api.example", "/v2/practices/pk/list", r -> {
            String me = str(account(r), "linkedStudentId");
            if (me == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            long now = System.currentTimeMillis(), knowledgeId = Long.parseLong(r.query.getOrDefault("knowledgeId", "-1"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.getAsJsonArray("practicePks")) {
                JsonObject pk = e.getAsJsonObject().deepCopy();
                for (JsonElement p : pk.getAsJsonArray("participators")) if (me.equals(str(p.getAsJsonObject(), "studentId"))) pk.add("myself", p);
                pk.addProperty("isDone", pk.get("endTime").getAsLong() < now);
                if (!pk.has("myself") || pk.get("subject").getAsInt() != intParam(r, "subject", -1)
                        || knowledgeId >= 0 && pk.get("knowledgeId").getAsLong() != knowledgeId
                        || intParam(r, "rule", 1) == 2 && !pk.get("isDone").getAsBoolean()) continue;
                hits.add(pk);
            }
            hits.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
            JsonArray page = new JsonArray();
            int start = intParam(r, "start", 0);
            for (int i = start; i < Math.min(hits.size(), start + intParam(r, "limit", hits.size())); i++) page.add(hits.get(i));
            JsonObject o = new JsonObject();
            o.add("details", page);
            o.addProperty("total", hits.size());
            return ok(o);
        });
        // a PK on a knowledge point: the bank's questions on it, open for a day; others join it from its shared page
        route("POST", "api.example", "/v2/practices/pk", r -> {
            JsonObject student = find("students", "studentId", str(account(r), "linkedStudentId"));
            if (student == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray questions = pkQuestions(r.body.get("knowledgeId").getAsLong());
            if (questions.size() == 0) return fail(NO_DATA, "该知识点暂无题目");
            JsonObject pk = new JsonObject();
            pk.addProperty("id", "pk" + (901 + store.getAsJsonArray("practicePks").size()));
            pk.add("subject", r.body.get("subject"));
            pk.add("knowledgeId", r.body.get("knowledgeId"));
            pk.add("knowledgeName", questions.get(0).getAsJsonObject().get("knowledgeName"));
            pk.add("organizer", student.get("studentName"));
            pk.addProperty("startTime", System.currentTimeMillis());
            pk.addProperty("endTime", System.currentTimeMillis() + 24 * 3600 * 1000L);
            pk.addProperty("questionNum", questions.size());
            pk.add("participators", new JsonArray());
            store.getAsJsonArray("practicePks").add(pk);
            return ok(pk);
        });
        route("GET", "api.example", "/v2/mapi/practices/pk/{practicePkId}/brief", r -> {
            JsonObject pk = find("practicePks", "id", r.path.get("practicePkId"));
            return pk == null ? fail(NO_DATA, "没有数据") : ok(pk);
        });
        route("GET", "api.example", "/v2/practices/pk/{practicePkId}/detail", r -> {
            JsonObject pk = find("practicePks", "id", r.path.get("practicePkId"));
            if (pk == null) return fail(NO_DATA, "没有数据");
            JsonObject out = pk.deepCopy();
            out.addProperty("isDone", pk.get("endTime").getAsLong() < System.currentTimeMillis());
            return ok(out);
        });
        // joining an open PK takes membership or a knowledge-practice ticket (spent); one who is in already gets the questions again
        route("POST", "api.example", "/v2/practices/pk/{practicePkId}/participator", r -> {
            JsonObject acc = account(r), pk = find("practicePks", "id", r.path.get("practicePkId"));
            JsonObject student = find("students", "studentId", str(acc, "linkedStudentId"));
            if (student == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            if (pk == null || pk.get("endTime").getAsLong() < System.currentTimeMillis()) return fail(PK_ENDED, "本次PK已结束");
            boolean in = false;
            for (JsonElement p : pk.getAsJsonArray("participators")) in |= str(p.getAsJsonObject(), "studentId").equals(str(student, "studentId"));
            if (!in) {
                if (!ticketRight(r, acc, "2008")) return fail(8701, "无可使用的券");
                JsonObject me = new JsonObject();
                for (String k : new String[]{"studentId", "schoolName"}) me.add(k, student.get(k));
                me.add("name", student.get("studentName"));
                me.addProperty("joinTime", System.currentTimeMillis());
                me.addProperty("rightNum", 0);
                me.addProperty("duration", 0);
                pk.getAsJsonArray("participators").add(me);
            }
            JsonObject join = new JsonObject();
            for (String k : new String[]{"id", "subject", "knowledgeName"}) join.add(k, pk.get(k));
            join.add("questions", pkQuestions(pk.get("knowledgeId").getAsLong()));
            return ok(join);
        });
        // a participant's answers: the right ones (those matching the question's answer) and the time taken count in the PK's detail
        route("POST", "api.example", "/v2/practices/pk/{practicePkId}/submission", r -> {
            JsonObject pk = find("practicePks", "id", r.path.get("practicePkId"));
            String me = str(account(r), "linkedStudentId");
            for (JsonElement p : pk == null || me == null ? new JsonArray() : pk.getAsJsonArray("participators")) {
                if (!me.equals(str(p.getAsJsonObject(), "studentId"))) continue;
                int right = 0;
                long duration = 0;
                for (JsonElement e : r.body.getAsJsonArray("submission")) {
                    JsonObject q = find("practiceQuestions", "questionId", str(e.getAsJsonObject(), "id")), a = e.getAsJsonObject();
                    JsonArray answers = a.has("answers") ? a.getAsJsonArray("answers") : new JsonArray();
                    if (q != null && q.has("answer") && answers.size() > 0 && str(q, "answer").equals(str(answers.get(0).getAsJsonObject(), "value"))) right++;
                    duration += a.get("duration").getAsLong();
                }
                p.getAsJsonObject().addProperty("rightNum", right);
                p.getAsJsonObject().addProperty("duration", duration);
                p.getAsJsonObject().add("submission", r.body.getAsJsonArray("submission"));
                return ok(new JsonObject());
            }
            return fail(ACTION_REFUSED, "没有数据");
        });
        // a participant's PK report: the PK's questions scored against the answers submitted
        route("GET", "api.example", "/v2/practices/pk/{practicePkId}/analyses", r -> {
            JsonObject pk = find("practicePks", "id", r.path.get("practicePkId")), mine = null;
            String me = str(account(r), "linkedStudentId");
            for (JsonElement p : pk == null || me == null ? new JsonArray() : pk.getAsJsonArray("participators")) {
                if (me.equals(str(p.getAsJsonObject(), "studentId"))) mine = p.getAsJsonObject();
            }
            if (mine == null) return fail(NO_DATA, "没有数据");
            JsonObject out = new JsonObject();
            out.add("questions", pkQuestions(pk.get("knowledgeId").getAsLong()));
            out.add("analysis", scored(out.getAsJsonArray("questions"), mine.getAsJsonArray("submission")));
            return ok(out);
        });
        // the knowledge point's page: whether the student may practise freely, their mastery (5: never tested), its exam statistics
        route("GET", "api.example", "/v2/practices/knowledges/status", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject o = new JsonObject();
            o.add("isMember", account(r).getAsJsonObject("paymentInfo").get("isMember"));
            for (JsonObject p : ofStudent(r, "practices")) {
                if (r.query.get("knowledgeId").equals(str(p, "knowledgeId")) && p.get("submitStatus").getAsInt() == 0) o.add("unfinishedPracticeId", p.get("practiceId"));
            }
            return ok(o);
        });
        // a practice of one knowledge point: its bank's questions, for a member or a spent ticket
        route("POST", "api.example", "/v2/practices/knowledges", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray questions = pkQuestions(r.body.get("knowledgeId").getAsLong());
            if (questions.size() == 0) return fail(NO_DATA, "该知识点暂无题目");
            if (!ticketRight(r, acc, "2008")) return fail(8701, "无可使用的券");
            JsonObject practice = new JsonObject();
            practice.addProperty("practiceId", "p" + PRACTICE_IDS.incrementAndGet());
            practice.addProperty("studentId", str(acc, "linkedStudentId"));
            for (String k : new String[]{"subject", "knowledgeId"}) practice.add(k, r.body.get(k));
            practice.add("knowledgeName", questions.get(0).getAsJsonObject().get("knowledgeName"));
            practice.addProperty("practiseType", 2);
            practice.addProperty("time", System.currentTimeMillis());
            practice.addProperty("totalCount", questions.size());
            practice.addProperty("submitStatus", 0);
            practice.add("questions", questions);
            store.getAsJsonArray("practices").add(practice);
            return ok(practice);
        });
        route("GET", "api.example", "/v2/practices/knowledges/{practiceId}/detail", r -> {
            JsonObject p = find("practices", "practiceId", r.path.get("practiceId"));
            return p == null ? fail(NO_DATA, "没有数据") : ok(p);
        });
        // the student's knowledge-point practices of a subject (-1: all), oldest first, each finished one with its right answers
        route("GET", "api.example", "/v2/practices/knowledges/list", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement s : practicesBySubject(r, intParam(r, "subject", -1), false)) {
                for (JsonElement p : s.getAsJsonObject().getAsJsonArray("practices")) if (p.getAsJsonObject().get("practiseType").getAsInt() == 2) out.add(p);
            }
            return ok(out);
        });
        // submitting keeps the answers and ends the practice; its report scores them
        route("POST", "api.example", "/v2/practices/knowledges/{practiceId}/response", r -> {
            JsonObject practice = find("practices", "practiceId", r.path.get("practiceId"));
            if (practice == null) return fail(4004, "练习不存在");
            practice.add("submission", JsonParser.parseString(str(r.body, "submissions")));
            practice.addProperty("submitStatus", 1);
            return ok(null);
        });
        route("GET", "api.example", "/v2/practices/knowledges/{practiceId}/analyses", r -> {
            JsonObject practice = find("practices", "practiceId", r.path.get("practiceId"));
            return practice == null ? fail(4004, "练习不存在") : ok(leveled(r, scored(practice.getAsJsonArray("questions"), practice.getAsJsonArray("submission"))));
        });
        route("GET", "tikuserv.example", "/user_api/v1/knowledges/{knowledge_id}/", r -> {
            JsonObject k = find("knowledgeDetails", "knowledgeId", r.path.get("knowledge_id"));
            String me = str(account(r), "linkedStudentId");
            if (k == null || me == null || !k.getAsJsonObject("levels").has(me)) return fail(5, "还未考过");
            JsonObject o = new JsonObject();
            o.add("level", k.getAsJsonObject("levels").get(me));
            o.add("examQuestions", k.get("examQuestions"));
            return ok(o);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/knowledges/{knowledge_id}/", r -> {
            JsonObject k = find("knowledgeDetails", "knowledgeId", r.path.get("knowledge_id"));
            return k == null ? fail(NO_DATA, "没有数据") : ok(k);
        });
    }

    static {
        route("GET", "api.example", "/v2/practices/specifics/overview", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int subject = intParam(r, "subject", -1);
            JsonArray subjects = new JsonArray();
            for (JsonObject o : ofStudent(r, "practiceSubjects")) {
                if (subject == -1 || o.get("subject").getAsInt() == subject) subjects.add(o);
            }
            JsonObject out = new JsonObject();
            boolean coin = false;
            for (JsonObject g : ofStudent(r, "practiceGuides")) coin |= g.get("allCorrect").getAsInt() == 1;
            out.addProperty("hasReceivedStudyCoin", coin);
            out.add("subjects", subjects);
            return ok(out);
        });
        // the first-use guide's questions answered (allCorrect 1: all of them right, 2: not): all right earns the study coin
        route("POST", "api.example", "/v2/practices/specifics/guide", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonObject guide = new JsonObject();
            guide.addProperty("studentId", str(account(r), "linkedStudentId"));
            guide.add("allCorrect", r.body.get("allCorrect"));
            store.getAsJsonArray("practiceGuides").add(guide);
            return ok(null);
        });
        route("GET", "api.example", "/v2/practices/weak-knowledges", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonObject o : ofStudent(r, "weakKnowledges")) out.add(o);
            return ok(out);
        });
        // A practice of the subject's weak knowledge points: the bank's questions on them, one try spent, or a ticket when none is left.
        route("POST", "api.example", "/v2/practices/specifics", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int subject = r.body.get("subject").getAsInt();
            JsonObject overview = null;
            for (JsonObject o : ofStudent(r, "practiceSubjects")) if (o.get("subject").getAsInt() == subject) overview = o;
            boolean tried = overview != null && overview.get("tryLeft").getAsInt() > 0; // else a ticket, bought on the consume screen
            if (overview == null || (!tried && !ticketRight(r, account(r), "2007"))) return fail(4003, "本科目没有练习次数了");
            JsonArray questions = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("practiceQuestions")) {
                if (e.getAsJsonObject().get("subject").getAsInt() == subject) questions.add(e);
            }
            String practiceId = "p" + PRACTICE_IDS.incrementAndGet();
            JsonObject practice = new JsonObject();
            practice.addProperty("practiceId", practiceId);
            practice.addProperty("studentId", str(account(r), "linkedStudentId"));
            practice.addProperty("subject", subject);
            practice.addProperty("practiseType", 1);
            practice.addProperty("time", System.currentTimeMillis());
            practice.addProperty("totalCount", questions.size());
            practice.addProperty("submitStatus", 0);
            practice.add("questions", questions);
            store.getAsJsonArray("practices").add(practice);
            if (tried) overview.addProperty("tryLeft", overview.get("tryLeft").getAsInt() - 1);
            overview.addProperty("latestUnfinishedPracticeId", practiceId);
            return ok(practice);
        });
        // The improve plan by subject: members counted, joined when the student is one of them; -1 joins every subject.
        route("GET", "api.example", "/v2/practices/improve-plan", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("improvePlans")) {
                JsonObject plan = e.getAsJsonObject().deepCopy();
                plan.addProperty("isJoined", plan.remove("members").getAsJsonArray().contains(account(r).get("linkedStudentId")));
                plan.remove("quits");
                out.add(plan);
            }
            return ok(out);
        });
        route("POST", "api.example", "/v2/practices/improve-plan", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            int subject = r.body.get("subject").getAsInt();
            boolean joined = false;
            for (JsonElement e : store.getAsJsonArray("improvePlans")) {
                JsonObject plan = e.getAsJsonObject();
                JsonArray members = plan.getAsJsonArray("members");
                if ((subject != -1 && plan.get("subject").getAsInt() != subject) || members.contains(account(r).get("linkedStudentId"))) continue;
                members.add(account(r).get("linkedStudentId"));
                plan.addProperty("planMemberNum", plan.get("planMemberNum").getAsInt() + 1);
                joined = true;
            }
            return joined ? ok(null) : fail(4005, "已参加提分计划");
        });
        // giving up a subject's plan (the plan is the subject's: studentPlanId) with the reasons chosen (operate: "1,4")
        route("PATCH", "api.example", "/v2/practices/improve-plan", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonElement me = account(r).get("linkedStudentId");
            for (JsonElement e : store.getAsJsonArray("improvePlans")) {
                JsonObject plan = e.getAsJsonObject();
                if (plan.get("subject").getAsInt() != r.body.get("studentPlanId").getAsInt() || !plan.getAsJsonArray("members").remove(me)) continue;
                plan.addProperty("planMemberNum", plan.get("planMemberNum").getAsInt() - 1);
                JsonObject quit = new JsonObject();
                quit.add("studentId", me);
                quit.add("reasons", r.body.get("operate"));
                plan.getAsJsonArray("quits").add(quit);
                return ok(null);
            }
            return fail(1723, "退出提分计划错误");
        });
        route("GET", "api.example", "/v2/practices/specifics/{practiceId}/questions", r -> {
            JsonObject practice = find("practices", "practiceId", r.path.get("practiceId"));
            return practice == null ? fail(4004, "练习不存在") : ok(practice.get("questions"));
        });
        // submitting keeps the answers and ends the practice; its report scores them
        route("POST", "api.example", "/v2/practices/specifics/{practiceId}/response", r -> {
            JsonObject practice = find("practices", "practiceId", r.path.get("practiceId"));
            if (practice == null) return fail(4004, "练习不存在");
            practice.add("submission", JsonParser.parseString(str(r.body, "submissions")));
            practice.addProperty("submitStatus", 1);
            for (JsonObject o : ofStudent(r, "practiceSubjects")) {
                if (r.path.get("practiceId").equals(str(o, "latestUnfinishedPracticeId"))) o.remove("latestUnfinishedPracticeId");
            }
            return ok(null);
        });
        route("GET", "api.example", "/v2/practices/specifics/{practiceId}/analyses", r -> {
            JsonObject practice = find("practices", "practiceId", r.path.get("practiceId"));
            return practice == null ? fail(4004, "练习不存在") : ok(leveled(r, scored(practice.getAsJsonArray("questions"), practice.getAsJsonArray("submission"))));
        });
    }

    // ---- the raise report: the student's error book, practice and practised knowledge by week (spanType 2) or month (1) ----
    /** The last six weeks or months up to now, newest first, as {start, end} in ms. */
    private static long[][] spans(int spanType) {
        java.time.LocalDate start = spanType == 2 ? java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY) : java.time.LocalDate.now().withDayOfMonth(1);
        long[][] out = new long[6][];
        for (int i = 0; i < out.length; i++, start = spanType == 2 ? start.minusWeeks(1) : start.minusMonths(1)) {
            java.time.LocalDate end = spanType == 2 ? start.plusWeeks(1) : start.plusMonths(1);
            out[i] = new long[]{start.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    end.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() - 1};
        }
        return out;
    }

    private static JsonObject span(long[] span) {
        JsonObject o = new JsonObject();
        o.addProperty("startTime", span[0]);
        o.addProperty("endTime", span[1]);
        return o;
    }

    /** The scored questions of the student's submitted practices done within the span (all of them without one). */
    private static List<JsonObject> practised(Req r, long[] span) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : ofStudent(r, "practices")) {
            long time = p.get("time").getAsLong();
            if (p.get("submitStatus").getAsInt() != 1 || (span != null && (time < span[0] || time > span[1]))) continue;
            for (JsonElement e : scored(p.getAsJsonArray("questions"), p.getAsJsonArray("submission"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The student's weak knowledge points by id. */
    private static Map<String, JsonObject> weakPoints(Req r) {
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonObject s : ofStudent(r, "weakKnowledges")) {
            for (JsonElement k : s.getAsJsonArray("knowledges")) out.put(str(k.getAsJsonObject(), "id"), k.getAsJsonObject());
        }
        return out;
    }

    /** The student's practices by subject (-1: all), finished and unfinished (or finished only), each with its right answers. */
    private static JsonArray practicesBySubject(Req r, int subject, boolean finishedOnly) {
        Map<Integer, JsonObject> subjects = new java.util.TreeMap<>();
        for (JsonObject p : ofStudent(r, "practices")) {
            if ((subject != -1 && p.get("subject").getAsInt() != subject) || (finishedOnly && p.get("submitStatus").getAsInt() != 1)) continue;
            JsonObject s = subjects.computeIfAbsent(p.get("subject").getAsInt(), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("subject", k);
                o.addProperty("finishedNum", 0);
                o.addProperty("unfinishedNum", 0);
                o.add("practices", new JsonArray());
                return o;
            });
            boolean done = p.get("submitStatus").getAsInt() == 1;
            s.addProperty(done ? "finishedNum" : "unfinishedNum", s.get(done ? "finishedNum" : "unfinishedNum").getAsInt() + 1);
            JsonObject record = new JsonObject();
            for (String k : new String[]{"practiceId", "subject", "practiseType", "time", "totalCount", "submitStatus", "knowledgeName"}) if (p.has(k)) record.add(k, p.get(k));
            int right = 0;
            if (done) for (JsonElement a : scored(p.getAsJsonArray("questions"), p.getAsJsonArray("submission"))) if (a.getAsJsonObject().get("score").getAsFloat() >= 1) right++;
            record.addProperty("rightCount", right);
            s.getAsJsonArray("practices").add(record);
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : subjects.values()) out.add(s);
        return out;
    }

    static {
        // a subject's (-1: every subject's) finished and unfinished practices, each finished one with its right answers
        route("GET", "api.example", "/v2/practices/specifics/subject-items", r -> account(r) == null ? fail(NOT_SIGNED_IN, "无效的cookie")
                : ok(practicesBySubject(r, intParam(r, "subject", -1), false)));
        route("GET", "api.example", "/v2/practices/specifics/finished-practice", r -> account(r) == null ? fail(NOT_SIGNED_IN, "无效的cookie")
                : ok(practicesBySubject(r, -1, true)));
        // knowledge points practised in all, and weak ones not practised yet
        route("GET", "api.example", "/v2/practices/improve-plan/overall-knowledge", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            java.util.Set<String> practised = new java.util.HashSet<>();
            for (JsonObject a : practised(r, null)) practised.add(str(a, "knowledgeId"));
            Map<String, JsonObject> weak = weakPoints(r);
            weak.keySet().removeAll(practised);
            JsonObject o = new JsonObject();
            o.addProperty("practiceKnowledgeTotal", practised.size());
            o.addProperty("leftWeakKnowledge", weak.size());
            return ok(o);
        });
        // the knowledge points the student has practised, with their weak-point figures where they are weak points
        route("GET", "api.example", "/v2/practices/practised-knowledges", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            Map<String, JsonObject> weak = weakPoints(r), points = new java.util.LinkedHashMap<>();
            for (JsonObject a : practised(r, null)) {
                JsonObject k = new JsonObject();
                k.add("id", a.get("knowledgeId"));
                k.add("name", a.get("knowledgeName"));
                points.putIfAbsent(str(a, "knowledgeId"), weak.getOrDefault(str(a, "knowledgeId"), k));
            }
            JsonArray out = new JsonArray();
            for (JsonObject k : points.values()) out.add(k);
            return ok(out);
        });
        // per span: wrong questions of the exams held in it, those marked mastered, those with a note
        route("GET", "api.example", "/v2/practices/improve-plan/cuotiben", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (long[] s : spans(intParam(r, "spanType", 2))) {
                int usage = 0, master = 0, notes = 0;
                for (JsonObject w : wrongItems(r, null)) {
                    long time = w.get("examTime").getAsLong();
                    if (time < s[0] || time > s[1]) continue;
                    usage++;
                    if (w.get("master").getAsInt() == 1) master++;
                    if (str(w, "noteText") != null && !str(w, "noteText").isEmpty() || (w.has("notePics") && w.getAsJsonArray("notePics").size() > 0)) notes++;
                }
                JsonObject o = span(s);
                o.addProperty("cuotiUsageCount", usage);
                o.addProperty("masterCuotiCount", master);
                o.addProperty("addNoteCount", notes);
                out.add(o);
            }
            return ok(out);
        });
        // per span: questions practised, right (scored 1) and wrong, and the same by difficulty
        route("GET", "api.example", "/v2/practices/improve-plan/question", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (long[] s : spans(intParam(r, "spanType", 2))) {
                Map<Integer, int[]> byDifficulty = new java.util.TreeMap<>();
                int right = 0;
                List<JsonObject> rows = practised(r, s);
                for (JsonObject a : rows) {
                    int[] d = byDifficulty.computeIfAbsent(a.get("difficulty").getAsInt(), k -> new int[2]);
                    d[0]++;
                    if (a.get("score").getAsFloat() >= 1) { d[1]++; right++; }
                }
                JsonArray difficulties = new JsonArray();
                for (Map.Entry<Integer, int[]> e : byDifficulty.entrySet()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("difficulty", e.getKey());
                    d.addProperty("questionCount", e.getValue()[0]);
                    d.addProperty("rightCount", e.getValue()[1]);
                    difficulties.add(d);
                }
                JsonObject o = span(s);
                o.addProperty("practiceQuestionCount", rows.size());
                o.addProperty("practiceRightCount", right);
                o.addProperty("practiceWrongCount", rows.size() - right);
                o.add("difficultyInfos", difficulties);
                out.add(o);
            }
            return ok(out);
        });
        // per span: knowledge points practised, the weak points' raisable score, and each point's level before and
        // after (its weak-point level, one up for each right answer on it, at most 10)
        route("GET", "api.example", "/v2/practices/improve-plan/knowledge", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            Map<String, JsonObject> weak = weakPoints(r);
            JsonArray out = new JsonArray();
            for (long[] s : spans(intParam(r, "spanType", 2))) {
                Map<String, JsonObject> points = new java.util.LinkedHashMap<>();
                float canRaise = 0;
                for (JsonObject a : practised(r, s)) {
                    String id = str(a, "knowledgeId");
                    JsonObject k = points.get(id);
                    if (k == null) {
                        JsonObject w = weak.get(id);
                        k = new JsonObject();
                        k.add("knowledgeId", a.get("knowledgeId"));
                        k.add("knowledgeName", a.get("knowledgeName"));
                        k.addProperty("levelBefore", w == null ? 0 : w.get("level").getAsInt());
                        k.add("levelAfter", k.get("levelBefore"));
                        if (w != null) canRaise += w.get("score").getAsFloat();
                        points.put(id, k);
                    }
                    if (a.get("score").getAsFloat() >= 1) k.addProperty("levelAfter", Math.min(10, k.get("levelAfter").getAsInt() + 1));
                }
                JsonObject o = span(s);
                o.addProperty("practiceKnowledgeCount", points.size());
                o.addProperty("canRaise", canRaise);
                JsonArray infos = new JsonArray();
                for (JsonObject k : points.values()) infos.add(k);
                o.add("knowledgeInfos", infos);
                out.add(o);
            }
            return ok(out);
        });
    }

    // ---- university targets: target colleges with the chance the latest exam gives, the college list, add and delete ----
    /** The college as the screens read it: the chance is the latest exam's share of full marks against the college's line. */
    private static JsonObject college(Req r, JsonObject c) {
        JsonObject out = c.deepCopy();
        List<JsonObject> targets = ofStudent(r, "collegeTargets");
        boolean target = false;
        for (JsonObject t : targets) target |= str(t, "collegeId").equals(str(c, "collegeId"));
        out.addProperty("isTarget", target);
        JsonObject latest = null;
        for (JsonObject e : ofStudent(r, "exams")) if (latest == null || e.get("time").getAsLong() > latest.get("time").getAsLong()) latest = e;
        if (latest != null) {
            double share = latest.get("score").getAsDouble() / latest.get("manfen").getAsDouble();
            out.addProperty("targetRankPercent", String.valueOf(Math.min(99, Math.round(100 * share / c.get("line").getAsDouble()))));
        }
        return out;
    }

    static {
        route("GET", "api.example", "/v2/mapi/college/target", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            JsonArray out = new JsonArray();
            for (JsonObject t : ofStudent(r, "collegeTargets")) out.add(college(r, find("colleges", "collegeId", str(t, "collegeId"))));
            return ok(out);
        });
        route("GET", "api.example", "/v2/mapi/college/list", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String region = r.query.get("region"), type = r.query.get("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("colleges")) {
                JsonObject c = e.getAsJsonObject();
                if (out.size() >= intParam(r, "count", 20)) break;
                if ((region == null || region.equals("-1") || region.equals(str(c, "region"))) && (type == null || type.equals("-1") || type.equals(str(c, "type")))) out.add(college(r, c));
            }
            return ok(out);
        });
        route("POST", "api.example", "/v2/mapi/college/target", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String id = str(r.body, "collegeId");
            if (find("colleges", "collegeId", id) == null) return fail(4004, "院校不存在");
            List<JsonObject> targets = ofStudent(r, "collegeTargets");
            for (JsonObject t : targets) if (str(t, "collegeId").equals(id)) return fail(4005, "已是目标院校");
            if (targets.size() >= 5) return fail(4006, "最多添加5所目标院校");
            JsonObject t = new JsonObject();
            t.addProperty("studentId", str(account(r), "linkedStudentId"));
            t.addProperty("collegeId", id);
            store.getAsJsonArray("collegeTargets").add(t);
            return ok(null);
        });
        route("DELETE", "api.example", "/v2/mapi/college/target/{collegeId}", r -> {
            if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            for (JsonObject t : ofStudent(r, "collegeTargets")) {
                if (str(t, "collegeId").equals(r.path.get("collegeId"))) {
                    store.getAsJsonArray("collegeTargets").remove(t);
                    return ok(null);
                }
            }
            return fail(4004, "不是目标院校");
        });
    }

    private static JsonObject node(String name, JsonArray children) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("children", children);
        return o;
    }

    /** A period's subject's records under `as`, as the setting screens pick them: period, subject, press version, grade (the record's id). */
    private static JsonObject byPressVersion(Req r, String records, String pressKey, String as) {
        Map<String, JsonArray> versions = new java.util.LinkedHashMap<>();
        for (JsonElement e : store.getAsJsonArray(records)) {
            JsonObject c = e.getAsJsonObject(), grade = new JsonObject();
            if (!str(c, "period").equals(r.query.get("period")) || !str(c, "subject").equals(r.query.get("subject"))) continue;
            grade.add("id", c.get("id"));
            grade.add("name", c.get("grade"));
            versions.computeIfAbsent(str(c, pressKey), k -> new JsonArray()).add(grade);
        }
        JsonArray pressVersions = new JsonArray();
        versions.forEach((name, grades) -> pressVersions.add(node(name, grades)));
        return underPeriodSubject(r, as, pressVersions);
    }

    /** These nodes under the request's period and subject, as `as` of the reply. */
    private static JsonObject underPeriodSubject(Req r, String as, JsonArray children) {
        JsonArray subjects = new JsonArray(), periods = new JsonArray();
        subjects.add(node(r.query.get("subject"), children));
        periods.add(node(r.query.get("period"), subjects));
        JsonObject o = new JsonObject();
        o.add(as, node(null, periods));
        return o;
    }

    /** The texts of a question's rich-text pieces ({t, v}) in order, however deeply listed. */
    private static String texts(JsonElement e) {
        StringBuilder b = new StringBuilder();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) b.append(texts(x));
        else if (e != null && e.isJsonObject() && e.getAsJsonObject().has("v")) b.append(str(e.getAsJsonObject(), "v"));
        return b.toString();
    }

    private static String para(String text) {
        return "<w:p><w:r><w:t>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</w:t></w:r></w:p>";
    }

    /** A Word document (.docx) of these paragraphs. */
    private static byte[] docx(String paragraphs) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            String[][] parts = {{"[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/><Override PartName=\"/word/document.xml\" "
                    + "ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"><Relationship Id=\"rId1\" "
                    + "Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>"},
                {"word/document.xml", "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>" + paragraphs + "</w:body></w:document>"}};
            for (String[] p : parts) {
                zip.putNextEntry(new java.util.zip.ZipEntry(p[0]));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + p[1]).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toByteArray();
    }

    private static final int MEMBER_CONTENT = 8; // the detail screens then show the question without its analysis

    // ---- question bank by knowledge point: a subject's textbooks and knowledge trees, a textbook's or tree's chapters
    // and knowledge points, a point's questions (stems only, by difficulty, type and source), a question's analysis for members ----
    static {
        route("GET", "tikuserv.example", "/kb_api/v2/books/", r -> ok(byPressVersion(r, "kbBooks", "press_version", "book")));
        route("GET", "tikuserv.example", "/kb_api/v2/books/{book_id}/", r -> {
            JsonObject b = find("kbBooks", "id", r.path.get("book_id"));
            return b == null ? fail(NO_DATA, "教材不存在") : ok(b);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/knowledge_trees/", r -> {
            JsonArray trees = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("kbKnowledgeTrees")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "period").equals(r.query.get("period")) && str(t, "subject").equals(r.query.get("subject"))) trees.add(t);
            }
            return ok(underPeriodSubject(r, "knowledge_tree", trees));
        });
        route("GET", "tikuserv.example", "/kb_api/v2/knowledge_trees/{knowledge_tree_id}/", r -> {
            JsonObject t = find("kbKnowledgeTrees", "id", r.path.get("knowledge_tree_id")), o = new JsonObject();
            if (t == null) return fail(NO_DATA, "知识树不存在");
            o.add("knowledgeTree", t.get("tree"));
            return ok(o);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/knowledges/{knowledge_id}/questions/", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("kbQuestions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                boolean keep = false;
                for (JsonElement k : q.getAsJsonArray("knowledges")) keep |= r.path.get("knowledge_id").equals(str(k.getAsJsonObject(), "id"));
                for (String k : new String[]{"difficulty", "type", "exam_type"}) {
                    String want = r.query.get(k);
                    keep &= want == null || want.isEmpty() || want.equals(str(q, k));
                }
                q.remove("comment");
                for (String k : new String[]{"answers", "explanations", "solutions"}) q.getAsJsonObject("blocks").remove(k);
                if (keep) all.add(q);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_num", all.size());
            o.add("questions", page(all, intParam(r, "offset", 0), intParam(r, "limit", 10)));
            return ok(o);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/questions/{question_id}/", r -> {
            JsonObject q = find("kbQuestions", "id", r.path.get("question_id"));
            if (q == null) return fail(NO_DATA, "试题不存在");
            boolean member = account(r) != null && account(r).getAsJsonObject("paymentInfo").get("isMember").getAsBoolean();
            return member ? ok(q) : fail(MEMBER_CONTENT, "开通会员查看答案解析");
        });
        // a period's question filters by subject: the difficulties, types and sources its questions have
        route("GET", "tikuserv.example", "/kb_api/v2/questions/filters/", r -> {
            Map<String, JsonObject> subjects = new java.util.LinkedHashMap<>();
            for (JsonElement e : store.getAsJsonArray("kbQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (!str(q, "period").equals(r.query.get("period"))) continue;
                JsonObject s = subjects.computeIfAbsent(str(q, "subject"), k -> new JsonObject());
                s.add("subject", q.get("subject"));
                for (String k : new String[]{"difficulty", "type", "exam_type"}) {
                    if (!s.has(k)) s.add(k, new JsonArray());
                    if (!s.getAsJsonArray(k).contains(q.get(k))) s.getAsJsonArray(k).add(q.get(k));
                }
            }
            JsonObject filter = new JsonObject();
            filter.addProperty("period", r.query.get("period"));
            filter.add("subjects", new JsonArray());
            subjects.values().forEach(filter.getAsJsonArray("subjects")::add);
            JsonArray out = new JsonArray();
            out.add(filter);
            return ok(out);
        });
        // the chosen questions as a Word document (with fields_type=full their answers and analyses too), kept to be fetched
        route("GET", "tikuserv.example", "/kb_api/v2/questions/{question_ids}/download/", r -> {
            StringBuilder doc = new StringBuilder();
            String[] ids = r.path.get("question_ids").split(",");
            for (int i = 0; i < ids.length; i++) {
                JsonObject q = find("kbQuestions", "id", ids[i]);
                if (q == null) return fail(NO_DATA, "试题不存在");
                JsonObject blocks = q.getAsJsonObject("blocks"), stem = blocks.getAsJsonArray("stems").get(0).getAsJsonObject();
                doc.append(para((i + 1) + ". " + texts(stem.get("stem"))));
                if (stem.has("options")) {
                    for (String k : new java.util.TreeSet<>(stem.getAsJsonObject("options").keySet())) doc.append(para(k + ". " + texts(stem.getAsJsonObject("options").get(k))));
                }
                if ("full".equals(r.query.get("fields_type"))) doc.append(para("答案：" + texts(blocks.get("answers")))).append(para("解析：" + texts(blocks.get("explanations"))));
            }
            JsonObject o = new JsonObject(), url = new JsonObject();
            o.addProperty("bucket", "kb-download");
            o.addProperty("key", UUID.randomUUID() + ".docx");
            o.addProperty("base64", java.util.Base64.getEncoder().encodeToString(docx(doc.toString())));
            store.getAsJsonArray("objects").add(o);
            url.addProperty("url", "http://image-service.example/objects/kb-download/" + str(o, "key"));
            return ok(url);
        });
    }

    // ---- knowledge base home: question counts by period, a period's recent papers, raise-book papers of a grade ----
    private static JsonObject papers(Req r, String array, String key) {
        JsonArray all = new JsonArray();
        for (JsonElement e : store.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(r.query.get(key))) all.add(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_num", all.size());
        o.add("exampapers", page(all, intParam(r, "offset", 0), intParam(r, "limit", 30)));
        return o;
    }

    static {
        route("GET", "tikuserv.example", "/kb_api/v2/questions/profile/", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("questionProfiles")) {
                if (str(e.getAsJsonObject(), "period").equals(r.query.get("period"))) out.add(e);
            }
            return ok(out);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/exampapers/recently/", r -> ok(papers(r, "examPapers", "period")));
        route("GET", "tikuserv.example", "/kb_api/v2/exampapers/profile/", r -> {
            Map<String, Integer> bySubject = new java.util.LinkedHashMap<>();
            for (JsonElement e : papers(r, "examPapers", "period").getAsJsonArray("exampapers")) {
                bySubject.merge(str(e.getAsJsonObject(), "subject"), 1, Integer::sum);
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("period", r.query.get("period"));
            profile.add("subjects", new JsonArray());
            bySubject.forEach((subject, num) -> {
                JsonObject o = new JsonObject();
                o.addProperty("subject", subject);
                o.addProperty("num", num);
                profile.getAsJsonArray("subjects").add(o);
            });
            profile.addProperty("num", bySubject.values().stream().mapToInt(i -> i).sum());
            JsonArray out = new JsonArray();
            out.add(profile);
            return ok(out);
        });
        route("GET", "tikuserv.example", "/user_api/v1/aplus/papers/", r -> ok(papers(r, "raiseBookPapers", "grade")));
        // the paper library's list: the period's paper types by grade and years, the provinces and cities with papers,
        // a category's papers filtered by province, city, year and type
        route("GET", "tikuserv.example", "/kb_api/v2/exampapers/filters/", r -> {
            JsonObject types = new JsonObject(), filter = new JsonObject();
            JsonArray years = new JsonArray(), grades = new JsonArray();
            for (JsonElement e : papers(r, "examPapers", "period").getAsJsonArray("exampapers")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("category_id")) continue;
                if (!types.has(str(p, "grade"))) types.add(str(p, "grade"), new JsonArray());
                if (!types.getAsJsonArray(str(p, "grade")).contains(p.get("exam_type"))) types.getAsJsonArray(str(p, "grade")).add(p.get("exam_type"));
                if (!years.contains(p.get("year"))) years.add(p.get("year"));
            }
            types.entrySet().forEach(t -> {
                JsonObject g = new JsonObject();
                g.addProperty("grade", t.getKey());
                g.add("type", t.getValue());
                grades.add(g);
            });
            filter.addProperty("period", r.query.get("period"));
            filter.add("grades", grades);
            filter.add("year", years);
            JsonArray out = new JsonArray();
            out.add(filter);
            return ok(out);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/regions/simple/", r -> {
            Map<String, JsonArray> cities = new java.util.LinkedHashMap<>();
            for (JsonElement e : store.getAsJsonArray("examPapers")) {
                JsonObject p = e.getAsJsonObject(), city = new JsonObject();
                if (!p.has("province")) continue;
                city.add("name", p.get("city"));
                JsonArray in = cities.computeIfAbsent(str(p, "province"), k -> new JsonArray());
                if (!in.contains(city)) in.add(city);
            }
            JsonObject region = new JsonObject(), out = new JsonObject();
            region.add("children", new JsonArray());
            cities.forEach((name, children) -> {
                JsonObject province = new JsonObject();
                province.addProperty("name", name);
                province.add("children", children);
                region.getAsJsonArray("children").add(province);
            });
            out.add("region", region);
            return ok(out);
        });
        // the paper categories of a period's subject by press version and grade, as the setting screen picks them
        route("GET", "tikuserv.example", "/kb_api/v2/exampapers/categorys/", r -> ok(byPressVersion(r, "examPaperCategories", "pressVersion", "category")));
        route("GET", "tikuserv.example", "/kb_api/v2/exampapers/categorys/{category_id}/", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("examPapers")) {
                JsonObject p = e.getAsJsonObject();
                if (!r.path.get("category_id").equals(str(p, "category_id"))) continue;
                boolean keep = true;
                for (String k : new String[]{"province", "city", "year", "exam_type"}) {
                    String want = r.query.get(k);
                    keep &= want == null || want.isEmpty() || "-1".equals(want) || want.equals(str(p, k));
                }
                if (keep) all.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_num", all.size());
            o.add("exampapers", page(all, intParam(r, "offset", 0), intParam(r, "limit", 10)));
            return ok(o);
        });
        // a paper of the library: its scores by question type and its knowledge points, as its analysis shows them
        route("GET", "tikuserv.example", "/kb_api/v2/exampapers/{exampaper_id}/", r -> {
            JsonObject p = find("examPapers", "id", r.path.get("exampaper_id"));
            return p == null ? fail(NO_DATA, "试卷不存在") : ok(p);
        });
        // the account's textbook or knowledge-tree setting per subject, and its paper library's (textbook and paper category);
        // saving one replaces that subject's
        for (String[] p : new String[][]{{"/user_api/v1/books/profile", "questionUserConfigs"}, {"/user_api/v1/exampapers/profile", "examPaperUserConfigs"}}) {
            route("GET", "tikuserv.example", p[0], r -> {
                JsonArray out = new JsonArray();
                for (JsonElement e : store.getAsJsonArray(p[1])) {
                    if (account(r) != null && str(e.getAsJsonObject(), "userId").equals(str(account(r), "userId"))) out.add(e);
                }
                return ok(out);
            });
            route("PUT", "tikuserv.example", p[0], r -> {
                if (account(r) == null) return fail(NOT_SIGNED_IN, "无效的cookie");
                JsonArray configs = store.getAsJsonArray(p[1]);
                for (int i = configs.size() - 1; i >= 0; i--) {
                    JsonObject c = configs.get(i).getAsJsonObject();
                    if (str(c, "userId").equals(str(account(r), "userId")) && str(c, "subject").equals(str(r.body, "subject"))) configs.remove(i);
                }
                JsonObject config = r.body.deepCopy();
                config.add("userId", account(r).get("userId"));
                configs.add(config);
                return ok(null);
            });
        }
    }

    // ---- homework answers: the grade's subjects (with or without a textbook), a subject's book ----
    static {
        route("GET", "question-bank.example", "/homework_api/v1/subjects", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("homeworkBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (!str(b, "grade").equals(r.query.get("grade"))) continue;
                JsonObject subject = new JsonObject();
                subject.addProperty("name", str(b, "subject"));
                subject.addProperty("exist", b.has("chapters"));
                out.add(subject);
            }
            return ok(out);
        });
        route("GET", "question-bank.example", "/homework_api/v1/subjects/{subject}/book", r -> {
            for (JsonElement e : store.getAsJsonArray("homeworkBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "grade").equals(r.query.get("grade")) && str(b, "subject").equals(r.path.get("subject")) && b.has("chapters")) return ok(b);
            }
            return fail(NO_DATA, "没有数据");
        });
    }

    // ---- homework answers: the grade's textbooks for the setting (period, subject, press version, grade), a section's answers ----
    static {
        route("GET", "question-bank.example", "/homework_api/v1/books", r -> {
            Map<String, Map<String, Map<String, JsonArray>>> tree = new java.util.LinkedHashMap<>();
            for (JsonElement e : store.getAsJsonArray("homeworkBooks")) {
                JsonObject b = e.getAsJsonObject(), grade = new JsonObject();
                if (!str(b, "grade").equals(r.query.get("grade")) || !b.has("chapters")) continue;
                grade.add("id", b.get("id"));
                grade.add("name", b.get("grade"));
                tree.computeIfAbsent(str(b, "period"), k -> new java.util.LinkedHashMap<>())
                        .computeIfAbsent(str(b, "subject"), k -> new java.util.LinkedHashMap<>())
                        .computeIfAbsent(str(b, "pressVersion"), k -> new JsonArray()).add(grade);
            }
            JsonArray periods = new JsonArray();
            tree.forEach((period, subjects) -> {
                JsonArray ss = new JsonArray();
                subjects.forEach((subject, versions) -> {
                    JsonArray vs = new JsonArray();
                    versions.forEach((version, grades) -> vs.add(node(version, grades)));
                    ss.add(node(subject, vs));
                });
                periods.add(node(period, ss));
            });
            JsonObject o = new JsonObject();
            o.add("book", node(null, periods));
            return ok(o);
        });
        route("GET", "question-bank.example", "/homework_api/v1/chapters/{chapter_id}", r -> {
            for (JsonElement e : store.getAsJsonArray("homeworkBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (!b.has("chapters")) continue;
                for (JsonElement c : b.getAsJsonArray("chapters")) {
                    for (JsonElement sec : c.getAsJsonObject().getAsJsonArray("chapters")) {
                        if (!str(sec.getAsJsonObject(), "id").equals(r.path.get("chapter_id"))) continue;
                        JsonObject o = new JsonObject();
                        o.add("chapters", sec.getAsJsonObject().has("exercises") ? sec.getAsJsonObject().get("exercises") : new JsonArray());
                        return ok(o);
                    }
                }
            }
            return fail(NO_DATA, "没有数据");
        });
    }

    // ---- English follow-reading: word details, scoring a reading (an empty recording scores 0), rank lists ----
    private static JsonArray readingTop(String type, String itemId) {
        List<JsonObject> scores = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("speakingScores")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "itemType").equals(type) && str(o, "itemId").equals(itemId)) scores.add(o);
        }
        scores.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray top = new JsonArray();
        for (JsonObject o : scores) top.add(o);
        return top;
    }

    static {
        for (String[] kind : new String[][]{{"eng_words", "engWords"}, {"eng_sentences", "engSentences"}, {"eng_dialogs", "engDialogs"}}) {
            route("GET", "tikuserv.example", "/kb_api/v2/" + kind[0] + "/{ids}/", r -> {
                JsonArray out = new JsonArray();
                for (String id : r.path.get("ids").split(",")) {
                    JsonObject w = find(kind[1], "id", id.trim());
                    if (w != null) out.add(w);
                }
                return ok(out);
            });
        }
        route("POST", "tikuserv.example", "/english_api/v1/speaking/scores/", r -> {
            JsonObject acc = account(r);
            if (acc == null) return fail(NOT_SIGNED_IN, "无效的cookie");
            String type = str(r.body, "itemType"), itemId = str(r.body, "itemId");
            if (!"eng_word".equals(type) && !"eng_sentence".equals(type)) return fail(4001, "未知的跟读类型");
            if (str(r.body, "audio") != null && !str(r.body, "audio").isEmpty()) return fail(4002, "暂不支持评测录音"); // no speech engine here
            int score = 0; // an empty recording (the stand-in microphone's) scores nothing
            JsonArray top = readingTop(type, itemId);
            int below = 0;
            for (JsonElement e : top) if (e.getAsJsonObject().get("score").getAsInt() < score) below++;
            JsonObject entry = new JsonObject();
            entry.addProperty("itemType", type);
            entry.addProperty("itemId", itemId);
            entry.addProperty("name", str(acc.getAsJsonObject("profile"), "nickName"));
            entry.addProperty("score", score);
            entry.addProperty("winRate", top.size() == 0 ? 1f : (float) below / top.size());
            store.getAsJsonArray("speakingScores").add(entry);
            JsonObject result = new JsonObject();
            result.addProperty("overall", score);
            result.addProperty("pronunciation", score);
            result.add("winRate", entry.get("winRate"));
            return ok(result);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/eng_words/{eng_word_id}/top/", r -> {
            JsonObject out = new JsonObject();
            out.add("speakingTop", readingTop("eng_word", r.path.get("eng_word_id")));
            return ok(out);
        });
        route("GET", "tikuserv.example", "/kb_api/v2/eng_sentences/{eng_sentence_id}/top/", r -> {
            JsonObject out = new JsonObject();
            out.add("speakingTop", readingTop("eng_sentence", r.path.get("eng_sentence_id")));
            return ok(out);
        });
    }

    private static JsonObject object(String bucket, String key) {
        for (JsonElement e : store.getAsJsonArray("objects")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "bucket").equals(bucket) && str(o, "key").equals(key)) return o;
        }
        return null;
    }
}
