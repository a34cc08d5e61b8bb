/*
 * Stand-in for the app's own server (see BackendServer): the pocket side. The recommend list and
 * the reviews (评测) of a good are the public marks that Marks holds; people and sources to
 * follow come from them; likes of goods and contents, the weekly reward sign-up and the beans
 * (美豆) by the app's stated rule are kept per user, and so are the timed reading rewards (a ring
 * of READ_SECONDS, a few a day). The feed's modules and the welfare tab's banners, activities and
 * notice lines come from modules.json. The stand-in runs no lottery, red packets or drafts: those
 * answer with none.
 */
package com.zalteria.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.zalteria.backend.BackendServer.fail;
import static com.zalteria.backend.BackendServer.map;
import static com.zalteria.backend.BackendServer.needLogin;
import static com.zalteria.backend.BackendServer.ok;
import static com.zalteria.backend.BackendServer.page;

class Pocket {
    /** 每天3条留言奖50美豆 (PopShowUtil.showCommentDialog). */
    private static final int REWARDED_COMMENTS_A_DAY = 3;
    private static final int BEANS_A_COMMENT = 50;
    /** Scans of the sign-up poster that make a sign-up count (the figure ChouJiangActivity gives as its example). */
    private static final int SIGN_UP_SCANS = 5;
    /** The timed reading reward (PindaoHtmlContentActivity's ring): its seconds, its beans, how many a day. */
    private static final int READ_SECONDS = 30;
    private static final int BEANS_A_READ = 10;
    private static final int REWARDED_READS_A_DAY = 3;

    private final BackendServer server;
    /** Liked goods (numIid) and contents (contentType:contentId), per user. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** The week (yyyy-ww) each user signed up for the reward draw. */
    private final Map<String, String> signUps = new HashMap<>();
    /** When each user's timed reading rewards were claimed. */
    private final Map<String, List<Long>> reads = new HashMap<>();

    Pocket(BackendServer server) {
        this.server = server;
    }

    private static String week(long time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.WEEK_OF_YEAR);
    }

    private void record(String path) {
        Integer count = server.accounts.stats.get(path);
        server.accounts.stats.put(path, count == null ? 1 : count + 1);
    }

    /** The text as a black-on-white QR code, a PNG of 300 by 300 pixels. */
    private static byte[] qrPicture(String text) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Everyone's public marks, newest first. */
    private List<Marks.Mark> publicMarks() {
        List<Marks.Mark> list = new ArrayList<>();
        for (Marks.Mark mark : server.marks.marks.values()) {
            if (mark.deleted == 0 && mark.privated == 0) list.add(0, mark);
        }
        return list;
    }

    /** The good of the catalogue that the mark's link names, or null for an article. */
    String goodOf(Marks.Mark mark) {
        for (Map<String, Object> good : server.shop.goods) {
            String numIid = String.valueOf(((Number) good.get("numIid")).longValue());
            if (mark.url != null && mark.url.contains(numIid)) return numIid;
        }
        return null;
    }

    /** The user's beans, newest first: the first comments of each day earn them. */
    private List<Map<String, Object>> beans(String userId) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Map<String, Integer> perDay = new HashMap<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Marks.Comment comment : server.marks.comments) {
            if (!comment.userId.equals(userId)) continue;
            String date = day.format(new Date(comment.createtime));
            int count = perDay.containsKey(date) ? perDay.get(date) : 0;
            perDay.put(date, count + 1);
            if (count < REWARDED_COMMENTS_A_DAY) {
                list.add(0, map("title", "留言奖励", "time", time.format(new Date(comment.createtime)),
                        "integral", "+" + BEANS_A_COMMENT, "createtime", comment.createtime));
            }
        }
        for (Long read : reads.containsKey(userId) ? reads.get(userId) : new ArrayList<Long>()) {
            list.add(map("title", "阅读奖励", "time", time.format(new Date(read)), "integral", "+" + BEANS_A_READ, "createtime", read));
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) b.get("createtime"), (Long) a.get("createtime"));
            }
        });
        return list;
    }

    /** The user's beans (美豆) in all. */
    int beanCount(String userId) {
        int count = 0;
        for (Map<String, Object> bean : beans(userId)) count += Integer.parseInt(((String) bean.get("integral")).substring(1));
        return count;
    }

    /** People (type 1) and sources (2) with public marks that the user doesn't follow yet, as UserListNew groups. */
    private List<Map<String, Object>> interest(Accounts.User viewer) {
        Map<String, Integer> users = new LinkedHashMap<>();
        Map<String, Integer> sites = new LinkedHashMap<>();
        for (Marks.Mark mark : publicMarks()) {
            if (viewer != null && mark.userId.equals(viewer.id)) continue;
            if (viewer == null || !viewer.following.containsKey(mark.userId)) {
                users.put(mark.userId, users.containsKey(mark.userId) ? users.get(mark.userId) + 1 : 1);
            }
            String site = (String) server.marks.markDTO(mark).get("sourceId");
            if (site != null && (viewer == null || !viewer.sites.containsKey(site))) {
                sites.put(site, sites.containsKey(site) ? sites.get(site) + 1 : 1);
            }
        }
        List<Object> people = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : users.entrySet()) {
            Accounts.User user = server.accounts.users.get(entry.getKey());
            people.add(map("type", 1, "_userId", entry.getKey(), "nickname", user.info.get("nickname"), "headPic", user.info.get("headPic"),
                    "interestReason", "收藏了 " + entry.getValue() + " 篇", "followed", 0));
        }
        List<Object> sources = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : sites.entrySet()) {
            sources.add(map("type", 2, "_userId", entry.getKey(), "nickname", entry.getKey(),
                    "interestReason", entry.getValue() + " 篇收藏", "followed", 0,
                    "sourceListDTO", map("sourceId", entry.getKey(), "isFollowed", 0)));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!people.isEmpty()) groups.add(map("groupName", "推荐用户", "specifier", "1", "list",
                Collections.singletonList(map("categoryName", "推荐用户", "interestUserList", people))));
        if (!sources.isEmpty()) groups.add(map("groupName", "推荐来源", "specifier", "2", "list",
                Collections.singletonList(map("categoryName", "推荐来源", "interestUserList", sources))));
        return groups;
    }

    /** The answer of the reading-time reports (SignItemDTO): no reading reward runs, so no ring and no beans. */
    private BackendServer.Route readTime() {
        return new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                record(call.path);
                List<Long> claimed = reads.get(call.user.id);
                if (claimed == null) reads.put(call.user.id, claimed = new ArrayList<>());
                int today = 0;
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                for (Long read : claimed) if (day.format(new Date(read)).equals(day.format(new Date()))) today++;
                // readTime 1 claims the reward of a finished ring
                int beans = 0;
                if (call.getInt("readTime", 0) == 1 && today < REWARDED_READS_A_DAY) {
                    claimed.add(System.currentTimeMillis());
                    beans = BEANS_A_READ;
                    today++;
                }
                int left = today < REWARDED_READS_A_DAY ? BEANS_A_READ : 0;
                return ok(call, map("time", left > 0 ? READ_SECONDS : 0, "firstCallTime", call.getLong("firstCallTime", System.currentTimeMillis()),
                        "resetMilliseconds", 0, "beanCount", beans, "nextBeanCount", left, "showAd", 0, "showBall", 0));
            }
        };
    }

    /** A like (isLike 1) or its withdrawal of the key; the answer's message names what was liked, as CardLikeView reads it. */
    private Map<String, Object> like(BackendServer.Call call, String key, String name) {
        if (call.user == null) return needLogin();
        if (name == null) return fail(400, "参数错误");
        Set<String> liked = likes.get(call.user.id);
        if (liked == null) likes.put(call.user.id, liked = new LinkedHashSet<>());
        if (call.getInt("isLike", 1) == 1) liked.add(key);
        else liked.remove(key);
        Map<String, Object> body = ok(call, null);
        body.put("message", name);
        return body;
    }

    @SuppressWarnings("unchecked")
    void register(final Map<String, BackendServer.Route> routes) {
        // tag 0 is the recommend list of all public marks; another is an article channel, whose
        // list Feeds gives by the channel's tags.
        routes.put("pocket/listArticle", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                int tagId = call.getInt("tagId", 0);
                if (tagId != 0 && routes.containsKey("meiwu/faxianPindaoList")) {
                    Map<String, Object> channels = (Map<String, Object>) ((Map<String, Object>) routes.get("meiwu/faxianPindaoList").answer(call)).get("data");
                    for (Map<String, Object> channel : (List<Map<String, Object>>) channels.get("listMyPindao")) {
                        if (((Number) channel.get("id")).intValue() == tagId) call.params.put("tags", (String) channel.get("tags"));
                    }
                    return routes.get("meiwu/listTagArticle").answer(call);
                }
                List<Object> list = new ArrayList<>();
                for (Marks.Mark mark : publicMarks()) list.add(server.marks.dayMarkDTO(mark, call.user));
                // the feed's modules (modules.json), each opening its screen by its link, lead the first page
                list.addAll(0, (List<?>) server.data("modules.json").get("recommendModules"));
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        // The stand-in keeps no themes, so a theme card refreshes to none.
        routes.put("pocket/refresh", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("themeType", call.getInt("themeType", 0), "themeID", call.getInt("themeId", 0), "data", new ArrayList<>()));
            }
        });
        routes.put("pocket/userGoodsList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Marks.Mark mark : publicMarks()) {
                    if (mark.userId.equals(call.get("otherUserId")) && goodOf(mark) != null) list.add(server.marks.dayMarkDTO(mark, call.user));
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("user", map("goodsCount", list.size()));
                page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
                return ok(call, page);
            }
        });
        routes.put("pocket/isLike", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return like(call, "good:" + call.get("numIid"), call.get("numIid"));
            }
        });
        routes.put("content/isLike", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return like(call, call.get("contentType") + ":" + call.get("contentId"), call.get("contentId"));
            }
        });

        // ---- reviews (评测) of a good: the public marks that name it ----
        routes.put("content/listPingceV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Marks.Mark mark : publicMarks()) {
                    String good = goodOf(mark);
                    if ((good != null && good.equals(call.get("numIid"))) || (mark.articleId != null && mark.articleId.equals(call.get("articleId")))) {
                        Map<String, Object> review = server.marks.dayMarkDTO(mark, call.user);
                        review.put("publishContent", map("content", mark.remark != null ? mark.remark : mark.title)); // a review's words, as the page shows them
                        list.add(review);
                    }
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        // After the last page: the reviews of other goods.
        routes.put("content/listPingceRec", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Marks.Mark mark : publicMarks()) {
                    String good = goodOf(mark);
                    if (good != null && !good.equals(call.get("numIid"))) list.add(server.marks.markDTO(mark));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        // No star scale is kept: the app goes on asking when it opens a review.
        routes.put("content/listPingceScore", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, new ArrayList<>());
            }
        });
        // the lists that wait in the draft box (publishContent with no text)
        routes.put("content/draftBoxCount", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                int count = 0;
                for (Map<String, Object> qingdan : server.marks.qingdans.values()) {
                    if (qingdan.get("userId").equals(call.user.id) && qingdan.get("draft").equals(true)) count++;
                }
                return ok(call, map("count", count));
            }
        });

        // ---- people and sources to follow ----
        routes.put("pocket/interestUsersAndSites", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> group : interest(call.user)) list.addAll((List<?>) group.get("list"));
                return ok(call, map("list", list));
            }
        });
        routes.put("pocket/interestUsersAndSitesMore", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> names = new ArrayList<>();
                List<Map<String, Object>> groups = interest(call.user);
                for (Map<String, Object> group : groups) names.add(map("groupName", group.get("groupName"), "specifier", group.get("specifier")));
                return ok(call, map("list2", names, "list3", groups));
            }
        });

        // ---- beans: the comment rule, told by a popup (type 7 美豆金额提示) when a comment earns them ----
        final BackendServer.Route comment = routes.get("sns/comment");
        routes.put("sns/comment", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                int before = call.user == null ? 0 : beans(call.user.id).size();
                Map<String, Object> body = (Map<String, Object>) comment.answer(call);
                if (call.user != null && beans(call.user.id).size() > before) {
                    call.user.popups.add(map("id", "p" + System.nanoTime(), "title", "留言奖励", "disc", "留言奖" + BEANS_A_COMMENT + "美豆",
                            "type", 7, "meidou", BEANS_A_COMMENT, "publishTime", System.currentTimeMillis()));
                }
                return body;
            }
        });
        // A page of the beans gained before time (seconds).
        routes.put("pocket/getUserBeanBillListV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                long before = call.getLong("time", System.currentTimeMillis() / 1000) * 1000 + 999;
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> bean : beans(call.user.id)) {
                    if ((Long) bean.get("createtime") <= before) list.add(bean);
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("lastUpDate", call.getLong("time", System.currentTimeMillis() / 1000));
                return ok(call, page);
            }
        });
        routes.put("pocket/getPageRewardAndTime", readTime());
        routes.put("pocket/storyMovieReward", readTime());
        routes.put("pocket/getStoryMovieCartoonRewardAndTime", readTime());
        BackendServer.Route none = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                record(call.path);
                return ok(call, null);
            }
        };
        routes.put("pocket/readReward", none);
        routes.put("pocket/readStoryChouJiang", none);
        routes.put("pocket/openStoryMovieCartoon", none);
        routes.put("pocket/storyGameRemoveAdJs", none);

        // ---- the weekly reward draw: sign up, forward the poster, get scanned ----
        routes.put("pocket/rewardSignUp", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                signUps.put(call.user.id, week(System.currentTimeMillis()));
                // the poster's QR code leads to the invitation page with the user's code; a scan fills the code in
                return ok(call, map("qrCode", server.accounts.storeFile(qrPicture(server.baseUrl + "pub/invite/index.html?code=" + call.user.info.get("invitationCode")))));
            }
        });
        routes.put("pocket/forwardSignUp", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                record(call.path);
                return ok(call, null);
            }
        });
        routes.put("pocket/getRewardInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String thisWeek = week(System.currentTimeMillis());
                int weekBeans = 0;
                for (Map<String, Object> bean : beans(call.user.id)) {
                    if (week((Long) bean.get("createtime")).equals(thisWeek)) weekBeans += Integer.parseInt(((String) bean.get("integral")).substring(1));
                }
                int scans = 0;
                for (Accounts.User user : server.accounts.users.values()) {
                    Object code = user.info.get("invitationCodeChecked");
                    if (code != null && code.toString().equalsIgnoreCase((String) call.user.info.get("invitationCode"))) scans++;
                }
                // the draw is on the last day of the week
                Calendar draw = Calendar.getInstance(Locale.CHINA);
                draw.set(Calendar.DAY_OF_WEEK, draw.getFirstDayOfWeek());
                draw.add(Calendar.DAY_OF_MONTH, 6);
                return ok(call, map("isSignUp", thisWeek.equals(signUps.get(call.user.id)) ? 1 : 0, "weekBeans", weekBeans,
                        "scanNum", scans, "successNum", SIGN_UP_SCANS,
                        "rewardDate", (draw.get(Calendar.MONTH) + 1) + "月" + draw.get(Calendar.DAY_OF_MONTH)));
            }
        });

        // ---- the welfare page ----
        // The 福利 tab's banners, activities and notice lines, with their links (modules.json).
        routes.put("pocket/fuliList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("jiaodianList", server.data("modules.json").get("fuliBanners")));
            }
        });
        routes.put("pocket/fuliHuodongList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, server.data("modules.json").get("fuliHuodong"));
            }
        });
        routes.put("pocket/fuliInfomList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("list", server.data("modules.json").get("fuliInfom")));
            }
        });
        // The red packets the user may still use (Shop's), and the door to them.
        routes.put("pocket/fuliHongbaoInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Map<String, Object> bags = (Map<String, Object>) ((Map<String, Object>) routes.get("goods/listHongbao").answer(call)).get("data");
                double canUse = 0;
                for (Object bag : (List<?>) bags.get("listWeishiyong")) canUse += ((Number) ((Map<?, ?>) bag).get("amount")).doubleValue();
                return ok(call, map("canUse", canUse, "fuliHongbaoDoor", canUse > 0 ? 1 : 0,
                        "android_deeplink", server.data("modules.json").get("hongbaoDoor")));
            }
        });
        routes.put("welfare/list", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map());
            }
        });
    }
}
