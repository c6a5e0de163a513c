/*
 * Click handler that sends the typed manager id, upper-cased, in an SQSM0019 request whose reply
 * goes to activity.loginCallback. An empty field shows not_manager_message instead.
 */
package kr.go.belveria.sqsm.activity;

import android.view.View;
import android.widget.EditText;

import kr.go.belveria.sqsm.R;

class ManagerSearchListener implements View.OnClickListener {

    final AgreeActivity activity;
    final EditText input;

    ManagerSearchListener(AgreeActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Only the exact empty string is rejected, so input made only of spaces is still sent.
        if (!"".equals(input.getText().toString())) {
                activity.retrofit.postServiceData(activity.mRetrofitBody.SQSM0019(input.getText().toString().toUpperCase())).enqueue(activity.loginCallback);

        } else {
            activity.makeToast(activity.mContext.getString(R.string.not_manager_message));
        }
    }
}
