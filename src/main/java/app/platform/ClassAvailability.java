package app.platform;

import app.ui.UiElement;

public final class ClassAvailability {
    public static final ClassAvailability INSTANCE = new ClassAvailability();

    private ClassAvailability() {
    }

    public final boolean isAvailable() {
        // Touching the class fails at runtime when it is not on the classpath.
        try {
            // The variable is never read; resolving the class is the whole check.
            UiElement.Companion companion = UiElement.Companion;
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
