/*
 * Confirm button of the self-diagnosis submission. It copies body heat and the remark from the
 * form into selfCheckData, then sends them with the user's serial numbers and token.
 */
package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;

class SubmitConfirmListener implements DialogInterface.OnClickListener {

    final SelfDiagnosisSubmitListener owner;

    SubmitConfirmListener(SelfDiagnosisSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Two inputs are joined with a dot: "36" and "5" give "36.5". Both empty give ".", which
        // is handled next.
        String bodyHeat = owner.activity.bodyHeat1Input.getText().toString()
                + "." + owner.activity.bodyHeat2Input.getText().toString();
        String reasonStr = owner.activity.etcInput.getText().toString();

        // Only the all-empty case "." is stored as empty; a partial entry such as "36." or ".5" is
        // stored as typed.
        if (".".equals(bodyHeat))
            owner.activity.selfCheckData.setBDHEAT("");
        else
            owner.activity.selfCheckData.setBDHEAT(bodyHeat);

        // An empty remark is stored as "", and any other text is stored as typed.
        if ("".equals(reasonStr))
            owner.activity.selfCheckData.setRM("");
        else
            owner.activity.selfCheckData.setRM(reasonStr);

        // ISLPRSN_SN goes both as its own argument and inside the body. The reply is handled by
        // submitCallback.
        owner.activity.retrofit.getRetrofitData(
                owner.activity.mApplicationSQSM.getToken(),
                owner.activity.mApplicationSQSM.getUserData().getISLPRSN_SN(),
                owner.activity.mRetrofitBody
                        .SQSM0009(owner.activity.mApplicationSQSM.getUserData().getISLPRSN_SN(),
                                owner.activity.mApplicationSQSM.getUserData().getTRMNL_SN(),
                                owner.activity.selfCheckData))
                .enqueue(owner.activity.submitCallback);

    }
}
