/*
 * Abstract base for model elements that adds only a public no-argument constructor.
 */
package app.reflect;

import app.reflect.model.ModelElement;

public abstract class BaseDescriptor implements ModelElement {
    public BaseDescriptor() {
    }
}
