/*
 * Keeps the four symptom questions of SelfDiagnosisActivity, each a Yes/No button pair, consistent
 * with selfCheckData and with a master "no symptom" checkbox. A click stores "Y", "N" or ""
 * (unanswered) for the question it touches and unchecks the opposite button of the pair. It then
 * recomputes the master box from the stored answers, so the screen and the data object change
 * together on every click.
 */
package kr.go.belveria.sqsm.activity;

import android.view.View;

import kr.go.belveria.sqsm.R;

class SymptomCheckListener implements View.OnClickListener {
    final SelfDiagnosisActivity activity;

    SymptomCheckListener(SelfDiagnosisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checking the master box answers all four questions "N". Unchecking it resets all four to
        // unanswered rather than keeping the old "N" values.
        if (v.getId() == R.id.cb_self_not_symptom) {
            if (activity.notSymptomCheck.isChecked()) {
                activity.selfCheckData.setCOUGH_AT("N");
                activity.selfCheckData.setDYSPNEA_AT("N");
                activity.selfCheckData.setPYRXIA_AT("N");
                activity.selfCheckData.setSORE_THROAT_AT("N");

                activity.tempNoButton.setChecked(true);
                activity.coughNoButton.setChecked(true);
                activity.soreThroatNoButton.setChecked(true);
                activity.dyspneaNoButton.setChecked(true);
            } else {
                activity.selfCheckData.setCOUGH_AT("");
                activity.selfCheckData.setDYSPNEA_AT("");
                activity.selfCheckData.setPYRXIA_AT("");
                activity.selfCheckData.setSORE_THROAT_AT("");

                activity.tempNoButton.setChecked(false);
                activity.coughNoButton.setChecked(false);
                activity.soreThroatNoButton.setChecked(false);
                activity.dyspneaNoButton.setChecked(false);
            }
            // The Yes buttons are cleared in both branches, since neither an all-"N" state nor an
            // all-unanswered state leaves room for a "Y".
            activity.tempYesButton.setChecked(false);
            activity.coughYesButton.setChecked(false);
            activity.soreThroatYesButton.setChecked(false);
            activity.dyspneaYesButton.setChecked(false);
        } else {
            // Each single button acts as a toggle inside its pair. Checking it stores its answer
            // and unchecks the partner; unchecking it stores "", so SelfDiagnosisSubmitListener
            // reports that question as missing. Example: with cough answered "Y" and the rest "N",
            // clicking coughNo stores "N" and unchecks coughYes, and the final check below then
            // ticks the master box.
            switch (v.getId()) {
                case R.id.rb_diag_tempNo:
                    if (activity.tempNoButton.isChecked()) {
                        activity.selfCheckData.setPYRXIA_AT("N");
                        activity.tempYesButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setPYRXIA_AT("");
                    }
                    break;
                case R.id.rb_diag_coughNo:
                    if (activity.coughNoButton.isChecked()) {
                        activity.selfCheckData.setCOUGH_AT("N");
                        activity.coughYesButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setCOUGH_AT("");
                    }
                    break;
                case R.id.rb_diag_sore_throatNo:
                    if (activity.soreThroatNoButton.isChecked()) {
                        activity.selfCheckData.setSORE_THROAT_AT("N");
                        activity.soreThroatYesButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setSORE_THROAT_AT("");
                    }
                    break;
                case R.id.rb_diag_DyspneaNo:
                    if (activity.dyspneaNoButton.isChecked()) {
                        activity.selfCheckData.setDYSPNEA_AT("N");
                        activity.dyspneaYesButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setDYSPNEA_AT("");
                    }
                    break;
                // The Yes cases mirror the No cases above: they store "Y" and clear the No
                // partner.
                case R.id.rb_diag_tempYes:
                    if (activity.tempYesButton.isChecked()) {
                        activity.selfCheckData.setPYRXIA_AT("Y");
                        activity.tempNoButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setPYRXIA_AT("");
                    }
                    break;
                case R.id.rb_diag_coughYes:
                    if (activity.coughYesButton.isChecked()) {
                        activity.selfCheckData.setCOUGH_AT("Y");
                        activity.coughNoButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setCOUGH_AT("");
                    }
                    break;
                case R.id.rb_diag_sore_throatYes:
                    if (activity.soreThroatYesButton.isChecked()) {
                        activity.selfCheckData.setSORE_THROAT_AT("Y");
                        activity.soreThroatNoButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setSORE_THROAT_AT("");
                    }
                    break;
                case R.id.rb_diag_DyspneaYes:
                    if (activity.dyspneaYesButton.isChecked()) {
                        activity.selfCheckData.setDYSPNEA_AT("Y");
                        activity.dyspneaNoButton.setChecked(false);
                    }else{
                        activity.selfCheckData.setDYSPNEA_AT("");
                    }
                    break;

                // A click from any other view changes no answer but still reaches the master-box
                // recompute below.
                default:
                    break;
            }
        }
        // the "no symptom" box is checked only when all four answers are "N"
        if (activity.selfCheckData.getCOUGH_AT().equals("N")
                && activity.selfCheckData.getDYSPNEA_AT().equals("N")
                && activity.selfCheckData.getPYRXIA_AT().equals("N")
                && activity.selfCheckData.getSORE_THROAT_AT().equals("N")) {
            // All four getters are dereferenced here, so every answer must be non-null by this
            // point. One "Y" or "" anywhere unchecks the box; for example, clicking tempYes while
            // the master box is ticked stores "Y", and the box goes off.
            activity.notSymptomCheck.setChecked(true);
        }else{
            activity.notSymptomCheck.setChecked(false);
        }
    }
}
