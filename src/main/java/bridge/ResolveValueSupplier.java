/*
 * Defers CallbackHelpers.resolveValue on the captured ValueSource until invoke runs, returning its
 * result as is.
 */
package bridge;

import nodes.ValueSource;

class ResolveValueSupplier implements Sa.a_2 {
    private final ValueSource source;

    public ResolveValueSupplier(ValueSource source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return CallbackHelpers.resolveValue(source);
    }
}
