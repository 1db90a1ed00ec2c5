/*
 * Writes a line to Android logcat at the given priority, using "NO_TAG" when no tag is supplied.
 */
package logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * desc   : 写入logcat
 */
public class LogcatPrinter implements LogHandler {

  @Override
  public void handle(int priority, @Nullable String tag, @NonNull String message) {
    LogUtils.checkNotNull(message);
    Log.println(priority, (tag == null ? "NO_TAG" : tag), message);
  }
}
