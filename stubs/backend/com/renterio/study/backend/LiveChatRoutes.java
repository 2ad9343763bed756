// Part of the backend stand-in (see BackendServer): what happens around a live lesson's chat (IM history and group
// state, supervisors muting a student), the in-class quiz (questions seeded under "liveQuizzes", answers judged
// here), the in-class test (seeded under "liveTests"; the web page's answers, the result and rank), the bonus
// (coupon or red packet, seeded under "liveBonuses"; each grabbed once) and the end-of-lesson course ads. The
// teacher's console (teacher/v1/live/{liveId}/notify) changes the lesson's state and tells the room in the system
// notices the app reads.
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public final class LiveChatRoutes {
    /** A short mute lasts three minutes (the app tells a short mute from a whole-session one by the time left). */
    static final long SHORT_MUTE_MS = 3 * 60_000L, SESSION_MUTE_MS = 24 * 3600_000L;

    /** What lasts until the next reset: quiz and test state and answers, active bonuses and grabs, mutes. */
    static final class State {
        final JsonObject data;
        final Map<Long, Integer> quizStatus = new HashMap<>(), testStatus = new HashMap<>();
        final Map<Long, Long> testPublished = new HashMap<>(), testEnded = new HashMap<>();
        /** live -> user id -> question id -> answer form. */
        final Map<Long, Map<Long, Map<Long, JsonObject>>> answers = new HashMap<>();
        /** test id -> user id -> score. */
        final Map<Long, Map<Long, Integer>> testScores = new HashMap<>();
        final Map<Long, JsonObject> activeBonus = new HashMap<>();
        /** bonus id -> user ids who grabbed it, with the amount (cents) or coupon. */
        final Map<Long, Map<Long, JsonObject>> grabbed = new HashMap<>();
        final Map<Long, Long> bonusLeft = new HashMap<>();
        /** group -> identifier -> when the mute ends (ms). */
        final Map<String, Map<String, Long>> muted = new HashMap<>();
        final Map<String, Boolean> silenceAll = new HashMap<>();
        State(JsonObject data) { this.data = data; }
    }

    private static final Map<BackendServer, State> STATES = new WeakHashMap<>();
    private static final Random RANDOM = new Random();

    private LiveChatRoutes() {}

    static synchronized State state(BackendServer s) {
        State st = STATES.get(s);
        if (st == null || st.data != s.data()) STATES.put(s, st = new State(s.data()));
        return st;
    }

    static void register(BackendServer s) {
        // ---- the IM service: history and group state ----
        s.route("GET", "/im/v1/group/history", false, c -> {
            LiveRoutes.State im = LiveRoutes.state(s);
            String groupId = c.str("groupId");
            if (!im.groups.getOrDefault(groupId, java.util.Set.of()).contains(c.str("identifier")))
                throw new BackendServer.ApiError(10007, "不是群成员");
            long before = c.num("before");
            int count = (int) c.num("count");
            JsonArray list = new JsonArray();
            for (int i = im.messages.size() - 1; i >= 0 && list.size() < count; i--) {
                JsonObject m = im.messages.get(i);
                if (m.get("groupId").getAsString().equals(groupId) && m.get("seq").getAsLong() < before) list.add(m);
            }
            JsonObject r = new JsonObject();
            r.add("messages", list);
            return r;
        });
        s.route("GET", "/im/v1/group/info", false, c -> {
            String groupId = c.str("groupId");
            Long until = state(s).muted.getOrDefault(groupId, Map.of()).get(c.str("identifier"));
            JsonObject r = new JsonObject();
            r.addProperty("silenceAll", state(s).silenceAll.getOrDefault(groupId, false));
            r.addProperty("silenceSeconds", until == null || until < System.currentTimeMillis() ? 0 : until / 1000);
            return r;
        });

        // ---- muting a chat member ----
        s.route("GET", "/multimedia/api/mob/v1/live/user/mute/status", true, c -> {
            String id = c.str("userIdentifier");
            Long until = state(s).muted.getOrDefault(c.str("imRoomId"), Map.of()).get(id);
            boolean on = until != null && until > System.currentTimeMillis();
            JsonObject mute = new JsonObject();
            mute.addProperty("mute", on ? 1 : 0);
            mute.addProperty("shut_up_until", on ? until : 0);
            JsonObject r = new JsonObject();
            r.add(id, mute);
            return r;
        });
        s.route("POST", "/multimedia/api/v1/live/user/mute", true, c -> {
            JsonObject info = c.user().info;
            if (!info.has("courseSupervisor") || !info.get("courseSupervisor").getAsBoolean())
                throw new BackendServer.ApiError(-1, "没有禁言权限");
            String group = c.str("imRoomId"), id = c.str("userIdentifier");
            if (!LiveRoutes.state(s).groups.containsKey(group)) throw new BackendServer.ApiError(10010, "群组不存在");
            long seconds = 0;
            if ("1".equals(c.str("mute"))) {
                long ms = c.bool("permanent") ? SESSION_MUTE_MS : SHORT_MUTE_MS;
                state(s).muted.computeIfAbsent(group, k -> new HashMap<>()).put(id, System.currentTimeMillis() + ms);
                seconds = ms / 1000;
            } else {
                state(s).muted.getOrDefault(group, new HashMap<>()).remove(id);
            }
            JsonObject member = new JsonObject();
            member.addProperty("identifier", id);
            member.addProperty("shutupTime", seconds);
            member.addProperty("nickName", LiveRoutes.nickname(s, id));
            JsonArray members = new JsonArray();
            members.add(member);
            JsonObject tips = new JsonObject();
            tips.addProperty("type", "GroupTips");
            tips.addProperty("tipsType", "ShutUp");
            tips.add("members", members);
            JsonArray elems = new JsonArray();
            elems.add(tips);
            LiveRoutes.send(s, group, LiveRoutes.SYSTEM, elems);
            return true;
        });

        // ---- the in-class quiz ----
        s.route("GET", "/multimedia/api/v1/live/{liveId}/student/question/list", true, c -> {
            long liveId = c.num("liveId");
            LiveRoutes.live(s, liveId);
            long userId = c.user().info.get("userId").getAsLong();
            Map<Long, JsonObject> mine = answers(s, liveId, userId);
            JsonArray questions = new JsonArray();
            int correct = 0;
            for (JsonElement e : quiz(s, liveId)) {
                JsonObject q = e.getAsJsonObject(), item = new JsonObject();
                item.add("question", question(q, liveId));
                JsonObject form = mine.get(q.get("id").getAsLong());
                item.add("questionAnswerform", form);
                if (form != null && form.get("judgeResult").getAsInt() == 1) correct++;
                questions.add(item);
            }
            JsonObject r = new JsonObject();
            r.addProperty("status", state(s).quizStatus.getOrDefault(liveId, 0));
            r.add("questions", questions);
            r.add("ranks", new JsonArray());
            r.addProperty("correctRate", questions.size() == 0 ? 0 : correct * 100 / questions.size());
            r.addProperty("userId", userId);
            r.add("userName", c.user().info.get("username"));
            return r;
        });
        s.route("POST", "/multimedia/api/v1/live/{liveId}/student/question/submit", true, c -> {
            long liveId = c.num("liveId");
            if (state(s).quizStatus.getOrDefault(liveId, 0) != 1) throw new BackendServer.ApiError(-1, "答题已结束");
            JsonObject form = c.body.getAsJsonObject();
            long questionId = form.get("liveQuestionId").getAsLong();
            JsonObject q = null;
            for (JsonElement e : quiz(s, liveId)) if (e.getAsJsonObject().get("id").getAsLong() == questionId) q = e.getAsJsonObject();
            if (q == null) throw new BackendServer.ApiError(-1, "题目不存在");
            long userId = c.user().info.get("userId").getAsLong();
            Map<Long, JsonObject> mine = answers(s, liveId, userId);
            if (mine.containsKey(questionId)) throw new BackendServer.ApiError(-1, "已经提交过了");
            JsonArray reply = form.has("reply") && form.get("reply").isJsonArray() ? form.getAsJsonArray("reply") : new JsonArray();
            int verdict = judge(q, reply);
            JsonObject stored = form.deepCopy();
            stored.addProperty("id", questionId * 10_000 + userId);
            stored.addProperty("judgeResult", verdict);
            stored.addProperty("userId", userId);
            mine.put(questionId, stored);
            s.record("liveQuestionAnswer", stored);
            JsonObject r = new JsonObject();
            r.addProperty("result", true);
            r.addProperty("judgeResult", verdict);
            return r;
        });

        // ---- the in-class test (a web page) ----
        s.route("GET", "/multimedia/api/mob/v1/live/{liveId}/inClassTest/get", true, c -> {
            long liveId = c.num("liveId");
            JsonObject test = test(s, liveId);
            JsonObject vo = new JsonObject();
            for (String key : new String[]{"id", "paperName", "paperId"}) vo.add(key, test.get(key));
            vo.addProperty("quizType", 0);
            vo.addProperty("termId", LiveRoutes.course(s, liveId).get("id").getAsLong());
            JsonArray ids = new JsonArray();
            for (JsonElement q : test.getAsJsonArray("questions")) ids.add(q.getAsJsonObject().get("id"));
            vo.add("liveQuestionIds", ids);
            vo.addProperty("quizStatus", state(s).testStatus.getOrDefault(liveId, 0));
            vo.addProperty("quizPublishTime", state(s).testPublished.getOrDefault(liveId, 0L));
            vo.addProperty("quizEndTime", state(s).testEnded.getOrDefault(liveId, 0L));
            return vo;
        });
        s.route("GET", "/multimedia/api/mob/v1/live/{liveId}/quiz/{quizId}/inClassTest/paper", false, c -> {
            JsonObject paper = testOf(s, c.num("liveId"), c.num("quizId")).deepCopy();
            for (JsonElement q : paper.getAsJsonArray("questions")) q.getAsJsonObject().remove("answer");
            return paper;
        });
        s.route("POST", "/multimedia/api/mob/v1/live/{liveId}/quiz/{quizId}/inClassTest/submit", true, c -> {
            long liveId = c.num("liveId");
            JsonObject test = testOf(s, liveId, c.num("quizId"));
            if (state(s).testStatus.getOrDefault(liveId, 0) != 1) throw new BackendServer.ApiError(-1, "测试已结束");
            JsonObject given = c.body.getAsJsonObject().getAsJsonObject("answers");
            int score = 0;
            for (JsonElement e : test.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonElement a = given == null ? null : given.get(q.get("id").getAsString());
                if (a != null && a.getAsString().trim().equals(q.get("answer").getAsString())) score += q.get("score").getAsInt();
            }
            Map<Long, Integer> scores = state(s).testScores.computeIfAbsent(test.get("id").getAsLong(), k -> new LinkedHashMap<>());
            long userId = c.user().info.get("userId").getAsLong();
            if (scores.containsKey(userId)) throw new BackendServer.ApiError(-1, "已经提交过了");
            scores.put(userId, score);
            return true;
        });
        s.route("GET", "/multimedia/api/mob/v1/live/{liveId}/quiz/{quizId}/inClassTest/result/get", true, c -> {
            long liveId = c.num("liveId");
            JsonObject test = testOf(s, liveId, c.num("quizId"));
            if (state(s).testStatus.getOrDefault(liveId, 0) < 2) throw new BackendServer.ApiError(-1, "测试还没有结束");
            Map<Long, Integer> scores = state(s).testScores.getOrDefault(test.get("id").getAsLong(), Map.of());
            Integer mine = scores.get(c.user().info.get("userId").getAsLong());
            int full = 0;
            for (JsonElement q : test.getAsJsonArray("questions")) full += q.getAsJsonObject().get("score").getAsInt();
            JsonObject r = new JsonObject();
            r.addProperty("score", mine == null ? 0 : mine);
            r.addProperty("fullScore", full);
            r.addProperty("submitted", mine != null);
            r.addProperty("rank", mine == null ? 0 : 1 + (int) scores.values().stream().filter(v -> v > mine).count());
            r.addProperty("userCount", scores.size());
            return r;
        });

        // ---- the bonus: coupon or red packet ----
        s.route("GET", "/multimedia/api/v1/live/{liveId}/bonus/active/get", true, c -> {
            JsonObject active = state(s).activeBonus.get(c.num("liveId"));
            if (active != null && active.get("endTime").getAsLong() >= System.currentTimeMillis()) return active;
            JsonObject none = new JsonObject();
            none.addProperty("liveId", c.num("liveId"));
            none.addProperty("bonusType", -1);
            none.addProperty("status", 0);
            return none;
        });
        s.route("POST", "/edu/api/v1/coupon/bind", true, c -> {
            long userId = c.user().info.get("userId").getAsLong(), now = System.currentTimeMillis();
            JsonObject bonus = grabbable(s, c.num("id"), 1, userId);
            JsonObject coupon = bonus.getAsJsonObject("coupon");
            JsonObject bind = new JsonObject();
            bind.addProperty("id", bonus.get("id").getAsLong() * 10_000 + userId);
            bind.addProperty("accountId", c.user().info.get("accountId").getAsLong());
            bind.add("couponId", coupon.get("id"));
            bind.add("couponUseCondition", coupon.get("useCondition"));
            bind.add("couponUseValue", coupon.get("useValue"));
            bind.addProperty("couponStatus", 0);
            bind.addProperty("couponBindTime", now);
            bind.addProperty("couponStartTime", now);
            bind.addProperty("couponEndTime", now + coupon.get("validDays").getAsLong() * 24 * 3600_000L);
            bind.addProperty("couponUsedTime", 0);
            bind.addProperty("gmtCreate", now);
            bind.addProperty("gmtModified", now);
            bind.addProperty("orderId", "");
            bind.addProperty("version", 0);
            state(s).grabbed.computeIfAbsent(bonus.get("id").getAsLong(), k -> new HashMap<>()).put(userId, bind);
            s.record("couponBind", bind);
            return bind;
        });
        s.route("POST", "/multimedia/api/mob/v1/live/redPacket/{redPacketId}/grab", true, c -> {
            long userId = c.user().info.get("userId").getAsLong();
            JsonObject bonus = grabbable(s, c.num("redPacketId"), 0, userId);
            long id = bonus.get("id").getAsLong();
            long left = state(s).bonusLeft.computeIfAbsent(id, k -> bonus.get("totalCents").getAsLong());
            long min = bonus.get("minCents").getAsLong(), max = bonus.get("maxCents").getAsLong();
            long amount = Math.min(left, min + (max > min ? RANDOM.nextInt((int) (max - min + 1)) : 0));
            state(s).bonusLeft.put(id, left - amount);
            JsonObject rel = new JsonObject();
            rel.addProperty("amount", amount);
            rel.addProperty("userId", userId);
            rel.addProperty("redPacketId", id);
            state(s).grabbed.computeIfAbsent(id, k -> new HashMap<>()).put(userId, rel);
            s.record("redPacketGrab", rel);
            return rel;
        });

        // ---- the end-of-lesson course ads: the other courses on sale ----
        s.route("GET", "/api/mob/v2/live/end/ads", true, c -> {
            long termId = c.num("termId");
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("courseCatalog")) {
                JsonObject course = e.getAsJsonObject();
                if (course.get("id").getAsLong() != termId) cards.add(CourseRoutes.termCard(s, course));
            }
            return cards;
        });

        // ---- the teacher's console: quiz, test, bonus, trophy, mute all ----
        s.route("POST", "/teacher/v1/live/{liveId}/notify", false, c -> {
            long liveId = c.num("liveId");
            JsonObject live = LiveRoutes.live(s, liveId);
            String module = c.str("msgModule"), action = c.str("action");
            JsonObject body = c.body.getAsJsonObject();
            JsonArray objects = body.has("objectId") ? body.getAsJsonArray("objectId") : new JsonArray();
            State st = state(s);
            long now = System.currentTimeMillis();
            switch (module + "/" + action) {
                case "LIVE_QUIZ/publish_question": st.quizStatus.put(liveId, 1); break;
                case "LIVE_QUIZ/end_question": st.quizStatus.put(liveId, 2); break;
                case "LIVE_QUIZ/close_question": st.quizStatus.put(liveId, 3); break;
                case "LIVE_IN_CLASS_TEST/publish_in_class_test": st.testStatus.put(liveId, 1); st.testPublished.put(liveId, now); break;
                case "LIVE_IN_CLASS_TEST/end_in_class_test": st.testStatus.put(liveId, 2); st.testEnded.put(liveId, now); break;
                case "LIVE_IN_CLASS_TEST/close_in_class_test": st.testStatus.put(liveId, 3); break;
                case "LIVE_BONUS_ACTIVITY/start_bonus_activity": {
                    JsonObject bonus = bonus(s, liveId, objects.get(0).getAsLong());
                    JsonObject active = new JsonObject();
                    active.add("id", bonus.get("id"));
                    active.add("bonusId", bonus.get("id"));
                    active.add("bonusType", bonus.get("bonusType"));
                    active.add("countDownSeconds", bonus.get("countDownSeconds"));
                    active.addProperty("endTime", now + bonus.get("countDownSeconds").getAsLong() * 1000 + 30_000);
                    active.addProperty("liveId", liveId);
                    active.addProperty("position", 0);
                    active.addProperty("status", 1);
                    st.activeBonus.put(liveId, active);
                    break;
                }
                case "LIVE_CUP_PRIZE/": case "LIVE_CUP_PRIZE/cup_prize": break;
                case "LIVE_CHAT_ROOM_NOTICE/mute_all": st.silenceAll.put(live.get("imRoomId").getAsString(), true); break;
                case "LIVE_CHAT_ROOM_NOTICE/unmute_all": st.silenceAll.put(live.get("imRoomId").getAsString(), false); break;
                default: throw new BackendServer.ApiError(-1, "未知通知: " + module + "/" + action);
            }
            JsonObject data = new JsonObject();
            data.addProperty("action", action);
            data.add("objectId", objects);
            JsonObject notice = new JsonObject();
            notice.addProperty("msgModule", module);
            notice.add("msgData", data);
            notice.addProperty("liveId", liveId);
            LiveRoutes.send(s, live.get("imRoomId").getAsString(), LiveRoutes.SYSTEM, LiveRoutes.custom(notice.toString(), "SYSTEM_NOTIFY"));
            return true;
        });
    }

    /**
     * Tells the room that a member came in (the greeting the app shows): a control message from the system account.
     * The IM service calls it when a student joins a live's chat group.
     */
    static void greet(BackendServer s, String groupId, String identifier) {
        JsonObject data = new JsonObject();
        data.addProperty("action", "join");
        JsonArray ids = new JsonArray(), names = new JsonArray();
        ids.add(identifier);
        names.add(LiveRoutes.nickname(s, identifier));
        data.add("objectId", ids);
        data.add("objectName", names);
        JsonObject ctrl = new JsonObject();
        ctrl.add("data", data);
        LiveRoutes.send(s, groupId, LiveRoutes.SYSTEM, LiveRoutes.custom(ctrl.toString(), "CTRL"));
    }

    static JsonArray quiz(BackendServer s, long liveId) {
        JsonObject all = s.data().getAsJsonObject("liveQuizzes");
        return all != null && all.has(String.valueOf(liveId)) ? all.getAsJsonArray(String.valueOf(liveId)) : new JsonArray();
    }

    static Map<Long, JsonObject> answers(BackendServer s, long liveId, long userId) {
        return state(s).answers.computeIfAbsent(liveId, k -> new HashMap<>()).computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** A seeded question as LiveQuestionDTO (its answers included: the result table shows them). */
    static JsonObject question(JsonObject q, long liveId) {
        JsonObject content = new JsonObject();
        content.add("title", q.get("title"));
        content.add("choiceAnswers", q.has("choiceAnswers") ? q.get("choiceAnswers") : new JsonArray());
        content.add("blankAnswers", q.has("blankAnswers") ? q.get("blankAnswers") : new JsonArray());
        content.addProperty("judgeAnswer", q.has("judgeAnswer") ? q.get("judgeAnswer").getAsInt() : 0);
        JsonObject eval = new JsonObject();
        eval.addProperty("refText", q.has("refText") ? q.get("refText").getAsString() : "");
        eval.addProperty("evalMode", 1);
        eval.addProperty("difficulty", "");
        eval.addProperty("scoreCoeff", 1.0);
        eval.addProperty("serverType", 0);
        content.add("evalInfo", eval);
        JsonObject dto = new JsonObject();
        dto.add("id", q.get("id"));
        dto.addProperty("liveId", liveId);
        dto.add("liveQuestionType", q.get("type"));
        dto.add("liveQuestionContent", content);
        dto.addProperty("status", 1);
        return dto;
    }

    /** 1 right, 2 wrong, 0 not answered; pictures and spoken answers are left to the teacher (0). */
    static int judge(JsonObject q, JsonArray reply) {
        List<String> given = new ArrayList<>();
        for (JsonElement r : reply) given.add(r.getAsJsonObject().get("singleReply").getAsString().trim());
        switch (q.get("type").getAsInt()) {
            case 0: {
                if (given.isEmpty()) return 0;
                List<String> right = new ArrayList<>();
                for (JsonElement o : q.getAsJsonArray("choiceAnswers"))
                    if (o.getAsJsonObject().get("correct").getAsInt() == 1) right.add(o.getAsJsonObject().get("option").getAsString());
                return given.size() == right.size() && given.containsAll(right) ? 1 : 2;
            }
            case 1:
                if (given.isEmpty() || given.get(0).equals("-1")) return 0;
                return given.get(0).equals(q.get("judgeAnswer").getAsString()) ? 1 : 2;
            case 2: {
                JsonArray right = q.getAsJsonArray("blankAnswers");
                if (given.size() != right.size()) return 2;
                for (int i = 0; i < right.size(); i++) if (!given.get(i).equals(right.get(i).getAsString())) return 2;
                return 1;
            }
            default:
                return 0;
        }
    }

    static JsonObject test(BackendServer s, long liveId) {
        JsonObject all = s.data().getAsJsonObject("liveTests");
        if (all == null || !all.has(String.valueOf(liveId))) throw new BackendServer.ApiError(-1, "本节课没有课堂测试");
        return all.getAsJsonObject(String.valueOf(liveId));
    }

    static JsonObject testOf(BackendServer s, long liveId, long quizId) {
        JsonObject test = test(s, liveId);
        if (test.get("id").getAsLong() != quizId) throw new BackendServer.ApiError(-1, "测试不存在");
        return test;
    }

    static JsonObject bonus(BackendServer s, long liveId, long bonusId) {
        JsonObject all = s.data().getAsJsonObject("liveBonuses");
        for (JsonElement e : all != null && all.has(String.valueOf(liveId)) ? all.getAsJsonArray(String.valueOf(liveId)) : new JsonArray())
            if (e.getAsJsonObject().get("id").getAsLong() == bonusId) return e.getAsJsonObject();
        throw new BackendServer.ApiError(-1, "活动不存在");
    }

    /** The active bonus of that id and type, if this user has not had it yet. */
    static JsonObject grabbable(BackendServer s, long bonusId, int type, long userId) {
        for (Map.Entry<Long, JsonObject> e : state(s).activeBonus.entrySet()) {
            JsonObject active = e.getValue();
            if (active.get("id").getAsLong() != bonusId || active.get("bonusType").getAsInt() != type) continue;
            if (active.get("endTime").getAsLong() < System.currentTimeMillis()) throw new BackendServer.ApiError(-1, "活动已结束");
            if (state(s).grabbed.getOrDefault(bonusId, Map.of()).containsKey(userId)) throw new BackendServer.ApiError(-1, "已经领取过了");
            return bonus(s, e.getKey(), bonusId);
        }
        throw new BackendServer.ApiError(-1, "活动不存在");
    }
}
