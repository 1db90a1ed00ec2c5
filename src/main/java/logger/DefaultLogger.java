/*
 * Turns a format string and arguments into one log line and hands it to every registered printer
 * that accepts it. Each level method calls log, which reads and clears the calling thread's
 * one-shot tag, formats the message and passes it to printLog. printLog adds any throwable's stack
 * trace, puts a placeholder in for empty text and loops over the printers. Both log and printLog
 * lock on the logger, so one line reaches all printers before another line starts.
 */
package logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 日志
 */
public class DefaultLogger implements LogService {

  /**
   * Holds a tag per thread; pollTag clears it after one read, so a tag set on a thread applies
   * only to that thread's next log line.
   */
  public final ThreadLocal<String> tagHolder = new ThreadLocal<>();
  /**
   * Printers are consulted in the order they were added; adding the same printer twice makes it
   * print each line twice.
   */
  public final List<LogPrinter> printers = new ArrayList<>();

  /**
   * description: 格式化信息，格式： example%s
   */
  @NonNull
  public final String formatMessage(@NonNull String format, @Nullable Object... args) {
    // With no arguments the format is returned verbatim, so formatMessage("100%") gives "100%"
    // instead of an exception; formatMessage("id=%s", 7) gives "id=7".
    if (args == null || args.length == 0) {
      return format;
    }
    return String.format(format, args);
  }

  /**
   * description: 根据当前线程的ThreadLocal获取tag
   */
  @Nullable
  public final String pollTag() {
    String tag = tagHolder.get();
    if (tag != null) {
      // Removing after the read is what makes the tag apply to a single call.
      tagHolder.remove();
      return tag;
    }
    return null;
  }

  /**
   * description: 交给各打印器输出log
   */
  public synchronized void printLog(int priority, @Nullable String tag, @Nullable String message,
      @Nullable Throwable throwable) {

    // A message "load failed" with an exception becomes "load failed : " followed by the stack
    // trace; with no message the trace alone is logged.
    if (throwable != null && message != null) {
      message += " : " + LogUtils.getStackTraceString(throwable);
    }
    if (throwable != null && message == null) {
      message = LogUtils.getStackTraceString(throwable);
    }
    if (LogUtils.isEmpty(message)) {
      message = "Empty/NULL log message";
    }

    // Only printers whose isLoggable returns true for this priority and tag receive the line.
    for (LogPrinter printer : printers) {
      if (printer.isLoggable(priority, tag)) {
        printer.print(priority, tag, message);
      }
    }
  }

  /**
   * description: 同步写入log
   */
  public final synchronized void log(int priority, @Nullable Throwable throwable, @NonNull String format,
      @Nullable Object... args) {

    LogUtils.checkNotNull(format);

    // The tag is taken before formatting, so it is cleared even if String.format then throws.
    String tag = pollTag();
    String message = formatMessage(format, args);

    printLog(priority, tag, message, throwable);
  }

  @Override
  public void info(@NonNull String info, @Nullable Object... args) {
    log(Log.INFO, null, info, args);
  }

  @Override
  public void verbose(@NonNull String verbose, @Nullable Object... args) {
    log(Log.VERBOSE, null, verbose, args);
  }

  @Override
  public void debug(@NonNull String debug, @Nullable Object... args) {
    log(Log.DEBUG, null, debug, args);
  }

  @Override
  public void error(@Nullable Throwable throwable, @NonNull String error, @Nullable Object... args) {
    log(Log.ERROR, throwable, error, args);
  }

  @Override
  public void warn(@NonNull String warn, @Nullable Object... args) {
    log(Log.WARN, null, warn, args);
  }

  @Override
  public void debugObject(@Nullable Object object) {
    // The object's text is passed as the format with no arguments, so any '%' in it is printed as
    // is.
    log(Log.DEBUG, null, LogUtils.toString(object));
  }

  @Override
  public void addPrinter(@NonNull LogPrinter printer) {
    printers.add(LogUtils.checkNotNull(printer));
  }
}
