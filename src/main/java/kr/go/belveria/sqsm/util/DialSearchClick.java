/*
 * Click handler for a menu dialog's search button: stringId picks which server request is sent
 * with the typed text, and the caller's callback receives the result. Ids other than dial_mc and
 * dial_pp do nothing.
 */
package kr.go.belveria.sqsm.util;

import android.view.View;
import android.widget.EditText;

import kr.go.belveria.sqsm.R;

import retrofit2.Call;
import retrofit2.Callback;

class DialSearchClick implements View.OnClickListener {
    final BaseActivity activity;
    final int stringId;
    final EditText inputField;
    final Callback callback;

    DialSearchClick(BaseActivity activity, int stringId, EditText inputField, Callback callback) {
        this.activity = activity;
        this.stringId = stringId;
        this.inputField = inputField;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Call call;
        switch (stringId){
            case R.string.dial_mc:
                // Only an exactly empty field is rejected; whitespace-only text is still sent.
                if(!"".equals(inputField.getText().toString())){
                    // Text is upper-cased before sending, so "ab12" goes out as "AB12".
                    call = activity.retrofit.postServiceData(activity.mRetrofitBody.SQSM0019(inputField.getText().toString().toUpperCase()));
                    call.enqueue(callback);
                }else
                    activity.makeToast(activity.mContext.getString(R.string.not_manager_message));
                break;
            case R.string.dial_pp:
                if(!"".equals(inputField.getText().toString())){
                    // Goes through ppApi instead of retrofit, passing "A" and the app's
                    // VERSION_INFO alongside the upper-cased code.
                    call = activity.ppApi.getAuthCodeData(activity.mRetrofitBody.api_certCode(inputField.getText().toString().toUpperCase(), "A", activity.VERSION_INFO));
                    call.enqueue(callback);
                }else
                    activity.makeToast(activity.mContext.getString(R.string.dial_not_sn));

                break;
        }
    }
}
