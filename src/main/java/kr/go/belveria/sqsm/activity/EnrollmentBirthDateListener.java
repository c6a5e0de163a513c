/*
 * Turns a date picked in a dialog into two strings. The dashed form goes to the activity's birth
 * text, and the compact digit form is stored as BRTHDY on the input data.
 */
package kr.go.belveria.sqsm.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

class EnrollmentBirthDateListener implements DatePickerDialog.OnDateSetListener {

    final EnrollmentActivity activity;

    EnrollmentBirthDateListener(EnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months count from 0, hence month+1. Picking 5 January 2000 gives "2000-01-05"
        // here and "20000105" on the next line.
        String birth = String.format("%d-%02d-%02d", year, month+1, dayOfMonth);
        String brthdy = String.format(Locale.KOREAN, "%d%02d%02d", year, month+1, dayOfMonth);
        activity.inputData.setBRTHDY(brthdy);

        activity.birthText.setText(birth);
    }
}
