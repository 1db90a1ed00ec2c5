/*
 * Forwards each line unchanged to the LogWriter taken from LogConfig when this printer is built,
 * and accepts every priority and tag.
 */
package logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * desc   : 委托的日志打印器
 */
public class DelegatingLogPrinter implements LogPrinter {

  @NonNull
  public final LogWriter printer;

  public DelegatingLogPrinter() {
    printer = LogConfig.getInstance().getLogWriter();
  }

  @Override
  public void print(int priority, @Nullable String tag, @NonNull String message) {
    printer.write(priority, tag, message);
  }

  @Override
  public boolean isLoggable(int priority, @Nullable String tag) {
    return true;
  }

}
