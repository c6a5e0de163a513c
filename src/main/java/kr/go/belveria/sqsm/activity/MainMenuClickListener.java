package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.go.belveria.sqsm.R;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Most cases open a screen from activity.mContext; unknown view ids fall to default and do
        // nothing.
        switch(view.getId()) {
            case R.id.tv_main_selfcheck:
                /*
                자가진단하기 버튼 -> 화면 이동 (자가진단 activity)
                 */
                intent = new Intent(activity.mContext, SelfDiagnosisActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.bt_main_list:
                /*
                내 자가진단 결과 버튼 -> 화면 이동 (자가진단 결과 리스트 activity)
                 */
                intent = new Intent(activity.mContext, DiagnosisListActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.bt_main_living:
                /*
                내 생활수칙 확인하기 버튼 -> 화면 이동 (생활수칙 확인 activity)
                 */
                intent = new Intent(activity.mContext, LivingRulesActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.bt_main_info:
                /*
                내정보 버튼 -> 화면 이동 (내정보 activity)
                 */
                intent = new Intent(activity.mContext, ModifyActivity.class);
                activity.startActivity(intent);
                break;
            // Needs getUserData() non-null; ISLPRSN_SN is passed both directly and inside the
            // built body, and managerInfoCallback handles the reply.
            case R.id.bt_main_admin:
                /*
                담당자 정보 버튼 -> 담당자 정보 요청
                 */
                activity.retrofit.getRetrofitData(activity.mApplicationSQSM.getToken(),
                        activity.mApplicationSQSM.getUserData().getISLPRSN_SN(),
                        activity.mRetrofitBody.SQSM0011(activity.mApplicationSQSM.getUserData().getISLPRSN_SN())).enqueue(activity.managerInfoCallback);

                break;
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            case R.id.bt_main_1339:
                // 1339 전화 연결
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "1339"));
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
