/*
 * Shows a Naver map in one of two modes chosen by the "isUser" extra: viewing the stored
 * quarantine location, or registering a location. onCreate starts the location device, binds
 * views, attaches or reuses the map fragment and requests the map asynchronously; set() then
 * configures buttons and labels for the mode. When the map is ready, onMapReady picks the stored
 * coordinates, centres the camera on the device and then on those coordinates, and adds a marker
 * in view mode. An address search result arrives in onActivityResult and is sent for geocoding,
 * whose reply goes to the GeocodingCallback field.
 */
package kr.go.belveria.sqsm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.LocationTrackingMode;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.OnMapReadyCallback;
import com.naver.maps.map.UiSettings;
import com.naver.maps.map.overlay.Align;
import com.naver.maps.map.overlay.CircleOverlay;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.OverlayImage;
import com.naver.maps.map.util.FusedLocationSource;
import com.naver.maps.map.widget.CompassView;
import com.naver.maps.map.widget.LocationButtonView;
import com.naver.maps.map.widget.ScaleBarView;
import com.naver.maps.map.widget.ZoomControlView;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.data.GeocodingData;
import kr.go.belveria.sqsm.data.ReverseGeocodingData;
import kr.go.belveria.sqsm.data.servicedata.LocationData;
import kr.go.belveria.sqsm.data.servicedata.UserData;
import kr.go.belveria.sqsm.util.BaseActivity;

public class NaverMapActivity extends BaseActivity implements OnMapReadyCallback {

    Toolbar toolbar;
    LinearLayout ll_locationRegist_address;
    ImageView iv_location_marker;
    Button bt_location_regist, bt_location_cancel, bt_search_address;
    TextView tv_location_title, tv_location_guide, tv_zoneCode, tv_address;
    MapFragment mapFragment;
    /**
     * Created in onMapReady and handed to the map; permission results are also offered to it
     * first.
     */
    private FusedLocationSource locationSource;
    NaverMap mMap;
    CameraPosition mCameraPosition;
    CameraUpdate cameraUpdate;
    /**
     * Set by getUserLocation only when both stored coordinate strings are present and non-empty;
     * otherwise it stays null and no marker is drawn.
     */
    LatLng quarantineLocation;
    LatLng currentLocation;
    LocationData mLocationData = new LocationData();
    /**
     * In view mode this is the application's user data; in registration mode it is a new UserData
     * filled from the "location" extra, and it stays null when that extra is absent.
     */
    UserData mData;

    /**
     * True means view mode and false means registration mode; it is read from the intent in set(),
     * and onMapReady branches on it.
     */
    boolean isUser = false;

    /**
     * Given to FusedLocationSource so that the source can recognise its own permission result.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2000;


    /**
     * Longitude (X) and latitude (Y) of the last device fix, as read in getCurrentLocation.
     */
    double currentX;
    double currentY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_regist);

        // The location device is started before the map is requested; getCurrentLocation later
        // reads its last latitude and longitude.
        mLocationDevice.getLocation();

        bind();

        set();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the location listener so that updates stop once the screen is gone.
        if(mLocationDevice != null) {
            mLocationDevice.removeLocationListener();
        }

    }

    @Override
    protected void bind() {
        toolbar = findViewById(R.id.toolbar);
        ll_locationRegist_address = findViewById(R.id.ll_locationRegist_address);
        iv_location_marker = findViewById(R.id.iv_location_marker);
        bt_location_regist = findViewById(R.id.bt_location_regist);
        bt_location_cancel = findViewById(R.id.bt_location_cancel);
        tv_location_title = findViewById(R.id.tv_location_title);
        tv_location_guide = findViewById(R.id.tv_location_guide);
        tv_zoneCode = findViewById(R.id.tv_zoneCode);
        tv_address = findViewById(R.id.tv_address);
        bt_search_address = findViewById(R.id.bt_search_address);

        FragmentManager fm = getSupportFragmentManager();
        mapFragment = (MapFragment)fm.findFragmentById(R.id.location_map);

        // After recreation the fragment manager may already hold the map fragment; a new one is
        // added only when none is found, which avoids stacking two maps.
        if(mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            fm.beginTransaction().add(R.id.location_map, mapFragment).commit();
        }
        // onMapReady is called later with the map, and mMap stays null until then.
        mapFragment.getMapAsync(this);

    }

    @Override
    protected void set() {
        bt_location_regist.setOnClickListener(mOnClickListener);
        bt_location_cancel.setOnClickListener(mOnClickListener);
        bt_search_address.setOnClickListener(mOnClickListener);

        isUser = getIntent().getBooleanExtra("isUser", false);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Registration mode shows the guide text and the centre marker image, and labels the
        // buttons as save and cancel.
        if (!isUser) {
            tv_location_title.setText(mContext.getString(R.string.qurantine_location_regist));
            tv_location_guide.setVisibility(View.VISIBLE);
            bt_location_regist.setText(getString(R.string.location_info_save));
            bt_location_cancel.setText(getString(R.string.location_cancel));
            iv_location_marker.setVisibility(View.VISIBLE);

        } else {
            // View mode hides the save button and the address row, leaving only a close button.
            bt_location_regist.setVisibility(View.INVISIBLE);
            bt_location_cancel.setText(getString(R.string.location_close));
            ll_locationRegist_address.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
        }

    }


    @Override
    public void onMapReady(NaverMap naverMap) {

        mMap = naverMap;


        mMap.setMapType(NaverMap.MapType.Basic);

        locationSource = new FusedLocationSource(this, LOCATION_PERMISSION_REQUEST_CODE);

        if(isUser) {
            mData = mApplicationSQSM.getUserData();
        } else {
            // The extra's coordinates are copied into UserData as strings, so getUserLocation
            // handles both modes the same way.
            LocationData location = (LocationData) getIntent().getSerializableExtra("location");
            if(location != null) {
                mData = new UserData();
                mData.setISLLC_XCNTS(location.getISLLC_XCNTS().toString());
                mData.setISLLC_YDNTS(location.getISLLC_YDNTS().toString());
            }
        }

        // The order matters: the camera first moves to the device position, and then to the stored
        // location if it is valid, so the stored location wins.
        getCurrentLocation();

        getUserLocation();

        // The marker is drawn only in view mode and only when the stored coordinates parsed.
        if(quarantineLocation != null && isUser)
            quarantineMarker();

        setMapUI();

        mMap.setLocationSource(locationSource);

        // NoFollow shows the device position without the camera following it.
        mMap.setLocationTrackingMode(LocationTrackingMode.NoFollow);

    }

    private void getCurrentLocation() {

        // Without GPS only a toast appears; currentLocation stays null and the camera is not moved
        // here.
        if(mLocationDevice.checkGPS()) {

            currentY = mLocationDevice.getLastLatitude();
            currentX = mLocationDevice.getLastLongitude();

            Log.i(TAG, "latitude : " + currentY);
            // A zero in either coordinate is treated as no fix and replaced by fixed fallback
            // coordinates. For example, a latitude of 37.5 and a longitude of 127.0 give
            // LatLng(37.5, 127.0); latitude goes first because LatLng takes (lat, lng). The camera
            // then moves there at zoom 16.
            if(currentX != 0 && currentY != 0)
                currentLocation = new LatLng(currentY, currentX);
            else
                currentLocation = new LatLng(36.480116, 127.289014);

            CameraUpdate update = CameraUpdate.scrollAndZoomTo(currentLocation, 16);
            mMap.moveCamera(update);

        } else {

            makeToast(mContext.getString(R.string.not_location_message));

        }

    }

    private void getUserLocation() {

        // When mData is null nothing happens and no toast is shown.
        if(mData != null) {
            if(mData.getISLLC_YDNTS() != null && mData.getISLLC_XCNTS() != null
                    && !"".equals(mData.getISLLC_XCNTS()) && !"".equals(mData.getISLLC_YDNTS())) {

                // Y is latitude and X is longitude. A non-numeric string makes Double.parseDouble
                // throw.
                quarantineLocation = new LatLng(Double.parseDouble(mData.getISLLC_YDNTS()), Double.parseDouble(mData.getISLLC_XCNTS()));

                cameraUpdate = CameraUpdate.scrollAndZoomTo(quarantineLocation, 16);
                mMap.moveCamera(cameraUpdate);

            } else {
                // A missing or empty coordinate string only produces a toast, and
                // quarantineLocation stays null.
                makeToast(mContext.getString(R.string.not_db_location_message));
            }
        }

    }

    public void quarantineMarker() {

        // A red 150×150 icon with a red caption above it, drawn on mMap at the stored location.
        Marker aMarker = new Marker();
        aMarker.setPosition(quarantineLocation);
        aMarker.setCaptionText(mContext.getString(R.string.qurantine_location_info));
        aMarker.setCaptionAligns(Align.Top);
        aMarker.setCaptionColor(Color.RED);
        aMarker.setHeight(150);
        aMarker.setWidth(150);
        aMarker.setIcon(OverlayImage.fromResource(R.drawable.location_red));
        aMarker.setCaptionTextSize(16);
        aMarker.setMap(mMap);

    }

    /**
     * Returns an empty string for null and the value itself otherwise, so callers can set text
     * without a null check.
     */
    final String addrNullCheck(String addrValue) {

        if(addrValue == null)
            return "";
        else
            return addrValue;

    }

    public void setMapUI() {

        // The built-in controls are turned off and replaced by the layout's own widgets, each of
        // which is bound to this map below.
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleBarEnabled(false);
        uiSettings.setZoomControlEnabled(false);
        uiSettings.setLocationButtonEnabled(false);

        ZoomControlView control = findViewById(R.id.map_zoom);
        control.setMap(mMap);

        LocationButtonView locationView = findViewById(R.id.map_current_location);
        locationView.setMap(mMap);

        ScaleBarView scaleView = findViewById(R.id.map_scale);
        scaleView.setMap(mMap);

        CompassView compassView = findViewById(R.id.map_compass);
        compassView.setMap(mMap);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow just closes the screen.
            case android.R.id.home:

                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The location source consumes results for its own request code and returns true; any
        // other result goes to the superclass.
        if (locationSource.onRequestPermissionsResult(
                requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent, for example from a search closed without a result, is ignored.
        if(data != null) {
            String zoneCode = data.getStringExtra("zoneCode");
            String roadAddr = data.getStringExtra("address");
            String engAddr = data.getStringExtra("addressEnglish");

            tv_zoneCode.setTextColor(Color.parseColor("#000000"));
            tv_address.setTextColor(Color.parseColor("#000000"));

            // 1000: address search request
            if(requestCode == 1000) {
                if(resultCode == RESULT_OK) {
                    tv_zoneCode.setText(zoneCode);
                    if(engAddr.length() != 0)
                        tv_address.setText(engAddr);
                    else
                        tv_address.setText(roadAddr);

                    // Geocoding always uses the road address, even when the English one is
                    // displayed; the reply is handled by naverGeocoding.
                    naverApi.geocode("YOUR_NAVER_CLIENT_ID", "YOUR_NAVER_CLIENT_SECRET", roadAddr).enqueue(naverGeocoding);

                }
            }
        }

    }

    /**
     * Returns true only when the HTTP call succeeded, the body is non-null, and both addresses and
     * status are non-null; each failing case shows its own toast and returns false.
     */
    final boolean checkRetrofitState(retrofit2.Response<GeocodingData> response) {
        boolean result = false;

        if(response.isSuccessful()) {
            if(response.body() != null) {
                if(response.body().getAddresses() == null || response.body().getStatus() == null) {
                    makeToast(mContext.getString(R.string.fail_data_message));
                } else {
                    result = true;
                }
            } else {
                makeToast(mContext.getString(R.string.not_data_message));
            }
        } else {
            makeToast(mContext.getString(R.string.network_error_message));
        }

        return result;
    }

    /**
     * Same checks as checkRetrofitState, but it requires results instead of addresses in the
     * reverse-geocoding body.
     */
    final boolean checkRetrofitState_Reverse(retrofit2.Response<ReverseGeocodingData> response) {
        boolean result = false;

        if(response.isSuccessful()) {
            if(response.body() != null) {
                if(response.body().getResults() == null || response.body().getStatus() == null) {
                    makeToast(mContext.getString(R.string.fail_data_message));
                } else {
                    result = true;
                }
            } else {
                makeToast(mContext.getString(R.string.not_data_message));
            }
        } else {
            makeToast(mContext.getString(R.string.network_error_message));
        }

        return result;
    }

    private void setRadius(LatLng latlng) {

        CircleOverlay circle = new CircleOverlay();
        circle.setCenter(latlng);
        // A translucent blue circle of radius 50.0: the fill has alpha 25 of 255 (about 10%) and
        // the outline has alpha 75 (about 29%).
        circle.setColor(Color.argb(25, 0, 0, 255));
        circle.setOutlineWidth(5);
        circle.setOutlineColor(Color.argb(75, 0, 0, 255));
        circle.setRadius(50.0);
        circle.setMap(mMap);

    }

    /**
     * Shared by the register, cancel and search buttons, which set() wires up.
     */
    private View.OnClickListener mOnClickListener = new NaverMapClickListener(this);

    /**
     * Callbacks for the geocoding and reverse-geocoding requests, each given this activity.
     */
    public retrofit2.Callback<GeocodingData> naverGeocoding = new GeocodingCallback(this);

    public retrofit2.Callback<ReverseGeocodingData> naverReverseGeocoding = new ReverseGeocodingCallback(this);

}
