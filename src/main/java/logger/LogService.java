package logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logging API behind the Logger facade. error is the only call that can carry a throwable.
 */
public interface LogService {
  /**
   * description: 输出 INFO log
   */
  void info(@NonNull String info, @Nullable Object... args);

  /**
   * description: 输出 VERBOSE log
   */
  void verbose(@NonNull String verbose, @Nullable Object... args);

  /**
   * description: 输出 DEBUG log
   */
  void debug(@NonNull String debug, @Nullable Object... args);

  /**
   * description: 输出 ERROR log
   */
  void error(@Nullable Throwable throwable, @NonNull String error, @Nullable Object... args);

  /**
   * description:  添加一个打印器
   */
  void addPrinter(@NonNull LogPrinter printer);

  /**
   * description: 打印对象的属性
   */
  void debugObject(@Nullable Object object);

  /**
   * description: 输出 WARN log
   */
  void warn(@NonNull String warn, @Nullable Object... args);
}
