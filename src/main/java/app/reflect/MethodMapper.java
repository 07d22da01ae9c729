/*
 * A Function1 adapter bound to one ClassMappers owner: each call casts its argument to Method and
 * passes both the owner and the method to ClassMappers.method.
 */
package app.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

class MethodMapper implements Function1 {
    private final ClassMappers owner;

    public MethodMapper(ClassMappers classMappers) {
        this.owner = classMappers;
    }

    @Override
    public Object invoke(Object it) {
        return ClassMappers.method(this.owner, (Method) it);
    }
}
