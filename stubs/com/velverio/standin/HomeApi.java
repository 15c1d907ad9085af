/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the home screen (hot list, video classes and lists, task reward) and the device's push id and
 * device id.
 *
 * The videos are made on first use: four by each creator of the Market's hots, in turn in each class
 * and city. Every list is newest first, 10 a page (p from 1), except the hot one, whose creators
 * come in the order of their hotness price. A user follows the creators whose hotness they hold.
 *
 * Services besides those listed in StandInServer (client method: fields besides uid and token)
 *   Video.getVideo            getVideo: videoid          info[0] VideoBean, or 1001 if none
 *   Video.getRecommendVideos  getRecommendVideos: p
 *   Video.getHotVideos        getHotVideos: p
 *   Video.getFollowVideos     getFollowVideos: p
 *   Video.getClassVideos      getClassVideos: classid, p
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class HomeApi {
    static final String[] CLASSES = {"Dance", "Music", "Comedy", "Travel"};
    static final String[] CITIES = {"Jakarta", "Bandung", "Surabaya"};
    private static final int PAGE_SIZE = 10;
    /** The cover of every video: a small grey-blue PNG. */
    private static final byte[] COVER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOIyuvBihiGlgQAKjdVATR0SSQAAAAASUVORK5CYII=");

    private HomeApi() {
    }

    static void register(StandInServer server) {
        String cover = server.store().saveFile("cover.png", COVER);
        server.handleOpen("Video.getClassLists", HomeApi::classes);
        server.handleOpen("Video.getRecommendVideos", call -> page(call, cover, v -> true, false));
        server.handleOpen("Video.getHotVideos", call -> page(call, cover, v -> true, true));
        server.handleOpen("Video.getFollowVideos", call -> page(call, cover, followed(call), false));
        server.handleOpen("Video.getClassVideos", call -> page(call, cover, v -> v.classId == call.intParam("classid", 0), false));
        server.handleOpen("Video.getNearbyVideoList", call -> page(call, cover, v -> v.city.equals(call.param("city")), false));
        server.handleOpen("Video.getVideo", call -> video(call, cover));
        server.handleOpen("Home.getHotList", HomeApi::hotList);
        server.handle("Video.jiangLi", call -> {
            JSONObject info = new JSONObject();
            info.put("coin", Market.plain(call.user().coin));
            return Answer.ok(info);
        });
        server.handle("User.upUserPush", call -> {
            call.user().pushId = call.param("push_id", "");
            return Answer.ok("");
        });
        // Sent on every start, also before a login: it is kept only for a logged-in user.
        server.handleOpen("User.setDeviceInfo", call -> {
            if (call.user() != null) {
                call.user().deviceId = call.param("device_id", "");
            }
            return Answer.ok("");
        });
    }

    /** The classes, ids from 1, on page 1 only. */
    private static Answer classes(Call call) {
        List<JSONObject> list = new ArrayList<>();
        if (call.intParam("p", 1) == 1) {
            for (int i = 0; i < CLASSES.length; i++) {
                JSONObject item = new JSONObject();
                item.put("id", i + 1);
                item.put("name", CLASSES[i]);
                list.add(item);
            }
        }
        return Answer.list("", list);
    }

    private static Predicate<Video> followed(Call call) {
        Set<String> creators = new HashSet<>();
        if (call.user() != null) {
            Market market = Market.of(call.store());
            for (Market.Holding holding : market.holdings(call.user().uid)) {
                creators.add(market.hot(holding.hotNo).build);
            }
        }
        return v -> creators.contains(v.uid);
    }

    private static Answer page(Call call, String cover, Predicate<Video> filter, boolean byHotness) {
        List<Video> videos = new ArrayList<>();
        for (Video video : Videos.of(call.store()).list) {
            if (filter.test(video)) {
                videos.add(video);
            }
        }
        if (byHotness) {
            Market market = Market.of(call.store());
            videos.sort(Comparator.comparingDouble(v -> -price(market, v.uid)));
        }
        int from = (Math.max(1, call.intParam("p", 1)) - 1) * PAGE_SIZE;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(videos.size(), from + PAGE_SIZE); i++) {
            list.add(videos.get(i).toJson(call, cover));
        }
        return Answer.list("", list);
    }

    private static double price(Market market, String uid) {
        for (Market.Hot hot : market.hots) {
            if (hot.build.equals(uid)) {
                return hot.price;
            }
        }
        return 0;
    }

    private static Answer video(Call call, String cover) {
        for (Video video : Videos.of(call.store()).list) {
            if (video.id.equals(call.param("videoid"))) {
                return Answer.ok(video.toJson(call, cover));
            }
        }
        return Answer.fail(Answer.BAD_REQUEST, "This video has been deleted");
    }

    /** HostList: hot_list of every hot on the market (status 1) with its creator (build). */
    private static Answer hotList(Call call) {
        JSONArray list = new JSONArray();
        for (Market.Hot hot : Market.of(call.store()).hots) {
            JSONObject item = new JSONObject();
            item.put("hot_no", hot.hotNo);
            item.put("build", hot.build);
            item.put("status", 1);
            item.put("to_market_time", String.valueOf(hot.line.get(0).time));
            list.add(item);
        }
        JSONObject info = new JSONObject();
        info.put("hot_list", list);
        return Answer.ok(info);
    }

    /** The videos of this store, newest first. */
    public static class Videos {
        public final List<Video> list = new ArrayList<>();

        public static Videos of(Store store) {
            Videos videos = store.area(Videos.class);
            if (videos.list.isEmpty()) {
                List<Market.Hot> hots = Market.of(store).hots;
                for (int n = 4 * hots.size() - 1; n >= 0; n--) {
                    Market.Hot hot = hots.get(n % hots.size());
                    int classId = n % CLASSES.length + 1;
                    videos.list.add(new Video(String.valueOf(n + 1), hot.build,
                            hot.nickname + "'s " + CLASSES[classId - 1] + " video " + (n + 1), classId, CITIES[n % CITIES.length]));
                }
            }
            return videos;
        }
    }

    public static class Video {
        public final String id;
        /** The creator's user id. */
        public final String uid;
        public final String title;
        public final int classId;
        public final String city;

        Video(String id, String uid, String title, int classId, String city) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.classId = classId;
            this.city = city;
        }

        /** VideoBean: id, uid, title, thumb, city. */
        JSONObject toJson(Call call, String cover) {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("uid", uid);
            json.put("title", title);
            json.put("thumb", call.baseUrl() + "/upload/" + cover);
            json.put("city", city);
            return json;
        }
    }
}
