/*
 * Handles the server reply that loads the current user's record for the edit screen and fills that
 * screen from it. onResponse clears the progress indicator and lets the activity vet the response.
 * It parses the last element of the results array into UserData and stores it on both the activity
 * and the application object, then broadcasts a GPS or WPS check. A finally block then fills and
 * shows or hides the form widgets and may release the band's Bluetooth GATT connection. All state
 * read or written lives in the passed ModifyActivity and its application object; onFailure only
 * logs, shows a toast and clears progress.
 */
package kr.go.belveria.sqsm.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.IllegalFormatException;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.UserData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback bound to one ModifyActivity, whose fields and helpers it uses for every step,
 * so it must run while that activity's views exist.
 */
class ModifyDataCallback implements Callback<RetrofitData> {

    /**
     * Every view, the user record and the application object are reached through this reference.
     */
    final ModifyActivity activity;

    ModifyDataCallback(ModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RetrofitData> call, Response<RetrofitData> response) {
        // Progress is stopped before the response is checked, so the indicator clears even when
        // the check rejects the reply.
        activity.stopProgress();

        // Only a response accepted by the activity's check is processed; otherwise the callback
        // ends here and the form is left untouched.
        if (activity.checkRetrofitService(response)) {
            try {
                // The results are turned to a string and parsed again as a JSON array so single
                // entries can be read as JSONObject.
                JSONArray jsonArray = new JSONArray(response.body().getResults().toString());
                // The last entry is used, for example index 2 of a three-entry array. An empty
                // array makes get(-1) throw JSONException, which is caught below.
                JSONObject jsonObject = (JSONObject) jsonArray.get(jsonArray.length() - 1);
                Log.i(activity.TAG, "sqsm0004_callback : " + jsonObject.toString());

                // After these two lines the activity and the application object refer to the same
                // UserData. Later code reads from both, relying on that.
                activity.userData = new Gson().fromJson(jsonObject.toString(), UserData.class);
                activity.mApplicationSQSM.setUserData(activity.userData);

                // WPS_ONOFF "OFF" broadcasts the GPS check and "ON" the WPS check. Any other
                // value, null included, sends no broadcast.
                if ("OFF".equals(activity.mApplicationSQSM.getUserData().getWPS_ONOFF())) {
                    Intent msg = new Intent(activity.getString(R.string.lbc_gpscheck));
                    LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(msg);
                } else if ("ON".equals(activity.mApplicationSQSM.getUserData().getWPS_ONOFF())) {
                    Intent msg = new Intent(activity.getString(R.string.lbc_wpscheck));
                    LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(msg);
                }
            } catch (JSONException e) {
                Log.e(activity.TAG, "sqsm0004_callback JSON ERROR - " + e);
            } finally {
                // The finally block also runs after a JSONException, so the form is filled from
                // whatever activity.userData held before this reply.
                activity.mApplicationSQSM.applyMotionSettings();

                activity.nameEdit.setText(activity.userData.getISLPRSN_NM());

                // Only sex code "00101" selects the man button. Every other code, null included,
                // selects the woman button.
                if ("00101".equals(activity.userData.getSEXDSTN_CODE())) {
                    activity.manRadio.setChecked(true);
                    activity.womanRadio.setChecked(false);
                } else {
                    activity.manRadio.setChecked(false);
                    activity.womanRadio.setChecked(true);
                }

                // BRTHDY is read as eight digits laid out as year, month and day. For example,
                // 19850307 gives year 1985, month 3 and day 7, shown as 1985-03-07. Any other
                // value leaves the birth date empty and the rest of the form is still filled.
                try {
                    int year = Integer.parseInt(activity.userData.getBRTHDY().substring(0, 4));
                    int month = Integer.parseInt(activity.userData.getBRTHDY().substring(4, 6));
                    int dayOfMonth = Integer.parseInt(activity.userData.getBRTHDY().substring(6, 8));
                    Log.e(activity.TAG, "year - " + year + ", month - " + month + ", dayOfMonth - " + dayOfMonth);

                    activity.birthText.setText(String.format("%d-%02d-%02d", year, month, dayOfMonth));
                } catch (NullPointerException | IllegalFormatException e) {
                    Log.e(activity.TAG, "NullPointerException - " + e);
                } catch (Exception e) {
                    Log.e(activity.TAG, "Exception - " + e);
                }

                activity.chinaSungText.setText(activity.userData.getCHINA_ORGIN_CASTLE_CODE_NM());

                activity.passPortEdit.setText(activity.userData.getPSPRNBR());

                String nation = "";

                // Each entry of the country list is queried with the nationality code, and the
                // first one with a non-null name wins. If no entry has the code, the nationality
                // text is set empty.
                for (int i = 0; i < activity.mApplicationSQSM.getCountryCodeList().size(); i++) {
                    if (activity.mApplicationSQSM.getCountryCodeList().get(i).get(activity.userData.getNLTY_CODE()) != null) {
                        nation = activity.mApplicationSQSM.getCountryCodeList().get(i).get(activity.userData.getNLTY_CODE());
                        break;
                    }
                }

                activity.nationalText.setText(nation);

                activity.telEdit.setText(activity.userData.getTELNO());
                activity.emerTelEdit.setText(activity.userData.getEMGNC_TELNO());

                // When the road address is non-empty, the longer of the two addresses is shown and
                // a tie goes to ZIP_ADDR. For example, a 20-character RN_ADDR beats a 15-character
                // ZIP_ADDR. With RN_ADDR empty, ZIP_ADDR is shown as it is.
                if (!"".equals(activity.userData.getRN_ADDR())) {
                    if (activity.userData.getRN_ADDR().length() > activity.userData.getZIP_ADDR().length()) {
                        activity.locationText.setText(activity.userData.getRN_ADDR());
                    } else {
                        activity.locationText.setText(activity.userData.getZIP_ADDR());
                    }
                } else {
                    if ("".equals(activity.userData.getZIP_ADDR())) {
                        activity.locationText.setText("");
                    } else {
                        activity.locationText.setText(activity.userData.getZIP_ADDR());
                    }
                }

                activity.addrDetailEdit.setText(activity.userData.getISLLC_ETC_ADRES());

                // For a nationality isKorea rejects, the phone labels switch to the alternative
                // strings and the passport field becomes visible. Korean users keep the layout's
                // defaults.
                if (!activity.isKorea(activity.userData.getNLTY_CODE())) {
                    activity.telLabel.setText(activity.mContext.getString(R.string.etc_tel));
                    activity.emerTelLabel.setText(activity.mContext.getString(R.string.etc_emer_tel));

                    if ("CN".equals(activity.userData.getNLTY_CODE())) {
                        // 중국인

                    }

                    activity.passPortLabel.setVisibility(View.VISIBLE);
                    activity.passPortEdit.setVisibility(View.VISIBLE);
                }

                // With motion monitoring ON, the start and end times are shown and every band
                // widget is hidden. Otherwise the motion widgets are hidden and the band widgets
                // depend on the band flags below.
                if ("ON".equals(activity.mApplicationSQSM.getUserData().getMOTNPRCP_ONOFF())) {
                    activity.motionStartTimeText.setText(activity.mApplicationSQSM.getUserData().getMOTNPRCP_BEGIN_TIME());
                    activity.motionEndTimeText.setText(activity.mApplicationSQSM.getUserData().getMOTNPRCP_END_TIME());

                    activity.bandSearchButton.setVisibility(View.GONE);
                    activity.bandText.setVisibility(View.GONE);
                    activity.bandSearchText.setVisibility(View.GONE);
                } else {
                    activity.motionStartText.setVisibility(View.GONE);
                    activity.motionStartTimeText.setVisibility(View.GONE);
                    activity.motionEndText.setVisibility(View.GONE);
                    activity.motionEndTimeText.setVisibility(View.GONE);

                    // A band in use that is registered shows its name and hides the search button.
                    // One in use but not registered shows the search button instead. A band not in
                    // use hides all three band widgets.
                    if ("Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_USE_AT())) {
                        if ("Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_REGIST_AT())) {
                            activity.bandSearchButton.setVisibility(View.GONE);
                            activity.bandText.setText(activity.mApplicationSQSM.getUserData().getSMTBND_ESNTL_NM());
                            activity.bandText.setVisibility(View.VISIBLE);
                        } else {
                            activity.bandSearchButton.setVisibility(View.VISIBLE);
                            activity.bandText.setVisibility(View.GONE);
                        }

                        activity.bandSearchText.setVisibility(View.VISIBLE);
                    } else {
                        activity.bandSearchText.setVisibility(View.GONE);
                        activity.bandSearchButton.setVisibility(View.GONE);
                        activity.bandText.setVisibility(View.GONE);
                    }
                }

                // Gender is shown read-only; the user cannot change it on this screen.
                activity.manRadio.setEnabled(false);
                activity.womanRadio.setEnabled(false);

                activity.telEdit.setText(activity.userData.getTELNO());

                activity.enrollEndText.setVisibility(View.VISIBLE);
                activity.enrollEndDayText.setVisibility(View.VISIBLE);

                // An empty end date keeps whatever text enrollEndDayText already had.
                if (!"".equals(activity.userData.getISL_ENDDE_F())) {
                    activity.enrollEndDayText.setText(activity.userData.getISL_ENDDE_F());
                }

                // When both addresses are empty, the single location line and its add button are
                // hidden. The three region buttons are shown disabled with the stored region
                // names. Otherwise the location line is shown and the region buttons are hidden.
                if ("".equals(activity.userData.getRN_ADDR()) && "".equals(activity.userData.getZIP_ADDR())) {
                    activity.locationText.setVisibility(View.GONE);
                    activity.addLocationButton.setVisibility(View.GONE);

                    activity.sidoButton.setVisibility(View.VISIBLE);
                    activity.sigunguButton.setVisibility(View.VISIBLE);
                    activity.dongButton.setVisibility(View.VISIBLE);

                    activity.sidoButton.setEnabled(false);
                    activity.sigunguButton.setEnabled(false);
                    activity.dongButton.setEnabled(false);

                    activity.sidoButton.setBackground(activity.mContext.getResources().getDrawable(R.drawable.edittext_border_disable));
                    activity.sigunguButton.setBackground(activity.mContext.getResources().getDrawable(R.drawable.edittext_border_disable));
                    activity.dongButton.setBackground(activity.mContext.getResources().getDrawable(R.drawable.edittext_border_disable));

                    activity.sidoButton.setText(activity.userData.getISLPRSN_CTPRVN_CODE_NM());
                    activity.sigunguButton.setText(activity.userData.getISLPRSN_SIGNGU_CODE_NM());
                    activity.dongButton.setText(activity.userData.getISLPRSN_DONG_CODE_NM());
                } else {
                    activity.locationText.setVisibility(View.VISIBLE);
                    activity.addLocationButton.setVisibility(View.VISIBLE);

                    activity.sidoButton.setVisibility(View.GONE);
                    activity.sigunguButton.setVisibility(View.GONE);
                    activity.dongButton.setVisibility(View.GONE);
                }

                // An open GATT connection is released when the band is in use but SMTBND_REGIST_AT
                // is "N", or when SMTBND_USE_AT is not "Y". It is disconnected, closed, cleared on
                // the application object, and a "DISCONNECT" broadcast is sent. Other cases keep
                // the connection.
                if ("Y".equals(activity.mApplicationSQSM.getUserData().getSMTBND_USE_AT())) {
                    if ("N".equals(activity.mApplicationSQSM.getUserData().getSMTBND_REGIST_AT())) {
                        if (activity.mApplicationSQSM.bluetoothGatt != null) {
                            activity.mApplicationSQSM.bluetoothGatt.disconnect();
                            activity.mApplicationSQSM.bluetoothGatt.close();
                            activity.mApplicationSQSM.bluetoothGatt = null;
                            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("DISCONNECT"));
                        }
                    }
                } else {
                    if (activity.mApplicationSQSM.bluetoothGatt != null) {
                        activity.mApplicationSQSM.bluetoothGatt.disconnect();
                        activity.mApplicationSQSM.bluetoothGatt.close();
                        activity.mApplicationSQSM.bluetoothGatt = null;
                        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("DISCONNECT"));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<RetrofitData> call, Throwable t) {
        // A failed call changes no form fields. It only logs the throwable, shows the no-data
        // message and clears progress.
        Log.e(activity.TAG, "Retrofit Callback Fail - " + t);
        activity.makeToast(activity.mContext.getString(R.string.not_data_message));
        activity.stopProgress();
    }
}
