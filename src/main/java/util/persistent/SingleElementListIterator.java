/*
 * Walks a list of one element. next and previous each run the superclass check, step the index by
 * one and return the stored element whatever the index is.
 */
package util.persistent;

public final class SingleElementListIterator extends AbstractPersistentListIterator {

    private final Object element;

    public SingleElementListIterator(Object element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public Object next() {
        this.checkHasNext();
        setIndex(getIndex() + 1);
        return element;
    }

    @Override
    public Object previous() {
        this.checkHasPrevious();
        setIndex(getIndex() - 1);
        return element;
    }
}
