/*
 * Sa.a_2 thunk holding one G0_2 type and returning t_2.n of it when invoked.
 */
package app.flags;

import Rb.t_2;
import Yb.G0_2;

class TypeThunk implements Sa.a_2 {
    private final G0_2 type;

    public TypeThunk(G0_2 type) {
        this.type = type;
    }

    @Override
    public Object invoke() {
        return t_2.n(type);
    }
}
