/*
 * Loads a paged goods list for a channel screen, hands it to a PindaoGoodListNewView, and also
 * loads that channel's category list. A top refresh prepends header rows that carry only a
 * template type, and it can open an age and gender selection dialog. loadGoodsFromServer and
 * pindaoCategoryList each run their request inside a ThreadManager task and call the view from
 * that task. setManager must be called before loading, since the page index and size come from
 * that PageManager. isTopRefresh is set by each load and read by showSexAgeDialog.
 * checkPddShouquan makes a blocking authorization check, records beianLink and may tell the view
 * to show a prompt.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ListUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.MeiwuRestSource;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.SearchCategoryItemDTO;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.dialog.PopAgeSelectDialog;
import com.zalteria.mommypocket.views.iviews.PindaoGoodListNewView;

import java.util.ArrayList;
import java.util.List;

public class PingdaoGoodListPresenter extends Presenter {
    private PindaoGoodListNewView pindaoGoodListNewView;
    private MeiwuRestSource meiwuRestSource;
    private PageManager manager;
    /**
     * Set by every loadGoodsFromServer call: true for a reload from page 1 and false for
     * load-more. showSexAgeDialog reads it to skip the dialog on load-more.
     */
    public boolean isTopRefresh = false;
    /**
     * Holds the latest category list from pindaoCategoryList and is replaced as a whole on each
     * successful load.
     */
    private List<SearchCategoryItemDTO> itemDTOS = new ArrayList<>();
    /**
     * Channel id that, together with platform 1, selects the TEMPLATE_GOOD_TB_AUTH header instead
     * of the category head row.
     */
    private static final int CAI_NI_XI_HUAN_ID = 11;

    public PingdaoGoodListPresenter(PindaoGoodListNewView pindaoGoodListNewView, Activity context) {
        this.pindaoGoodListNewView = pindaoGoodListNewView;
        this.context = context;
        meiwuRestSource = DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext());
    }

    public void setManager(PageManager manager) {
        this.manager = manager;
    }

    public void loadGoodsFromServer(final boolean isLoadMore, final int pindao_id, final int sort_type, final int platform) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fresh load resets paging to page 1 before the request, so a reload always
                    // asks for page 1 whatever was loaded before.
                    if (!isLoadMore) {
                        manager.current_page = 1;
                        isTopRefresh = true;
                    } else {
                        isTopRefresh = false;
                    }
                    // Only page size and page index reach the request; pindao_id and platform are
                    // used only below to choose header rows.
                    final MeiwuRestResponse.BaoliaoQrqmResponse baoliaoQrqmResponse = meiwuRestSource.baoliao_qrqm(manager.page_num, manager.current_page);
                    if (baoliaoQrqmResponse.code == 200) {
                        if (baoliaoQrqmResponse.data != null && !ListUtil.isEmpty(baoliaoQrqmResponse.data.list)) {
                            // Paging advances only when items arrive, so a 200 with an empty list
                            // keeps current_page unchanged for the next attempt.
                            manager.isLastPage = baoliaoQrqmResponse.data.isLastPage != 0;
                            manager.current_page++;
                            List<DayMarkDTO> beforeList = new ArrayList<>();
                            // Example: platform 1, channel 11, a logged-in user with no special id
                            // and getIsToTaobaoShouquan() == 1 gives [TB_AUTH, items...]. Channel
                            // 4 with have_baby false gives [ADD_BABY, CATEGORY_HEAD, items...]. A
                            // load-more gives just [items...].
                            if (isTopRefresh) {
                                if (platform == 1 && pindao_id == CAI_NI_XI_HUAN_ID) {
                                    // 手淘授权入口
                                    if (ZalteriaApplication.checkLogin() && TextUtils.isEmpty(ZalteriaApplication.getUser_2().getSpecialId()) && ZalteriaApplication.getUser_2().getIsToTaobaoShouquan() == 1) {
                                        DayMarkDTO shouTaoShouquan = new DayMarkDTO();
                                        shouTaoShouquan.type = TemplateCode.TEMPLATE_GOOD_TB_AUTH;
                                        beforeList.add(shouTaoShouquan);
                                    }

                                } else {
                                    // 妈妈授权入口
                                    if (ZalteriaApplication.checkLogin() && pindao_id == 4 && !SharedPreferenesUtil.getDefultBoolean(context, "have_baby")) {
                                        DayMarkDTO shouquanDto = new DayMarkDTO();
                                        shouquanDto.type = TemplateCode.TEMPLATE_ADD_BABY;
                                        beforeList.add(shouquanDto);
                                    }
                                    // Every top refresh outside the platform 1 with channel 11
                                    // case gets a category head row, placed after the optional
                                    // add-baby row.
                                    DayMarkDTO addDto = new DayMarkDTO();
                                    addDto.type = TemplateCode.TEMPLATE_GOOD_CATEGORY_HEAD;
                                    beforeList.add(addDto);
                                }
                            }
                            // Server items follow the header rows, and the response's list is
                            // replaced so the view receives one combined list.
                            beforeList.addAll(baoliaoQrqmResponse.data.list);
                            baoliaoQrqmResponse.data.list = beforeList;

                            // Runs before the view refresh, still inside the worker task; the
                            // dialog itself is posted to the UI thread inside showSexAgeDialog.
                            showSexAgeDialog(baoliaoQrqmResponse.data);

                            pindaoGoodListNewView.refreshGoodListFromServer(baoliaoQrqmResponse.data);
                        } else {
                            pindaoGoodListNewView.stopRefreshing();
                        }
                    } else {
                        pindaoGoodListNewView.netWorkError();
                    }
                } catch (Exception e) {
                    // Exceptions are logged by message and reported to the view as a network error.
                    LogUtil.e(e.getMessage());
                    pindaoGoodListNewView.netWorkError();
                }
            }
        });
    }

    public void showSexAgeDialog(final DailyMarkListDTO dailyMarkListDTO) {
        // showSexAgeTime is in hours, and multiplying by 60*60*1000 turns it into milliseconds: 24
        // gives 86,400,000 ms, so the dialog needs that long to have passed since
        // showed_sex_age_time. The sum is computed in float.
        if (isTopRefresh
                && ZalteriaApplication.showSexAge
                && SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time") + ZalteriaApplication.showSexAgeTime * 60.0F * 60.0F * 1000.0F < DateUtil.getCurrentTime()
                && !SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login")) {
            // Only the first item with genderPop == 1 counts; the loop breaks there even when the
            // activity is finishing or destroyed and nothing is posted.
            for (DayMarkDTO dayMarkDTO : dailyMarkListDTO.list) {
                if (dayMarkDTO.genderPop != null && dayMarkDTO.genderPop == 1) {
                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The dialog appears only while is_select_first_sex_and_role
                                    // is 0. After it shows, the time and showed_sex_age_no_login
                                    // are saved, and that flag stops every later call at the outer
                                    // check.
                                    if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role") == 0) {
                                        new PopAgeSelectDialog(context).show();
                                        if (!ZalteriaApplication.checkLogin()) {
                                            // Users who are not logged in are also marked with
                                            // show_sex_age_dialog_old_user when the dialog shows.
                                            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "show_sex_age_dialog_old_user", true);
                                        }
                                        SharedPreferenesUtil.setDefultLong(ZalteriaApplication.getContext(), "showed_sex_age_time", DateUtil.getCurrentTime());
                                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "showed_sex_age_no_login", true);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
                }
            }
        }
    }

    public void pindaoCategoryList(final int id) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Any authorization prompt left from an earlier check is dismissed before the
                // category request starts.
                pindaoGoodListNewView.dismissPddShouquan();
                MeiwuRestResponse.PinDaoCategoryResponse pinDaoCategoryResponse = meiwuRestSource.pindaoCategoryList(id);
                // The block is entered for any non-200 code, which becomes a network error, or for
                // a 200 that carries data.
                if (pinDaoCategoryResponse.data != null || pinDaoCategoryResponse.code != 200) {
                    if (pinDaoCategoryResponse.code == 200) {
                        // "更多" is appended only to a non-empty list. When a 200 response has null
                        // data, nothing happens and the view gets no callback.
                        if (!pinDaoCategoryResponse.data.list.isEmpty()) {
                            pinDaoCategoryResponse.data.list.add(new SearchCategoryItemDTO("更多", true));
                        }
                        // Cleared and refilled so itemDTOS matches exactly the list given to the
                        // view, including the trailing 更多 entry.
                        itemDTOS.clear();
                        itemDTOS.addAll(pinDaoCategoryResponse.data.list);
                        pindaoGoodListNewView.pinDaoCategoryResponse(pinDaoCategoryResponse.data);
                    } else {
                        pindaoGoodListNewView.netWorkError();
                    }
                }
            }
        });
    }


    public String beianLink;

    public boolean checkPddShouquan() {
        // getPddShouquan returns its response directly, so this method blocks its caller until the
        // request finishes.
        JdRestResponse.PddShouquanResponse response = DataCenter.getJingdongRestSource(ZalteriaApplication.getContext()).getPddShouquan(3);
        if (response != null && response.code == 200 && response.data != null) {
            Integer isBeian = response.data.getInteger("isBeian");
            // beianLink is overwritten from every successful response, even when the method goes
            // on to return true.
            beianLink = response.data.getString("beianLink");
            // Returns false only when isBeian is exactly 0 and a link is present. A null response,
            // a non-200 code, missing data or any other isBeian value all return true and leave
            // the view untouched.
            if (isBeian != null && isBeian == 0 && !TextUtils.isEmpty(beianLink)) {
                pindaoGoodListNewView.showPddShouquan();
                return false;
            }
        }
        return true;
    }
}
