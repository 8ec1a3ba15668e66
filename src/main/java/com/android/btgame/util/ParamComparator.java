/*
 * Sorts entries by key in String natural order, with null keys before all others and two null keys
 * equal, so the signing text is always built in one fixed order.
 */
package com.android.btgame.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders request parameters by name for signing; a null name comes first.
 */
public class ParamComparator implements Comparator<Map.Entry<String, String>> {

    @Override
    public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
        if (a.getKey() == null || b.getKey() == null) {
            return a.getKey() == null ? (b.getKey() == null ? 0 : -1) : 1;
        }
        return a.getKey().compareTo(b.getKey());
    }
}
