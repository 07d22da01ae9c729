/*
 * Defers ReturnHelpers.resolveReturn on the captured source until invoke runs, returning its
 * result as is.
 */
package bridge;

class ResolveReturnSupplier implements Sa.a_2 {
    private final ReturnHelpers source;

    public ResolveReturnSupplier(ReturnHelpers source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ReturnHelpers.resolveReturn(source);
    }
}
