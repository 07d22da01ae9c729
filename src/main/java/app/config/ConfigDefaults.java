package app.config;

import Ga.Q_2;

public abstract class ConfigDefaults {
   /**
    * Built once when the class loads, and every caller shares this instance.
    */
   private static final RequestFactory config = new DefaultRequestFactory(Q_2.i(), Q_2.i(), Q_2.i(), Q_2.i(), Q_2.i(), false);

   public static final RequestFactory getConfig() {
      return config;
   }
}
