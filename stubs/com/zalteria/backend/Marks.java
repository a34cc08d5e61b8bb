/*
 * Stand-in for the app's own server (see BackendServer): marks, categories, their sources, the
 * read list, comments, replies and likes, the follow feed, notes and note share pictures, per user.
 */
package com.zalteria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zalteria.backend.BackendServer.fail;
import static com.zalteria.backend.BackendServer.map;
import static com.zalteria.backend.BackendServer.needLogin;
import static com.zalteria.backend.BackendServer.ok;
import static com.zalteria.backend.BackendServer.page;

class Marks {

    static class Mark {
        final String id;
        final String userId;
        String articleId;
        String title;
        String url;
        String remark;
        short channel;
        short privated;
        short deleted;
        short isRead;
        short collected;
        short template;
        String readPosition;
        String readOnTime;
        final long createtime = System.currentTimeMillis();
        long updatetime = createtime;
        final Set<String> categoryIds = new LinkedHashSet<>();
        final Set<String> likers = new LinkedHashSet<>();

        Mark(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static class Category {
        final String id;
        final String userId;
        String name;
        String parentid;
        long orderid;
        short privated;
        final long createtime = System.currentTimeMillis();
        long updatetime = createtime;

        Category(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static class Comment {
        final String id;
        final String userId;
        final String markId;
        final String content;
        final String replyId;
        final String replyUserId;
        final long createtime = System.currentTimeMillis();
        final Set<String> likers = new LinkedHashSet<>();

        Comment(String id, String userId, String markId, String content, String replyId, String replyUserId) {
            this.id = id;
            this.userId = userId;
            this.markId = markId;
            this.content = content;
            this.replyId = replyId;
            this.replyUserId = replyUserId;
        }
    }

    private final BackendServer server;
    final Map<String, Mark> marks = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    private final Map<String, List<String>> noteImages = new LinkedHashMap<>();
    /** Notes (NoteDTO records as the phone sent them), by noteID. */
    private final Map<String, JsonObject> notes = new LinkedHashMap<>();
    /** Published lists (清单), by id: the publishContent values with userId, dyncId and createtime; a list with no text waits as a draft. */
    final Map<String, Map<String, Object>> qingdans = new LinkedHashMap<>();
    /** What was searched for in the marks, with how often: the hot searches. */
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private long nextId = 1;
    /** Sync keys a lastUpdateTime can't tell apart: each change takes a new, larger time. */
    private long clock;

    Marks(BackendServer server) {
        this.server = server;
    }

    private long now() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    /** The user's marks, newest first; with the recycle bin when deleted is true. */
    List<Mark> marksOf(String userId, boolean deleted) {
        List<Mark> list = new ArrayList<>();
        for (Mark mark : marks.values()) {
            if (mark.userId.equals(userId) && (deleted || mark.deleted == 0)) list.add(0, mark);
        }
        return list;
    }

    /** The user's lists (清单) as dynamics, newest first: the published ones, or the drafts. */
    private List<Object> listRows(String userId, boolean drafts) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> qingdan : qingdans.values()) {
            if (qingdan.get("userId").equals(userId) && qingdan.get("draft").equals(drafts)) list.add(0, listRow(qingdan, null));
        }
        return list;
    }

    /** The list (清单) as a dynamic (DayMarkDTO), its id the list's dyncId, with its author as the viewer sees them. */
    private Map<String, Object> listRow(Map<String, Object> qingdan, Accounts.User viewer) {
        Accounts.User owner = server.accounts.users.get(qingdan.get("userId"));
        Map<String, Object> content = new LinkedHashMap<>(qingdan);
        content.put("nickname", owner == null ? null : owner.info.get("nickname"));
        content.put("headPic", owner == null ? null : owner.info.get("headPic"));
        content.put("followed", viewer != null && viewer.following.containsKey(qingdan.get("userId")) ? 1 : 0);
        return map("id", qingdan.get("dyncId"), "qingdanId", qingdan.get("id"), "dyncId", qingdan.get("dyncId"), "userId", qingdan.get("userId"), "template", 0,
                "nickname", content.get("nickname"), "headPic", content.get("headPic"), "followed", content.get("followed"),
                "title", qingdan.get("title"), "content", qingdan.get("content"),
                "createtime", qingdan.get("createtime"), "publishContent", content);
    }

    /** The published list of that dyncId or qingdanId, or the owner's draft when an owner is given; null if none. */
    private Map<String, Object> qingdanOf(String dyncId, String qingdanId, Accounts.User owner) {
        for (Map<String, Object> qingdan : qingdans.values()) {
            boolean named = qingdan.get("dyncId").equals(dyncId) || qingdan.get("id").equals(qingdanId);
            boolean own = owner != null && qingdan.get("userId").equals(owner.id);
            if (named && (qingdan.get("draft").equals(false) || own)) return qingdan;
        }
        return null;
    }

    /** The owner of the mark or published list that comments name by its id; null once it is gone. */
    private String ownerOf(String id) {
        if (marks.containsKey(id)) return marks.get(id).userId;
        Map<String, Object> qingdan = qingdanOf(id, null, null);
        return qingdan == null ? null : (String) qingdan.get("userId");
    }

    /** The other user's marks that the caller saved too (the same link): the marks they share. */
    private List<Mark> sharedMarks(String otherUserId, Accounts.User user) {
        Set<String> mine = new LinkedHashSet<>();
        for (Mark mark : user == null ? new ArrayList<Mark>() : marksOf(user.id, false)) mine.add(mark.url);
        List<Mark> list = new ArrayList<>();
        for (Mark mark : marksOf(otherUserId, false)) {
            if (visible(mark, user) && mine.contains(mark.url)) list.add(mark);
        }
        return list;
    }

    /** Weibo's source id ("3712") for a mark from Weibo's site, which the app opens as a Weibo. */
    static String weibo(String site) {
        return site != null && (site.endsWith("weibo.com") || site.endsWith("weibo.cn")) ? "3712" : null;
    }

    static String host(String url) {
        try {
            String host = url == null ? null : new URI(url).getHost();
            return host == null ? null : host.startsWith("www.") ? host.substring(4) : host;
        } catch (Exception e) {
            return null;
        }
    }

    /** A source (SourceDTO) is a site that marks come from, named by its host. */
    Map<String, Object> source(String siteId) {
        long count = 0;
        long updatetime = 0;
        Set<String> collectors = new LinkedHashSet<>();
        for (Mark mark : marks.values()) {
            if (siteId.equals(host(mark.url)) && mark.deleted == 0) {
                count++;
                collectors.add(mark.userId);
                updatetime = Math.max(updatetime, mark.updatetime);
            }
        }
        long followers = 0;
        for (Accounts.User user : server.accounts.users.values()) {
            if (user.sites.containsKey(siteId)) followers++;
        }
        return map("sourceId", siteId, "sourceName", siteId, "markCount", count, "collectionNum", (long) collectors.size(), // collectionNum: the people who saved them
                "followedNum", followers, "updatetime", updatetime, "canClickSourceAndShowAttention", 1);
    }

    private Map<String, Object> categoryDTO(Category category) {
        List<Mark> in = new ArrayList<>();
        for (Mark mark : marksOf(category.userId, false)) {
            if (mark.categoryIds.contains(category.id)) in.add(mark);
        }
        return map("id", category.id, "name", category.name, "parentid", category.parentid,
                "orderid", category.orderid, "privated", category.privated, "createtime", category.createtime,
                "updatetime", category.updatetime, "bookmarkCount", in.size(),
                "bookmarkTitle", in.isEmpty() ? null : in.get(0).title);
    }

    private List<Object> categoryList(String userId, int sort) {
        List<Category> list = new ArrayList<>();
        for (Category category : categories.values()) {
            if (category.userId.equals(userId)) list.add(category);
        }
        // categorySort: 1 by time, newest first; else by the user's order
        Collections.sort(list, sort == 1 ? new Comparator<Category>() {
            @Override
            public int compare(Category a, Category b) {
                return Long.compare(b.createtime, a.createtime);
            }
        } : new Comparator<Category>() {
            @Override
            public int compare(Category a, Category b) {
                return Long.compare(a.orderid, b.orderid);
            }
        });
        List<Object> dtos = new ArrayList<>();
        for (Category category : list) dtos.add(categoryDTO(category));
        return dtos;
    }

    /** The mark as MarkDTO (the owner's own lists and sync); a mark of a catalogue good as one of a good (type 21). */
    Map<String, Object> markDTO(Mark mark) {
        Map<String, Object> good = goodOf(mark.url);
        List<Object> cats = new ArrayList<>();
        for (String id : mark.categoryIds) {
            Category category = categories.get(id);
            if (category != null) cats.add(map("id", id, "name", category.name));
        }
        String site = host(mark.url);
        Map<String, Object> dto = map("id", mark.id, "markId", mark.id, "userId", mark.userId, "articleId", mark.articleId,
                "title", mark.title, "introduct", mark.remark, "url", mark.url, "channel", mark.channel,
                "privated", mark.privated, "deleted", mark.deleted, "isRead", mark.isRead, "template", mark.template,
                "readPosition", mark.readPosition, "readOnTime", mark.readOnTime,
                "createtime", mark.createtime, "updatetime", mark.updatetime, "categorys", cats,
                "sourceId", site, "sourceName", site, "pSourceId", weibo(site), "status", mark.isRead, "analysised", (short) (good != null || held(mark.url) ? 1 : 0),
                "analysisStatus", (short) 1, "collected", mark.collected, "attribute", (short) 0,
                "type", (short) (good != null ? 21 : 0), "favCount", (short) 0, "isCollect", (short) 0, "images", new ArrayList<>());
        return good == null ? dto : withGood(dto, good);
    }

    /** The mark as DayMarkDTO (what others see in feeds and lists). */
    Map<String, Object> dayMarkDTO(Mark mark, Accounts.User viewer) {
        Accounts.User owner = server.accounts.users.get(mark.userId);
        int commentCount = 0;
        for (Comment comment : comments) {
            if (comment.markId.equals(mark.id)) commentCount++;
        }
        String site = host(mark.url);
        return map("id", mark.id, "markId", mark.id, "dyncId", mark.id, "userId", mark.userId, "articleId", mark.articleId, "title", mark.title,
                "url", mark.url, "articleUrl", mark.url, "createtime", mark.createtime, "updatetime", mark.updatetime,
                "nickname", owner == null ? null : owner.info.get("nickname"),
                "headPic", owner == null ? null : owner.info.get("headPic"),
                "comment", mark.remark == null ? null : map("content", mark.remark),
                "sourceId", site, "sourceName", site, "pSourceId", weibo(site), "privated", mark.privated, "isRead", mark.isRead, "template", mark.template,
                "likeCnt", mark.likers.size(), "commentCnt", commentCount,
                "followed", viewer != null && viewer.following.containsKey(mark.userId) ? 1 : 0,
                "isCollect", (short) (collected(mark, viewer) ? 1 : 0));
    }

    /** Whether the viewer holds a mark of the same article. */
    private boolean collected(Mark mark, Accounts.User viewer) {
        for (Mark own : viewer == null ? new ArrayList<Mark>() : marksOf(viewer.id, false)) {
            if (own.articleId != null && own.articleId.equals(mark.articleId)) return true;
        }
        return false;
    }

    private Category category(String id, String userId) {
        Category category = categories.get(id);
        if (category == null) {
            category = new Category(id, userId);
            category.name = id;
            category.orderid = categories.size();
            categories.put(id, category);
        }
        return category;
    }

    String shareTitle(BackendServer.Call call, String type) {
        if ("article".equals(type)) {
            for (Mark mark : marks.values()) {
                if (mark.articleId != null && mark.articleId.equals(call.get("articleId"))) return mark.title;
            }
        } else if ("category".equals(type)) {
            Category category = categories.get(call.get("categoryId"));
            if (category != null) return category.name;
        } else if ("user".equals(type)) {
            Accounts.User user = server.accounts.users.get(call.get("recUserId"));
            if (user != null) return user.info.get("nickname") + " 的收藏";
        }
        return null;
    }

    /** A url the app sent URL-encoded (MarkAddService encodes it once more). */
    private static String decoded(String url) {
        try {
            return url != null && url.matches("(?i)https?%3A.*") ? URLDecoder.decode(url, "UTF-8") : url;
        } catch (Exception e) {
            return url;
        }
    }

    private Mark find(BackendServer.Call call) {
        Mark mark = marks.get(call.get("markId", call.get("dyncId", call.get("bookmarkId", call.get("id", "")))));
        if (mark == null && call.get("articleId") != null) {
            for (Mark candidate : marks.values()) {
                // the user's own mark of the article first, else one that the user may see
                if (call.get("articleId").equals(candidate.articleId) && (call.user == null || candidate.userId.equals(call.user.id)
                        || mark == null && visible(candidate, call.user))) mark = candidate;
            }
        }
        return mark;
    }

    private boolean visible(Mark mark, Accounts.User viewer) {
        return mark.deleted == 0 && (mark.privated == 0 || (viewer != null && viewer.id.equals(mark.userId)));
    }

    @SuppressWarnings("unchecked")
    void register(final Map<String, BackendServer.Route> routes) {
        routes.put("mark/add", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String url = decoded(call.get("url"));
                String text = call.get("nodeText");
                if (url == null && text == null && call.get("qingdanId") == null) return fail(400, "没有链接或内容");
                String id = call.get("markId");
                Mark sent = id == null ? null : marks.get(id);
                if (sent != null && sent.userId.equals(call.user.id) && sent.deleted == 0) {
                    return ok(call, dayMarkDTO(sent, call.user)); // the same mark sent again
                }
                if (sent != null || id == null) id = String.valueOf(nextId++); // a whole number: the app reads a moment's id (the mark's) as one
                Mark mark = new Mark(id, call.user.id);
                mark.articleId = call.get("articleId", String.valueOf(Math.abs((long) (url == null ? text : url).hashCode())));
                Map<String, Object> page = goodOf(url); // the pages the stand-in holds: its goods' pages
                Mark article = call.get("articleId") == null ? null : find(call); // an article it holds keeps its title
                String held = part(ownPage(url), "title"); // one of its own pages (files/, pub/) is titled by its <title>
                // a good's page that the stand-in serves for its shop (item_url) is kept as the shop's link, the mark's source
                mark.url = page != null && url.startsWith(server.baseUrl) ? (String) page.get("clickUrl") : url;
                mark.title = call.get("title", page != null ? (String) page.get("title") : article != null ? article.title : held != null ? held : url != null ? url : text.length() > 60 ? text.substring(0, 60) : text);
                mark.remark = call.get("remark", call.get("description", url != null ? text : null)); // nodeText: the note on a link
                mark.channel = (short) call.getInt("channel", 1);
                mark.privated = (short) call.getInt("privated", 0);
                mark.updatetime = now();
                if (call.get("categorys") != null) {
                    for (String categoryId : call.get("categorys").split(",")) {
                        if (!categoryId.trim().isEmpty()) mark.categoryIds.add(category(categoryId.trim(), call.user.id).id);
                    }
                }
                marks.put(mark.id, mark);
                return ok(call, dayMarkDTO(mark, call.user));
            }
        });
        routes.put("mark/getAnalyzedMarks", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (JsonElement id : new JsonParser().parse(call.get("markIds", "[]")).getAsJsonArray()) {
                    Mark mark = marks.get(id.getAsString());
                    if (mark != null) list.add(markDTO(mark));
                }
                return ok(call, list.isEmpty() ? null : map("markList", list));
            }
        });
        // Sync: what changed after lastUpdateTime, deletions included; or, with key, the next page
        // of all marks for a download (key is where the page starts).
        routes.put("mark/listV3", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Mark> all = marksOf(call.user.id, true);
                Collections.reverse(all);
                List<Object> list = new ArrayList<>();
                String key = null;
                long last = call.getLong("lastUpdateTime", 0);
                if (call.params.containsKey("key")) {
                    int from = call.getInt("key", 0);
                    int to = Math.min(all.size(), from + call.pageSize());
                    for (Mark mark : all.subList(Math.min(from, to), to)) list.add(markDTO(mark));
                    key = to < all.size() ? String.valueOf(to) : null;
                } else {
                    Collections.sort(all, new Comparator<Mark>() {
                        @Override
                        public int compare(Mark a, Mark b) {
                            return Long.compare(a.updatetime, b.updatetime);
                        }
                    });
                    for (Mark mark : all) {
                        if (mark.updatetime > last) {
                            list.add(markDTO(mark));
                            last = mark.updatetime;
                        }
                    }
                }
                return ok(call, map("markList", list, "lastUpdateTime", last, "key", key,
                        "pageCount", (all.size() + call.pageSize() - 1) / call.pageSize(), "markCount", all.size()));
            }
        });
        routes.put("mark/getCategoryMarkList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String categoryId = call.get("categoryId");
                String keyword = call.get("keyword");
                if (keyword != null && call.pageNo() == 1) searches.put(keyword, searches.containsKey(keyword) ? searches.get(keyword) + 1 : 1);
                List<Object> list = new ArrayList<>();
                // categoryId -2 asks for all the user's content, -3 for all their goods
                boolean all = "-2".equals(categoryId) || "-3".equals(categoryId);
                for (Mark mark : marksOf(call.user.id, false)) {
                    if (categoryId != null && !all && !mark.categoryIds.contains(categoryId)) continue;
                    if (keyword != null && !(contains(mark.title, keyword) || contains(mark.remark, keyword) || contains(mark.url, keyword))) continue;
                    Map<String, Object> dto = markDTO(mark);
                    if (all && dto.containsKey("isgoods") != "-3".equals(categoryId)) continue;
                    list.add(dto);
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        // a page read to its set time (the auto-read setting): the user's own mark of that article is read
        // (registered after Accounts, so it takes this path from the statistics)
        routes.put("daily/uploadStatus", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user != null) {
                    for (Mark mark : marksOf(call.user.id, false)) {
                        if (mark.articleId.equals(call.get("articleId"))) {
                            mark.isRead = 1;
                            mark.updatetime = now(); // the next sync brings the read state down
                        }
                    }
                }
                return ok(call, null);
            }
        });
        routes.put("mark/update", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Mark mark = find(call);
                if (mark == null || !mark.userId.equals(call.user.id)) return fail(404, "标注不存在");
                Map<String, Object> body = ok(call, map("dynamicIds", Collections.singletonList(map("markId", mark.id, "dyncId", mark.id))));
                if (call.params.containsKey("categoryIds")) {
                    mark.categoryIds.clear();
                    for (String id : call.get("categoryIds", "").split(",")) {
                        if (!id.isEmpty()) mark.categoryIds.add(category(id, call.user.id).id);
                    }
                    body.put("categoryIds", new ArrayList<>(mark.categoryIds));
                }
                if (call.get("status") != null) mark.isRead = (short) call.getInt("status", 0); // the read state, under the name the app sets it (MarkDTO.status)
                if (call.get("collected") != null) mark.collected = (short) call.getInt("collected", 0);
                if (call.get("readPosition") != null) mark.readPosition = call.get("readPosition");
                if (call.get("readOnTime") != null) mark.readOnTime = call.get("readOnTime");
                mark.updatetime = now();
                return body;
            }
        });
        // deleteV2 sends markId alone: to the recycle bin. updatePrivate sends id and isPrivate.
        routes.put("mark/deleteOrPrivate", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Mark mark = find(call);
                if (mark == null || !mark.userId.equals(call.user.id)) return fail(404, "标注不存在");
                if (call.get("isPrivate") != null) mark.privated = (short) call.getInt("isPrivate", 0);
                else mark.deleted = 1;
                mark.updatetime = now();
                return ok(call, map("dynamicIds", new ArrayList<>()));
            }
        });
        BackendServer.Route delete = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Mark mark = find(call);
                if (mark == null || !mark.userId.equals(call.user.id)) return fail(404, "标注不存在");
                mark.deleted = 1;
                mark.updatetime = now();
                return ok(call, null);
            }
        };
        routes.put("mark/delete", delete);
        routes.put("mark/deleteByArticleId", delete);
        routes.put("mark/getV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = find(call);
                if (mark == null || !visible(mark, call.user)) return fail(404, "标注不存在");
                if (call.user != null && !mark.userId.equals(call.user.id)) call.user.marksOpened.add(mark.id); // a footprint
                String body = h5(mark);
                return ok(call, map("h5", body, "images", new ArrayList<>(), "wordSize", (long) body.length()));
            }
        });
        routes.put("daily/dailyMarkDetail", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = find(call);
                if (mark == null || !visible(mark, call.user)) return fail(404, "标注不存在");
                Map<String, Object> dto = markDTO(mark); // read as MarkDTO (my mark) and as DayMarkDTO
                dto.putAll(dayMarkDTO(mark, call.user));
                return ok(call, dto);
            }
        });
        routes.put("mark/checkUserFileSize", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return find(call) == null ? fail(404, "标注不存在") : ok(call, null);
            }
        });
        routes.put("mark/readlist", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Mark mark : marksOf(call.user.id, false)) {
                    if (mark.readOnTime == null && mark.isRead == 0) continue;
                    list.add(map("articleId", mark.articleId, "bookmarkId", mark.id, "title", mark.title,
                            "readEndtime", mark.updatetime, "createtime", mark.createtime, "progress", mark.isRead == 1 ? 100 : 0));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("mark/clearAll", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Mark mark : marksOf(call.user.id, false)) {
                    mark.readOnTime = null;
                    mark.isRead = 0;
                    mark.updatetime = now();
                }
                return ok(call, null);
            }
        });
        routes.put("mark/getLikedMarkList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Mark mark : marks.values()) {
                    if (mark.likers.contains(call.user.id) && visible(mark, call.user)) list.add(0, markDTO(mark));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("usermark/getUsersMarks", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Mark mark : sharedMarks(call.get("otherUserId", ""), call.user)) list.add(dayMarkDTO(mark, call.user));
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("follow/viewedUserMarkList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String categoryId = call.get("categoryId");
                List<Object> list = new ArrayList<>();
                for (Mark mark : marksOf(call.get("otherUserId", ""), false)) {
                    if (visible(mark, call.user) && (categoryId == null || mark.categoryIds.contains(categoryId))) list.add(dayMarkDTO(mark, call.user));
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
                page.put("user", map("goodsCount", 0));
                return ok(call, page);
            }
        });
        routes.put("follow/followMomentsMarkList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Mark mark : marks.values()) {
                    boolean followed = call.user.following.containsKey(mark.userId);
                    for (String categoryId : mark.categoryIds) followed |= call.user.categories.containsKey(categoryId);
                    if (followed && visible(mark, call.user)) list.add(0, dayMarkDTO(mark, call.user));
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
                return ok(call, page);
            }
        });
        // The recommend feed: everyone's public marks, newest first.
        BackendServer.Route feed = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Mark mark : marks.values()) {
                    if (mark.deleted == 0 && mark.privated == 0) list.add(0, dayMarkDTO(mark, call.user));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        };
        routes.put("meiwu/list", feed);
        routes.put("meiwu/listPlus", feed);
        // A user's dynamics: the public marks and published lists of otherUserId, or the caller's own; the follow feed
        // (dynamicListType 1) those of the users the caller follows, its hot tab (8) everyone's.
        routes.put("dynamic/list", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String userId = call.get("otherUserId", call.user == null ? "" : call.user.id);
                int type = call.getInt("dynamicListType", 2);
                List<Object> list = new ArrayList<>();
                for (Mark mark : type == 1 || type == 8 ? marks.values() : marksOf(userId, false)) {
                    boolean shown = type != 1 || call.user != null && call.user.following.containsKey(mark.userId);
                    if (visible(mark, call.user) && shown) list.add(type == 1 || type == 8 ? 0 : list.size(), dayMarkDTO(mark, call.user));
                }
                List<Object> lists = type == 1 || type == 8 ? new ArrayList<>() : listRows(userId, false);
                for (Map<String, Object> qingdan : qingdans.values()) { // the follow feed's: those of the users followed, or everyone's
                    boolean shown = type == 8 || type == 1 && call.user != null && call.user.following.containsKey(qingdan.get("userId"));
                    if (shown && qingdan.get("draft").equals(false)) lists.add(listRow(qingdan, call.user));
                }
                for (Object row : lists) { // and their published lists, by time
                    int at = 0;
                    while (at < list.size() && (Long) ((Map<?, ?>) list.get(at)).get("createtime") > (Long) ((Map<?, ?>) row).get("createtime")) at++;
                    list.add(at, row);
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
                return ok(call, page);
            }
        });
        routes.put("dynamic/userInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                int count = 0, lists = 0;
                for (Mark mark : marksOf(call.get("otherUserId", ""), false)) {
                    if (visible(mark, call.user)) count++;
                }
                for (Map<String, Object> qingdan : qingdans.values()) {   // the published lists (原创) count as well
                    if (qingdan.get("userId").equals(call.get("otherUserId", "")) && qingdan.get("draft").equals(false)) lists++;
                }
                return ok(call, map("dyncNum", count + lists, "yuanchuangNum", lists, "sameMarkCount", sharedMarks(call.get("otherUserId", ""), call.user).size()));
            }
        });
        routes.put("dynamic/listOneDetail", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = marks.get(call.get("dyncId", ""));
                Map<String, Object> qingdan = mark == null ? qingdanOf(call.get("dyncId"), call.get("qingdanId"), call.user) : null; // else a published list, or the caller's draft
                if (qingdan != null) return ok(call, listRow(qingdan, call.user));
                return mark == null || !visible(mark, call.user) ? fail(404, "动态不存在") : ok(call, dayMarkDTO(mark, call.user));
            }
        });
        routes.put("source/sourceScriptlist", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Set<String> sites = new LinkedHashSet<>();
                for (Mark mark : marks.values()) {
                    if (host(mark.url) != null) sites.add(host(mark.url));
                }
                List<Object> list = new ArrayList<>();
                for (String site : sites) list.add(source(site));
                return ok(call, list);
            }
        });
        routes.put("mark/listBySource", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // the public marks of every user from the source (a source's 全部), newest first
                List<Object> list = new ArrayList<>();
                for (Mark mark : marks.values()) {
                    if (visible(mark, call.user) && call.get("sourceId", "").equals(host(mark.url))) list.add(0, dayMarkDTO(mark, call.user));
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
                return ok(call, page);
            }
        });
        routes.put("source/getSourceStat", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> source = source(call.get("siteId", ""));
                source.put("followed", call.user != null && call.user.sites.containsKey(call.get("siteId")) ? 1 : 0);
                return ok(call, source);
            }
        });

        // ---- categories ----
        routes.put("category/list", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                return ok(call, categoryList(call.user.id, call.getInt("categorySort", 0)));
            }
        });
        BackendServer.Route split = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = categoryList(call.user.id, call.getInt("categorySort", 0));
                List<Mark> all = marksOf(call.user.id, false);
                if (call.getInt("needAll", 0) == 1) list.add(0, map("id", "-2", "name", "全部", "bookmarkCount", all.size(), "bookmarkTitle", all.isEmpty() ? null : all.get(0).title));
                return ok(call, map("list", list));
            }
        };
        routes.put("category/getHaoWenCategoryList", split);
        routes.put("category/getHaoWuCategoryList", split);
        BackendServer.Route others = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Object dto : categoryList(call.get("otherUserId", ""), 0)) {
                    if (((Number) ((Map<?, ?>) dto).get("privated")).intValue() == 0) list.add(dto);
                }
                return ok(call, list);
            }
        };
        routes.put("category/getHaoWenCategoryOtherList", others);
        routes.put("category/getHaoWuCategoryOtherList", others);
        routes.put("category/getCategoryInfoByUserIdAndCategoryId", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Category category = categories.get(call.get("categoryId", ""));
                if (category == null || !category.userId.equals(call.get("otherUserId"))) return fail(404, "分类不存在");
                return ok(call, categoryDTO(category));
            }
        });
        // data: CategoryDTO records; dataActive 1 adds, 3 deletes with its marks, 4 deletes the
        // category alone; otherwise the values given change (name, order, privacy).
        routes.put("category/upload", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                JsonElement data = new JsonParser().parse(call.get("data", "[]"));
                JsonArray records = data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
                if (data.isJsonObject()) records.add(data);
                for (JsonElement element : records) {
                    JsonObject record = element.getAsJsonObject();
                    if (!record.has("id")) continue;
                    String id = record.get("id").getAsString();
                    Category existing = categories.get(id);
                    if (existing != null && !existing.userId.equals(call.user.id)) continue;
                    int action = record.has("dataActive") && !record.get("dataActive").isJsonNull() ? record.get("dataActive").getAsInt() : 0;
                    if (action == 3 || action == 4) {
                        categories.remove(id);
                        for (Mark mark : marksOf(call.user.id, false)) {
                            if (mark.categoryIds.remove(id)) {
                                if (action == 3) mark.deleted = 1;
                                mark.updatetime = now();
                            }
                        }
                        continue;
                    }
                    Category category = category(id, call.user.id);
                    if (record.has("name") && !record.get("name").isJsonNull()) category.name = record.get("name").getAsString();
                    if (record.has("parentid") && !record.get("parentid").isJsonNull()) category.parentid = record.get("parentid").getAsString();
                    if (record.has("orderid") && !record.get("orderid").isJsonNull()) category.orderid = record.get("orderid").getAsLong();
                    if (record.has("privated") && !record.get("privated").isJsonNull()) category.privated = record.get("privated").getAsShort();
                    category.updatetime = now();
                }
                return ok(call, null);
            }
        });

        // ---- comments and likes ----
        // sns/comment: comment (or content) on markId; replyId answers a comment.
        routes.put("sns/comment", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Mark mark = find(call);
                for (Comment replied : comments) { // a reply may name only the comment
                    if (mark == null && replied.id.equals(call.get("replyId"))) mark = marks.get(replied.markId);
                }
                Map<String, Object> qingdan = mark == null ? qingdanOf(call.get("dyncId"), call.get("qingdanId"), null) : null; // a published list takes comments too
                String content = call.get("content", call.get("comment"));
                if (qingdan == null && (mark == null || !visible(mark, call.user))) return fail(404, "标注不存在");
                if (content == null) return fail(400, "评论不能为空");
                String on = mark != null ? mark.id : (String) qingdan.get("dyncId");
                Comment comment = new Comment("c" + (nextId++), call.user.id, on, content, call.get("replyId"), call.get("replyUserId"));
                comments.add(comment);
                String to = comment.replyUserId != null ? comment.replyUserId : ownerOf(on);
                if (!to.equals(call.user.id)) server.accounts.notice(to, "新评论", call.user.info.get("nickname") + "：" + content, 2);
                return ok(call, map("commentId", comment.id));
            }
        });
        BackendServer.Route delComment = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Comment comment : comments) {
                    if (comment.id.equals(call.get("commentId"))) {
                        if (!comment.userId.equals(call.user.id) && !call.user.id.equals(ownerOf(comment.markId))) return fail(403, "不能删除别人的评论");
                        comments.remove(comment);
                        return ok(call, null);
                    }
                }
                return fail(404, "评论不存在");
            }
        };
        routes.put("sns/delComment", delComment);
        routes.put("sns/commentList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = find(call);
                Map<String, Object> qingdan = mark == null ? qingdanOf(call.get("dyncId"), call.get("qingdanId"), null) : null; // or a published list's
                if (mark == null && qingdan == null) return fail(404, "标注不存在");
                String on = mark != null ? mark.id : (String) qingdan.get("dyncId");
                List<Object> list = new ArrayList<>();
                for (Comment comment : comments) {
                    if (comment.markId.equals(on) && comment.replyId == null) list.add(0, commentDTO(comment, call.user));
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("liked", call.user != null && mark != null && mark.likers.contains(call.user.id) ? 1 : 0);
                page.put("likeCount", mark == null ? 0 : mark.likers.size());
                return ok(call, page);
            }
        });
        routes.put("sns/commentListDetailsV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Comment comment : comments) {
                    if (comment.id.equals(call.get("id")) || call.get("id", "").equals(comment.replyId)) list.add(commentDTO(comment, call.user));
                }
                return list.isEmpty() ? fail(404, "评论不存在") : ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        // sns/like toggles: a commentId likes that comment, else the mark.
        routes.put("sns/like", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Set<String> likers = null;
                String owner = null;
                for (Comment comment : comments) {
                    if (comment.id.equals(call.get("commentId"))) {
                        likers = comment.likers;
                        owner = comment.userId;
                    }
                }
                if (likers == null) {
                    // type 1 likes an article, named by its articleId in commentId
                    if ("1".equals(call.get("type")) && call.get("articleId") == null) call.params.put("articleId", call.get("commentId"));
                    Mark mark = find(call);
                    if (mark == null || !visible(mark, call.user)) return fail(404, "标注不存在");
                    likers = mark.likers;
                    owner = mark.userId;
                }
                // opType / likeType 1 likes and 0 takes the like back; without them a like toggles
                String op = call.get("opType", call.get("likeType"));
                boolean like = op == null ? !likers.contains(call.user.id) : "1".equals(op);
                if (!like) {
                    likers.remove(call.user.id);
                } else if (likers.add(call.user.id)) {
                    if (!owner.equals(call.user.id)) server.accounts.notice(owner, "新的赞", call.user.info.get("nickname") + " 赞了你", 1);
                }
                return ok(call, map("commendId", call.get("commentId"), "likeCount", likers.size()));
            }
        });
        routes.put("sns/likeList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = find(call);
                if (mark == null) return fail(404, "标注不存在");
                List<Object> list = new ArrayList<>();
                for (String id : mark.likers) {
                    Accounts.User user = server.accounts.users.get(id);
                    list.add(0, map("userId", id, "nickname", user.info.get("nickname"), "headPic", user.info.get("headPic")));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        // What others did to my marks and comments: comments (dataAction 1) and likes (2).
        routes.put("sns/commentListByUser", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Comment comment : comments) {
                    Mark mark = marks.get(comment.markId);
                    Map<String, Object> qingdan = mark == null ? qingdanOf(comment.markId, null, null) : null; // or one on a published list
                    if (mark == null && qingdan == null) continue;
                    boolean mine = call.user.id.equals(ownerOf(comment.markId)) || call.user.id.equals(comment.replyUserId);
                    if (mine && !comment.userId.equals(call.user.id)) {
                        Accounts.User from = server.accounts.users.get(comment.userId);
                        list.add(0, map("userId", from.id, "nickname", from.info.get("nickname"), "headPic", from.info.get("headPic"),
                                "type", comment.replyId == null ? 0 : 2, "dataAction", 1, "markId", comment.markId, "title", mark != null ? mark.title : qingdan.get("title"),
                                "content", comment.content, "createtime", comment.createtime));
                    }
                }
                for (Mark mark : marksOf(call.user.id, false)) {
                    for (String id : mark.likers) {
                        if (id.equals(call.user.id)) continue;
                        Accounts.User from = server.accounts.users.get(id);
                        list.add(map("userId", id, "nickname", from.info.get("nickname"), "headPic", from.info.get("headPic"),
                                "type", 0, "dataAction", 2, "markId", mark.id, "title", mark.title));
                    }
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("lastUpDate", System.currentTimeMillis());
                return ok(call, page);
            }
        });

        // The dynamic (a public mark, dyncId its id; or a published list, by its dyncId or qingdanId) takes the same comments and likes.
        routes.put("dynamic/dyncComment", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.get("replyToDynamicId") != null) call.params.put("replyId", call.get("replyToDynamicId"));
                if (call.get("replyToUserId") != null) call.params.put("replyUserId", call.get("replyToUserId"));
                Map<String, Object> body = (Map<String, Object>) routes.get("sns/comment").answer(call);
                if (body.get("data") != null) body.put("data", ((Map<?, ?>) body.get("data")).get("commentId"));
                return body;
            }
        });
        routes.put("dynamic/dyncCommentList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // a comment's replies come by replyId, or by id (sns replyListV2)
                if (call.get("replyId") == null && call.get("id") == null) return routes.get("sns/commentList").answer(call);
                if (call.get("replyId") != null) call.params.put("id", call.get("replyId"));
                return routes.get("sns/commentListDetailsV2").answer(call);
            }
        });
        routes.put("dynamic/delDyncComment", delComment);
        BackendServer.Route dyncLike = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> body = (Map<String, Object>) routes.get("sns/like").answer(call);
                if (body.get("data") != null) body.put("data", String.valueOf(((Map<?, ?>) body.get("data")).get("likeCount")));
                return body;
            }
        };
        routes.put("dynamic/dyncLike", dyncLike);
        routes.put("dynamic/dyncCommentLike", dyncLike);

        // ---- lists (清单): published from the user's goods marks, listed per user ----
        routes.put("content/publishContent", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                if (call.get("title") == null) return fail(400, "请填写标题");
                List<Object> goods = new ArrayList<>();
                for (String articleId : call.get("goodsArticleIds", "").split(",")) {
                    int before = goods.size();
                    for (Mark mark : marksOf(call.user.id, false)) {
                        if (articleId.equals(mark.articleId)) goods.add(map("articleId", articleId, "title", mark.title, "item_url", mark.url));
                    }
                    // else a good of the catalogue, whose article id is its numIid (goods/getGoodsByItemurl)
                    Map<String, Object> good = goods.size() == before && articleId.matches("\\d{1,18}") ? server.shop.good(Long.parseLong(articleId)) : null;
                    good = good == null ? null : server.shop.goodDTO(good);
                    if (good != null) goods.add(map("articleId", articleId, "title", good.get("title"), "item_url", good.get("item_url"), "pic", good.get("pic")));
                }
                int dyncId = (int) nextId++;
                String id = "q" + dyncId;
                qingdans.put(id, map("id", id, "dyncId", String.valueOf(dyncId), "userId", call.user.id, "type", 1,
                        "qingdanType", call.getInt("qingdanType", 1), "title", call.get("title"), "content", call.get("content"),
                        "goodsArticleIds", goods, "createtime", System.currentTimeMillis(), "draft", call.get("content") == null));
                Map<String, Object> body = ok(call, map("qingdanId", id, "dyncId", dyncId));
                body.put("status", call.get("content") == null ? 0 : 1);
                return body;
            }
        });
        routes.put("dynamic/listPublish", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String userId = call.get("otherUserId", call.user == null ? "" : call.user.id);
                Map<String, Object> page = page(listRows(userId, call.path.endsWith("listDraftBox")), call.pageNo(), call.pageSize());
                page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
                return ok(call, page);
            }
        });
        routes.put("content/delPushlishContent", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Map<String, Object> qingdan = qingdans.get(call.get("qingdanId", ""));
                if (qingdan == null || !qingdan.get("userId").equals(call.user.id)) return fail(404, "清单不存在");
                qingdans.remove(qingdan.get("id"));
                return ok(call, null);
            }
        });

        // ---- notes ----
        // data: NoteDTO records; noteStatus 1 deletes the note, a new one is added, else the values
        // given change (its comment). Answers the user's notes.
        routes.put("note/upload", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                JsonElement data = new JsonParser().parse(call.get("data", "[]"));
                for (JsonElement element : data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
                    JsonObject record = element.getAsJsonObject();
                    if (!record.has("noteID")) continue;
                    String id = record.get("noteID").getAsString();
                    JsonObject note = notes.get(id);
                    if (note != null && !call.user.id.equals(note.get("userID").getAsString())) continue;
                    if (record.has("noteStatus") && !record.get("noteStatus").isJsonNull() && record.get("noteStatus").getAsInt() == 1) {
                        notes.remove(id);
                        continue;
                    }
                    if (note == null) notes.put(id, note = new JsonObject());
                    for (Map.Entry<String, JsonElement> value : record.entrySet()) note.add(value.getKey(), value.getValue());
                    note.addProperty("userID", call.user.id);
                }
                List<Object> list = new ArrayList<>();
                for (JsonObject note : notes.values()) {
                    if (call.user.id.equals(note.get("userID").getAsString())) list.add(note);
                }
                return ok(call, list);
            }
        });

        // ---- note share pictures ----
        routes.put("stat/createShareNoteImg", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String url = call.get("url");
                if (url == null) return fail(400, "没有图片");
                String picture = server.accounts.storeFile(notePicture(call.get("title"), call.get("content")));
                List<String> images = noteImages.get(call.user.id);
                if (images == null) noteImages.put(call.user.id, images = new ArrayList<>());
                images.add(0, picture);
                return ok(call, picture); // the note's share picture (its link)
            }
        });
        routes.put("stat/getShareNoteImgs", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                List<String> images = noteImages.get(call.user.id);
                for (String url : images == null ? Arrays.<String>asList() : images) list.add(map("url", url));
                return ok(call, list);
            }
        });

        // ---- recycle bin, display of a mark, status ----
        routes.put("mark/recycleList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Mark mark : marksOf(call.user.id, true)) {
                    if (mark.deleted == 1) list.add(markDTO(mark));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("mark/clearRecycle", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Mark mark : marksOf(call.user.id, true)) {
                    if (mark.deleted == 1) marks.remove(mark.id);
                }
                return ok(call, null);
            }
        });
        // The mark's display mode and its words (分享语), as its owner set them.
        routes.put("mark/showModeAndTalkContent", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Mark mark = find(call);
                if (mark == null || !mark.userId.equals(call.user.id)) return fail(404, "标注不存在");
                if (call.params.containsKey("talkContent")) mark.remark = call.get("talkContent");
                mark.template = (short) call.getInt("mode", mark.template);
                mark.updatetime = now();
                return ok(call, null);
            }
        });
        routes.put("mark/getUserArticleStatus", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = find(call);
                if (mark == null || !visible(mark, call.user)) return fail(404, "标注不存在");
                return ok(call, map("markId", mark.id, "isRead", mark.isRead, "privated", mark.privated, "likeCnt", mark.likers.size(),
                        "liked", call.user != null && mark.likers.contains(call.user.id) ? 1 : 0));
            }
        });
        // The address of a video: the link itself when it is a video file.
        routes.put("mark/getVideoUrl", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String url = decoded(call.get("url"));
                return url != null && url.matches("(?i)https?://.*\\.(mp4|m3u8|mov|flv)(\\?.*)?") ? ok(call, url) : fail(404, "没有找到视频");
            }
        });
        // All the user's marks to his Kindle address: kept as his setting (the mail leaves no machine here).
        routes.put("mark/shareKindleAll", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                if (call.user.info.get("emailKindle") == null) return fail(400, "请先设置Kindle邮箱");
                call.user.info.put("allMarksShareKindle", 1);
                BackendServer.log("Kindle: " + marksOf(call.user.id, false).size() + " marks to " + call.user.info.get("emailKindle"));
                return ok(call, map("dynamicIds", new ArrayList<>()));
            }
        });
        // Reading the Weibo favourites needs Weibo's own service.
        routes.put("mark/getweibofavorites", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return fail(503, "微博导入暂不可用");
            }
        });
        routes.put("mark/weiboimportstatus", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return fail(404, "没有这次导入");
            }
        });
        routes.put("mark/newHotSearch", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Map.Entry<String, Integer>> ranked = new ArrayList<>(searches.entrySet());
                Collections.sort(ranked, new Comparator<Map.Entry<String, Integer>>() {
                    @Override
                    public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                        return b.getValue() - a.getValue();
                    }
                });
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : ranked.subList(0, Math.min(10, ranked.size()))) {
                    list.add(map("id", list.size() + 1, "keyword", entry.getKey()));
                }
                return ok(call, map("list", list));
            }
        });
        // No clipboard reading page and no hand hints are kept here.
        routes.put("mark/popUrl", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("url", null));
            }
        });
        routes.put("active/xiaobashou", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("resultList", new ArrayList<>()));
            }
        });

        // ---- goods that marks link to, related marks ----
        // The user's marks of catalogue goods, to choose from after a comment.
        BackendServer.Route goodsMarks = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Mark mark : marksOf(call.user.id, false)) {
                    Map<String, Object> dto = markDTO(mark);
                    if (dto.containsKey("isgoods")) list.add(dto);
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        };
        routes.put("mark/commentListGoods", goodsMarks);
        routes.put("mark/willSelectedMarkList", goodsMarks);
        // The goods an article (the marks of articleId) links to.
        routes.put("mark/listGoods", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<Object, Object> goods = new LinkedHashMap<>();
                for (Mark mark : marks.values()) {
                    Map<String, Object> good = mark.articleId.equals(call.get("articleId")) && visible(mark, call.user) ? goodOf(mark.url) : null;
                    if (good != null) goods.put(good.get("numIid"), good);
                }
                return ok(call, page(new ArrayList<>(goods.values()), call.pageNo(), call.pageSize()));
            }
        });
        // Goods like the one at itemUrl (Shop's search by its title), as feed items.
        routes.put("mark/maybeYouLike", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> good = goodOf(call.get("itemUrl"));
                if (good == null) return ok(call, page(new ArrayList<>(), call.pageNo(), call.pageSize()));
                Map<String, String> params = new LinkedHashMap<>(call.params);
                params.put("title", (String) good.get("title"));
                params.put("numIid", String.valueOf(good.get("numIid")));
                Map<String, Object> body = (Map<String, Object>) routes.get("mark/tuiJianGoodsByTklV2").answer(new BackendServer.Call("mark/tuiJianGoodsByTklV2", params));
                Map<String, Object> page = (Map<String, Object>) body.get("data");
                List<Object> items = new ArrayList<>();
                for (Object like : (List<?>) page.get("list")) {
                    items.add(withGood(map("title", ((Map<?, ?>) like).get("title"), "deepLink", ((Map<?, ?>) like).get("deepLink")), (Map<String, Object>) like));
                }
                page.put("list", items);
                return ok(call, page);
            }
        });
        // Others' public marks from the same site as the mark.
        routes.put("recommendMark/listBySemblance", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = find(call);
                if (mark == null) return fail(404, "标注不存在");
                List<Object> list = new ArrayList<>();
                for (Mark other : marks.values()) {
                    if (other.privated == 0 && other.deleted == 0 && !other.articleId.equals(mark.articleId)
                            && host(mark.url) != null && host(mark.url).equals(host(other.url))) list.add(0, dayMarkDTO(other, call.user));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("recommendMark/getArticle", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Mark mark = find(call);
                if (mark == null || !visible(mark, call.user)) return fail(404, "标注不存在");
                Map<String, Object> dto = dayMarkDTO(mark, call.user);
                dto.put("h5", h5(mark));
                return ok(call, dto);
            }
        });

        // ---- sources: the sites of public marks; their categories are the public categories those marks are in ----
        routes.put("source/getHotSources", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, sources(null, call.user));
            }
        });
        routes.put("source/getSourceCategorys", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Set<String> names = new LinkedHashSet<>();
                for (Mark mark : marks.values()) {
                    if (mark.privated == 0 && mark.deleted == 0 && host(mark.url) != null) names.addAll(publicCategoryNames(mark));
                }
                List<Object> list = new ArrayList<>();
                for (String name : names) list.add(map("categoryId", name, "categoryName", name));
                return ok(call, list);
            }
        });
        routes.put("source/getCategorySources", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, sources(call.get("categoryId", ""), call.user));
            }
        });
        // Sources to subscribe to: the hot ones the user doesn't follow yet.
        routes.put("source/preparedSourcelist", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> source : sources(null, call.user)) {
                    if (((Number) source.get("followed")).intValue() == 0) list.add(source);
                }
                return ok(call, list);
            }
        });

        // ---- themes (专题): the catalogue's top categories, each with the public marks of its goods ----
        routes.put("marktags/listTheme", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<?, ?> category : themes()) {
                    list.add(map("id", category.get("id"), "themeId", category.get("id"), "name", category.get("name"), "themeTitle", category.get("name")));
                }
                return ok(call, list);
            }
        });
        routes.put("tag/listByThemeId", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Mark mark : marks.values()) {
                    Map<String, Object> good = mark.privated == 0 && mark.deleted == 0 ? goodOf(mark.url) : null;
                    if (good != null && ((Number) good.get("categoryId2")).longValue() == call.getLong("themeId", 0)) {
                        list.add(0, withGood(dayMarkDTO(mark, call.user), good));
                    }
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
                return ok(call, page);
            }
        });
    }

    /** A note's share picture: the mark's title and the note's text drawn on a white card, as PNG. */
    private static byte[] notePicture(String title, String text) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(600, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, 600, 300);
        graphics.setColor(java.awt.Color.DARK_GRAY);
        graphics.setFont(noteFont());
        graphics.drawString(title == null ? "" : title, 30, 60);
        graphics.drawString(text == null ? "" : text, 30, 120);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return png.toByteArray();
    }

    private static java.awt.Font noteFont;

    /** The face the app's screens draw Chinese with under Robolectric's native graphics (its fonts.xml's zh-Hans, index 2), read once. */
    private static synchronized java.awt.Font noteFont() {
        if (noteFont == null) {
            try (java.io.InputStream in = Marks.class.getResourceAsStream("/fonts/NotoSansCJK-Regular.ttc")) {
                noteFont = java.awt.Font.createFonts(in)[2].deriveFont(20f);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return noteFont;
    }

    /** The mark's text as the reader shows it: for one of the stand-in's own pages, the page's body (its text and links). */
    private String h5(Mark mark) {
        String body = part(ownPage(mark.url), "body");
        return "<h1>" + mark.title + "</h1>" + (body != null ? body : mark.url == null ? "" : "<p><a href=\"" + mark.url + "\">" + mark.url + "</a></p>")
                + (mark.remark == null ? "" : "<p>" + mark.remark + "</p>")
                + "<script>window.adjustFontSize=function(s){document.body.style.fontSize=s+'em';};</script>"; // the font setting's call
    }

    /** Whether the link is one of the stand-in's own pages (files/, pub/): the pages it analyses besides its goods'. */
    private boolean held(String url) {
        return url != null && url.startsWith(server.baseUrl);
    }

    /** The text of the stand-in's own page (files/, pub/) that the link names, from where it serves them; null for other links. */
    private String ownPage(String url) {
        String path = held(url) ? url.substring(server.baseUrl.length()).replaceAll("[?#].*", "") : "";
        if (!path.startsWith("files/") && !path.startsWith("pub/")) return null;
        try {
            byte[] page = server.file(path);
            return page == null ? null : new String(page, java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** What the page's tag (title, body) holds; null if it has none. */
    private static String part(String page, String tag) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(?s)<" + tag + "[^>]*>(.*?)</" + tag + ">").matcher(page == null ? "" : page);
        return matcher.find() ? matcher.group(1).trim() : null;
    }

    /** The catalogue good (GoodDTO) a shop link names, through Shop's goods detail; null for other links. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> goodOf(String url) {
        if (url == null) return null;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("itemUrl", url);
        return (Map<String, Object>) ((Map<String, Object>) server.routes.get("goodsDetail/step1")
                .answer(new BackendServer.Call("goodsDetail/step1", params))).get("data");
    }

    /** The item (a MarkDTO or DayMarkDTO) as one of a good. */
    private static Map<String, Object> withGood(Map<String, Object> item, Map<String, Object> good) {
        item.put("isgoods", 1);
        item.put("numIid", good.get("numIid"));
        item.put("platform", good.get("platform"));
        item.put("goodsSign", good.get("goodsSign"));
        item.put("pic", good.get("pic"));
        item.put("goodsDTO", good);
        // the price, coupon and rebate that a good's row reads from the item itself
        for (String name : new String[]{"zk_final_price", "denominations", "tkPrice"}) item.put(name, good.get(name));
        return item;
    }

    /** The names of the public categories the mark is in. */
    private List<String> publicCategoryNames(Mark mark) {
        List<String> names = new ArrayList<>();
        for (String id : mark.categoryIds) {
            Category category = categories.get(id);
            if (category != null && category.privated == 0) names.add(category.name);
        }
        return names;
    }

    /** The sites of public marks (in a category of that name, unless null), most followed and marked first. */
    private List<Map<String, Object>> sources(String categoryName, Accounts.User viewer) {
        Set<String> sites = new LinkedHashSet<>();
        for (Mark mark : marks.values()) {
            if (mark.privated == 0 && mark.deleted == 0 && host(mark.url) != null
                    && (categoryName == null || publicCategoryNames(mark).contains(categoryName))) sites.add(host(mark.url));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String site : sites) {
            Map<String, Object> source = source(site);
            source.put("followed", viewer != null && viewer.sites.containsKey(site) ? 1 : 0);
            source.put("categoryId", categoryName);
            source.put("categoryName", categoryName);
            list.add(source);
        }
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int byFollowers = Long.compare((Long) b.get("followedNum"), (Long) a.get("followedNum"));
                return byFollowers != 0 ? byFollowers : Long.compare((Long) b.get("markCount"), (Long) a.get("markCount"));
            }
        });
        return list;
    }

    /** The catalogue's top categories, as Shop lists them. */
    @SuppressWarnings("unchecked")
    private List<Map<?, ?>> themes() {
        Map<String, Object> body = (Map<String, Object>) server.routes.get("meiwu/pindaoCategoryList")
                .answer(new BackendServer.Call("meiwu/pindaoCategoryList", new LinkedHashMap<String, String>()));
        return (List<Map<?, ?>>) ((Map<String, Object>) body.get("data")).get("list");
    }

    private Map<String, Object> commentDTO(Comment comment, Accounts.User viewer) {
        Accounts.User user = server.accounts.users.get(comment.userId);
        List<Object> replies = new ArrayList<>();
        for (Comment reply : comments) {
            if (comment.id.equals(reply.replyId)) {
                Accounts.User from = server.accounts.users.get(reply.userId);
                replies.add(map("commentId", reply.id, "userId", reply.userId, "nickname", from.info.get("nickname"),
                        "content", reply.content, "createtime", reply.createtime));
            }
        }
        return map("commentId", comment.id, "userId", comment.userId, "nickname", user.info.get("nickname"),
                "headPic", user.info.get("headPic"), "content", comment.content, "createtime", comment.createtime,
                "liked", viewer != null && comment.likers.contains(viewer.id) ? 1 : 0, "likeCount", comment.likers.size(),
                "replyList", replies);
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }
}
