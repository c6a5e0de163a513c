/*
 * Button dispatcher for ModifyActivity. The register button checks the passport and emergency
 * phone fields, copies the form into userData and sends an SQSM0005 request whose reply goes to
 * registCallback. The band search button opens BandActivity for a result once camera permission is
 * granted. The location button opens NaverMapActivity with isUser set to true.
 */
package kr.go.belveria.sqsm.activity;

import android.Manifest;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.PermissionUtil;

class ModifyClickListener implements View.OnClickListener {

    final ModifyActivity activity;

    ModifyClickListener(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_enroll_regist:
                // A passport number is required only when isKorea returns false for the
                // nationality code. Otherwise an empty passport field is accepted.
                if (activity.isKorea(activity.userData.getNLTY_CODE()) || !"".equals(activity.passPortEdit.getText().toString())) {
                    if (!"".equals(activity.emerTelEdit.getText().toString()) && PhoneNumberUtils.isGlobalPhoneNumber(activity.emerTelEdit.getText().toString())) {
                        // The length is counted in bytes of the default charset, so punctuation
                        // counts too. For example, "0101234567" is 10 ASCII bytes and passes,
                        // while "010123456" is 9 bytes and shows PHONE_NUMBER_MAXSIMUM.
                        if (activity.emerTelEdit.getText().toString().getBytes().length >= 10) {
                            // userData changes only after every check has passed, so a rejected
                            // form leaves it untouched.
                            activity.userData.setPSPRNBR(activity.passPortEdit.getText().toString());
                            activity.userData.setEMGNC_TELNO(activity.emerTelEdit.getText().toString());
                            activity.userData.setISLLC_ETC_ADRES(activity.addrDetailEdit.getText().toString());
                            // The ISLPRSN_SN and TRMNL_SN values come from the stored user data,
                            // not from the copy being edited.
                            activity.retrofit.getRetrofitData(activity.mApplicationSQSM.getToken(), activity.mApplicationSQSM.getUserData().getISLPRSN_SN(), activity.mRetrofitBody.SQSM0005(activity.mApplicationSQSM.getUserData().getISLPRSN_SN(), activity.mApplicationSQSM.getUserData().getTRMNL_SN(), activity.userData)).enqueue(activity.registCallback);
                        } else {
                            activity.makeToast(activity.mContext.getString(R.string.PHONE_NUMBER_MAXSIMUM));
                        }
                    } else {
                        activity.makeToast(activity.mContext.getString(R.string.not_EMER_TEL_message));
                    }
                }else  {
                    activity.makeToast(activity.mContext.getString(R.string.not_PASSPORT_message));
                }
                break;

            case R.id.bt_band_search:
                // BandActivity opens only when requestPermissions returns true. Request code 2000
                // identifies its result when it comes back.
                if (PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.CAMERA})) {
                    Intent intent = new Intent(activity.mContext, BandActivity.class);
                    activity.startActivityForResult(intent, 2000);
                }
                break;
            case R.id.bt_add_enroll_location:
                    Intent intent = new Intent(activity.mContext, NaverMapActivity.class).putExtra("isUser", true);
                    activity.startActivity(intent);
                break;
        }
    }
}
