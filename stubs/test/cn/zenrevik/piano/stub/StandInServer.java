/*
 * Stand-in for the app's backend (http://teacher-api.example/api/... and http://api.lesson.example/api/...),
 * which cannot be had here. Test classpath only: an in-process okhttp MockWebServer that the app's own
 * code reaches through the JVM's http(s) proxy properties, which start() points at it. It keeps real state
 * (teachers, sessions, SMS codes, students, books and scores, homework, uploads, feedback, suggestions,
 * error reports), seeded from standin-seed.json beside this class, serves the score and uploaded files
 * under /files/ on both hosts, and answers with the JSON the app's HttpResult reads: status 10000 on
 * success, 12003 without a live session (uid + sid), 10001 with a message for any other failure.
 */
package cn.zenrevik.piano.stub;

import cn.zenrevik.piano.request.bean.UserInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer extends Dispatcher {
    public static final int OK = 10000, FAIL = 10001, NO_LOGIN = 12003;
    public static final String FILES = "http://teacher-api.example/files/", UPLOADS = "http://api.lesson.example/files/";
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("tuser/login", "public/getdynamiccode", "public/changepwd"));
    private static final String[] PROXY = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    static class Teacher { String id, mobile, password, nickname, icon, schoolage, company, college; List<String> students, usedBooks; }
    static class Kid { String id, mobile, nickname, icon; List<String> studying; }
    static class Category { String id, name; List<String> books; }
    static class Book { String id, name, icon; List<String> music; }
    static class Piece { String id, name, file; }
    static class Take { int id, type; String mode, sectionid, file, errorinfo; }
    static class Work { int homeworkid, status; Integer hasflag; String stuid, musicid, comment; long date, subtime; List<Take> recordings; }
    static class Entry { String stuid, musicid, name, sectionid, type, ask, mode, number; long date; }
    static class Seed {
        List<Teacher> teachers; List<Kid> students; List<Category> categories; List<Book> books; List<Piece> music;
        List<Work> homework; List<Entry> history; Map<String, String> files, binaryFiles;
    }

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Seed data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // sid -> teacher id
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>(), suggestions = new ArrayList<>(), reports = new ArrayList<>();
    private final List<String> uploads = new ArrayList<>();
    private final Map<String, HttpUrl> lastRequests = new HashMap<>();
    private final Set<String> failing = new HashSet<>();

    private StandInServer() {
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("standin-seed.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data.files.forEach((name, text) -> files.put(name, text.getBytes(StandardCharsets.UTF_8)));
        data.binaryFiles.forEach((name, base64) -> files.put(name, Base64.getDecoder().decode(base64)));
        for (Entry e : data.history) e.name = piece(e.musicid).name;
    }

    /** Seeds a fresh server, starts it on a free local port and points http(s).proxyHost/Port at it. */
    public static StandInServer start() {
        StandInServer s = new StandInServer();
        LOG.setLevel(Level.WARNING);
        s.server.setDispatcher(s);
        try {
            s.server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String key : PROXY) {
            System.setProperty(key, key.endsWith("Host") ? s.server.getHostName() : String.valueOf(s.server.getPort()));
        }
        return s;
    }

    /** Shuts the server down; the proxy properties keep pointing at its closed port, so nothing leaves this machine. */
    public void stop() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    // ---- what tests read and set ----

    /** A live session for that teacher, as tuser/login answers it (for a test to put in UserSession). */
    public synchronized UserInfo session(String mobile) {
        Teacher t = teacherByMobile(mobile);
        return gson.fromJson(gson.toJson(userInfo(t, newSession(t))), UserInfo.class);
    }

    /** Ends every session: each later api call but the public ones answers 12003. */
    public synchronized void dropSessions() { sessions.clear(); }

    /** The last SMS code made for that mobile (null if none is pending). */
    public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    public synchronized String password(String mobile) { return teacherByMobile(mobile).password; }

    /** nickname, icon, schoolage, company, college of that teacher. */
    public synchronized Map<String, String> profile(String mobile) {
        Teacher t = teacherByMobile(mobile);
        return strings(map("nickname", t.nickname, "icon", t.icon, "schoolage", t.schoolage, "company", t.company, "college", t.college));
    }

    public synchronized List<String> studentIds(String mobile) { return new ArrayList<>(teacherByMobile(mobile).students); }

    /** The homework assigned to that student (date, name, sectionid, type, ask, mode, number), newest first. */
    public synchronized List<Map<String, String>> history(String stuid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Entry e : data.history) if (e.stuid.equals(stuid)) list.add(0, strings(e));
        return list;
    }

    /** status (2 once checked), hasflag and comment of a submitted homework. */
    public synchronized Map<String, String> homework(int homeworkid) {
        for (Work w : data.homework) {
            if (w.homeworkid == homeworkid) return strings(map("status", w.status, "hasflag", w.hasflag, "comment", w.comment));
        }
        return null;
    }

    public synchronized List<Map<String, String>> feedbacks() { return new ArrayList<>(feedbacks); }

    public synchronized List<Map<String, String>> suggestions() { return new ArrayList<>(suggestions); }

    public synchronized List<Map<String, String>> reports() { return new ArrayList<>(reports); }

    /** URLs of the uploaded files, in order. */
    public synchronized List<String> uploads() { return new ArrayList<>(uploads); }

    /** The full URL (with every query parameter) of the last call to an api path such as "tuser/editinfo". */
    public synchronized HttpUrl lastRequest(String api) { return lastRequests.get(api); }

    /** The next call to that api path answers status 10001 with a message. */
    public synchronized void failNext(String api) { failing.add(api); }

    // ---- the server ----

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        // Through a proxy the request line holds the absolute URL; a CONNECT (https) gets nothing.
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = target.startsWith("/") ? request.getRequestUrl() : HttpUrl.parse(target);
        if (url == null) return new MockResponse().setResponseCode(403);
        String path = url.encodedPath();
        if (path.startsWith("/files/")) return file(path.substring(7));
        if (!path.startsWith("/api/")) return new MockResponse().setResponseCode(404);
        String api = path.substring(5);
        lastRequests.put(api, url);
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
        try {
            if (failing.remove(api)) throw refuse("服务器繁忙，请稍后再试");
            Teacher me = null;
            if (!PUBLIC.contains(api)) {
                String uid = sessions.get(String.valueOf(p.get("sid")));
                if (uid == null || !uid.equals(p.get("uid"))) return result(NO_LOGIN, "请先登录", null);
                me = teacherById(uid);
            }
            return answer(api, p, me, request);
        } catch (IllegalArgumentException e) {
            return result(FAIL, e.getMessage(), null);
        }
    }

    private MockResponse answer(String api, Map<String, String> p, Teacher me, RecordedRequest request) {
        switch (api) {
            case "tuser/login": {
                Teacher t = teacherByMobile(p.get("mobile"));
                if (t == null || !t.password.equals(p.get("password"))) throw refuse("手机号或密码错误");
                return ok(userInfo(t, newSession(t)));
            }
            case "public/getdynamiccode": {
                Teacher t = teacherByMobile(p.get("mobile"));
                if (t == null) throw refuse("该手机号未注册");
                // No SMS goes out; the code is only kept here for smsCode() to hand to a test.
                smsCodes.put(t.mobile, String.format("%06d", random.nextInt(1000000)));
                return ok(null);
            }
            case "public/changepwd": {
                String code = smsCodes.get(p.get("mobile"));
                if (code == null || !code.equals(p.get("code"))) throw refuse("验证码错误");
                teacherByMobile(p.get("mobile")).password = text(p, "newpwd", "新密码不能为空");
                smsCodes.remove(p.get("mobile"));
                return ok(null);
            }
            case "public/changepwdbyoldpwd":
                if (!me.password.equals(p.get("oldpwd"))) throw refuse("原密码错误");
                me.password = text(p, "newpwd", "新密码不能为空");
                return ok(null);
            case "tuser/editinfo":
                me.nickname = text(p, "nickname", "昵称不能为空");
                me.schoolage = p.getOrDefault("schoolage", me.schoolage);
                me.company = p.getOrDefault("company", me.company);
                me.college = p.getOrDefault("college", me.college);
                if (p.get("icon") != null && !p.get("icon").isEmpty()) me.icon = p.get("icon");
                return ok(null);
            case "image/UploadHead":
            case "image/UploadImg":
                return ok(map("url", upload(request)));
            case "opern/opernlist": {
                List<Object> list = new ArrayList<>();
                for (Category c : data.categories) {
                    list.add(map("id", c.id, "name", c.name, "list", books(c, me)));
                }
                return ok(list);
            }
            case "opern/operncatgory":
                for (Category c : data.categories) if (c.id.equals(p.get("category"))) return ok(books(c, me));
                throw refuse("分类不存在");
            case "opern/getusedopern":
                return ok(books(me.usedBooks));
            case "opern/opernmusiclist": {
                Book b = book(p.get("oid"));
                if (b == null) throw refuse("乐谱不存在");
                List<Object> pieces = new ArrayList<>();
                for (String id : b.music) pieces.add(music(piece(id)));
                return ok(map("icon", b.icon, "name", b.name, "musiclist", pieces));
            }
            case "tuser/getstudents": {
                List<Object> list = new ArrayList<>();
                for (String id : me.students) {
                    Kid k = kid(id);
                    list.add(map("id", k.id, "nickname", k.nickname, "icon", k.icon, "nochecknum", unchecked(id).size()));
                }
                return ok(list);
            }
            case "tuser/deletestudent": {
                List<String> ids = split(p.get("stuids"));
                if (ids.isEmpty()) throw refuse("未选择学生");
                me.students.removeAll(ids);
                return ok(null);
            }
            case "tuser/mobile_vail": {
                Kid k = null;
                for (Kid each : data.students) if (each.mobile.equals(p.get("mobile"))) k = each;
                if (k == null) throw refuse("该手机号未注册");
                if (me.students.contains(k.id)) throw refuse("该学生已添加");
                me.students.add(k.id);
                return ok(Integer.valueOf(k.id));
            }
            case "homework/homeworkto":
                return assign(me, p);
            case "homework/homeworklist": {
                Kid k = myKid(me, p.get("stuid"));
                List<Object> nocheck = new ArrayList<>();
                for (Work w : unchecked(k.id)) {
                    nocheck.add(map("homeworkid", w.homeworkid, "name", piece(w.musicid).name, "date", w.date, "subtime", w.subtime, "status", w.status));
                }
                List<Entry> history = new ArrayList<>();
                for (Entry e : data.history) if (e.stuid.equals(k.id)) history.add(0, e);
                return ok(map("studying", books(k.studying), "nocheck", nocheck, "history", history));
            }
            case "homework/homeworkinfo": {
                Work w = work(me, p.get("homeworkid"));
                return ok(map("homeworkid", w.homeworkid, "date", w.date, "homework", w.recordings, "musicinfo", music(piece(w.musicid))));
            }
            case "homework/checkhomework": {
                Work w = work(me, p.get("homeworkid"));
                w.status = 2;
                w.hasflag = Integer.valueOf(String.valueOf(p.get("hasflag")));
                w.comment = p.get("comment");
                return ok(null);
            }
            case "public/addfeedback":
                text(p, "content", "反馈内容不能为空");
                feedbacks.add(p);
                return ok(null);
            case "public/suggesaddopern":
                text(p, "opernname", "乐谱名称不能为空");
                suggestions.add(p);
                return ok(null);
            case "public/reporterror":
                reports.add(p);
                return ok(null);
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** One history entry per student, date and checked mode; the piece's book becomes used and studied. */
    private MockResponse assign(Teacher me, Map<String, String> p) {
        Piece piece = piece(p.get("musicid"));
        if (piece == null) throw refuse("乐曲不存在");
        List<Kid> kids = new ArrayList<>();
        for (String id : split(p.get("stuids"))) kids.add(myKid(me, id));
        if (kids.isEmpty()) throw refuse("未选择学生");
        List<Long> days = new ArrayList<>();
        try {
            for (String day : split(p.get("times"))) days.add(new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() / 1000);
        } catch (ParseException e) {
            throw refuse("日期格式错误");
        }
        if (days.isEmpty()) throw refuse("未选择日期");
        if (!p.containsKey("modeinfo[0][mode]")) throw refuse("未选择练习模式");
        for (Kid k : kids) {
            for (long day : days) {
                for (int n = 0; p.containsKey("modeinfo[" + n + "][mode]"); n++) {
                    Entry e = new Entry();
                    e.stuid = k.id;
                    e.musicid = piece.id;
                    e.name = piece.name;
                    e.date = day;
                    e.sectionid = p.get("sectionid");
                    e.ask = p.get("ask");
                    e.mode = p.get("modeinfo[" + n + "][mode]");
                    e.type = p.get("modeinfo[" + n + "][type]");
                    e.number = p.get("modeinfo[" + n + "][number]");
                    data.history.add(e);
                }
            }
            for (Book b : data.books) {
                if (b.music.contains(piece.id)) {
                    if (!k.studying.contains(b.id)) k.studying.add(0, b.id);
                    if (!me.usedBooks.contains(b.id)) me.usedBooks.add(0, b.id);
                }
            }
        }
        return ok(null);
    }

    private String upload(RecordedRequest request) {
        String type = String.valueOf(request.getHeader("Content-Type"));
        int at = type.indexOf("boundary=");
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        for (String part : at < 0 ? new String[0] : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
            Matcher m = FILENAME.matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (start > 0 && m.find() && m.start() < start) {
                String name = "upload/" + (uploads.size() + 1) + "_" + m.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                uploads.add(UPLOADS + name);
                return UPLOADS + name;
            }
        }
        throw refuse("未收到文件");
    }

    private MockResponse file(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null) return new MockResponse().setResponseCode(404);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".xml") ? "text/xml"
                : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    // ---- helpers ----

    private MockResponse ok(Object data) { return result(OK, "成功", data); }

    private MockResponse result(int status, String msg, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(map("status", status, "msg", msg, "data", data)));
    }

    private static IllegalArgumentException refuse(String msg) { return new IllegalArgumentException(msg); }

    private static String text(Map<String, String> p, String name, String msg) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) throw refuse(msg);
        return value;
    }

    private static List<String> split(String csv) {
        List<String> list = new ArrayList<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private Map<String, String> strings(Object o) {
        return gson.fromJson(gson.toJson(o), new TypeToken<Map<String, String>>() {}.getType());
    }

    private Map<String, Object> userInfo(Teacher t, String sid) {
        return map("id", t.id, "sessionid", sid, "nickname", t.nickname, "icon", t.icon,
                "schoolage", t.schoolage, "company", t.company, "college", t.college);
    }

    private String newSession(Teacher t) {
        String sid = Long.toHexString(random.nextLong());
        sessions.put(sid, t.id);
        return sid;
    }

    /** The category without an id is the recommended one: the teacher's used books. */
    private List<Object> books(Category c, Teacher me) { return books(c.id.isEmpty() ? me.usedBooks : c.books); }

    private List<Object> books(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            Book b = book(id);
            list.add(map("id", b.id, "name", b.name, "icon", b.icon));
        }
        return list;
    }

    private static Map<String, Object> music(Piece m) {
        return map("id", m.id, "name", m.name, "fileurl", m.file == null ? null : FILES + m.file);
    }

    private List<Work> unchecked(String stuid) {
        List<Work> list = new ArrayList<>();
        for (Work w : data.homework) if (w.stuid.equals(stuid) && w.status != 2) list.add(0, w);
        return list;
    }

    private Work work(Teacher me, String homeworkid) {
        for (Work w : data.homework) {
            if (String.valueOf(w.homeworkid).equals(homeworkid) && me.students.contains(w.stuid)) return w;
        }
        throw refuse("作业不存在");
    }

    private Kid myKid(Teacher me, String id) {
        if (!me.students.contains(id)) throw refuse("学生不存在");
        return kid(id);
    }

    private Teacher teacherByMobile(String mobile) {
        for (Teacher t : data.teachers) if (t.mobile.equals(mobile)) return t;
        return null;
    }

    private Teacher teacherById(String id) {
        for (Teacher t : data.teachers) if (t.id.equals(id)) return t;
        return null;
    }

    private Kid kid(String id) {
        for (Kid k : data.students) if (k.id.equals(id)) return k;
        return null;
    }

    private Book book(String id) {
        for (Book b : data.books) if (b.id.equals(id)) return b;
        return null;
    }

    private Piece piece(String id) {
        for (Piece m : data.music) if (m.id.equals(id)) return m;
        return null;
    }
}
