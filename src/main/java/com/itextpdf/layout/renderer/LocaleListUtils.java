/*
 * Tests whether an arbitrary object equals a given LocaleList, using LocaleList's own equality.
 */
package com.itextpdf.layout.renderer;

import android.os.LocaleList;

public abstract class LocaleListUtils {

    public static boolean isSameLocaleList(Object other, LocaleList list) {
        return list.equals(other);
    }

}
