/*
 * Defers CallbackHelpers.resolveValueAt on the captured FlagNode and index until invoke runs; both
 * are fixed at construction, so each call uses the same pair.
 */
package bridge;

import nodes.FlagNode;

class ResolveValueAtSupplier implements Sa.a_2 {
    private final FlagNode source;
    private final int index;

    public ResolveValueAtSupplier(FlagNode source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Object invoke() {
        return CallbackHelpers.resolveValueAt(source, index);
    }
}
