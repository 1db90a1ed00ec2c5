package logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logcat output is handled through this interface. Its implementations are not LogPrinter
 * instances.
 */
public interface LogHandler {

  /**
   * description: handle the log message.
   */
  void handle(int priority, @Nullable String tag, @NonNull String message);

}
