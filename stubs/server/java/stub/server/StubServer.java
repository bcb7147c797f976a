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

        StringBuilder hostsFile = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : hosts) hostsFile.append("127.0.0.1 ").append(h).append('\n');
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
            secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 50);
            plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 50);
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
        SESSIONS.clear();
        deviceUser = null;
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
            Route route = ROUTES.get(ex.getRequestMethod() + " " + host + path);
            if (route == null) {
                System.err.println("stub-server: no handler for " + ex.getRequestMethod() + " " + host + path);
                reply(ex, 404, fail(404, "no such endpoint"), null);
                return;
            }
            Req r = new Req();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) r.body = JsonParser.parseString(body).getAsJsonObject();
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) for (String c : cookies.split(";\\s*")) {
                if (c.startsWith("hfs-session-id=")) r.cookieToken = c.substring("hfs-session-id=".length());
            }
            JsonElement out;
            synchronized (StubServer.class) { out = route.handle(r); }
            reply(ex, 200, out, r.setCookie);
        } catch (Exception e) {
            e.printStackTrace();
            try { reply(ex, 500, fail(1000, String.valueOf(e)), null); } catch (Exception ignored) { }
        }
    }

    private static void reply(HttpExchange ex, int status, JsonElement json, String setCookie) throws Exception {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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

    private static final int NOT_SIGNED_IN = 3001, USER_NOT_EXIST = 4045, PASSWORD_MISMATCH = 4046,
            NEED_BIND_STUDENT = 11, NO_DATA = 1, BIND_STUDENT_FAILED = 4010, USER_CONFIG_NEEDS_RESET = 4122,
            GET_SCHOOL_CONFIG_ERROR = 4501, REWARD_ALREADY_RECEIVED = 4811;

    // ---- endpoints the start path calls ----
    static {
        // UsersService (sign-in, student binding, push tags)
        route("POST", "app-backend.example", "/v2/users/sessions", r -> {
            String name = str(r.body, "account");
            JsonObject acc = find("accounts", "phone", name);
            if (acc == null) acc = find("accounts", "userId", name);
            if (acc == null) return fail(USER_NOT_EXIST, "用户不存在");
            if (!str(acc, "password").equals(str(r.body, "password"))) return fail(PASSWORD_MISMATCH, "密码不匹配");
            String token = UUID.randomUUID().toString();
            SESSIONS.put(token, str(acc, "userId"));
            deviceUser = str(acc, "userId");
            r.setCookie = "hfs-session-id=" + token + "; Path=/; HttpOnly";
            JsonObject info = new JsonObject();
            info.addProperty("userId", str(acc, "userId"));
            info.addProperty("loginName", str(acc, "phone"));
            info.addProperty("roleType", str(acc, "roleType"));
            info.addProperty("studentId", str(acc, "linkedStudentId"));
            info.addProperty("needUpdatePassword", acc.get("needUpdatePassword").getAsBoolean());
            return str(acc, "linkedStudentId") == null ? envelope(NEED_BIND_STUDENT, "需要绑定学生", info) : ok(info);
        });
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
            if (kb == null) return envelope(NO_DATA, "没有数据", null);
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

    private StubServer() { }
}
