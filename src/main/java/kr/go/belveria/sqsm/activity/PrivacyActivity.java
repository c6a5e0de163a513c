/*
 * Shows the privacy policy screen, taking all behaviour from LivingRulesActivity and swapping in
 * only its layout.
 */
package kr.go.belveria.sqsm.activity;

import kr.go.belveria.sqsm.R;

/**
 * The privacy policy, with a close button; built as the living rules screen is.
 */
public class PrivacyActivity extends LivingRulesActivity {

    @Override
    int layout() {
        return R.layout.activity_privacy;
    }
}
