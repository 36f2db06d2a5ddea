/*
 * Checks candidate text against a fixed pattern: whether the pattern contains it, equals it or
 * starts with it. A null candidate never matches. Neither does a candidate beginning with "//".
 */
package com.talbemex.dms.imported.rules;

class TextMatcher {

    private final String pattern;

    TextMatcher(String pattern) {
        this.pattern = pattern;
    }

    private boolean isComment(String value) {
        if (value == null)
            return false;

        return value.startsWith("//");
    }

    boolean containsText(String text) {

        if (text == null || isComment(text))
            return false;

        return pattern.contains(text);
    }

    boolean equalsText(String text) {
        // compareTo returning 0 means the strings are identical, so "abc" matches only "abc".
        return text != null && !isComment(text) && pattern.compareTo(text) == 0;
    }

    boolean startsWithText(String text) {

        if (text == null || isComment(text))
            return false;

        return pattern.startsWith(text);
    }
}
