/*
 * Sa.a_2 thunk that holds one q_2 and returns q_2.p of it each time it is invoked.
 */
package app.flags;

import Rb.q_2;

class PropertyBackingThunk implements Sa.a_2 {
    private final q_2 property;

    public PropertyBackingThunk(q_2 property) {
        this.property = property;
    }

    @Override
    public Object invoke() {
        return q_2.p(property);
    }
}
