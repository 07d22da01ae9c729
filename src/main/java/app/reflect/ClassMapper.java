/*
 * Adapts ClassMappers.mapClass to a Kotlin Function1 by casting each argument to Class.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

class ClassMapper implements Function1 {
    public static final ClassMapper INSTANCE = new ClassMapper();

    public ClassMapper() {
    }

    @Override
    public Object invoke(Object it) {
        return ClassMappers.mapClass((Class) it);
    }
}
