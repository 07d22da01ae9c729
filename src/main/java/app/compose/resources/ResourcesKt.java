/*
 * Returns the Resources of the Context held in the LocalContext composition local, read through
 * the given composer.
 */
package app.compose.resources;

import X.l_2;
import X.o_2;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ResourcesKt {
   public static final Resources resources(l_2 composer, int changed) {
      if (o_2.H()) {
         o_2.Q(1554054999, changed, -1, "androidx.compose.ui.res.resources (Resources.android.kt:33)");
      }

      // The configuration is read only so that the composer records a dependency on
      // LocalConfiguration; the value itself is discarded.
      composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
      // The context is read after the configuration and cast to Context; the Resources returned
      // belong to that context.
      Resources resources = ((Context)composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
      if (o_2.H()) {
         o_2.P();
      }

      return resources;
   }
}
