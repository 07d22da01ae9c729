/*
 * Stateless shared Sa.l_2 function that casts each argument to Y_2 and returns x_2.p of it.
 */
package app.flags;

import Rb.x_2;
import ib.Y_2;

class TypeAliasMapper implements Sa.l_2 {
    public static final TypeAliasMapper INSTANCE = new TypeAliasMapper();

    public TypeAliasMapper() {}

    @Override
    public Object invoke(Object item) {
        return x_2.p((Y_2) item);
    }
}
