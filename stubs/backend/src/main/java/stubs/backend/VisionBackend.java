// Stand-in for the app's own REST backend (the server behind net/ApiService.kt and the update check in
// ext/ExpandKt.kt): a loopback HTTP server keeping its state in memory, seeded from seed.json; it also
// serves the invite card's QR code, a PNG, at invitations/qr.
// Answers are the beans themselves with HTTP 200; failures are an ErrorBean body with a 4xx status.
// Each user's SIP number (sipNum) is 990000000 + its id, the number its meeting account has.
package stubs.backend;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class VisionBackend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PREFIX = "/web/api/";
    private static final List<String> INFO = List.of("age", "astigmatism", "birthday", "className", "eyeDisease", "gender",
            "headImage", "idCard", "leftEyeDegree", "name", "nickname", "regionId", "remark", "schoolName", "serviceCenterId",
            "theRightDegree");
    private static final List<String> TESTING = List.of("status", "detectDistance", "testingNumber", "startStopRegards",
            "testingLuminance", "type", "leftEyeDegree", "theRightDegree");

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JsonObject> notes = new LinkedHashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<Integer, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    private interface Route { Object run(Req r); }

    private record Raw(String type, byte[] data) {}

    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        JsonObject body = new JsonObject(), user;
    }

    private static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    private VisionBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        try (InputStream in = Objects.requireNonNull(VisionBackend.class.getResourceAsStream("seed.json"), "seed.json")) {
            JsonObject seed = JsonParser.parseString(new String(in.readAllBytes(), UTF_8).replace("{base}", baseUrl())).getAsJsonObject();
            seed.entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(x -> t(e.getKey()).add(stamp(x.getAsJsonObject()))));
        }
        routes();
    }

    public static VisionBackend start(int port) throws IOException {
        VisionBackend b = new VisionBackend(port);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** Only a test calls this: the server never marks an order paid by itself. */
    public synchronized void markPaid(int orderId) {
        JsonObject ord = byId("orders", orderId);
        if (ord == null || n(ord, "status") != 0) throw new IllegalStateException("order " + orderId + " is not awaiting payment");
        ord.addProperty("status", 1);
        ord.addProperty("payTime", now());
        touch(ord);
        JsonObject pay = byId("payments", n(ord, "paymentId"));
        if (pay != null) touch(pay).addProperty("status", 1);
        add("userAppointments", o("userId", n(ord, "userId"), "counselorId", n(ord, "courseId"), "auditState", 1, "joinTime", ""));
        msg(n(ord, "userId"), "预约成功", "订单 " + s(ord, "number") + " 已支付");
    }

    /** The last SMS code issued for a mobile, as a tester reads it from the log. */
    public synchronized String lastSmsCode(String mobile) {
        return notes.values().stream().filter(n -> mobile.equals(s(n, "mobile"))).reduce((a, b) -> b).map(n -> s(n, "code")).orElse(null);
    }

    /** A message of the given kind to the user with this mobile, as the backend's console sends one (tests only). */
    public synchronized void message(String mobile, int type, String title, String data) {
        add("userMessages", o("userId", n(find("users", "mobile", mobile), "id"), "title", title, "content", title, "data", data,
                "type", type, "status", 0));
    }

    /** A copy of the user record stored for a mobile (null when none), as a tester reads it from the server's store. */
    public synchronized JsonObject user(String mobile) {
        JsonObject u = find("users", "mobile", mobile);
        return u == null ? null : u.deepCopy();
    }

    public static void main(String[] args) throws IOException {
        VisionBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[vision-backend] listening at " + b.baseUrl());
    }

    private void routes() {
        on("GET users/sendNote", r -> {
            String mobile = p(r, "mobile"), status = p(r, "status"), id = UUID.randomUUID().toString();
            need(!status.equals("1") || find("users", "mobile", mobile) != null, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1_000_000));
            notes.put(id, o("mobile", mobile, "code", code, "status", status));
            // No SMS is sent in this stub. The code only goes to standard output and the notes
            // map, where lastSmsCode and the login routes read it.
            System.out.println("[vision-backend] SMS code for " + mobile + ": " + code);
            return o("messageId", id, "originalContent", "", "rateLimitQuota", 0, "rateLimitRemaining", 0, "rateLimitReset", 0,
                    "responseCode", 200, "resultOK", true);
        });
        on("POST users/mobileLogin", r -> {
            note(r, "0");
            JsonObject u = find("users", "mobile", p(r, "mobile"));
            if (u == null) {
                u = add("users", o("mobile", p(r, "mobile"), "role", 1, "password", null));
                u.addProperty("sipNum", String.valueOf(990000000 + n(u, "id")));
            }
            if (r.p.get("providerInvitationId") != null) u.addProperty("serviceCenterId", ip(r, "providerInvitationId"));
            return login(u);
        });
        on("POST users/noteCode", r -> {
            note(r, "1");
            verified.add(p(r, "mobile"));
            return o("mobile", p(r, "mobile"));
        });
        on("GET users/phonePassword", r -> {
            JsonObject u = find("users", "mobile", p(r, "mobile"));
            String pw = s(u, "password");
            need(pw != null && md5("video_2020_" + pw).equalsIgnoreCase(p(r, "password")), "手机号或密码错误");
            return login(u);
        });
        on("GET users/forgetPassword", r -> {
            need(verified.contains(p(r, "mobile")), "请先验证手机号");
            setPassword(r, find("users", "mobile", p(r, "mobile")));
            verified.remove(p(r, "mobile"));
            return new JsonObject();
        });
        user("POST users/setPassword", r -> {
            need(p(r, "mobile").equals(s(r.user, "mobile")), "手机号与当前账号不符");
            return setPassword(r, r.user);
        });
        user("POST users/registrationId", r -> {
            touch(r.user).addProperty("registrationId", p(r, "registrationId"));
            return new JsonObject();
        });
        user("GET users/detail", r -> o("basic", basic(r.user), "info", info(r.user),
                "service", byId("serviceProviders", n(r.user, "serviceCenterId")),
                "userRole", n(r.user, "role") == 2 ? copy(r.user, "jobName", "dictName") : null));
        user("GET users/detailTeacher", r -> {
            JsonObject j = copy(r.user, "dictName", "email", "gender", "jobName", "mobile", "name");
            j.addProperty("username", s(r.user, "mobile"));
            return j;
        });
        user("PATCH users/info", r -> {
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!INFO.contains(e.getKey())) continue;
                if (!e.getKey().equals("headImage")) r.user.add(e.getKey(), e.getValue());
                else {
                    need(files.containsKey(e.getValue().getAsInt()), "头像文件不存在");
                    r.user.addProperty("headImage", baseUrl() + "files?id=" + e.getValue().getAsInt());
                }
            }
            touch(r.user);
            return new JsonObject();
        });
        user("GET authentications/searchCorpDir", r -> {
            touch(r.user).addProperty("userUuid", p(r, "userUuid"));
            return new JsonObject();
        });
        user("POST uploadTempFile", r -> {
            need(!r.files.isEmpty(), "未收到文件");
            JsonObject res = o("file_list", List.of(), "file1_list", List.of(), "file2_list", List.of());
            r.files.forEach((k, v) -> {
                JsonArray ids = new JsonArray();
                v.forEach(d -> {
                    files.put(++seq, d);
                    ids.add(seq);
                });
                res.add(k, ids);
            });
            return res;
        });
        on("GET files", r -> {
            byte[] d = files.get(ip(r, "id"));
            need(d != null, "文件不存在");
            return new Raw("application/octet-stream", d);
        });
        on("GET banners", r -> sorted(all("banners", b -> p(r, "position").equals(s(b, "position"))), "sort"));
        on("GET articles", r -> page(r, sorted(all("articles", a -> p(r, "category").equals(s(a, "category"))), "sort")));
        on("GET articles/page", r -> {
            JsonObject a = byId("articles", ip(r, "id"));
            need(a != null, "文章不存在");
            a.addProperty("viewCount", n(a, "viewCount") + 1);
            return new Raw("text/html; charset=utf-8", ("<html><body><h1>" + s(a, "title") + "</h1><p>" + s(a, "synopsis")
                    + "</p></body></html>").getBytes(UTF_8));
        });
        on("GET serviceProviders", r -> page(r, all("serviceProviders", x -> s(x, "address").contains(r.p.getOrDefault("address", "")))));
        on("GET users/binding", r -> {
            JsonObject inv = find("invitations", "code", p(r, "qrCode"));
            return o("binding", inv != null, "serviceProviderId", n(inv, "serviceProviderId"));
        });
        on("GET invitations/qr", r -> {
            JsonObject inv = find("invitations", "code", p(r, "code"));
            need(inv != null, "邀请码不存在");
            String json = GSON.toJson(o("code", s(inv, "code"), "facilitator", s(byId("serviceProviders", n(inv, "serviceProviderId")), "name")));
            return new Raw("image/png", qr(Base64.getEncoder().encodeToString(json.getBytes(UTF_8))));
        });
        on("GET appVersion/versions", r -> all("appVersions", v -> r.p.getOrDefault("type", "0").equals(s(v, "type"))).stream()
                .max(Comparator.comparingInt(v -> n(v, "versionNum"))).orElse(new JsonObject()));

        user("GET testings", r -> page(r, desc(all("testings", own(r))).stream().map(t -> o("id", n(t, "id"),
                "createTime", s(t, "createTime"), "status", n(t, "status"), "leftEye", vision(t, 1), "rightEye", vision(t, 2),
                "eyes", vision(t, 3))).toList()));
        user("GET testings/detail", r -> {
            JsonObject t = testing(r, ip(r, "id"));
            return o("leftEye", results(t, 1), "rightEye", results(t, 2), "eyes", results(t, 3), "testing", t);
        });
        user("GET testings/detailRecord", r -> {
            JsonObject t = last(all("testings", own(r))), inv = find("invitations", "serviceProviderId", n(r.user, "serviceCenterId"));
            return o("info", info(r.user), "leftEye", t == null ? null : last(results(t, 1)),
                    "rightEye", t == null ? null : last(results(t, 2)), "testing", t, "url", inv == null ? null
                            : baseUrl() + "invitations/qr?code=" + s(inv, "code"), "vo", basic(r.user));
        });
        user("POST testings", r -> {
            JsonElement id = r.body.get("id");
            JsonObject t = id == null || id.isJsonNull() ? add("testings", o("userId", uid(r), "remark", "")) : testing(r, id.getAsInt());
            TESTING.forEach(k -> {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) t.add(k, r.body.get(k));
            });
            touch(t);
            r.body.getAsJsonArray("list").forEach(e -> {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("testingId", n(t, "id"));
                add("testResults", x);
            });
            return t;
        });

        on("GET courseCounselors/courseCoach", r -> {
            List<JsonObject> courses = all("courses", k -> n(k, "state") == 1).stream().map(k -> {
                List<JsonObject> cs = all("courseCounselors", c -> n(c, "courseId") == n(k, "id"));
                JsonObject j = copy(k, "id", "courseTitle", "courseDescription", "courseDuration", "courseCover");
                j.addProperty("number", cs.stream().mapToInt(this::count).sum());
                j.addProperty("courseStartTime", cs.stream().filter(c -> n(c, "courseState") < 2).map(c -> s(c, "courseStartTime"))
                        .min(Comparator.naturalOrder()).orElse(null));
                return j;
            }).toList();
            JsonObject mine = r.user == null ? null : all("userAppointments", own(r)).stream().map(a -> mine(r.user, a))
                    .filter(j -> n(j, "courseState") < 2).min(Comparator.comparing(j -> s(j, "courseStartTime"))).orElse(null);
            return o("appointmentCourse", courses, "info", r.user == null ? null : info(r.user), "myCourses", mine);
        });
        on("GET courseCounselors/detail", r -> {
            JsonObject k = byId("courses", ip(r, "courseId"));
            need(k != null, "课程不存在");
            return o("course", k, "courseCounselor", all("courseCounselors", c -> n(c, "courseId") == n(k, "id")
                    && n(c, "courseState") == 0).stream().map(c -> {
                JsonObject a = r.user == null ? null : appointment(uid(r), n(c, "id"));
                return o("id", n(c, "id"), "courseStartTime", s(c, "courseStartTime"), "whether", a == null ? null : n(a, "auditState"),
                        "name", s(byId("users", n(c, "userId")), "name"), "courseTitle", s(k, "courseTitle"));
            }).toList());
        });
        user("GET courseCounselors/myCourseDetail", r -> {
            JsonObject a = appointment(uid(r), ip(r, "courseCounselorId"));
            need(a != null, "未预约该课程");
            return o("info", info(r.user), "myCourseDetail", mine(r.user, a));
        });
        user("GET courseCounselors/allCourse", r -> page(r, desc(all("userAppointments", own(r))).stream().map(a -> mine(r.user, a))
                .filter(j -> s(j, "courseTitle").contains(r.p.getOrDefault("courseName", ""))).toList()));
        user("GET courseCounselors/historyCourse", r -> page(r, desc(all("userAppointments", own(r))).stream()
                .map(a -> mine(r.user, a)).filter(j -> n(j, "courseState") >= 2).toList()));
        user("GET courseCounselors/courseTeacherList", r -> {
            need(n(r.user, "role") == 2, "仅教师可用");
            return page(r, all("courseCounselors", c -> n(c, "userId") == uid(r) && n(c, "courseState") == ip(r, "courseState")).stream()
                    .map(this::session).filter(j -> s(j, "courseTitle").contains(r.p.getOrDefault("courseName", "")))
                    .sorted(Comparator.comparing(j -> s(j, "courseStartTime"))).toList());
        });
        user("GET courseCounselors/detailCourseCounselor", r -> session(ownSession(r, ip(r, "courseCounselorId"))));
        user("GET courseCounselors/reservedUser", r -> {
            JsonObject c = ownSession(r, ip(r, "courseCounselorId"));
            String q = r.p.getOrDefault("namePhone", "");
            return all("userAppointments", a -> n(a, "counselorId") == n(c, "id") && n(a, "auditState") == 1).stream()
                    .map(a -> byId("users", n(a, "userId"))).filter(u -> (s(u, "mobile") + " " + s(u, "name")).contains(q)).map(u -> {
                        JsonObject j = copy(u, "age", "birthday", "headImage", "idCard", "mobile", "name", "sipNum");
                        j.addProperty("id", s(u, "id"));
                        j.addProperty("gender", n(u, "gender"));
                        j.addProperty("isChoose", false);
                        return j;
                    }).toList();
        });

        user("POST orders", r -> {
            JsonObject c = byId("courseCounselors", ip(r, "courseCounselorId"));
            need(c != null && n(c, "courseState") == 0, "该课程不可预约");
            JsonObject ord = all("orders", own(r)).stream().filter(x -> n(x, "courseId") == n(c, "id") && n(x, "status") < 3)
                    .findFirst().orElse(null);
            if (ord == null) {
                ord = add("orders", o("userId", uid(r), "courseId", n(c, "id"), "status", 0, "paymentId", 0, "payTime", "", "finishTime", "",
                        "sumPrice", s(byId("courses", n(c, "courseId")), "courseCost"), "message", r.p.getOrDefault("message", ""),
                        "remark", r.p.getOrDefault("remark", "")));
                ord.addProperty("number", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + n(ord, "id"));
            }
            return o("order", ord);
        });
        user("POST orders/cancel", r -> {
            JsonObject ord = order(r);
            need(n(ord, "status") == 0, "订单不可取消");
            touch(ord).addProperty("status", 3);
            msg(uid(r), "订单已取消", "订单 " + s(ord, "number") + " 已取消");
            return new JsonObject();
        });
        user("GET orders/sellerPageList", r -> page(r, desc(all("orders", own(r))).stream()
                .filter(x -> (n(x, "status") == 0) == (ip(r, "status") == 1)).map(x -> {
                    JsonObject j = x.deepCopy();
                    j.add("courseCounselor", session(byId("courseCounselors", n(x, "courseId"))));
                    return j;
                }).toList()));
        user("POST orders/whetherPayment", r -> {
            JsonObject ord = order(r);
            return n(ord, "status") == 0 && n(ord, "courseId") == ip(r, "courseCounselorId")
                    && n(byId("courseCounselors", n(ord, "courseId")), "courseState") == 0;
        });
        user("POST orders/pay", r -> {
            JsonObject ord = order(r);
            int type = ip(r, "payType");
            need(n(ord, "status") == 0, "订单不可支付");
            need(type == 1 || type == 2, "不支持的支付方式");
            need(new BigDecimal(p(r, "amount")).compareTo(new BigDecimal(s(ord, "sumPrice"))) == 0, "支付金额不符");
            String title = s(byId("courses", n(byId("courseCounselors", n(ord, "courseId")), "courseId")), "courseTitle");
            JsonObject pay = add("payments", o("orderId", n(ord, "id"), "userId", uid(r), "amount", s(ord, "sumPrice"),
                    "number", s(ord, "number"), "title", title, "content", title, "intro", "", "manner", type, "type", type,
                    "source", "app", "status", 0, "tradeNumber", ""));
            touch(ord).addProperty("paymentId", n(pay, "id"));
            // In this stub the payment bodies carry only empty strings, where a live payment setup
            // returns data for the client's payment call. The order stays at status 0 until a test
            // calls markPaid.
            return type == 1 ? o("payment", pay, "aliPayBody", "") : o("payment", pay, "wxPayBody", o("appid", "", "noncestr", "",
                    "package", "", "partnerid", "", "prepayid", "", "sign", "", "timestamp", ""));
        });
        user("GET userMessages", r -> page(r, desc(all("userMessages", own(r)))));

        user("POST meetings", r -> {
            JsonObject c = ownSession(r, ip(r, "courseId"));
            need(n(c, "courseState") == 0, "课程已开始或已结束");
            for (String k : List.of("mettingCode", "mettingPassword", "confChairPwd")) c.addProperty(k, p(r, k));
            touch(c).addProperty("courseState", 1);
            add("meetings", o("counselorId", n(c, "id"), "mettingTitle", r.p.getOrDefault("mettingTitle", ""), "mettingCode",
                    p(r, "mettingCode"), "confChairPwd", p(r, "confChairPwd"), "conferenceState", "Created"));
            all("userAppointments", a -> n(a, "counselorId") == n(c, "id") && n(a, "auditState") == 1)
                    .forEach(a -> msg(n(a, "userId"), "课程已开始", r.p.getOrDefault("mettingTitle", "") + " 已开始，请进入会议"));
            return new JsonObject();
        });
        user("GET meetings/whetherFinish", r -> {
            JsonObject m = all("meetings", x -> p(r, "mettingCode").equals(s(x, "mettingCode"))
                    && n(x, "counselorId") == ip(r, "courseCounselorId")).stream().findFirst().orElse(null);
            return o("conferenceState", s(m, "conferenceState"));
        });
        user("GET meetings/finish", r -> {
            JsonObject m = find("meetings", "mettingCode", p(r, "mettingCode"));
            need(m != null, "会议不存在");
            JsonObject c = ownSession(r, n(m, "counselorId"));
            need(p(r, "xPassword").equals(s(m, "confChairPwd")), "主持人密码错误");
            if (!"Destroyed".equals(s(m, "conferenceState"))) {
                touch(m).addProperty("conferenceState", "Destroyed");
                touch(c).addProperty("courseState", 2);
                all("orders", x -> n(x, "courseId") == n(c, "id") && n(x, "status") == 1).forEach(x -> {
                    touch(x).addProperty("status", 2);
                    x.addProperty("finishTime", now());
                });
            }
            return new JsonObject();
        });
        user("POST userAppointments/userJoinMeeting", r -> {
            JsonObject a = find("userAppointments", "id", ip(r, "appointmentId"));
            need(a != null && n(a, "userId") == uid(r), "预约不存在");
            touch(a).addProperty("joinTime", now());
            return new JsonObject();
        });
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            Req r = new Req();
            form(r.p, x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = Objects.toString(x.getRequestHeaders().getFirst("Content-Type"), "");
            if (ct.startsWith("application/x-www-form-urlencoded")) form(r.p, new String(body, UTF_8));
            else if (ct.startsWith("multipart/")) multipart(r, ct, body);
            else if (ct.contains("json") && body.length > 0) r.body = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            Route route = path.startsWith(PREFIX) ? routes.get(x.getRequestMethod() + " " + path.substring(PREFIX.length())) : null;
            if (route == null) throw new Fail(404, "-2", "接口不存在");
            Integer uid = tokens.get(Objects.toString(x.getRequestHeaders().getFirst("Authorization"), ""));
            r.user = uid == null ? null : byId("users", uid);
            Object res = route.run(r);
            if (res instanceof Raw raw) {
                type = raw.type();
                out = raw.data();
            } else out = GSON.toJson(res).getBytes(UTF_8);
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail fail ? fail : new Fail(500, "-1", e.toString());
            status = f.status;
            out = GSON.toJson(o("code", f.code, "message", f.getMessage(), "debugMessage", null, "status", status, "path", path,
                    "timestamp", now(), "error", switch (status) {
                        case 401 -> "Unauthorized";
                        case 404 -> "Not Found";
                        case 500 -> "Internal Server Error";
                        default -> "Bad Request";
                    })).getBytes(UTF_8);
        }
        System.out.println("[vision-backend] " + x.getRequestMethod() + " " + x.getRequestURI() + " -> " + status);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private void on(String key, Route fn) {
        routes.put(key, fn);
    }

    private void user(String key, Route fn) {
        routes.put(key, r -> {
            if (r.user == null) throw new Fail(401, "103001", "请先登录");
            return fn.run(r);
        });
    }

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, n(u, "id"));
        return o("token", token, "role", n(u, "role"), "password", s(u, "password") != null, "mobile", s(u, "mobile"),
                "userId", s(u, "id"));
    }

    private void note(Req r, String status) {
        JsonObject n = notes.get(p(r, "msgId"));
        need(n != null && p(r, "mobile").equals(s(n, "mobile")) && p(r, "code").equals(s(n, "code")) && status.equals(s(n, "status")),
                "验证码错误");
        notes.remove(p(r, "msgId"));
    }

    private JsonObject setPassword(Req r, JsonObject u) {
        need(!p(r, "password").isEmpty() && p(r, "password").equals(p(r, "againPassword")), "两次输入的密码不一致");
        touch(u).addProperty("password", p(r, "password"));
        return new JsonObject();
    }

    private JsonObject basic(JsonObject u) {
        JsonObject j = copy(u, "createTime", "email", "id", "mobile", "updateTime", "sipNum");
        return merge(j, o("areacode", "86", "password", "", "salt", "", "state", 1, "type", n(u, "role"), "username", s(u, "mobile"),
                "registrationId", Objects.toString(s(u, "registrationId"), "")));
    }

    private JsonObject info(JsonObject u) {
        return merge(copy(u, INFO.toArray(new String[0])), o("userId", n(u, "id"), "updateTime", s(u, "updateTime")));
    }

    private JsonObject session(JsonObject c) {
        JsonObject j = merge(byId("courses", n(c, "courseId")).deepCopy(), c);
        j.addProperty("number", count(c));
        return j;
    }

    private JsonObject mine(JsonObject u, JsonObject a) {
        JsonObject j = merge(session(byId("courseCounselors", n(a, "counselorId"))), copy(u, "birthday", "gender", "headImage", "name", "nickname"));
        j.remove("confChairPwd");
        return merge(j, o("username", s(u, "mobile"), "auditState", n(a, "auditState"), "appointmentId", n(a, "id")));
    }

    private JsonObject ownSession(Req r, int id) {
        need(n(r.user, "role") == 2, "仅教师可用");
        JsonObject c = byId("courseCounselors", id);
        need(c != null && n(c, "userId") == uid(r), "课程不存在");
        return c;
    }

    private JsonObject order(Req r) {
        JsonObject ord = byId("orders", ip(r, "orderId"));
        need(ord != null && n(ord, "userId") == uid(r), "订单不存在");
        return ord;
    }

    private JsonObject testing(Req r, int id) {
        JsonObject t = byId("testings", id);
        need(t != null && n(t, "userId") == uid(r), "测试记录不存在");
        return t;
    }

    private JsonObject appointment(int userId, int counselorId) {
        return last(all("userAppointments", a -> n(a, "userId") == userId && n(a, "counselorId") == counselorId));
    }

    private int count(JsonObject c) {
        return all("userAppointments", a -> n(a, "counselorId") == n(c, "id")).size();
    }

    private List<JsonObject> results(JsonObject t, int type) {
        return all("testResults", x -> n(x, "testingId") == n(t, "id") && n(x, "type") == type);
    }

    private String vision(JsonObject t, int type) {
        return s(last(results(t, type)), "vision");
    }

    private void msg(int userId, String title, String content) {
        add("userMessages", o("userId", userId, "title", title, "content", content, "data", "", "type", 1, "status", 0));
    }

    private Predicate<JsonObject> own(Req r) {
        int id = uid(r);
        return x -> n(x, "userId") == id;
    }

    private static int uid(Req r) {
        return n(r.user, "id");
    }

    private JsonObject page(Req r, List<JsonObject> rows) {
        int no = Integer.parseInt(r.p.getOrDefault("pageNumber", "1")), size = Integer.parseInt(r.p.getOrDefault("pageSize", "10"));
        need(no > 0 && size > 0, "分页参数错误");
        int from = Math.min(rows.size(), (no - 1) * size);
        return o("pageNumber", no, "pageSize", size, "rows", rows.subList(from, Math.min(rows.size(), from + size)),
                "totalCount", rows.size(), "totalPage", (rows.size() + size - 1) / size);
    }

    private List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> test) {
        return new ArrayList<>(t(table).stream().filter(test).toList());
    }

    private JsonObject find(String table, String field, Object value) {
        return t(table).stream().filter(x -> String.valueOf(value).equals(s(x, field))).findFirst().orElse(null);
    }

    private JsonObject byId(String table, int id) {
        return find(table, "id", id);
    }

    private JsonObject add(String table, JsonObject x) {
        x.addProperty("id", ++seq);
        t(table).add(stamp(x));
        return x;
    }

    private static JsonObject stamp(JsonObject x) {
        for (String k : List.of("createTime", "updateTime")) if (!x.has(k)) x.addProperty(k, now());
        if (!x.has("deleted")) x.addProperty("deleted", 0);
        return x;
    }

    private static JsonObject touch(JsonObject x) {
        x.addProperty("updateTime", now());
        return x;
    }

    private static List<JsonObject> desc(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparingInt(x -> n(x, key)));
        return rows;
    }

    private static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return j;
    }

    private static JsonObject copy(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) j.add(k, src.get(k));
        return j;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static String s(JsonObject x, String k) {
        JsonElement e = x == null ? null : x.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int n(JsonObject x, String k) {
        JsonElement e = x == null ? null : x.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String p(Req r, String k) {
        String v = r.p.get(k);
        need(v != null, "缺少参数 " + k);
        return v;
    }

    private static int ip(Req r, String k) {
        try {
            return Integer.parseInt(p(r, k));
        } catch (NumberFormatException e) {
            throw new Fail(400, "-1", "参数错误 " + k);
        }
    }

    private static void need(boolean ok, String msg) {
        if (!ok) throw new Fail(400, "-1", msg);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A QR code of the text as a PNG of one pixel a module (the image view scales it), as the scan in LoginAct reads one. */
    private static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(Map<String, String> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(Req r, String ct, byte[] body) {
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(data.getBytes(ISO_8859_1));
            else if (name != null) r.p.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
