/*
 * A model node that reports an integer count through count.
 */
package app.reflect;

import app.reflect.model.ModelNode;

public interface Countable extends ModelNode {
    int count();
}
