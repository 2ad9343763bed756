// Part of the backend stand-in (see BackendServer): the smart pen endpoints — a pen's owner check by MAC
// address, the record of a connect (the pen then belongs to the user), the page images of the pen paper a
// written page belongs to, the strokes of each page (stored per user, paper and page), the drafts (papers
// written on) and the submit of a paper. Pen papers and seeded pens come from seed.json ("penPapers",
// "penDevices"); what users write and submit lives in "penPoints" and "penReplies" (reset with the seed).
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class PenRoutes {
    private PenRoutes() {}

    static void register(BackendServer s) {
        s.route("GET", "/api/mob/v1/intelligence/pen/getInfo", true, c -> {
            JsonObject pen = s.data().getAsJsonObject("penDevices").getAsJsonObject(mac(c));
            String owner = pen == null || pen.get("owner").isJsonNull() ? null : pen.get("owner").getAsString();
            JsonObject status = new JsonObject();
            status.addProperty("memberVirginFlag", !s.data().getAsJsonObject("penDevices").entrySet().stream()
                    .anyMatch(e -> c.user().phone.equals(ownerOf(e.getValue()))));
            status.addProperty("penOriginalFlag", owner == null);
            status.addProperty("penOtherFlag", owner != null && !owner.equals(c.user().phone));
            return status;
        });
        s.route("POST", "/api/mob/v1/intelligence/pen/addRecord", true, c -> {
            JsonObject pen = new JsonObject();
            pen.addProperty("owner", c.user().phone);
            s.data().getAsJsonObject("penDevices").add(mac(c), pen);
            return true;
        });
        s.route("POST", "/api/mob/v1/intelligence/paper/image", true, c -> {
            JsonObject paper = paperOf(s, c.num("sectionId"), c.num("bookId"), c.num("pageId"));
            JsonObject reply = reply(s, c.user(), paper.get("paperId").getAsLong());
            JsonObject dto = new JsonObject();
            dto.add("imagesInfo", paper.getAsJsonArray("pages").deepCopy());
            dto.add("paperId", paper.get("paperId"));
            dto.add("paperName", paper.get("paperName"));
            dto.addProperty("paperReplyId", reply == null ? 0 : reply.get("paperReplyId").getAsLong());
            dto.addProperty("reason", reply == null ? "" : "作业已提交");
            dto.addProperty("submitFlag", reply == null);
            dto.add("termId", paper.get("termId"));
            dto.addProperty("status", reply == null ? HomeworkRoutes.TO_SUBMIT : HomeworkRoutes.WAITING);
            return dto;
        });
        s.route("GET", "/api/v1/intelligence/reply/listPointsByPage", true, c ->
                points(s, c.user(), c.num("termId"), c.num("paperId"), c.num("pageIndex")).deepCopy());
        s.route("POST", "/api/mob/v1/intelligence/reply/addPoints", true, c -> {
            JsonObject paper = paperOf(s, c.num("sectionId"), c.num("bookId"), c.num("pageId"));
            long paperId = paper.get("paperId").getAsLong();
            if (reply(s, c.user(), paperId) != null) throw new BackendServer.ApiError(-1, "作业已提交");
            JsonArray stored = points(s, c.user(), paper.get("termId").getAsLong(), paperId, pageIndex(paper, c.num("pageId")));
            for (JsonElement p : JsonParser.parseString(c.str("points")).getAsJsonArray()) {
                String key = p.getAsJsonObject().get("primaryKey").getAsString();
                boolean known = false;
                for (JsonElement q : stored) known |= key.equals(q.getAsJsonObject().get("primaryKey").getAsString());
                if (!known) stored.add(p);
            }
            return true;
        });
        s.route("POST", "/api/mob/v1/intelligence/reply/listDraft", true, c -> {
            JsonArray drafts = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("penPapers")) {
                JsonObject paper = e.getAsJsonObject();
                long termId = paper.get("termId").getAsLong(), paperId = paper.get("paperId").getAsLong();
                for (JsonElement pe : paper.getAsJsonArray("pages")) {
                    JsonObject page = pe.getAsJsonObject();
                    if (points(s, c.user(), termId, paperId, page.get("pageIndex").getAsLong()).isEmpty()) continue;
                    boolean submitted = reply(s, c.user(), paperId) != null;
                    JsonObject draft = new JsonObject();
                    draft.add("sectionId", page.get("sectionId"));
                    draft.add("bookId", page.get("bookId"));
                    draft.add("pageId", page.get("pageId"));
                    draft.addProperty("termId", termId);
                    draft.add("termName", paper.get("termName"));
                    draft.add("cover", paper.getAsJsonArray("pages").get(0).getAsJsonObject().get("pagePicUrl"));
                    draft.addProperty("paperId", paperId);
                    draft.add("paperName", paper.get("paperName"));
                    draft.addProperty("submitFlag", !submitted);
                    draft.addProperty("reason", submitted ? "作业已提交" : "");
                    drafts.add(draft);
                    break;
                }
            }
            return drafts;
        });
        s.route("POST", "/api/mob/v1/intelligence/reply/submit", true, c -> {
            long termId = c.num("termId"), paperId = c.num("paperId");
            JsonObject paper = null;
            for (JsonElement e : s.data().getAsJsonArray("penPapers"))
                if (e.getAsJsonObject().get("paperId").getAsLong() == paperId && e.getAsJsonObject().get("termId").getAsLong() == termId)
                    paper = e.getAsJsonObject();
            if (paper == null) throw new BackendServer.ApiError(-1, "试卷不存在");
            boolean written = false;
            for (JsonElement pe : paper.getAsJsonArray("pages"))
                written |= !points(s, c.user(), termId, paperId, pe.getAsJsonObject().get("pageIndex").getAsLong()).isEmpty();
            JsonObject reply = reply(s, c.user(), paperId);
            JsonObject dto = new JsonObject();
            dto.addProperty("submitType", reply != null ? 1 : written ? 0 : 2);
            dto.addProperty("forbiddenCause", reply != null ? "作业已提交" : written ? "" : "还没有书写作答");
            if (reply == null && written) {
                reply = new JsonObject();
                reply.addProperty("paperId", paperId);
                int count = 0;
                for (var e : s.data().getAsJsonObject("penReplies").entrySet()) count += e.getValue().getAsJsonArray().size();
                reply.addProperty("paperReplyId", 70001 + count);
                reply.addProperty("submitTime", System.currentTimeMillis());
                replies(s, c.user()).add(reply);
            }
            dto.addProperty("submitFlag", reply != null);
            dto.addProperty("submitTime", reply == null ? 0 : reply.get("submitTime").getAsLong());
            dto.addProperty("allLaycodeRels", "");
            dto.add("cover", paper.getAsJsonArray("pages").get(0).getAsJsonObject().get("pagePicUrl"));
            dto.addProperty("desc", "");
            dto.add("name", paper.get("paperName"));
            dto.addProperty("pageNum", paper.getAsJsonArray("pages").size());
            dto.addProperty("paperId", paperId);
            dto.addProperty("paperReplyId", reply == null ? 0 : reply.get("paperReplyId").getAsLong());
            dto.addProperty("termId", termId);
            return dto;
        });
    }

    private static String mac(BackendServer.Call c) {
        String mac = c.str("macAddr");
        if (mac == null || mac.isEmpty()) throw new BackendServer.ApiError(-1, "参数错误: macAddr");
        return mac.toUpperCase();
    }

    private static String ownerOf(JsonElement pen) {
        JsonElement owner = pen.getAsJsonObject().get("owner");
        return owner == null || owner.isJsonNull() ? null : owner.getAsString();
    }

    /** The pen paper one of whose pages is this section, book and page. */
    static JsonObject paperOf(BackendServer s, long sectionId, long bookId, long pageId) {
        for (JsonElement e : s.data().getAsJsonArray("penPapers"))
            for (JsonElement pe : e.getAsJsonObject().getAsJsonArray("pages")) {
                JsonObject page = pe.getAsJsonObject();
                if (page.get("sectionId").getAsLong() == sectionId && page.get("bookId").getAsLong() == bookId
                        && page.get("pageId").getAsLong() == pageId) return e.getAsJsonObject();
            }
        throw new BackendServer.ApiError(-1, "没有找到这页作业");
    }

    private static long pageIndex(JsonObject paper, long pageId) {
        for (JsonElement pe : paper.getAsJsonArray("pages"))
            if (pe.getAsJsonObject().get("pageId").getAsLong() == pageId) return pe.getAsJsonObject().get("pageIndex").getAsLong();
        throw new BackendServer.ApiError(-1, "没有找到这页作业");
    }

    /** The strokes a user wrote on one page of a paper (created empty). */
    static JsonArray points(BackendServer s, BackendServer.User user, long termId, long paperId, long pageIndex) {
        JsonObject all = s.data().getAsJsonObject("penPoints");
        if (!all.has(user.phone)) all.add(user.phone, new JsonObject());
        JsonObject mine = all.getAsJsonObject(user.phone);
        String key = termId + "/" + paperId + "/" + pageIndex;
        if (!mine.has(key)) mine.add(key, new JsonArray());
        return mine.getAsJsonArray(key);
    }

    private static JsonArray replies(BackendServer s, BackendServer.User user) {
        JsonObject all = s.data().getAsJsonObject("penReplies");
        if (!all.has(user.phone)) all.add(user.phone, new JsonArray());
        return all.getAsJsonArray(user.phone);
    }

    private static JsonObject reply(BackendServer s, BackendServer.User user, long paperId) {
        for (JsonElement e : replies(s, user))
            if (e.getAsJsonObject().get("paperId").getAsLong() == paperId) return e.getAsJsonObject();
        return null;
    }
}
