/*
 * Orders cache entries by ascending last access time, so sorting puts the least recently accessed
 * entries first, as KeyValueCache.evictLru needs.
 */
package com.elrara.libs.cache;

import java.util.Comparator;

class EntryComparator implements Comparator {
    final KeyValueCache cache;

    EntryComparator(final KeyValueCache cache) {
        this.cache = cache;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareLastAccess((CacheEntry)a, (CacheEntry)b);
    }

    public int compareLastAccess(CacheEntry a, CacheEntry b) {
        // Uses explicit comparisons rather than subtraction, because a difference of two longs may
        // not fit the int result.
        return a.getLastAccessTime() > b.getLastAccessTime() ? 1 :
                       (a.getLastAccessTime() == b.getLastAccessTime()) ? 0 : -1;
    }
}
