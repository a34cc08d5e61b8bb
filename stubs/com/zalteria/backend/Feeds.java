/*
 * Stand-in for the app's own server (see BackendServer): the content feeds. Article channels are
 * the catalogue's categories, their lists the public marks that name them; deals (爆料), special
 * offers and the mall come from the goods of goods.json as Shop lists them; who else collected a
 * mark, followed users and what a user went to buy come from what Marks, Accounts and Shop hold.
 * The notice bars come from modules.json. The stand-in keeps no ads, shared banners, videos or
 * drafts: those lists answer empty.
 */
package com.zalteria.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zalteria.backend.BackendServer.map;
import static com.zalteria.backend.BackendServer.needLogin;
import static com.zalteria.backend.BackendServer.ok;
import static com.zalteria.backend.BackendServer.page;

class Feeds {

    private final BackendServer server;
    private Map<String, BackendServer.Route> routes;

    Feeds(BackendServer server) {
        this.server = server;
    }

    /** The data another endpoint answers to the values given, for the same user. */
    @SuppressWarnings("unchecked")
    private Object data(BackendServer.Call call, String path, Object... values) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < values.length; i += 2) {
            if (values[i + 1] != null) params.put((String) values[i], String.valueOf(values[i + 1]));
        }
        BackendServer.Call other = new BackendServer.Call(path, params);
        other.user = call.user;
        return ((Map<String, Object>) routes.get(path).answer(other)).get("data");
    }

    /** All the goods (GoodDTO) of a list that Shop answers, in its order. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> goods(BackendServer.Call call, String path, Object... values) {
        Object[] all = Arrays.copyOf(values, values.length + 4);
        all[values.length] = "pageNo";
        all[values.length + 1] = 1;
        all[values.length + 2] = "pageSize";
        all[values.length + 3] = server.shop.goods.size();
        Object data = data(call, path, all);
        return data instanceof Map ? (List<Map<String, Object>>) ((Map<String, Object>) data).get("list") : new ArrayList<Map<String, Object>>();
    }

    /** The catalogue's categories: id, name and list (the sub categories). */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> categories(BackendServer.Call call) {
        return (List<Map<String, Object>>) data(call, "meiwu/categoryList");
    }

    /** The goods of the category of that name (all goods without a name, none for a name the catalogue lacks). */
    private List<Map<String, Object>> goodsOf(BackendServer.Call call, String category, int sortType) {
        long id = category == null ? 0 : -1;
        for (Map<String, Object> item : categories(call)) {
            if (item.get("name").equals(category)) id = ((Number) item.get("id")).longValue();
        }
        return goods(call, "meiwu/listCategoryGoods", "platform", 0, "categoryId2", id, "sortType", sortType);
    }

    /** A good as a deal (BaoLiaoData). */
    private static Map<String, Object> baoliao(Map<String, Object> good) {
        String id = String.valueOf(good.get("numIid"));
        return map("id", id, "numIid", id, "goodsSign", good.get("goodsSign"), "title", good.get("title"), "pic", good.get("pic"),
                "zkFinalPrice", good.get("zkFinalPrice"), "tkPrice", good.get("tkPrice"), "platform", good.get("platform"));
    }

    /** A good as a feed item (DayMarkDTO): the cards read goodsDTO when isgoods is 1. */
    private static Map<String, Object> goodItem(Map<String, Object> good) {
        return map("isgoods", 1, "goodsDTO", good, "goods", good, "title", good.get("title"), "pic", good.get("pic"),
                "numIid", good.get("numIid"), "goodsSign", good.get("goodsSign"), "platform", good.get("platform"),
                "zkFinalPrice", good.get("zkFinalPrice"), "tkPrice", good.get("tkPrice"), "sourceName", good.get("platformName"),
                "sourceId", Marks.host((String) good.get("clickUrl")), // its source: the shop's site, as marks name theirs
                "createtime", good.get("createtime"), "baoliaoId", String.valueOf(good.get("numIid")), "baoliaoData", baoliao(good),
                "deepLink", good.get("deepLink"), "template", 347); // 347: a good's card, opened by its deepLink
    }

    private static List<Object> goodItems(List<Map<String, Object>> goods) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> good : goods) items.add(goodItem(good));
        return items;
    }

    /** One page of a list as DynamicListDTO (lastUpDate as text). */
    private static Map<String, Object> dynamicPage(BackendServer.Call call, List<?> list) {
        Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
        page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
        return page;
    }

    /** The article channels (TagItem): one a category of the catalogue, its tags the category's names. */
    private List<Object> channels(BackendServer.Call call) {
        List<Object> channels = new ArrayList<>();
        for (Map<String, Object> category : categories(call)) {
            StringBuilder tags = new StringBuilder((String) category.get("name"));
            for (Object child : (List<?>) category.get("list")) tags.append(',').append(((Map<?, ?>) child).get("name"));
            channels.add(map("id", category.get("id"), "sort_id", channels.size(), "name", category.get("name"),
                    "tags", tags.toString(), "pindaoType", 1, "isHomePage", channels.isEmpty() ? 1 : 0));
        }
        return channels;
    }

    /** Public marks, newest first, whose title, remark or categories name one of the tags (all without tags). */
    private List<Object> articles(BackendServer.Call call, String tags) {
        List<Object> list = new ArrayList<>();
        for (Marks.Mark mark : server.marks.marks.values()) {
            if (mark.deleted == 0 && mark.privated == 0 && names(mark, tags)) list.add(0, server.marks.dayMarkDTO(mark, call.user));
        }
        return list;
    }

    private boolean names(Marks.Mark mark, String tags) {
        if (tags == null) return true;
        StringBuilder text = new StringBuilder().append(mark.title);
        if (mark.remark != null) text.append(' ').append(mark.remark);
        for (String id : mark.categoryIds) {
            Marks.Category category = server.marks.categories.get(id);
            if (category != null) text.append(' ').append(category.name);
        }
        for (String tag : tags.split(",")) {
            if (!tag.trim().isEmpty() && text.indexOf(tag.trim()) >= 0) return true;
        }
        return false;
    }

    private Map<String, Object> user(String id, long createtime) {
        Accounts.User user = server.accounts.users.get(id);
        return map("userId", id, "nickname", user == null ? null : user.info.get("nickname"),
                "headPic", user == null ? null : user.info.get("headPic"), "createtime", createtime);
    }

    void register(final Map<String, BackendServer.Route> routes) {
        this.routes = routes;

        // ---- article channels and their lists ----
        BackendServer.Route channels = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("listMyPindao", channels(call)));
            }
        };
        routes.put("meiwu/haowenPindaoGuanli", channels);
        routes.put("meiwu/faxianPindaoList", channels);
        BackendServer.Route byTags = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String tags = call.get("tags", call.get("pindao"));
                for (Object channel : channels(call)) {   // a tag by its number (an article's tag) is the channel of that id
                    if (String.valueOf(((Number) ((Map<?, ?>) channel).get("id")).intValue()).equals(tags)) tags = (String) ((Map<?, ?>) channel).get("tags");
                }
                return ok(call, page(articles(call, tags), call.pageNo(), call.pageSize()));
            }
        };
        routes.put("meiwu/listHenghuaArticle", byTags);
        routes.put("meiwu/listTagArticle", byTags);
        routes.put("meiwu/listShequArticleWithTag", byTags);
        routes.put("meiwu/listPindaoContent", byTags);
        // The top of the recommend feed: the public marks that others liked, most liked first.
        routes.put("meiwu/listPlusTop", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Marks.Mark> liked = new ArrayList<>();
                for (Marks.Mark mark : server.marks.marks.values()) {
                    if (mark.deleted == 0 && mark.privated == 0 && !mark.likers.isEmpty()) liked.add(mark);
                }
                Collections.sort(liked, new Comparator<Marks.Mark>() {
                    @Override
                    public int compare(Marks.Mark a, Marks.Mark b) {
                        return b.likers.size() - a.likers.size();
                    }
                });
                List<Object> list = new ArrayList<>();
                for (Marks.Mark mark : liked) list.add(server.marks.dayMarkDTO(mark, call.user));
                return ok(call, page(list, 1, Math.max(1, list.size())));
            }
        });
        routes.put("meiwu/listTagArticleTop", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<String> pics = new ArrayList<>();
                for (Map<String, Object> good : goodsOf(call, call.get("tag", ""), 0)) pics.add((String) good.get("pic"));
                return ok(call, map("huatiInfo", map("title", call.get("tag"), "shareCnt", 0, "goodList", pics)));
            }
        });
        // The bar under an article: its mark (the user's, if they saved it), and how many marks of it were read.
        routes.put("meiwu/articleContentBottomCount", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> count = map("markId", null, "isCollect", 0, "bookmarkCategoryIds", new ArrayList<>(),
                        "readCount", 0, "shareCount", 0);
                int read = 0;
                for (Marks.Mark mark : server.marks.marks.values()) {
                    if (mark.deleted != 0 || !call.get("articleId", "").equals(mark.articleId)) continue;
                    if (mark.isRead == 1 || mark.readOnTime != null) read++;
                    // the mark that the page is of: the user's own, else one of the article's
                    if (count.get("markId") == null) count.put("markId", mark.id);
                    if (call.user != null && mark.userId.equals(call.user.id)) {
                        count.put("markId", mark.id);
                        count.put("isCollect", 1);
                        count.put("bookmarkCategoryIds", new ArrayList<>(mark.categoryIds));
                    }
                }
                count.put("readCount", read);
                return ok(call, count);
            }
        });
        // Goods like the article (its mark's title).
        routes.put("meiwu/listQingdanGoodsAndSearch", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                for (Marks.Mark mark : server.marks.marks.values()) {
                    if (mark.deleted == 0 && mark.title != null && call.get("articleId", "").equals(mark.articleId)) {
                        return ok(call, map("goods", data(call, "mark/tuiJianGoodsByTklV2", "title", mark.title,
                                "pageNo", call.pageNo(), "pageSize", call.pageSize())));
                    }
                }
                return BackendServer.fail(404, "文章不存在");
            }
        });
        // Deals like the goods of a published list (清单), found among each user's lists.
        routes.put("meiwu/listSameCategoryBaoliao", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                for (String userId : new ArrayList<>(server.accounts.users.keySet())) {
                    Map<?, ?> published = (Map<?, ?>) data(call, "dynamic/listPublish", "otherUserId", userId, "pageSize", 1000);
                    for (Object item : (List<?>) published.get("list")) {
                        Map<?, ?> qingdan = (Map<?, ?>) item;
                        if (!qingdan.get("qingdanId").equals(call.get("qingdanId"))) continue;
                        StringBuilder title = new StringBuilder((String) qingdan.get("title"));
                        for (Object good : (List<?>) ((Map<?, ?>) qingdan.get("publishContent")).get("goodsArticleIds")) {
                            title.append(' ').append(((Map<?, ?>) good).get("title"));
                        }
                        List<Object> list = new ArrayList<>();
                        for (Map<String, Object> good : goods(call, "mark/tuiJianGoodsByTklV2", "title", title)) list.add(baoliao(good));
                        return ok(call, list);
                    }
                }
                return BackendServer.fail(404, "清单不存在");
            }
        });

        // ---- deals (爆料) and goods ----
        routes.put("baoliao/qrqm", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, page(goodItems(goods(call, "meiwu/mallGoods", "platform", 0)), call.pageNo(), call.pageSize()));
            }
        });
        // category: a category's name (listBaoliaoCategory), tag: a shop's name (listBaoliaoTag).
        routes.put("content/listBaoliaoCategory", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> names = new ArrayList<>();
                for (Map<String, Object> category : categories(call)) names.add(category.get("name"));
                return ok(call, names);
            }
        });
        routes.put("content/listBaoliaoTag", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Set<Object> names = new LinkedHashSet<>();
                for (Map<String, Object> good : server.shop.goods) names.add(good.get("platformName"));
                return ok(call, new ArrayList<>(names));
            }
        });
        routes.put("content/listYangmaoBaoliaoV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> good : goodsOf(call, call.get("category"), 0)) {
                    if (call.get("tag") == null || call.get("tag").equals(good.get("platformName"))) found.add(good);
                }
                return ok(call, page(goodItems(found), call.pageNo(), call.pageSize()));
            }
        });
        // History: type 4 (浏览过) the goods the user opened, type 5 (点击过) the goods the user went to buy; the latest first.
        routes.put("content/listBaoliaoHistoryV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Set<Object> seen = new LinkedHashSet<>();
                List<Object> list = new ArrayList<>();
                List<Long> opened = new ArrayList<>(call.user.goodsOpened.keySet());
                for (int i = opened.size() - 1; call.getInt("type", 0) == 4 && i >= 0; i--) {
                    list.add(goodItem(server.shop.goodDTO(server.shop.good(opened.get(i)))));
                }
                for (int i = server.shop.bills.size() - 1; call.getInt("type", 0) == 5 && i >= 0; i--) {
                    Shop.Bill bill = server.shop.bills.get(i);
                    if (!bill.userId.equals(call.user.id) || bill.deleted || !seen.add(bill.good.get("numIid"))) continue;
                    list.add(goodItem(server.shop.goodDTO(bill.good)));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("content/listHaowuBiaoqianContent", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Map<String, Object>> found = goods(call, "meiwu/listCategoryGoods", "platform", 0, "categoryId2", call.getLong("huatiId", 0));
                return ok(call, dynamicPage(call, goodItems(found)));
            }
        });
        // 特价: the goods with a coupon, the largest coupon first.
        routes.put("huodong/listTejiaGoods", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> good : goodsOf(call, null, 1)) {
                    if (((Number) good.get("couponAmount")).doubleValue() > 0) list.add(good);
                }
                return ok(call, map("list", page(list, call.pageNo(), call.pageSize()).get("list"), "androidUrl", null));
            }
        });
        // The mall: a tab for each platform that has goods (天猫 with 淘宝), a module for each channel.
        routes.put("meiwu/mallTabs", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Set<Integer> platforms = new LinkedHashSet<>();
                for (Map<String, Object> good : server.shop.goods) {
                    platforms.add(((Number) good.get("platform")).intValue());
                }
                List<Object> tabs = new ArrayList<>();
                for (int platform : platforms) tabs.add(map("tabId", platform));
                return ok(call, map("mallTabs", tabs));
            }
        });
        routes.put("meiwu/mallMokuai", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> modules = new ArrayList<>();
                for (Object item : (List<?>) ((Map<?, ?>) data(call, "meiwu/pindaoGuanliV2")).get("listMyPindao")) {
                    Map<?, ?> pindao = (Map<?, ?>) item;
                    // 313: a module of goods (goodsList, DayMarkDTO.Goods), as the list's stats and clicks read it
                    modules.add(map("mokuaiId", pindao.get("id"), "title", pindao.get("name"), "template", 313,
                            "goodsList", goods(call, "meiwu/listDtkCategoryGoods", "cid", pindao.get("id"))));
                }
                return ok(call, page(modules, call.pageNo(), call.pageSize()));
            }
        });

        // ---- users and dynamics ----
        // Other users who collected the same article (markId names the mark, or the article).
        routes.put("sns/zhuanCangList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Marks.Mark mark = server.marks.marks.get(call.get("markId", ""));
                String articleId = mark == null ? call.get("markId", "") : mark.articleId;
                String url = mark == null ? null : mark.url;
                List<Object> list = new ArrayList<>();
                for (Marks.Mark other : server.marks.marks.values()) {
                    boolean same = articleId.equals(other.articleId) || (url != null && url.equals(other.url));
                    if (same && other.deleted == 0 && (mark == null || !other.userId.equals(mark.userId))) {
                        list.add(0, user(other.userId, other.createtime));
                    }
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("dynamic/followKol", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (String id : call.user.following.keySet()) {
                    Map<String, Object> kol = user(id, call.user.following.get(id));
                    kol.put("followed", 1);
                    kol.put("goodsImageList", new ArrayList<>());
                    list.add(kol);
                }
                return ok(call, list);
            }
        });
        // A dynamic is a public mark, or a published list (清单 q + dyncId).
        routes.put("dynamic/dyncDelete", new BackendServer.Route() {
            @Override
            @SuppressWarnings("unchecked")
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Map<String, Object> body = (Map<String, Object>) routes.get("mark/delete").answer(call);
                if (!Integer.valueOf(404).equals(body.get("code"))) return body;
                call.params.put("qingdanId", "q" + call.get("dyncId"));
                return routes.get("content/delPushlishContent").answer(call);
            }
        });

        // ---- what the stand-in keeps none of: ads, shared banners, videos, drafts ----
        BackendServer.Route none = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, null);
            }
        };
        routes.put("meiwu/articleBottomAd", none);
        routes.put("dynamic/sharedBanner", none);
        routes.put("meiwu/listAppHuangtiao", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // the notice bars of each kind of page (modules.json)
                Object bars = ((Map<String, Object>) server.data("modules.json").get("huangtiao")).get(call.get("type", "0"));
                return ok(call, map("type", call.getInt("type", 0), "huangtiaoList", bars == null ? new ArrayList<>() : bars));
            }
        });
        // the goods' videos (VideoDTO): from the one asked for (id, its baoliaoId) on, or ...Like: the others
        BackendServer.Route videos = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> good : server.shop.goods) {
                    Map<String, Object> dto = server.shop.goodDTO(good);
                    if (good.get("video") == null || call.path.endsWith("Like") && dto.get("baoliaoId").equals(call.get("id"))) continue;
                    Map<String, Object> video = map("baoliaoId", dto.get("baoliaoId"), "video", server.baseUrl + "files/" + good.get("video"),
                            "videoPic", dto.get("pic"), "pic", dto.get("pic"), "title", dto.get("title"), "numIid", dto.get("numIid"),
                            "zkFinalPrice", dto.get("zkFinalPrice"), "tkPrice", dto.get("tkPrice"), "couponAmount", dto.get("couponAmount"),
                            "platform", dto.get("platform"), "itemUrl", dto.get("item_url"), "goodsSign", dto.get("goodsSign"));
                    int collectCnt = 0; // the marks of its good (their links name it), the caller's own among them
                    String numIid = String.valueOf(((Number) dto.get("numIid")).longValue());
                    for (Marks.Mark mark : server.marks.marks.values()) {
                        if (mark.deleted != 0 || !numIid.equals(server.pocket.goodOf(mark))) continue;
                        collectCnt++;
                        if (call.user != null && mark.userId.equals(call.user.id)) video.putAll(map("isCollect", 1, "markId", mark.id));
                    }
                    video.put("collectCnt", collectCnt);
                    list.add(dto.get("baoliaoId").equals(call.get("id")) ? 0 : list.size(), video);
                }
                return ok(call, dynamicPage(call, list));
            }
        };
        routes.put("content/listVieoBaoliao", videos);
        routes.put("content/listVieoBaoliaoLike", videos);
        routes.put("content/listDraftBox", routes.get("dynamic/listPublish"));
    }
}
