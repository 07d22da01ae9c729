/*
 * Builds one shared RequestFactory from five empty maps and a false flag once, at class load, and
 * hands it out through getConfig.
 */
package app.config;

import kotlin.collections.MapsKt;

public abstract class ConfigDefaults {
   private static final RequestFactory config = new DefaultRequestFactory(MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), false);

   public static final RequestFactory getConfig() {
      return config;
   }
}
