/*
 * Records tokens, optionally with extras, and provides a string back on request.
 */
package unnamed;

public interface TokenSink {

    void record(String token);

    void recordWith(String token, TokenExtras extensions);

    String provide();

}
