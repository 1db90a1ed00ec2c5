package logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DefaultLogger calls print only after isLoggable returns true for the same priority and tag.
 */
public interface LogPrinter {

  /**
   * must return true if only the log has to be printed.
   */
  boolean isLoggable(int priority, @Nullable String tag);

  void print(int priority, @Nullable String tag, @NonNull String message);
}
