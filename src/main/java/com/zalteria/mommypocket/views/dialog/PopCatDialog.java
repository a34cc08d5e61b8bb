/*
 * Shows a small dialog at the bottom right, with a cat animation whose tip text rotates through a
 * list of messages. It counts an impression the first time each message appears and opens the
 * message's link when tapped. A Handler drives the rotation: what 0 calls setTitle and reschedules
 * itself every 10 seconds, what 1 fades the tip in, and what 2 refreshes the title after a tap
 * removes a message. setData merges new messages by id, and dismissing the dialog clears every
 * pending handler message and resets the rotation state.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PopCatDialog extends BaseDialog {

  private Context context;
  LottieAnimationView animation_view;
  TextView cat_tip_tv;
  ImageView cat_close;

  /**
   * Rotation list; setData appends entries whose id is not already present, and intoActivity
   * removes the tapped entry.
   */
  private List<MessageDTO> messages = new ArrayList<>();
  /**
   * Set by the first setTitle call, so the delayed fade-in (what 1) is scheduled only once until
   * the dialog is dismissed.
   */
  boolean isFirst;
  /**
   * Index of the next message setTitle will show; with 3 messages it runs 0, 1, 2, 0.
   */
  private int startIndex;
  /**
   * Message currently in the tip text, which intoActivity acts on, so setTitle must have run with
   * a non-empty list first.
   */
  MessageDTO message;
  /**
   * True after the dismiss listener runs and false again once the what 1 fade-in fires; setData
   * reads it to decide whether to send what 0 again.
   */
  boolean isDismiss;
  Handler handler = new Handler(){
    @Override public void handleMessage(Message msg) {
      try{
        switch(msg.what){
          case 0 :
            setTitle();
            // Rescheduling inside case 0 keeps the 10-second rotation running until the dismiss
            // listener removes all messages.
            handler.sendEmptyMessageDelayed(0,10000);
            break;
          case 1 :
            // Fades in only if setTitle actually put text in place, which it skips when the list
            // is empty.
            if(!TextUtils.isEmpty(cat_tip_tv.getText())){
              isDismiss = false;
              ObjectAnimator mAnimatorCatIn = ObjectAnimator
                  .ofFloat(cat_tip_tv, "alpha", 0.0f, 1.0f);
              mAnimatorCatIn.setDuration(500);
              mAnimatorCatIn.start();
            }
            break;
          case 2 :
            setTitle();
            break;
        }
      }catch(Exception e){
        e.printStackTrace();
      }
    }
  };

  public PopCatDialog(Context context) {
    super(context, R.style.pop_mini_dialog);
    this.context = context;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_pop_cat);
    ButterKnife.bind(this);
    try{
      animation_view.setImageAssetsFolder("cat_image/");
      Window window = this.getWindow();
      window.setWindowAnimations(R.style.guidepopwindow_anim_style);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      // With BOTTOM|RIGHT gravity, x and y are offsets from the right and bottom edges, so the
      // window sits 10dp in from the right and 90dp above the bottom.
      layoutParams.y = ScreenCalcUtil.dip2px(context, 90);
      layoutParams.x = ScreenCalcUtil.dip2px(context, 10);
      window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
      this.setCancelable(true);
      // Back cancels but outside taps do not; with FLAG_NOT_TOUCH_MODAL set next, touches outside
      // the window reach whatever lies behind it.
      this.setCanceledOnTouchOutside(false);
      // 重点属性
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
          WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
      animation_view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          intoActivity();
        }
      });
      cat_tip_tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          intoActivity();
        }
      });
      // Starts the rotation at once; case 0 then repeats itself.
      handler.sendEmptyMessage(0);
    }catch(Exception e){
      e.printStackTrace();
    }
    this.setDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        // Passing null removes every pending what, so neither the rotation nor a fade runs after
        // dismissal, and the reset fields make a later run start at index 0 with a fresh fade-in.
        handler.removeCallbacksAndMessages(null);
        startIndex = 0;
        isFirst = false;
        isDismiss = true;
      }
    });
  }

  /**
   * Shows messages[startIndex] and then advances startIndex. Does nothing on an empty list.
   */
  private void setTitle(){
    if(!messages.isEmpty()){
      message = messages.get(startIndex);
      cat_tip_tv.setText(message.title);
      // hasSend makes the popup reduce call and impression stat happen once per message, however
      // often it rotates back.
      if(!TextUtils.isEmpty(message.id) && !message.hasSend){
        DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(message.id);
        // Cleared first, so the id and pid from the previous message do not carry into this stat.
        dialogParams.clear();
        dialogParams.put("id",message.id);
        dialogParams.put("pid",message.pid);
        uploadDialogImpressionStat(4);
        message.hasSend = true;
      }
      startIndex ++;
      // Wraps around; with 2 messages, startIndex goes 1 then 2, and 2 > 1 resets it to 0.
      if(startIndex > messages.size() -1){
        startIndex = 0;
      }
      // The first title fades in after 2.5 s via what 1; later titles fade in immediately, but
      // only when more than one message rotates.
      if(!isFirst){
        isFirst = true;
        handler.sendEmptyMessageDelayed(1,2500);
      }else if(!TextUtils.isEmpty(cat_tip_tv.getText()) && messages.size() >1){
        ObjectAnimator mAnimatorCatIn = ObjectAnimator
            .ofFloat(cat_tip_tv, "alpha", 0.0f, 1.0f);
        mAnimatorCatIn.setDuration(500);
        mAnimatorCatIn.start();
      }
    }
  }


  private void intoActivity() {
    try{
      // startIndex already points past the shown message, so stepping it back keeps the same slot
      // after removal. With 3 messages showing index 1, startIndex 2 becomes 1, which after
      // removal holds the former index 2. Showing index 2 leaves startIndex at its wrapped 0.
      if(messages.size() > 1 && startIndex > 0){
        startIndex --;
      }
      dialogParams.clear();
      dialogParams.put("id",message.id);
      dialogParams.put("pid",message.pid);
      if(!TextUtils.isEmpty(message.url)) {
        // http links open in SimpleHtmlActivity with the title; any other non-empty url goes to
        // DeepLinkUtil with 45, this class name and dialogParams.
        if (message.url.startsWith("http")) {
          Intent intent = new Intent(context, SimpleHtmlActivity.class);
          intent.putExtra("title", message.title);
          intent.putExtra("url", message.url);
          context.startActivity(intent);
        } else {
          DeepLinkUtil.openDeepLink(message.url, 45, PopCatDialog.class.getSimpleName(), dialogParams);
        }
      }
      if(!TextUtils.isEmpty(message.notifyId)){
        DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(message.notifyId, 2);
      }
      uploadDialogClickStat(4);
      // Removes only the first entry with a matching id; breaking right after remove keeps the
      // for-each iterator from advancing over the changed list.
      for(MessageDTO messageDTO : messages){
        if(TextUtils.equals(message.id, messageDTO.id)){
          messages.remove(messageDTO);
          break;
        }
      }
      // An empty list closes the dialog; otherwise what 2 shows the next title 500 ms later.
      if(messages.size() == 0){
        dismiss();
      }else {
        handler.sendEmptyMessageDelayed(2,500);
      }
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  public void onClick(View view) {
    if(view.getId() == R.id.cat_close){
      dismiss();
    }

  }

  /**
   * Dedupes only against ids already in messages, not within messagesList itself, so two entries
   * sharing an id in one call are both added.
   */
  public void setData(List<MessageDTO> messagesList) {
    List<String> ids = new ArrayList<>();
    for(MessageDTO message: messages){
      ids.add(message.id);
    }
    for(MessageDTO messageDTO : messagesList){
      if(!ids.contains(messageDTO.id)){
        messages.add(messageDTO);
      }
    }
    // Sends what 0 only after a dismissal; while the dialog is running, the case 0 loop picks up
    // the new entries on its next tick.
    if(isDismiss){
      handler.sendEmptyMessage(0);
    }
  }
}
