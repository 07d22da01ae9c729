/*
 * Forwards messages at verbose, debug, info and warn level to a Printer, but only while an enabled
 * flag is set. The flag starts false, so nothing prints until setEnabled(true) is called, and
 * while disabled the format variants skip String.format. A shared instance is created lazily with
 * the default printer, and the public constructor builds separate loggers with their own printer.
 */
package logging;

import java.util.Locale;

public class Logger {
    private static volatile Logger instance;
    private boolean enabled = false;
    private final Printer printer;

    public Logger(Printer printer) {
        // A null printer falls back to Printer.getDefault(). The shared instance gets that default
        // through the private constructor.
        this.printer = printer == null ? Printer.getDefault() : printer;
    }

    private Logger() {
        this(null);
    }

    public static Logger getInstance() {
        // Double-checked locking: instance is volatile, so a thread that reads it as non-null sees
        // a fully built Logger. The inner check stops two threads that both passed the outer one
        // from creating two instances.
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    public void verbose(String message) {
        if (enabled) {
            printer.verbose(message);
        }
    }

    public void verboseFormat(String message, Object... args) {
        if (enabled) {
            printer.verbose(String.format(Locale.ENGLISH, message, args));
        }
    }

    public void debug(String message) {
        if (enabled) {
            printer.debug(message);
        }
    }

    public void debugFormat(String message, Object... args) {
        if (enabled) {
            printer.debug(String.format(Locale.ENGLISH, message, args));
        }
    }

    public void info(String message) {
        if (enabled) {
            printer.info(message);
        }
    }

    public void infoFormat(String message, Object... args) {
        if (enabled) {
            printer.info(String.format(Locale.ENGLISH, message, args));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void warn(String message) {
        if (enabled) {
            printer.warn(message);
        }
    }

    public void warnFormat(String message, Object... args) {
        if (enabled) {
            printer.warn(String.format(Locale.ENGLISH, message, args));
        }
    }
}
