/*
 * An immutable verdict for one URL: whether it is malicious, its category, the correct address and
 * name to show, and the app it was seen in. Category wraps only a name.
 */
package unnamed;

/**
 * The URL-check server's verdict on one URL.
 */
public class UrlResult {
    private final String url;
    private final boolean malicious;
    private final String correctUrl;
    private final String correctUrlName;
    private final Category category;
    private final String packageName;

    public UrlResult(String url, boolean malicious, String correctUrl, String correctUrlName, Category category, String packageName) {
        this.url = url;
        this.malicious = malicious;
        this.correctUrl = correctUrl;
        this.correctUrlName = correctUrlName;
        this.category = category;
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMalicious() {
        return malicious;
    }

    public String getCorrectUrl() {
        return correctUrl;
    }

    public String getCorrectUrlName() {
        return correctUrlName;
    }

    public Category getCategory() {
        return category;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // The category shows only for malicious results, for example "a.com (x)" for category x,
        // while a safe result prints "a.com (safe)". A malicious result needs a non-null category,
        // or this throws.
        return url + (malicious ? " (" + category.getName() + ")" : " (safe)");
    }

    public static class Category {
        private final String name;

        public Category(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
