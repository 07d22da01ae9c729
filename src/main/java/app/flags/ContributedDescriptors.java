/*
 * Declares a descriptor lookup by name and location plus a filtered listing, with a static helper
 * that fills in omitted listing arguments before delegating to the receiver.
 */
package app.flags;

import Rb.d_2;
import Rb.k_2;

import java.util.Collection;

public interface ContributedDescriptors {

    ib.h_2 resolveDescriptor(Hb.f_2 name, qb.b_2 location);

    Collection getContributedDescriptors(d_2 kindFilter, Sa.l_2 nameFilter);

    abstract class DefaultImpls {
        /**
         * Each set bit in mask marks an omitted argument. Bit 1 swaps in d_2.o and bit 2 swaps in
         * k_2.a.c(), so mask 3 replaces both and mask 0 keeps both. A non-null arg is refused with
         * UnsupportedOperationException.
         */
        public static Collection getContributedDescriptors$default(ContributedDescriptors receiver, d_2 kindFilter, Sa.l_2 nameFilter, int mask, Object arg) {
            if (arg != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            } else {
                if ((mask & 1) != 0) {
                    kindFilter = d_2.o;
                }
                if ((mask & 2) != 0) {
                    nameFilter = k_2.a.c();
                }
                return receiver.getContributedDescriptors(kindFilter, nameFilter);
            }
        }
    }
}
