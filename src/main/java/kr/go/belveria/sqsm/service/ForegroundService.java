/*
 * Foreground service that watches the accelerometer, periodic device location and a CheckLocation
 * module, and reaches the server through Retrofit callbacks. onCreate posts the notification.
 * onStartCommand creates the location, API, sensor and CheckLocation objects and registers one
 * receiver for four local actions. It then checks the token or logs in when no user is loaded, or
 * else calls requestWpsCheck. Shortly after the first start, a LocationUpdateThread fetches a
 * location and restarts a 60 s locationTimer. The callback, timer and receiver classes get this
 * service and share its package-private fields, which are set only by onStartCommand.
 */
package kr.go.belveria.sqsm.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.tortavia.CheckLocationModule.CheckLocation;
import com.tortavia.CheckLocationModule.CheckLocationListener;

import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.go.belveria.sqsm.ApplicationSQSM;
import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.activity.MainActivity;
import kr.go.belveria.sqsm.api.ApiClientFactory;
import kr.go.belveria.sqsm.api.ApiService;
import kr.go.belveria.sqsm.api.RequestBodyFactory;
import kr.go.belveria.sqsm.data.LoginServiceData;
import kr.go.belveria.sqsm.data.RetrofitData;
import kr.go.belveria.sqsm.data.servicedata.tokenData;
import kr.go.belveria.sqsm.dialog.NotMovementDialog;
import kr.go.belveria.sqsm.util.LocationDevice;

/**
 * 자가격리자 안전보호 앱의 포그라운드 서비스입니다. <br/>
 * 가속도 센서와 위치 확인 모듈을 관리하고 움직임이 없을 때 다이얼로그를 띄웁니다.
 */
public class ForegroundService extends Service implements SensorEventListener{

    /** 로그 태그. */
    final String logTag = ForegroundService.class.getSimpleName();
    /** 앱 전역 변수 */
    ApplicationSQSM app;
    /** 센서 매니저 객체 */
    SensorManager sensorManager;

    /**
     * Built in onStartCommand around locationListener, and stopped and cleared in onDestroy;
     * startMotionCheck uses it with no null check.
     */
    CheckLocation checkLocation;

    /** Rest api 매니저 : 초기화는 onStartCommand에서 한다. */
    public ApiClientFactory apiClient;
    public ApiService apiService;
    /**
     * Builds the request bodies sent with each apiService call, for example SQSMT0001 for the
     * token check.
     */
    public RequestBodyFactory requestBuilder;
    Location location;
    LocationDevice locationDevice;


    /** Context. */
    Context context;

    /**
     * Speed threshold for onSensorChanged: a computed speed above 50 counts as movement.
     */
    private final int limit = 50;
    Boolean startResult = false , initialized = false;

    /**
     * CheckLocation.start 에 전달하는 다섯 번째 값
     */
    int wpsInterval = 300;

    /**
     * CheckLocation.start 에 전달하는 여섯 번째 값
     */
    int wpsIntervalOut = 300;

    /**
     * 사용자의 현재위치를 업데이트 하기 위한 타이머 주기
     */
    int timeoutMillis = 1000 * 60 ;

    int stepCount = 0;

    SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
    Date now = new Date();

    // 센서 등록 시와 움직임이 감지되었을 때 0으로 초기화되는 카운트
    int stillSamples = 0;

    int locationStatus;

    /**
     * Each callback receives this service at field initialization, before app, context or
     * apiService are set. Those fields are in place only by the time a request is enqueued, which
     * happens from onStartCommand onward.
     */
    public Callback<RetrofitData> wpsOnCallback = new WpsOnCallback(this);

    public Callback<RetrofitData> userDataCallback = new UserDataCallback(this);

    public Callback<RetrofitData> wpsSettingCallback = new WpsSettingCallback(this);

    public Callback<RetrofitData> settingLogCallback = new SettingLogCallback(this);

    public Callback<RetrofitData> locationCallback = new WpsStatusCallback(this);

    public Callback<RetrofitData> wpsCheckCallback = new WpsCheckCallback(this);

    public Callback<RetrofitData> gpsStatusCallback = new EmptyResultCallback(this);


    /**
     * Setting Token callback(토큰확인).
     */
    public Callback<tokenData> tokenCallback = new TokenCallback(this);
    /**
     * Setting Login callback(로그인).
     */
    public Callback<LoginServiceData> loginCallback = new LoginCallback(this);

    int currentHour = 0;

    /**
     * The four numbered flags are all cleared by resetMotionState; inMotionHours is not touched
     * there.
     */
    boolean motionFlag1 = false , motionFlag2 = false , motionFlag3 = false , motionFlag4 = false , inMotionHours = false;

    /**
     * Stays null until the first onStartCommand; the null check there keeps later starts from
     * posting a second update.
     */
    LocationUpdateThread locationThread = null;

    /** Runs locationThread 2.5 s after the first start; onDestroy removes it if still pending. */
    final Handler locationHandler = new Handler();

    /**
     * Wall-clock times of the latest and of the last accepted accelerometer sample.
     * previousSensorTime starts at 0, so the first interval is the whole currentTimeMillis value
     * and that sample's speed is close to 0.
     */
    long lastSensorTime = 0;
    private long previousSensorTime = 0;

    // Current reading and the previous reading of the accelerometer sensor (x, y, and z)
    private float accelX;
    private float accelY;
    private float accelZ;
    private float prevX = 0;
    private float prevY = 0;
    private float prevZ = 0;

    private final int minIntervalA = 300;
    private final int intervalB = 300;

    private final int distanceThreshold = 500;


    String gpsStatusCode = "";

    boolean isRunning = false;

    /**
     * The lbc_wpscheck broadcast also reaches this service's own actionReceiver.
     * LocalBroadcastManager delivers it later on the main thread, so registerSensor has already
     * zeroed stillSamples when the receiver runs.
     */
    final void requestWpsCheck(){
        //BC call
        Intent sendIntent = new Intent(getString(R.string.lbc_wpscheck));
        LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
        registerSensor();
    }

    void startMotionCheck(float distance){
        // Arguments in order: distance, 100, 500, 60, wpsInterval (300), wpsIntervalOut (300).
        // The result is kept in startResult.
        startResult = checkLocation.start(distance, 100, distanceThreshold , 60 , wpsInterval , wpsIntervalOut);

    }


    /**
     * NotMovementDialog 활성화
     */
    void showNotMovementDialog(String flag){

        // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP with
        // CLEAR_TOP makes a dialog already on top receive onNewIntent with the new flag instead of
        // opening a second one.
        startActivity(new Intent(context, NotMovementDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("flag" , flag));
    }

    /**
     * 위치정보 셋팅을 위한 알람 실행
     */
    final void sendGpsError(){
        Intent sendIntent = new Intent(getString(R.string.lbc_gpsError));
        LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
    }

    /**
     * Never started as a thread here: it is posted to locationHandler as a Runnable, so run()
     * executes on the main thread that built the handler. Canceling before starting resets
     * locationTimer to its full 60 s on each run.
     */
    class LocationUpdateThread extends Thread {
        @Override
        public void run() {
            locationDevice.getLocation();
            locationTimer.cancel();
            locationTimer.start();
        }
    }

    int state = 1;

    /** 움직임 확인 타이머 시간(초) */
    int motionCheckSeconds = 180;

    /**
     * The duration is fixed at field initialization from motionCheckSeconds: 180 x 1000 = 180000
     * ms, with 1 s ticks. Later changes to motionCheckSeconds don't affect this timer.
     */
    CountDownTimer motionTimer = new WpsScanTimer(ForegroundService.this, motionCheckSeconds * 1000, 1000L);

    CheckLocationListener locationListener = new GpsLocationListener(this);

    /**
     * Counts down timeoutMillis, 60000 ms, ticking every second; LocationUpdateThread restarts it.
     */
    CountDownTimer locationTimer = new PeriodTimer(ForegroundService.this , timeoutMillis , 1000L);

    boolean active = false;

    /**
     * One receiver serves all four local actions registered in onStartCommand; onDestroy's single
     * unregister removes it from every action.
     */
    private BroadcastReceiver actionReceiver = new ActionReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // app must be set before startForegroundNotification, which reads its language setting.
        app = (ApplicationSQSM) getApplication();
        startForegroundNotification();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.e(logTag , "force kill");
        // The pending location update is removed and the thread interrupted, and the sensor and
        // checkLocation stopped, only if onStartCommand made them.
        locationTimer.cancel();
        motionTimer.cancel();
        if(locationThread != null) {
            locationHandler.removeCallbacks(locationThread);
            locationThread.interrupt();
        }
        // sensorManager stays null when onStartCommand never ran, and unregisterSensor would then
        // throw.
        if(sensorManager != null)
            unregisterSensor();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        if(checkLocation != null)
            checkLocation.stop();
        checkLocation = null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // context is assigned here and not in onCreate, so requestWpsCheck, sendGpsError and the
        // result handlers depend on onStartCommand having run.
        context = ForegroundService.this;
        locationDevice = new LocationDevice(context);
        locationDevice.getLocation();
        apiClient = new ApiClientFactory();
        apiService = apiClient.getCovidService();
        requestBuilder = new RequestBodyFactory();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        checkLocation = new CheckLocation(context , locationListener );
        app.setBluetoothAdapter(BluetoothAdapter.getDefaultAdapter() );
        // The same receiver is registered once per action, each time with its own filter.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver , new IntentFilter(context.getString(R.string.lbc_wpsreset)));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver , new IntentFilter(context.getString(R.string.lbc_wpscheck)));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver , new IntentFilter(context.getString(R.string.lbc_gpscheck)));
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver , new IntentFilter(context.getString(R.string.lbc_motion)));

        /*
         * 사용자 정보가 없고 로그인 플래그가 false 일경우 토큰 확인 또는 로그인 절차를 진행합니다.
         */
        if(app.getUserData() == null && !app.loggedIn){
            // With no user data and app.loggedIn false, a non-empty token goes to the token check,
            // otherwise to login by user number. In every other case the WPS check starts at once.
            if(!"".equals(app.getToken()))
                apiService.getTokenData(app.getToken(), requestBuilder.SQSMT0001()).enqueue(tokenCallback);
            else
                apiService.getLoginServiceData(app.getUserNumber(), requestBuilder.SQSMTM0002(app.getUserNumber(), app.getTrmnlSn())).enqueue(loginCallback);
        }else
            requestWpsCheck();


        if(locationThread == null) {
            locationThread = new LocationUpdateThread();
            locationHandler.postDelayed(locationThread,2500);
        }
        return super.onStartCommand(intent, flags, startId);
    }
    private void startForegroundNotification(){
        Intent notificationIntent = new Intent(this , MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this , 0 , notificationIntent , 0);
        RemoteViews remoteViews = new RemoteViews(getPackageName() , R.layout.notification_service);
        String str;
        // Only "en" and "zh" have their own text; any other code falls back to Korean. A null
        // language would throw NullPointerException from the string switch.
        switch(app.getLocalLang()){
            case "en" : str = "Self-quarantine safety protection app is in execution."; break;
            case "zh" : str = "正在执行自行隔离人员安全保护应用。"; break;
            default : str = "자가 격리자 안전보호 앱이 실행중입니다."; break;
        }
        remoteViews.setTextViewText(R.id.tv_noti , str);
        NotificationCompat.Builder notificationBuilder = null;
        // Notification channels exist only from Android 8.0, and recreating the same channel id is
        // a no-op; older versions use the builder without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "CSCS_SERVICE_CHANNEL", "자가격리자 안전보호 Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(this , "CSCS_SERVICE_CHANNEL");
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        notificationBuilder.setSmallIcon(R.drawable.app_icon)
                .setContent(remoteViews)
                .setContentIntent(pendingIntent);
        // Promotes the service to the foreground under notification id 1 directly from onCreate.
        startForeground(1 , notificationBuilder.build());

    }
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Checking if the sensor is an accelerometer
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            lastSensorTime = System.currentTimeMillis();
            // Samples 100 ms or less after the last accepted one are dropped, so no two accepted
            // samples are closer than that.
            if (lastSensorTime - previousSensorTime > 100) {
                long timeInMillis = lastSensorTime - previousSensorTime;

                previousSensorTime = lastSensorTime;
                // Getting the current reading of the accelerometer sensor
                accelX = event.values[0];
                accelY = event.values[1];
                accelZ = event.values[2];

                // Speed is the change in the x+y+z sum per millisecond, times 10000. For example,
                // a sum going from 9.8 to 11.0 over 200 ms gives 1.2 / 200 x 10000 = 60, which
                // exceeds limit and resets stillSamples; 9.8 to 10.5 gives 35 and does not.
                float speed = Math.abs(accelX + accelY + accelZ - prevX - prevY - prevZ) / timeInMillis * 10000;

                if (speed > limit) {
                    // if the total speed exceeds the threshold, then the person is moving
                    stillSamples = 0;
                }

                // Previous values change only on accepted samples, so each change is measured
                // against the same sample as its time gap.
                prevX = accelX;
                prevY = accelY;
                prevZ = accelZ;
            }



        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Needs sensorManager from onStartCommand; it removes this listener from every sensor it was
     * registered for.
     */
    final void unregisterSensor(){
        sensorManager.unregisterListener(this);
    }

    private void registerSensor(){

        stillSamples = 0;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Checks run in order: HTTP failure, missing body or code, "EI0005", then "100". Only "100"
     * returns true, and every false path except "EI0005" shows a toast.
     */
    final boolean handleServiceResult(Response<RetrofitData> o) {
        if(!o.isSuccessful()) {
            app.showToast(context, getString(R.string.not_data_message));
            return false;
        }
        if(o.body() == null || o.body().getRes_cd() == null) {
            app.showToast(context, getString(R.string.network_error_message));
            return false;
        }
        // EI0005 응답이면 토큰 확인을 다시 요청한다.
        if("EI0005".equals(o.body().getRes_cd())){

            // Re-runs the token check through tokenCallback with the stored token, and this
            // response is reported as false.
            apiService.getTokenData(app.getToken(), requestBuilder.SQSMT0001()).enqueue(tokenCallback);
            return false;
        }
        else if (o.body().getRes_cd().equals("100")) {
            return true;
        }else {
            app.showToast(context, context.getString(R.string.network_error_message));
            return false;
        }
    }


    /**
     * Same checks as handleServiceResult but without the "EI0005" case; any code other than "100"
     * shows fail_data_message.
     */
    public boolean handleTokenResult(Response<tokenData> o) {
        if(!o.isSuccessful()) {
            app.showToast(context, getString(R.string.not_data_message));
            return false;
        }
        if(o.body() == null || o.body().getRes_cd() == null) {
            app.showToast(context, getString(R.string.network_error_message));
            return false;
        }

        if (o.body().getRes_cd().equals("100"))  return true;
        app.showToast(context, getString(R.string.fail_data_message));
        return false;
    }


    /**
     * Same checks and toasts as handleTokenResult, applied to the login response.
     */
    final boolean handleLoginResult(Response<LoginServiceData> o) {
        if(!o.isSuccessful()) {
            app.showToast(context, getString(R.string.not_data_message));
            return false;
        }
        if(o.body() == null || o.body().getRes_cd() == null) {
            app.showToast(context, getString(R.string.network_error_message));
            return false;
        }

        if (o.body().getRes_cd().equals("100"))  return true;
        app.showToast(context, getString(R.string.fail_data_message));
        return false;
    }

    /**
     * Clears all four motion flags and re-registers the accelerometer, which also zeroes
     * stillSamples.
     */
    final void resetMotionState(){
        motionFlag1 = false;
        motionFlag2 = false;
        motionFlag3 = false;
        motionFlag4 = false;
        registerSensor();

    }

}
