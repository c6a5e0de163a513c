/*
 * Band registration screen that scans barcodes continuously with a camera capture manager. It also
 * listens for Bluetooth discovery broadcasts. onCreate binds the views, registers the receiver and
 * turns Bluetooth on. It then starts decoding and sets the shared bandShowing flag; onDestroy
 * clears that flag and releases the receiver. The pause, resume, save and destroy lifecycle calls
 * are forwarded to the capture manager so the camera follows the screen.
 */
package kr.go.belveria.sqsm.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.util.BaseActivity;

public class BandActivity extends BaseActivity {
    Toolbar toolbar;

    DecoratedBarcodeView barcodeView;

    LinearLayout closeLayout,checkLayout;
    EditText bandNameEdit;

    CaptureManager captureManager;

    /**
     * Field initializers run before onCreate, so this listener and the callbacks below exist by
     * the time set() and onCreate use them.
     */
    View.OnClickListener clickListener = new BandClickListener(this);

    public Boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band);

        bind();
        set();

        // 블루투스 검색 수신 등록
        registerBluetoothReceiver();
        // With no Bluetooth adapter, registerBluetoothReceiver has already finished the screen.
        // Returning here skips the enable and scanner setup.
        if (isFinishing()) {
            return;
        }
        if (!mApplicationSQSM.getBluetoothAdapter().isEnabled()) {
            // enable() is only asked for when the adapter is off, so a running adapter is left
            // alone.
            mApplicationSQSM.getBluetoothAdapter().enable();
        }

        // The capture manager was built in bind(), so bind() must run before this point.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        barcodeView.decodeContinuous(scanCallback);
        barcodeView.setStatusText(mContext.getString(R.string.band_scan_text));
        // Set only after scanning starts, so an early return above leaves the flag unchanged.
        bandShowing = true;
    }

    private void registerBluetoothReceiver() {
        // A null adapter means the device has no Bluetooth: the user is told, the screen closes
        // and no receiver is registered.
        if (mApplicationSQSM.getBluetoothAdapter() == null) {
            //사용자 휴대폰이 블루투스를 지원유무 판단 후 에러출력
            makeToast(mContext.getString(R.string.not_band_msg));
            this.finish();
            return;
        } else {
            // Register for broadcasts when a device is discovered
            IntentFilter filter = new IntentFilter();
            // Discovery start, each found device and discovery end all go to the same receiver.
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(bluetoothReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onCreate (none without an adapter) and clears
        // bandShowing before the base teardown.
        if (mApplicationSQSM.getBluetoothAdapter() != null) {
            // The null check matches registration, since unregistering a receiver that was never
            // registered would throw.
            unregisterReceiver(bluetoothReceiver);
        }
        bandShowing = false;
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void bind() {
        toolbar = findViewById(R.id.toolbar);
        barcodeView = findViewById(R.id.barcode_view);

        // The capture manager needs the barcode view, so the view lookup has to come first.
        captureManager = new CaptureManager(this, barcodeView);

        bandNameEdit = findViewById(R.id.et_band_name);
        closeLayout = findViewById(R.id.ll_band_close);
        checkLayout = findViewById(R.id.ll_band_check);
    }

    @Override
    protected void set() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        closeLayout.setOnClickListener(clickListener);
        checkLayout.setOnClickListener(clickListener);
    }

    BarcodeCallback scanCallback = new BandBarcodeCallback(this);

    BroadcastReceiver bluetoothReceiver = new BandDiscoveryReceiver(this);
}
