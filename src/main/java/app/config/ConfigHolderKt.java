/*
 * Forwards to ConfigDefaults, so every caller receives the same single RequestFactory instance.
 */
package app.config;

public abstract class ConfigHolderKt {
   public static final RequestFactory getConfig() {
      return ConfigDefaults.getConfig();
   }
}
