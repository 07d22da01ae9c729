/*
 * A Function1 adapter that casts its argument to ParameterizedType and returns
 * ParameterizedTypes.owner for it; the shared INSTANCE holds no state.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;

import kotlin.jvm.functions.Function1;

class ParameterizedOwnerMapper implements Function1 {
    public static final ParameterizedOwnerMapper INSTANCE = new ParameterizedOwnerMapper();

    public ParameterizedOwnerMapper() {
    }

    @Override
    public Object invoke(Object it) {
        return ParameterizedTypes.owner((ParameterizedType) it);
    }
}
