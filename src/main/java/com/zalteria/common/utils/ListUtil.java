/*
 * True for a null collection as well as an empty one.
 */
package com.zalteria.common.utils;

import java.util.Collection;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
