/*
 * A checked exception for a failed server request, carrying either a message or the underlying
 * cause.
 */
package unnamed;

/**
 * A request to a server failed.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Exception cause) {
        super(cause);
    }
}
