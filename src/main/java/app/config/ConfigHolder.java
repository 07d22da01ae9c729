/*
 * Pairs a flag that any thread may flip at any time with one masking configuration fixed at
 * construction; readers get them through isEnabled and config.
 */
package app.config;

/**
 * One capture switch and the masking configuration: app.screenshot.ScreenshotHandler reads it as
 * "capture with PixelCopy", app.masking.MaskingAreasProvider as "sample the mask colours". The
 * switch may change while recording; each capture reads it anew.
 */
public final class ConfigHolder {
    /**
     * Volatile, so a setEnabled on one thread is seen by the next isEnabled on another without
     * locking.
     */
    private volatile boolean enabled;
    private final MaskingConfiguration config;

    public ConfigHolder(boolean enabled, MaskingConfiguration config) {
        this.enabled = enabled;
        this.config = config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public MaskingConfiguration config() {
        return config;
    }
}
