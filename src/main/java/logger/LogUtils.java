/*
 * Static helpers the logger uses to check arguments and to turn throwables and objects, arrays
 * included, into text.
 */
package logger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * desc   : 日志工具方法
 */
final class LogUtils {

  private LogUtils() {
  }

  @NonNull
  static <T> T checkNotNull(@Nullable T object) {
    if (object == null) {
      throw new NullPointerException();
    }
    return object;
  }

  static boolean isEmpty(@Nullable CharSequence text) {
    return text == null || text.length() == 0;
  }

  @NonNull
  static String getStackTraceString(@NonNull Throwable throwable) {
    return Log.getStackTraceString(throwable);
  }

  /**
   * description: 对象转字符串，数组逐项输出
   */
  @NonNull
  static String toString(@Nullable Object object) {
    if (object == null) {
      return "null";
    }
    if (object instanceof Object[]) {
      // Object arrays are printed element by element, including any nested arrays.
      return Arrays.deepToString((Object[]) object);
    }
    if (object.getClass().isArray()) {
      // A primitive array such as int[]{1, 2} is wrapped so deepToString can print it as [[1, 2]].
      // The regex then strips the outer brackets, leaving [1, 2].
      return Arrays.deepToString(new Object[]{object}).replaceAll("^\\[|\\]$", "");
    }
    return object.toString();
  }
}
