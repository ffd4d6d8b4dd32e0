/*
 * Three reporting levels, each holding a lowercase string value; only IGNORE and WARN have test
 * helpers, so STRICT is the level failing both.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ReportLevel {
  IGNORE("ignore"),
  WARN("warn"),
  STRICT("strict");

  private final String value;

  private ReportLevel(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }

  public final boolean isIgnore() {
    return this == IGNORE;
  }

  public final boolean isWarn() {
    return this == WARN;
  }

  static {
    new Companion(null);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
