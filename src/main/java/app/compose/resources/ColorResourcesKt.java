/*
 * Reads the Context from the LocalContext composition local through the composer, then resolves
 * the color id with the shared ColorResolver.
 */
package app.compose.resources;

import X.l_2;
import X.o_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ColorResourcesKt {
   public static final long colorResource(int id, l_2 composer, int changed) {
      // Q and P are called under the same H() check, so every Q opened here is matched by a P
      // before the color is returned.
      if (o_2.H()) {
         o_2.Q(-1777644873, changed, -1, "androidx.compose.ui.res.colorResource (ColorResources.android.kt:36)");
      }

      Context context = (Context)composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
      long color = ColorResolver.INSTANCE.resolveColor(context, id);
      if (o_2.H()) {
         o_2.P();
      }

      return color;
   }
}
