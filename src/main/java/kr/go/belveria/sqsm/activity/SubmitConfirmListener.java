package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class SubmitConfirmListener implements DialogInterface.OnClickListener {

    final SelfDiagnosisSubmitListener owner;

    SubmitConfirmListener(SelfDiagnosisSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Joins the integer and decimal parts, so "36" and "5" give "36.5". Two empty inputs give
        // ".", which is stored as empty, and one empty part stays as typed, such as "36.".
        String date = owner.activity.heatIntegerInput.getText().toString()
                + "." + owner.activity.heatDecimalInput.getText().toString();
        String reasonStr = owner.activity.remarkInput.getText().toString();

        if (".".equals(date))
            owner.activity.diagnosisData.setBDHEAT("");
        else
            owner.activity.diagnosisData.setBDHEAT(date);

        // An empty remark is stored as an empty string, and any other text is stored as typed.
        if ("".equals(reasonStr))
            owner.activity.diagnosisData.setRM("");
        else
            owner.activity.diagnosisData.setRM(reasonStr);

        // ISLPRSN_SN goes both as its own argument and inside the body. The reply is handled by
        // diagnosisCallback.
        owner.activity.retrofit.getRetrofitData(
                owner.activity.mApplicationSQSM.getAuthToken(),
                owner.activity.mApplicationSQSM.getUserInfo().getISLPRSN_SN(),
                owner.activity.mRetrofitBody
                        .makeDiagnosisBody(owner.activity.mApplicationSQSM.getUserInfo().getISLPRSN_SN(),
                                owner.activity.mApplicationSQSM.getUserInfo().getTRMNL_SN(),
                                owner.activity.diagnosisData))
                .a(owner.activity.diagnosisCallback);

    }
}
