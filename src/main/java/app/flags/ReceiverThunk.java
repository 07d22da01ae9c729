/*
 * Sa.a_2 thunk wrapping another Sa.a_2 and returning i_2.k applied to it on every call.
 */
package app.flags;

import Rb.i_2;

class ReceiverThunk implements Sa.a_2 {
    private final Sa.a_2 receiver;

    public ReceiverThunk(Sa.a_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return i_2.k(receiver);
    }
}
