// Stand-in for the in-house com.base.baselibrary (not in the tree): small string helpers.
package com.base.baselibrary.utils;

public class StringUtil {
    /** 13812345678 -> 138****5678 */
    public static String phoneHidden(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Turns \\uXXXX escapes into their characters. */
    public static String decodeUnicode(String s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' && i + 5 < s.length() && s.charAt(i + 1) == 'u') {
                try {
                    b.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (NumberFormatException ignored) { }
            }
            b.append(ch);
        }
        return b.toString();
    }

    /** A number written with at least two digits. */
    public static String formatString2(int n) { return String.format(java.util.Locale.US, "%02d", n); }
}
