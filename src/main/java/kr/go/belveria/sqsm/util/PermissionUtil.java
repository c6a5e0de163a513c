/*
 * Checks and requests the app's runtime permissions, choosing the set by Android release. Q and
 * later add background location to the phone and location permissions, O through P drop background
 * location, and older releases also drop READ_PHONE_NUMBERS. Each method collects the permissions
 * not yet granted. The request methods ask for them with request code 1 and return false, while
 * hasAllPermissions only checks. The user's answer arrives later through the activity's
 * onRequestPermissionsResult, so false means the request is pending, not denied.
 */
package kr.go.belveria.sqsm.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * 권한 체크 Util Class
 */
public class PermissionUtil {

  public static String permissions[] = {
          Manifest.permission.READ_PHONE_NUMBERS,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_BACKGROUND_LOCATION
  };

  public static String permissionsQ[] = {
          Manifest.permission.READ_PHONE_NUMBERS,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_BACKGROUND_LOCATION
  };

  /**
   * READ_PHONE_NUMBERS exists only from API 26, which is why the legacy set leaves it out.
   */
  public static String permissionsApi26[] = {
          Manifest.permission.READ_PHONE_NUMBERS,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION,
  };

  public static String permissionsLegacy[] = {
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.ACCESS_FINE_LOCATION,
          Manifest.permission.ACCESS_COARSE_LOCATION,
  };

  /**
   * 필요 권한 요청 메서드
   * @param activity Base Activity Instance
   * @return boolean(요청 결과 true : 권한 있음, false : 권한 없음)
   */
  public static boolean requestRequiredPermissions(BaseActivity activity) {

    String[] permissions;

    // Q is API 29 and O is API 26; for example, an API 28 device gets permissionsApi26.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Q버전 권한
      permissions = permissionsQ;
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //O버전 권한
      permissions = permissionsApi26;
    } else { //레거시 권한
      permissions = permissionsLegacy;
    }

    List<String> permissionRequest = new ArrayList<>();


    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity.mContext, permission) != PackageManager.PERMISSION_GRANTED) {
        permissionRequest.add(permission);
      }
    }

    if(permissionRequest.size() >= 1) {
      // Only the missing permissions are requested. Code 1 is shared with requestPermissions, so
      // the result callback cannot tell the two calls apart by code.
      ActivityCompat.requestPermissions(activity, permissionRequest.toArray(new String[permissionRequest.size()]), 1);
      return false;
    } else
      return true;
  }

  /**
   * 특정 권한을 요청 메서드
   * @param activity Base Activity Instance
   * @param permissions 요청 권한 배열
   * @return boolean(요청 결과 true : 권한 있음, false : 권한 없음)
   */
  public static boolean requestPermissions(BaseActivity activity, String[] permissions) {

    // An empty permissions array requests nothing and returns true.
    List<String> permissionRequest = new ArrayList<>();

    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity.mContext, permission) != PackageManager.PERMISSION_GRANTED) {
        permissionRequest.add(permission);
      }
    }

    if(permissionRequest.size() >= 1) {
      ActivityCompat.requestPermissions(activity, permissionRequest.toArray(new String[permissionRequest.size()]), 1);
      return false;
    } else
      return true;
  }

  /**
   * 현재 권한이 존재하는지 체크하는 메서드
   * @param activity Base Activity Instance
   * @return 권한을 모두 가지고 있을 경우에 TRUE 리턴
   */
  public static boolean hasAllPermissions(BaseActivity activity) {

    String[] permissions;

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Q버전 권한
      permissions = permissionsQ;
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //O버전 권한
      permissions = permissionsApi26;
    } else { //레거시 권한
      permissions = permissionsLegacy;
    }

    List<String> permissionRequest = new ArrayList<>();

    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity.mContext, permission) != PackageManager.PERMISSION_GRANTED) {
        permissionRequest.add(permission);
      }
    }

    return permissionRequest.size() < 1;
  }


}
