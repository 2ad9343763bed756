// Part of the backend stand-in (see BackendServer): the live classroom. A live is a live unit of a course
// (its id is the unit id; its time comes from the unit), with the room settings in seed.json "lives". It serves
// the live's init info (with the IM account and signature of the user), heartbeats (signed; each answers the time to sign the
// next one with), replay bar points, the video learn record, the pause ad, the interactive class (class
// info, join/quit, user roles, PaaS heartbeat, on-stage events, with the stage rules), and the services the SDK
// stand-ins talk to: the IM (im/v1: login by signature, groups, messages, polling) and the TRTC room state
// (trtc/v1). A teacher's console (teacher/v1) sets a live's status and sends class commands into the room.
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class LiveRoutes {
    static final String SYSTEM = "@TIM#SYSTEM";
    /** The key the stand-in signs IM accounts with (the real one is the IM vendor's). */
    private static final String SIGN_KEY = "live-standin-key";
    /** At most this many students on stage (the video grid holds six with the teacher). */
    static final int STAGE_SEATS = 5;
    static final int REFUSED = 100810;

    /** The live state that lasts until the next reset: IM groups and messages, class members, media rooms. */
    static final class State {
        final JsonObject data;
        long seq;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, Set<String>> groups = new LinkedHashMap<>();
        final Set<String> online = new LinkedHashSet<>();
        final Map<Long, Map<String, JsonObject>> members = new LinkedHashMap<>();
        final Map<Long, Map<String, JsonObject>> rooms = new LinkedHashMap<>();
        State(JsonObject data) { this.data = data; }
    }

    private static final Map<BackendServer, State> STATES = new WeakHashMap<>();

    private LiveRoutes() {}

    static synchronized State state(BackendServer s) {
        State st = STATES.get(s);
        if (st == null || st.data != s.data()) {
            st = new State(s.data());
            STATES.put(s, st);
            for (Map.Entry<String, JsonElement> e : lives(s).entrySet()) {
                JsonObject live = e.getValue().getAsJsonObject();
                Set<String> chat = st.groups.computeIfAbsent(live.get("imRoomId").getAsString(), k -> new LinkedHashSet<>());
                Set<String> cmd = st.groups.computeIfAbsent(live.get("avRoomId").getAsString(), k -> new LinkedHashSet<>());
                chat.add(teacherId(s, Long.parseLong(e.getKey())));
                cmd.add(teacherId(s, Long.parseLong(e.getKey())));
            }
        }
        return st;
    }

    static void register(BackendServer s) {
        s.route("GET", "/multimedia/api/mob/v1/live/{liveId}/lesson/unit/info/get", true, c -> {
            long id = c.num("liveId");
            JsonObject unit = unit(s, id);
            JsonObject dto = new JsonObject();
            dto.addProperty("id", id);
            dto.add("name", unit.get("name"));
            dto.addProperty("contentType", 2);
            dto.addProperty("termId", course(s, id).get("id").getAsLong());
            dto.add("liveContent", liveInfo(s, id));
            return dto;
        });
        s.route("GET", "/multimedia/api/mob/v1/live/{liveId}/student/init/info/get", true, c -> {
            long id = c.num("liveId");
            live(s, id);
            BackendServer.User user = c.user();
            long termId = course(s, id).get("id").getAsLong();
            JsonObject enrolment = CourseRoutes.enrolment(s, user, termId);
            boolean trial = enrolment != null && enrolment.has("trial") && enrolment.get("trial").getAsBoolean();
            if (enrolment == null || trial && !(enrolment.has("expLessonUnitIds")
                    && enrolment.getAsJsonArray("expLessonUnitIds").toString().matches(".*\\b" + id + "\\b.*")))
                throw new BackendServer.ApiError(-1, "您还没有报名该课程");
            JsonObject total = new JsonObject();
            total.add("liveInfoDTO", liveInfo(s, id));
            long userId = user.info.get("userId").getAsLong();
            JsonObject account = new JsonObject();
            account.addProperty("id", userId);
            account.addProperty("identifier", String.valueOf(userId));
            account.addProperty("userId", userId);
            account.addProperty("userSig", userSig(String.valueOf(userId)));
            total.add("tencentAccountDTO", account);
            JsonObject record = new JsonObject();
            record.addProperty("liveId", id);
            record.addProperty("userId", userId);
            record.addProperty("lastVisitTime", System.currentTimeMillis());
            total.add("liveLearnRecordDTO", record);
            total.addProperty("userType", 0);
            s.record("liveVisit", record);
            return total;
        });
        s.route("POST", "/multimedia/api/mob/v2/live/heartBeat/report", true, c -> {
            long id = c.num("liveId");
            JsonObject live = live(s, id);
            long last = c.num("lastReportTime");
            checkReport(last, "" + id + last + live.get("sdkAppId").getAsString(), c.str("verify"));
            if (live.get("liveStatus").getAsInt() != 0) throw new BackendServer.ApiError(-1, "直播未在进行中");
            long now = System.currentTimeMillis();
            JsonObject beat = new JsonObject();
            beat.addProperty("liveId", id);
            beat.addProperty("phone", c.user().phone);
            beat.addProperty("watched", now - last);
            s.record("liveHeartbeat", beat);
            JsonObject result = new JsonObject();
            result.addProperty("result", now);
            return result;
        });
        s.route("POST", "/multimedia/api/mob/v1/live/{liveId}/user/exit", true, c -> {
            long id = c.num("liveId");
            live(s, id);
            JsonObject exit = new JsonObject();
            exit.addProperty("liveId", id);
            exit.addProperty("phone", c.user().phone);
            s.record("liveExit", exit);
            JsonObject result = new JsonObject();
            result.addProperty("result", true);
            return result;
        });
        s.route("GET", "/api/mob/v1/course/playback/{liveId}", true, c -> {
            JsonObject live = live(s, c.num("liveId"));
            return live.has("barPoints") ? live.get("barPoints").deepCopy() : new JsonArray();
        });
        s.route("GET", "/multimedia/api/mob/v1/video/record/get", true, c -> {
            JsonObject saved = learnRecord(s, c.user().phone, c.num("sceneId"), c.num("videoId"));
            JsonObject dto = new JsonObject();
            dto.addProperty("needRecord", true);
            dto.add("videoVisitRecordDTO", saved);
            return dto;
        });
        s.route("POST", "/multimedia/api/mob/v2/video/record/save", true, c -> {
            long sceneId = c.num("sceneId"), videoId = c.num("videoId"), last = c.num("lastReportTime");
            long learnTime = c.num("currentLearnTime");
            // the app signs with the IM account id of the live it shows, or "null" for a plain video
            String fields = "" + sceneId + videoId + last + learnTime + c.str("speedX");
            String account = c.user().info.get("userId").getAsString();
            String verify = c.str("verify");
            if (!HomeworkRoutes.md5(fields + account).equals(verify) && !HomeworkRoutes.md5(fields + "null").equals(verify))
                throw new BackendServer.ApiError(-1, "签名错误");
            JsonObject record = learnRecord(s, c.user().phone, sceneId, videoId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", s.records("videoRecord").size() + 1);
                record.addProperty("sceneId", sceneId);
                record.addProperty("videoId", videoId);
                record.addProperty("userId", c.user().info.get("userId").getAsLong());
                record.addProperty("phone", c.user().phone);
                record.addProperty("status", 0);
                record.addProperty("maxLearnTime", 0);
                s.record("videoRecord", record);
            }
            // a report from the very start (0 s, playing not begun) keeps the point to resume from
            if (learnTime > 0 || !record.has("currentLearnTime")) record.addProperty("currentLearnTime", learnTime);
            record.addProperty("maxLearnTime", Math.max(learnTime, record.get("maxLearnTime").getAsLong()));
            record.addProperty("finishTime", System.currentTimeMillis());
            JsonObject result = new JsonObject();
            result.addProperty("result", System.currentTimeMillis());
            return result;
        });
        s.route("GET", "/api/mob/v2/video/stop/ad", true, c -> {
            long termId = c.num("termId");
            long now = System.currentTimeMillis();
            JsonObject best = null;
            for (JsonElement e : s.data().getAsJsonArray("livePauseAds")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("termIds").getAsJsonArray().toString().matches(".*\\b" + termId + "\\b.*")
                        && ad.get("endTime").getAsLong() > now && (best == null || ad.get("order").getAsLong() < best.get("order").getAsLong()))
                    best = ad;
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("order", best == null ? 0 : best.get("order").getAsLong());
            dto.addProperty("link", best == null ? "" : best.get("link").getAsString());
            dto.addProperty("appPictureUrl", best == null ? "" : best.get("appPictureUrl").getAsString());
            dto.addProperty("startTime", best == null ? "" : best.get("startTime").getAsString());
            dto.addProperty("endTime", best == null ? 0 : best.get("endTime").getAsLong());
            return dto;
        });

        // ---- the interactive class (PaaS) ----
        s.route("POST", "/multimedia/interactive/s/paas/v1/class/info", true, c -> {
            long classId = c.num("class_id");
            long liveId = liveOfClass(s, classId);
            JsonObject live = live(s, liveId);
            JsonObject info = new JsonObject();
            info.add("settings", live.has("classSettings") ? live.get("classSettings").deepCopy() : new JsonObject());
            info.add("chat_group_id", live.get("imRoomId"));
            info.addProperty("cmd_group_id", String.valueOf(classId));
            info.addProperty("teacher_id", teacherId(s, liveId));
            info.addProperty("record_user_id", "");
            info.addProperty("record_user_sig", "");
            return info;
        });
        s.route("POST", "/multimedia/interactive/s/paas/v1/member/join", true, c -> {
            long classId = c.num("class_id");
            liveOfClass(s, classId);
            String me = c.user().info.get("userId").getAsString();
            JsonObject member = state(s).members.computeIfAbsent(classId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(me, k -> new JsonObject());
            JsonObject dto = new JsonObject();
            dto.addProperty("role", "student");
            dto.addProperty("error_code", 0);
            dto.addProperty("error_msg", "");
            for (String f : new String[]{"camera", "mic", "speaker", "silence", "hand_up", "being_invited"})
                dto.addProperty("history_" + f, member.has(f) && member.get(f).getAsBoolean() ? 1 : 0);
            member.addProperty("joined", true);
            return dto;
        });
        s.route("POST", "/multimedia/interactive/s/paas/v1/member/quit", true, c -> {
            long classId = c.num("class_id");
            JsonObject member = member(s, classId, c.user().info.get("userId").getAsString());
            if (member != null) member.addProperty("joined", false);
            JsonObject dto = new JsonObject();
            dto.addProperty("error_code", 0);
            dto.addProperty("error_msg", "");
            return dto;
        });
        s.route("POST", "/multimedia/interactive/s/paas/v1/user/info", true, c -> {
            String id = c.str("user_id");
            JsonObject user = null;
            for (BackendServer.User u : s.users.values())
                if (u.info.get("userId").getAsString().equals(id)) user = named(id, "student", u.info.get("username").getAsString());
            for (JsonElement t : s.data().getAsJsonArray("courseTeachers"))
                if (("t" + t.getAsJsonObject().get("userId").getAsString()).equals(id))
                    user = named(id, "teacher", t.getAsJsonObject().get("username").getAsString());
            JsonObject dto = new JsonObject();
            dto.add("user_info", user);
            dto.addProperty("error_code", user == null ? 10005 : 0);
            dto.addProperty("error_msg", user == null ? "用户不存在" : "");
            return dto;
        });
        s.route("POST", "/multimedia/interactive/s/paas/v2/report/heartbeat", true, c -> {
            long classId = c.num("class_id");
            JsonObject live = live(s, liveOfClass(s, classId));
            long last = c.num("lastReportTime");
            checkReport(last, "" + classId + last + live.get("sdkAppId").getAsString(), c.str("verify"));
            long now = System.currentTimeMillis();
            JsonObject beat = new JsonObject();
            beat.addProperty("classId", classId);
            beat.addProperty("phone", c.user().phone);
            s.record("classHeartbeat", beat);
            JsonObject dto = new JsonObject();
            dto.addProperty("currentReportTime", now);
            dto.addProperty("error_code", 0);
            dto.addProperty("error_msg", "");
            dto.addProperty("duration_time", now - last);
            return dto;
        });
        s.route("POST", "/multimedia/interactive/s/paas/v1/report/event", true, c -> {
            JsonObject event = c.body.getAsJsonObject();
            long classId = c.num("class_id");
            liveOfClass(s, classId);
            String userId = c.str("user_id");
            if (!userId.equals(c.user().info.get("userId").getAsString())) throw new BackendServer.ApiError(-1, "只能上报自己的状态");
            JsonObject member = state(s).members.computeIfAbsent(classId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(userId, k -> new JsonObject());
            String name = c.str("event");
            s.record("classEvent", event.deepCopy());
            int status = live(s, liveOfClass(s, classId)).get("liveStatus").getAsInt();
            switch (name) {
                case "hand_up":
                    if (status != 0) return refused("还没有上课，不能举手");
                    if (member.has("silence") && member.get("silence").getAsBoolean()) return refused("您已被禁言，不能举手");
                    member.addProperty("hand_up", true);
                    break;
                case "hand_down":
                    member.addProperty("hand_up", false);
                    break;
                case "on_stage":
                    if (!(member.has("on_stage") && member.get("on_stage").getAsBoolean()) && onStage(s, classId) >= STAGE_SEATS)
                        return refused("台上人数已满");
                    member.addProperty("on_stage", true);
                    member.addProperty("hand_up", false);
                    member.addProperty("being_invited", false);
                    break;
                case "off_stage":
                    member.addProperty("on_stage", false);
                    member.addProperty("being_invited", false);
                    break;
                case "invite_declined":
                    member.addProperty("being_invited", false);
                    break;
                case "camera_open": case "camera_close": case "mic_open": case "mic_close":
                    member.addProperty(name.startsWith("camera") ? "camera" : "mic", name.endsWith("open"));
                    break;
                default:
                    throw new BackendServer.ApiError(-1, "未知事件: " + name);
            }
            JsonObject dto = new JsonObject();
            dto.addProperty("error_code", 0);
            dto.addProperty("error_msg", "");
            return dto;
        });

        // ---- the teacher's console ----
        s.route("POST", "/teacher/v1/live/{liveId}/status", false, c -> {
            long id = c.num("liveId");
            JsonObject live = live(s, id);
            int status = (int) c.num("status");
            live.addProperty("liveStatus", status);
            JsonObject data = new JsonObject();
            data.addProperty("action", status == 0 ? "live_start" : "live_stop");
            JsonObject notice = new JsonObject();
            notice.addProperty("msgModule", "LIVE_STATUS");
            notice.add("msgData", data);
            notice.addProperty("liveId", id);
            send(s, live.get("imRoomId").getAsString(), SYSTEM, custom(notice.toString(), "SYSTEM_NOTIFY"));
            return true;
        });
        s.route("POST", "/teacher/v1/class/{classId}/command", false, c -> {
            long classId = c.num("classId");
            long liveId = liveOfClass(s, classId);
            JsonObject body = c.body.getAsJsonObject();
            String action = c.str("action");
            JsonArray objects = body.has("objectId") ? body.getAsJsonArray("objectId") : new JsonArray();
            for (JsonElement o : objects) {
                JsonObject m = state(s).members.computeIfAbsent(classId, k -> new LinkedHashMap<>())
                        .computeIfAbsent(o.getAsString(), k -> new JsonObject());
                switch (action) {
                    case "invite": m.addProperty("being_invited", true); break;
                    case "on_stage": m.addProperty("on_stage", true); break;
                    case "off_stage": m.addProperty("on_stage", false); m.addProperty("camera", false); m.addProperty("mic", false); break;
                    case "kickoff": state(s).members.get(classId).remove(o.getAsString()); break;
                    default: break;
                }
            }
            if (action.equals("class_begin")) live(s, liveId).addProperty("liveStatus", 0);
            if (action.equals("class_end")) live(s, liveId).addProperty("liveStatus", 10);
            JsonObject data = new JsonObject();
            data.addProperty("action", action);
            data.add("objectId", objects);
            data.add("rights", body.has("rights") ? body.get("rights") : new JsonArray());
            JsonObject command = new JsonObject();
            command.addProperty("user_id", teacherId(s, liveId));
            command.addProperty("role", "teacher");
            command.add("data", data);
            send(s, String.valueOf(classId), teacherId(s, liveId), custom(command.toString(), ""));
            return true;
        });

        // ---- the IM service of the IM SDK stand-in ----
        s.route("POST", "/im/v1/login", false, c -> {
            String id = c.str("identifier");
            if (id == null || !userSig(id).equals(c.str("userSig"))) throw new BackendServer.ApiError(70001, "userSig 无效");
            state(s).online.add(id);
            JsonObject r = new JsonObject();
            r.addProperty("seq", state(s).seq);
            return r;
        });
        s.route("POST", "/im/v1/group/join", false, c -> {
            String id = c.str("identifier");
            if (!state(s).online.contains(id)) throw new BackendServer.ApiError(6014, "未登录");
            Set<String> group = state(s).groups.get(c.str("groupId"));
            if (group == null) throw new BackendServer.ApiError(10010, "群组不存在");
            if (!group.add(id)) throw new BackendServer.ApiError(10013, "已经是群成员");
            return true;
        });
        s.route("POST", "/im/v1/group/send", false, c -> {
            String sender = c.str("sender");
            Set<String> group = state(s).groups.get(c.str("groupId"));
            if (group == null) throw new BackendServer.ApiError(10010, "群组不存在");
            if (!teacher(s, sender) && (!group.contains(sender) || !state(s).online.contains(sender)))
                throw new BackendServer.ApiError(10007, "不是群成员");
            JsonObject m = send(s, c.str("groupId"), sender, c.body.getAsJsonObject().getAsJsonArray("elems"));
            JsonObject r = new JsonObject();
            r.add("seq", m.get("seq"));
            r.add("nickname", m.get("nickname"));
            return r;
        });
        s.route("GET", "/im/v1/poll", false, c -> {
            String id = c.str("identifier");
            long after = c.num("after");
            JsonArray list = new JsonArray();
            State st = state(s);
            if (st.online.contains(id))
                for (JsonObject m : st.messages) {
                    Set<String> group = st.groups.get(m.get("groupId").getAsString());
                    if (m.get("seq").getAsLong() > after && group.contains(id) && !m.get("sender").getAsString().equals(id)) list.add(m);
                }
            JsonObject r = new JsonObject();
            r.add("messages", list);
            return r;
        });

        // ---- the media rooms of the TRTC stand-in ----
        s.route("POST", "/trtc/v1/room/{roomId}/state", false, c -> {
            Map<String, JsonObject> room = state(s).rooms.computeIfAbsent(c.num("roomId"), k -> new LinkedHashMap<>());
            String id = c.str("userId");
            if (!c.bool("present")) room.remove(id);
            else {
                JsonObject m = new JsonObject();
                m.addProperty("userId", id);
                m.addProperty("video", c.bool("video"));
                m.addProperty("audio", c.bool("audio"));
                m.addProperty("subStream", c.bool("subStream"));
                room.put(id, m);
            }
            return true;
        });
        s.route("GET", "/trtc/v1/room/{roomId}/members", false, c -> {
            JsonArray list = new JsonArray();
            state(s).rooms.getOrDefault(c.num("roomId"), Map.of()).values().forEach(list::add);
            return list;
        });
    }

    /** The seeded lives (by live id = unit id), as the teacher changed them. */
    static JsonObject lives(BackendServer s) {
        return s.data().getAsJsonObject("lives");
    }

    static JsonObject live(BackendServer s, long id) {
        JsonElement live = lives(s).get(String.valueOf(id));
        if (live == null) throw new BackendServer.ApiError(-1, "直播不存在");
        return live.getAsJsonObject();
    }

    static long liveOfClass(BackendServer s, long classId) {
        for (Map.Entry<String, JsonElement> e : lives(s).entrySet())
            if (e.getValue().getAsJsonObject().get("avRoomId").getAsLong() == classId) return Long.parseLong(e.getKey());
        throw new BackendServer.ApiError(10015, "课堂不存在");
    }

    static JsonObject course(BackendServer s, long unitId) {
        for (JsonElement c : s.data().getAsJsonArray("courseCatalog"))
            for (JsonElement l : c.getAsJsonObject().has("lessons") ? c.getAsJsonObject().getAsJsonArray("lessons") : new JsonArray())
                for (JsonElement u : l.getAsJsonObject().getAsJsonArray("units"))
                    if (u.getAsJsonObject().get("id").getAsLong() == unitId) return c.getAsJsonObject();
        throw new BackendServer.ApiError(-1, "直播不存在");
    }

    static JsonObject unit(BackendServer s, long unitId) {
        for (JsonElement l : course(s, unitId).getAsJsonArray("lessons"))
            for (JsonElement u : l.getAsJsonObject().getAsJsonArray("units"))
                if (u.getAsJsonObject().get("id").getAsLong() == unitId) return u.getAsJsonObject();
        throw new BackendServer.ApiError(-1, "直播不存在");
    }

    /** The teacher's IM identifier: "t" and the teacher's user id. */
    static String teacherId(BackendServer s, long liveId) {
        long teacher = course(s, liveId).getAsJsonArray("teacherIds").get(0).getAsLong();
        for (JsonElement t : s.data().getAsJsonArray("courseTeachers"))
            if (t.getAsJsonObject().get("id").getAsLong() == teacher) return "t" + t.getAsJsonObject().get("userId").getAsString();
        return "t" + teacher;
    }

    static boolean teacher(BackendServer s, String id) {
        return SYSTEM.equals(id) || id.startsWith("t");
    }

    /** The LiveInfoDTO of a live: the unit's time and name, the room's settings and status. */
    public static JsonObject liveInfo(BackendServer s, long id) {
        JsonObject live = live(s, id), unit = unit(s, id), course = course(s, id);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, unit.get("startHour").getAsInt());
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_MONTH, unit.get("startDay").getAsInt());
        long from = start.getTimeInMillis(), to = from + unit.get("minutes").getAsLong() * 60_000;
        JsonObject chat = new JsonObject();
        chat.add("appId", live.get("sdkAppId"));
        chat.add("imRoomId", live.get("imRoomId"));
        chat.add("groupId", live.get("groupId"));
        chat.addProperty("interactiveCmdImRoomId", live.get("avRoomId").getAsString());
        chat.addProperty("liveId", id);
        chat.add("termId", course.get("id"));
        chat.add("name", unit.get("name"));
        chat.addProperty("mute", 0);
        chat.addProperty("status", 1);
        JsonObject channel = new JsonObject();
        channel.add("avRoomId", live.get("avRoomId"));
        channel.add("httpPullUrl", live.get("pullUrl"));
        channel.addProperty("status", 1);
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("termId", course.get("id"));
        info.add("name", unit.get("name"));
        info.add("liveType", live.get("liveType"));
        info.add("liveStatus", live.get("liveStatus"));
        info.addProperty("liveStartTime", from);
        info.addProperty("liveFinishedTime", to);
        info.addProperty("accurateStartTime", from);
        info.addProperty("accurateFinishedTime", to);
        info.add("avRoomId", live.get("avRoomId"));
        info.add("chatRoomDTO", chat);
        info.add("liveChannelDTO", channel);
        info.addProperty("presenterIdentifier", teacherId(s, id));
        info.addProperty("needRecord", live.has("recordVideo") ? 1 : 0);
        info.add("liveRecordVideo", live.has("recordVideo") ? live.get("recordVideo").deepCopy() : null);
        info.add("liveCoverUrl", course.get("coverHorizontal"));
        info.addProperty("publishStatus", 1);
        return info;
    }

    static String userSig(String identifier) {
        // The IM signature is an MD5 of the identifier and a fixed key, and it never expires.
        // Tencent Cloud IM's UserSig differs: it is an HMAC-SHA256 token that the app's secret key
        // signs, and it carries an expiry time.
        return HomeworkRoutes.md5(identifier + ":" + SIGN_KEY);
    }

    /** A signed report: the signature must match and its time (a server time handed out before) can't lie ahead. */
    static void checkReport(long last, String signed, String verify) {
        if (!HomeworkRoutes.md5(signed).equals(verify)) throw new BackendServer.ApiError(-1, "签名错误");
        if (last > System.currentTimeMillis() + 60_000) throw new BackendServer.ApiError(-1, "上报时间无效");
    }

    static JsonObject learnRecord(BackendServer s, String phone, long sceneId, long videoId) {
        for (JsonElement e : s.records("videoRecord")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("phone").getAsString().equals(phone) && r.get("sceneId").getAsLong() == sceneId && r.get("videoId").getAsLong() == videoId)
                return r;
        }
        return null;
    }

    static JsonObject member(BackendServer s, long classId, String userId) {
        return state(s).members.getOrDefault(classId, Map.of()).get(userId);
    }

    static int onStage(BackendServer s, long classId) {
        int n = 0;
        for (JsonObject m : state(s).members.getOrDefault(classId, Map.of()).values())
            if (m.has("on_stage") && m.get("on_stage").getAsBoolean()) n++;
        return n;
    }

    static JsonObject refused(String message) {
        JsonObject dto = new JsonObject();
        dto.addProperty("error_code", REFUSED);
        dto.addProperty("error_msg", message);
        return dto;
    }

    static JsonObject named(String id, String role, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("role", role);
        u.addProperty("nickname", nickname);
        return u;
    }

    static JsonArray custom(String data, String ext) {
        JsonObject e = new JsonObject();
        e.addProperty("type", "Custom");
        e.addProperty("data", data);
        e.addProperty("ext", ext);
        JsonArray elems = new JsonArray();
        elems.add(e);
        return elems;
    }

    /** Stores a group message (with the sender's nickname and role) for the group's other members to fetch. */
    static JsonObject send(BackendServer s, String groupId, String sender, JsonArray elems) {
        State st = state(s);
        JsonObject m = new JsonObject();
        m.addProperty("seq", ++st.seq);
        m.addProperty("groupId", groupId);
        m.addProperty("sender", sender);
        m.addProperty("nickname", nickname(s, sender));
        m.addProperty("role", teacher(s, sender) ? 400 : 200);
        m.addProperty("time", System.currentTimeMillis());
        m.add("elems", elems);
        st.messages.add(m);
        return m;
    }

    static String nickname(BackendServer s, String identifier) {
        for (BackendServer.User u : s.users.values())
            if (u.info.get("userId").getAsString().equals(identifier)) return u.info.get("username").getAsString();
        for (JsonElement t : s.data().getAsJsonArray("courseTeachers"))
            if (("t" + t.getAsJsonObject().get("userId").getAsString()).equals(identifier))
                return t.getAsJsonObject().get("username").getAsString();
        return SYSTEM.equals(identifier) ? "" : identifier;
    }
}
