/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: where log lines go (LottieLogger). */
package unnamed;

public interface LogSink {
    void warning(String message);

    void warning(String message, Throwable error);

    void info(String message);

    void info(String message, Throwable error);
}
