package app.di.scope;

import Ma.a_2;

public enum Scope {
    /**
     * Ordinals follow declaration order, so reordering these constants changes them.
     */
    Singleton,
    Factory,
    Scoped
    ;
    private static final a_2 entries = Ma.b_2.a(values());
}
