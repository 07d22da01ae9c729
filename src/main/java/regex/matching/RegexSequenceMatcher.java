/*
 * Checks input against a PatternSpec's regex, reusing compiled patterns from a cache of 100
 * entries.
 */
package regex.matching;

import data.PatternSpec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexSequenceMatcher implements SequenceMatcher {

    private final PatternCache patternCache;

    private RegexSequenceMatcher() {
        this.patternCache = new PatternCache(100);
    }

    public static SequenceMatcher create() {
        return new RegexSequenceMatcher();
    }

    /**
     * The match must begin at the input's first character, and a full match returns true. For
     * pattern "ab" and input "abc", lookingAt succeeds but matches fails, so the result is the
     * value of is.
     */
    private static boolean matchPattern(CharSequence input, Pattern pattern, boolean is) {
        Matcher matcher = pattern.matcher(input);
        if (!matcher.lookingAt()) {
            return false;
        }
        if (matcher.matches()) {
            return true;
        }
        return is;
    }

    @Override
    public boolean matches(CharSequence input, PatternSpec spec, boolean is) {
        String pattern = spec.pattern();
        // An empty pattern returns false without compiling or caching anything.
        if (pattern.length() == 0) {
            return false;
        }
        Pattern compiledPattern = this.patternCache.compiledPattern(pattern);
        return matchPattern(input, compiledPattern, is);
    }
}
