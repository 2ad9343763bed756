// Part of the backend stand-in (see BackendServer): the H5 pages with ids in their path, rendered as plain HTML from
// the state, at the paths the app fills them (H5Navigator): a homework report (m/paper/{term}/term/{paper}/answerformId/
// {id}/report), a paper with its answers (m/paper/{term}/view/{paper}), an online paper answered on the page
// (m/paper/{term}/online/{paper}; HomeworkRoutes takes its answers), a lesson's class report (m/course/report/{term}/
// {unit}; the student's own part, attendance and quiz answers, comes through the page's script and the app's token)
// and a teacher (m/teacher/detail/{id or userId}). Ids that match nothing show the backend's message.
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

final class PageRoutes {
    private PageRoutes() {}

    static void register(BackendServer s) {
        page(s, "/paper/{termId}/term/{paperId}/answerformId/{answerformId}/report", "作业报告", c -> {
            JsonObject paper = HomeworkRoutes.paper(s, null, c.num("termId"), c.num("paperId"));
            JsonObject form = null;
            for (Map.Entry<String, JsonElement> e : s.data().getAsJsonObject("homeworkAnswers").entrySet())
                for (JsonElement f : e.getValue().getAsJsonArray())
                    if (f.getAsJsonObject().get("answerformId").getAsLong() == c.num("answerformId")
                            && f.getAsJsonObject().get("paperId").equals(paper.get("paperId"))) form = f.getAsJsonObject();
            if (form == null) throw new BackendServer.ApiError(-1, "作业报告不存在");
            StringBuilder b = new StringBuilder("<h2>").append(esc(paper.get("paperName").getAsString())).append("</h2>\n<p>状态：")
                    .append(state(form.get("status").getAsInt())).append("</p>\n");
            if (form.has("score")) b.append("<p>得分：").append(number(form.get("score"))).append("</p>\n");
            b.append("<h3>提交的作业</h3>\n");
            int handed = b.length();
            if (form.has("photos")) for (JsonElement p : form.getAsJsonArray("photos")) b.append(media(p.getAsJsonObject().get("url").getAsString()));
            if (form.has("replies")) {
                List<JsonObject> questions = HomeworkRoutes.questions(s, paper.get("paperId").getAsLong());
                for (JsonElement e : form.getAsJsonArray("replies")) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject q = questions.stream().filter(x -> x.get("id").equals(r.get("questionId"))).findFirst().orElse(null);
                    b.append("<div class=\"q\">").append(q == null ? "" : text(q)).append(r.get("reply").isJsonNull() ? "" : media(r.get("reply").getAsString()));
                    if (r.has("judgeResult")) b.append("<p>").append(verdict(r.get("judgeResult").getAsInt())).append("</p>");
                    b.append("</div>\n");
                }
            }
            if (b.length() == handed) b.append("<p>暂无</p>\n");
            if (form.has("correctionPhotos")) {
                b.append("<h3>订正</h3>\n");
                for (JsonElement p : form.getAsJsonArray("correctionPhotos")) b.append(media(p.getAsJsonObject().get("url").getAsString()));
            }
            if (form.has("comment")) b.append("<h3>老师评语</h3>\n<p>").append(esc(form.get("comment").getAsString())).append("</p>\n");
            return b.toString();
        });
        page(s, "/paper/{termId}/view/{paperId}", "作业解析", c -> {
            JsonObject paper = HomeworkRoutes.paper(s, null, c.num("termId"), c.num("paperId"));
            StringBuilder b = new StringBuilder("<h2>").append(esc(paper.get("paperName").getAsString())).append("</h2>\n");
            int n = 0;
            for (JsonObject q : HomeworkRoutes.questions(s, paper.get("paperId").getAsLong())) {
                b.append("<div class=\"q\">").append(++n).append(". ").append(text(q));
                if (q.has("answer")) b.append("<p>答案：").append(esc(q.get("answer").getAsString())).append("</p>");
                b.append("</div>\n");
            }
            return b.toString();
        });
        page(s, "/paper/{termId}/online/{paperId}", "在线作业", c -> {
            long termId = c.num("termId");
            JsonObject paper = HomeworkRoutes.paper(s, null, termId, c.num("paperId"));
            if (!paper.getAsJsonArray("submitWays").contains(new JsonPrimitive(HomeworkRoutes.ONLINE)))
                throw new BackendServer.ApiError(-1, "该作业不能在线提交");
            StringBuilder b = new StringBuilder("<h2>").append(esc(paper.get("paperName").getAsString())).append("</h2>\n<form id=\"paper\">\n");
            int n = 0;
            for (JsonObject q : HomeworkRoutes.questions(s, paper.get("paperId").getAsLong()))
                b.append("<div class=\"q\">").append(++n).append(". ").append(text(q)).append("<input name=\"").append(q.get("id").getAsLong())
                        .append("\" placeholder=\"填写答案\"></div>\n");
            return b.append("</form>\n<button id=\"submit\" type=\"button\">交卷</button>\n<p id=\"status\"></p>\n<script>\n(function () {\n")
                    .append("  var api = '/api/mob/v1/term/").append(termId).append("/paper/").append(paper.get("paperId").getAsLong()).append("/submit/online';\n")
                    .append("""
                      var status = document.getElementById('status');
                      document.getElementById('submit').onclick = function () {
                        var answers = {};
                        Array.prototype.forEach.call(document.querySelectorAll('#paper input'), function (i) { answers[i.name] = i.value; });
                        window.NK12.call('account:token', {}, function (a) {
                          fetch(api, {method: 'POST', headers: {'Content-Type': 'application/json', token: a.token}, body: JSON.stringify({answers: answers})})
                            .then(function (r) { return r.json(); }).then(function (e) {
                              status.textContent = e.code === 0 ? '已交卷，得分 ' + e.result.score : e.message;
                              if (e.code === 0) NK12.call('page:finishOnlinePaper', {});
                            });
                        });
                      };
                    })();
                    </script>
                    """).toString();
        });
        page(s, "/course/report/{termId}/{unitId}", "课堂报告", c -> {
            JsonObject course = CourseRoutes.course(s, c.num("termId"));
            JsonObject unit = null;
            for (JsonElement l : course.has("lessons") ? course.getAsJsonArray("lessons") : new JsonArray())
                for (JsonElement u : l.getAsJsonObject().getAsJsonArray("units"))
                    if (u.getAsJsonObject().get("id").getAsLong() == c.num("unitId"))
                        unit = CourseRoutes.unit(s, course, l.getAsJsonObject(), u.getAsJsonObject(), new JsonObject());
            if (unit == null) throw new BackendServer.ApiError(-1, "课时不存在");
            StringBuilder b = new StringBuilder("<h2>").append(esc(unit.get("name").getAsString())).append("</h2>\n<p>")
                    .append(esc(course.get("name").getAsString())).append("</p>\n");
            if (unit.has("liveContent")) {
                JsonObject live = unit.getAsJsonObject("liveContent");
                b.append("<p>上课时间：").append(time(live.get("liveStartTime").getAsLong(), "yyyy-MM-dd HH:mm")).append("–")
                        .append(time(live.get("liveFinishedTime").getAsLong(), "HH:mm")).append("</p>\n");
            }
            return b.append("<div id=\"mine\"></div>\n<script>\n(function () {\n  var api = '/api/mob/v1/course/report/")
                    .append(course.get("id").getAsLong()).append("/").append(unit.get("id").getAsLong()).append("/mine';\n")
                    .append("""
                      var mine = document.getElementById('mine');
                      window.NK12.call('account:token', {}, function (a) {
                        fetch(api, {headers: {token: a.token}}).then(function (r) { return r.json(); }).then(function (e) {
                          if (e.code === 0) mine.innerHTML = e.result; else mine.textContent = e.message;
                        });
                      });
                    })();
                    </script>
                    """).toString();
        });
        // the student's part of the class report, as the page shows it: in the lesson by the heartbeats and exits of
        // the live room (or studied as seeded), and the in-class quiz answers with their verdicts
        s.route("GET", "/api/mob/v1/course/report/{termId}/{unitId}/mine", true, c -> {
            long unitId = c.num("unitId");
            JsonObject enrolment = CourseRoutes.enrolment(s, c.user(), c.num("termId"));
            if (enrolment == null) throw new BackendServer.ApiError(-1, "未报名该课程");
            if (LiveRoutes.course(s, unitId).get("id").getAsLong() != c.num("termId")) throw new BackendServer.ApiError(-1, "课时不存在");
            long watched = 0;
            boolean present = CourseRoutes.studied(enrolment, unitId);
            for (String kind : new String[]{"liveHeartbeat", "liveExit"})
                for (JsonElement e : s.records(kind)) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("liveId").getAsLong() != unitId || !r.get("phone").getAsString().equals(c.user().phone)) continue;
                    present = true;
                    if (r.has("watched")) watched += r.get("watched").getAsLong();
                }
            StringBuilder b = new StringBuilder("<p>出勤：").append(present ? "已到课" : "未到课");
            if (watched > 0) b.append("，听课 ").append((watched + 59_999) / 60_000).append(" 分钟");
            b.append("</p>\n");
            Map<Long, JsonObject> answers = LiveChatRoutes.answers(s, unitId, c.user().info.get("userId").getAsLong());
            if (!answers.isEmpty()) {
                b.append("<h3>课堂答题</h3>\n");
                for (JsonElement e : LiveChatRoutes.quiz(s, unitId)) {
                    JsonObject q = e.getAsJsonObject(), form = answers.get(q.get("id").getAsLong());
                    if (form == null) continue;
                    StringBuilder reply = new StringBuilder();
                    for (JsonElement r : form.has("reply") ? form.getAsJsonArray("reply") : new JsonArray())
                        reply.append(media(r.getAsJsonObject().get("singleReply").getAsString()));
                    b.append("<div class=\"q\"><p>").append(esc(q.get("title").getAsString())).append("</p>").append(reply)
                            .append("<p>").append(verdict(form.get("judgeResult").getAsInt())).append("</p></div>\n");
                }
            }
            return b.toString();
        });
        page(s, "/teacher/detail/{id}", "老师详情", c -> {
            long id = c.num("id");
            for (JsonElement e : s.data().getAsJsonArray("courseTeachers")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsLong() != id && t.get("userId").getAsLong() != id) continue;
                StringBuilder b = new StringBuilder("<img src=\"").append(esc(t.get("personalPicture").getAsString()))
                        .append("\" alt=\"\" width=\"120\">\n<h2>").append(esc(t.get("username").getAsString())).append("（")
                        .append(esc(t.get("realName").getAsString())).append("）</h2>\n<p>").append(esc(t.get("briefIntroduction").getAsString())).append("</p>\n");
                for (JsonElement i : t.getAsJsonArray("introductionList")) b.append("<p>").append(esc(i.getAsString())).append("</p>\n");
                return b.toString();
            }
            throw new BackendServer.ApiError(-1, "老师不存在");
        });
    }

    interface Body { String render(BackendServer.Call c); }

    /** Registers a page: its title and heading, then the body; an ApiError shows its message instead. */
    static void page(BackendServer s, String path, String title, Body body) {
        s.page(path, c -> {
            String content;
            try { content = body.render(c); }
            catch (BackendServer.ApiError e) { content = "<p>" + esc(e.getMessage()) + "</p>\n"; }
            return "<!DOCTYPE html>\n<html lang=\"zh\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + title + "</title>\n<style>body { font-family: sans-serif; padding: 16px; color: #333; } .q { margin: 12px 0; }"
                    + " input { width: 100%; padding: 8px; } button { width: 100%; padding: 10px; background: #025dfe; color: #fff; border: 0; }</style></head>\n<body><h1>"
                    + title + "</h1>\n" + content + "</body></html>\n";
        });
    }

    /** A question as the page shows it: its content (HTML), or a voice question's title and the text to read. */
    static String text(JsonObject q) {
        if (q.get("type").getAsInt() != 11) return q.get("content").getAsString();
        JsonObject content = JsonParser.parseString(q.get("content").getAsString()).getAsJsonObject();
        return "<p>" + esc(content.get("title").getAsString()) + "：" + esc(content.getAsJsonObject("evalInfo").get("refText").getAsString()) + "</p>";
    }

    /** A handed-in answer: a picture or a recording when it is a file's address, else its text. */
    static String media(String value) {
        if (!value.startsWith("http")) return "<p>" + esc(value) + "</p>";
        if (value.matches("(?i).*\\.(png|jpe?g)$")) return "<img src=\"" + esc(value) + "\" alt=\"\" width=\"300\">\n";
        return "<audio controls src=\"" + esc(value) + "\"></audio>\n";
    }

    static String state(int status) {
        switch (status) {
            case 2: return "批改中";
            case 3: return "已批改";
            case 5: return "已批改，需要订正";
            case 6: return "订正已提交，等待老师批改";
            case 7: return "订正已批改";
            case 10: return "作业已提交，等待老师批改";
            default: return "待提交";
        }
    }

    static String verdict(int judgeResult) {
        return judgeResult == 1 ? "正确" : judgeResult == 2 ? "错误" : "待老师批改";
    }

    static String number(JsonElement n) {
        double d = n.getAsDouble();
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    static String time(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
