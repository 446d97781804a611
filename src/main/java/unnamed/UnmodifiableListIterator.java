/*
 * Base for read-only list iterators. add and set are final and always throw
 * UnsupportedOperationException, so subclasses supply only the navigation and read methods.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E> implements
    ListIterator<E> {

    @Override

    @Deprecated
    public final void add(E e) {

        throw new UnsupportedOperationException();
    }

    @Override

    @Deprecated
    public final void set(E e) {

        throw new UnsupportedOperationException();
    }
}
