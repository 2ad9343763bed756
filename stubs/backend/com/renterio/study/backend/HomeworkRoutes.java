// Part of the backend stand-in (see BackendServer): the homework endpoints — the recent papers of the
// user's terms (to submit, to correct, reports), paper questions, photo answers and corrections,
// withdrawing an answer that waits for marking, audio answer drafts and submit, the online paper's written answers
// (marked at once against each question's answer), marking a report read,
// upload tokens and the object store the COS stand-in uploads to (PUT/GET /cos/<bucket>/<key>), the
// server time and the audio learning-record heartbeat. The papers come from seed.json ("homework*"
// keys); each user's answer forms live in "homeworkAnswers" (reset with the seed).
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;

final class HomeworkRoutes {
    /** Answer-form states: 0 to submit (no form), 3 report, 5 to correct, 10 submitted and waiting for marking. */
    static final int TO_SUBMIT = 0, REPORT = 3, TO_CORRECT = 5, WAITING = 10;
    /** The submit way of a paper answered on its web page (1 photo, 2 smart pen). */
    static final int ONLINE = 0;
    static final long TOKEN_SECONDS = 1800;

    private HomeworkRoutes() {}

    static void register(BackendServer s) {
        s.route("GET", "/api/mob/v1/course/mine/homework/recent", true, c -> recent(s, c.user()));
        s.route("GET", "/api/v1/question/paper/{paperId}/get", false, c -> {
            JsonObject details = s.data().getAsJsonObject("homeworkPaperDetails");
            String id = String.valueOf(c.num("paperId"));
            if (!details.has(id)) throw new BackendServer.ApiError(-1, "试卷不存在");
            return details.get(id).deepCopy();
        });
        s.route("POST", "/api/mob/v1/term/{termId}/paper/{paperId}/submit/photo", true, c -> {
            JsonObject paper = paper(s, c.user(), c.num("termId"), c.num("paperId"));
            JsonObject form = answer(s, c.user(), paper.get("paperId").getAsLong());
            if (form != null && form.get("status").getAsInt() != WAITING) throw new BackendServer.ApiError(-1, "作业已提交");
            JsonArray photos = photos(s, c.body);
            if (form == null) {
                form = new JsonObject();
                form.addProperty("answerformId", nextAnswerformId(s));
                form.add("paperId", paper.get("paperId"));
                answers(s, c.user()).add(form);
            }
            form.add("photos", photos);
            form.addProperty("status", WAITING);
            form.addProperty("alreadyRead", 0);
            return form.deepCopy();
        });
        s.route("POST", "/api/mob/v1/term/{termId}/paper/{paperId}/photo/correction/submit", true, c -> {
            JsonObject paper = paper(s, c.user(), c.num("termId"), c.num("paperId"));
            JsonObject form = answer(s, c.user(), paper.get("paperId").getAsLong());
            if (form == null || form.get("status").getAsInt() != TO_CORRECT || form.get("answerformId").getAsLong() != c.num("answerformId"))
                throw new BackendServer.ApiError(-1, "没有需要订正的作业");
            form.add("correctionPhotos", photos(s, c.body));
            form.addProperty("status", WAITING);
            return form.deepCopy();
        });
        s.route("GET", "/api/mob/v2/question/paper/answerform/{answerformId}/withdraw", true, c -> {
            JsonArray forms = answers(s, c.user());
            for (int i = 0; i < forms.size(); i++) {
                JsonObject form = forms.get(i).getAsJsonObject();
                if (form.get("answerformId").getAsLong() != c.num("answerformId")) continue;
                if (form.get("status").getAsInt() != WAITING) throw new BackendServer.ApiError(-1, "作业已批改，不能撤回");
                forms.remove(i);
                return true;
            }
            throw new BackendServer.ApiError(-1, "答题卡不存在");
        });
        s.route("POST", "/api/mob/v1/course/question/paper/{paperId}/answerform/{answerformId}/signRead", true, c -> {
            JsonObject form = answer(s, c.user(), c.num("paperId"));
            if (form == null || form.get("answerformId").getAsLong() != c.num("answerformId")) throw new BackendServer.ApiError(-1, "答题卡不存在");
            form.addProperty("alreadyRead", 1);
            return true;
        });
        s.route("GET", "/api/mob/v1/question/paper/{paperId}/answerform/draft/get", true, c -> {
            JsonObject draft = draft(s, c.user(), c.num("paperId"));
            if (draft != null) return draft.get("dto").deepCopy();
            JsonObject empty = new JsonObject();
            empty.addProperty("termId", c.num("termId"));
            empty.addProperty("paperId", c.num("paperId"));
            empty.add("questionAnswerforms", new JsonArray());
            return empty;
        });
        s.route("POST", "/api/mob/v1/question/paper/{paperId}/answerform/draft/save", true, c -> {
            long paperId = c.num("paperId");
            paper(s, c.user(), c.num("termId"), paperId);
            JsonObject draft = draft(s, c.user(), paperId);
            if (draft == null) {
                draft = new JsonObject();
                draft.addProperty("phone", c.user().phone);
                draft.addProperty("paperId", paperId);
                s.record("homeworkDraft", draft);
            }
            draft.add("dto", c.body.deepCopy());
            JsonObject ok = new JsonObject();
            ok.addProperty("result", true);
            return ok;
        });
        s.route("POST", "/api/mob/v1/question/paper/{paperId}/answerform/submit", true, c -> {
            long paperId = c.num("paperId");
            paper(s, c.user(), c.num("termId"), paperId);
            if (answer(s, c.user(), paperId) != null) throw new BackendServer.ApiError(-1, "作业已提交");
            JsonArray replies = c.body.getAsJsonObject().has("questionAnswerforms")
                    ? c.body.getAsJsonObject().getAsJsonArray("questionAnswerforms") : new JsonArray();
            for (long questionId : audioQuestions(s, paperId)) {
                boolean answered = false;
                for (JsonElement r : replies)
                    answered |= r.getAsJsonObject().get("questionId").getAsLong() == questionId
                            && !r.getAsJsonObject().get("reply").isJsonNull();
                if (!answered) throw new BackendServer.ApiError(-1, "请先完成所有题目再提交");
            }
            JsonObject form = new JsonObject();
            form.addProperty("answerformId", nextAnswerformId(s));
            form.addProperty("paperId", paperId);
            form.add("replies", replies.deepCopy());
            form.addProperty("status", WAITING);
            form.addProperty("alreadyRead", 0);
            answers(s, c.user()).add(form);
            return form.deepCopy();
        });
        // the online paper's page (PageRoutes) hands its written answers in here; each is checked against the
        // question's answer, so the form is marked at once (a report with its score)
        s.route("POST", "/api/mob/v1/term/{termId}/paper/{paperId}/submit/online", true, c -> {
            JsonObject paper = paper(s, c.user(), c.num("termId"), c.num("paperId"));
            long paperId = paper.get("paperId").getAsLong();
            if (!paper.getAsJsonArray("submitWays").contains(new JsonPrimitive(ONLINE)))
                throw new BackendServer.ApiError(-1, "该作业不能在线提交");
            if (answer(s, c.user(), paperId) != null) throw new BackendServer.ApiError(-1, "作业已提交");
            JsonObject given = c.body.isJsonObject() && c.body.getAsJsonObject().has("answers")
                    ? c.body.getAsJsonObject().getAsJsonObject("answers") : new JsonObject();
            JsonArray replies = new JsonArray();
            double score = 0;
            for (JsonObject q : questions(s, paperId)) {
                JsonElement a = given.get(q.get("id").getAsString());
                if (a == null || a.isJsonNull() || a.getAsString().isBlank()) throw new BackendServer.ApiError(-1, "请先完成所有题目再提交");
                boolean right = q.has("answer") && a.getAsString().trim().equals(q.get("answer").getAsString());
                JsonObject reply = new JsonObject();
                reply.add("questionId", q.get("id"));
                reply.addProperty("reply", a.getAsString().trim());
                reply.addProperty("judgeResult", right ? 1 : 2);
                replies.add(reply);
                if (right) score += q.get("score").getAsDouble();
            }
            JsonObject form = new JsonObject();
            form.addProperty("answerformId", nextAnswerformId(s));
            form.addProperty("paperId", paperId);
            form.add("replies", replies);
            form.addProperty("score", score);
            form.addProperty("status", REPORT);
            form.addProperty("alreadyRead", 0);
            answers(s, c.user()).add(form);
            return form.deepCopy();
        });
        s.route("GET", "/multimedia/api/v2/upload/token/get", true, c -> {
            long now = System.currentTimeMillis() / 1000;
            String name = c.str("fileName") == null ? "file" : c.str("fileName").replaceAll("[^A-Za-z0-9._-]", "_");
            JsonObject token = new JsonObject();
            token.addProperty("bucketName", "homework");
            token.addProperty("cosKey", "scene" + c.num("scene") + "-" + UUID.randomUUID() + "-" + name);
            token.addProperty("startTime", now);
            token.addProperty("expiredTime", now + TOKEN_SECONDS);
            token.addProperty("expire", String.valueOf(TOKEN_SECONDS));
            token.addProperty("tmpSecretId", "tmp-" + UUID.randomUUID());
            token.addProperty("tmpSecretKey", UUID.randomUUID().toString());
            token.addProperty("sessionToken", UUID.randomUUID().toString());
            s.record("uploadToken", token);
            JsonObject result = new JsonObject();
            result.add("cosTokenDTO", token.deepCopy());
            JsonObject tencent = new JsonObject();
            tencent.addProperty("tencentToken", token.get("sessionToken").getAsString());
            result.add("tencentTokenDTO", tencent);
            return result;
        });
        s.route("GET", "/api/v1/course/server/system/time/get", false, c -> System.currentTimeMillis());
        s.route("POST", "/multimedia/api/mob/v1/audio/record/save", true, c -> {
            long recordId = c.num("lastReportTime");
            String signed = "" + c.num("sceneId") + c.num("audioId") + recordId + c.num("currentLearnTime");
            if (!md5(signed).equals(c.str("verify"))) throw new BackendServer.ApiError(-1, "签名错误");
            JsonObject record = c.body.getAsJsonObject().deepCopy();
            record.addProperty("phone", c.user().phone);
            s.record("audioRecord", record);
            JsonObject result = new JsonObject();
            result.addProperty("result", recordId);
            return result;
        });
    }

    /**
     * The object store: PUT stores a file under a key that an upload token was issued for (checked by its session token),
     * or in the oral-evaluation SDK's own bucket "oral", which the SDK writes with the app's account key; GET serves it back.
     */
    static void object(BackendServer s, HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            String[] parts = path.substring("/cos/".length()).split("/", 2);
            String key = parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            int status;
            byte[] answer = new byte[0];
            synchronized (s) {
                if (ex.getRequestMethod().equals("PUT")) {
                    JsonObject token = null;
                    for (JsonElement t : s.records("uploadToken"))
                        if (t.getAsJsonObject().get("cosKey").getAsString().equals(key)) token = t.getAsJsonObject();
                    String sent = ex.getRequestHeaders().getFirst("x-cos-security-token");
                    if (!parts[0].equals("oral") && (token == null || !token.get("sessionToken").getAsString().equals(sent)
                            || token.get("expiredTime").getAsLong() < System.currentTimeMillis() / 1000)) {
                        status = 403;
                    } else {
                        JsonObject stored = new JsonObject();
                        stored.addProperty("key", key);
                        stored.addProperty("data", Base64.getEncoder().encodeToString(ex.getRequestBody().readAllBytes()));
                        s.record("cosObject", stored);
                        status = 200;
                    }
                } else {
                    JsonObject stored = storedObject(s, key);
                    status = stored == null ? 404 : 200;
                    if (stored != null) answer = Base64.getDecoder().decode(stored.get("data").getAsString());
                }
            }
            String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) ex.getResponseBody().write(answer);
        }
    }

    static JsonObject storedObject(BackendServer s, String key) {
        JsonObject found = null;
        for (JsonElement o : s.records("cosObject"))
            if (o.getAsJsonObject().get("key").getAsString().equals(key)) found = o.getAsJsonObject();
        return found;
    }

    /** The answer photos of a submit: at least one, each an object of the store. */
    static JsonArray photos(BackendServer s, JsonElement body) {
        JsonArray photos = body.isJsonObject() && body.getAsJsonObject().has("answerPhotos")
                ? body.getAsJsonObject().getAsJsonArray("answerPhotos") : new JsonArray();
        if (photos.size() == 0) throw new BackendServer.ApiError(-1, "无效作业");
        for (JsonElement p : photos) {
            String url = p.getAsJsonObject().get("url").getAsString();
            int at = url.indexOf("/cos/");
            String key = at < 0 ? "" : URLDecoder.decode(url.substring(at + 5).replaceFirst("^[^/]*/", ""), StandardCharsets.UTF_8);
            if (storedObject(s, key) == null) throw new BackendServer.ApiError(-1, "图片未上传: " + url);
        }
        return photos.deepCopy();
    }

    /** The user's papers by term, as PaperHomeworkDTO: to submit (no answer form), to correct (5, 10), reports (3 and after). */
    static JsonObject recent(BackendServer s, BackendServer.User user) {
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonObject enrolment : CourseRoutes.enrolments(s, user)) {
            long termId = enrolment.get("termId").getAsLong();
            JsonObject[] cards = new JsonObject[3];
            for (JsonElement e : s.data().getAsJsonArray("homeworkPapers")) {
                JsonObject paper = e.getAsJsonObject();
                if (paper.get("termId").getAsLong() != termId) continue;
                JsonObject form = answer(s, user, paper.get("paperId").getAsLong());
                int status = form == null ? TO_SUBMIT : form.get("status").getAsInt();
                int list = status == TO_SUBMIT ? 0 : status == TO_CORRECT || status == WAITING ? 1 : 2;
                if (cards[list] == null) {
                    cards[list] = card(s, termId);
                    lists[list].add(cards[list]);
                }
                unit(cards[list], paper).getAsJsonArray("papers").add(paperInfo(paper, form));
            }
        }
        JsonObject dto = new JsonObject();
        dto.addProperty("needSubmitCount", count(lists[0]));
        dto.addProperty("needResubmitCount", count(lists[1]));
        dto.addProperty("reportCount", count(lists[2]));
        dto.add("needSubmitPapers", lists[0]);
        dto.add("needResubmitPapers", lists[1]);
        dto.add("reportPapers", lists[2]);
        return dto;
    }

    /** The PaperInfoDTO of a paper and the user's answer form (null: none yet). */
    static JsonObject paperInfo(JsonObject paper, JsonObject form) {
        JsonObject info = new JsonObject();
        info.add("paperName", paper.get("paperName"));
        info.add("unitId", paper.get("unitId"));
        info.add("paperId", paper.get("paperId"));
        info.add("paperType", paper.get("paperType"));
        info.add("submitWays", paper.get("submitWays"));
        info.add("childUnitBindingType", paper.get("childUnitBindingType"));
        info.addProperty("answerformId", form == null ? 0 : form.get("answerformId").getAsLong());
        info.addProperty("paperStatus", form == null ? TO_SUBMIT : form.get("status").getAsInt());
        info.addProperty("alreadyRead", form == null || !form.has("alreadyRead") ? 0 : form.get("alreadyRead").getAsInt());
        return info;
    }

    static JsonObject card(BackendServer s, long termId) {
        JsonObject course = CourseRoutes.course(s, termId);
        JsonObject card = new JsonObject();
        card.add("termName", course.get("name"));
        card.addProperty("termId", termId);
        card.add("startTime", course.get("startTime"));
        card.add("endTime", course.get("endTime"));
        card.add("paperCardsAggUnits", new JsonArray());
        return card;
    }

    static JsonObject unit(JsonObject card, JsonObject paper) {
        JsonArray units = card.getAsJsonArray("paperCardsAggUnits");
        for (JsonElement u : units)
            if (u.getAsJsonObject().get("unitId").equals(paper.get("unitId"))) return u.getAsJsonObject();
        JsonObject unit = new JsonObject();
        unit.add("unitName", paper.get("unitName"));
        unit.add("unitId", paper.get("unitId"));
        unit.addProperty("position", units.size() + 1);
        unit.add("papers", new JsonArray());
        units.add(unit);
        return unit;
    }

    static int count(JsonArray cards) {
        int n = 0;
        for (JsonElement card : cards)
            for (JsonElement unit : card.getAsJsonObject().getAsJsonArray("paperCardsAggUnits"))
                n += unit.getAsJsonObject().getAsJsonArray("papers").size();
        return n;
    }

    /** A paper of one of the user's terms (of any term for a null user, as a web page asks without a token); a termId of
     *  0 (not known to the caller) matches any term. */
    static JsonObject paper(BackendServer s, BackendServer.User user, long termId, long paperId) {
        for (JsonElement e : s.data().getAsJsonArray("homeworkPapers")) {
            JsonObject paper = e.getAsJsonObject();
            long term = paper.get("termId").getAsLong();
            if (paper.get("paperId").getAsLong() == paperId && (termId == 0 || termId == term)
                    && (user == null || CourseRoutes.enrolment(s, user, term) != null)) return paper;
        }
        throw new BackendServer.ApiError(-1, "试卷不存在");
    }

    static JsonArray answers(BackendServer s, BackendServer.User user) {
        JsonObject all = s.data().getAsJsonObject("homeworkAnswers");
        if (!all.has(user.phone)) all.add(user.phone, new JsonArray());
        return all.getAsJsonArray(user.phone);
    }

    /** The user's answer form of the paper, or null. */
    static JsonObject answer(BackendServer s, BackendServer.User user, long paperId) {
        for (JsonElement e : answers(s, user))
            if (e.getAsJsonObject().get("paperId").getAsLong() == paperId) return e.getAsJsonObject();
        return null;
    }

    static long nextAnswerformId(BackendServer s) {
        long max = 7000;
        for (var entry : s.data().getAsJsonObject("homeworkAnswers").entrySet())
            for (JsonElement e : entry.getValue().getAsJsonArray()) max = Math.max(max, e.getAsJsonObject().get("answerformId").getAsLong());
        return max + 1;
    }

    static JsonObject draft(BackendServer s, BackendServer.User user, long paperId) {
        JsonObject found = null;
        for (JsonElement e : s.records("homeworkDraft")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("phone").getAsString().equals(user.phone) && d.get("paperId").getAsLong() == paperId) found = d;
        }
        return found;
    }

    /** The ids of the voice questions (type 11) of a paper, at any depth. */
    static java.util.List<Long> audioQuestions(BackendServer s, long paperId) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (JsonObject q : questions(s, paperId)) if (q.get("type").getAsInt() == 11) ids.add(q.get("id").getAsLong());
        return ids;
    }

    /** The questions (questionDTO) of a paper, at any depth, in order; none when it has no details. */
    static java.util.List<JsonObject> questions(BackendServer s, long paperId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        JsonObject details = s.data().getAsJsonObject("homeworkPaperDetails");
        if (details.has(String.valueOf(paperId)))
            for (JsonElement node : details.getAsJsonObject(String.valueOf(paperId)).getAsJsonArray("paperTreeNodeDTOs"))
                collect(node.getAsJsonObject(), list);
        return list;
    }

    static void collect(JsonObject node, java.util.List<JsonObject> list) {
        if (node.has("questionDTO") && !node.get("questionDTO").isJsonNull()) question(node.getAsJsonObject("questionDTO"), list);
        if (node.has("children") && node.get("children").isJsonArray())
            for (JsonElement child : node.getAsJsonArray("children")) collect(child.getAsJsonObject(), list);
    }

    static void question(JsonObject q, java.util.List<JsonObject> list) {
        list.add(q);
        if (q.has("subQuestionDTOs") && q.get("subQuestionDTOs").isJsonArray())
            for (JsonElement sub : q.getAsJsonArray("subQuestionDTOs")) question(sub.getAsJsonObject(), list);
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
