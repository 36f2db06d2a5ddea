package com.miroro.barcodescanner.util;

import android.util.LruCache;

public class LruCacheImpl<K, V> extends LruCache<K, V> {

    private final int maxEntries;

    public LruCacheImpl(final int maxEntries) {
        super(maxEntries);
        this.maxEntries = maxEntries;
    }

    public void putValue(final K key, final V value, final boolean removeEntry) {
        if (size() == maxEntries) {
            if (removeEntry) { //check item in cache based on key and remove
                remove(key);
            } else { //evict the least recently used entry
                removeEntry();
            }
        }
        super.put(key, value);
    }

    public boolean getCachedValue(final K key, final V value, final Long throttleIntervalInMillis) {
        final Long timeStampInCache = (Long) super.get(key);
        final Long currentTimeStamp = (Long) value;

        if (timeStampInCache != null && currentTimeStamp - timeStampInCache < throttleIntervalInMillis) {
            //skip the key entry in cache
            return false;
        } else {
            //add key in cache
            putValue(key, value, timeStampInCache != null);
        }
        return true;
    }

    public void removeEntry() {
        //evict the least recently used entry
        trimToSize(maxSize() - 1);
    }

}
