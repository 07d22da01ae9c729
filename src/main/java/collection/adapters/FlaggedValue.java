/*
 * Maps a node, cast to FlagNode, to NodeUtils.flagValue of that node, using the flag fixed when
 * the callback is built.
 */
package collection.adapters;

import callbacks.Callback1;

import nodes.FlagNode;

class FlaggedValue implements Callback1 {

    private final boolean flag;

    public FlaggedValue(boolean val) {
        this.flag = val;
    }

    @Override
    public Object invoke(Object obj) {
        return NodeUtils.flagValue(this.flag, (FlagNode) obj);
    }
}
