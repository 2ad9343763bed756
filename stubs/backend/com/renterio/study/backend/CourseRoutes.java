// Part of the backend stand-in (see BackendServer): the course endpoints — category pages and their
// course lists, the paged course center, system-course modules, my courses (cards with expiry), my live
// courses, the learning outline of a term with the user's study state, and live lessons by time range.
// The catalogue, categories, lessons and enrolments come from seed.json ("course*" keys).
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class CourseRoutes {
    static final long DAY_MS = 24 * 3600_000L;

    private CourseRoutes() {}

    static void register(BackendServer s) {
        s.route("GET", "/api/mob/v2/navigation/page/{categoryId}", false, c -> {
            long id = c.num("categoryId");
            JsonObject page = new JsonObject();
            JsonObject category = category(s, id);
            page.add("advertisements", category != null && category.has("banners") ? category.get("banners").deepCopy() : new JsonArray());
            JsonArray children = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("courseCategories")) {
                JsonObject child = e.getAsJsonObject();
                if (child.get("parentId").getAsLong() == id) {
                    JsonObject dto = new JsonObject();
                    dto.add("childCategory", null);
                    dto.add("id", child.get("id"));
                    dto.add("name", child.get("name"));
                    dto.add("sortValue", child.get("sortValue"));
                    children.add(dto);
                }
            }
            page.add("categories", children);
            page.add("courses", coursesOf(s, id));
            return page;
        });
        s.route("GET", "/api/mob/v2/course/byCategory/{categoryId}", false, c -> coursesOf(s, c.num("categoryId")));
        s.route("GET", "/api/mob/v1/course/mine/term", true, c -> {
            JsonArray cards = new JsonArray();
            for (JsonObject e : enrolments(s, c.user())) cards.add(mineTerm(s, e));
            return cards;
        });
        s.route("GET", "/api/v1/course/live/mine/list", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : enrolments(s, c.user())) {
                JsonObject course = course(s, e.get("termId").getAsLong());
                if (course.get("courseType").getAsInt() != 0) continue;
                JsonObject dto = new JsonObject();
                dto.add("id", course.get("id"));
                dto.add("name", course.get("name"));
                dto.addProperty("courseType", "live");
                dto.add("coverPic", course.get("coverVertical"));
                dto.add("publishTime", course.get("startTime"));
                dto.add("endTime", course.get("endTime"));
                JsonArray names = new JsonArray();
                for (JsonElement t : teachers(s, course)) names.add(t.getAsJsonObject().get("username"));
                dto.add("teacherNames", names);
                list.add(dto);
            }
            return list;
        });
        s.route("GET", "/api/mob/v1/course/selection/series/list/page", false, c -> {
            long grade = c.num("categoryId");
            JsonArray modules = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("courseSelections")) {
                JsonObject module = e.getAsJsonObject();
                if (module.get("gradeTagId").getAsLong() != grade) continue;
                JsonObject dto = new JsonObject();
                dto.add("id", module.get("id"));
                dto.addProperty("categoryId", grade);
                dto.addProperty("moduleType", 1);
                dto.add("moduleName", module.get("moduleName"));
                dto.add("weight", module.get("id"));
                dto.add("platformList", new JsonArray());
                JsonArray cards = new JsonArray();
                for (JsonElement id : module.getAsJsonArray("termIds")) cards.add(termCard(s, course(s, id.getAsLong())));
                dto.add("termCards", cards);
                modules.add(dto);
            }
            return modules;
        });
        s.route("GET", "/api/mob/v1/course/term/{termId}/detail/outline/page", true, c -> {
            BackendServer.User user = c.user();
            long termId = c.num("termId");
            JsonObject enrolment = enrolment(s, user, termId);
            if (enrolment == null) throw new BackendServer.ApiError(-1, "未报名该课程");
            JsonObject course = course(s, termId);
            JsonObject term = mineTerm(s, enrolment);
            JsonArray lessons = new JsonArray();
            int unitCount = 0, position = 0;
            for (JsonElement l : course.getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject();
                JsonObject dto = new JsonObject();
                dto.add("id", lesson.get("id"));
                dto.add("name", lesson.get("name"));
                dto.add("position", lesson.get("position"));
                dto.addProperty("termId", termId);
                dto.addProperty("validate", 1);
                dto.addProperty("localPosition", ++position);
                JsonArray units = new JsonArray();
                for (JsonElement u : lesson.getAsJsonArray("units")) {
                    units.add(unit(s, course, lesson, u.getAsJsonObject(), enrolment));
                    unitCount++;
                }
                dto.add("lessonUnits", units);
                lessons.add(dto);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("lessonUnitCount", unitCount);
            detail.add("lessons", lessons);
            detail.add("term", term);
            return detail;
        });
        s.route("GET", "/api/mob/v1/course/mine/live/recent/", true, c -> {
            long start = c.num("startTime"), end = c.num("endTime");
            JsonArray starting = new JsonArray(), ended = new JsonArray();
            for (JsonObject e : enrolments(s, c.user())) {
                JsonObject course = course(s, e.get("termId").getAsLong());
                for (JsonElement l : course.getAsJsonArray("lessons"))
                    for (JsonElement u : l.getAsJsonObject().getAsJsonArray("units")) {
                        if (u.getAsJsonObject().get("contentType").getAsInt() != 2) continue;
                        JsonObject unit = unit(s, course, l.getAsJsonObject(), u.getAsJsonObject(), e);
                        JsonObject live = unit.getAsJsonObject("liveContent");
                        long at = live.get("liveStartTime").getAsLong();
                        if (at < start || at > end) continue;
                        JsonObject card = new JsonObject();
                        card.add("termName", course.get("name"));
                        card.addProperty("cardLabel", "");
                        JsonObject category = new JsonObject();
                        category.add("id", course.get("categoryId"));
                        category.add("name", category(s, course.get("categoryId").getAsLong()).get("name"));
                        card.add("category", category);
                        card.add("lessonUnit", unit);
                        card.add("liveContent", live);
                        card.add("liveUnitStudyStatus", unit.get("liveUnitStudyStatus"));
                        card.add("playBackList", new JsonArray());
                        card.addProperty("unitClear", unit.get("liveUnitStudyStatus").getAsInt() == 2 ? 1 : 0);
                        JsonElement allowed = e.get("expLessonUnitIds");
                        boolean trial = e.has("trial") && e.get("trial").getAsBoolean();
                        card.addProperty("isAudition", trial ? 1 : 0);
                        card.addProperty("canWatch", !trial || (allowed != null && allowed.getAsJsonArray().contains(unit.get("id"))) ? 1 : 0);
                        (live.get("liveStatus").getAsInt() == LIVE_END ? ended : starting).add(card);
                    }
            }
            JsonObject recent = new JsonObject();
            recent.add("startingUnits", starting);
            recent.add("endedUnits", ended);
            return recent;
        });
    }

    /**
     * Whether the course is in the course center's selection (WebRoutes answers the path, which the
     * search shares): of the requested termType (0 live, 1 recorded) and tags, when given.
     */
    static boolean selected(JsonObject course, BackendServer.Call c) {
        String termType = c.str("termType");
        if (termType != null && course.get("courseType").getAsInt() != Integer.parseInt(termType)) return false;
        return hasTags(course, c.body, "tagListWithAND", true) && hasTags(course, c.body, "tagListWithOR", false);
    }

    /**
     * A course of that list, in the fields of both shapes the app decodes it to (the search's
     * HomeCourseDetailDTO, the course center's TermCardDTO); tagList is left out, as the two disagree
     * on its type.
     */
    static JsonObject selectionItem(BackendServer s, JsonObject course) {
        JsonObject item = courseDetail(s, course);
        termCard(s, course).entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
        item.remove("tagList");
        return item;
    }

    /** Whether the course's tags hold all (or, for OR, any) of the tags the request names; no list, no filter. */
    static boolean hasTags(JsonObject course, JsonElement body, String key, boolean all) {
        if (!body.isJsonObject() || !body.getAsJsonObject().has(key) || !body.getAsJsonObject().get(key).isJsonArray()) return true;
        JsonArray wanted = body.getAsJsonObject().getAsJsonArray(key), tags = course.getAsJsonArray("tagIds");
        if (wanted.isEmpty()) return true;
        for (JsonElement t : wanted) if (tags.contains(t) != all) return !all;
        return all;
    }

    /** A TermCardDTO of the course center: the course as a term (0 live, 1 recorded), by the clock not started (1), running (2) or ended (3). */
    static JsonObject termCard(BackendServer s, JsonObject course) {
        long now = System.currentTimeMillis();
        JsonObject card = new JsonObject();
        for (String key : new String[]{"id", "name", "startTime", "endTime", "originalPrice", "paperTextbook"}) card.add(key, course.get(key));
        card.add("bigPhoto", course.get("coverHorizontal"));
        card.addProperty("cardLabel", course.get("courseAttribute").getAsInt() == 1 ? "体验课" : "");
        card.addProperty("cardState", now < course.get("startTime").getAsLong() ? 1 : now < course.get("endTime").getAsLong() ? 2 : 3);
        card.add("enrollStartTime", course.get("publishTime"));
        card.add("enrollEndTime", course.get("endTime"));
        card.add("enrollNum", course.get("learningTotal"));
        card.addProperty("enrollStatus", 0);
        card.add("price", course.get("presentPrice"));
        card.addProperty("termType", course.get("courseType").getAsInt() == 0 ? 0 : 1);
        card.add("teachers", teachers(s, course));
        card.add("lecturorIds", course.get("teacherIds"));
        card.add("tagList", course.get("tagIds"));
        card.addProperty("maxUserNum", 0);
        card.addProperty("position", course.get("sortValue").getAsInt());
        card.add("serviceProvided", new JsonArray());
        card.addProperty("showPlatform", "");
        card.addProperty("suitStudent", "");
        card.addProperty("termSign", "");
        card.addProperty("videoId", 0);
        card.addProperty("vipFreeView", 0);
        card.addProperty("vipPrice", course.get("presentPrice").getAsDouble());
        card.addProperty("vipPriceDiscount", 0);
        return card;
    }

    static JsonObject category(BackendServer s, long id) {
        for (JsonElement e : s.data().getAsJsonArray("courseCategories"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** The category and the categories under it, at any depth. */
    static boolean within(BackendServer s, long categoryId, long ancestor) {
        for (JsonObject c = category(s, categoryId); c != null; c = category(s, c.get("parentId").getAsLong()))
            if (c.get("id").getAsLong() == ancestor) return true;
        return false;
    }

    /** The published courses of a category (its sub-categories included), as HomeCourseDetailDTOs. */
    static JsonArray coursesOf(BackendServer s, long categoryId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("courseCatalog")) {
            JsonObject course = e.getAsJsonObject();
            if (within(s, course.get("categoryId").getAsLong(), categoryId)) list.add(courseDetail(s, course));
        }
        return list;
    }

    static JsonObject course(BackendServer s, long id) {
        for (JsonElement e : s.data().getAsJsonArray("courseCatalog"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new BackendServer.ApiError(-1, "课程不存在");
    }

    static JsonObject courseDetail(BackendServer s, JsonObject course) {
        JsonObject dto = course.deepCopy();
        dto.remove("lessons");
        dto.add("teacherInfos", teachers(s, course));
        return dto;
    }

    static JsonArray teachers(BackendServer s, JsonObject course) {
        JsonArray list = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("teacherIds"))
            for (JsonElement t : s.data().getAsJsonArray("courseTeachers"))
                if (t.getAsJsonObject().get("id").equals(id)) list.add(t.deepCopy());
        return list;
    }

    /** The user's enrolments, newest first as seeded. */
    static List<JsonObject> enrolments(BackendServer s, BackendServer.User user) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject all = s.data().getAsJsonObject("courseEnrolments");
        if (all.has(user.phone)) for (JsonElement e : all.getAsJsonArray(user.phone)) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject enrolment(BackendServer s, BackendServer.User user, long termId) {
        for (JsonObject e : enrolments(s, user)) if (e.get("termId").getAsLong() == termId) return e;
        return null;
    }

    /**
     * A card of my courses (the fields of both MineTermCardDTO and MineTermCardDTOV2). The period is
     * still valid while the enrolment's end lies ahead (periodStatus 1), else it has run out (0); a
     * trial enrolment (termType 2) whose trial has ended has enrollStatus 4.
     */
    static JsonObject mineTerm(BackendServer s, JsonObject enrolment) {
        long now = System.currentTimeMillis();
        JsonObject course = course(s, enrolment.get("termId").getAsLong());
        JsonObject card = courseDetail(s, course);
        long enrollTime = now - enrolment.get("daysAgo").getAsLong() * DAY_MS;
        long end = enrollTime + course.get("period").getAsLong() * DAY_MS;
        boolean trial = enrolment.has("trial") && enrolment.get("trial").getAsBoolean();
        card.addProperty("enrollTime", enrollTime);
        card.addProperty("enrollEndTime", end);
        card.addProperty("periodStatus", end > now ? 1 : 0);
        card.addProperty("termType", trial ? 2 : course.get("courseType").getAsInt() == 0 ? 0 : 1);
        card.addProperty("enrollStatus", trial && end <= now ? 4 : 1);
        card.addProperty("probationStartTime", enrollTime);
        card.addProperty("probationEndTime", end);
        card.add("expLessonUnitIds", enrolment.has("expLessonUnitIds") ? enrolment.get("expLessonUnitIds") : null);
        card.add("courseId", course.get("id"));
        card.add("courseName", course.get("name"));
        card.add("bigPhoto", course.get("coverHorizontal"));
        card.addProperty("price", course.get("presentPrice").getAsDouble());
        card.addProperty("termStatus", now < course.get("startTime").getAsLong() ? 1 : now < course.get("endTime").getAsLong() ? 2 : 3);
        card.addProperty("cardState", card.get("termStatus").getAsInt());
        card.add("teachers", card.get("teacherInfos"));
        JsonArray units = new JsonArray();
        JsonObject lesson = null, unit = null;
        for (JsonElement l : course.has("lessons") ? course.getAsJsonArray("lessons") : new JsonArray())
            for (JsonElement u : l.getAsJsonObject().getAsJsonArray("units")) {
                units.add(u.getAsJsonObject().get("id"));
                // the first unit not yet studied is where the card resumes
                if (unit == null && !studied(enrolment, u.getAsJsonObject().get("id").getAsLong())) {
                    lesson = l.getAsJsonObject();
                    unit = u.getAsJsonObject();
                }
            }
        int studiedCount = enrolment.has("studied") ? enrolment.getAsJsonArray("studied").size() : 0;
        card.addProperty("videoLearnStatus", studiedCount == 0 ? 0 : 1);
        card.addProperty("audioLearnStatus", studiedCount == 0 ? 0 : 1);
        card.addProperty("liveUnitStudyStatus", studiedCount == 0 ? 0 : 1);
        if (unit != null) {
            JsonObject chapter = new JsonObject();
            chapter.add("id", lesson.get("id"));
            chapter.add("name", lesson.get("name"));
            chapter.add("courseId", course.get("id"));
            card.add("chapterInfo", chapter);
            JsonObject current = new JsonObject();
            current.add("id", unit.get("id"));
            current.add("name", unit.get("name"));
            card.add("lessonUnitDTO", current);
        }
        return card;
    }

    static final int LIVE_END = 15;

    /**
     * A LessonUnitDTO with the user's study state: studied units are finished (2; a paper has its
     * report, status 3), the others not yet (-1 for a live unit, 0 otherwise). A live unit starts at
     * startDay/startHour from today and has the status of its live room (LiveRoutes), which its live
     * info answers too. A unit's children (its materials: childUnitClassification 0 before class, 1 after) are
     * units in the same form, with the unit as their parent.
     */
    static JsonObject unit(BackendServer s, JsonObject course, JsonObject lesson, JsonObject seed, JsonObject enrolment) {
        JsonObject u = seed.deepCopy();
        long id = u.get("id").getAsLong();
        if (seed.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : seed.getAsJsonArray("children")) {
                JsonObject c = unit(s, course, lesson, child.getAsJsonObject(), enrolment);
                c.add("parentId", seed.get("id"));
                children.add(c);
            }
            u.add("children", children);
        }
        int type = u.get("contentType").getAsInt();
        boolean done = studied(enrolment, id);
        u.add("lessonId", lesson.get("id"));
        u.add("termId", course.get("id"));
        u.add("contentId", u.has("paperId") ? u.get("paperId") : u.get("id"));
        for (String papers : new String[]{"homeworkPapers", "penPapers"})
            for (JsonElement e : s.data().getAsJsonArray(papers))
                if (u.has("paperId") && e.getAsJsonObject().get("paperId").equals(u.get("paperId")))
                    u.add("childUnitBindingType", e.getAsJsonObject().get("childUnitBindingType"));
        u.addProperty("validate", 1);
        u.addProperty("lockStatus", 0);
        u.addProperty("videoLearnStatus", done ? 2 : 0);
        u.addProperty("audioLearnStatus", done ? 2 : 0);
        u.addProperty("liveUnitStudyStatus", done ? 2 : -1);
        u.addProperty("status", type == 4 ? (done ? 3 : 0) : 1);
        u.addProperty("unitStartTime", 0L);
        if (u.has("video")) u.getAsJsonObject("video").add("unitId", u.get("id"));
        if (u.has("audio")) u.getAsJsonObject("audio").add("unitId", u.get("id"));
        if (type == 2) {
            java.time.ZonedDateTime day = java.time.LocalDate.now().plusDays(u.get("startDay").getAsLong())
                    .atStartOfDay(java.time.ZoneId.systemDefault()).plusHours(u.get("startHour").getAsLong());
            long start = day.toInstant().toEpochMilli(), end = start + u.get("minutes").getAsLong() * 60_000L;
            JsonObject live = new JsonObject();
            live.add("id", u.get("id"));
            live.add("name", u.get("name"));
            live.addProperty("liveStartTime", start);
            live.addProperty("liveFinishedTime", end);
            live.addProperty("accurateStartTime", start);
            live.addProperty("accurateFinishedTime", end);
            live.add("liveStatus", LiveRoutes.live(s, id).get("liveStatus"));
            live.add("termId", course.get("id"));
            live.addProperty("preview", 0);
            live.addProperty("liveType", 1);
            u.add("liveContent", live);
            u.addProperty("unitStartTime", start);
        }
        return u;
    }

    static boolean studied(JsonObject enrolment, long unitId) {
        return enrolment.has("studied") && enrolment.getAsJsonArray("studied").contains(new JsonPrimitive(unitId));
    }
}
