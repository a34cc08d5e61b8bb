/*
 * Builds a dialog in code with two stacked DatePickers and a confirm button, and reports both
 * picked dates through OnDateSetListener. newInstance supplies the listener and the starting day.
 * The title and bound setters must be called before the view is created, because onCreateView and
 * addPicker read those fields only then. Both pickers are made by addPicker from the same fields,
 * so they share bounds and starting day. A tap on the button calls the listener, if one is set,
 * and then dismisses the dialog.
 */
package com.zalteria.mommypocket.views.custom_views.datepicker.date;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Picks a range of days: a start date and an end date, each between the minimum and maximum
 * dates, both first set to the given day. "确定" hands both to the listener and closes.
 */
public class DatePickerDialog extends DialogFragment {

    /**
     * Months follow DatePicker's numbering, with January as 0, for both the start date and the end
     * date.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener callBack;
    /**
     * The day both pickers are first set to; monthOfYear is 0-based, as DatePicker.updateDate
     * expects.
     */
    private int year, monthOfYear, dayOfMonth;
    /**
     * Bounds for both pickers; while null, each picker keeps its own default bounds.
     */
    private Calendar minDate;
    private Calendar maxDate;
    private String startTitle = "";
    private String endTitle = "";
    private boolean autoHighlight;

    /**
     * Returns a dialog whose two pickers both start at the given day; with a null listener the
     * button only closes the dialog.
     */
    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    /**
     * Whether the chosen days stand out; the pickers always mark them.
     */
    public void setAutoHighlight(boolean autoHighlight) {
        this.autoHighlight = autoHighlight;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void setStartTitle(String startTitle) {
        this.startTitle = startTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Content goes in this order: start title, start picker, end title, end picker, then the
        // button; the ScrollView lets it scroll when it is taller than the space the dialog gets.
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final DatePicker start = addPicker(content, startTitle);
        final DatePicker end = addPicker(content, endTitle);
        TextView ok = new TextView(getActivity());
        ok.setText("确定");
        ok.setTextSize(16);
        ok.setTextColor(Color.parseColor("#FF4C61"));
        ok.setGravity(Gravity.CENTER);
        // 14dp converted to pixels and used on all four sides of the button, e.g. 28 px at density
        // 2.0.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        ok.setPadding(padding, padding, padding, padding);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickers' values are read at tap time, so whatever the user last scrolled to
                // is reported; dismiss runs whether or not a listener is set.
                if (callBack != null)
                    callBack.onDateSet(DatePickerDialog.this, start.getYear(), start.getMonth(), start.getDayOfMonth(),
                            end.getYear(), end.getMonth(), end.getDayOfMonth());
                dismiss();
            }
        });
        content.addView(ok);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(content);
        return scrollView;
    }

    private DatePicker addPicker(LinearLayout content, String title) {
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);
        DatePicker picker = new DatePicker(getActivity());
        // Bounds are in epoch milliseconds and are applied before updateDate sets the starting
        // day.
        if (minDate != null)
            picker.setMinDate(minDate.getTimeInMillis());
        if (maxDate != null)
            picker.setMaxDate(maxDate.getTimeInMillis());
        picker.updateDate(year, monthOfYear, dayOfMonth);
        content.addView(picker);
        return picker;
    }
}
