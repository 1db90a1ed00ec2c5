package logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static entry point. Every call goes to instance, which is public and can be replaced.
 */
public final class Logger {

  @NonNull
  public static LogService instance = new DefaultLogger();

  /**
   * description: 输出 INFO log
   */
  public static void info(@NonNull String info, @Nullable Object... args) {
    instance.info(info, args);
  }

  /**
   * description: 输出 VERBOSE log
   */
  public static void verbose(@NonNull String verbose, @Nullable Object... args) {
    instance.verbose(verbose, args);
  }

  /**
   * description: 输出 ERROR log
   */
  public static void error(@NonNull String error, @Nullable Object... args) {
    // Always passes a null throwable, so no stack trace can be attached from here.
    instance.error(null, error, args);
  }

  /**
   * description: 输出 DEBUG log
   */
  public static void debug(@NonNull String debug, @Nullable Object... args) {
    instance.debug(debug, args);
  }

  /**
   * description: 输出 WARN log
   */
  public static void warn(@NonNull String warn, @Nullable Object... args) {
    instance.warn(warn, args);
  }

  /**
   * description: 打印对象的属性
   */
  public static void debugObject(@Nullable Object object) {
    // Logged at DEBUG priority.
    instance.debugObject(object);
  }

  /**
   * description: 添加一个print
   */
  public static void addPrinter(@NonNull LogPrinter printer) {
    instance.addPrinter(LogUtils.checkNotNull(printer));
  }
}
