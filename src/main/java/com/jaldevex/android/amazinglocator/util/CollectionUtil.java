/*
 * Treats a null collection as empty.
 */
package com.jaldevex.android.amazinglocator.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

}
