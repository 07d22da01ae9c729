/*
 * Stateless shared Sa.l_2 function that casts each argument to ib.a_2 and returns x_2.n of it.
 */
package app.flags;

import Rb.x_2;

class FunctionMapper implements Sa.l_2 {
    public static final FunctionMapper INSTANCE = new FunctionMapper();

    public FunctionMapper() {}

    @Override
    public Object invoke(Object item) {
        return x_2.n((ib.a_2) item);
    }
}
