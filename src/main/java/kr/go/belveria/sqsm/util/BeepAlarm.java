/*
 * Plays a looping beep sound and vibrates the device as an alert for the given activity. refresh,
 * which the constructor runs, reads the ringer mode and creates the player only when the ringer is
 * normal, so a silent or vibrate-only phone gets vibration alone. alert starts the loop plus a 200
 * ms vibration. stopPlayer pauses and rewinds so a later alert can replay the sound, and
 * releasePlayer frees it; after that, sound stays off until refresh builds a new player.
 */
package kr.go.belveria.sqsm.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import java.io.IOException;

import kr.go.belveria.sqsm.R;

public final class BeepAlarm
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

  private static final String TAG = BeepAlarm.class.getSimpleName();
  private final Activity activity;
  private MediaPlayer player;
  private boolean soundEnabled;
  private boolean vibrateEnabled;

  public BeepAlarm(Activity activity) {
    this.activity = activity;
    player = null;
    refresh();
  }

  /**
   * Returns null if the raw resource cannot be loaded or prepared, so callers must check for null
   * before use.
   */
  private MediaPlayer createPlayer(Context context) {
    MediaPlayer alarmPlayer = new MediaPlayer();
    alarmPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
    alarmPlayer.setOnCompletionListener(this);
    alarmPlayer.setOnErrorListener(this);
    AssetFileDescriptor file =
        context.getResources().openRawResourceFd(R.raw.beep_alert);
    try {
      alarmPlayer.setDataSource(file.getFileDescriptor(),
          file.getStartOffset(), file.getLength());
      file.close();
      alarmPlayer.setVolume(1.0f, 1.0f);
      // prepare runs synchronously here, so the player can start as soon as it is returned.
      alarmPlayer.prepare();
    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      alarmPlayer = null;
    }
    return alarmPlayer;
  }

  private static boolean isRingerNormal(Context context) {
    AudioManager settings =
        (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    return settings.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
  }

  /** Returns whether the device should vibrate; always true. */
  private static boolean canVibrate(Context context) {
    return true;
  }

  public synchronized void alert() {
    if (soundEnabled && player != null) {
      player.start();
    }
    if (vibrateEnabled) {
      ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE))
          .vibrate(200);
    }
  }

  public void releasePlayer() {
    if (player != null) {
      player.release();
      player = null;
    }
  }

  public void stopPlayer() {
    // Paused and rewound rather than stopped, so that alert can start it again.
    if (player != null && player.isPlaying()) {
      player.pause();
      player.seekTo(0);
    }
  }

  synchronized void refresh() {
    soundEnabled = isRingerNormal(activity);
    vibrateEnabled = canVibrate(activity);


    if (soundEnabled && player == null) {
      activity.setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
      player = createPlayer(activity);
      if (player != null) {
        // Looping keeps the beep repeating until stopPlayer or releasePlayer is called.
        player.setLooping(true);
      }
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // When the beep has finished playing, rewind to queue up another one.
    mp.seekTo(0);
  }

  @Override
  public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning true marks the error as handled, so the completion listener is not called for it.
    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
      // Media server died; close the activity
      activity.finish();
    } else {
      // Release the failed player and prepare a new one
      mp.release();
      player = null;
      refresh();
    }
    return true;
  }
}
