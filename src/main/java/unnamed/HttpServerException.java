/*
 * Keeps the HTTP status and the server's details apart while the message joins them; code 503 with
 * details "Busy" gives the message "503 Busy".
 */
package unnamed;

/**
 * The server answered with a status other than 200.
 */
public class HttpServerException extends HttpException {
    private final int code;
    private final String details;

    public HttpServerException(int code, String details) {
        super(code + " " + details);
        this.code = code;
        this.details = details;
    }

    public int code() {
        return code;
    }

    public String details() {
        return details;
    }
}
