/*
 * Checks the app's RecyclerView adapters without their screens. Each test hands an adapter two
 * items as its screen would, shows it in a real RecyclerView laid out at 1080x4000, and compares
 * the visible texts gathered by texts(). Children are then tapped and the results are compared:
 * the calls a proxy listener appended to calls, a model field, or the intent the adapter started
 * from the host activity. setUp must run before any adapter is built, because it sets
 * ZalteriaApplication's static context and initializes Fresco. JUnit creates a new instance for
 * each test, so calls starts empty in every test.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.ShareListNewDTO;
import com.zalteria.model.rest.bean.SourceDTO;
import com.zalteria.model.rest.bean.UserListNew;
import com.zalteria.model.rest.bean.WithdrawCashRecordItemDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.MyShareLookPeopleListActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.fragments.MoneyTicketFragment;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;
import com.zalteria.mommypocket.views.listeners.list_click_interface.DiscoveryItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lists that the screens fill: each adapter shows two items handed as its screen hands them,
 * and its taps reach the listener that the screen passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListAdaptersTest {
    /**
     * A bare activity hosts every list. Intents started by adapters are read from its shadow.
     */
    private Activity activity;
    /**
     * Each entry is one listener call as recorder formats it. Tests compare the whole list, so
     * both order and count matter.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The test application is a plain Application, so ZalteriaApplication's own setup never
        // runs. Its static mContext is therefore set by reflection to the Robolectric application.
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Fresco must be initialized before any layout with a drawee view is inflated.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each call builds a new RecyclerView that replaces the previous content view, so every list
     * is checked on its own.
     */
    private RecyclerView show(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // With no item animator, changes such as notifyItemChanged take effect on the next layout
        // without animation steps.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        return layout(recyclerView);
    }

    /**
     * Lays the list out again, as the next frame does after a change.
     */
    private static RecyclerView layout(RecyclerView recyclerView) {
        // The size is exact and large enough for these short lists to be bound at once, so child i
        // is the item at adapter position i.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView;
    }

    /**
     * The texts of the shown text views under view, each followed by "|".
     */
    static String texts(View view) {
        // Gone and invisible views are skipped together with everything under them. Texts the
        // adapter hides are therefore left out of the expected strings.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView, or any subclass such as a button, gives its text and ends that branch. Rows
        // "a" and "b" give "a|b|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * A listener of the given interface that adds each call to calls, as the method's name and
     * its number, text and boolean arguments ("onItemClick:1").
     */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every interface method call is recorded, and null is returned. Only number, boolean and
        // string arguments are kept, in order, while views and data objects are dropped. So
        // onItemClick(view, 1) records "onItemClick:1", and a method with no kept arguments
        // records just its name.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                StringBuilder call = new StringBuilder(method.getName());
                // Proxy passes null, not an empty array, for methods without parameters.
                for (Object arg : args == null ? new Object[0] : args) {
                    if (arg instanceof Number || arg instanceof Boolean || arg instanceof String) {
                        call.append(':').append(arg);
                    }
                }
                calls.add(call.toString());
                return null;
            }
        });
    }

    private static DayMarkDTO mark(String title) {
        DayMarkDTO markDTO = new DayMarkDTO();
        markDTO.title = title;
        // Derived texts make each shown string traceable to its item: mark("一") shows as 作者一 and
        // 内容一.
        markDTO.nickname = "作者" + title;
        markDTO.content = "内容" + title;
        return markDTO;
    }

    private static GoodDTO good(String title) {
        GoodDTO goodDTO = new GoodDTO();
        goodDTO.title = title;
        goodDTO.pic = "http://127.0.0.1/" + title + ".jpg";
        return goodDTO;
    }

    private static CommentListDTO.Comment comment(String nickname, String content, int replies) {
        CommentListDTO.Comment comment = new CommentListDTO.Comment();
        comment.nickname = nickname;
        comment.content = content;
        // The replies are empty objects because only their count is shown: 2 gives "2条回复".
        comment.replyList = new ArrayList<>();
        for (int i = 0; i < replies; i++) {
            comment.replyList.add(new CommentListDTO.Comment.CommentReply());
        }
        return comment;
    }

    private static UserListNew.RecommendPerson person(int type, String id, String nickname, int followed) {
        UserListNew.RecommendPerson person = new UserListNew.RecommendPerson();
        person.type = type;
        person._userId = id;
        person.nickname = nickname;
        // The reason shown under the name is "推荐" plus the nickname.
        person.interestReason = "推荐" + nickname;
        person.followed = followed;
        return person;
    }

    @Test
    public void recordListsShowEachItemsFields() {
        AccountRecordAdapter records = new AccountRecordAdapter(activity);
        WithdrawCashRecordItemDTO head = new WithdrawCashRecordItemDTO();
        head.head = true;
        head.yitixian = 30;
        head.tixianzhong = 5;
        WithdrawCashRecordItemDTO record = new WithdrawCashRecordItemDTO();
        record.tixianzhong = 5;
        // The head row shows both totals and a plain record shows its amount: 30 and 5 give "已提现
        // 30元    提现中 5元", and 5 gives "提现 5元（提现中）".
        records.addData(Arrays.asList(head, record));
        assertEquals("已提现 30元    提现中 5元|提现 5元（提现中）|", texts(show(records)));

        CategoryCreateAdapter created = new CategoryCreateAdapter(activity);
        for (String title : new String[]{"第一篇", "第二篇"}) {
            MarkDTO markDTO = new MarkDTO();
            markDTO.title = title;
            created.getMarkList().add(markDTO);
        }
        assertEquals("第一篇|第二篇|", texts(show(created)));

        // CommentReplyAdapter is typed as CommentDetailsAdapter here, so one loop checks both. A
        // reply count line appears only when there are replies, so 小丽 with 0 has none.
        for (CommentDetailsAdapter comments : Arrays.asList(new CommentDetailsAdapter(activity), new CommentReplyAdapter(activity))) {
            comments.mList.add(comment("小美", "好用", 2));
            comments.mList.add(comment("小丽", "不错", 0));
            assertEquals("小美：好用\n2条回复|小丽：不错|", texts(show(comments)));
        }

        IntegralListAdapter integrals = new IntegralListAdapter(activity);
        List<Map<String, Object>> integralList = new ArrayList<>();
        for (String[] row : new String[][]{{"阅读奖励", "2026-12-01", "+5"}, {"兑换", "2026-12-02", "-20"}}) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", row[0]);
            map.put("time", row[1]);
            map.put("integral", row[2]);
            integralList.add(map);
        }
        integrals.setIntegralList(integralList);
        // Title and time share one text view joined by a newline, and the points value is a
        // separate text.
        assertEquals("阅读奖励\n2026-12-01|+5|兑换\n2026-12-02|-20|", texts(show(integrals)));

        MyMoneyYuShouAdapter preSale = new MyMoneyYuShouAdapter(activity);
        for (String[] line : new String[][]{{"付定金", "#FF0000"}, {"付尾款", null}}) {
            GoodDTO.PreDesc preDesc = new GoodDTO.PreDesc();
            preDesc.desc = line[0];
            preDesc.color = line[1];
            preSale.mList.add(preDesc);
        }
        RecyclerView preSaleList = show(preSale);
        assertEquals("付定金|付尾款|", texts(preSaleList));
        // The color string #FF0000 comes out as 0xFFFF0000 on the first line. The second line,
        // with a null color, still shows its text.
        assertEquals(0xFFFF0000, ((TextView) preSaleList.getChildAt(0)).getCurrentTextColor());

        List<ShareListNewDTO.WxShareUserBean> users = new ArrayList<>();
        for (String nickname : new String[]{"阿花", "阿草"}) {
            ShareListNewDTO.WxShareUserBean user = new ShareListNewDTO.WxShareUserBean();
            user.nickname = nickname;
            users.add(user);
        }
        assertEquals("阿花|阿草|", texts(show(new MyShareLookPeopleListAdapter(activity, users))));

        ShoopingMarkCommentImageAdapter commentImages = new ShoopingMarkCommentImageAdapter(activity);
        commentImages.setList(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"));
        // The image lists show no text, so only the number of laid-out children is checked.
        assertEquals(2, show(commentImages).getChildCount());
        ShoppingDetailImageAdapter detailImages = new ShoppingDetailImageAdapter(activity);
        detailImages.images.addAll(Arrays.asList("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"));
        assertEquals(2, show(detailImages).getChildCount());
    }

    @Test
    public void itemListsReportTheTappedPosition() {
        OnItemClickListener listener = recorder(OnItemClickListener.class);

        DayTopTagAdapter ranking = new DayTopTagAdapter(activity);
        ranking.goodDTOS.addAll(Arrays.asList(mark("奶瓶"), mark("尿布")));
        ranking.setOnItemClickListener(listener);
        RecyclerView rankingList = show(ranking);
        // The ranking numbers rows from position + 1: position 0 shows "1. 奶瓶".
        assertEquals("1. 奶瓶|2. 尿布|", texts(rankingList));
        // The second child is tapped in each of the four lists, so each reports position 1.
        rankingList.getChildAt(1).performClick();

        MarkSourceAdapter sources = new MarkSourceAdapter(activity);
        List<Mark> sourceMarks = new ArrayList<>();
        for (String name : new String[]{"淘宝", "京东"}) {
            Mark source = new Mark();
            source.setSourceName(name);
            sourceMarks.add(source);
        }
        sources.setMarkSouriceList(sourceMarks);
        sources.setOnItemClickListener(listener);
        RecyclerView sourceList = show(sources);
        assertEquals("淘宝|京东|", texts(sourceList));
        sourceList.getChildAt(1).performClick();

        // the second page of two cells holds the third and fourth category
        List<Category> categories = new ArrayList<>();
        for (String name : new String[]{"母婴", "美食", "服饰", "家居"}) {
            Category category = new Category();
            category.setName(name);
            categories.add(category);
        }
        categories.get(3).setChecked(true);
        // Of the four categories only the third and fourth are on this page. The checked fourth
        // category is the second cell, drawn in 0xFFFF4C61. Tapping it reports 1, its place on the
        // page, not 3.
        CategoryGridAdapter grid = new CategoryGridAdapter(activity, categories, 1, 2, 0, R.layout.popup_category_add_item);
        grid.setOnItemClickListener(listener);
        RecyclerView gridList = show(grid);
        assertEquals("服饰|家居|", texts(gridList));
        assertEquals(0xFFFF4C61, ((TextView) gridList.getChildAt(1)).getCurrentTextColor());
        gridList.getChildAt(1).performClick();

        SubscribeManageChanelListAdapter chanels = new SubscribeManageChanelListAdapter(activity);
        SourceDTO.SourceCategory second = new SourceDTO.SourceCategory("c2", "热门", false);
        chanels.setSourceCategoryList(Arrays.asList(new SourceDTO.SourceCategory("c1", "我的关注", true), second));
        chanels.setOnItemClickListener(listener);
        RecyclerView chanelList = show(chanels);
        assertEquals("我的关注|热门|", texts(chanelList));
        chanelList.getChildAt(1).performClick();
        // A tap also moves currentSelect to the tapped category.
        assertEquals(second, chanels.currentSelect);

        // Four taps, one per adapter, each at position 1.
        assertEquals(Arrays.asList("onItemClick:1", "onItemClick:1", "onItemClick:1", "onItemClick:1"), calls);
    }

    @Test
    public void menusAndRowsHandTheirTapToTheScreen() {
        // A null subtitle shows nothing, so only the second item adds 已开启.
        SmartMenuItemAdapter smartMenu = new SmartMenuItemAdapter(activity, new String[]{"复制链接", "夜间模式"},
                new int[]{R.drawable.main_tab_my, R.drawable.main_tab_bonus}, new String[]{null, "已开启"}, 4);
        smartMenu.setOnItemClickListener(recorder(SmartMenuItemAdapter.OnRecyclerViewItemClickListener.class));
        RecyclerView smartList = show(smartMenu);
        assertEquals("复制链接|夜间模式|已开启|", texts(smartList));
        smartList.getChildAt(1).performClick();

        PersonalGoodCategoryItemAdapter categoryGoods = new PersonalGoodCategoryItemAdapter(activity, Arrays.asList(good("奶粉"), good("湿巾")), false);
        categoryGoods.setOnItemClickListener(recorder(PersonalGoodCategoryItemAdapter.OnItemClickListener.class));
        RecyclerView goodsList = show(categoryGoods);
        assertEquals("奶粉|湿巾|", texts(goodsList));
        goodsList.getChildAt(1).performClick();

        AddFriendsTopFollowAdapter heads = new AddFriendsTopFollowAdapter(activity);
        heads.setClickHeadListener(recorder(AddFriendsTopFollowAdapter.ClickHeadListener.class));
        heads.setFollowList(Arrays.asList(new OtherUserDTO(), new OtherUserDTO()));
        RecyclerView headList = show(heads);
        assertEquals(2, headList.getChildCount());
        headList.getChildAt(1).performClick();

        final List<Object> chosen = new ArrayList<>();
        MenuDTO[] menu = MenuDTO.buildMenuArray(new String[]{"wechat", "pic"},
                new int[]{R.drawable.main_tab_my, R.drawable.main_tab_bonus}, new String[]{"微信", "图片分享"});
        // ImageShareMenuItemAdapter fits in a list of ShareMenuItemAdapter, so both are driven by
        // the same loop and listener type.
        for (ShareMenuItemAdapter shareMenu : Arrays.asList(new ShareMenuItemAdapter(activity, menu), new ImageShareMenuItemAdapter(activity, menu))) {
            shareMenu.setOnItemClickListener(new ShareMenuItemAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, Object data) {
                    // The share menus hand over the MenuDTO itself. Its menuNum is taken from the
                    // first array given to buildMenuArray, so the second item gives "pic".
                    chosen.add(((MenuDTO) data).menuNum);
                }
            });
            RecyclerView shareList = show(shareMenu);
            assertEquals("微信|图片分享|", texts(shareList));
            shareList.getChildAt(1).performClick();
        }
        // onCategoryItemClick and onClickHead pass no number, text or boolean, so only their names
        // are recorded.
        assertEquals(Arrays.asList("onItemClick:1", "onCategoryItemClick", "onClickHead"), calls);
        assertEquals(Arrays.<Object>asList("pic", "pic"), chosen);
    }

    @Test
    public void followCardsReportTheCardAndTheFollowButton() {
        AddFriendsDetialsAdapter groups = new AddFriendsDetialsAdapter(activity);
        groups.setAddFriendsItemListener(recorder(AddFriendsDetialsAdapter.AddFriendsItemListener.class));
        UserListNew userListNew = new UserListNew();
        userListNew.list = new ArrayList<>();
        for (String name : new String[]{"育儿", "美妆"}) {
            UserListNew.RecommendPersonAndFrom group = new UserListNew.RecommendPersonAndFrom();
            group.categoryName = name;
            group.interestUserList = Arrays.asList(person(1, "u1", name + "妈妈", 0), person(2, "s1", name + "来源", 1));
            userListNew.list.add(group);
        }
        groups.setUserListNew(userListNew);
        RecyclerView groupList = show(groups);
        // A group row shows its category name followed by its people. An unfollowed card shows "+
        // 关注" and a followed one "已关注".
        assertEquals("育儿|育儿妈妈|推荐育儿妈妈|+ 关注|育儿来源|推荐育儿来源|已关注|美妆|美妆妈妈|推荐美妆妈妈|+ 关注|美妆来源|推荐美妆来源|已关注|",
                texts(groupList));
        AddFriendsDetialsAdapter.ViewHolder beauty = (AddFriendsDetialsAdapter.ViewHolder) groupList.findViewHolderForAdapterPosition(1);
        AddFriendsDetailsItemAdapter.ViewHolder source = (AddFriendsDetailsItemAdapter.ViewHolder) beauty.add_friends_group_rv.findViewHolderForAdapterPosition(1);
        // The tapped card is the second in the second group. Its recorded pair 1:1 matches both
        // positions, and its follow button adds a trailing 0.
        source.itemView.performClick();
        source.add_friends_item_follow.performClick(); // a followed source: its button asks to unfollow

        // a recommendation row of a user and a source; the button asks for the other follow state
        DiscoveryItemAdapter cards = new DiscoveryItemAdapter(activity, 302);
        cards.setOnDiscoveryItemClick(recorder(DiscoveryItemClickListener.class));
        DayMarkDTO.Theme user = new DayMarkDTO.Theme();
        user.themeUser = new DayMarkDTO.RecommendPerson();
        user.themeUser.nickname = "小林";
        DayMarkDTO.Theme site = new DayMarkDTO.Theme();
        site.themeSource = new DayMarkDTO.RecommendMark();
        site.themeSource.sourceName = "好物志";
        site.themeSource.followed = 1;
        cards.themeList.addAll(Arrays.asList(user, site));
        RecyclerView cardList = show(cards);
        assertEquals("小林|+ 关注|好物志|已关注|", texts(cardList));
        cardList.getChildAt(0).performClick();
        ((DiscoveryItemAdapter.ViewHolder) cardList.findViewHolderForAdapterPosition(1)).discovery_item_follow.performClick();

        // Tapping card 0 records 0:1. The follow button of the followed card at position 1 records
        // 1:2:0.
        assertEquals(Arrays.asList("onItemClick:1:1", "onItemSubClick:1:1:0", "theme302ItemClick:0:1", "theme302ItemSubClick:1:2:0"), calls);
    }

    @Test
    public void popularPageScrollsToAGroupAndOpensItsPeople() {
        List<UserListNew> groups = new ArrayList<>();
        for (String name : new String[]{"达人", "品牌"}) {
            UserListNew group = new UserListNew();
            group.groupName = name;
            group.specifier = name.equals("达人") ? "user" : "source";
            UserListNew.RecommendPersonAndFrom from = new UserListNew.RecommendPersonAndFrom();
            from.interestUserList = Arrays.asList(person(name.equals("达人") ? 1 : 2, name + "1", name + "甲", 0));
            group.list = Arrays.asList(from);
            groups.add(group);
        }
        MoreUserAndSouceCategoryListAdapter names = new MoreUserAndSouceCategoryListAdapter(activity);
        names.setCategoryList(groups);
        names.setOnItemClickListener(recorder(MoreUserAndSouceCategoryListAdapter.OnItemClickListener.class));
        RecyclerView nameList = show(names);
        assertEquals("达人|品牌|", texts(nameList));
        nameList.getChildAt(1).performClick();
        // A tap on a group name hands over the group's name and its specifier.
        assertEquals(Arrays.asList("onItemClick:品牌:source"), calls);

        MoreUserAndSourceAdapter people = new MoreUserAndSourceAdapter(activity);
        people.setUserAndSouceList(groups);
        // Each group takes a header row and a person row, so 品牌 starts at adapter position 2.
        assertEquals(2, people.findGroupByName("品牌", "source"));
        RecyclerView peopleList = show(people);
        assertEquals("达人|达人甲\n推荐达人甲|品牌|品牌甲\n推荐品牌甲|", texts(peopleList));
        peopleList.getChildAt(1).performClick();
        // A person of type 1 opens the user's home page with "_userId". The type 2 entry at child
        // 3 opens the source's mark list with "sourceId".
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(OthersHomePageActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("达人1", user.getStringExtra("_userId"));
        peopleList.getChildAt(3).performClick();
        Intent source = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceMarkListActivity.class.getName(), source.getComponent().getClassName());
        assertEquals("品牌1", source.getStringExtra("sourceId"));
    }

    @Test
    public void optionTilesChooseOneAtATime() {
        CustomOptionItemDTO roles = new CustomOptionItemDTO();
        roles.groupType = 8;
        roles.groupOption = new ArrayList<>();
        for (String name : new String[]{"宝妈", "宝爸"}) {
            CustomOptionItemDTO.GroupOptionBean option = new CustomOptionItemDTO.GroupOptionBean();
            option.tagName = name;
            roles.groupOption.add(option);
        }
        CustomFirstAgeSexChildAdapter tiles = new CustomFirstAgeSexChildAdapter(activity);
        tiles.setCustomOptionItemDTO(roles);
        tiles.setClickItemListener(recorder(CustomFirstAgeSexChildAdapter.ClickItemListener.class));
        RecyclerView tileList = show(tiles);
        assertEquals("宝妈|宝爸|", texts(tileList));
        // mother, then father (the mother is let go), then father again (none is left)
        for (int position : new int[]{0, 1, 1}) {
            ((CustomFirstAgeSexChildAdapter.ViewHolder) tileList.findViewHolderForAdapterPosition(position)).item_child_tv.performClick();
            // The tiles are laid out again after each tap, so the next tap reaches views rebound
            // with the current checked state.
            layout(tileList);
        }
        // Mother, then father, then father again leaves neither option checked. The calls show
        // selectBaoma only for the first tap, and selectHave false only once nothing is chosen.
        assertEquals(0, roles.groupOption.get(0).isChecked + roles.groupOption.get(1).isChecked);
        assertEquals(Arrays.asList("clickItem:false", "selectHave:true", "selectBaoma", "clickItem:false", "selectHave:true",
                "clickItem:false", "selectHave:false"), calls);

        // the baby group of the custom list screen shows the add-baby area once a stage is chosen
        calls.clear();
        roles.groupType = 1;
        CustomMadeChildAdapter madeTiles = new CustomMadeChildAdapter(activity, roles);
        madeTiles.setClickItemListener(recorder(CustomMadeChildAdapter.ClickItemListener.class));
        ((CustomFirstAgeSexChildAdapter.ViewHolder) show(madeTiles).findViewHolderForAdapterPosition(0)).item_child_tv.performClick();
        // With groupType 1 the same first tap reports clickItem true, followed by selectBaoma.
        assertEquals(Arrays.asList("clickItem:true", "selectBaoma"), calls);
    }

    @Test
    public void reviewsOpenTheirGoodAndComments() {
        PingCeAdapter reviews = new PingCeAdapter(activity, recorder(PingCeAdapter.ItemClickListener.class));
        DayMarkDTO first = mark("一");
        first.commentCnt = 3;
        first.goods = good("辅食机");
        reviews.getDynamicListItemList().add(first);
        MarkDTO recommend = new MarkDTO();
        recommend.title = "辅食做法";
        reviews.getRecommendList().add(recommend);
        RecyclerView reviewList = show(reviews);
        // commentCnt 3 shows as "3条评论", and the recommend list follows after the header 相关推荐.
        assertEquals("作者一|内容一|3条评论|相关推荐|辅食做法|", texts(reviewList));
        PingCeAdapter.ViewHolder review = (PingCeAdapter.ViewHolder) reviewList.findViewHolderForAdapterPosition(0);
        review.ping_ce_item_pic.performClick();
        review.ping_ce_item_comment.performClick();
        // The comment tap reports the review's position, 0.
        assertEquals(Arrays.asList("intoGoodDetails", "commentClick:0"), calls);
    }

    @Test
    public void shareStatisticsOpenTheMarkAndListItsViewers() {
        ShareStatisticAdapter shares = new ShareStatisticAdapter(activity, recorder(OnItemClickListener.class));
        List<ShareListNewDTO> data = new ArrayList<>();
        for (String title : new String[]{"奶粉测评", "推车推荐"}) {
            ShareListNewDTO share = new ShareListNewDTO();
            ShareListNewDTO.MarkInfoBean markInfo = new ShareListNewDTO.MarkInfoBean();
            markInfo.title = title;
            share.markInfo = Arrays.asList(markInfo);
            share.wxShareUser = Arrays.asList(new ShareListNewDTO.WxShareUserBean(), new ShareListNewDTO.WxShareUserBean());
            data.add(share);
        }
        shares.addShareListDTO(data);
        RecyclerView shareList = show(shares);
        // Each row shows the first markInfo's title and the viewer count from wxShareUser, which
        // is 2 here.
        assertEquals("奶粉测评|2人看过|推车推荐|2人看过|", texts(shareList));
        shareList.getChildAt(1).performClick();
        assertEquals(Arrays.asList("onItemClick:1"), calls);
        ((ShareStatisticAdapter.ViewHolder) shareList.findViewHolderForAdapterPosition(1)).share_statistic_item_look.performClick();
        Intent viewers = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyShareLookPeopleListActivity.class.getName(), viewers.getComponent().getClassName());
        // The viewers button starts the viewer list with the row's users passed as a serializable
        // "user_list".
        assertEquals(2, ((List<?>) viewers.getSerializableExtra("user_list")).size());
    }

    @Test
    public void couponTabOffersOnlyCouponsTheCashCovers() {
        // The cash amount passed here is 10. Coupons of 20 and 5 are offered.
        MyGetMoneyTicketAdapter coupons = new MyGetMoneyTicketAdapter(activity, MoneyTicketFragment.TICKET_FRAGMENT_TAG_NO_USE, true, 10);
        List<CouponDTO> list = new ArrayList<>();
        for (int amount : new int[]{20, 5}) {
            CouponDTO couponDTO = new CouponDTO();
            couponDTO.id = "c" + amount;
            couponDTO.amount = amount;
            couponDTO.isValid = 1;
            list.add(couponDTO);
        }
        coupons.setData(list);
        RecyclerView couponList = show(coupons);
        assertEquals(2, couponList.getChildCount());
        couponList.getChildAt(0).performClick();
        // The 20 coupon tap changes nothing and the host stays open. The 5 coupon tap sets select
        // to 1 and finishes the host activity.
        assertEquals(0, list.get(0).select);
        assertFalse(activity.isFinishing());
        couponList.getChildAt(1).performClick();
        assertEquals(1, list.get(1).select);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sourceFollowButtonFollowsAndUnfollows() {
        SubscribeManageSourceListAdapter sources = new SubscribeManageSourceListAdapter(activity);
        List<SourceDTO> list = new ArrayList<>();
        for (String name : new String[]{"宝宝树", "妈妈网"}) {
            SourceDTO sourceDTO = new SourceDTO();
            sourceDTO.sourceId = name;
            sourceDTO.sourceName = name;
            sourceDTO.followedNum = 100;
            list.add(sourceDTO);
        }
        sources.setSourceList(list, false);
        RecyclerView sourceList = show(sources);
        // Name and follower count share one text view: 100 gives "100人关注".
        assertEquals("宝宝树\n100人关注|+ 关注|妈妈网\n100人关注|+ 关注|", texts(sourceList));
        ((SubscribeManageSourceListAdapter.ViewHolder) sourceList.findViewHolderForAdapterPosition(1)).source_item_follow.performClick();
        // The follow tap changes the model itself. After the next layout the button reads 已关注.
        assertEquals(1, list.get(1).followed);
        assertEquals("宝宝树\n100人关注|+ 关注|妈妈网\n100人关注|已关注|", texts(layout(sourceList)));
    }

    @Test
    public void subscribeRowWithFewerSourcesHidesTheSlotsOfTheRowBefore() {
        SubscribeRecommendListAdapter subscribe = new SubscribeRecommendListAdapter(activity, new Handler());
        List<SourceDTO> four = new ArrayList<>();
        for (String name : new String[]{"宝宝树", "妈妈网", "育儿网", "辣妈帮"}) {
            SourceDTO sourceDTO = new SourceDTO();
            sourceDTO.sourceName = name;
            four.add(sourceDTO);
        }
        // The row for key -1 is bound at adapter position 1 and is first shown with all four
        // sources.
        subscribe.getSourceDTOMap().put(-1L, four);
        subscribe.getSourceDTOMapKey().add(-1L);
        RecyclerView list = show(subscribe);
        subscribe.getSourceDTOMap().put(-1L, four.subList(0, 2));
        // The same row is rebound with two sources. Slots 3 and 4, filled by the four-source
        // binding, must now be hidden while slot 2 stays visible.
        subscribe.notifyItemChanged(1);
        SubscribeRecommendListAdapter.ViewHolder row = (SubscribeRecommendListAdapter.ViewHolder) layout(list).findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.subscribeRecommendItem2.getVisibility());
        assertFalse(row.subscribeRecommendItem3.isShown());
        assertFalse(row.subscribeRecommendItem4.isShown());
    }

    @Test
    public void cardShowsLikedGoodsBeforeTheOthers() {
        // Liked goods come first. The change-like control is hidden on a liked good and visible on
        // the others.
        CardLikeAdapter card = new CardLikeAdapter(activity, false);
        GoodDTO liked = good("婴儿车");
        liked.isLike = 1;
        card.getListLike().add(liked);
        card.getListNotLike().add(good("安全座椅"));
        RecyclerView cardList = show(card);
        assertEquals(2, cardList.getChildCount());
        CardLikeItemAdapter.ViewHolder first = (CardLikeItemAdapter.ViewHolder) cardList.findViewHolderForAdapterPosition(0);
        CardLikeItemAdapter.ViewHolder second = (CardLikeItemAdapter.ViewHolder) cardList.findViewHolderForAdapterPosition(1);
        assertEquals("婴儿车", first.view_card_like_item_item_title.getText().toString());
        assertEquals(View.GONE, first.view_card_like_item_item_change_like.getVisibility());
        assertEquals("安全座椅", second.view_card_like_item_item_title.getText().toString());
        assertEquals(View.VISIBLE, second.view_card_like_item_item_change_like.getVisibility());
    }

    @Test
    public void momentDetailShowsGoodsCommentsAndDeals() {
        // The 7 passed here comes back as the position given to the dynamic item listener when the
        // moment row is tapped.
        DynamicRecyclerViewAdapter detail = new DynamicRecyclerViewAdapter(activity, null, 0, "u1", 7);
        DayMarkDTO moment = mark("清单");
        moment.publishContent = new PublishContentDTO();
        moment.publishContent.qingdanType = 1;
        moment.publishContent.title = "待产包";
        moment.publishContent.content = "都在这里";
        moment.publishContent.goodsArticleIds = Arrays.asList(good("待产包"), good("产褥垫"));
        detail.setData(moment);
        CommentListDTO commentListDTO = new CommentListDTO();
        commentListDTO.list = Arrays.asList(comment("小美", "好用", 1), comment("小丽", "不错", 0));
        detail.setCommentListDTO(commentListDTO);
        List<DayMarkDTO.BaoLiaoData> deals = new ArrayList<>();
        for (String title : new String[]{"湿巾特价", "奶瓶半价"}) {
            DayMarkDTO.BaoLiaoData deal = new DayMarkDTO.BaoLiaoData();
            deal.title = title;
            deals.add(deal);
        }
        detail.setBaoLiaoList(deals);
        detail.setItemClickListener(recorder(DynamicRecyclerViewAdapter.ItemClickListener.class));
        detail.setDynamicItemClickListener(new DynamicItemClickListener("u1", activity, "test", null, 0) {
            @Override
            public void onItemClick(View view, int position) {
                calls.add("moment:" + position);
            }
        });
        RecyclerView detailList = show(detail);
        assertEquals("作者清单\n待产包\n都在这里|待产包|产褥垫|评论|小美：好用\n查看1条回复|赞|小丽：不错|赞|湿巾特价|奶瓶半价|", texts(detailList));
        // The adapter records 3, the child that reports commentClick when tapped.
        assertEquals(3, detail.scrollPosition);
        // The goods preview view holds the same two goods shown in the list.
        assertEquals("待产包|产褥垫|", texts(detail.qingdanPreviewView));
        // Taps on children 0, 2, 3, 4 and 5 record, in order, moment:7, onQingdanGoodItemClick:1,
        // commentClick, onMoreReplyListener and onItemClickListener.
        for (int position : new int[]{0, 2, 3, 4, 5}) {
            detailList.getChildAt(position).performClick();
        }
        detailList.getChildAt(5).performLongClick();
        // The like view inside the comment row at child 5 is found by its "like" tag and reports
        // onLikeClickListener.
        detailList.getChildAt(5).findViewWithTag("like").performClick();
        assertEquals(Arrays.asList("moment:7", "onQingdanGoodItemClick:1", "commentClick", "onMoreReplyListener",
                "onItemClickListener", "onItemLongClickListener", "onLikeClickListener"), calls);
    }
}
