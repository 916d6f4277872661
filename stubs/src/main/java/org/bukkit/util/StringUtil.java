// Stand-in for the server API: completion helpers.
package org.bukkit.util;

import java.util.Collection;

/**
 * No null checks, unlike the server's version, which throws IllegalArgumentException.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        for (String string : originals) {
            if (string.regionMatches(true, 0, token, 0, token.length())) {
                collection.add(string);
            }
        }
        return collection;
    }
}
