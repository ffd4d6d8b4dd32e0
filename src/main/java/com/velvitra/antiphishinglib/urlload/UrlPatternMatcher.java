/*
 * Joins the patterns from PatternSource into one regex of non-capturing alternatives and tests
 * whether a whole URL matches any of them. A pattern that fails to compile alone is logged and
 * left out rather than breaking the rest.
 */
package com.velvitra.antiphishinglib.urlload;

import android.content.Context;
import android.util.Log;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class UrlPatternMatcher {

    private final String TAG = UrlPatternMatcher.class.getSimpleName();
    private Pattern pattern;

    UrlPatternMatcher(Context context) throws PatternSource.LoadException {
        this(new PatternSource(context));
    }

    UrlPatternMatcher(PatternSource patternSource) throws PatternSource.LoadException {
        compilePatterns(patternSource);
    }

    /**
     * Each pattern gets its own group so an alternation inside it stays local. Example: "a.*" then
     * "b+" give "(?:a.*)|(?:b+)".
     */
    private void appendPattern(StringBuilder compiledPattern, String pattern, boolean begin) {
        try {
            //Make sure the pattern is a valid regex
            Pattern.compile(pattern);

            //delimit the original pattern between parentheses
            compiledPattern.append(begin ? "(?:" : "|(?:")
                    .append(pattern).append(")");
        } catch (PatternSyntaxException e) {
            Log.e(TAG, "", e);
        }
    }

    private void compilePatterns(PatternSource patternSource) throws PatternSource.LoadException {
        StringBuilder compiledPattern = new StringBuilder();
        boolean begin = true;
        for (String pattern : patternSource.getPatterns()) {
            appendPattern(compiledPattern, pattern, begin);
            begin = false;
        }
        // With no patterns the regex is empty and matches only the empty string.
        this.pattern = Pattern.compile(compiledPattern.toString());
    }

    public boolean matches(String url) {
        // matches requires the whole URL to fit, not just a substring.
        return pattern.matcher(url).matches();
    }
}
