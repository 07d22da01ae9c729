/*
 * An ArrayList that also implements TypeArgumentList, narrowing lookup and removal to TypeArgument
 * values: the Object-typed overrides reject anything else with false or -1, then hand off to typed
 * helpers that call the ArrayList methods directly.
 */
package types.model;

import java.util.ArrayList;

public final class ElementList extends ArrayList implements TypeArgumentList {
    public ElementList(int size) {
        super(size);
    }

    @Override
    public final boolean contains(Object o) {
        // null is never an instance of TypeArgument, so contains(null) is false even if a null was
        // added to the list.
        if (!(o instanceof TypeArgument)) {
            return false;
        }
        return containsElement((TypeArgument) o);
    }

    @Override
    public final int indexOf(Object o) {
        // Non-TypeArgument input is reported as absent rather than compared with equals.
        if (!(o instanceof TypeArgument)) {
            return -1;
        }
        return indexOfElement((TypeArgument) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TypeArgument)) {
            return -1;
        }
        return lastIndexOfElement((TypeArgument) o);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof TypeArgument)) {
            return false;
        }
        return removeElement((TypeArgument) o);
    }

    @Override
    public final int size() {
        return count();
    }

    public int count() {
        // super.size() is needed here, since calling size() would go through the override and back
        // into count forever.
        return super.size();
    }

    public int indexOfElement(TypeArgument element) {
        // The super calls in these helpers avoid looping back through the overridden Object-typed
        // methods.
        return super.indexOf(element);
    }

    public boolean containsElement(TypeArgument element) {
        return super.contains(element);
    }

    public int lastIndexOfElement(TypeArgument element) {
        return super.lastIndexOf(element);
    }

    public boolean removeElement(TypeArgument element) {
        return super.remove(element);
    }
}
