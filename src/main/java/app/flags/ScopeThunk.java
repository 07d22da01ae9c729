/*
 * Sa.a_2 thunk that holds one t_2 and returns t_2.h of it.
 */
package app.flags;

import Rb.t_2;

class ScopeThunk implements Sa.a_2 {
    private final t_2 scope;

    public ScopeThunk(t_2 scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return t_2.h(scope);
    }
}
