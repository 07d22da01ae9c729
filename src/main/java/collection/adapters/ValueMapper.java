/*
 * Maps each node, cast to ValueNode, to NodeUtils.mealValue. It holds no state, so the shared
 * INSTANCE can serve every caller.
 */
package collection.adapters;

import callbacks.Callback1;

import nodes.ValueNode;

class ValueMapper implements Callback1 {

    public static final ValueMapper INSTANCE;

    static {
        INSTANCE = new ValueMapper();
    }

    public ValueMapper() {}

    @Override
    public Object invoke(Object obj) {
        return NodeUtils.mealValue((ValueNode) obj);
    }
}
