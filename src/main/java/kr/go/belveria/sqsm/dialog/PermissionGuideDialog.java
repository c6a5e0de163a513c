/*
 * Dialog that explains the app's permissions before the system asks for them. It cannot be
 * cancelled by back or by touching outside. Its confirm button is wired through ClickDelegate, and
 * buttonHandler should be assigned before the dialog is shown.
 */
package kr.go.belveria.sqsm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.ClickCallback;

/**
 * Explains why the app needs its permissions before they are asked for. Back does not close it;
 * its button goes to buttonHandler.
 */
public class PermissionGuideDialog extends Dialog {

    public ClickCallback buttonHandler;

    public PermissionGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_guide);
        // Blocks closing by back and by outside touches, so the confirm button is the only way
        // out.
        setCancelable(false);
        // The key listener also receives the back key, which setCancelable(false) alone would
        // swallow.
        setOnKeyListener(new BackKeyListener(this));
        findViewById(R.id.bt_permission_confirm).setOnClickListener(new ClickDelegate(this));
    }
}
