/*
 * An array-backed list that gives up element order for speed. Removal moves the last element into
 * the gap, and insertion at an index moves the element there to the end, so neither shifts the
 * rest. Capacity grows by about half plus one when needed, and freed slots are nulled. get and set
 * index the array directly.
 */
package com.zenvonia.clashofclans.util;

import java.util.AbstractList;
import java.util.Collection;

public class ObjectList<E> extends AbstractList<E> {

    private Object[] elements;

    private int size;

    public ObjectList() {
        this(16);
    }

    public ObjectList(int size) {
        this.elements = new Object[size];
    }

    public void ensureCapacity(int size) {
        int oldCapacity = elements.length;
        if (oldCapacity < size) {
            // Example: from 16 slots, a request for 17 gives 16 * 3 / 2 + 1 = 25; a larger request
            // is used as is. Only the first size entries are copied.
            int newCapacity = ((oldCapacity * 3 / 2) + 1);
            if (newCapacity < size) {
                newCapacity = size;
            }
            Object[] old = elements;
            elements = new Object[newCapacity];
            System.arraycopy(old, 0, elements, 0, this.size);
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public int indexOf(Object o) {
        Object[] elems = elements;
        int count = size;
        if (o == null) {
            for (int i = 0; i < count; i++)
                if (elems[i] == null)
                    return i;
        } else {
            for (int i = 0; i < count; i++)
                if (o.equals(elems[i]))
                    return i;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        Object[] elems = elements;
        int i = size;
        if (o == null) {
            for (i--; i >= 0; i--)
                if (elems[i] == null)
                    return i;
        } else {
            for (i--; i >= 0; i--)
                if (o.equals(elems[i]))
                    return i;
        }
        return -1;
    }

    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public E set(int index, E element) {
        E old = (E) elements[index];
        elements[index] = element;
        return old;
    }

    @Override
    public boolean add(E element) {
        ensureCapacity(size + 1);
        elements[size++] = element;
        return true;
    }

    @Override
    public void add(int index, E element) {
        ensureCapacity(size + 1);
        // The element at index moves to the end and the new one takes its place: inserting x at 1
        // in [a, b, c] gives [a, x, c, b].
        elements[size++] = elements[index];
        elements[index] = element;
    }
    
    @Override
    public E remove(int index) {
        if (index >= size)
            throw new IndexOutOfBoundsException(String.valueOf(index));
        E old = (E) elements[index];
        size--;
        // The last element fills the gap and its old slot is nulled, so removing index 0 from [a,
        // b, c] leaves [c, b].
        elements[index] = elements[size];
        elements[size] = null;
        return old;
    }

    @Override
    public boolean remove(Object o) {
        int i = indexOf(o);
        // Only the first equal element is removed, using the same swap from the end.
        if (i != -1) {
            size--;
            elements[i] = elements[size];
            elements[size] = null;
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        Object[] elems = elements;
        int i = size - 1;
        while (i >= 0) {
            // Nulls only the used slots and keeps the capacity.
            elems[i--] = null;
        }
        size = 0;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        // Reserves room for the whole collection at once; the inherited addAll then adds element
        // by element through the add overrides.
        ensureCapacity(size + c.size());
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        ensureCapacity(size + c.size());
        return super.addAll(index, c);
    }
}
