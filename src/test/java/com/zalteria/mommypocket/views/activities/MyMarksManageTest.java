/*
 * Robolectric tests of the screens where a user manages their own marks: batch set-private, delete
 * and collect, deletion from the 内容 tab, category rename and assignment, and a saved good's price
 * row. Each test logs in with login, stores the user and token, then adds marks on the server with
 * addInSync, in most tests also mirroring them locally with storeMark under the same id and
 * address. It then opens CategoryMarkListActivity or MyCollectActivity, drives taps, and checks
 * both the server's listInSync answer and the local database. After a tap that switches a list
 * into batch mode, the main looper is idled before the next batch tap.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.PersonalMarkCategoryListAdapter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.adapters.RecycleBinListAdapter;
import com.zalteria.mommypocket.views.fragments.PersonalMarkListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Batch actions on a category's marks: set private, then delete; the server holds both, and the
 * deleted marks show in the recycle bin, and the emptied list shows no footer but 暂无内容. A mark
 * deleted from the 内容 list leaves the phone's store, and the emptied list says 暂无内容. The 内容
 * category view follows a category renamed in 管理分类, and the list's row the category a mark is put
 * in. One mark picked and moved into a category, then out of it. A saved good's row shows its price
 * after coupon and rebate, and opens the good's details page. A second page's mark collected in
 * batch mode takes no other row's place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyMarksManageTest extends ScreenTestBase {

    @Test
    public void batchPrivateAndDeleteReachTheServerAndTheRecycleBin() throws Exception {
        ZalteriaApplication.mSpeechSynthesizer = SpeechSynthesizer.getInstance(); // as the app's start makes it
        ZalteriaApplication.mSpeechSynthesizer.setContext(app);
        // login returns the UserDTO whose id is used for every server listing below.
        final UserDTO user = login("13800000031");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        // Storing the user info and token lets the screens load as this user.
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        for (String title : new String[]{"辅食做法", "出游清单"}) {
            // Each mark is added on the server, then stored locally with the same id, title and
            // address, so both sides agree.
            String markId = DataCenter.getMarkRestSource(app).addInSync(title, (short) 1, "http://127.0.0.1/" + title,
                    null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
            storeMark(markId, title, "http://127.0.0.1/" + title, null);
        }
        CategoryDTO all = new CategoryDTO();
        // The category passed in is only an id; the same id is used for the paging test further
        // down.
        all.id = "-1";
        Intent intent = new Intent(app, CategoryMarkListActivity.class).putExtra("category", all).putExtra("onlyGood", 0);
        // Built and set up directly rather than through open, taking the screen through create,
        // start and resume.
        final CategoryMarkListActivity list = Robolectric.buildActivity(CategoryMarkListActivity.class, intent).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return list.mRecyclerViewAdapter.markList.size() == 2;
            }
        });
        // the store's only page: the footer, below the screen's end, says no 正在加载中..
        RecyclerView.ViewHolder foot = list.mRecyclerViewAdapter.createViewHolder(list.mRecyclerView, list.mRecyclerViewAdapter.getItemViewType(2));
        list.mRecyclerViewAdapter.bindViewHolder((PersonalMarkListAdapter.RecyclerViewHolder) foot, 2);
        // With only one page the footer's loading text is hidden.
        assertEquals(View.GONE, foot.itemView.findViewById(R.id.fragement_mark_list_foot_item_tv).getVisibility());

        list.findViewById(R.id.favorites_mark_list_header_edit_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_title_all_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_marked_privated).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The batch private menu opens a dialog; its private option sends the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.mark_list_menu_private).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                List<MarkDTO> marks = DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList;
                // The server's first page must show both marks with privated set to 1.
                return marks.size() == 2 && marks.get(0).privated == 1 && marks.get(1).privated == 1;
            }
        });
        // each row keeps its own mark
        assertNotEquals(list.mRecyclerViewAdapter.markList.get(0).getMarkid(), list.mRecyclerViewAdapter.markList.get(1).getMarkid());

        // Edit and select-all are tapped again for the delete round.
        list.findViewById(R.id.favorites_mark_list_header_edit_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_title_all_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        list.findViewById(R.id.batch_operation_delete_img).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                List<MarkDTO> marks = DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList;
                // Deleted marks still come back from listInSync, flagged with deleted equal to 1.
                return marks.get(0).deleted == 1 && marks.get(1).deleted == 1;
            }
        });
        waitFor(new Condition() {
            public boolean holds() {
                return list.mRecyclerView.getVisibility() == View.GONE; // none left: the empty list's tip
            }
        });
        // The empty tip is found by its text and must be visible.
        assertTrue(find(list.getWindow().getDecorView(), "暂无内容").isShown());

        // Opened without extras; it loads the user's deleted marks itself.
        RecycleBinListActivity bin = Robolectric.buildActivity(RecycleBinListActivity.class).setup().get();
        final RecycleBinListAdapter adapter = (RecycleBinListAdapter) ((RecyclerView) bin.findViewById(R.id.recycle_bin_rv)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                return adapter.getRecycleList().size() == 2;
            }
        });
        // Two entries give an item count of 3, so the adapter adds one row beyond its entries.
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aMarkDeletedFromTheContentListLeavesThePhone() throws Exception {
        final UserDTO user = login("13800000035");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        final String markId = DataCenter.getMarkRestSource(app).addInSync("周末去哪", (short) 1, "http://127.0.0.1/周末去哪",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        storeMark(markId, "周末去哪", "http://127.0.0.1/周末去哪", null);
        MyCollectActivity screen = open(MyCollectActivity.class, new Intent(app, MyCollectActivity.class));
        ((View) find(screen.getWindow().getDecorView(), "内容").getParent()).performClick(); // its tab
        View content = null;
        // Takes the last PersonalMarkListFragment found; if there were none, content stays null
        // and the lookup below throws.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalMarkListFragment) content = fragment.getView();
        }
        final View list = content.findViewById(R.id.fragment_mark_list_recyclerview);
        waitFor(new Condition() {
            public boolean holds() {
                // Waits until the list is visible and has bound a row with the mark's title.
                return list.isShown() && find(list, "周末去哪") != null;
            }
        });
        View row = find(list, "周末去哪");
        while (row.findViewById(R.id.fragement_mark_list_item_item_more) == null) row = (View) row.getParent();
        row.findViewById(R.id.fragement_mark_list_item_item_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 分享, 删除
        waitFor(new Condition() {
            public boolean holds() {
                // The user's only mark, so index 0 is the one deleted.
                return DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList.get(0).deleted == 1;
            }
        });
        assertEquals(null, DataCenter.getMarkDbSource(app).loadMarkByMarkId(markId)); // nor in 美物清单
        waitFor(new Condition() {
            public boolean holds() {
                // Checked twice so a missing view fails the condition instead of throwing.
                return find(list.getRootView(), "暂无内容") != null && find(list.getRootView(), "暂无内容").isShown();
            }
        });
    }

    @Test
    public void theContentViewsFollowACategoryRenamedAndAMarkPutInIt() throws Exception {
        final UserDTO user = login("13800000037");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        String markId = DataCenter.getMarkRestSource(app).addInSync("海边", (short) 1, "http://127.0.0.1/海边",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        // The category is inserted only locally.
        DataCenter.getCategoryDbSource(app).insertCategory(new Category(null, "c37", "出游", 1L, 1L, null, 1L, (short) 0, (short) 0));
        waitFor(new Condition() {
            public boolean holds() {
                // The server lists one category once the app has sent the local one up.
                return DataCenter.getCategoryRestSource(app).listInSync(user.id).data.size() == 1;
            }
        });
        MyCollectActivity screen = open(MyCollectActivity.class, new Intent(app, MyCollectActivity.class));
        final View root = screen.getWindow().getDecorView();
        ((View) find(root, "内容").getParent()).performClick(); // its tab
        waitFor(new Condition() {
            public boolean holds() {
                return find(root, "按分类查看") != null;
            }
        });
        ((View) find(root, "按分类查看").getParent()).performClick();
        View content = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalMarkListFragment) content = fragment.getView();
        }
        final PersonalMarkCategoryListAdapter categories = (PersonalMarkCategoryListAdapter)
                ((RecyclerView) content.findViewById(R.id.fragment_mark_category_recyclerview)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                // names joins the category names with spaces, so contains is a substring check.
                return names(categories).contains("出游");
            }
        });
        ((View) find(root, "管理分类").getParent()).performClick();
        // 管理分类 starts the manager screen; the shadow hands over that intent and it is opened by
        // hand.
        CategoryManagerActivity manager = open(CategoryManagerActivity.class, shadowOf(screen).getNextStartedActivity());
        find(manager.getWindow().getDecorView(), "重命名").performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) find(rename.getWindow().getDecorView(), "出游")).setText("远行");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // Both checks are needed: the new name appears and the old one is gone.
                return names(categories).contains("远行") && !names(categories).contains("出游");
            }
        });

        // back to the list (the header drops a tap within 500 ms of the last), then 放入收藏夹 as
        // the tip after a save opens it: the row follows the update's answer in place
        Thread.sleep(600);
        ((View) find(root, "按列表查看").getParent()).performClick();
        // The list view lives in the same fragment view found earlier.
        final RecyclerView list = (RecyclerView) content.findViewById(R.id.fragment_mark_list_recyclerview);
        waitFor(new Condition() {
            public boolean holds() {
                // The mark added above has no category yet and shows 未分类.
                return list.isShown() && find(list, "未分类") != null;
            }
        });
        // Opened as the tip after a save would open it, with only the mark id.
        CategorySelectActivity select = open(CategorySelectActivity.class, new Intent(app, CategorySelectActivity.class).putExtra("markId", markId));
        ((CheckBox) find(select.getWindow().getDecorView(), "远行")).setChecked(true);
        select.findViewById(R.id.category_select_confirm_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // Reads the row at list position 1 and waits until its categories are exactly the
                // renamed one.
                List<CategoryDTO> categories = ((MarkDTO) ((PersonalMarkListAdapter) list.getAdapter()).markList.get(1)).categorys;
                return categories.size() == 1 && "远行".equals(categories.get(0).name);
            }
        });
    }

    @Test
    public void aSavedGoodsRowShowsItsPriceAfterCouponAndRebate() throws Exception {
        UserDTO user = login("13800000039");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        // the catalogue's 89, less its coupon of 20 and its rebate of 6.2
        DataCenter.getMarkRestSource(app).addInSync("婴儿纸尿裤", (short) 1, "https://item.taobao.com/item.htm?id=620000001000",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null);
        final View root = open(MyCollectActivity.class, new Intent(app, MyCollectActivity.class)).getWindow().getDecorView();
        waitFor(new Condition() {
            public boolean holds() {
                // 89 less the coupon of 20 is 69, less the rebate of 6.2 is 62.8, shown with 元.
                return find(root, "62.8元") != null && find(root, "62.8元").isShown(); // 商品, the first tab
            }
        });
        // a tap on the row opens the good's details page
        View row = find(root, "62.8元");
        // Climbs from the price text to the view directly inside the RecyclerView, which is the
        // row that takes the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(ShoppingMarkContentActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the good's address as the itemUrl extra.
        assertEquals("https://item.taobao.com/item.htm?id=620000001000", details.getStringExtra("itemUrl"));
    }

    @Test
    public void aMarkOfTheSecondPageCollectedInBatchModeLeavesTheFirstRowItsOwn() throws Exception {
        ZalteriaApplication.mSpeechSynthesizer = SpeechSynthesizer.getInstance(); // as the app's start makes it
        ZalteriaApplication.mSpeechSynthesizer.setContext(app);
        UserDTO user = login("13800000041");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        // 41 marks is one more than a page's 40, so the second page holds exactly one.
        for (int i = 0; i < 41; i++) { // a page holds 40
            String markId = DataCenter.getMarkRestSource(app).addInSync("食谱" + i, (short) 1, "http://127.0.0.1/食谱" + i,
                    null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
            storeMark(markId, "食谱" + i, "http://127.0.0.1/食谱" + i, null);
        }
        CategoryDTO all = new CategoryDTO();
        all.id = "-1";
        final CategoryMarkListActivity list = open(CategoryMarkListActivity.class,
                new Intent(app, CategoryMarkListActivity.class).putExtra("category", all).putExtra("onlyGood", 0));
        waitFor(new Condition() {
            public boolean holds() {
                // Also waits for row 0 to be laid out, so the scroll below has views to move.
                return list.mRecyclerViewAdapter.markList.size() == 40 && list.mRecyclerView.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // Scrolling far past the end brings the footer into view, which loads the next page.
        list.mRecyclerView.scrollBy(0, 100000); // down to the footer: the second page
        waitFor(new Condition() {
            public boolean holds() {
                return list.mRecyclerViewAdapter.markList.size() == 41;
            }
        });
        // Kept to show that collecting a later row leaves row 0 holding the same mark.
        final String first = list.mRecyclerViewAdapter.markList.get(0).getMarkid();

        // 编辑, the second page's mark picked, 珍藏
        list.findViewById(R.id.favorites_mark_list_header_edit_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        // Position 40 is the 41st mark, the only one from the second page.
        list.mRecyclerView.scrollToPosition(40);
        waitFor(new Condition() {
            public boolean holds() {
                return list.mRecyclerView.findViewHolderForAdapterPosition(40) != null;
            }
        });
        // In batch mode a tap on the row picks it rather than opening it.
        list.mRecyclerView.findViewHolderForAdapterPosition(40).itemView.performClick();
        list.findViewById(R.id.batch_operation_favorite_img).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // The batch bar hides once the collect action has finished.
                return !list.findViewById(R.id.batch_operation_container_fl).isShown();
            }
        });
        assertEquals(first, list.mRecyclerViewAdapter.markList.get(0).getMarkid());
        // Row 40 now reports collected equal to 1, while row 0 still holds its own mark.
        assertEquals(1, list.mRecyclerViewAdapter.markList.get(40).getCollected().intValue());
    }

    private static String names(PersonalMarkCategoryListAdapter categories) {
        // Every name is followed by a space, so the result also ends with one.
        StringBuilder names = new StringBuilder();
        for (CategoryDTO category : categories.categoryDTOList) {
            names.append(category.name).append(' ');
        }
        return names.toString();
    }

    @Test
    public void aMarkPickedInBatchModeMovesIntoACategoryAndOutOfIt() throws Exception {
        final UserDTO user = login("13800000033");
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        // A local category that the batch move dialog offers by name.
        DataCenter.getCategoryDbSource(app).insertCategory(new Category(null, "c33", "出游", 1L, 1L, null, 1L, (short) 0, (short) 0));
        for (String title : new String[]{"海边", "山里"}) {
            String markId = DataCenter.getMarkRestSource(app).addInSync(title, (short) 1, "http://127.0.0.1/" + title,
                    null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
            storeMark(markId, title, "http://127.0.0.1/" + title, null);
        }
        CategoryDTO all = new CategoryDTO();
        // Another id passed as the category; the list below shows both marks under it.
        all.id = "-2";
        final CategoryMarkListActivity list = open(CategoryMarkListActivity.class,
                new Intent(app, CategoryMarkListActivity.class).putExtra("category", all).putExtra("onlyGood", 0));
        waitFor(new Condition() {
            public boolean holds() {
                return list.mRecyclerViewAdapter.markList.size() == 2 && list.mRecyclerView.findViewHolderForAdapterPosition(0) != null;
            }
        });
        assertFalse("no batch bar before 编辑", list.findViewById(R.id.batch_operation_container_fl).isShown());

        // 编辑, one row picked, 移动到分类 出游
        list.findViewById(R.id.favorites_mark_list_header_edit_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its clicks
        final String picked = list.mRecyclerViewAdapter.markList.get(0).getMarkid();
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // MODE is a static field on the adapter class, so the test reads it directly; it is 1
        // after the first pick.
        assertEquals(1, PersonalMarkListAdapter.MODE);
        // The batch title counts the picked rows.
        assertEquals("1", ((TextView) list.findViewById(R.id.batch_operation_title_num_tv)).getText().toString());
        list.findViewById(R.id.batch_operation_folder_img).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((CheckBox) find(dialog, "出游")).setChecked(true);
        // Confirming sends the move for the picked mark only.
        find(dialog, "确定").performClick();
        waitFor(new Condition() {
            public boolean holds() {
                for (MarkDTO mark : DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList) {
                    // The picked mark must now hold exactly category c33; a false return for a
                    // missing mark keeps the wait going.
                    if (mark.id.equals(picked)) return mark.categorys.size() == 1 && "c33".equals(mark.categorys.get(0).id);
                }
                return false;
            }
        });
        assertFalse("batch mode ends", list.findViewById(R.id.batch_operation_container_fl).isShown());
        // The move dialog is closed along with batch mode.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // in 出游 the row shows its category, and its menu takes it out of the category
        CategoryDTO trip = new CategoryDTO();
        // The list is reopened for the category the mark was moved into.
        trip.id = "c33";
        final CategoryMarkListActivity category = open(CategoryMarkListActivity.class,
                new Intent(app, CategoryMarkListActivity.class).putExtra("category", trip).putExtra("onlyGood", 0));
        waitFor(new Condition() {
            public boolean holds() {
                RecyclerView.ViewHolder first = category.mRecyclerView.findViewHolderForAdapterPosition(0);
                // Waits for row 0 to be bound and to have the category label view.
                return first != null && first.itemView.findViewById(R.id.personal_good_list_item_fen_lei) != null;
            }
        });
        View row = category.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The label is the category name after a '#'.
        assertEquals("#出游", ((TextView) row.findViewById(R.id.personal_good_list_item_fen_lei)).getText().toString());
        row.findViewById(R.id.fragement_mark_list_item_item_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 分享, 删除, 移出分类
        waitFor(new Condition() {
            public boolean holds() {
                for (MarkDTO mark : DataCenter.getMarkRestSource(app).listInSync(user.id, 0).data.markList) {
                    // The server no longer lists any category for the picked mark.
                    if (mark.id.equals(picked)) return mark.categorys.isEmpty();
                }
                return false;
            }
        });
        // The local link between the mark and the category is removed as well.
        assertTrue(DataCenter.getCategoryDbSource(app).loadCategoryListByMarkId(picked).isEmpty());
    }
}
