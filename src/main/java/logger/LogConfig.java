/*
 * Holds one eagerly built instance whose writer sends each log call to a LogcatPrinter.
 */
package logger;

import androidx.annotation.NonNull;

/**
 * desc   : 日志配置，给出打印器写入的去处（logcat）
 */
public final class LogConfig {

  private static final LogConfig INSTANCE = new LogConfig();

  @NonNull
  private final LogWriter logWriter;

  private LogConfig() {
    LogHandler handler = new LogcatPrinter();
    // The method reference adapts the printer's handle method to the LogWriter interface.
    logWriter = handler::handle;
  }

  @NonNull
  public static LogConfig getInstance() {
    return INSTANCE;
  }

  @NonNull
  public LogWriter getLogWriter() {
    return logWriter;
  }
}
