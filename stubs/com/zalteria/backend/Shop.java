/*
 * Stand-in for the app's own server (see BackendServer): the goods catalogue that ships beside it
 * (goods.json), listed, searched, sorted and paged from each request; the bills recorded when a
 * user goes to buy, paid and settled by the shop side's report (shop/orderReport); balances
 * computed from them; account binding, withdrawals and their records; the withdraw coupons and
 * red packets handed out from coupons.json; payments, which never become paid; a Taobao good's
 * page and its store's page (item.htm, shop.htm), as the shop's site can't be had.
 */
package com.zalteria.backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zalteria.backend.BackendServer.fail;
import static com.zalteria.backend.BackendServer.map;
import static com.zalteria.backend.BackendServer.needLogin;
import static com.zalteria.backend.BackendServer.ok;
import static com.zalteria.backend.BackendServer.page;

/**
 * Keeps the whole shop state in memory: the catalogue is read once from goods.json in the
 * constructor, which throws IllegalStateException if the file is missing, while bills,
 * withdrawals, trades, held coupons and detail pictures sit in lists and maps that live as long as
 * the object. register() puts one anonymous Route for each path into the caller's map, and several
 * paths share a Route that branches on call.path. A bill's state changes only in shop/orderReport,
 * which moves it up from 0 to 1, 2 or 3; once a bill is at 2 or 3 it is not changed again.
 * Balances are never stored but recomputed from these lists on every request. One counter, nextNo,
 * numbers bills, withdrawals, trades and coupon ids alike, so those numbers are unique across all
 * four kinds but do not run in a row within any one kind.
 */
class Shop {

    /** A bill: an order of a good, with the rebate it brings once the order is settled. */
    static class Bill {
        final String billNo;
        final String userId;
        final Map<String, Object> good;
        final long createtime = System.currentTimeMillis();
        /** 0 下单未付款, 1 已付款待结算, 2 已结算, 3 已失效 */
        int state;
        boolean deleted;
        /** Days the price is watched for (加保), 0 while not asked for. */
        int days;

        Bill(String billNo, String userId, Map<String, Object> good) {
            this.billNo = billNo;
            this.userId = userId;
            this.good = good;
        }
    }

    static class Withdrawal {
        final String id;
        final String userId;
        final double amount;
        final String account;
        final long createtime = System.currentTimeMillis();
        /** Of the friends' rewards (rewardWithdrawCash), not of the user's own rebates. */
        boolean reward;

        Withdrawal(String id, String userId, double amount, String account) {
            this.id = id;
            this.userId = userId;
            this.amount = amount;
            this.account = account;
        }
    }

    private static final String[] BILL_STATES = {"待付款", "待结算", "已结算", "已失效"};
    /** The bills list's row of each: 8 查询中, 1 待收货, 6 已返现, 12 无效 (MoneyFragmentAdapter's states). */
    private static final int[] BILL_ROWS = {8, 1, 6, 12};
    /** Takeaway shops: view id, name, longitude, latitude. */
    private static final Object[][] POIS = {{"p1001", "老弄堂小馄饨", 121.4750, 31.2310}, {"p1002", "宝宝辅食厨房", 121.4800, 31.2350},
            {"p1003", "城北面馆", 121.4600, 31.2700}};

    private final BackendServer server;
    final List<Map<String, Object>> goods;
    private final List<Map<String, Object>> categories;
    private final List<Map<String, Object>> pindao;
    final List<Bill> bills = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<String, Map<String, Object>> trades = new LinkedHashMap<>();
    /** The withdraw coupons and red packets each user holds, by user id. */
    private final Map<String, List<Map<String, Object>>> held = new LinkedHashMap<>();
    /** The detail pictures the app read from a good's page, by numIid. */
    private final Map<Long, List<String>> contentImgs = new LinkedHashMap<>();
    private int nextNo = 1;

    Shop(BackendServer server) {
        this.server = server;
        try (Reader reader = new InputStreamReader(Shop.class.getResourceAsStream("goods.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> catalogue = BackendServer.GSON.fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {
                    }.getType());
            goods = catalogue.get("goods");
            categories = catalogue.get("categories");
            pindao = catalogue.get("pindao");
        } catch (Exception e) {
            throw new IllegalStateException("goods.json is not on the class path", e);
        }
    }

    private static long num(Map<String, Object> good, String name) {
        Object value = good.get(name);
        return value == null ? 0 : ((Number) value).longValue();
    }

    private static double amount(Map<String, Object> good, String name) {
        Object value = good.get(name);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    /** The good as GoodDTO: the catalogue's values and those the app computes on. */
    Map<String, Object> goodDTO(Map<String, Object> good) {
        Map<String, Object> dto = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : good.entrySet()) {
            Object value = entry.getValue();
            // whole numbers read from the catalogue go out as whole numbers
            boolean whole = value instanceof Double && (Double) value == Math.rint((Double) value) && !entry.getKey().endsWith("Amount")
                    && !entry.getKey().endsWith("Price");
            dto.put(entry.getKey(), whole ? (Object) ((Double) value).longValue() : value);
        }
        long numIid = num(good, "numIid");
        dto.put("numIid", numIid);
        dto.put("num_iid", numIid);
        dto.put("itemid", numIid);
        dto.put("volume", num(good, "volume"));
        dto.put("platform", num(good, "platform"));
        dto.put("goodsSign", String.valueOf(numIid));
        dto.put("arrivalPrice", Math.round((amount(good, "zkFinalPrice") - amount(good, "couponAmount")) * 100) / 100.0);
        dto.put("price", amount(good, "zkFinalPrice"));
        // the price and the coupon under the names that the lists, dialogs and picture viewers read
        dto.put("zk_final_price", amount(good, "zkFinalPrice"));
        dto.put("denominations", amount(good, "couponAmount"));
        dto.put("needShowDenominations", amount(good, "couponAmount") > 0 ? 1 : 0);
        // a Taobao good's page is the stand-in's (item.htm): the page the app reads the store and questions from
        dto.put("item_url", num(good, "platform") == 1 ? server.baseUrl + "item.htm?id=" + numIid : itemUrl(good));
        dto.put("clickUrl", itemUrl(good));
        dto.put("articleUrl", itemUrl(good));
        // the good's own page in the app, which the goods lists open (DeepLinkUtil)
        dto.put("deepLink", "meishuqian.com://app/openActivity/ShoppingMarkContentActivity?numIid=" + numIid
                + "&platform=" + num(good, "platform") + "&goodsSign=" + numIid);
        dto.put("pic", server.baseUrl + "files/goods-" + numIid + ".png");
        dto.put("small_pic", dto.get("pic"));
        dto.put("small_pic_arr", new ArrayList<>()); // the catalogue holds one picture a good
        if (good.get("video") != null) { // its video (goods.json) opens the video list from it (baoliaoId)
            dto.put("video", Collections.singletonList(map("model", map("videoUrl", server.baseUrl + "files/" + good.get("video"),
                    "thumbnail", dto.get("pic")))));
            dto.put("baoliaoId", "v" + numIid);
        }
        // its detail pictures: those the app read from its page, else its picture
        dto.put("goodsDetailArr", contentImgs.containsKey(numIid) ? contentImgs.get(numIid) : Collections.singletonList(dto.get("pic")));
        if (good.get("comment") != null) {
            // its buyers' comments, their pictures served beside the stand-in
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> comment : (List<Map<String, Object>>) good.get("comment")) {
                List<String> images = new ArrayList<>();
                for (Object image : (List<?>) comment.get("images")) images.add(server.baseUrl + "files/" + image);
                comments.add(new LinkedHashMap<>(comment));
                comments.get(comments.size() - 1).put("images", images);
            }
            dto.put("comment", comments);
        }
        return dto;
    }

    private static String itemUrl(Map<String, Object> good) {
        long numIid = num(good, "numIid");
        switch ((int) num(good, "platform")) {
            case 3:
                return "https://mobile.yangkeduo.com/goods.html?goods_id=" + numIid;
            case 2:
                return "https://item.jd.com/" + numIid + ".html";
            default:
                return num(good, "isTmall") == 1 ? "https://detail.tmall.com/item.htm?id=" + numIid : "https://item.taobao.com/item.htm?id=" + numIid;
        }
    }

    Map<String, Object> good(long numIid) {
        for (Map<String, Object> good : goods) {
            if (num(good, "numIid") == numIid) return good;
        }
        return null;
    }

    /** The good a shop link names by its id (id=, goods_id= or the JD page number). */
    private Map<String, Object> goodOfUrl(String url) {
        if (url == null) return null;
        for (Map<String, Object> good : goods) {
            // a Taobao password (淘口令, the catalogue's tkl) names its good as well
            if (good.get("tkl") != null && url.contains((String) good.get("tkl"))) return good;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:[?&](?:goods_)?id=|/)(\\d{6,})").matcher(url);
        return m.find() ? good(Long.parseLong(m.group(1))) : null;
    }

    /**
     * sortType as the sort bars send it: 0 default (newest), 1 大额券 (coupon, largest first),
     * 2 高额返 (rebate, largest first), 3 price low to high, 4 price high to low.
     */
    private List<Map<String, Object>> sorted(List<Map<String, Object>> list, final int sortType) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        Collections.sort(copy, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                switch (sortType) {
                    case 1:
                        return Double.compare(amount(b, "couponAmount"), amount(a, "couponAmount"));
                    case 2:
                        return Double.compare(amount(b, "tkPrice"), amount(a, "tkPrice"));
                    case 3:
                        return Double.compare(amount(a, "zkFinalPrice") - amount(a, "couponAmount"), amount(b, "zkFinalPrice") - amount(b, "couponAmount"));
                    case 4:
                        return Double.compare(amount(b, "zkFinalPrice") - amount(b, "couponAmount"), amount(a, "zkFinalPrice") - amount(a, "couponAmount"));
                    default:
                        return Long.compare(num(b, "createtime"), num(a, "createtime"));
                }
            }
        });
        return copy;
    }

    /** Goods whose value of the field equals the wanted one (all of them when it is 0). */
    private List<Map<String, Object>> where(List<Map<String, Object>> list, String field, long wanted) {
        if (wanted == 0) return list;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> good : list) {
            if (num(good, field) == wanted) found.add(good);
        }
        return found;
    }

    /** platform as the app counts them: 3 asks for 拼多多 goods, 2 for 京东; 1 (or none) for 淘宝 and 天猫 (isTmall). */
    private List<Map<String, Object>> onPlatform(int platform) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> good : goods) {
            long p = num(good, "platform");
            if (platform == 0 || p == platform) found.add(good);
        }
        return found;
    }

    /** Goods at 9.9 or less after the coupon, of the category (all when it is 0). */
    private List<Map<String, Object>> cheap(long categoryId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> good : where(goods, "categoryId2", categoryId)) {
            if (amount(good, "zkFinalPrice") - amount(good, "couponAmount") <= 9.9) found.add(good);
        }
        return found;
    }

    /** One page of goods as GoodListDTO. */
    private Map<String, Object> goodPage(BackendServer.Call call, List<Map<String, Object>> list) {
        List<Object> dtos = new ArrayList<>();
        for (Map<String, Object> good : list) dtos.add(goodDTO(good));
        Map<String, Object> page = page(dtos, call.pageNo(), call.pageSize());
        page.put("lastUpDate", System.currentTimeMillis());
        return page;
    }

    /** Goods that share words (runs of two characters) with the title, most shared first. */
    private List<Map<String, Object>> search(String title, long except) {
        final Map<Map<String, Object>, Integer> score = new LinkedHashMap<>();
        String wanted = title.toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
        for (Map<String, Object> good : goods) {
            if (num(good, "numIid") == except) continue;
            String name = ((String) good.get("title")).toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
            int shared = 0;
            for (int i = 0; i + 2 <= wanted.length(); i++) {
                if (name.contains(wanted.substring(i, i + 2))) shared++;
            }
            if (shared > 0) score.put(good, shared);
        }
        List<Map<String, Object>> found = new ArrayList<>(score.keySet());
        Collections.sort(found, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return score.get(b) - score.get(a);
            }
        });
        return found;
    }

    // ---- money ----

    /** Settled rebates less what was withdrawn: what the user may withdraw. */
    double balance(String userId) {
        double balance = 0;
        for (Bill bill : bills) {
            if (bill.userId.equals(userId) && bill.state == 2) balance += amount(bill.good, "tkPrice");
        }
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.userId.equals(userId) && !withdrawal.reward) balance -= withdrawal.amount;
        }
        return Math.round(balance * 100) / 100.0;
    }

    private double pendingRebate(String userId) {
        double pending = 0;
        for (Bill bill : bills) {
            if (bill.userId.equals(userId) && bill.state == 1) pending += amount(bill.good, "tkPrice");
        }
        return Math.round(pending * 100) / 100.0;
    }

    private double withdrawn(String userId) {
        return withdrawn(userId, false);
    }

    /** What the user withdrew, all of it in progress: of the own rebates, or of the friends' rewards. */
    private double withdrawn(String userId, boolean reward) {
        double sum = 0;
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.userId.equals(userId) && withdrawal.reward == reward) sum += withdrawal.amount;
        }
        return Math.round(sum * 100) / 100.0;
    }

    private Map<String, Object> billDTO(Bill bill) {
        Map<String, Object> dto = goodDTO(bill.good);
        dto.put("bill_no", bill.billNo);
        dto.put("billNo", bill.billNo);
        dto.put("billId", bill.billNo);
        dto.put("state", BILL_ROWS[bill.state]);
        dto.put("stateTxt", BILL_STATES[bill.state]);
        dto.put("stateTitle", BILL_STATES[bill.state]);
        dto.put("income", bill.state == 3 ? 0 : amount(bill.good, "tkPrice"));
        dto.put("isShowIncome", 1);
        dto.put("createtime", bill.createtime);
        dto.put("bill_id", bill.billNo);
        // price watching (加保) may be asked for while the order is open, and runs once asked for
        dto.put("jiabaoBtn", bill.days > 0 ? 2 : bill.state <= 1 ? 1 : 0);
        dto.put("days", bill.days);
        return dto;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The bills of the users that are not deleted, oldest first. */
    private List<Bill> billsOf(List<String> userIds) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : bills) {
            if (userIds.contains(bill.userId) && !bill.deleted) list.add(bill);
        }
        return list;
    }

    private List<Bill> billsOf(Accounts.User user) {
        return billsOf(Collections.singletonList(user.id));
    }

    /** The bills of the user's friends (fans, as haoYouCount counts them), which bring rewards. */
    private List<Bill> friendsBills(Accounts.User user) {
        List<String> ids = new ArrayList<>();
        for (Accounts.User fan : server.accounts.fans(user)) ids.add(fan.id);
        return billsOf(ids);
    }

    /** One page of bills as BillListDTO, newest first. */
    private Map<String, Object> billPage(BackendServer.Call call, List<Bill> list) {
        List<Object> dtos = new ArrayList<>();
        for (Bill bill : list) dtos.add(0, billDTO(bill));
        Map<String, Object> page = page(dtos, call.pageNo(), call.pageSize());
        page.put("lastUpDate", String.valueOf(System.currentTimeMillis()));
        return page;
    }

    private static String decoded(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private Map<String, Object> accountInfo(Accounts.User user) {
        int coupons = 0;
        int used = 0;
        for (Map<String, Object> coupon : wallet(user, "coupons")) {
            if ((Boolean) coupon.get("used")) used++;
            else coupons++;
        }
        return map("balance", balance(user.id), "cash", balance(user.id), "tixianZhong", withdrawn(user.id),
                "total", Math.round((balance(user.id) + pendingRebate(user.id) + withdrawn(user.id)) * 100) / 100.0,
                "phone", user.phone, "fullName", alipay(user) == null ? null : alipay(user).get("fullName"),
                "couponCount", coupons, "cntCouponUsed", used, "beans", server.pocket.beanCount(user.id), "isShowBalance", 1, "amounts", java.util.Arrays.asList(1, 5, 10, 20, 50),
                "haoYouCount", server.accounts.fans(user).size());
    }

    /** The rewards of the friends' orders (their rebates), less the rewards withdrawn, as GetMoneyFriendDialog reads them. */
    private Map<String, Object> rewardInfo(Accounts.User user) {
        double settled = 0;
        double pending = 0;
        double withdrawn = withdrawn(user.id, true);
        for (Bill bill : friendsBills(user)) {
            if (bill.state == 2) settled += amount(bill.good, "tkPrice");
            if (bill.state == 1) pending += amount(bill.good, "tkPrice");
        }
        return map("balance", cents(settled - withdrawn), "cash", cents(settled - withdrawn), "tixianZhong", cents(withdrawn),
                "total", cents(settled + pending), "amounts", java.util.Arrays.asList(1, 5, 10, 20, 50), "haoYouCount", server.accounts.fans(user).size());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> alipay(Accounts.User user) {
        return (Map<String, Object>) user.info.get("alipayInfo");
    }

    /**
     * A withdrawal: the amount must be a positive number within the balance, and the money needs
     * an account, a bound Alipay or the WeChat id sent with the request.
     */
    private Map<String, Object> withdraw(BackendServer.Call call, String account) {
        if (call.user == null) return needLogin();
        double amount = call.getDouble("amount", 0);
        if (amount <= 0) return fail(6001, "请选择提现金额");
        if (account == null) return fail(6002, "请先绑定提现账号");
        boolean reward = call.path.contains("reward");
        if (amount > (reward ? (Double) rewardInfo(call.user).get("cash") : balance(call.user.id))) return fail(6003, "余额不足");
        // the coupon and red packet chosen for it are used up
        for (String kind : new String[]{"coupons", "hongbao"}) {
            for (Map<String, Object> item : wallet(call.user, kind)) {
                if (item.get("id").equals(call.get(kind.equals("coupons") ? "couponId" : "hongbaoId"))) item.put("used", true);
            }
        }
        Withdrawal withdrawal = new Withdrawal("w" + (nextNo++), call.user.id, amount, account);
        withdrawal.reward = reward;
        withdrawals.add(withdrawal);
        server.accounts.popup(call.user.id, "提现申请已提交", "提现 " + amount + " 元到 " + account);
        return ok(call, withdrawal.id);
    }

    /** The user's coupons or red packets (kind), handed out from coupons.json with their first listing. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> wallet(Accounts.User user, String kind) {
        if (!held.containsKey(user.id)) {
            Map<String, Object> handed = server.data("coupons.json");
            for (String each : new String[]{"coupons", "hongbao"}) {
                for (Map<String, Object> item : (List<Map<String, Object>>) handed.get(each)) {
                    long days = ((Number) item.get("validDays")).longValue();
                    item.put("id", each.charAt(0) + String.valueOf(nextNo++));
                    item.put("kind", each);
                    item.put("used", false);
                    item.put("validinfo", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(new java.util.Date(System.currentTimeMillis() + days * 86400000L)) + " 前有效");
                }
            }
            List<Map<String, Object>> all = new ArrayList<>((List<Map<String, Object>>) handed.get("coupons"));
            all.addAll((List<Map<String, Object>>) handed.get("hongbao"));
            held.put(user.id, all);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> item : held.get(user.id)) {
            if (kind.equals(item.get("kind"))) list.add(item);
        }
        return list;
    }

    /** The user's unused (or used) coupons or red packets, each valid (isValid 1) for the cash asked (red packets: amount). */
    private List<Object> held(BackendServer.Call call, String kind, boolean used) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : wallet(call.user, kind)) {
            if ((Boolean) item.get("used") != used) continue;
            Map<String, Object> dto = new LinkedHashMap<>(item);
            dto.put("isValid", !used && call.getDouble("cash", call.getDouble("amount", 0)) >= ((Number) item.get("minCash")).doubleValue() ? 1 : 0);
            list.add(dto);
        }
        return list;
    }

    void register(Map<String, BackendServer.Route> routes) {
        routes.put("meiwu/listCategoryGoods", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // the sorted list of a category row asks its child category (纸尿裤 under 母婴) as categoryId2
                String level = "categoryId2";
                for (Map<String, Object> category : categories) {
                    for (Object child : (List<?>) category.get("children")) {
                        if (((Number) ((Map<?, ?>) child).get("id")).longValue() == call.getLong("categoryId2", 0)) level = "categoryId3";
                    }
                }
                List<Map<String, Object>> list = where(where(onPlatform(call.getInt("platform", 1)), level,
                        call.getLong("categoryId2", 0)), "categoryId3", call.getLong("categoryId3", 0));
                Map<String, Object> page = goodPage(call, sorted(list, call.getInt("sortType", 0)));
                List<Object> category3 = new ArrayList<>();
                for (Map<String, Object> category : categories) {
                    if (num(category, "id") == call.getLong("categoryId2", 0)) {
                        for (Object child : (List<?>) category.get("children")) {
                            Map<?, ?> item = (Map<?, ?>) child;
                            category3.add(map("id", ((Number) item.get("id")).intValue(), "parentId", ((Number) category.get("id")).intValue(), "name", item.get("name")));
                        }
                    }
                }
                page.put("category3", category3);
                page.put("display_mode", 1);
                return ok(call, page);
            }
        });
        routes.put("meiwu/pindaoCategoryList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> category : categories) {
                    list.add(map("id", ((Number) category.get("id")).intValue(), "name", category.get("name")));
                }
                return ok(call, map("list", list, "category1Id", call.getInt("pindaoId", 0)));
            }
        });
        routes.put("meiwu/categoryList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> category : categories) {
                    List<Object> items = new ArrayList<>();
                    for (Object child : (List<?>) category.get("children")) {
                        Map<?, ?> item = (Map<?, ?>) child;
                        items.add(map("id", ((Number) item.get("id")).intValue(), "parentId", ((Number) category.get("id")).intValue(), "name", item.get("name")));
                    }
                    list.add(map("id", ((Number) category.get("id")).intValue(), "name", category.get("name"), "list", items));
                }
                return ok(call, list);
            }
        });
        BackendServer.Route pindaoGoods = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                long pindaoId = call.getLong("cid", call.getLong("pindaoId", 0));
                int platform = call.path.startsWith("jd/") ? 2 : call.path.startsWith("pdd/") ? 3 : 0;
                List<Map<String, Object>> list = where(onPlatform(platform), "pindaoId", pindaoId);
                return ok(call, goodPage(call, sorted(list, call.getInt("sortType", call.getInt("rankType", 0)))));
            }
        };
        routes.put("meiwu/listDtkCategoryGoods", pindaoGoods);
        routes.put("jd/listJdPindaoGoods", pindaoGoods);
        routes.put("jd/findJdGoods", pindaoGoods);
        routes.put("pdd/findPddGoods", pindaoGoods);
        // The save-money tab's channels (TagItem) and top tags (the catalogue's first categories).
        routes.put("meiwu/pindaoGuanliV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> item : pindao) {
                    list.add(map("id", ((Number) item.get("cid")).intValue(), "sort_id", list.size(), "name", item.get("cname"),
                            "pindaoType", 1, "isHomePage", list.isEmpty() ? 1 : 0));
                }
                return ok(call, map("listMyPindao", list));
            }
        });
        routes.put("meiwu/shengqianTopTag", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // the tabs of 省钱 (modules.json): 1 猜你喜欢, 2 分类, 3 9.9, 4 and 5 web pages
                return ok(call, map("list", server.data("modules.json").get("shengqianTopTags")));
            }
        });
        routes.put("meiwu/shengqianTip", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                double most = 0;
                for (Map<String, Object> good : goods) most = Math.max(most, amount(good, "tkPrice"));
                return ok(call, map("tip", goods.size() + " 件好货，最高返 " + most + " 元"));
            }
        });
        // The user's unpaid orders by platform (代购 / 可下单 counts).
        routes.put("pdd/getDaigouCount", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                int taobao = 0;
                int pdd = 0;
                List<Object> pictures = new ArrayList<>();
                for (Bill bill : bills) {
                    if (!bill.userId.equals(call.user.id) || bill.deleted || bill.state != 0) continue;
                    if (num(bill.good, "platform") == 3) pdd++;
                    else taobao++;
                    pictures.add(0, goodDTO(bill.good));
                }
                return ok(call, map("countTaobao", taobao, "countPdd", pdd, "countKexiadan", taobao + pdd, "picInfoList", pictures));
            }
        });
        // The bubble good: the one the user last went to buy.
        routes.put("meiwu/getQipaoGood", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                for (int i = bills.size() - 1; call.user != null && i >= 0; i--) {
                    if (bills.get(i).userId.equals(call.user.id) && !bills.get(i).deleted) {
                        Map<String, Object> good = goodDTO(bills.get(i).good);
                        good.put("zk_final_price", good.get("zkFinalPrice"));
                        good.put("status", 1);
                        return ok(call, good);
                    }
                }
                return ok(call, null);
            }
        });
        // 9.9 lists: goods at 9.9 or less after the coupon, a tab for each category that has some.
        routes.put("content/sqBaoliaoCategory", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Object> names = new ArrayList<>();
                for (Map<String, Object> category : categories) {
                    if (!cheap(num(category, "id")).isEmpty()) names.add(category.get("name"));
                }
                return ok(call, map("list", names));
            }
        });
        routes.put("content/list99Goods", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                long categoryId = 0;
                for (Map<String, Object> category : categories) {
                    if (category.get("name").equals(call.get("tag"))) categoryId = num(category, "id");
                }
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> good : sorted(cheap(categoryId), 0)) {
                    Map<String, Object> dto = goodDTO(good);
                    list.add(map("title", good.get("title"), "pic", dto.get("pic"), "platform", dto.get("platform"),
                            "url", dto.get("item_url"), "createtime", dto.get("createtime"), "goods", dto, "goodsDTO", dto,
                            "template", 347, "deepLink", dto.get("deepLink")));
                }
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("meiwu/listDtkBang", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("list", java.util.Arrays.asList(map("name", "人气榜", "rankType", 2, "listPindao", pindao))));
            }
        });
        routes.put("goods/listDtkRankGoods", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                List<Map<String, Object>> list = new ArrayList<>(goods);
                Collections.sort(list, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare(num(b, "volume"), num(a, "volume"));
                    }
                });
                return ok(call, goodPage(call, where(list, "categoryId2", call.getLong("subdivisionId", 0))));
            }
        });
        // Where a good stands in its category's best sellers (the ranking listDtkRankGoods gives).
        routes.put("goods/getDtkRankList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> good = good(call.getLong("numIid", 0));
                if (good == null) return fail(404, "商品不存在");
                int rank = 1;
                for (Map<String, Object> other : where(goods, "categoryId2", num(good, "categoryId2"))) {
                    if (num(other, "volume") > num(good, "volume")) rank++;
                }
                String name = null;
                for (Map<String, Object> category : categories) {
                    if (num(category, "id") == num(good, "categoryId2")) name = (String) category.get("name");
                }
                return ok(call, map("subdivisionId", num(good, "categoryId2"), "subdivisionRank", String.valueOf(rank),
                        "subdivisionName", name, "subdivisionTitle", name + "热销榜第" + rank + "名"));
            }
        });
        routes.put("meiwu/mallGoods", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, goodPage(call, sorted(onPlatform(call.getInt("platform", 0)), 0)));
            }
        });
        // Goods like the one named by title (the search by a copied title), the good itself left out.
        routes.put("mark/tuiJianGoodsByTklV2", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String title = call.get("title");
                if (title == null) return fail(400, "没有标题");
                return ok(call, goodPage(call, search(title, call.getLong("numIid", 0))));
            }
        });
        BackendServer.Route detail = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> good = good(call.getLong("numIid", 0));
                if (good == null) good = goodOfUrl(call.get("itemUrl"));
                if (good == null) return fail(404, "商品不存在");
                if (call.user != null) call.user.goodsOpened.put(((Number) good.get("numIid")).longValue(), System.currentTimeMillis()); // a footprint
                Map<String, Object> dto = goodDTO(good);
                dto.put("isCollection", 0);
                for (Marks.Mark mark : call.user == null ? new ArrayList<Marks.Mark>() : server.marks.marksOf(call.user.id, false)) {
                    if (goodOfUrl(mark.url) == good) { // the caller saved it as a mark
                        dto.put("isCollection", 1);
                        dto.put("markId", mark.id);
                        dto.put("privated", mark.privated);
                        break;
                    }
                }
                if (call.path.equals("goodsDetail/step4")) {
                    // its reviews (评测): the public marks that name it
                    List<?> reviews = (List<?>) ((Map<String, Object>) ((Map<String, Object>) server.routes.get("content/listPingceV2").answer(call)).get("data")).get("list");
                    dto.put("pingceInfo", map("list", reviews, "total", reviews.size()));
                }
                return ok(call, dto);
            }
        };
        for (String path : new String[]{"goodsDetail/step1", "goodsDetail/step2", "goodsDetail/step3", "goodsDetail/step4"}) {
            routes.put(path, detail);
        }
        BackendServer.Route byUrl = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> good = goodOfUrl(call.get("itemUrl", call.get("tkl")));
                // a Taobao password or link that names no good: its item is not known (numIid 0)
                if (good == null && call.path.equals("tbk/goodsByTkl")) return ok(call, map("goods", map("numIid", 0, "platform", 1)));
                if (good == null) return fail(404, "没有找到商品");
                Map<String, Object> dto = goodDTO(good);
                dto.put("article_id", String.valueOf(dto.get("numIid")));   // the good's article, by which a list (清单) names it
                return ok(call, map("goods", dto, "popType", 1, "text", good.get("title")));
            }
        };
        routes.put("tbk/goodsByItemUrl", byUrl);
        routes.put("tbk/goodsByTkl", byUrl);
        routes.put("goods/getGoodsByItemurl", byUrl);
        // Going to buy records the order as a bill of the user, unpaid until the shop says more.
        routes.put("tbk/clickBuyGoods", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                // the app sends the link URL-encoded
                Map<String, Object> good = goodOfUrl(decoded(call.get("itemUrl", "")));
                if (good == null) return fail(404, "商品不存在");
                if (call.user != null) {
                    bills.add(new Bill(String.format(Locale.US, "B%08d", nextNo++), call.user.id, good));
                }
                return ok(call, map("click_url", itemUrl(good)));
            }
        });
        // The shop side's report of an order (as the shop's affiliate feed tells the real server):
        // the buyer's userId and the good's numIid name the user's bill of it, which becomes
        // state 1 paid, 2 settled (its rebate joins the balance) or 3 invalid.
        routes.put("shop/orderReport", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                int state = call.getInt("state", 0);
                if (state < 1 || state > 3) return fail(400, "state 为 1 已付款、2 已结算或 3 已失效");
                for (Bill bill : bills) {
                    if (bill.userId.equals(call.get("userId")) && !bill.deleted && bill.state < state && bill.state < 2
                            && num(bill.good, "numIid") == call.getLong("numIid", 0)) {
                        bill.state = state;
                        server.accounts.notice(bill.userId, "订单" + BILL_STATES[state], bill.good.get("title")
                                + (state == 2 ? "，返利 " + amount(bill.good, "tkPrice") + " 元已到账" : ""));
                        return ok(call, billDTO(bill));
                    }
                }
                return fail(404, "订单不存在");
            }
        });
        routes.put("meiwu/hasOrder", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                int count = 0;
                for (Bill bill : bills) {
                    if (call.user != null && bill.userId.equals(call.user.id) && !bill.deleted) count++;
                }
                return ok(call, count > 0 ? 1 : 0);
            }
        });
        routes.put("goods/billList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, billPage(call, billsOf(call.user)));
            }
        });
        routes.put("goods/getBillInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Bill bill : bills) {
                    if (bill.userId.equals(call.user.id) && bill.billNo.equals(call.get("billNo"))) list.add(billDTO(bill));
                }
                return list.isEmpty() ? fail(404, "订单不存在") : ok(call, list);
            }
        });
        routes.put("goods/deleteBillAndIncome", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Bill bill : bills) {
                    if (bill.userId.equals(call.user.id) && bill.billNo.equals(call.get("billId"))) {
                        if (bill.state == 1) return fail(6010, "待结算的订单不能删除");
                        bill.deleted = true;
                        return ok(call, null);
                    }
                }
                return fail(404, "订单不存在");
            }
        });
        BackendServer.Route account = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, accountInfo(call.user));
            }
        };
        routes.put("goods/getAccountInfo", account);
        routes.put("goods/getRewardAccountInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, rewardInfo(call.user));
            }
        });
        routes.put("alipay/bind", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String payee = call.get("payeeAccount");
                String fullName = call.get("fullName");
                if (payee == null || fullName == null) return fail(6004, "请填写支付宝账号和真实姓名");
                call.user.info.put("alipayInfo", map("payeeAccount", payee, "fullName", fullName,
                        "payeeFullAccount", payee, "userId", Integer.parseInt(call.user.id)));
                return ok(call, payee);
            }
        });
        BackendServer.Route alipayWithdraw = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> alipay = call.user == null ? null : alipay(call.user);
                return withdraw(call, alipay == null ? null : "支付宝 " + alipay.get("payeeAccount"));
            }
        };
        routes.put("alipay/withdrawCash", alipayWithdraw);
        routes.put("alipay/rewardWithdrawCash", alipayWithdraw);
        BackendServer.Route weixinWithdraw = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String openId = call.get("weixin_open_id");
                return withdraw(call, openId == null ? null : "微信 " + openId);
            }
        };
        routes.put("goods/withdrawCash", weixinWithdraw);
        routes.put("goods/rewardWithdrawCash", weixinWithdraw);
        BackendServer.Route records = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Withdrawal withdrawal : withdrawals) {
                    if (withdrawal.userId.equals(call.user.id) && withdrawal.reward == call.path.contains("reward")) {
                        list.add(0, map("id", withdrawal.id, "amount", withdrawal.amount, "account", withdrawal.account,
                                "createtime", withdrawal.createtime, "state", 0, "stateTxt", "提现中",
                                "yitixian", 0, "tixianzhong", withdrawal.amount)); // a row's sums, as WithdrawCashRecordItemDTO reads them
                    }
                }
                Map<String, Object> page = page(list, call.pageNo(), call.pageSize());
                page.put("yitixian", 0);
                page.put("tixianzhong", withdrawn(call.user.id, call.path.contains("reward")));
                return ok(call, page);
            }
        };
        routes.put("goods/withdrawCashRecord", records);
        routes.put("goods/rewardWithdrawCashRecord", records);
        // The withdraw coupons and red packets the user holds (handed out as coupons.json says),
        // each valid for a withdrawal of at least its minCash.
        BackendServer.Route coupons = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, held(call, "coupons", false));
            }
        };
        routes.put("coupon/list", coupons);
        routes.put("coupon/listV2", coupons);
        routes.put("goods/listHongbao", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                return ok(call, map("listWeishiyong", held(call, "hongbao", false), "listYishiyong", held(call, "hongbao", true),
                        "listYiguoqi", new ArrayList<>()));
            }
        });
        routes.put("goods/canUseCouponOrHongbao", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                int coupons = held(call, "coupons", false).size();
                int hongbao = held(call, "hongbao", false).size();
                Map<String, Object> data = server.data("coupons.json");
                return ok(call, map("haveUnusedCoupon", coupons > 0 ? 1 : 0, "canUseCoupon", coupons > 0 ? 1 : 0,
                        "canUseHongbao", hongbao > 0 ? 1 : 0, "title", data.get("title"), "remark", data.get("remark")));
            }
        });

        // ---- payments: a trade is opened and stays unpaid ----
        BackendServer.Route sign = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String tradeNo = String.format(Locale.US, "T%08d", nextNo++);
                trades.put(tradeNo, map("outTradeNo", tradeNo, "userId", call.user.id, "amount", call.getDouble("amount", 0),
                        "subject", call.get("subject", call.get("name")), "payStatus", "unpaid"));
                return ok(call, call.path.equals("alipay/sign") ? tradeNo : trades.get(tradeNo));
            }
        };
        routes.put("meiwu/pay/wxSign", sign);
        routes.put("meiwu/pay/aliSign", sign);
        routes.put("alipay/sign", sign);
        routes.put("meiwu/pay/payStatus", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> trade = trades.get(call.get("outTradeNo", ""));
                return trade == null ? fail(404, "订单不存在") : fail(6020, "未支付");
            }
        });
        routes.put("advancedfunction/payTrade", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : fail(6020, "未支付");
            }
        });

        // ---- the user's orders: binding, price watching (加保), the to-buy list, friends' rewards ----
        routes.put("goods/bindBill", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                for (Bill bill : bills) {
                    if (bill.billNo.equals(call.get("billNo")) && !bill.deleted) {
                        return bill.userId.equals(call.user.id) ? ok(call, billDTO(bill)) : fail(6012, "订单已被其他用户绑定");
                    }
                }
                return fail(404, "订单不存在");
            }
        });
        // platform_bill_no_array: one object or an array of them, each naming bills by *bill_no keys.
        routes.put("goods/listBillInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                String array = call.get("platform_bill_no_array", "[]").trim();
                List<Map<String, Object>> asked = array.startsWith("[")
                        ? BackendServer.GSON.<List<Map<String, Object>>>fromJson(array, new TypeToken<List<Map<String, Object>>>() {
                        }.getType())
                        : Collections.singletonList(BackendServer.GSON.<Map<String, Object>>fromJson(array, new TypeToken<Map<String, Object>>() {
                        }.getType()));
                List<Object> numbers = new ArrayList<>();
                for (Map<String, Object> item : asked) {
                    for (Map.Entry<String, Object> entry : item.entrySet()) {
                        if (entry.getKey().endsWith("bill_no")) numbers.add(entry.getValue());
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Bill bill : billsOf(call.user)) {
                    if (numbers.contains(bill.billNo)) list.add(billDTO(bill));
                }
                return ok(call, list);
            }
        });
        BackendServer.Route jiabaoInfo = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Bill found = null;
                for (Bill bill : billsOf(call.user)) {
                    if (bill.billNo.equals(call.get("billId"))) found = bill;
                }
                if (found == null) return fail(404, "订单不存在");
                if (call.path.equals("jiabao/add")) {
                    int days = call.getInt("days", 0);
                    if (days < 7 || days > 90) return fail(6011, "加保天数为7到90天");
                    if (found.state > 1) return fail(6013, "订单已结算或已失效");
                    found.days = days;
                }
                return ok(call, billDTO(found));
            }
        };
        routes.put("jiabao/getJiabaoInfo", jiabaoInfo);
        routes.put("jiabao/add", jiabaoInfo);
        // The to-buy list (代购): the goods of the user's unpaid orders, the same that getDaigouCount counts.
        routes.put("pdd/listDaigou", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                Map<Object, Object> goods = new LinkedHashMap<>();
                for (Bill bill : billsOf(call.user)) {
                    if (bill.state == 0) goods.put(bill.good.get("numIid"), billDTO(bill));
                }
                List<Object> list = new ArrayList<>(goods.values());
                Collections.reverse(list);
                return ok(call, page(list, call.pageNo(), call.pageSize()));
            }
        });
        routes.put("pdd/deleteDaigou", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                int count = 0;
                for (Bill bill : billsOf(call.user)) {
                    if (bill.state == 0 && num(bill.good, "numIid") == call.getLong("numIid", 0)) {
                        bill.deleted = true;
                        count++;
                    }
                }
                return count == 0 ? fail(404, "商品不存在") : ok(call, map("numIid", call.getLong("numIid", 0), "count", count));
            }
        });
        // Cues for the user's open orders: what each brings once paid and settled.
        routes.put("goods/listShoppingReturnCue", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                List<Object> list = new ArrayList<>();
                for (Bill bill : billsOf(call.user)) {
                    if (bill.state > 1) continue;
                    list.add(0, map("content", BILL_STATES[bill.state] + "：" + bill.good.get("title") + "，预计返 " + amount(bill.good, "tkPrice") + " 元",
                            "imageUrl", goodDTO(bill.good).get("pic"), "clickUrl", itemUrl(bill.good)));
                }
                return ok(call, map("list", list));
            }
        });
        routes.put("goods/rewardBillList", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, billPage(call, friendsBills(call.user)));
            }
        });
        routes.put("goods/getFriendsRewardNewCount", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                int count = 0;
                for (Bill bill : friendsBills(call.user)) {
                    if (bill.createtime > call.getLong("lastSearchTime", 0)) count++;
                }
                return ok(call, map("newCount", count));
            }
        });
        // What the user saved (paid or settled orders' rebates and coupons) and withdrew, to show off.
        routes.put("goods/getShaiyishaiInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                if (call.user == null) return needLogin();
                double fanxian = 0;
                double youhui = 0;
                for (Bill bill : billsOf(call.user)) {
                    if (bill.state == 1 || bill.state == 2) {
                        fanxian += amount(bill.good, "tkPrice");
                        youhui += amount(bill.good, "couponAmount");
                    }
                }
                double last = 0;
                for (Withdrawal withdrawal : withdrawals) {
                    if (withdrawal.userId.equals(call.user.id)) last = withdrawal.amount;
                }
                String code = (String) call.user.info.get("invitationCode");
                return ok(call, map("shengle", cents(fanxian + youhui), "fanxian", cents(fanxian), "tixian", withdrawn(call.user.id),
                        "youhui", cents(youhui), "ggtx", last, "url", server.baseUrl + "pub/invite/index.html" + (code == null ? "" : "?code=" + code)));
            }
        });
        // The stand-in hands out no high-rebate coupons (高返券), so none can be used or given back.
        BackendServer.Route gaofan = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : fail(404, "没有这张高返券");
            }
        };
        routes.put("gaofan/use", gaofan);
        routes.put("gaofan/cancel", gaofan);
        routes.put("goods/storeGoodsContentImgs", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                long numIid = call.getLong("numIid", 0);
                String imgs = call.get("imgsArrStr").trim();
                if (good(numIid) == null) return fail(404, "商品不存在");
                List<String> list = imgs.startsWith("[") ? BackendServer.GSON.<List<String>>fromJson(imgs, new TypeToken<List<String>>() {
                }.getType()) : java.util.Arrays.asList(imgs.split(","));
                contentImgs.put(numIid, list);
                return ok(call, String.valueOf(list.size()));
            }
        });

        // ---- links, share texts and shop pages of the catalogue's goods ----
        routes.put("jd/listJfPindao", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("list", pindao));
            }
        });
        routes.put("jd/listJfPindaoDetails", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, goodPage(call, where(onPlatform(2), "pindaoId", call.getLong("jfId", 0))));
            }
        });
        routes.put("tbk/correctTkl", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> good = goodOfUrl(call.get("tkl"));
                return good == null ? fail(404, "没有找到商品") : ok(call, itemUrl(good));
            }
        });
        routes.put("tbk/getPicShareText", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> good = goodOfUrl(call.get("itemUrl"));
                if (good == null) return fail(404, "没有找到商品");
                Map<String, Object> dto = goodDTO(good);
                return ok(call, map("shareText", good.get("title") + "\\r\\n【在售价】" + dto.get("price") + "元\\r\\n【券后价】"
                        + dto.get("arrivalPrice") + "元\\r\\n"
                        + (num(good, "platform") == 1 ? "复制￥" + good.get("tkl") + "￥打开淘宝\\r\\n" : "") + itemUrl(good))); // a password is Taobao's and Tmall's alone
            }
        });
        // The item page's html as the app read it: its title and pictures, and the good it names.
        routes.put("tbk/tbHtmlExtract", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                String html = decoded(call.get("html", ""));
                java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title>([^<]*)</title>").matcher(html);
                java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img[^>]+src=\"([^\"]+)\"").matcher(html);
                List<String> images = new ArrayList<>();
                while (img.find()) images.add(img.group(1));
                Map<String, Object> store = map("title", title.find() ? title.group(1).trim() : null, "images", images);
                Map<String, Object> good = goodOfUrl(html);
                if (good != null) {
                    store.put("priceText", String.valueOf(amount(good, "zkFinalPrice")));
                    store.put("sellCount", String.valueOf(num(good, "volume")));
                }
                // the store and questions of the stand-in's item page (item.htm)
                java.util.regex.Matcher shop = java.util.regex.Pattern.compile("<div class=\"shop\" data-id=\"([^\"]*)\" data-icon=\"([^\"]*)\"><a href=\"([^\"]*)\">([^<]*)</a>").matcher(html);
                if (shop.find()) store.putAll(map("shopId", shop.group(1), "shopIcon", shop.group(2), "shopUrl", shop.group(3), "shopName", shop.group(4)));
                List<Object> evaluates = new ArrayList<>(), asks = new ArrayList<>();
                java.util.regex.Matcher evaluate = java.util.regex.Pattern.compile("<span class=\"evaluate\" data-score=\"([^\"]*)\" data-level=\"([^\"]*)\">([^<]*)</span>").matcher(html);
                while (evaluate.find()) evaluates.add(map("title", evaluate.group(3), "score", evaluate.group(1), "level", evaluate.group(2)));
                java.util.regex.Matcher ask = java.util.regex.Pattern.compile("<div class=\"ask\" data-answers=\"(\\d+)\">([^<]*)</div>").matcher(html);
                while (ask.find()) asks.add(map("askText", ask.group(2), "answerCountText", ask.group(1) + "个回答"));
                store.put("evaluates", evaluates);
                store.put("askAll", asks);
                return ok(call, store);
            }
        });
        // A Taobao good's page and its store's page, as the shop's site (which can't be had) would
        // serve them: the good's title and picture, its store with its ratings, its buyers' questions.
        routes.put("item.htm", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Map<String, Object> good = good(call.getLong("id", 0));
                if (good == null) return new okhttp3.mockwebserver.MockResponse().setResponseCode(404);
                Object pic = goodDTO(good).get("pic");
                StringBuilder html = new StringBuilder("<html><head><title>" + good.get("title") + "</title></head><body><img src=\"" + pic + "\">");
                Map<String, Object> shop = (Map<String, Object>) good.get("shop");
                if (shop != null) {
                    html.append("<div class=\"shop\" data-id=\"").append(shop.get("shopId")).append("\" data-icon=\"").append(pic)
                            .append("\"><a href=\"").append(server.baseUrl).append("shop.htm?id=").append(shop.get("shopId")).append("\">").append(shop.get("shopName")).append("</a>");
                    for (Map<String, Object> evaluate : (List<Map<String, Object>>) shop.get("evaluates")) {
                        html.append("<span class=\"evaluate\" data-score=\"").append(evaluate.get("score")).append("\" data-level=\"").append(evaluate.get("level"))
                                .append("\">").append(evaluate.get("title")).append("</span>");
                    }
                    html.append("</div>");
                }
                for (Map<String, Object> ask : good.get("asks") == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) good.get("asks")) {
                    html.append("<div class=\"ask\" data-answers=\"").append(num(ask, "answers")).append("\">").append(ask.get("question")).append("</div>");
                }
                return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html + "</body></html>");
            }
        });
        routes.put("shop.htm", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                StringBuilder html = new StringBuilder("<html><body>");
                for (Map<String, Object> good : goods) {
                    Map<String, Object> shop = (Map<String, Object>) good.get("shop");
                    if (shop == null || !shop.get("shopId").equals(call.get("id"))) continue;
                    if (html.indexOf("<h1>") < 0) html.append("<h1>").append(shop.get("shopName")).append("</h1>");
                    html.append("<p><a href=\"item.htm?id=").append(num(good, "numIid")).append("\">").append(good.get("title")).append("</a></p>");
                }
                return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html + "</body></html>");
            }
        });
        // Reports of the app, recorded and answered.
        BackendServer.Route recorded = new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                Integer count = server.accounts.stats.get(call.path);
                server.accounts.stats.put(call.path, count == null ? 1 : count + 1);
                return ok(call, null);
            }
        };
        routes.put("tbk/addGoods", recorded);
        routes.put("tbk/unTklStatic", recorded);
        routes.put("tbk/setArticleIdForList", recorded);

        // ---- outside services: authorisations are never granted; Meituan's shops aren't held ----
        // the app's key for the Taobao sign-in, which then refuses (its stand-in is not available)
        routes.put("tbk/getTbShouquanInfo", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("AppKey", "mommypocket"));
            }
        });
        routes.put("alipay/taobaoShouquan", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return call.user == null ? needLogin() : ok(call, map("resultCode", "6030", "resultMessage", "淘宝授权暂不可用"));
            }
        });
        // Not registered (备案), and no page to register on: the app goes on without the prompt.
        routes.put("pdd/isBeian", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                return ok(call, map("isBeian", 0, "beianLink", null));
            }
        });
        // takeaway shops near the location sent (micro-degrees), nearest first, within 3 km, the distance in metres
        routes.put("meituan/listPoi", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                double lng = call.getDouble("longitude", 0) / 1e6, lat = call.getDouble("latitude", 0) / 1e6;
                List<Map<String, Object>> near = new ArrayList<>();
                for (Object[] poi : POIS) {
                    double dx = ((Double) poi[2] - lng) * 111.32 * Math.cos(Math.toRadians(lat)), dy = ((Double) poi[3] - lat) * 110.57;
                    double metres = Math.round(Math.sqrt(dx * dx + dy * dy) * 1000);
                    if (metres <= 3000) near.add(map("poiViewId", poi[0], "poiName", poi[1], "distance", metres, "poiScore", 4.7,
                            "avgDeliveryTime", 30, "minPrice", 20, "shippingFee", 4.0, "monthSale", "999+", "locationOpen", 1));
                }
                Collections.sort(near, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
                    }
                });
                return ok(call, map("listPoi", near));
            }
        });
        routes.put("meituan/generateLinkForPoi", new BackendServer.Route() {
            @Override
            public Object answer(BackendServer.Call call) {
                for (Object[] poi : POIS) {
                    if (poi[0].equals(call.get("poiViewId"))) return ok(call, map("deepLink", "imeituan://www.meituan.com/takeout/foods?poi_id_str=" + poi[0],
                            "miniProgram", "/pages/restaurant/restaurant?poi_id_str=" + poi[0]));
                }
                return fail(404, "店铺不存在");
            }
        });
    }
}
