/*
 * Orders strings while ignoring their first four characters, as a raw Comparator whose arguments
 * must all be Strings or the casts throw.
 */
package app.net.pool;

import java.util.Comparator;

public final class StringOrderComparator implements Comparator {
    // Compares the strings from their fifth character on, then by length.
    @Override
    public final int compare(Object lhs, Object rhs) {
        String first = (String) lhs;
        String second = (String) rhs;
        int min = Math.min(first.length(), second.length());
        // For example, "abcdX" against "zzzzA" compares 'X' with 'A' at index 4 and returns 1,
        // although "abcd" sorts before "zzzz".
        int index = 4;
        while (index < min) {
            char firstChar = first.charAt(index);
            char secondChar = second.charAt(index);
            if (firstChar != secondChar) {
                // Characters are compared as UTF-16 code units, not by locale rules.
                return firstChar < secondChar ? -1 : 1;
            }
            index++;
        }
        int firstLength = first.length();
        int secondLength = second.length();
        // Strings of four characters or fewer never enter the loop, so "ab" and "cd" compare
        // equal, while "ab" sorts before "abc".
        if (firstLength == secondLength) {
            return 0;
        }
        return firstLength < secondLength ? -1 : 1;
    }
}
