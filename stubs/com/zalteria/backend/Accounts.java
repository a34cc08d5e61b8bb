/*
 * Stand-in for the app's own server (see BackendServer): users and their tokens, verification
 * codes (kept as an SMS gateway's log), profile, babies, follows and fans, notices pushed over
 * the web socket, popups, config with the version check, and statistics uploads.
 */
package com.zalteria.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static com.zalteria.backend.BackendServer.fail;
import static com.zalteria.backend.BackendServer.log;
import static com.zalteria.backend.BackendServer.map;
import static com.zalteria.backend.BackendServer.needLogin;
import static com.zalteria.backend.BackendServer.ok;
import static com.zalteria.backend.BackendServer.page;

class Accounts {

    static class User {
        final String id;
        String phone;
        String password;
        String token;
        final long createtime = System.currentTimeMillis();
        /** The profile as UserDTO names it: what alterInfo and the uploads set. */
        final Map<String, Object> info = new LinkedHashMap<>();
        final List<Map<String, Object>> babies = new ArrayList<>();
        /** Followed user ids and sites (source ids), each with the time it was followed. */
        final Map<String, Long> following = new LinkedHashMap<>();
        final Map<String, Long> sites = new LinkedHashMap<>();
        /** Followed categories of other users, by category id. */
        final Map<String, Long> categories = new LinkedHashMap<>();
        final List<Map<String, Object>> notices = new ArrayList<>();
        final List<Map<String, Object>> popups = new ArrayList<>();
        /** Goods marked 不感兴趣 (UninterestedDTO), the 定制清单 choices by optionType, the shares made. */
        final List<Map<String, Object>> uninterested = new ArrayList<>();
        final Map<String, String> customOptions = new HashMap<>();
        final List<Map<String, Object>> shares = new ArrayList<>();
        /** Who opened the user's shared pages, by article id (ShareListNewDTO.WxShareUserBean). */
        final Map<String, List<Object>> shareViewers = new HashMap<>();
        /** Footprint entries taken off by deleteRecord, as "type:numIid". */
        final java.util.Set<String> tracesDeleted = new java.util.HashSet<>();
        /** The marks of others that the user opened, newest last: footprints of type 3. */
        final java.util.Set<String> marksOpened = new java.util.LinkedHashSet<>();
        /** The goods whose details the user opened, newest last: footprints of type 1. */
        final Map<Long, Long> goodsOpened = new LinkedHashMap<>();   // numIid: when it was opened
        long fansSeenAt;

        User(String id) {
            this.id = id;
        }
    }

    /** The values every request carries (createPhoneInfoMap), which are not profile values. */
    private static final List<String> COMMON = java.util.Arrays.asList("dem", "os", "osv", "model", "apv",
            "imei", "appChannel", "versionCode", "appId", "userChannelId", "userId", "token", "isLogin");

    private final BackendServer server;
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, WebSocket> sockets = new HashMap<>();
    final Map<String, Integer> stats = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 100001;
    private int nextUninterestedId = 1;

    Accounts(BackendServer server) {
        this.server = server;
    }

    /**
     * The caller: the user whose token the request carries. A request with no token (one made for
     * a login user stored without theirs) names its user by userId while their session is open, and
     * the answer brings the token.
     */
    User userOf(BackendServer.Call call) {
        String token = call.get("token");
        if (token == null) {
            User user = users.get(call.get("userId", ""));
            return user != null && user.token != null ? user : null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    User byPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) return user;
        }
        return null;
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    byte[] file(String id) {
        return files.get(id);
    }

    String storeFile(byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, bytes);
        return server.baseUrl + "files/" + id;
    }

    /** A code for the phone, "sent" by writing it to the log where a run can read it. */
    private Map<String, Object> sendCode(BackendServer.Call call, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail(7001, "请输入正确的手机号");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        log("SMS to " + phone + ": " + code);
        return ok(call, null);
    }

    /** Takes the phone's code if it matches: a code serves once. */
    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private User create(String phone, String password) {
        User user = new User(String.valueOf(nextId++));
        user.phone = phone;
        user.password = password;
        user.info.putAll(server.data("user.json")); // what a new account starts with
        user.info.put("nickname", "用户" + user.id);
        user.info.put("sex", 2);
        user.info.put("listViewMode", 1);
        user.info.put("isNewUser", 1);
        user.info.put("invitationCode", Integer.toString(Integer.parseInt(user.id), 36).toUpperCase(Locale.US));
        users.put(user.id, user);
        return user;
    }

    private Map<String, Object> loggedIn(BackendServer.Call call, User user) {
        user.token = UUID.randomUUID().toString();
        call.user = user;
        return ok(call, userDTO(user));
    }

    /** The user as UserDTO: the profile with the counts computed from what the stand-in holds. */
    Map<String, Object> userDTO(User user) {
        Map<String, Object> dto = new LinkedHashMap<>(user.info);
        dto.put("id", user.id);
        dto.put("phone", user.phone);
        dto.put("createtime", user.createtime);
        dto.put("followCount", user.following.size());
        dto.put("followSiteCount", user.sites.size());
        dto.put("fansCount", fans(user).size());
        List<Marks.Mark> marks = server.marks.marksOf(user.id, false);
        dto.put("markCount", marks.size());
        int goods = 0; // the marks of goods (好物); the rest are articles (好文)
        for (Marks.Mark mark : marks) {
            if (server.marks.markDTO(mark).containsKey("isgoods")) goods++;
        }
        dto.put("goodsQuantity", goods);
        dto.put("markQuantity", marks.size() - goods);
        dto.put("recycleMarkCount", server.marks.marksOf(user.id, true).size() - marks.size());
        dto.put("cash", server.shop.balance(user.id));
        dto.put("isVip", 2);
        return dto;
    }

    /** Another user as OtherUserDTO, as the caller sees them. */
    Map<String, Object> otherUserDTO(User viewer, User user) {
        // the user lists (OthersFansOrFollowAdapter) read the id as _userId
        Map<String, Object> dto = map("userId", user.id, "_userId", user.id, "nickname", user.info.get("nickname"),
                "headPic", user.info.get("headPic"), "introduce", user.info.get("introduce"),
                "personalSignature", user.info.get("personalSignature"), "isOpen", 0,
                "followed", viewer != null && viewer.following.containsKey(user.id) ? 1 : 0,
                "fansCount", fans(user).size(), "followCount", user.following.size(),
                "bookmarkCount", server.marks.marksOf(user.id, false).size(),
                "markCount", server.marks.marksOf(user.id, false).size());
        Long followtime = viewer == null ? null : viewer.following.get(user.id);
        dto.put("followtime", followtime == null ? 0 : followtime);
        return dto;
    }

    List<User> fans(User user) {
        List<User> fans = new ArrayList<>();
        for (User other : users.values()) {
            if (other.following.containsKey(user.id)) fans.add(other);
        }
        return fans;
    }

    /** Keeps a notice for the user and pushes it over their web socket, as WebSocketService reads. */
    void notice(String userId, String title, String disc) {
        User user = users.get(userId);
        if (user == null) return;
        Map<String, Object> notice = map("id", String.valueOf(user.notices.size() + 1), "notifyId", String.valueOf(user.notices.size() + 1),
                "title", title, "disc", disc, "publishTime", System.currentTimeMillis(), "read", false);
        user.notices.add(notice);
        WebSocket socket = sockets.get(userId);
        if (socket != null) {
            socket.send(BackendServer.GSON.toJson(map("notify", notice)));
        }
    }

    /** A notice that also counts in the 消息 screen: a type 2 message of its kind (1 赞, 2 评论, 4 粉丝), one more unread. */
    void notice(String userId, String title, String disc, int redTipType) {
        notice(userId, title, disc);
        WebSocket socket = sockets.get(userId);
        if (socket != null) {
            socket.send(BackendServer.GSON.toJson(map("data", map("id", "m" + System.nanoTime(), "type", 2,
                    "redTipType", redTipType, "redTipNum", 1, "isNumRedTip", 1, "publishTime", System.currentTimeMillis()))));
        }
    }

    /** A message (MessageDTO of the given type, e.g. 1 推广订单, 6 我的订单) pushed over the user's web socket; false when no socket is open. */
    boolean message(String phone, int type, String title, String disc) {
        User user = byPhone(phone);
        WebSocket socket = user == null ? null : sockets.get(user.id);
        return socket != null && socket.send(BackendServer.GSON.toJson(map("data", map("id", "m" + System.nanoTime(),
                "type", type, "title", title, "disc", disc, "publishTime", System.currentTimeMillis()))));
    }

    /** A popup (MessageDTO, type 4 消息弹窗) kept for the user until it is reduced. */
    void popup(String userId, String title, String disc) {
        User user = users.get(userId);
        if (user != null) {
            user.popups.add(map("id", "p" + System.nanoTime(), "title", title, "disc", disc, "type", 4,
                    "publishTime", System.currentTimeMillis()));
        }
    }

    /** The first frame a socket sends names its user; later pushes go to that socket. */
    WebSocketListener socketListener() {
        return new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JsonElement userId = new JsonParser().parse(text).getAsJsonObject().get("userId");
                    if (userId != null && !userId.isJsonNull()) {
                        synchronized (server) {
                            sockets.put(userId.getAsString(), webSocket);
                        }
                    }
                } catch (RuntimeException e) {
                    log("socket frame not understood: " + text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                synchronized (server) {
                    sockets.values().remove(webSocket);
                }
            }
        };
    }

    private void count(String path) {
        Integer count = stats.get(path);
        stats.put(path, count == null ? 1 : count + 1);
    }

    private BackendServer.Route stat() {
        return new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                count(call.path);
                return ok(call, null);
            }
        };
    }

    void register(Map<String, BackendServer.Route> routes) {
        BackendServer.Route sendCode = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return sendCode(call, call.get("phone"));
            }
        };
        routes.put("user/sendRegistrationCode", sendCode);
        routes.put("user/sendVerifyCode", sendCode);

        routes.put("user/verifyPhone", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> body = byPhone(call.get("phone")) != null ? fail(7002, "该手机号已注册") : ok(call, null);
                body.put("isAutoCheck", call.getInt("isAutoCheck", 0));
                return body;
            }
        });
        routes.put("user/register", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String phone = call.get("phone");
                if (byPhone(phone) != null) return fail(7002, "该手机号已注册");
                if (call.get("password") == null) return fail(7004, "请设置密码");
                if (!useCode(phone, call.get("verifycode"))) return fail(7005, "验证码错误");
                return loggedIn(call, create(phone, call.get("password")));
            }
        });
        // account is the phone; password is the password, or the code that was sent to the phone
        // (the code login of UserLoginFragment), which also opens an account for a new phone.
        routes.put("user/loginMeiwu", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String phone = call.get("account");
                String password = call.get("password");
                User user = byPhone(phone);
                boolean code = useCode(phone, call.get("authCode")) || useCode(phone, password);
                if (user == null && code) {
                    return loggedIn(call, create(phone, null));
                }
                if (user == null) return codes.containsKey(phone) ? fail(7005, "验证码错误") : fail(7006, "该手机号未注册");
                if (code || (password != null && password.equals(user.password))) {
                    user.info.put("isNewUser", 0);
                    return loggedIn(call, user);
                }
                return fail(7003, "账号或密码错误");
            }
        });
        routes.put("user/loginout", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user != null) {
                    call.user.token = null;
                    sockets.remove(call.user.id);
                }
                return ok(call, null);
            }
        });
        routes.put("user/findpass", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                User user = byPhone(call.get("phone"));
                if (user == null) return fail(7006, "该手机号未注册");
                if (call.get("newpassword") == null) return fail(7004, "请设置密码");
                if (!useCode(user.phone, call.get("securitycode"))) return fail(7005, "验证码错误");
                user.password = call.get("newpassword");
                return ok(call, null);
            }
        });
        routes.put("user/modifypass", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                User user = call.user != null ? call.user : byPhone(call.get("phone"));
                if (user == null) return needLogin();
                if (call.get("newpassword") == null) return fail(7004, "请设置密码");
                if (!useCode(call.get("phone", user.phone), call.get("securitycode"))) return fail(7005, "验证码错误");
                user.password = call.get("newpassword");
                return ok(call, null);
            }
        });
        routes.put("user/phoneIsBind", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return byPhone(call.get("phone")) != null ? fail(7002, "该手机号已绑定") : ok(call, null);
            }
        });
        routes.put("user/phoneBind", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String phone = call.get("phone");
                User holder = byPhone(phone);
                if (holder != null && holder != call.user) return fail(7002, "该手机号已绑定");
                if (!useCode(phone, call.get("code"))) return fail(7005, "验证码错误");
                call.user.phone = phone;
                return ok(call, userDTO(call.user));
            }
        });
        routes.put("user/phoneUnbind", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                if (call.user.phone == null || !call.user.phone.equals(call.get("phone"))) return fail(7007, "未绑定该手机号");
                call.user.phone = null;
                return ok(call, null);
            }
        });
        routes.put("user/getNewUserId", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String id = String.valueOf(nextId++);
                return ok(call, map("id", id, "nickname", "用户" + id, "listViewMode", 1));
            }
        });
        routes.put("user/getInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, userDTO(call.user));
            }
        });
        routes.put("user/withdrawPopupInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                // type: the account a withdrawal goes to, 2 the bound Alipay, 0 none bound yet
                Map<String, Object> dto = userDTO(call.user);
                dto.put("type", call.user.info.get("alipayInfo") == null ? 0 : 2);
                return ok(call, dto);
            }
        });
        routes.put("user/alterinfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Map.Entry<String, String> entry : call.params.entrySet()) {
                    if (!COMMON.contains(entry.getKey()) && !"id".equals(entry.getKey()) && !"phone".equals(entry.getKey())) {
                        call.user.info.put(entry.getKey(), entry.getValue());
                    }
                }
                return ok(call, userDTO(call.user));
            }
        });
        routes.put("user/perfectUserInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                call.user.info.put("age", call.getInt("ageId", 0));
                return ok(call, null);
            }
        });
        routes.put("user/getPerfectUserInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Object age = call.user.info.get("age");
                return ok(call, age == null ? null : String.valueOf(age));
            }
        });
        BackendServer.Route upload = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                if (call.files.isEmpty()) return fail(400, "没有图片");
                String url = storeFile(call.files.values().iterator().next());
                if (call.path.equals("user/uploadHeaderPic2")) call.user.info.put("headPic", url);
                if (call.path.equals("user/uploadMainPagePic")) call.user.info.put("customPicUrl", url);
                return ok(call, map("picSrc", url));
            }
        };
        routes.put("user/uploadHeaderPic2", upload);
        routes.put("user/uploadMainPagePic", upload);
        routes.put("sns/uploadCommentPic", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.files.isEmpty()) return fail(400, "没有图片");
                return ok(call, map("picSrc", storeFile(call.files.values().iterator().next())));
            }
        });
        routes.put("user/getMainPageLocalPicList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                if (call.user.info.get("customPicUrl") != null) list.add(map("picUrl", call.user.info.get("customPicUrl")));
                return ok(call, map("list", list));
            }
        });
        routes.put("phoneList/searchUserList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String keyword = call.get("keyword", "");
                List<Object> found = new ArrayList<>();
                for (User user : users.values()) {
                    if (String.valueOf(user.info.get("nickname")).contains(keyword) || keyword.equals(user.phone) || keyword.equals(user.id)) {
                        found.add(otherUserDTO(call.user, user));
                    }
                }
                return ok(call, page(found, call.pageNo(), call.pageSize()));
            }
        });

        // The phone book's contacts split into users (list1) and not yet users (list2). Each list
        // travels as the app's PhoneFriendsPresenter reads it: Base64 of (Base64 of the JSON
        // array, then the marker "zalteria").
        routes.put("phoneList/phoneFriends", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> registered = new ArrayList<>();
                List<Object> others = new ArrayList<>();
                for (JsonElement element : new JsonParser().parse(call.get("contacts", "[]")).getAsJsonArray()) {
                    JsonObject contact = element.getAsJsonObject();
                    String phone = contact.has("phone") ? contact.get("phone").getAsString().replaceFirst("^\\+?86", "") : "";
                    String fullName = contact.has("fullName") ? contact.get("fullName").getAsString() : "";
                    User user = byPhone(phone);
                    if (user != null && user != call.user) {
                        registered.add(map("fullName", fullName, "phone", phone, "registered", 1, "userId", user.id,
                                "nickname", user.info.get("nickname"), "headPic", user.info.get("headPic"),
                                "followed", call.user.following.containsKey(user.id) ? 1 : 0));
                    } else if (user == null) {
                        others.add(map("fullName", fullName, "phone", phone, "registered", 0));
                    }
                }
                return ok(call, map("list1", encodeList(registered), "list2", encodeList(others)));
            }
        });

        // ---- babies ----
        routes.put("pocket/addBaby", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (JsonElement element : new JsonParser().parse(call.get("babyData", "[]")).getAsJsonArray()) {
                    JsonObject baby = element.getAsJsonObject();
                    call.user.babies.add(map("id", "b" + System.nanoTime(),
                            "birthday", baby.has("birthday") ? baby.get("birthday").getAsString() : null,
                            "babySex", baby.has("babySex") ? baby.get("babySex").getAsInt() : 0));
                }
                return ok(call, null);
            }
        });
        routes.put("pocket/listBaby", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, call.user.babies);
            }
        });
        routes.put("pocket/updateBaby", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Map<String, Object> baby : call.user.babies) {
                    if (baby.get("id").equals(call.get("babyId"))) {
                        if (call.get("birthday") != null) baby.put("birthday", call.get("birthday"));
                        if (call.get("sex") != null) baby.put("babySex", call.getInt("sex", 0));
                        return ok(call, null);
                    }
                }
                return fail(404, "没有这个宝宝");
            }
        });
        routes.put("pocket/deleteBaby", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Iterator<Map<String, Object>> it = call.user.babies.iterator();
                while (it.hasNext()) {
                    if (it.next().get("id").equals(call.get("babyId"))) {
                        it.remove();
                        return ok(call, null);
                    }
                }
                return fail(404, "没有这个宝宝");
            }
        });

        // ---- follows and fans ----
        routes.put("follow/userFollowed", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                User other = users.get(call.get("followedUserId"));
                if (other == null || other == call.user) return fail(404, "用户不存在");
                boolean follow = call.getInt("followed", 1) == 1;
                if (follow && !call.user.following.containsKey(other.id)) {
                    call.user.following.put(other.id, System.currentTimeMillis());
                    notice(other.id, "新粉丝", call.user.info.get("nickname") + " 关注了你", 4);
                } else if (!follow) {
                    call.user.following.remove(other.id);
                }
                return ok(call, map("followedUserId", other.id, "followed", follow ? 1 : 0));
            }
        });
        routes.put("follow/followUserList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (String id : call.user.following.keySet()) {
                    list.add(otherUserDTO(call.user, users.get(id)));
                }
                if (call.getInt("isAll", 1) != 1) {
                    list = new ArrayList<>(((List<?>) page(list, call.pageNo(), call.pageSize()).get("list")));
                }
                return ok(call, map("freeList", list));
            }
        });
        routes.put("follow/fansList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> all = new ArrayList<>();
                List<Object> newFans = new ArrayList<>();
                for (User fan : fans(call.user)) {
                    Map<String, Object> dto = otherUserDTO(call.user, fan);
                    dto.put("followtime", fan.following.get(call.user.id));
                    all.add(dto);
                    if (fan.following.get(call.user.id) > call.user.fansSeenAt) newFans.add(dto);
                }
                java.util.Collections.reverse(all);
                java.util.Collections.reverse(newFans);
                call.user.fansSeenAt = System.currentTimeMillis();
                Map<String, Object> fans = page(all, call.pageNo(), call.pageSize());
                fans.put("lastUpDate", System.currentTimeMillis());
                return ok(call, map("listNewFans", call.getInt("isNewFans", 0) == 1 ? newFans : new ArrayList<>(), "fans", fans));
            }
        });
        routes.put("follow/categoryFollowed", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Marks.Category category = server.marks.categories.get(call.get("categoryId", ""));
                if (category == null || category.privated != 0 || !category.userId.equals(call.get("followedUserId"))) return fail(404, "分类不存在");
                boolean follow = call.getInt("followed", 1) == 1;
                if (follow) call.user.categories.put(category.id, System.currentTimeMillis());
                else call.user.categories.remove(category.id);
                return ok(call, map("category", category.id, "followed", follow ? 1 : 0));
            }
        });
        BackendServer.Route siteFollowed = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String siteId = call.get("siteId", call.get("sourceId"));
                if (siteId == null) return fail(400, "没有来源");
                boolean follow = call.getInt("followed", 1) == 1;
                if (follow) call.user.sites.put(siteId, System.currentTimeMillis());
                else call.user.sites.remove(siteId);
                if (call.path.equals("follow/siteFollowedNew")) {
                    return ok(call, map("sourceList", sources(call.user)));
                }
                return ok(call, map("siteId", siteId, "followed", follow ? 1 : 0));
            }
        };
        routes.put("follow/siteFollowed", siteFollowed);
        routes.put("follow/siteFollowedNew", siteFollowed);
        routes.put("follow/userSiteInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String siteId = call.get("siteId");
                boolean followed = call.user != null && call.user.sites.containsKey(siteId);
                return ok(call, map("siteId", siteId, "followed", followed ? 1 : 0));
            }
        });
        routes.put("follow/followSiteList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = sources(call.user);
                if (call.getInt("isAll", 1) != 1) list = new ArrayList<>((List<?>) page(list, call.pageNo(), call.pageSize()).get("list"));
                return ok(call, list);
            }
        });

        // ---- notices, popups, config ----
        routes.put("notice/noReadCount", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                int count = 0;
                for (Map<String, Object> notice : call.user.notices) {
                    if (!(Boolean) notice.get("read")) count++;
                }
                return ok(call, map("noReadCount", count));
            }
        });
        routes.put("notice/readNotify", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Map<String, Object> notice : call.user.notices) {
                    if (call.get("notifyId") == null || notice.get("notifyId").equals(call.get("notifyId"))) notice.put("read", true);
                }
                return ok(call, null);
            }
        });
        BackendServer.Route popups = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("sData", call.user == null ? new ArrayList<>() : call.user.popups));
            }
        };
        routes.put("popup/listNew", popups);
        routes.put("popup/whenChange", popups);
        routes.put("popup/afterVideo", popups);
        routes.put("popup/reduce", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Iterator<Map<String, Object>> it = call.user.popups.iterator();
                while (it.hasNext()) {
                    if (it.next().get("id").equals(call.get("id"))) it.remove();
                }
                return ok(call, null);
            }
        });
        routes.put("user/config", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, config(call));
            }
        });
        routes.put("user/getShareInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String code = call.user == null ? null : (String) call.user.info.get("invitationCode");
                return ok(call, map("share_title", "一起来存好文、领返利", "share_content",
                        code == null ? "下载 App" : "我的邀请码 " + code,
                        "share_url", server.baseUrl + "pub/invite/index.html"));
            }
        });
        routes.put("user/getAppShareInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String title = server.marks.shareTitle(call, call.get("shareType", "h5"));
                return ok(call, map("shareTitle", title, "shareContent", title, "shareLogo", null));
            }
        });
        routes.put("invitation/verifyCode", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String code = call.get("invitationCode", "");
                for (User user : users.values()) {
                    if (code.equalsIgnoreCase((String) user.info.get("invitationCode"))) {
                        if (user == call.user) return fail(7010, "不能填写自己的邀请码");
                        if (call.user != null) {
                            call.user.info.put("invitationCodeChecked", code);
                            call.user.following.put(user.id, System.currentTimeMillis()); // a friend, as haoYouCount counts them
                        }
                        // result "1" and the message are what InvitationCodeDialog shows
                        return ok(call, map("userId", user.id, "nickname", user.info.get("nickname"), "headPic", user.info.get("headPic"),
                                "result", "1", "message", "已填写 " + user.info.get("nickname") + " 的邀请码"));
                    }
                }
                return fail(7011, "邀请码不存在");
            }
        });
        routes.put("user/signin", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                if (today.equals(call.user.info.get("lastSignin"))) return fail(7020, "今天已签到");
                call.user.info.put("lastSignin", today);
                Object days = call.user.info.get("totalSigninDayCount");
                call.user.info.put("totalSigninDayCount", days == null ? 1 : ((Number) days).intValue() + 1);
                return ok(call, null);
            }
        });
        routes.put("user/signinList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                Object days = call.user.info.get("totalSigninDayCount");
                return ok(call, map("signined", today.equals(call.user.info.get("lastSignin")) ? 1 : 0, "signinDay", days == null ? 0 : days));
            }
        });

        registerMore(routes);
        for (String path : new String[]{"stat/uploadNew", "source/uploadShare", "source/shareCancel",
                "meiwu/stats", "meiwu/click", "meiwu/impression", "app/appLifeTime", "user/launchApp",
                "user/upchannelid", "user/uploadPushStatus", "user/recordPopCount",
                "user/setPushRemind", "user/deleteHuaweiToken",
                "mark/uploadMarkRecord", "mark/uploadClick", "mark/upload", "daily/uploadStatus", "mark/question"}) {
            routes.put(path, stat());
        }
    }

    /** Shares, footprints, 不感兴趣, 定制清单 options, and what third parties or devices would answer. */
    private void registerMore(Map<String, BackendServer.Route> routes) {
        // Each share upload is kept as the sharer's record (ShareRecordDTO); nothing counts its readers.
        BackendServer.Route share = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                count(call.path);
                if (call.user != null) {
                    call.user.shares.add(0, map("channel", call.get("channel"), "share_time", System.currentTimeMillis(),
                            "uv", "0", "pv", "0", "shareId", call.get("shareId"), "markId", call.get("markId"),
                            "articleId", call.get("articleId")));
                }
                return ok(call, null);
            }
        };
        for (String path : new String[]{"stat/uploadShare", "stat/uploadNoteShare", "stat/uploadCategoryShare",
                "stat/uploadPersonShare", "stat/uploadThemeShare", "stat/uploadQingdanShare", "stat/uploadTaobaoShare"}) {
            routes.put(path, share);
        }
        routes.put("stat/uploadPersonShareCancel", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                count(call.path);
                Iterator<Map<String, Object>> it = call.user == null ? null : call.user.shares.iterator();
                while (it != null && it.hasNext()) {
                    if (String.valueOf(it.next().get("shareId")).equals(call.get("shareId"))) it.remove();
                }
                return ok(call, null);
            }
        });
        routes.put("stat/getMarkShare", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> record : call.user.shares) {
                    if (String.valueOf(record.get("markId")).equals(call.get("markId"))) list.add(record);
                }
                return ok(call, list);
            }
        });
        routes.put("stat/shareList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, call.user.shares);
            }
        });
        // The shared articles (ShareListNewDTO), newest first, up to lastUpDate (seconds); the app
        // opens them by a numeric article id, so only those are listed.
        routes.put("stat/xcxShareList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                long before = call.getLong("lastUpDate", Long.MAX_VALUE / 1000);
                Map<String, Object> articles = new LinkedHashMap<>();
                for (Map<String, Object> record : call.user.shares) {
                    String articleId = (String) record.get("articleId");
                    if (articleId == null || !articleId.matches("\\d{1,18}") || articles.containsKey(articleId)
                            || (Long) record.get("share_time") / 1000 > before) continue;
                    Marks.Mark mark = server.marks.marks.get(String.valueOf(record.get("markId")));
                    for (Marks.Mark candidate : server.marks.marks.values()) {
                        if (mark == null && articleId.equals(candidate.articleId)) mark = candidate; // shared without its mark id
                    }
                    articles.put(articleId, map("markInfo", java.util.Collections.singletonList(map("articleId", Long.parseLong(articleId),
                            "title", mark == null ? null : mark.title, "pic", null)), "wxShareUser",
                            call.user.shareViewers.containsKey(articleId) ? call.user.shareViewers.get(articleId) : new ArrayList<>()));
                }
                return ok(call, page(new ArrayList<>(articles.values()), call.pageNo(), call.pageSize()).get("list"));
            }
        });
        // The page a share links to (data: the article id and the sharer's id, in Base64): whoever
        // opens it is kept as a viewer of the sharer's article.
        routes.put("dayshare", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String[] data = new String(java.util.Base64.getMimeDecoder().decode(call.get("data", "").replace(' ', '+')),
                        java.nio.charset.StandardCharsets.UTF_8).split("&");
                User sharer = data.length > 1 ? users.get(data[1]) : null;
                if (sharer == null) return fail(404, "分享不存在");
                if (!sharer.shareViewers.containsKey(data[0])) sharer.shareViewers.put(data[0], new ArrayList<>());
                sharer.shareViewers.get(data[0]).add(map("nickname", call.user == null ? "微信用户" : call.user.info.get("nickname"),
                        "headPic", call.user == null ? null : call.user.info.get("headPic")));
                return ok(call, null);
            }
        });
        // data tells the app which of its values were recorded: 1 the click, 2 the percent, 3 both.
        routes.put("user/statClickPercent", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                count(call.path);
                return ok(call, ("true".equals(call.get("isClick")) ? 1 : 0) + (call.getInt("percent", -1) >= 0 ? 2 : 0));
            }
        });

        // Footprints (MarkListDTO): type 2 the goods the user went to buy, type 3 the marks they
        // read, type 1 the goods they looked up.
        routes.put("user/behavior/trace/listV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                int type = call.getInt("type", 2);
                List<Object> list = new ArrayList<>();
                java.util.Set<Long> seen = new java.util.HashSet<>();
                for (int i = server.shop.bills.size() - 1; type == 2 && i >= 0; i--) {
                    Shop.Bill bill = server.shop.bills.get(i);
                    long numIid = ((Number) bill.good.get("numIid")).longValue();
                    if (!bill.userId.equals(call.user.id) || call.user.tracesDeleted.contains(type + ":" + numIid) || !seen.add(numIid)) continue;
                    list.add(map("numIid", numIid, "goodsSign", String.valueOf(numIid), "title", bill.good.get("title"),
                            "platform", ((Number) bill.good.get("platform")).intValue(), "zk_final_price", bill.good.get("zkFinalPrice"),
                            "denominations", bill.good.get("couponAmount"), "tkPrice", bill.good.get("tkPrice"), "createtime", bill.createtime));
                }
                for (long numIid : type == 1 ? call.user.goodsOpened.keySet() : new java.util.HashSet<Long>()) {
                    Map<String, Object> good = server.shop.good(numIid);
                    if (good == null || call.user.tracesDeleted.contains(type + ":" + numIid)) continue;
                    list.add(0, map("numIid", numIid, "goodsSign", String.valueOf(numIid), "title", good.get("title"),
                            "platform", ((Number) good.get("platform")).intValue(), "zk_final_price", good.get("zkFinalPrice"),
                            "denominations", good.get("couponAmount"), "tkPrice", good.get("tkPrice"), "createtime", call.user.goodsOpened.get(numIid)));
                }
                for (Marks.Mark mark : type == 3 ? server.marks.marksOf(call.user.id, false) : new ArrayList<Marks.Mark>()) {
                    if (mark.isRead == 1) list.add(server.marks.markDTO(mark));
                }
                for (String markId : type == 3 ? call.user.marksOpened : new java.util.HashSet<String>()) {
                    if (server.marks.marks.containsKey(markId)) list.add(0, server.marks.markDTO(server.marks.marks.get(markId)));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("user/behavior/trace/deleteRecord", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                call.user.tracesDeleted.add(call.getInt("type", 2) + ":" + call.getLong("numIid", 0));
                return ok(call, null);
            }
        });

        routes.put("user/question/uninterested", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Map<String, Object> feedback = map("id", nextUninterestedId++, "userId", Integer.parseInt(call.user.id),
                        "platform", call.getInt("platform", 0), "numIid", call.getLong("numIid", 0),
                        "uninterested", call.get("reason"), "feedback", call.get("category"));
                call.user.uninterested.add(feedback);
                return ok(call, feedback);
            }
        });
        routes.put("user/question/cancelUserUninterested", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Iterator<Map<String, Object>> it = call.user.uninterested.iterator();
                while (it.hasNext()) {
                    if (it.next().get("id").equals(call.getInt("id", 0))) {
                        it.remove();
                        return ok(call, null);
                    }
                }
                return fail(404, "没有这条反馈");
            }
        });

        // 定制清单: the groups the user chose (CustomOptionItemUploadDTO: groupType and the checked
        // tagIds), kept by optionType and given back checked; the app holds the names.
        routes.put("user/updateMeiwuCustomOption", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // a visitor's choice stays on the phone (dialog_sex_role_select_data)
                if (call.user == null) return ok(call, null);
                if (call.get("itemList") != null) {
                    new JsonParser().parse(call.get("itemList")).getAsJsonArray();
                    call.user.customOptions.put(call.get("optionType", "1"), call.get("itemList"));
                }
                return ok(call, null);
            }
        });
        routes.put("user/listMeiwuCustomOption", new BackendServer.Route() {
            @Override
            @SuppressWarnings("unchecked")
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                // the groups of options.json, each option checked as the user last chose it
                Set<String> checked = new HashSet<>();
                for (String chosen : call.user.customOptions.values()) {
                    for (JsonElement element : new JsonParser().parse(chosen).getAsJsonArray()) {
                        JsonObject group = element.getAsJsonObject();
                        for (JsonElement tagId : group.has("groupOption") ? group.getAsJsonArray("groupOption") : new com.google.gson.JsonArray()) {
                            checked.add(group.get("groupType").getAsInt() + ":" + tagId.getAsInt());
                        }
                    }
                }
                List<Map<String, Object>> groups = (List<Map<String, Object>>) server.data("options.json").get("list");
                for (Map<String, Object> group : groups) {
                    for (Map<String, Object> option : (List<Map<String, Object>>) group.get("groupOption")) {
                        option.put("isChecked", checked.contains(((Number) group.get("groupType")).intValue() + ":"
                                + ((Number) option.get("tagId")).intValue()) ? 1 : 0);
                    }
                }
                return ok(call, map("list", groups));
            }
        });

        // Sign-in and binding through WeChat, QQ or Weibo, and the WeChat assistant, are third
        // parties' services: not available here.
        routes.put("user/thirdPartyLoginMeiwu", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return fail(7040, "第三方登录暂不可用");
            }
        });
        routes.put("user/thirdPartyBind", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : fail(7041, "第三方绑定暂不可用");
            }
        });
        routes.put("user/thirdPartyUnbind", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : fail(7042, "未绑定该账号");
            }
        });
        routes.put("user/checkIsBindWeixin", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return fail(7043, "未绑定微信");
            }
        });
        routes.put("user/getWechatId", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // the answer is the helper's id as plain text; there is no WeChat helper here
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(503);
            }
        });

        // The stand-in knows no phone models' settings pages, runs no A/B tests and has no guide video's goods.
        routes.put("device/autoStartActivity", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, new ArrayList<>());
            }
        });
        routes.put("user/listABTest", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("listABTest", new ArrayList<>()));
            }
        });
        routes.put("user/videoGoodsUrl", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("videoGoodsUrl", null));
            }
        });
    }

    private static String encodeList(List<Object> list) {
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        String inner = base64.encodeToString(BackendServer.GSON.toJson(list).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return base64.encodeToString((inner + "zalteria").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private List<Object> sources(User user) {
        List<Object> list = new ArrayList<>();
        for (String siteId : user.sites.keySet()) {
            Map<String, Object> source = server.marks.source(siteId);
            source.put("followed", 1);
            list.add(source);
        }
        return list;
    }

    /**
     * AppConfigDTO: the settings of config.json (the launch ad among them), the version the
     * stand-in is set to (zalteria.backend.version), which the app compares with its own version
     * code, and the site address.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> config(BackendServer.Call call) {
        int latest = Integer.getInteger(BackendServer.VERSION_PROPERTY, 1);
        int current = call.getInt("versionCode", 0);
        Map<String, Object> config = server.data("config.json");
        Map<String, Object> version = (Map<String, Object>) config.get("appVersion");
        version.put("latestversion_build", latest);
        version.put("willUpVersion", String.valueOf(latest));
        version.put("updateinfo", current > 0 && current >= latest ? "已是最新版本" : "新版本 " + latest);
        config.put("siteUrl", server.baseUrl.substring(0, server.baseUrl.length() - 1));
        return config;
    }
}
