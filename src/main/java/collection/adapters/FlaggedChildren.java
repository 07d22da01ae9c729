/*
 * Supplies a node's children to a traversal by casting the node to FlagNode and passing it to
 * NodeUtils.flagChildren, with the flag fixed at construction.
 */
package collection.adapters;

import collections2.Traversal.ChildAccessor;

import nodes.FlagNode;

class FlaggedChildren implements ChildAccessor {

    private final boolean flag;

    public FlaggedChildren(boolean val) {
        this.flag = val;
    }

    @Override
    public Iterable children(Object obj) {
        return NodeUtils.flagChildren(this.flag, (FlagNode) obj);
    }
}
