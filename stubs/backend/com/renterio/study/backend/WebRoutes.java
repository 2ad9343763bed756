// Part of the backend stand-in (see BackendServer): the web pages' endpoints — the hot search keywords, the paged
// course search by name, and collecting a course from its H5 page (each user's collected course ids are kept in the
// state under "collections", by phone).
package com.renterio.study.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class WebRoutes {
    private WebRoutes() {}

    static void register(BackendServer s) {
        s.route("GET", "/api/mob/v2/term/hot/key/list", false, c -> {
            List<JsonElement> keys = new ArrayList<>();
            s.data().getAsJsonArray("hotSearchKeywords").forEach(keys::add);
            keys.sort(Comparator.comparingInt((JsonElement k) -> k.getAsJsonObject().get("weight").getAsInt()).reversed());
            return keys;
        });
        s.route("POST", "/api/mob/v2/term/selection/list", false, c -> {
            String key = c.str("nameSearchKey") == null ? "" : c.str("nameSearchKey").trim().toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("courseCatalog")) {
                JsonObject course = e.getAsJsonObject();
                if (course.get("name").getAsString().toLowerCase().contains(key) && CourseRoutes.selected(course, c))
                    found.add(CourseRoutes.selectionItem(s, course));
            }
            return page(found, (int) c.num("pageIndex"), (int) c.num("pageSize"));
        });
        s.route("POST", "/api/mob/v2/course/{courseId}/collect/add", true, c -> {
            JsonPrimitive id = new JsonPrimitive(CourseRoutes.course(s, c.num("courseId")).get("id").getAsLong());
            JsonArray ids = collections(s, c.user());
            if (!ids.contains(id)) ids.add(id);
            return true;
        });
        // 0 when the user has collected the course, 1 when not
        s.route("GET", "/api/mob/v2/course/isCollect/{courseId}", true,
                c -> collections(s, c.user()).contains(new JsonPrimitive(c.num("courseId"))) ? 0 : 1);
        s.route("DELETE", "/api/mob/v2/course/{courseId}/collect/remove", true,
                c -> collections(s, c.user()).remove(new JsonPrimitive(c.num("courseId"))));
    }

    /** The ids of the courses the user collected, newest last. */
    static JsonArray collections(BackendServer s, BackendServer.User user) {
        JsonObject all = s.data().getAsJsonObject("collections");
        if (!all.has(user.phone)) all.add(user.phone, new JsonArray());
        return all.getAsJsonArray(user.phone);
    }

    /** One page (pageIndex from 1) of the list, as the app's BasePageResponse. */
    static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        if (pageIndex < 1 || pageSize < 1) throw new BackendServer.ApiError(-1, "参数错误");
        int total = all.size(), pages = (total + pageSize - 1) / pageSize;
        int from = Math.min((pageIndex - 1) * pageSize, total), to = Math.min(from + pageSize, total);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("currentPageSize", list.size());
        page.addProperty("hasNextPage", pageIndex < pages);
        page.addProperty("hasPrevPage", pageIndex > 1);
        page.addProperty("limit", pageSize);
        page.addProperty("offset", from);
        page.addProperty("orderCondition", "");
        page.addProperty("pageIndex", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", total);
        page.addProperty("totalPageCount", pages);
        page.add("list", list);
        return page;
    }
}
