/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a logger (LottieLogger), under its other name. */
package unnamed;

public interface Logger extends LogSink {
    void warnOnce(String message);

    void warnOnce(String message, Throwable error);

    void debug(String message);

    void debug(String message, Throwable error);

    @Override
    default void warning(String message) {
        warnOnce(message);
    }

    @Override
    default void warning(String message, Throwable error) {
        warnOnce(message, error);
    }

    @Override
    default void info(String message) {
        debug(message);
    }

    @Override
    default void info(String message, Throwable error) {
        debug(message, error);
    }
}
