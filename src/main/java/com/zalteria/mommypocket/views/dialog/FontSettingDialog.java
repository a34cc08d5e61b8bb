/*
 * Shows a bottom-anchored dialog that tunes how a WebView renders marked content: font size, line
 * height, line width, background colour and typeface. Every change reaches the page by loading a
 * javascript: URL that calls an adjust function on its window object. Sizes are saved in the
 * default preference store. Colour and font go to the per-user store, and only when the user's
 * member status is 1. Fonts 2 to 5 are downloaded through FontSettingPresenter into the app files
 * directory, and five status fields drive their row icons. Colour and font changes post a
 * MarkViewResponse on the data bus, and static helpers let other screens reapply the saved
 * settings to a WebView without opening the dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.NightModeHelper;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.FontSettingPresenter;
import com.zalteria.mommypocket.views.activities.VipActivity;
import com.zalteria.mommypocket.views.custom_views.RangeSeekbar;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;

import java.io.File;

/**
 * The dialog keeps the WebView it controls and the host Activity. The static helpers take the
 * WebView as a parameter instead, so they work without a dialog instance.
 */
public class FontSettingDialog extends Dialog {
    /**
     * This WebView receives every javascript: call made from the seekbar listeners, the font rows,
     * the colour listener and the default reset.
     */
    private WebView webView;
    /**
     * This field is typed as Activity, not Context, because download callbacks use runOnUiThread
     * and the membership buttons start a new activity from it.
     */
    private Activity context;
    /**
     * ButterKnife.bind fills these fields in onCreate, and they are null before that. The
     * constructor and anything called before onCreate must not touch them.
     */
    @Bind(R.id.font_setting_text_size)TextView fontSettingTextSize;
    @Bind(R.id.font_setting_seekbar)RangeSeekbar font_setting_seekbar;
    @Bind(R.id.width_setting_size_tv)TextView width_setting_size_tv;
    @Bind(R.id.width_setting_seekbar)RangeSeekbar width_setting_seekbar;
    @Bind(R.id.height_setting_size_tv)TextView height_setting_size_tv;
    @Bind(R.id.height_setting_seekbar)RangeSeekbar height_setting_seekbar;
    @Bind(R.id.font_set_container)LinearLayout font_set_container;
    @Bind(R.id.bgcolor_set_container)LinearLayout bgcolor_set_container;
    @Bind(R.id.custom_font_set_container)LinearLayout custom_font_set_container;
    @Bind(R.id.mark_content_bgcolor_select1_rg)RadioGroup mark_content_bgcolor_select1_rg;
    @Bind(R.id.mark_content_bgcolor_select2_rg)RadioGroup mark_content_bgcolor_select2_rg;
    @Bind(R.id.mark_content_custom_font_1_rl)RelativeLayout mark_content_custom_font_1_rl;
    @Bind(R.id.mark_content_custom_font_2_rl)RelativeLayout mark_content_custom_font_2_rl;
    @Bind(R.id.mark_content_custom_font_3_rl)RelativeLayout mark_content_custom_font_3_rl;
    @Bind(R.id.mark_content_custom_font_4_rl)RelativeLayout mark_content_custom_font_4_rl;
    @Bind(R.id.mark_content_custom_font_5_rl)RelativeLayout mark_content_custom_font_5_rl;
    @Bind(R.id.mark_content_custom_font_1_tv)TextView mark_content_custom_font_1_tv;
    @Bind(R.id.mark_content_custom_font_2_tv)TextView mark_content_custom_font_2_tv;
    @Bind(R.id.mark_content_custom_font_3_tv)TextView mark_content_custom_font_3_tv;
    @Bind(R.id.mark_content_custom_font_4_tv)TextView mark_content_custom_font_4_tv;
    @Bind(R.id.mark_content_custom_font_5_tv)TextView mark_content_custom_font_5_tv;
    @Bind(R.id.mark_content_custom_font_1_iv)ImageView mark_content_custom_font_1_iv;
    @Bind(R.id.mark_content_custom_font_2_iv)ImageView mark_content_custom_font_2_iv;
    @Bind(R.id.mark_content_custom_font_3_iv)ImageView mark_content_custom_font_3_iv;
    @Bind(R.id.mark_content_custom_font_4_iv)ImageView mark_content_custom_font_4_iv;
    @Bind(R.id.mark_content_custom_font_5_iv)ImageView mark_content_custom_font_5_iv;
    @Bind(R.id.mark_content_bgcolor1_rb)RadioButton mark_content_bgcolor1_rb;
    @Bind(R.id.mark_content_bgcolor2_rb)RadioButton mark_content_bgcolor2_rb;
    @Bind(R.id.mark_content_bgcolor3_rb)RadioButton mark_content_bgcolor3_rb;
    @Bind(R.id.mark_content_bgcolor4_rb)RadioButton mark_content_bgcolor4_rb;
    @Bind(R.id.mark_content_bgcolor5_rb)RadioButton mark_content_bgcolor5_rb;
    @Bind(R.id.mark_content_bgcolor6_rb)RadioButton mark_content_bgcolor6_rb;
    @Bind(R.id.font_setting_advance_ll)LinearLayout font_setting_advance_ll;

    /**
     * One listener instance serves both colour radio groups. resetBgcolor reattaches this same
     * instance after its silent reset.
     */
    private BgColorRadioListener bgColorRadioListener;
    /**
     * This presenter is created in the constructor with the host activity. The instance is used
     * only to start font downloads; its size, colour and name mappings are static.
     */
    private FontSettingPresenter fontSettingPresenter;

    //1:选中 2:未选中 3:下载中 4:未下载
    private int font1Status = 1;
    /**
     * Before initFontStatus runs, font 1 starts selected and fonts 2 to 5 unselected.
     * initCustomFont in onCreate replaces these values with ones derived from disk and
     * preferences.
     */
    private int font2Status = 2;
    private int font3Status = 2;
    private int font4Status = 2;
    private int font5Status = 2;

    /**
     * Each downloadable font has three constants: the installed file name, a temporary name passed
     * to the download, and the source URL. On success the temporary file is renamed to the
     * installed name. getCustomeFontPath and the size checks look only at the installed name, so a
     * file still under the temporary name never counts as installed.
     */
    public static final String font2Name = "FZSSK.TTF";
    public static final String font2NameBac = "FZSSK_BAC.TTF";
    public static final String font2Url = "http://downloads.example/fonts/FZSSK.TTF";

    public static final String font3Name = "HWFS.TTF";
    public static final String font3NameBac = "HWFS_BAC.TTF";
    public static final String font3Url = "http://downloads.example/fonts/HWFS.TTF";

    public static final String font4Name = "HWKT.TTF";
    public static final String font4NameBac = "HWKT_BAC.TTF";
    public static final String font4Url = "http://downloads.example/fonts/HWKT.TTF";

    public static final String font5Name = "YY.TTF";
    public static final String font5NameBac = "YY_BAC.TTF";
    public static final String font5Url = "http://downloads.example/fonts/YY.TTF";

    /**
     * R.style.dialog supplies the dialog theme. No views exist yet here; they are inflated and
     * bound in onCreate.
     */
    public FontSettingDialog(Activity context, WebView webview) {
        super(context, R.style.dialog);
        this.context = context;
        this.webView = webview;
        fontSettingPresenter = new FontSettingPresenter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the finder can locate the ids in the
        // inflated layout. Every bound field used below depends on this order.
        setContentView(R.layout.dialog_font_set);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        // The window spans the full screen width, wraps its content height and is anchored to the
        // bottom edge.
        dialogWindow.setWindowAnimations(R.style.sortstatus_dialog_anim_style);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // getAttributes returns the window's own params object, and onCreate runs before the
        // window is added. The y offset set on it therefore takes effect: with bottom gravity it
        // raises the dialog by 70dp, converted to pixels for the screen density.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.y = ScreenCalcUtil.dip2px(context, 70);
        // All three seekbar listeners follow the same order: update the label, store the new index
        // as a string, then call the static setter. The setter reads the stored value back, so
        // storing after it would apply the previous index.
        font_setting_seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onCursorChanged(int location) {
                FontSettingPresenter.setFontSizeTv(fontSettingTextSize, location);
                // Sizes use the default preference store, unlike colour and font, which use the
                // per-user store.
                SharedPreferenesUtil.setDefultString(context, "fontSize", Integer.toString(location));
                FontSettingDialog.setFont(webView);
            }
        });
        width_setting_seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onCursorChanged(int location) {
                FontSettingPresenter.setWidthSizeTv(width_setting_size_tv, location);
                SharedPreferenesUtil.setDefultString(context, "lineWidthSize", Integer.toString(location));
                FontSettingDialog.setWidth(webView);
            }
        });
        height_setting_seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onCursorChanged(int location) {
                FontSettingPresenter.setHeightSizeTv(height_setting_size_tv, location);
                SharedPreferenesUtil.setDefultString(context, "lineHeightSize", Integer.toString(location));
                FontSettingDialog.setHeight(webView);
            }
        });
        // initSeekBar restores the saved positions, and initCustomFont computes the font statuses
        // and row listeners. initBgColor checks the saved colour before attaching its listener, so
        // restoring state is not handled as a user choice.
        initSeekBar();
        initCustomFont();
        initBgColor();
    }

    @Override
    public void show() {
        super.show();
        bgcolor_set_container.setVisibility(View.GONE);
        custom_font_set_container.setVisibility(View.GONE);
        font_set_container.setVisibility(View.VISIBLE);
        // Without a user id the advanced block is hidden. initMarkContentFontSetting likewise
        // applies colour and font only when a user id exists.
        if (TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
            font_setting_advance_ll.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.font_setting_small, R.id.width_setting_small_iv,
            R.id.height_setting_small_iv, R.id.width_setting_big_iv,
            R.id.height_setting_big_iv, R.id.font_setting_big,
            R.id.font_setting_default_btn, R.id.font_setting_bgcolor_select_tv,
            R.id.font_setting_font_select_tv, R.id.mark_content_bgcolor_vip_ll,
            R.id.mark_content_custom_font_vip_ll})
    @Nullable
    void onClick(View view) {
        switch (view.getId()) {
            // These six cases only move a seekbar one step through RangeSeekbar. Nothing is saved
            // or sent to the WebView in this method for them.
            case R.id.font_setting_small:
                font_setting_seekbar.downSelection();
                break;
            case R.id.width_setting_small_iv:
                width_setting_seekbar.downSelection();
                break;
            case R.id.height_setting_small_iv:
                height_setting_seekbar.downSelection();
                break;
            case R.id.width_setting_big_iv:
                width_setting_seekbar.upSelection();
                break;
            case R.id.height_setting_big_iv:
                height_setting_seekbar.upSelection();
                break;
            case R.id.font_setting_big:
                font_setting_seekbar.upSelection();
                break;
            // Resets every setting to index or key 1. The font and colour keys are persisted only
            // for member status 1, but every user gets the WebView updated and the two events
            // posted with the flag true. initCustomFont and resetBgcolor then bring the rows and
            // radio buttons in line before the dialog closes.
            case R.id.font_setting_default_btn:
                font_setting_seekbar.setSelection(1);
                height_setting_seekbar.setSelection(1);
                width_setting_seekbar.setSelection(1);
                setMarkContentFont("1");
                setCustomFont(webView, "1");
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeFontResponse(true, "1"));
                // initCustomFont also reassigns the five row click listeners, replacing the ones
                // set earlier.
                initCustomFont();

                setMarkContentBgColor("1");
                setBgColor(webView, "1");
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeBgColorResponse(true, "1"));
                // resetBgcolor checks button 1 with the listener detached. This reset therefore
                // does not run the colour listener, which would apply, dismiss and post a second
                // time.
                resetBgcolor();

                dismiss();
                break;
            case R.id.font_setting_bgcolor_select_tv:
                // Each panel switch hides the general panel and shows one other panel; show()
                // restores the general panel next time.
                font_set_container.setVisibility(View.GONE);
                bgcolor_set_container.setVisibility(View.VISIBLE);
                break;
            case R.id.mark_content_bgcolor_vip_ll:
            case R.id.mark_content_custom_font_vip_ll:
                // Both membership entries close the dialog first and then open VipActivity,
                // passing the current user as the "user" extra.
                dismiss();
                Intent intent = new Intent(context, VipActivity.class);
                intent.putExtra("user", ZalteriaApplication.getUser_2());
                context.startActivity(intent);
                break;
            case R.id.font_setting_font_select_tv:
                font_set_container.setVisibility(View.GONE);
                custom_font_set_container.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void initSeekBar() {
        // Each of the three values falls back to index 1 when nothing is stored. A stored value
        // that is not an integer makes parseInt throw NumberFormatException.
        String fontSize = SharedPreferenesUtil.getDefultString(context, "fontSize");
        if (TextUtils.isEmpty(fontSize)) {
            fontSize = "1";
        }
        // setIndex only positions the seekbar. The label is set explicitly on the next line.
        font_setting_seekbar.setIndex(Integer.parseInt(fontSize));
        FontSettingPresenter.setFontSizeTv(fontSettingTextSize, Integer.parseInt(fontSize));

        String heightSize = SharedPreferenesUtil.getDefultString(context, "lineHeightSize");
        if (TextUtils.isEmpty(heightSize)) {
            heightSize = "1";
        }
        height_setting_seekbar.setIndex(Integer.parseInt(heightSize));
        FontSettingPresenter.setHeightSizeTv(height_setting_size_tv, Integer.parseInt(heightSize));

        String widthSize = SharedPreferenesUtil.getDefultString(context, "lineWidthSize");
        if (TextUtils.isEmpty(widthSize)) {
            widthSize = "1";
        }
        width_setting_seekbar.setIndex(Integer.parseInt(widthSize));
        FontSettingPresenter.setWidthSizeTv(width_setting_size_tv, Integer.parseInt(widthSize));
    }

    /**
     * Reads the per-user colour key and defaults it to "1". When a user exists whose member status
     * is not 1, the key is forced to "1" and written back synchronously. With no user object at
     * all, the stored value is returned unchanged. Example: stored "4" with member status 0
     * returns "1", and the store then holds "1".
     */
    public static String getMarkContentBgColor() {
        String bgcolor = SharedPreferenesUtil.getUserString(ZalteriaApplication.getContext(), "mark_content_bgcolor");
        if (TextUtils.isEmpty(bgcolor)) {
            bgcolor = "1";
        }

        if (ZalteriaApplication.getUser_2() != null && ZalteriaApplication.getUser_2().getMemberStatus() != 1) {
            bgcolor = "1";
            SharedPreferenesUtil.setUserStringSync(ZalteriaApplication.getContext(), "mark_content_bgcolor", "1");
        }

        return bgcolor;
    }

    /**
     * Applies the same rule as getMarkContentBgColor to the font key. It defaults to "1", is
     * forced back to "1" and saved for a user whose member status is not 1, and is kept as stored
     * when there is no user object.
     */
    public static String getMarkContentFont() {
        String mark_content_font = SharedPreferenesUtil.getUserString(ZalteriaApplication.getContext(), "mark_content_font");
        if (TextUtils.isEmpty(mark_content_font)) {
            mark_content_font = "1";
        }

        if (ZalteriaApplication.getUser_2() != null && ZalteriaApplication.getUser_2().getMemberStatus() != 1) {
            mark_content_font = "1";
            SharedPreferenesUtil.setUserStringSync(ZalteriaApplication.getContext(), "mark_content_font", "1");
        }

        return mark_content_font;
    }

    /**
     * Persists only for a user whose member status is 1; otherwise the call returns without
     * effect. Callers still apply the colour to the WebView.
     */
    private void setMarkContentBgColor(String color) {
        if (ZalteriaApplication.getUser_2() == null || ZalteriaApplication.getUser_2().getMemberStatus() != 1) {
            return;
        }

        SharedPreferenesUtil.setUserStringSync(context, "mark_content_bgcolor", color);
    }

    /**
     * Uses the same membership gate as setMarkContentBgColor, for the font key.
     */
    private void setMarkContentFont(String font) {
        if (ZalteriaApplication.getUser_2() == null || ZalteriaApplication.getUser_2().getMemberStatus() != 1) {
            return;
        }

        SharedPreferenesUtil.setUserStringSync(context, "mark_content_font", font);
    }

    /**
     * Applies saved settings to a WebView from outside the dialog. Size, line height and line
     * width are always applied. Colour and font are applied only when a user id is present, and
     * the colour is skipped in night mode.
     */
    public static void initMarkContentFontSetting(WebView webView) {
        setFont(webView);
        setHeight(webView);
        setWidth(webView);
        if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())) {
            if (!NightModeHelper.isNightMode()) {
                setBgColor(webView, getMarkContentBgColor());
            }
            setCustomFont(webView, getMarkContentFont());
        }
    }

    /**
     * Reads the stored index from default preferences, defaults it to "1", maps it through
     * FontSettingPresenter and injects the result unquoted into the call. Example: with nothing
     * stored, the page gets adjustFontSize with whatever getRealFontSize returns for "1".
     */
    private static void setFont(WebView webView) {
        String fontSize = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "fontSize");
        if (TextUtils.isEmpty(fontSize)) {
            fontSize = "1";
        }
        webView.loadUrl("javascript:(function(){window.adjustFontSize(" + FontSettingPresenter.getRealFontSize(fontSize) + ");})()");
    }

    /**
     * Works like setFont, but for the line height key and adjustLineHeight.
     */
    private static void setHeight(WebView webView) {
        String heightSize = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "lineHeightSize");
        if (TextUtils.isEmpty(heightSize)) {
            heightSize = "1";
        }
        webView.loadUrl("javascript:(function(){window.adjustLineHeight(" + FontSettingPresenter.getRealHeight(heightSize) + ");})()");
    }

    /**
     * Works like setFont, but for the line width key and adjustLineWidth.
     */
    private static void setWidth(WebView webView) {
        String widthSize = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "lineWidthSize");
        if (TextUtils.isEmpty(widthSize)) {
            widthSize = "1";
        }
        webView.loadUrl("javascript:(function(){window.adjustLineWidth(" + FontSettingPresenter.getRealWidth(widthSize) + ");})()");
    }

    /**
     * Unlike the size setters, this wraps the mapped colour in single quotes, so
     * adjustBackgroundColor receives a JavaScript string.
     */
    private static void setBgColor(WebView webView, String bgcolor) {
        webView.loadUrl("javascript:(function(){window.adjustBackgroundColor('" + FontSettingPresenter.getRealBgColor(bgcolor) + "');})()");
    }

    /**
     * Maps keys "2" to "5" to files in the app's private files directory. For "1" or any other key
     * it returns the bare directory path, and no caller here checks that path. Example: "3" gives
     * the files directory plus "/HWFS.TTF".
     */
    public static String getCustomeFontPath(String font) {
        String filePath = ZalteriaApplication.getContext().getFilesDir().getAbsolutePath();
        switch (font) {
            case "2":
                filePath += "/" + font2Name;
                break;
            case "3":
                filePath += "/" + font3Name;
                break;
            case "4":
                filePath += "/" + font4Name;
                break;
            case "5":
                filePath += "/" + font5Name;
                break;
        }

        return filePath;
    }

    /**
     * Tells the page about every installed font and then selects one. A font counts as installed
     * when its file exists and is longer than zero bytes.
     */
    private static void setCustomFont(WebView webView, String mark_content_font) {
        File font2 = new File(getCustomeFontPath("2"));
        boolean font2Exist;
        if (font2.exists() && font2.length() > 0) {
            font2Exist = true;
        } else {
            font2Exist = false;
        }

        File font3 = new File(getCustomeFontPath("3"));
        boolean font3Exist;
        if (font3.exists() && font3.length() > 0) {
            font3Exist = true;
        } else {
            font3Exist = false;
        }

        File font4 = new File(getCustomeFontPath("4"));
        boolean font4Exist;
        if (font4.exists() && font4.length() > 0) {
            font4Exist = true;
        } else {
            font4Exist = false;
        }

        File font5 = new File(getCustomeFontPath("5"));
        boolean font5Exist;
        if (font5.exists() && font5.length() > 0) {
            font5Exist = true;
        } else {
            font5Exist = false;
        }

        JsonArray jsonArray = new JsonArray();
        if (font2Exist) {
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("font_name", FontSettingPresenter.getRealFontName("2"));
            jsonObject2.addProperty("font_url", "file://" + font2.getAbsolutePath());
            jsonArray.add(jsonObject2);
        }
        if (font3Exist) {
            JsonObject jsonObject3 = new JsonObject();
            jsonObject3.addProperty("font_name", FontSettingPresenter.getRealFontName("3"));
            jsonObject3.addProperty("font_url", "file://" + font3.getAbsolutePath());
            jsonArray.add(jsonObject3);
        }
        if (font4Exist) {
            JsonObject jsonObject4 = new JsonObject();
            jsonObject4.addProperty("font_name", FontSettingPresenter.getRealFontName("4"));
            jsonObject4.addProperty("font_url", "file://" + font4.getAbsolutePath());
            jsonArray.add(jsonObject4);
        }
        if (font5Exist) {
            JsonObject jsonObject5 = new JsonObject();
            jsonObject5.addProperty("font_name", FontSettingPresenter.getRealFontName("5"));
            jsonObject5.addProperty("font_url", "file://" + font5.getAbsolutePath());
            jsonArray.add(jsonObject5);
        }

        // writeFontFace is skipped when no font is installed, and the array reaches it as a
        // single-quoted JavaScript string. adjustFontFace always runs, even when the requested
        // font's file is absent.
        if (font2Exist || font3Exist || font4Exist || font5Exist) {
            webView.loadUrl("javascript:(function(){window.writeFontFace('" + jsonArray.toString() + "');})()");
        }
        webView.loadUrl("javascript:(function(){window.adjustFontFace('" + FontSettingPresenter.getRealFontName(mark_content_font) + "');})()");
    }

    public void initBgColor() {
        // Checks the radio button for the saved colour key, and any key outside "1" to "6" falls
        // back to button 1. Only then is the shared listener attached, so this initial check does
        // not save, apply or dismiss.
        String bgcolor = getMarkContentBgColor();
        if (TextUtils.isEmpty(bgcolor)) {
            bgcolor = "1";
        }
        if (bgcolor.equals("1")) {
            mark_content_bgcolor1_rb.setChecked(true);
        } else if (bgcolor.equals("2")) {
            mark_content_bgcolor2_rb.setChecked(true);
        } else if (bgcolor.equals("3")) {
            mark_content_bgcolor3_rb.setChecked(true);
        } else if (bgcolor.equals("4")) {
            mark_content_bgcolor4_rb.setChecked(true);
        } else if (bgcolor.equals("5")) {
            mark_content_bgcolor5_rb.setChecked(true);
        } else if (bgcolor.equals("6")) {
            mark_content_bgcolor6_rb.setChecked(true);
        } else {
            mark_content_bgcolor1_rb.setChecked(true);
        }
        bgColorRadioListener = new BgColorRadioListener();
        mark_content_bgcolor_select1_rg.setOnCheckedChangeListener(bgColorRadioListener);
        mark_content_bgcolor_select2_rg.setOnCheckedChangeListener(bgColorRadioListener);
    }

    /**
     * Detaching first matters because clearCheck and setChecked would otherwise reach the
     * listener, which saves, applies, dismisses and posts. Clearing both groups leaves button 1 as
     * the only checked button across the pair.
     */
    private void resetBgcolor() {
        mark_content_bgcolor_select1_rg.setOnCheckedChangeListener(null);
        mark_content_bgcolor_select2_rg.setOnCheckedChangeListener(null);

        mark_content_bgcolor_select2_rg.clearCheck();
        mark_content_bgcolor_select1_rg.clearCheck();
        mark_content_bgcolor1_rb.setChecked(true);

        mark_content_bgcolor_select1_rg.setOnCheckedChangeListener(bgColorRadioListener);
        mark_content_bgcolor_select2_rg.setOnCheckedChangeListener(bgColorRadioListener);
    }

    /**
     * Handles checks in either colour group, treating the pair as one six-way choice: buttons 1 to
     * 3 clear the second group and 4 to 6 clear the first. Clearing the other group calls this
     * listener again with checkedId -1. That value matches no case, so in day mode the nested call
     * changes nothing.
     */
    class BgColorRadioListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // In night mode nothing is sent to the WebView or the bus. A user with member status 1
            // has the choice stored, anyone else only has the groups kept exclusive, and the
            // dialog closes in both cases.
            if (NightModeHelper.isNightMode()) {
                if (ZalteriaApplication.getUser_2() != null && ZalteriaApplication.getUser_2().getMemberStatus() == 1) {
                    switch (checkedId) {
                        case R.id.mark_content_bgcolor1_rb:
                            RadioButton bgcolor1Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor1_rb);
                            // isChecked confirms the button really reached the checked state
                            // before the other group is cleared and the key saved.
                            if (bgcolor1Rbtn.isChecked()) {
                                mark_content_bgcolor_select2_rg.clearCheck();
                                setMarkContentBgColor("1");
                            }
                            break;
                        case R.id.mark_content_bgcolor2_rb:
                            RadioButton bgcolor2Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor2_rb);
                            if (bgcolor2Rbtn.isChecked()) {
                                mark_content_bgcolor_select2_rg.clearCheck();
                                setMarkContentBgColor("2");
                            }
                            break;
                        case R.id.mark_content_bgcolor3_rb:
                            RadioButton bgcolor3Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor3_rb);
                            if (bgcolor3Rbtn.isChecked()) {
                                mark_content_bgcolor_select2_rg.clearCheck();
                                setMarkContentBgColor("3");
                            }
                            break;
                        case R.id.mark_content_bgcolor4_rb:
                            RadioButton bgcolor4Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor4_rb);
                            if (bgcolor4Rbtn.isChecked()) {
                                mark_content_bgcolor_select1_rg.clearCheck();
                                setMarkContentBgColor("4");
                            }
                            break;
                        case R.id.mark_content_bgcolor5_rb:
                            RadioButton bgcolor5Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor5_rb);
                            if (bgcolor5Rbtn.isChecked()) {
                                mark_content_bgcolor_select1_rg.clearCheck();
                                setMarkContentBgColor("5");
                            }
                            break;
                        case R.id.mark_content_bgcolor6_rb:
                            RadioButton bgcolor6Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor6_rb);
                            if (bgcolor6Rbtn.isChecked()) {
                                mark_content_bgcolor_select1_rg.clearCheck();
                                setMarkContentBgColor("6");
                            }
                            break;
                    }
                } else if (checkedId != -1) {
                    // This branch skips the -1 callbacks from clearCheck, so the other group is
                    // cleared once per real choice.
                    if (group == mark_content_bgcolor_select1_rg) {
                        mark_content_bgcolor_select2_rg.clearCheck();
                    } else {
                        mark_content_bgcolor_select1_rg.clearCheck();
                    }
                }
                // dismiss runs on every night-mode callback, including the nested -1 call
                // triggered by clearCheck.
                dismiss();
            } else {
                // In day mode every user gets the colour applied to the WebView and a
                // ChangeBgColorResponse posted with the flag false. setMarkContentBgColor stores
                // the colour only for member status 1. Each case clears the other group, saves,
                // applies, dismisses and posts, in that order.
                switch (checkedId) {
                    case R.id.mark_content_bgcolor1_rb:
                        RadioButton bgcolor1Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor1_rb);
                        if (bgcolor1Rbtn.isChecked()) {
                            mark_content_bgcolor_select2_rg.clearCheck();
                            setMarkContentBgColor("1");
                            setBgColor(webView, "1");
                            dismiss();
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeBgColorResponse(false, "1"));
                        }
                        break;
                    case R.id.mark_content_bgcolor2_rb:
                        RadioButton bgcolor2Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor2_rb);
                        if (bgcolor2Rbtn.isChecked()) {
                            mark_content_bgcolor_select2_rg.clearCheck();
                            setMarkContentBgColor("2");
                            setBgColor(webView, "2");
                            dismiss();
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeBgColorResponse(false, "2"));
                        }
                        break;
                    case R.id.mark_content_bgcolor3_rb:
                        RadioButton bgcolor3Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor3_rb);
                        if (bgcolor3Rbtn.isChecked()) {
                            mark_content_bgcolor_select2_rg.clearCheck();
                            setMarkContentBgColor("3");
                            setBgColor(webView, "3");
                            dismiss();
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeBgColorResponse(false, "3"));
                        }
                        break;
                    case R.id.mark_content_bgcolor4_rb:
                        RadioButton bgcolor4Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor4_rb);
                        if (bgcolor4Rbtn.isChecked()) {
                            mark_content_bgcolor_select1_rg.clearCheck();
                            setMarkContentBgColor("4");
                            setBgColor(webView, "4");
                            dismiss();
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeBgColorResponse(false, "4"));
                        }
                        break;
                    case R.id.mark_content_bgcolor5_rb:
                        RadioButton bgcolor5Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor5_rb);
                        if (bgcolor5Rbtn.isChecked()) {
                            mark_content_bgcolor_select1_rg.clearCheck();
                            setMarkContentBgColor("5");
                            setBgColor(webView, "5");
                            dismiss();
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeBgColorResponse(false, "5"));
                        }
                        break;
                    case R.id.mark_content_bgcolor6_rb:
                        RadioButton bgcolor6Rbtn = (RadioButton) group.findViewById(R.id.mark_content_bgcolor6_rb);
                        if (bgcolor6Rbtn.isChecked()) {
                            mark_content_bgcolor_select1_rg.clearCheck();
                            setMarkContentBgColor("6");
                            setBgColor(webView, "6");
                            dismiss();
                            BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeBgColorResponse(false, "6"));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the five statuses from disk and the stored font. The stored font becomes 1 without
     * checking its file. Font 1 becomes 2 when another font is stored. Every other font is 2 if
     * its file is installed, else 4, or stays 3 while its download is running. A stored value
     * outside "1".."5" changes nothing and leaves the previous statuses.
     */
    public void initFontStatus() {
        // The previous statuses are snapshotted before being overwritten so the final step can
        // compare against them.
        int oldFont2Status = font2Status;
        int oldFont3Status = font3Status;
        int oldFont4Status = font4Status;
        int oldFont5Status = font5Status;
        File font2 = new File(getCustomeFontPath("2"));
        boolean font2Exist;
        if (font2.exists() && font2.length() > 0) {
            font2Exist = true;
        } else {
            font2Exist = false;
        }

        File font3 = new File(getCustomeFontPath("3"));
        boolean font3Exist;
        if (font3.exists() && font3.length() > 0) {
            font3Exist = true;
        } else {
            font3Exist = false;
        }

        File font4 = new File(getCustomeFontPath("4"));
        boolean font4Exist;
        if (font4.exists() && font4.length() > 0) {
            font4Exist = true;
        } else {
            font4Exist = false;
        }

        File font5 = new File(getCustomeFontPath("5"));
        boolean font5Exist;
        if (font5.exists() && font5.length() > 0) {
            font5Exist = true;
        } else {
            font5Exist = false;
        }

        // getMarkContentFont already defaults to "1" and forces "1" for a user whose member status
        // is not 1, so such a user always gets font 1 selected here.
        String mark_content_font = getMarkContentFont();
        if (TextUtils.isEmpty(mark_content_font)) {
            mark_content_font = "1";
        }

        // Example: stored "3", font 2's file present, fonts 4 and 5 absent, and font 5 previously
        // at 3. The result is font 1 = 2, font 2 = 2, font 3 = 1, font 4 = 4, and font 5 = 4, then
        // restored to 3 below.
        if (mark_content_font.equals("1")) {
            font1Status = 1;
            if (font2Exist) {
                font2Status = 2;
            } else {
                font2Status = 4;
            }
            if (font3Exist) {
                font3Status = 2;
            } else {
                font3Status = 4;
            }
            if (font4Exist) {
                font4Status = 2;
            } else {
                font4Status = 4;
            }
            if (font5Exist) {
                font5Status = 2;
            } else {
                font5Status = 4;
            }
        } else if (mark_content_font.equals("2")) {
            font1Status = 2;
            font2Status = 1;
            if (font3Exist) {
                font3Status = 2;
            } else {
                font3Status = 4;
            }
            if (font4Exist) {
                font4Status = 2;
            } else {
                font4Status = 4;
            }
            if (font5Exist) {
                font5Status = 2;
            } else {
                font5Status = 4;
            }
        } else if (mark_content_font.equals("3")) {
            font1Status = 2;
            font3Status = 1;
            if (font2Exist) {
                font2Status = 2;
            } else {
                font2Status = 4;
            }
            if (font4Exist) {
                font4Status = 2;
            } else {
                font4Status = 4;
            }
            if (font5Exist) {
                font5Status = 2;
            } else {
                font5Status = 4;
            }
        } else if (mark_content_font.equals("4")) {
            font1Status = 2;
            font4Status = 1;
            if (font2Exist) {
                font2Status = 2;
            } else {
                font2Status = 4;
            }
            if (font3Exist) {
                font3Status = 2;
            } else {
                font3Status = 4;
            }
            if (font5Exist) {
                font5Status = 2;
            } else {
                font5Status = 4;
            }
        } else if (mark_content_font.equals("5")) {
            font1Status = 2;
            font5Status = 1;
            if (font2Exist) {
                font2Status = 2;
            } else {
                font2Status = 4;
            }
            if (font3Exist) {
                font3Status = 2;
            } else {
                font3Status = 4;
            }
            if (font4Exist) {
                font4Status = 2;
            } else {
                font4Status = 4;
            }
        }
        // The downloading status is kept only where the recomputation gave 4. If the file has
        // appeared meanwhile the font becomes 2, and a selected font stays 1.
        if (oldFont2Status == 3 && font2Status == 4) {
            font2Status = 3;
        }
        if (oldFont3Status == 3 && font3Status == 4) {
            font3Status = 3;
        }
        if (oldFont4Status == 3 && font4Status == 4) {
            font4Status = 3;
        }
        if (oldFont5Status == 3 && font5Status == 4) {
            font5Status = 3;
        }
    }

    /**
     * Draws each status with one of two views. Status 3 shows the text view, which carries the
     * download percentage, and hides the icon. Statuses 1, 2 and 4 show the icon as checked,
     * unchecked or download, and any other value falls back to checked.
     */
    public void initFontImage() {
        switch (font1Status) {
            case 1:
                mark_content_custom_font_1_tv.setVisibility(View.GONE);
                mark_content_custom_font_1_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_1_iv.setImageResource(R.drawable.custom_font_checked);
                break;
            case 2:
                mark_content_custom_font_1_tv.setVisibility(View.GONE);
                mark_content_custom_font_1_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_1_iv.setImageResource(R.drawable.custom_font_unchecked);
                break;
            case 3:
                mark_content_custom_font_1_tv.setVisibility(View.VISIBLE);
                mark_content_custom_font_1_iv.setVisibility(View.GONE);
                break;
            case 4:
                mark_content_custom_font_1_tv.setVisibility(View.GONE);
                mark_content_custom_font_1_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_1_iv.setImageResource(R.drawable.custom_font_download);
                break;
            default:
                mark_content_custom_font_1_tv.setVisibility(View.GONE);
                mark_content_custom_font_1_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_1_iv.setImageResource(R.drawable.custom_font_checked);
                break;
        }

        switch (font2Status) {
            case 1:
                mark_content_custom_font_2_tv.setVisibility(View.GONE);
                mark_content_custom_font_2_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_2_iv.setImageResource(R.drawable.custom_font_checked);
                break;
            case 2:
                mark_content_custom_font_2_tv.setVisibility(View.GONE);
                mark_content_custom_font_2_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_2_iv.setImageResource(R.drawable.custom_font_unchecked);
                break;
            case 3:
                mark_content_custom_font_2_tv.setVisibility(View.VISIBLE);
                mark_content_custom_font_2_iv.setVisibility(View.GONE);
                break;
            case 4:
                mark_content_custom_font_2_tv.setVisibility(View.GONE);
                mark_content_custom_font_2_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_2_iv.setImageResource(R.drawable.custom_font_download);
                break;
            default:
                mark_content_custom_font_2_tv.setVisibility(View.GONE);
                mark_content_custom_font_2_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_2_iv.setImageResource(R.drawable.custom_font_checked);
                break;
        }

        switch (font3Status) {
            case 1:
                mark_content_custom_font_3_tv.setVisibility(View.GONE);
                mark_content_custom_font_3_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_3_iv.setImageResource(R.drawable.custom_font_checked);
                break;
            case 2:
                mark_content_custom_font_3_tv.setVisibility(View.GONE);
                mark_content_custom_font_3_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_3_iv.setImageResource(R.drawable.custom_font_unchecked);
                break;
            case 3:
                mark_content_custom_font_3_tv.setVisibility(View.VISIBLE);
                mark_content_custom_font_3_iv.setVisibility(View.GONE);
                break;
            case 4:
                mark_content_custom_font_3_tv.setVisibility(View.GONE);
                mark_content_custom_font_3_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_3_iv.setImageResource(R.drawable.custom_font_download);
                break;
            default:
                mark_content_custom_font_3_tv.setVisibility(View.GONE);
                mark_content_custom_font_3_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_3_iv.setImageResource(R.drawable.custom_font_checked);
                break;
        }

        switch (font4Status) {
            case 1:
                mark_content_custom_font_4_tv.setVisibility(View.GONE);
                mark_content_custom_font_4_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_4_iv.setImageResource(R.drawable.custom_font_checked);
                break;
            case 2:
                mark_content_custom_font_4_tv.setVisibility(View.GONE);
                mark_content_custom_font_4_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_4_iv.setImageResource(R.drawable.custom_font_unchecked);
                break;
            case 3:
                mark_content_custom_font_4_tv.setVisibility(View.VISIBLE);
                mark_content_custom_font_4_iv.setVisibility(View.GONE);
                break;
            case 4:
                mark_content_custom_font_4_tv.setVisibility(View.GONE);
                mark_content_custom_font_4_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_4_iv.setImageResource(R.drawable.custom_font_download);
                break;
            default:
                mark_content_custom_font_4_tv.setVisibility(View.GONE);
                mark_content_custom_font_4_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_4_iv.setImageResource(R.drawable.custom_font_checked);
                break;
        }

        switch (font5Status) {
            case 1:
                mark_content_custom_font_5_tv.setVisibility(View.GONE);
                mark_content_custom_font_5_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_5_iv.setImageResource(R.drawable.custom_font_checked);
                break;
            case 2:
                mark_content_custom_font_5_tv.setVisibility(View.GONE);
                mark_content_custom_font_5_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_5_iv.setImageResource(R.drawable.custom_font_unchecked);
                break;
            case 3:
                mark_content_custom_font_5_tv.setVisibility(View.VISIBLE);
                mark_content_custom_font_5_iv.setVisibility(View.GONE);
                break;
            case 4:
                mark_content_custom_font_5_tv.setVisibility(View.GONE);
                mark_content_custom_font_5_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_5_iv.setImageResource(R.drawable.custom_font_download);
                break;
            default:
                mark_content_custom_font_5_tv.setVisibility(View.GONE);
                mark_content_custom_font_5_iv.setVisibility(View.VISIBLE);
                mark_content_custom_font_5_iv.setImageResource(R.drawable.custom_font_checked);
                break;
        }
    }

    /**
     * Recomputes the statuses from disk and preferences, redraws the icons and attaches click
     * listeners to the five rows. It runs in onCreate and again after the default reset, each time
     * replacing the previous listeners.
     */
    public void initCustomFont() {
        initFontStatus();
        initFontImage();

        mark_content_custom_font_1_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font 1 has no file or download step, so a click either does nothing, when it is
                // already selected, or selects it.
                if (font1Status == 1) {
                    return;
                }
                font1Status = 1;
                // Only one font may hold status 1, so whichever other font had it drops to 2
                // before the icons are redrawn.
                if (font2Status == 1) {
                    font2Status = 2;
                }
                if (font3Status == 1) {
                    font3Status = 2;
                }
                if (font4Status == 1) {
                    font4Status = 2;
                }
                if (font5Status == 1) {
                    font5Status = 2;
                }
                initFontImage();

                // The font is stored (only for member status 1) and applied to the WebView, then
                // the dialog closes and the change is announced with the flag false.
                setMarkContentFont("1");
                setCustomFont(webView, "1");
                dismiss();
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeFontResponse(false, "1"));
            }
        });

        mark_content_custom_font_2_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected font ignores the click. A downloading font ignores it too, so a
                // second download of the same file cannot start.
                if (font2Status == 1 || font2Status == 3) {
                    return;
                }

                // Status 4 starts a download instead of selecting the font. The row shows the
                // progress text at 0% at once, and the font becomes selectable only with a later
                // tap, after onSuccess sets it to 2.
                if (font2Status == 4) {
                    font2Status = 3;
                    mark_content_custom_font_2_tv.setText("下载中 0%");
                    mark_content_custom_font_2_tv.setVisibility(View.VISIBLE);
                    mark_content_custom_font_2_iv.setVisibility(View.GONE);

                    // The listener's callbacks update this dialog's status field and views
                    // directly, whether or not the dialog is still showing.
                    fontSettingPresenter.downloadFont(font2Url, font2NameBac, new FontSettingPresenter.DownloadListener() {
                        @Override
                        public void onSuccess() {
                            // The download is looked up under the temporary name in the files
                            // directory. Renaming it to the installed name makes
                            // getCustomeFontPath and the size checks see it. The rename runs on
                            // the callback's own thread; only the view updates move to the UI
                            // thread.
                            File originFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font2NameBac);
                            File renameFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font2Name);
                            if (originFile.exists()) {
                                originFile.renameTo(renameFile);
                            }
                            // runOnUiThread queues the status change and icon update on the main
                            // thread, or runs them at once when already there. Statuses and views
                            // are therefore changed only on the main thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    font2Status = 2;
                                    mark_content_custom_font_2_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_2_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_2_iv.setImageResource(R.drawable.custom_font_unchecked);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed download returns the font to status 4 with the
                                    // download icon, so the next tap starts a new attempt.
                                    font2Status = 4;
                                    mark_content_custom_font_2_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_2_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_2_iv.setImageResource(R.drawable.custom_font_download);
                                }
                            });
                        }

                        @Override
                        public void onProgress(long progress, long total, boolean done) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The percentage uses long integer division: 512000 of 2048000
                                    // bytes shows 25%. The 0% label set before the download
                                    // includes a space, but these updates do not.
                                    mark_content_custom_font_2_tv.setText("下载中" + (progress * 100 / total) + "%");
                                }
                            });
                        }
                    });

                    return;
                }

                // Reaching this point means status 2, an installed font, so the tap selects it.
                font2Status = 1;
                if (font1Status == 1) {
                    font1Status = 2;
                }
                if (font3Status == 1) {
                    font3Status = 2;
                }
                if (font4Status == 1) {
                    font4Status = 2;
                }
                if (font5Status == 1) {
                    font5Status = 2;
                }
                initFontImage();

                // Selecting font 2 follows font 1's order: store for member status 1, apply,
                // dismiss, then post.
                setMarkContentFont("2");
                setCustomFont(webView, "2");
                dismiss();
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeFontResponse(false, "2"));
            }
        });

        mark_content_custom_font_3_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font 3 uses the same guards, download flow and selection steps as font 2, with
                // its own file names and URL.
                if (font3Status == 1 || font3Status == 3) {
                    return;
                }

                if (font3Status == 4) {
                    font3Status = 3;
                    mark_content_custom_font_3_tv.setText("下载中 0%");
                    mark_content_custom_font_3_tv.setVisibility(View.VISIBLE);
                    mark_content_custom_font_3_iv.setVisibility(View.GONE);

                    fontSettingPresenter.downloadFont(font3Url, font3NameBac, new FontSettingPresenter.DownloadListener() {
                        @Override
                        public void onSuccess() {
                            // The rename is the same temporary-to-installed step as for font 2,
                            // using font 3's names.
                            File originFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font3NameBac);
                            File renameFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font3Name);
                            if (originFile.exists()) {
                                originFile.renameTo(renameFile);
                            }
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    font3Status = 2;
                                    mark_content_custom_font_3_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_3_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_3_iv.setImageResource(R.drawable.custom_font_unchecked);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Failure resets font 3 to status 4 so it can be downloaded
                                    // again.
                                    font3Status = 4;
                                    mark_content_custom_font_3_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_3_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_3_iv.setImageResource(R.drawable.custom_font_download);
                                }
                            });
                        }

                        @Override
                        public void onProgress(long progress, long total, boolean done) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the same integer percentage as font 2: progress times
                                    // 100, divided by total.
                                    mark_content_custom_font_3_tv.setText("下载中" + (progress * 100 / total) + "%");
                                }
                            });
                        }
                    });

                    return;
                }

                // The tap selects installed font 3, and any other selected font drops to 2.
                font3Status = 1;
                if (font1Status == 1) {
                    font1Status = 2;
                }
                if (font2Status == 1) {
                    font2Status = 2;
                }
                if (font4Status == 1) {
                    font4Status = 2;
                }
                if (font5Status == 1) {
                    font5Status = 2;
                }
                initFontImage();

                setMarkContentFont("3");
                setCustomFont(webView, "3");
                dismiss();
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeFontResponse(false, "3"));
            }
        });

        mark_content_custom_font_4_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font 4 repeats the font 2 flow with its own constants.
                if (font4Status == 1 || font4Status == 3) {
                    return;
                }

                if (font4Status == 4) {
                    font4Status = 3;
                    mark_content_custom_font_4_tv.setText("下载中 0%");
                    mark_content_custom_font_4_tv.setVisibility(View.VISIBLE);
                    mark_content_custom_font_4_iv.setVisibility(View.GONE);

                    fontSettingPresenter.downloadFont(font4Url, font4NameBac, new FontSettingPresenter.DownloadListener() {
                        @Override
                        public void onSuccess() {
                            // Renames font 4's temporary file to its installed name, which the
                            // existence checks use.
                            File originFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font4NameBac);
                            File renameFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font4Name);
                            if (originFile.exists()) {
                                originFile.renameTo(renameFile);
                            }
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    font4Status = 2;
                                    mark_content_custom_font_4_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_4_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_4_iv.setImageResource(R.drawable.custom_font_unchecked);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Failure puts font 4 back to status 4 and shows the download
                                    // icon.
                                    font4Status = 4;
                                    mark_content_custom_font_4_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_4_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_4_iv.setImageResource(R.drawable.custom_font_download);
                                }
                            });
                        }

                        @Override
                        public void onProgress(long progress, long total, boolean done) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mark_content_custom_font_4_tv.setText("下载中" + (progress * 100 / total) + "%");
                                }
                            });
                        }
                    });

                    return;
                }

                // The tap selects installed font 4 and demotes whichever font held status 1.
                font4Status = 1;
                if (font1Status == 1) {
                    font1Status = 2;
                }
                if (font2Status == 1) {
                    font2Status = 2;
                }
                if (font3Status == 1) {
                    font3Status = 2;
                }
                if (font5Status == 1) {
                    font5Status = 2;
                }
                initFontImage();

                setMarkContentFont("4");
                setCustomFont(webView, "4");
                dismiss();
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeFontResponse(false, "4"));
            }
        });

        mark_content_custom_font_5_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font 5 repeats the font 2 flow with its own constants.
                if (font5Status == 1 || font5Status == 3) {
                    return;
                }

                if (font5Status == 4) {
                    font5Status = 3;
                    mark_content_custom_font_5_tv.setText("下载中 0%");
                    mark_content_custom_font_5_tv.setVisibility(View.VISIBLE);
                    mark_content_custom_font_5_iv.setVisibility(View.GONE);

                    fontSettingPresenter.downloadFont(font5Url, font5NameBac, new FontSettingPresenter.DownloadListener() {
                        @Override
                        public void onSuccess() {
                            // Renames font 5's temporary file so getCustomeFontPath("5") finds it.
                            File originFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font5NameBac);
                            File renameFile = new File(ZalteriaApplication.getContext().getFilesDir().getAbsolutePath() + "/" + font5Name);
                            if (originFile.exists()) {
                                originFile.renameTo(renameFile);
                            }
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    font5Status = 2;
                                    mark_content_custom_font_5_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_5_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_5_iv.setImageResource(R.drawable.custom_font_unchecked);
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Failure puts font 5 back to status 4 so it can be downloaded
                                    // again.
                                    font5Status = 4;
                                    mark_content_custom_font_5_tv.setVisibility(View.GONE);
                                    mark_content_custom_font_5_iv.setVisibility(View.VISIBLE);
                                    mark_content_custom_font_5_iv.setImageResource(R.drawable.custom_font_download);
                                }
                            });
                        }

                        @Override
                        public void onProgress(long progress, long total, boolean done) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mark_content_custom_font_5_tv.setText("下载中" + (progress * 100 / total) + "%");
                                }
                            });
                        }
                    });

                    return;
                }

                // The tap selects installed font 5 and demotes whichever font held status 1.
                font5Status = 1;
                if (font1Status == 1) {
                    font1Status = 2;
                }
                if (font2Status == 1) {
                    font2Status = 2;
                }
                if (font3Status == 1) {
                    font3Status = 2;
                }
                if (font4Status == 1) {
                    font4Status = 2;
                }
                initFontImage();

                // The font is stored only for member status 1, but every user gets the WebView
                // updated and the event posted.
                setMarkContentFont("5");
                setCustomFont(webView, "5");
                dismiss();
                BusProvider.getDataBusInstance().post(new MarkViewResponse.ChangeFontResponse(false, "5"));
            }
        });
    }
}
