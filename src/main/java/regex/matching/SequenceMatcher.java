/*
 * Declares a test of a character sequence against a PatternSpec, with one boolean option.
 */
package regex.matching;

import data.PatternSpec;

public interface SequenceMatcher {

    boolean matches(CharSequence input, PatternSpec spec, boolean i);

}
