package kr.go.belveria.sqsm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AppSettingsClickListener implements DialogInterface.OnClickListener {
    final IntroActivity activity;

    AppSettingsClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Opens this app's system details page, where the user can change its permissions.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
        intent.addCategory("android.intent.category.DEFAULT");
        // 268435456 is 0x10000000, FLAG_ACTIVITY_NEW_TASK. Settings starts in its own task and the
        // intro screen finishes.
        intent.setFlags(268435456);
        activity.startActivity(intent);
        activity.finish();
    }
}
