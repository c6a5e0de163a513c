/*
 * Reads PDOP from GPS GSA NMEA sentences and stores it on the LocationDevice; all other sentences
 * are ignored.
 */
package kr.go.belveria.sqsm.util;

import android.location.OnNmeaMessageListener;
import android.util.Log;

class PdopNmeaListener implements OnNmeaMessageListener {

  final LocationDevice device;

  PdopNmeaListener(LocationDevice device) {
    this.device = device;
  }

  /**
   * Location Nmea message를 통해 PDOP 정보를 수집하는 메서드
   * @param nmea NMEA SENTENCE
   * @param timestamp UTC 시간
   */
  @Override
  public void onNmeaMessage(String nmea, long timestamp) {
    String[] strings = nmea.split(",");
    // Field 15 holds PDOP. In "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1", fields 3 to 14 are
    // satellite slots and field 15 is 2.5. Only the $GPGSA talker matches.
    if (("$GPGSA").equalsIgnoreCase(strings[0]) && strings.length > 15 && !(strings[15] == null) && !("".equals(strings[15]))) {
      try {
        device.setPdop(Double.parseDouble(strings[15]));
      } catch (NumberFormatException e) {
        // A value that cannot be parsed resets PDOP to 0.0.
        device.setPdop(0.0);
        Log.e(device.TAG, "parseDouble Error - " + e);
      }
    }
  }

}
