/*
 * Shows a centered help popup that explains one withdrawal-related term, chosen by the type code
 * passed to the constructor. onCreate sets the content view, binds the views, sizes the window and
 * then fills the title and two paragraphs in initView, some of them with bold and colored HTML
 * spans. The buttons open a help page, hand off to a customer-service deep link, or just close the
 * dialog. setAmount must run before the dialog is first shown, because the amount is read only
 * once, when the texts are built.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;

public class GetMoneyQuestionDialog extends Dialog {

	private Context context;

	/**
	 * Minimum withdrawal, shown only in the withdrawable-amount text; 0 unless setAmount is
	 * called.
	 */
	private int amount;
	
	/**
	 * Type codes accepted by the constructor; each one selects one branch of initView.
	 */
	public static final int GET_MONEY_QUESTION_CODE_KE_TI_XIAN = 1;
	public static final int GET_MONEY_QUESTION_CODE_DAI_TI_XIAN = 2;
	public static final int GET_MONEY_QUESTION_CODE_YU_E = 3;
	public static final int HOW_IS_MONEY_QUAN = 4;
	
	TextView get_money_question_title;

	TextView get_money_question_content1;

	TextView get_money_question_content2;

	LinearLayout get_money_question_dai_ti_xian_ll;

	private int type;

	/**
	 * An unknown type leaves the layout's default texts untouched, because initView has no default
	 * branch.
	 */
	public GetMoneyQuestionDialog(Context context, int type) {
		super(context, R.style.open_tao_password_dialog);
		this.context = context;
		this.type = type;
	}

	/**
	 * Returns this so the call can be chained after the constructor and before show().
	 */
	public GetMoneyQuestionDialog setAmount(int amount) {
		this.amount = amount;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_get_money_question);
		ButterKnife.bind(this);
		try {
			Window window = this.getWindow();
			window.setDimAmount(.45f);
			window.setWindowAnimations(R.style.tao_password_anim_style);
			android.view.WindowManager.LayoutParams wl = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			// Width is 310 dp converted to pixels, the same width GetMoneyFriendDialog uses.
			wl.width = ScreenCalcUtil.dip2px(context, 310);
			wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after bind so that the text fields are set before initView writes to them.
		initView();
	}

	void onClick(View view) {
		switch (view.getId()) {
			case R.id.get_money_question_btn:
				Intent intent = new Intent(context, SimpleHtmlActivity.class);
				intent.putExtra("url", Constants.HELP_PAGE);
				context.startActivity(intent);
				dismiss();
				break;
			case R.id.get_money_question_kefu:
				// An implicit VIEW intent on a custom-scheme URI. If no installed activity handles
				// it, startActivity throws and the dialog stays open.
				Intent kefuIntent = new Intent();
				kefuIntent.setAction("android.intent.action.VIEW");
				kefuIntent.addCategory(Intent.CATEGORY_DEFAULT);
				kefuIntent.setData(Uri.parse("app.example://gl/meiqia"));
				context.startActivity(kefuIntent);
				dismiss();
				break;
			case R.id.get_money_question_close_btn:
				dismiss();
				break;
		}
	}
	
	private void initView() {
		switch (type) {
		// Example: after setAmount(50) the first paragraph ends with a minimum of 50 yuan; without
		// setAmount it shows 0.
		case GET_MONEY_QUESTION_CODE_KE_TI_XIAN:
			get_money_question_title.setText("“可提现”金额");
			get_money_question_content1.setText(Html.fromHtml("<strong><font color=\"#666666\">【确认收货】7天后</font></strong>，您的订单将变为<strong><font color=\"#666666\">“可提现”</font></strong>状态。代表这个订单已经完成，您的返现可以提现了（最低提现金额为" + amount + "元）。"));
			get_money_question_content2.setText("如果订单在变为“可提现”状态后，发生了退货或维权，美物清单将扣除相应返现金额。");
			break;
		case GET_MONEY_QUESTION_CODE_DAI_TI_XIAN:
			get_money_question_title.setText("“待提现”金额");
			get_money_question_content1.setText(Html.fromHtml("包括所有<strong><font color=\"#666666\">“可提现”</font></strong>但尚未提现的金额，也包括目前尚处于<strong><font color=\"#666666\">“待收货”</font></strong>和<strong><font color=\"#666666\">“已收货”</font></strong>状态的返现金额。"));
			get_money_question_content2.setText(Html.fromHtml("<strong><font color=\"#666666\">以淘宝为例：</font></strong>您下单后，这个订单的返现，即被计入<strong><font color=\"#666666\">“待提现”</font></strong>金额。为了避免退换货带来的变化，您“确认收货”7天后，这个订单才被计入<strong><font color=\"#666666\">“可提现”</font></strong>金额，也就是可以提现了。如果任何时候发生了退货或维权，相应的返现金额会被扣除。"));
			// Only the pending-amount type reveals this container; the other types keep its layout
			// visibility.
			get_money_question_dai_ti_xian_ll.setVisibility(View.VISIBLE);
			break;
		case GET_MONEY_QUESTION_CODE_YU_E:
			get_money_question_title.setText("为什么金额为负？");
			get_money_question_content1.setText(Html.fromHtml("您的订单在变为“可提现”状态后，发生了<strong><font color=\"#666666\">退货或维权</font></strong>，美物清单将<strong><font color=\"#666666\">扣除相应返现金额</font></strong>，有可能造成您的金额为负。"));
			get_money_question_content2.setText("当然，这并不影响您正常使用美物清单。");
			break;
		case HOW_IS_MONEY_QUAN:
			get_money_question_title.setText("什么是现金券？");
			get_money_question_content1.setText("现金券等于现金。您提现的时候，可以使用现金券，多提出相应金额的现金。");
			get_money_question_content2.setText("您可以使用美豆兑换现金券。美物清单有时也会举办活动赠送或抽取现金券。");
			break;
		}
		
	}

}
