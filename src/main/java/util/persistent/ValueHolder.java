/*
 * Boxes one value that any holder of the box can read or replace. The box adds no locking.
 */
package util.persistent;

public final class ValueHolder {

    private Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
