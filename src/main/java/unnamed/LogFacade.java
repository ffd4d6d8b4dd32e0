package unnamed;

/**
 * An utility class to easy up logging.
 */
public class LogFacade {

    /**
     * Every method forwards to this single sink. It is private and never reassigned here, so all
     * output goes to LottieLogger.
     */
    private static LogSink delegate = new LottieLogger();

    /**
     * Passes a warning message to the delegate logger.
     * @param msg of the log
     * @see LottieLogger
     */
    public static void logWarning(String msg) {
        delegate.warning(msg);
    }

    /**
     * @param msg of the log
     * @see #logWarning(String)
     */
    public static void logInfo(String msg) {
        delegate.info(msg);
    }

    /**
     * @param msg of the log
     * @param t of the log
     * @see #logWarning(String)
     */
    public static void logWarning(String msg, Throwable t) {
        // The Throwable is passed through unchanged alongside the message.
        delegate.warning(msg, t);
    }

    /**
     * @param msg of the log
     * @param t of the log
     * @see #logWarning(String)
     */
    public static void logInfo(String msg, Throwable t) {
        delegate.info(msg, t);
    }
}
