/*
 * Sa.a_2 thunk that holds one f_2 and returns f_2.i of it on each call.
 */
package app.flags;

import Rb.f_2;

class FieldThunk implements Sa.a_2 {
    private final f_2 field;

    public FieldThunk(f_2 field) {
        this.field = field;
    }

    @Override
    public Object invoke() {
        return f_2.i(field);
    }
}
