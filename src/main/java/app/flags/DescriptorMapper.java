/*
 * Stateless shared Sa.l_2 function that casts each argument to Hb.f_2 and returns k_2.a_2.a of it.
 */
package app.flags;

import Rb.k_2;

class DescriptorMapper implements Sa.l_2 {
    public static final DescriptorMapper INSTANCE = new DescriptorMapper();

    public DescriptorMapper() {}

    @Override
    public Object invoke(Object item) {
        return k_2.a_2.a((Hb.f_2) item);
    }
}
