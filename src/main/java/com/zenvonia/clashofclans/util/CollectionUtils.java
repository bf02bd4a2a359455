/*
 * Factories for new, empty, mutable lists: ArrayLists from newList and newArrayList, a LinkedList
 * from newLinkedList.
 */
package com.zenvonia.clashofclans.util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CollectionUtils {
    public static <T> List<T> newList() {
        return new ArrayList<T>();
    }

    /**
     * The capacity only presizes the list; a negative capacity throws IllegalArgumentException.
     */
    public static <T> List<T> newList(int capacity) {
        return new ArrayList<T>(capacity);
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<T>();
    }

    public static <T> LinkedList<T> newLinkedList() {
        return new LinkedList<T>();
    }
}
