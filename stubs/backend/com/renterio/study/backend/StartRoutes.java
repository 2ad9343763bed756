// Part of the backend stand-in (see BackendServer): the endpoints the app calls while it starts —
// version check, start ad, user info, device report, home popup and new-user ads, the grade and subject tag
// groups, the clue form, ping.
package com.renterio.study.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;

final class StartRoutes {
    private StartRoutes() {}

    static void register(BackendServer s) {
        s.route("GET", "/edu/api/mob/v1/app/init/info/get", false, c -> {
            JsonObject result = new JsonObject();
            result.add("versionInfo", s.data().getAsJsonObject("versionInfo").deepCopy());
            return result;
        });
        s.route("GET", "/api/mob/v2/app/start/ad", false, c -> pickAd(s, "startAds", null));
        s.route("GET", "/api/mob/v2/course/select/page/popUp/ad", false, c -> pickAd(s, "popUpAds", c.num("gradeTagId")));
        s.route("GET", "/api/mob/v2/new/user/free/course/ad", false, c -> pickAd(s, "newUserAds", c.num("gradeTagId")));
        s.route("GET", "/api/mob/v2/tag/group/list", false, c -> s.data().getAsJsonArray("tagGroups").deepCopy());
        s.route("POST", "/edu/api/mob/v1/account/user/info", true, c -> s.userInfo(c.user()));
        s.route("POST", "/api/v1/app/info", false, c -> {
            s.record("appInfo", c.body);
            return null;
        });
        s.route("POST", "/edu/api/v2/account/clue/saveWithoutAuthCode", true, c -> {
            JsonObject clue = new JsonObject();
            clue.addProperty("phone", c.user().phone);
            clue.addProperty("gradeTagId", c.num("gradeTagId"));
            clue.addProperty("subjectTagId", c.num("subjectTagId"));
            clue.addProperty("time", System.currentTimeMillis());
            s.record("clue", clue);
            return null;
        });
        s.route("GET", "/test", false, c -> "服务器时间 " + Instant.now());
    }

    /**
     * The valid ad of the list that is online now and fits the grade (an ad without gradeTagIds fits
     * every grade) with the highest weight; null when there is none.
     */
    static JsonObject pickAd(BackendServer s, String list, Long grade) {
        long now = System.currentTimeMillis();
        JsonObject best = null;
        for (JsonElement e : s.data().getAsJsonArray(list)) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("valid").getAsInt() != 1 || ad.get("onlineTime").getAsLong() > now || ad.get("offlineTime").getAsLong() <= now)
                continue;
            if (grade != null && ad.has("gradeTagIds") && ad.getAsJsonArray("gradeTagIds").size() > 0
                    && !ad.getAsJsonArray("gradeTagIds").contains(new JsonPrimitive(grade)))
                continue;
            if (best == null || ad.get("weight").getAsInt() > best.get("weight").getAsInt()) best = ad;
        }
        return best == null ? null : best.deepCopy();
    }
}
