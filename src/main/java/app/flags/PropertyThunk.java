/*
 * Sa.a_2 thunk holding one q_2, whose invoke returns q_2.j of that value.
 */
package app.flags;

import Rb.q_2;

class PropertyThunk implements Sa.a_2 {
    private final q_2 property;

    public PropertyThunk(q_2 property) {
        this.property = property;
    }

    @Override
    public Object invoke() {
        return q_2.j(property);
    }
}
