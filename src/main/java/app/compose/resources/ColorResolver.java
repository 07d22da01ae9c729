/*
 * Resolves a color resource id against the context's current theme and returns the long value that
 * v0_2.b makes from the resulting int color.
 */
package app.compose.resources;

import android.content.Context;

import q0.v0_2;

final class ColorResolver {
   public static final ColorResolver INSTANCE = new ColorResolver();

   private ColorResolver() {
   }

   public final long resolveColor(Context context, int id) {
      // Passing context.getTheme() lets theme attributes inside the color resource resolve for
      // this theme; an unknown id makes getColor throw Resources.NotFoundException.
      return v0_2.b(context.getResources().getColor(id, context.getTheme()));
   }
}
