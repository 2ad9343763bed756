// Part of the backend stand-in (see BackendServer): the home feed — the home page (carousel banners,
// category icons, course modules built from the course catalogue) and the live lessons of the week
// around today, with their live state and whether the caller is enrolled.
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {

    private HomeRoutes() {}

    static void register(BackendServer s) {
        s.route("GET", "/api/mob/v2/term/home/page/list", false, c -> {
            JsonObject page = new JsonObject();
            page.add("advertisements", banners(s));
            JsonArray navigations = new JsonArray();
            for (JsonElement e : sorted(s.data().getAsJsonArray("homeNavigations"), "sortValue"))
                if (e.getAsJsonObject().get("valid").getAsInt() == 1) navigations.add(e.deepCopy());
            page.add("navigations", navigations);
            JsonArray modules = new JsonArray();
            for (JsonElement e : sorted(s.data().getAsJsonArray("homeModules"), "sort")) modules.add(module(s, e.getAsJsonObject()));
            page.add("courseModules", modules);
            return page;
        });
        s.route("GET", "/api/v1/course/live/recent/list", false, c -> {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonElement e : s.data().getAsJsonArray("courseCatalog")) {
                JsonObject course = e.getAsJsonObject();
                if (course.get("courseType").getAsInt() != 0) continue;
                for (JsonElement l : course.getAsJsonArray("lessons"))
                    for (JsonElement u : l.getAsJsonObject().getAsJsonArray("units")) {
                        JsonObject unit = u.getAsJsonObject();
                        if (unit.get("contentType").getAsInt() != 2) continue;
                        // the week around today by calendar days, so a lesson a week off stays in at any hour
                        if (Math.abs(unit.get("startDay").getAsLong()) <= 7) lessons.add(liveLesson(s, c, course, unit, startOf(unit)));
                    }
            }
            lessons.sort(Comparator.comparingLong(o -> o.get("liveStartTime").getAsLong()));
            JsonArray list = new JsonArray();
            lessons.forEach(list::add);
            return list;
        });
    }

    /** The carousel: the valid banners that are online now, highest weight first. */
    static JsonArray banners(BackendServer s) {
        long now = System.currentTimeMillis();
        List<JsonObject> online = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("homeBanners")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("valid").getAsInt() == 1 && ad.get("onlineTime").getAsLong() <= now && ad.get("offlineTime").getAsLong() > now)
                online.add(ad.deepCopy());
        }
        online.sort(Comparator.comparingInt((JsonObject o) -> o.get("weight").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        online.forEach(list::add);
        return list;
    }

    /** A CourseModuleDTO: its courses as HomeCourseDTOs, in the seeded order. */
    static JsonObject module(BackendServer s, JsonObject seed) {
        JsonObject module = new JsonObject();
        module.add("id", seed.get("id"));
        module.add("name", seed.get("name"));
        module.add("moduleType", seed.get("moduleType"));
        module.add("sort", seed.get("sort"));
        module.addProperty("effective", 1);
        JsonArray rel = new JsonArray();
        int sort = 0;
        for (JsonElement id : seed.getAsJsonArray("courseIds")) {
            JsonObject course = CourseRoutes.course(s, id.getAsLong());
            JsonObject item = new JsonObject();
            item.add("course", CourseRoutes.courseDetail(s, course));
            item.add("courseId", course.get("id"));
            item.add("courseModuleId", seed.get("id"));
            item.add("courseName", course.get("name"));
            item.addProperty("sort", ++sort);
            item.addProperty("id", seed.get("id").getAsInt() * 100 + sort);
            item.addProperty("effective", 1);
            rel.add(item);
        }
        module.add("courseModuleRelODtos", rel);
        return module;
    }

    /** A live unit's start: startDay days from today at startHour, local time. */
    static long startOf(JsonObject unit) {
        return LocalDate.now().plusDays(unit.get("startDay").getAsLong()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                + unit.get("startHour").getAsLong() * 3600_000L;
    }

    /** A LiveCourseDetailDTO, in the state of its live room (LiveRoutes), which its live info answers too. */
    static JsonObject liveLesson(BackendServer s, BackendServer.Call c, JsonObject course, JsonObject unit, long start) {
        long end = start + unit.get("minutes").getAsLong() * 60_000L;
        JsonObject teacher = CourseRoutes.teachers(s, course).get(0).getAsJsonObject();
        JsonObject dto = new JsonObject();
        dto.add("id", unit.get("id"));
        dto.add("liveId", unit.get("id"));
        dto.add("lessonId", unit.get("id"));
        dto.add("lessonName", unit.get("name"));
        dto.add("courseId", course.get("id"));
        dto.add("courseName", course.get("name"));
        dto.addProperty("liveStartTime", start);
        dto.addProperty("liveFinishedTime", end);
        dto.addProperty("endTime", end);
        dto.add("publishTime", course.get("publishTime"));
        dto.add("sortValue", course.get("sortValue"));
        JsonObject room = LiveRoutes.live(s, unit.get("id").getAsLong());
        dto.add("liveStatus", room.get("liveStatus"));
        dto.addProperty("hasRecord", room.has("recordVideo"));
        dto.addProperty("freeStatus", course.get("presentPrice").getAsDouble() <= 0);
        BackendServer.User user = c.session == null ? null : s.user(c.session.phone);
        dto.addProperty("enrolled", user != null && CourseRoutes.enrolment(s, user, course.get("id").getAsLong()) != null);
        dto.add("personalPicture", teacher.get("personalPicture"));
        dto.add("teacherUserName", teacher.get("username"));
        dto.add("teacherBackground", teacher.get("briefIntroduction"));
        return dto;
    }

    static List<JsonElement> sorted(JsonArray array, String key) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        list.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get(key).getAsInt()));
        return list;
    }
}
