/*
 * Item handler for the enrollment pickers. The dialog type chooses which field to fill: a
 * surname-origin label or one of three address levels. The picked name is shown on that label or
 * button, and the matching code is stored in the enrollment input data. The dialog is then
 * dismissed.
 */
package kr.go.belveria.sqsm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

class EnrollmentItemClickListener implements AdapterView.OnItemClickListener {
    final EnrollmentActivity activity;
    final String dialogType;
    final ArrayList<String> names;
    final ArrayList<HashMap<String, String>> codes;
    final ListView listView;

    /**
     * names and codes must line up by index: row i shows names[i], and its code is read from
     * codes[i].
     */
    EnrollmentItemClickListener(EnrollmentActivity activity, String dialogType, ArrayList<String> names, ArrayList<HashMap<String, String>> codes, ListView listView) {
        this.activity = activity;
        this.dialogType = dialogType;
        this.names = names;
        this.codes = codes;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long itemId) {
        if (dialogType.equals("sqsmc0007")) {
            activity.chinaSungText.setText(names.get(index));
            // The code is read from the map at the clicked index, keyed by the row's text.
            // Example: row 2 in the province picker shows names[2] and stores codes[2].get(row 2
            // text).
            activity.inputData.setCHINA_ORGIN_CASTLE_CODE(codes.get(index).get(listView.getItemAtPosition(index)));
        } else if (dialogType.equals("sqsmc0009")) {
            activity.sidoButton.setText(names.get(index));
            activity.inputData.setISLPRSN_CTPRVN_CODE(codes.get(index).get(listView.getItemAtPosition(index)));
        } else if (dialogType.equals("sqsmc0010")) {
            activity.sigunguButton.setText(names.get(index));
            activity.inputData.setISLPRSN_SIGNGU_CODE(codes.get(index).get(listView.getItemAtPosition(index)));
        } else if (dialogType.equals("sqsmc0011")) {
            activity.dongButton.setText(names.get(index));
            activity.inputData.setISLPRSN_DONG_CODE(codes.get(index).get(listView.getItemAtPosition(index)));
        }
        // An unknown dialog type changes nothing and still closes the dialog.
        activity.dialog.dismiss();
    }
}
