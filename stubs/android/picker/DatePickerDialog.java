/*
 * Stand-in for the date picker library behind picker.DatePickerDialog (not served by any
 * registry), over android.app.DatePickerDialog; months are 1-12 here. Only the members the app
 * calls.
 */
package picker;

import android.app.Activity;

import java.util.Calendar;

import listener.OnDateSetListener;

public class DatePickerDialog {
    private final Activity activity;
    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;

    public DatePickerDialog(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        setDefaultDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDatePickedListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    /** The date shown when the picker opens. */
    public void setDefaultDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void show() {
        new android.app.DatePickerDialog(activity, (view, y, m, d) -> {
            if (listener != null) listener.onDateSet(y, m + 1, d);
        }, year, month - 1, day).show();
    }
}
