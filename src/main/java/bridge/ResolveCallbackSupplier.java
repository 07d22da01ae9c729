/*
 * Defers CallbackHelpers.resolveCallback on the captured source until invoke runs, returning its
 * result as is.
 */
package bridge;

class ResolveCallbackSupplier implements Sa.a_2 {
    private final CallbackHelpers source;

    public ResolveCallbackSupplier(CallbackHelpers source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return CallbackHelpers.resolveCallback(source);
    }
}
