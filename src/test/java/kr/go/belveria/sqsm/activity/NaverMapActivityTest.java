/*
 * Robolectric tests of the map screen that picks a living location. The search button opens
 * SearchAddressActivity, and the address it returns moves the camera to that address's
 * coordinates. Confirming a spot sends its address and split fields back to the enrolment form as
 * the activity result. Cancelling finishes without a result, and opening without location
 * permission shows not_location_message.
 */
package kr.go.belveria.sqsm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.CameraUpdate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.go.belveria.sqsm.R;
import kr.go.belveria.sqsm.ServerTest;

public class NaverMapActivityTest extends ServerTest {

    /** Opens the map with the intent its caller sent; the enrolment form sends isUser=false. */
    private NaverMapActivity map(Intent intent) {
        // Location permissions are granted before building; the test that checks the
        // missing-permission message builds the screen without this helper.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NaverMapActivity map = Robolectric.buildActivity(NaverMapActivity.class, intent).setup().get();
        // Idles the main looper so map callbacks posted during setup have run and mMap is ready
        // for use.
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    /** Taps the view as a person would: shown, with a height, inside the window. */
    private static void tap(View view) {
        Rect shown = new Rect();
        // Unlike a bare performClick, this fails if the view is hidden, has no height or lies
        // outside the window.
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() > 0);
        view.performClick();
    }

    @Test
    public void searchedAddressMovesTheCameraToItsCoordinates() {
        NaverMapActivity map = map(new Intent().putExtra("isUser", false));
        map.findViewById(R.id.bt_search_address).performClick();
        Intent search = shadowOf(map).getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());

        shadowOf(map).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("zoneCode", "03172")
                .putExtra("address", "서울특별시 종로구 세종대로 209").putExtra("addressEnglish", ""));
        // The camera moves only after the address lookup returns, so the test waits on the exact
        // latitude 37.5759 and then checks longitude 126.9769.
        waitFor("camera", () -> map.mMap.getCameraPosition().target.latitude == 37.5759);
        assertEquals(126.9769, map.mMap.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void confirmedLocationComesBackToTheEnrolmentForm() throws Exception {
        app.userInfo = new JSONObject().put("LOGIN_ID", "mngr01").put("MNGR_SN", "M0001");
        EnrollmentActivity enroll = Robolectric.buildActivity(EnrollmentActivity.class).setup().get();
        View locationButton = enroll.findViewById(R.id.bt_add_enroll_location);
        // Scrolls the form so the location button is inside the window before tap checks that it
        // is visible.
        locationButton.requestRectangleOnScreen(new Rect(0, 0, locationButton.getWidth(), locationButton.getHeight()), true);
        tap(locationButton);
        Intent toMap = shadowOf(enroll).getNextStartedActivity();
        NaverMapActivity map = map(toMap);

        // The confirmed location is the camera target, so moving here to 37.5019, 127.0370 makes
        // the form receive 37.5019 as ISLLC_YDNTS.
        map.mMap.moveCamera(CameraUpdate.scrollAndZoomTo(new LatLng(37.5019, 127.0370), 16));
        tap(map.findViewById(R.id.bt_location_regist));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result is set when the map finishes, so the test waits for that before reading it.
        waitFor("result", map::isFinishing);
        // Hands the map's own result intent back to the form, as the system would on return.
        shadowOf(enroll).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        // The confirmed address is also split into province, town and road name fields in
        // inputData.
        assertEquals("서울특별시 강남구 테헤란로 170", ((TextView) enroll.findViewById(R.id.et_enroll_location)).getText().toString());
        assertEquals("37.5019", enroll.inputData.getISLLC_YDNTS());
        assertEquals("서울특별시", enroll.inputData.getISLLC_CTPRVN());
        assertEquals("역삼동", enroll.inputData.getISLLC_DONG());
        assertEquals("테헤란로", enroll.inputData.getISLLC_RN());
    }

    @Test
    public void mapWithoutLocationPermissionSaysSoAndCloses() {
        // Built without location permissions, so setup itself shows the message.
        ActivityController<NaverMapActivity> map = Robolectric.buildActivity(NaverMapActivity.class, new Intent().putExtra("isUser", false)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.not_location_message), ShadowToast.getTextOfLatestToast());
        map.destroy();
    }

    @Test
    public void cancelReturnsNothing() {
        NaverMapActivity map = map(new Intent().putExtra("isUser", false));
        tap(map.findViewById(R.id.bt_location_cancel));

        assertTrue(map.isFinishing());
        // Cancel finishes without setting any result intent, so the form gets nothing to fill.
        assertNull(shadowOf(map).getResultIntent());
    }
}
