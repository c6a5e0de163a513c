/*
 * Entry sequence: set requests the push token and checks the app version. It then starts at once
 * when all permissions are held, or shows the guide dialog, whose button requests them. Every path
 * that ends with all permissions granted calls start, which branches on the stored token.
 */
package kr.go.belveria.sqsm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.dialog.PermissionGuideDialog;
import kr.go.belveria.sqsm.util.BaseActivity;
import kr.go.belveria.sqsm.util.ClickCallback;
import kr.go.belveria.sqsm.util.PermissionUtil;

/**
 * Launcher. Explains and asks for the permissions, asks for the push token and checks for an app
 * update; then signs a registered device in with its stored token (SQSMT0001, then SQSM0004 into
 * IntroCertCallback, which opens MainActivity) or starts the first-run path at
 * SelectLanguageActivity.
 */
public class IntroActivity extends BaseActivity implements ClickCallback {

    PermissionGuideDialog guideDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        bind();
        set();
    }

    @Override
    protected void bind() {
        guideDialog = new PermissionGuideDialog(this);
        // The dialog reports its button click through this activity's onClick.
        guideDialog.buttonHandler = this;
    }

    @Override
    protected void set() {
        // The token request and version check run first, whatever the permission outcome.
        mApplicationSQSM.requestFcmToken();
        appVersionCheck();
        if (PermissionUtil.hasAllPermissions(this)) {
            start();
        } else {
            guideDialog.show();
        }
    }

    /** The permission guide's confirm button. */
    @Override
    public void onClick(View view) {
        guideDialog.dismiss();
        // When requestRequiredPermissions returns true, start runs now; otherwise start waits for
        // onRequestPermissionsResult.
        if (PermissionUtil.requestRequiredPermissions(this)) {
            start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtil.hasAllPermissions(this)) {
            start();
        } else {
            // The dialog can't be cancelled, so the user must pick settings, close or reset.
            new AlertDialog.Builder(mContext)
                    .setMessage(R.string.permission_refused)
                    .setCancelable(false)
                    .setPositiveButton(R.string.settings, new AppSettingsClickListener(this))
                    .setNegativeButton(R.string.close, new IntroCloseListener(this))
                    .setNeutralButton(R.string.reset, new IntroResetListener(this))
                    .show();
        }
    }

    void start() {
        // An empty token sends the user to language selection. finish removes the intro, so
        // pressing back doesn't return to it.
        if ("".equals(mApplicationSQSM.getToken())) {
            startActivity(new Intent(mContext, SelectLanguageActivity.class));
            finish();
            return;
        }
        // Assigned before the request is enqueued, so the callback is in place when the chain
        // reaches SQSM0004.
        sqsm0004_callback = new IntroCertCallback(this);
        startProgress("");
        retrofit.getTokenData(mApplicationSQSM.getToken(), mRetrofitBody.SQSMT0001()).enqueue(sqsmt0001_callback);
    }
}
