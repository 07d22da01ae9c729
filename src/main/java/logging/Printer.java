/*
 * Declares the four levels a Logger writes through. getDefault hands back one shared
 * LogcatPrinter, which sends each level to the matching android.util.Log call under one fixed tag.
 */
package logging;

import android.util.Log;

/**
 * Where a Logger writes its messages, one method per level. The default printer writes to the
 * Android log under the tag "Logger".
 */
public interface Printer {
    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warn(String message);

    static Printer getDefault() {
        return LogcatPrinter.INSTANCE;
    }

    final class LogcatPrinter implements Printer {
        /**
         * The private constructor keeps INSTANCE the only instance, and getDefault returns it
         * every time.
         */
        static final LogcatPrinter INSTANCE = new LogcatPrinter();
        private static final String TAG = "Logger";

        private LogcatPrinter() {
        }

        @Override
        public void verbose(String message) {
            Log.v(TAG, message);
        }

        @Override
        public void debug(String message) {
            Log.d(TAG, message);
        }

        @Override
        public void info(String message) {
            Log.i(TAG, message);
        }

        @Override
        public void warn(String message) {
            Log.w(TAG, message);
        }
    }
}
