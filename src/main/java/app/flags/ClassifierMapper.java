/*
 * Stateless shared Sa.l_2 function that casts each argument to f0_2 and returns x_2.o of it.
 */
package app.flags;

import Rb.x_2;
import ib.f0_2;

class ClassifierMapper implements Sa.l_2 {
    public static final ClassifierMapper INSTANCE = new ClassifierMapper();

    public ClassifierMapper() {}

    @Override
    public Object invoke(Object item) {
        return x_2.o((f0_2) item);
    }
}
