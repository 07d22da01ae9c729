/*
 * Adapts ClassMappers.mapClassName to a Kotlin Function1; an argument that is not a Class fails
 * the cast with ClassCastException.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

class ClassNameMapper implements Function1 {
    public static final ClassNameMapper INSTANCE = new ClassNameMapper();

    public ClassNameMapper() {
    }

    @Override
    public Object invoke(Object it) {
        return ClassMappers.mapClassName((Class) it);
    }
}
