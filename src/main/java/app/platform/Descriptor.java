/*
 * Exposes a named item together with its Settings.
 */
package app.platform;

import app.config.Settings;

public interface Descriptor {
    String getName();

    Settings getSettings();
}
