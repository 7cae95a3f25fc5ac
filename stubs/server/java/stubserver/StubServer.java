package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (HttpUtils.HOST, which cannot be reached here). It answers the
 * HttpUtils.AddressUrl endpoints the app calls, in the envelope ProceedRequest parses
 * ({"Flag":1,"Msg":"","Data":...}, paged lists as {"rows":[...],"total":n}, failures Flag 0 with a Msg),
 * and serves files/NAME downloads. Data comes from stubs/server/data.json (or the file named by the system
 * property stubserver.data); every change is kept in memory. It listens on the loopback address only.
 * The caller is the user whose data.json Token follows "bearer " in the Authorization header.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String dataFile;
    private JsonObject d;
    private final Map<String, Route> routes = new HashMap<>();

    interface Route { Object run(Req r) throws Exception; }

    static final class Fail extends RuntimeException { Fail(String m) { super(m); } }

    final class Req {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String pathId, base;
        JsonObject user;
        String id() { return pathId != null ? pathId : need("id"); }
        String opt(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k) { String v = opt(k); if (v.isEmpty()) throw new Fail(k + " 不能为空"); return v; }
        int num(String k, int def) { try { return (int) Double.parseDouble(p.get(k)); } catch (Exception e) { return def; } }
        String uid() { if (user == null) throw new Fail("请先登录"); return s(user, "UserId"); }
        String uidOrEmpty() { return user == null ? "" : s(user, "UserId"); }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, System.getProperty("stubserver.data", "stubs/server/data.json"));
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Starts on the port given as the first argument, or in STUB_SERVER_PORT, or 8090; runs until killed. */
    public static void main(String[] args) throws IOException {
        String p = args.length > 0 ? args[0] : System.getenv("STUB_SERVER_PORT");
        StubServer s = start(p == null || p.isEmpty() ? 8090 : Integer.parseInt(p));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub server on " + s.baseUrl() + "  (point the app at it with -Dapp.host=" + s.baseUrl() + ")");
    }

    private StubServer(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        routes();
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Drops every change and reads the data file again, as a fresh start would. */
    public synchronized void reset() throws IOException {
        d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String k : new String[]{"comments", "records", "useLogs", "liveRecords"}) if (!d.has(k)) d.add(k, new JsonArray());
        for (String k : new String[]{"aliases", "carts", "points"}) obj(d, k);
        for (String k : new String[]{"comments", "records"}) {
            int i = 0;
            for (JsonObject o : list(k)) if (!o.has("Id")) o.addProperty("Id", UUID.nameUUIDFromBytes((k + i++).getBytes()).toString());
        }
        for (JsonObject c : list("courses")) { obj(c, "Ratings"); obj(c, "Joined"); obj(c, "Collected"); if (!c.has("Buyers")) c.add("Buyers", new JsonArray()); }
        for (JsonObject k : list("classes")) { obj(k, "Ratings"); obj(k, "Members"); }
        for (JsonObject l : list("lives")) l.addProperty("IsActive", l.get("PushStatus").getAsInt() == 1);
    }

    // ------------------------------------------------------------------ routes (paths as HttpUtils.AddressUrl forms them)
    private void on(String path, Route r) { routes.put(path.toLowerCase(Locale.ROOT), r); }

    private JsonObject ps() { return d.getAsJsonObject("playerSetting"); }

    private void routes() {
        on("api/App/GetAppVersion", r -> {
            JsonObject v = d.getAsJsonObject("appVersion"), o = pick(v, "VersionCode", "Describe", "Force");
            o.addProperty("Url", "files/" + s(v, "File"));
            return o;
        });
        on("api/Customer/GetCustomerByDomain", r -> {
            String dom = r.need("command.domain");
            for (JsonObject c : list("customers")) if (s(c, "Domain").equalsIgnoreCase(dom)) return true;
            return false;
        });
        on("api/Account/ConfigPushAlias", r -> {
            String u = r.p.containsKey("userid") ? r.need("userid") : r.uid(), a = r.need("alias");
            find("users", "UserId", u, "用户");
            d.getAsJsonObject("aliases").addProperty(u, a);
            return a;
        });
        on("api/LoginStat/AddLog", r -> s(add("useLogs", o("UserId", r.uid(), "Client", r.opt("Client"), "ClientPage", r.opt("ClientPage"), "CreateTime", now())), "Id"));
        on("api/JFUser/Toast", r -> {
            String u = r.uid(), t = r.need("command.actionType");
            JsonObject mine = obj(obj(d, "points"), u);
            mine.addProperty(t, num(mine, t) + 1);
            int total = 0;
            for (Map.Entry<String, JsonElement> e : mine.entrySet()) total += e.getValue().getAsInt();
            return o("ActionType", t, "Points", 1, "TotalPoints", total);
        });
        // ---- courses
        on("api/CourseInfo/AllPageList", r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject c : list("courses"))
                if ((r.opt("condition.courseResourceType").isEmpty() || r.opt("condition.courseResourceType").equals(s(c, "CourseResourceType")))
                        && (r.opt("condition.courseTypeId").isEmpty() || r.opt("condition.courseTypeId").equals(s(c, "CourseTypeId"))))
                    rows.add(courseOut(c, r));
            return page(rows, r);
        });
        on("api/CourseInfo/AppDetail", r -> courseOut(find("courses", "Id", r.need("command.id"), "课程"), r));
        on("api/CourseInfo/GetAppVideoList", r -> {
            JsonObject c = find("courses", "Id", r.need("courseId"), "课程");
            JsonArray a = new JsonArray();
            for (JsonObject l : lessons(c)) a.add(lessonOut(c, l, r.uidOrEmpty(), ""));
            return a;
        });
        on("api/CourseInfo/GetVideoIntroduce", r -> s(lessonById(r.need("command.courseVideoId")), "Introduce"));
        on("api/CourseCollection/AddAppCourseCollection", r -> {
            JsonObject col = find("courses", "Id", r.need("CourseId"), "课程").getAsJsonObject("Collected");
            String u = r.uid();
            if (r.num("CollectionType", 1) == 2) {
                if (!col.has(u)) throw new Fail("尚未收藏该课程");
                return col.remove(u).getAsString();
            }
            if (!col.has(u)) col.addProperty(u, UUID.randomUUID().toString());
            return s(col, u);
        });
        on("api/AppCourseInfo/AddCourseUserMap", r -> {
            JsonObject c = find("courses", "Id", r.need("CourseId"), "课程"), joined = c.getAsJsonObject("Joined");
            String u = r.uid();
            if (!bought(c, u)) throw new Fail("该课程需购买后才能加入");
            if (!joined.has(u)) joined.addProperty(u, UUID.randomUUID().toString());
            return s(joined, u);
        });
        on("api/Cart/Add", r -> {
            JsonObject c = find("courses", "Id", r.need("CourseId"), "课程"), cart = obj(obj(d, "carts"), r.uid());
            if (price(c) <= 0) throw new Fail("免费课程无需购买");
            if (bought(c, r.uid())) throw new Fail("您已购买该课程");
            if (!cart.has(s(c, "Id"))) cart.addProperty(s(c, "Id"), UUID.randomUUID().toString());
            return s(cart, s(c, "Id"));
        });
        on("api/MapChapter/CheckMyStudywayHasCourse", r -> {
            JsonObject c = find("courses", "Id", r.need("command.courseId"), "课程"), l = lesson(c, r.need("command.chapterId"));
            String u = r.opt("command.userId").isEmpty() ? r.uidOrEmpty() : r.opt("command.userId");
            return l.get("IsFree").getAsBoolean() || c.getAsJsonObject("Joined").has(u);
        });
        on("api/AppCourseInfo/AddVideoUserRecord", r -> {
            String u = r.uid(), cls = r.opt("ClassId");
            JsonObject c = find("courses", "Id", r.need("CourseId"), "课程"), l = lesson(c, r.need("CourseVideoId"));
            if (!cls.isEmpty()) find("classes", "Id", cls, "班级");
            JsonObject rec = record(u, cls, s(l, "Id"));
            if (rec == null) rec = add("records", o("UserId", u, "ClassId", cls, "CourseId", s(c, "Id"), "CourseVideoId", s(l, "Id"), "PlayTime", 0, "ProgressTime", 0));
            rec.addProperty("PlayTime", num(rec, "PlayTime") + r.num("ShowTime", 0));
            if (!r.opt("ProgressTime").isEmpty()) rec.addProperty("ProgressTime", r.num("ProgressTime", 0));
            rec.addProperty("UpdateTime", now());
            return s(rec, "Id");
        });
        on("api/CourseReview/Add", r -> {
            String u = r.uid(), rel = r.need("RelationId");
            JsonObject target = findOrNull("courses", "Id", rel);
            if (target == null) target = find("classes", "Id", rel, "评价对象");
            if (r.num("Type", 2) == 1) {
                double rate = Double.parseDouble(r.need("ReviewRate"));
                if (rate < 0 || rate > 100) throw new Fail("评分无效");
                target.getAsJsonObject("Ratings").addProperty(u, rate);
                return String.valueOf(rate);
            }
            int type = r.num("ReviewType", target.has("Lessons") ? 2 : 1);
            return s(add("comments", o("RelationId", rel, "ReviewType", type, "UserId", u, "ReviewContent", r.need("ReviewContent"),
                    "CreateTime", now(), "ReviewAuditState", 0)), "Id");
        });
        on("api/AppCourseReview/UserClassReview", r -> {
            String rel = r.need("condition.classId"), me = r.uidOrEmpty();
            int type = r.num("condition.type", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : list("comments"))
                if (s(c, "RelationId").equals(rel) && (type == 0 || num(c, "ReviewType") == type)
                        && (num(c, "ReviewAuditState") == 1 || s(c, "UserId").equals(me))) found.add(c);
            found.sort(Comparator.comparing((JsonObject c) -> s(c, "CreateTime")).reversed());
            JsonObject target = findOrNull("courses", "Id", rel);
            if (target == null) target = findOrNull("classes", "Id", rel);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject c : found) {
                JsonObject u = findOrNull("users", "UserId", s(c, "UserId")), o = pick(c, "Id", "ReviewContent", "CreateTime", "ReviewAuditState");
                o.addProperty("UserAccountName", u == null ? "" : s(u, "AccountName"));
                o.addProperty("HeadImage", u == null ? "" : s(u, "HeadImage"));
                o.addProperty("ReviewRate", target == null ? 0 : dbl(target.getAsJsonObject("Ratings"), s(c, "UserId")));
                rows.add(o);
            }
            return page(rows, r);
        });
        // ---- playback credentials
        on("api/CourseInfo/GetVideoAuth", r -> b64(media(r, r.need("CourseVideoUrl")).toString().getBytes(StandardCharsets.UTF_8)));
        on("api/CourseInfo/GetVideoAuthOfSts", r -> {
            String vid = r.need("CourseVideoUrl");
            JsonObject m = media(r, vid);
            // AccessKeyId and AccessKeySecret here are cut from an HMAC of the vid under the data
            // file's secret, so they are the same on every call for a vid, and SecurityToken is
            // only the Base64 of the media JSON; a real STS service instead issues fresh temporary
            // keys and an opaque security token on each request.
            return o("AccessKeyId", "STS." + hmac("ak", vid).substring(0, 16), "AccessKeySecret", hmac("sk", vid).substring(0, 30),
                    "SecurityToken", b64(m.toString().getBytes(StandardCharsets.UTF_8)), "Expiration", utc(System.currentTimeMillis() + 3600_000L));
        });
        on("api/CourseInfo/GetVideoSafePlayJwt", r -> {
            String vid = r.need("CourseVideoUrl"), app = r.opt("AppId").isEmpty() ? s(ps(), "AppId") : r.opt("AppId");
            media(r, vid);
            if (!app.matches("\\d{1,18}")) throw new Fail("AppId 无效");
            long now = System.currentTimeMillis() / 1000;
            JsonObject payload = o("appId", Long.parseLong(app), "fileId", vid, "currentTimeStamp", now, "expireTimeStamp", now + 3600);
            if (r.num("CourseVideoLength", 0) > 0) payload.addProperty("exper", r.num("CourseVideoLength", 0));
            String body = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64url(payload.toString().getBytes(StandardCharsets.UTF_8));
            return body + "." + b64url(mac(s(ps(), "PlayKey"), body));
        });
        on("api/CourseInfo/GetVideoPlayerSetting", r -> pick(ps(), "AppId", "AppName", "PlayDomain", "PushDomain"));
        // ---- classes
        on("api/AppClassInfo/UserClassDetail", r -> {
            JsonObject k = find("classes", "Id", r.id(), "班级"), o = pick(k, "Id", "ClassName", "AppImgUrl", "ClassLogo", "ClassIntroduce",
                    "ClassAdminId", "ClassAdminName", "ClassAdminImage", "ClassBeginTime", "ClassEndTime", "ExamBeginTime", "ExamEndTime",
                    "ClassAddress", "Latitude", "Longitude");
            int secs = 0, n = 0;
            for (JsonObject c : classCourses(k)) { n++; for (JsonObject l : lessons(c)) secs += num(l, "CourseVideoLength"); }
            o.addProperty("UserCount", k.getAsJsonObject("Members").size());
            o.addProperty("CourseNum", n);
            o.addProperty("CourseTime", secs / 60);
            o.addProperty("ClassUserMapId", s(k.getAsJsonObject("Members"), r.uidOrEmpty()));
            o.addProperty("Process", process(k));
            o.addProperty("ServiceNowTime", now());
            return o;
        });
        on("api/AppClassInfo/AppClassCourseTime", r -> {
            JsonObject k = find("classes", "Id", r.need("ClassId"), "班级");
            String u = r.uid();
            double total = 0;
            for (JsonObject c : classCourses(k)) for (JsonObject l : lessons(c)) total += num(l, "CourseVideoLength");
            Map<String, Double> studied = new HashMap<>();
            for (JsonObject rec : list("records"))
                if (s(rec, "ClassId").equals(s(k, "Id"))) studied.merge(s(rec, "UserId"), (double) num(rec, "PlayTime"), Double::sum);
            double mine = studied.getOrDefault(u, 0d), sum = 0;
            int less = 0, count = k.getAsJsonObject("Members").size();
            for (String m : k.getAsJsonObject("Members").keySet()) {
                sum += studied.getOrDefault(m, 0d);
                if (!m.equals(u) && studied.getOrDefault(m, 0d) < mine) less++;
            }
            return o("CourseTime", round(total / 60), "UserCourseTime", round(mine / 60), "ClassUserCourseTime", round(count == 0 ? 0 : sum / count / 60),
                    "ClassUserCount", count, "LessThanUserCount", round(count == 0 ? 0 : less * 100.0 / count));
        });
        on("api/ClassAppointment/MyClassAppointmentCode", r -> {
            JsonObject k = find("classes", "Id", r.need("id"), "班级");
            if (s(k, "AppointmentCode").isEmpty()) throw new Fail("该班级未开放预约");
            long n = Long.parseLong(hmac("code", s(k, "Id") + r.uid()).substring(0, 12), 16) % 1000000;
            return o("Code", s(k, "AppointmentCode") + "-" + String.format(Locale.ROOT, "%06d", n));
        });
        on("api/ExamCenter/GetClassUserExam", r -> {
            JsonObject k = find("classes", "Id", r.need("classId"), "班级"), e = k.getAsJsonObject("Exam");
            if (e == null) return null;
            JsonObject o = pick(e, "Id", "ExamBeginTime", "ExamEndTime", "ExamDuration", "ReExamTimes", "ExamPaperId", "TotalScore", "ExamSequence");
            JsonObject scores = obj(e, "Scores");
            String u = r.uidOrEmpty(), now = now();
            double score = dbl(scores, u);
            o.addProperty("ExamState", now.compareTo(s(e, "ExamBeginTime")) < 0 ? 0 : now.compareTo(s(e, "ExamEndTime")) <= 0 ? 1 : 2);
            o.addProperty("Score", score);
            o.addProperty("IsPassed", scores.has(u) && score >= 0.6 * dbl(e, "TotalScore"));
            o.addProperty("ServiceNowTime", now);
            o.addProperty("ServiceUtcTime", utc(System.currentTimeMillis()));
            return o;
        });
        on("api/ClassInfo/ClassCourseAndVideoList", r -> {
            JsonObject k = find("classes", "Id", r.need("classId"), "班级");
            JsonArray a = new JsonArray();
            for (JsonObject c : classCourses(k)) {
                JsonObject o = pick(c, "CourseName", "AppImgUrl", "ImageUrl", "CourseIntroduce", "CourseResourceType");
                o.addProperty("CourseId", s(c, "Id"));
                JsonArray v = new JsonArray();
                for (JsonObject l : lessons(c)) v.add(lessonOut(c, l, r.uidOrEmpty(), s(k, "Id")));
                o.add("Videos", v);
                a.add(o);
            }
            return a;
        });
        on("api/AppClassInfo/AppCreateClassUser", r -> {
            JsonObject k = find("classes", "Id", r.need("ClassId"), "班级"), members = k.getAsJsonObject("Members");
            String u = r.uid();
            if (!members.has(u) && process(k).equals("结业")) throw new Fail("班级已结业");
            if (!members.has(u)) members.addProperty(u, UUID.randomUUID().toString());
            return s(members, u);
        });
        // ---- lives
        on("api/AppCourseLive/List", r -> {
            String st = r.opt("condition.startTime"), et = r.opt("condition.endTime"), u = r.uidOrEmpty();
            if (et.length() == 10) et += " 23:59:59";
            boolean teacher = "true".equalsIgnoreCase(r.opt("condition.isTeacher"));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject l : list("lives"))
                if ((r.opt("condition.pushStatus").isEmpty() || r.num("condition.pushStatus", -1) == num(l, "PushStatus"))
                        && (st.isEmpty() || s(l, "StartTime").compareTo(st) >= 0) && (et.isEmpty() || s(l, "StartTime").compareTo(et) <= 0)
                        && (!teacher || teaches(l, u))) rows.add(liveOut(l, u));
            return page(rows, r);
        });
        on("api/AppCourseLive/Detail", r -> liveOut(find("lives", "Id", r.id(), "直播"), r.uidOrEmpty()));
        on("api/AppCourseLive/IsLiveTeacher", r -> {
            for (JsonObject l : list("lives")) if (teaches(l, r.uidOrEmpty())) return true;
            return false;
        });
        on("api/AppCourseLive/GetPushLiveId", r -> {
            String u = r.uid();
            JsonObject best = null;
            for (JsonObject l : list("lives"))
                if (teaches(l, u) && num(l, "PushStatus") != 2 && (best == null || num(l, "PushStatus") > num(best, "PushStatus")
                        || num(l, "PushStatus") == num(best, "PushStatus") && s(l, "StartTime").compareTo(s(best, "StartTime")) < 0)) best = l;
            if (best == null) throw new Fail("暂无可推流的直播");
            return s(best, "Id");
        });
        on("api/AppCourseLive/GetPushUrl", r -> {
            JsonObject l = myLive(r);
            return "rtmp://" + s(ps(), "PushDomain") + "/live/" + stream(l) + sign(s(ps(), "PushKey"), stream(l));
        });
        on("api/AppCourseLive/GetLiveStatus", r -> {
            JsonObject l = find("lives", "Id", r.id(), "直播");
            return o("PushStatus", s(l, "PushStatus"), "IsActive", s(l, "IsActive"));
        });
        on("api/AppCourseLive/OpenLiveRecord", r -> setLive(myLive(r), 1));
        on("api/AppCourseLive/ResumeLivePush", r -> setLive(myLive(r), 1));
        on("api/AppCourseLive/StopLivePush", r -> setLive(myLive(r), 2));
        on("api/AppCourseLive/GetPlayUrl", r -> {
            JsonObject l = find("lives", "Id", r.id(), "直播");
            if (num(l, "PushStatus") != 1) throw new Fail("直播未开始或已结束");
            int f = r.num("fileFormat", 0);
            String path = s(ps(), "PlayDomain") + "/live/" + stream(l);
            return (f == 0 ? "rtmp://" + path : "http://" + path + (f == 1 ? ".flv" : ".m3u8")) + sign(s(ps(), "PlayKey"), stream(l));
        });
        on("api/AppCourseLive/AddLiveUserRecord", r -> {
            JsonObject l = find("lives", "Id", r.id(), "直播");
            String u = r.uid(), kind = String.valueOf(r.num("LiveOrBack", 1));
            JsonObject rec = null;
            for (JsonObject x : list("liveRecords"))
                if (s(x, "UserId").equals(u) && s(x, "LiveId").equals(s(l, "Id")) && s(x, "LiveOrBack").equals(kind)) rec = x;
            if (rec == null) rec = add("liveRecords", o("UserId", u, "LiveId", s(l, "Id"), "LiveOrBack", kind, "WatchTime", 0));
            rec.addProperty("WatchTime", num(rec, "WatchTime") + r.num("ShowTime", 0));
            return s(rec, "Id");
        });
    }

    // ------------------------------------------------------------------ entity views
    private JsonObject courseOut(JsonObject c, Req r) {
        JsonObject o = pick(c, "Id", "CourseName", "CourseTypeId", "CourseTypeName", "CourseIntroduce", "CourseResourceType", "CoursePriceOfStudent",
                "CoursePrice", "ImageUrl", "AppImgUrl", "CreateTime", "AccountName", "UserAccountName", "HeadImage");
        String u = r.uidOrEmpty();
        JsonObject joined = c.getAsJsonObject("Joined"), col = c.getAsJsonObject("Collected"), ratings = c.getAsJsonObject("Ratings");
        boolean paid = price(c) > 0, bought = bought(c, u), added = joined.has(u), allFree = true;
        for (JsonObject l : lessons(c)) allFree &= l.get("IsFree").getAsBoolean();
        o.addProperty("Added", added);
        o.addProperty("AddedEnable", bought);
        o.addProperty("IsPlayAll", added || allFree);
        o.addProperty("CourseUserMapId", s(joined, u));
        o.addProperty("CourseUserMapMsg", !bought ? "该课程需购买后才能学习" : added ? "" : "试看结束，加入课程后可继续学习");
        o.addProperty("LearnNumber", joined.size());
        o.addProperty("VideoCount", lessons(c).size());
        o.addProperty("CourseCollection", col.size());
        o.addProperty("CourseCollectionId", s(col, u));
        double sum = 0;
        int good = 0, mid = 0, bad = 0;
        for (Map.Entry<String, JsonElement> e : ratings.entrySet()) {
            double v = e.getValue().getAsDouble();
            sum += v;
            if (v >= 80) good++; else if (v >= 60) mid++; else bad++;
        }
        o.addProperty("CourseGrade", ratings.size() == 0 ? 0 : round(sum / ratings.size()));
        o.addProperty("CourseGradeCount", ratings.size());
        o.addProperty("GoodCourseGrade", good);
        o.addProperty("MiddleCourseGrade", mid);
        o.addProperty("BadCourseGrade", bad);
        o.addProperty("ReviewRate", dbl(ratings, u));
        boolean own = paid && !u.isEmpty() && bought;
        o.add("From", o("ShowAdd", bought && !added, "ShowAddCart", paid && !own && !(d.getAsJsonObject("carts").has(u) && d.getAsJsonObject("carts").getAsJsonObject(u).has(s(c, "Id"))),
                "ShowNewOrder", paid && !own, "ShowReNewOrder", own, "ShowPrice", paid, "ShowScore", added));
        o.addProperty("ServiceNowTime", now());
        o.addProperty("ServiceUtcTime", utc(System.currentTimeMillis()));
        return o;
    }

    private JsonObject lessonOut(JsonObject c, JsonObject l, String u, String cls) {
        JsonObject o = pick(l, "Id", "CourseVideoName", "CourseVideoLength", "CourseVideoUrl", "ImgUrl", "CourseVideoOrder");
        JsonObject rec = record(u, cls, s(l, "Id"));
        o.addProperty("CourseId", s(c, "Id"));
        o.addProperty("AppId", l.has("AppId") ? s(l, "AppId") : s(ps(), "AppId"));
        o.addProperty("CourseResourceType", num(c, "CourseResourceType"));
        o.addProperty("PlayTime", rec == null ? 0 : num(rec, "PlayTime"));
        o.addProperty("ProgressTime", rec == null ? 0 : num(rec, "ProgressTime"));
        return o;
    }

    private JsonObject liveOut(JsonObject l, String u) {
        JsonObject o = pick(l, "Id", "Title", "SubTitle", "Description", "Tags", "CoverImage", "ShareImage", "StartTime", "EndTime", "PushStatus",
                "EnablePlayback", "EnableChat", "DeviceType", "Teachers");
        StringBuilder names = new StringBuilder();
        for (JsonElement t : l.getAsJsonArray("Teachers")) names.append(names.length() > 0 ? "、" : "").append(s(t.getAsJsonObject(), "TeacherUserName"));
        o.addProperty("TeacherUserName", names.toString());
        o.addProperty("TeacherIsMe", teaches(l, u));
        JsonArray v = new JsonArray();
        for (JsonElement e : l.getAsJsonArray("Videos"))
            v.add(o("AppId", s(ps(), "AppId"), "CourseVideoUrl", s(e.getAsJsonObject(), "CourseVideoUrl")));
        o.add("Videos", v);
        return o;
    }

    /** What a play auth / STS token stands for: the media behind a vid and where its bytes are served. */
    private JsonObject media(Req r, String vid) {
        for (JsonObject c : list("courses"))
            for (JsonObject l : lessons(c))
                if (s(l, "CourseVideoUrl").equals(vid)) {
                    String fmt = num(c, "CourseResourceType") == 1 ? "mp3" : "mp4";
                    return o("VideoId", vid, "Title", s(l, "CourseVideoName"), "Format", fmt, "Duration", num(l, "CourseVideoLength"),
                            "CoverURL", r.base + s(l, "ImgUrl"), "PlayURL", r.base + "files/" + vid + "." + fmt, "Expire", System.currentTimeMillis() / 1000 + 3600);
                }
        for (JsonObject l : list("lives"))
            for (JsonElement e : l.getAsJsonArray("Videos"))
                if (s(e.getAsJsonObject(), "CourseVideoUrl").equals(vid))
                    return o("VideoId", vid, "Title", s(l, "Title"), "Format", "mp4", "Duration", 0, "CoverURL", r.base + s(l, "CoverImage"),
                            "PlayURL", r.base + "files/" + vid + ".mp4", "Expire", System.currentTimeMillis() / 1000 + 3600);
        throw new Fail("视频不存在");
    }

    // ------------------------------------------------------------------ model helpers
    private List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> a = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("Lessons")) a.add(e.getAsJsonObject());
        a.sort(Comparator.comparingInt(l -> num(l, "CourseVideoOrder")));
        return a;
    }

    private JsonObject lesson(JsonObject c, String id) {
        for (JsonObject l : lessons(c)) if (s(l, "Id").equals(id)) return l;
        throw new Fail("视频不存在");
    }

    private JsonObject lessonById(String id) {
        for (JsonObject c : list("courses")) for (JsonObject l : lessons(c)) if (s(l, "Id").equals(id)) return l;
        throw new Fail("视频不存在");
    }

    private List<JsonObject> classCourses(JsonObject k) {
        List<JsonObject> a = new ArrayList<>();
        for (JsonElement id : k.getAsJsonArray("Courses")) a.add(find("courses", "Id", id.getAsString(), "课程"));
        return a;
    }

    private JsonObject record(String u, String cls, String video) {
        for (JsonObject x : list("records"))
            if (s(x, "UserId").equals(u) && s(x, "ClassId").equals(cls) && s(x, "CourseVideoId").equals(video)) return x;
        return null;
    }

    private static double price(JsonObject c) { return dbl(c, "CoursePriceOfStudent"); }

    private static boolean bought(JsonObject c, String u) { return price(c) <= 0 || c.getAsJsonArray("Buyers").contains(new JsonPrimitive(u)); }

    private static String process(JsonObject k) {
        String now = now();
        return now.compareTo(s(k, "ClassBeginTime")) < 0 ? "未开始" : now.compareTo(s(k, "ClassEndTime")) <= 0 ? "进行中" : "结业";
    }

    private static boolean teaches(JsonObject l, String u) {
        for (JsonElement t : l.getAsJsonArray("Teachers")) if (s(t.getAsJsonObject(), "TeacherUserId").equals(u)) return true;
        return false;
    }

    private JsonObject myLive(Req r) {
        JsonObject l = find("lives", "Id", r.id(), "直播");
        if (!teaches(l, r.uid())) throw new Fail("无推流权限");
        return l;
    }

    private static boolean setLive(JsonObject l, int status) {
        l.addProperty("PushStatus", status);
        l.addProperty("IsActive", status == 1);
        return true;
    }

    private static String stream(JsonObject l) { return "live_" + s(l, "Id").replace("-", ""); }

    private String sign(String key, String stream) {
        String t = Long.toHexString(System.currentTimeMillis() / 1000 + 86400).toUpperCase(Locale.ROOT);
        return "?txSecret=" + hex(digest("MD5", (key + stream + t).getBytes(StandardCharsets.UTF_8))) + "&txTime=" + t;
    }

    // ------------------------------------------------------------------ JSON helpers
    private List<JsonObject> list(String k) {
        List<JsonObject> a = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(k)) a.add(e.getAsJsonObject());
        return a;
    }

    private JsonObject findOrNull(String listKey, String field, String value) {
        for (JsonObject o : list(listKey)) if (s(o, field).equals(value)) return o;
        return null;
    }

    private JsonObject find(String listKey, String field, String value, String what) {
        JsonObject o = findOrNull(listKey, field, value);
        if (o == null) throw new Fail(what + "不存在");
        return o;
    }

    private JsonObject add(String listKey, JsonObject o) {
        o.addProperty("Id", UUID.randomUUID().toString());
        d.getAsJsonArray(listKey).add(o);
        return o;
    }

    private static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    private static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    private static int num(JsonObject o, String k) { return (int) dbl(o, k); }

    private static double dbl(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }

    private static double round(double v) { return Math.round(v * 10) / 10.0; }

    private static JsonObject page(List<JsonElement> rows, Req r) {
        int size = Math.max(1, r.num("pageSize", 20)), from = Math.max(0, (r.num("pageIndex", 1) - 1) * size);
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) a.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("rows", a);
        o.addProperty("total", rows.size());
        return o;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    private static String utc(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    // ------------------------------------------------------------------ crypto helpers
    private static byte[] digest(String alg, byte[] b) {
        try { return MessageDigest.getInstance(alg).digest(b); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static byte[] mac(String key, String text) {
        try {
            Mac m = Mac.getInstance("HmacSHA256");
            m.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return m.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private String hmac(String purpose, String text) { return hex(mac(s(d, "secret") + ":" + purpose, text)); }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    private static String b64url(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    // ------------------------------------------------------------------ HTTP
    private void handle(HttpExchange ex) throws IOException {
        try {
            // The raw request target: HOST + "/api/..." gives "//api/...", which URI would read as an authority.
            String raw = ex.getRequestURI().toString();
            int q = raw.indexOf('?');
            String path = decode(q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/").replaceAll("^/|/$", "");
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host == null ? baseUrl() : "http://" + host + "/";
            if (q >= 0) form(raw.substring(q + 1), r.p);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim(), type = ex.getRequestHeaders().getFirst("Content-Type");
            if (!body.isEmpty()) {
                if ((type != null && type.contains("json")) || body.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                        if (!e.getValue().isJsonNull()) r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                } else form(body, r.p);
            }
            if (path.toLowerCase(Locale.ROOT).startsWith("files/")) { file(ex, path.substring(6)); return; }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.toLowerCase(Locale.ROOT).startsWith("bearer "))
                r.user = findOrNull("users", "Token", auth.substring(7).trim());
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            int slash = path.lastIndexOf('/');
            if (route == null && slash > 0) {
                route = routes.get(path.substring(0, slash).toLowerCase(Locale.ROOT));
                r.pathId = path.substring(slash + 1);
            }
            if (route == null) { send(ex, 404, envelope(0, "接口不存在: " + path, null)); return; }
            Object data;
            synchronized (this) { data = route.run(r); }
            send(ex, 200, envelope(1, "", abs(GSON.toJsonTree(data), r.base)));
        } catch (Fail f) {
            send(ex, 200, envelope(0, f.getMessage(), null));
        } catch (Exception e) {
            send(ex, 500, envelope(0, String.valueOf(e), null));
        }
    }

    private void file(HttpExchange ex, String name) throws IOException {
        JsonObject f = obj(d, "files");
        if (!f.has(name)) { send(ex, 404, envelope(0, "文件不存在", null)); return; }
        JsonObject e = f.getAsJsonObject(name);
        byte[] b = e.has("Base64") ? Base64.getDecoder().decode(s(e, "Base64")) : s(e, "Text").getBytes(StandardCharsets.UTF_8);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = ext.equals("apk") ? "application/vnd.android.package-archive" : ext.equals("png") ? "image/png" : ext.equals("mp4") ? "video/mp4"
                : ext.equals("mp3") ? "audio/mpeg" : ext.equals("txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    private static JsonObject envelope(int flag, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Flag", flag);
        o.addProperty("Msg", msg);
        o.add("Data", data);
        return o;
    }

    /** Data-file paths ("files/NAME") become addresses on the host the caller used. */
    private static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) return new JsonPrimitive(base + e.getAsString());
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, base)); return a; }
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), abs(x.getValue(), base)); return o; }
        return e;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static String decode(String path) throws IOException { return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8"); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
