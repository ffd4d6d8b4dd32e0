/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the composition being parsed (LottieComposition). */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ParseContext {
    private final List<String> warnings = new ArrayList<>();
    private boolean hasDashPattern;

    /**
     * Only stored, never logged or read back, unlike Lottie's composition, which logs each warning
     * and lists them.
     */
    public void addWarning(String warning) {
        warnings.add(warning);
    }

    public void setHasDashPattern(boolean hasDashPattern) {
        this.hasDashPattern = hasDashPattern;
    }
}
