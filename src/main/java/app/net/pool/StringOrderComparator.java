package app.net.pool;

import java.util.Comparator;

public final class StringOrderComparator implements Comparator {
    // Compares the strings from their fifth character on, then by length.
    @Override
    public final int compare(Object obj, Object obj2) {
        String first = (String) obj;
        String second = (String) obj2;
        int min = Math.min(first.length(), second.length());
        int index = 4;
        // The first four characters never affect the order. For example, "ab12x" sorts before
        // "zz12y" because only "x" and "y" are compared.
        while (index < min) {
            char charAt = first.charAt(index);
            char charAt2 = second.charAt(index);
            if (charAt != charAt2) {
                return charAt < charAt2 ? -1 : 1;
            }
            index++;
        }
        int length = first.length();
        int length2 = second.length();
        if (length == length2) {
            return 0;
        }
        return length < length2 ? -1 : 1;
    }
}
