/*
 * A Function1 adapter that casts its argument to ParameterizedType and returns
 * ParameterizedTypes.argument for it; the shared INSTANCE holds no state.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;

import kotlin.jvm.functions.Function1;

class ParameterizedArgMapper implements Function1 {
    public static final ParameterizedArgMapper INSTANCE = new ParameterizedArgMapper();

    public ParameterizedArgMapper() {
    }

    @Override
    public Object invoke(Object it) {
        return ParameterizedTypes.argument((ParameterizedType) it);
    }
}
