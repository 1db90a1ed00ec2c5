/*
 * Receives a finished log line with its priority and an optional tag.
 */
package logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogWriter {

  /**
   * description: write the log.
   */
  void write(int priority, @Nullable String tag, @NonNull String msg);

}
