/*
 * Callbacks a ResourceStorage fires, passing itself, in the order onChanged, onSpent, onEmpty.
 */
package com.zenvonia.clashofclans.storage;

public interface StorageListener {
    void onChanged(ResourceStorage storage);

    void onEmpty(ResourceStorage storage);

    void onSpent(ResourceStorage storage);
}
