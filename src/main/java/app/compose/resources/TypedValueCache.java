/*
 * Loads TypedValues from Resources on first request and hands back the stored instance on later
 * requests for the same id, under a lock on the cache object.
 */
package app.compose.resources;

import Fa.F_2;

import android.content.res.Resources;
import android.util.TypedValue;

import q.z_2;

// Caches resolved TypedValues by resource id.
public final class TypedValueCache {
   /**
    * Entries are keyed by resource id alone, so a later call with a different Resources object
    * still gets the value loaded the first time.
    */
   private final z_2 cache = new z_2(0, 1, null);

   public final void clear() {
      // Locks the same monitor as getTypedValue, so a clear cannot interleave with a lookup and
      // store.
      synchronized(this) {
         this.cache.clear();
         F_2 unit = F_2.a;
      }
   }

   public final TypedValue getTypedValue(Resources resources, int id) {
      TypedValue value;
      // Lookup, load and store form one critical section, so two threads asking for the same
      // missing id load it only once.
      synchronized(this) {
         value = (TypedValue)this.cache.get(id);
         if (value == null) {
            value = new TypedValue();
            // resolveRefs true follows resource references; if the id does not exist, getValue
            // throws and nothing is stored.
            resources.getValue(id, value, true);
            this.cache.set(id, value);
         }
      }

      // The same TypedValue instance is returned to every caller for that id, so changes a caller
      // makes to it are seen by later callers.
      return value;
   }
}
