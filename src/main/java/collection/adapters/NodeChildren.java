/*
 * Supplies a traversal with NodeUtils.childrenOf for each node, which must be a GroupNode or the
 * cast throws. INSTANCE is a shared stateless instance.
 */
package collection.adapters;

import nodes.GroupNode;

import collections2.Traversal.ChildAccessor;

class NodeChildren implements ChildAccessor {

    public static final NodeChildren INSTANCE;

    static {
        INSTANCE = new NodeChildren();
    }

    public NodeChildren() {}

    @Override
    public Iterable children(Object obj) {
        return NodeUtils.childrenOf((GroupNode) obj);
    }
}
