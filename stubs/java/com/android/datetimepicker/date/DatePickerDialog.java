// Stand-in for the AOSP date picker library's DatePickerDialog (com.android.datetimepicker.date),
// which no registry serves under that package. A framework DialogFragment (the app shows it
// through the activity's framework FragmentManager) wrapping android.app.DatePickerDialog; the
// picked day is reported as the epoch milliseconds of its local midnight.
package com.android.datetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends DialogFragment {

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_MIN_DATE = "min_date";

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, long millis);
    }

    private OnDateSetListener listener;

    /** Opens a picker on the day of {@code date}. */
    public static DatePickerDialog showPicker(FragmentManager fragmentManager, OnDateSetListener listener, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DatePickerDialog dialog = newInstance(listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show(fragmentManager, DatePickerDialog.class.getName());
        return dialog;
    }

    /** {@code month} counts from 0, as in Calendar. */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /** Days before the day of {@code calendar} can't be picked. Call before show. */
    public void setMinDate(Calendar calendar) {
        getArguments().putLong(KEY_MIN_DATE, startOfDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (view, year, month, day) -> {
                    // null after a re-creation: the listener is not saved with the state
                    if (listener != null) listener.onDateSet(this, startOfDay(year, month, day));
                },
                args.getInt(KEY_YEAR), args.getInt(KEY_MONTH), args.getInt(KEY_DAY));
        if (args.containsKey(KEY_MIN_DATE)) {
            dialog.getDatePicker().setMinDate(args.getLong(KEY_MIN_DATE));
        }
        return dialog;
    }

    private static long startOfDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }
}
