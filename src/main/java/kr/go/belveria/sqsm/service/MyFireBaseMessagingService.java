/*
 * Receives push messages and makes sure ForegroundService is running before handling each one. A
 * message that carries data opens a dialog activity. A message without data triggers a server
 * lookup by message id, and the reply goes to PushTokenCallback. The app instance, API client and
 * request factory are set in onCreate, which runs before any message is delivered, and these paths
 * share them. Both dialog paths create a high-importance notification channel on Android O and
 * later before they start the activity.
 */
package kr.go.belveria.sqsm.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Callback;

import kr.go.belveria.sqsm.ApplicationSQSM;
import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.activity.WPSPushDialog;
import kr.go.belveria.sqsm.api.ApiClientFactory;
import kr.go.belveria.sqsm.api.ApiService;
import kr.go.belveria.sqsm.api.RequestBodyFactory;
import kr.go.belveria.sqsm.data.servicedata.tokenData;
import kr.go.belveria.sqsm.dialog.BreakAwayDialog;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    final String logTag = MyFireBaseMessagingService.class.getSimpleName();
    /**
     * Both show methods reuse this field, and each call replaces the previous intent.
     */
    Intent intent;
    ApplicationSQSM app;
    Context appContext;
    public ApiService userApi;
    public RequestBodyFactory pushApi;

    /**
     * Built at field initialization, so the callback already holds this service before onCreate
     * runs.
     */
    public Callback<tokenData> pushCallback = new PushTokenCallback(this);

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        String title;
        String msg;
        String flag;

        Log.e(logTag,"알림 Data: " + remoteMessage.getData()+", id - "+remoteMessage.getMessageId());

        // The check runs on every message, and a missing service is started before the message is
        // handled.
        if(!isServiceRunning(ForegroundService.class)){
            startTrackingService();
            Log.e(logTag,"!isMyServiceRunning(ForegroundService.class)");
        }

        // A message with data entries is shown directly. A flag of "test" opens WPSPushDialog
        // with fixed text, and any other flag opens BreakAwayDialog. A message with no entries is
        // fetched from the server by its message id, and the reply goes to pushCallback.
        if (remoteMessage.getData().size() != 0) {
            msg = remoteMessage.getData().get("message");
            title = remoteMessage.getData().get("title");
            flag =  remoteMessage.getData().get("flag");

            if ("test".equals(flag)) {
                showWpsPushAlert("testTitle", "testMSG", "testFlag");
            } else {
                Log.e(logTag, "title : " + title + " / msg : " + msg);
                showBreakAwayAlert(title, msg, flag);
            }
        }
        else{
            // The lookup uses the app's stored token, and the message id is the only request data.
            userApi.getTokenData(app.getToken(), pushApi.SQSMPUSH0002(remoteMessage.getMessageId())).enqueue(pushCallback);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e(logTag, "Refreshed token: " + token);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (ApplicationSQSM)getApplication();
        appContext = this;
        userApi = new ApiClientFactory().getCovidService();
        pushApi = new RequestBodyFactory();
    }

    private void showWpsPushAlert(String title, String message, String flag){
        // A null title falls back to the application name resource. Message and flag are passed on
        // as given, even if null.
        title = (title==null)? getResources().getString(R.string.application):title;
        intent = new Intent(this,WPSPushDialog.class);
        intent.putExtra("title",title);
        intent.putExtra("messageBody",message);
        intent.putExtra("flag",flag);
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // The receipt time is passed as yyyy-MM-dd HH:mm:ss text in the device's default time
        // zone.
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatDate = sdfNow.format(date);
        intent.putExtra("date",formatDate);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing dialog instance instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelName = "Push Alert";
            String description = "푸쉬 알람 서비스";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The first argument is the channel id and the Korean text is the channel name.
            // Creating a channel with an id that already exists does not add a second one.
            NotificationChannel channel = new NotificationChannel(channelName, description, importance);
            if(manager!=null)
                manager.createNotificationChannel(channel);
        }
        // No notification is posted here. The channel is only ensured, and the dialog activity is
        // opened directly.
        startActivity(intent);
    }

    /**
     * Same steps as showWpsPushAlert, but the intent targets BreakAwayDialog.
     */
    private void showBreakAwayAlert(String title, String message, String flag){
        title = (title==null)? getResources().getString(R.string.application):title;
        intent = new Intent(this,BreakAwayDialog.class);
        intent.putExtra("title",title);
        intent.putExtra("messageBody",message);
        intent.putExtra("flag",flag);
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatDate = sdfNow.format(date);
        intent.putExtra("date",formatDate);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelName = "Push Alert";
            String description = "푸쉬 알람 서비스";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelName, description, importance);
            if(manager!=null)
                manager.createNotificationChannel(channel);
        }

        startActivity(intent);
    }

    private boolean isServiceRunning(Class<?> serviceClass){
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        // From API 26 this call lists only the caller's own services, which still includes
        // ForegroundService.
        for(ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
            // Matches on the fully qualified class name.
            if(serviceClass.getName().equals(service.service.getClassName())){
                return true;
            }
        }
        return false;
    }

    private void startTrackingService(){
        Intent cmd = new Intent(getApplicationContext(), ForegroundService.class);
        // From API 26 a background start must use startForegroundService, and the started service
        // then has to call startForeground promptly.
        if(Build.VERSION.SDK_INT>= 26){
            startForegroundService(cmd);
        }
        else{
            startService(cmd);
        }
    }
}
