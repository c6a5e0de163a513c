/*
 * Classifies the active network as "WIFI" or "MOBILE", as "NONE" when there is no active network,
 * or as an empty string when the connectivity service is unavailable or the transport is something
 * else. API 23 and later use NetworkCapabilities; older releases use NetworkInfo types.
 */
package kr.go.belveria.sqsm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {
  public static String getNetworkType(Context context) {
    //연결성 객체 반환
    ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (conn == null) {
        return "";
      }
      Network nw = conn.getActiveNetwork();
      NetworkCapabilities capabilities = conn.getNetworkCapabilities(nw);
      if (capabilities == null) {
        return "NONE";
      } else {
        // Wi-Fi is tested first, so a network that reports both transports counts as "WIFI". Other
        // transports, such as Ethernet, fall through to the empty string.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
          return "WIFI";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
          return "MOBILE";
        } else {
          return "";
        }
      }
    } else {    // Android M 이전버전 대응
      if (conn == null) {
        return "";
      }
      NetworkInfo ni = conn.getActiveNetworkInfo();
      if (ni == null) {
        return "NONE";
      } else {                                          // 연결되어 있다면
        if (ni.getType() == conn.TYPE_WIFI) {   // Wifi일 경우
          return "WIFI";
        } else if (ni.getType() == conn.TYPE_MOBILE) {          // Mobile일 경우
          return "MOBILE";
        } else {                                                    // WIFI, Mobile이 아닐경우
          return "";
        }
      }
    }
  }
}
