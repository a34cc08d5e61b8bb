/*
 * A screen with no layout that turns intent extras into an AddCalendarDTO, handles the calendar
 * permission, reports the outcome on the UI bus and finishes. When action is 3 it only posts
 * whether the permission is missing and was marked denied before. Otherwise, on API 23 and up, a
 * missing permission shows an explanation dialog and requests it, and onRequestPermissionsResult
 * then adds the event or records the denial; with the permission granted, or below API 23, the
 * event is added at once.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.AddCalendarEventUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.PermissionDescriptionDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

public class AddCalendarActivity extends Activity {

    AddCalendarDTO addCalendarDTO;
    PermissionDescriptionDialog descriptionDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addCalendarDTO = new AddCalendarDTO();
        // Missing number extras default to 0 and missing strings to null, so every DTO field is
        // assigned even for a bare intent.
        addCalendarDTO.action = getIntent().getIntExtra("action",0);
        addCalendarDTO.eventId = getIntent().getLongExtra("eventId",0);
        addCalendarDTO.title = getIntent().getStringExtra("title");
        addCalendarDTO.description = getIntent().getStringExtra("description");
        addCalendarDTO.beginTime = getIntent().getStringExtra("beginTime");
        addCalendarDTO.endTime = getIntent().getStringExtra("endTime");
        addCalendarDTO.callback = getIntent().getStringExtra("callback");

        addCalendarDTO.repeatType = getIntent().getIntExtra("repeatType",0);
        addCalendarDTO.interval = getIntent().getIntExtra("interval",0);
        addCalendarDTO.endDate = getIntent().getStringExtra("endDate");
        addCalendarDTO.count = getIntent().getIntExtra("count",0);
        addCalendarDTO.notes = getIntent().getStringExtra("notes");

        try {
            if (addCalendarDTO.action == 3){
                boolean isUserDenied;
                // Below API 23 permissions are granted at install time, so there is nothing to
                // check and no denial is reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] deniedPermisions = PermissionUtil.getDeniedPermissions(this, PermissionUtil.calenderPermissions);
                    if(deniedPermisions.length > 0) {
                        // A missing permission counts as denied only when the stored flag, written
                        // after a refused request, is true.
                        isUserDenied = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "calendar_permission_user_main_denied");
                    }else {
                        isUserDenied = false;
                    }
                }else {
                    isUserDenied = false;
                }
                // This path never requests a permission or adds an event; it posts the result and
                // closes.
                BusProvider.getUiBusInstance().post(new MainViewResponse.CalendarPermissionUserMainDeniedResponse(addCalendarDTO,isUserDenied));
                finish();
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] deniedPermisions = PermissionUtil.getDeniedPermissions(this, PermissionUtil.calenderPermissions);
                    if(deniedPermisions.length > 0) {
                        descriptionDialog = new PermissionDescriptionDialog(this);
                        descriptionDialog.setContent(3, "日历权限", "允许后将在日历中添加活动提醒");
                        descriptionDialog.show();
                        // The activity does not finish here; it waits for
                        // onRequestPermissionsResult, where the dialog is dismissed.
                        PermissionUtil.requestPermissions(this, 225, PermissionUtil.calenderPermissions, null, null);
                    }else {
                        addCalendar();
                    }
                }else {
                    addCalendar();
                }
            }
        }catch (Exception e){
            // Any exception above is reported as a denied permission and the screen closes, so the
            // caller still gets a response.
            e.printStackTrace();
            BusProvider.getUiBusInstance().post(new MainViewResponse.CalendarPermissionUserMainDeniedResponse(addCalendarDTO,true));
            finish();
        }

    }

    private void addCalendar() {
        try {
            // The third argument is false here and true only on the refusal path below; an
            // exception posts success as false, and both paths finish the activity.
            boolean success = AddCalendarEventUtil.addCalendarEvent(this, addCalendarDTO);
            BusProvider.getUiBusInstance().post(new MainViewResponse.AddCalendarSuccessResponse(addCalendarDTO,success,false));
            finish();
        }catch (Exception e){
            e.printStackTrace();
            BusProvider.getUiBusInstance().post(new MainViewResponse.AddCalendarSuccessResponse(addCalendarDTO,false,false));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this,true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null when onCreate made no request, hence the check; otherwise closed whatever the
        // outcome.
        if(descriptionDialog != null) {
            descriptionDialog.dismiss();
        }
        String deniedPermissions[] = PermissionUtil.getDeniedPermissions(this, permissions);
        if (deniedPermissions.length > 0) {
            //权限请求失败
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "calendar_permission_user_main_denied",true);
            // The denial has just been saved for later action-3 checks; this posts a failure with
            // the third argument true and closes.
            BusProvider.getUiBusInstance().post(new MainViewResponse.AddCalendarSuccessResponse(addCalendarDTO,false,true));
            finish();
        }else {
            addCalendar();
        }
    }
}
