/*
 * Wraps any Exception as an HttpException by handing it to the superclass constructor.
 */
package unnamed;

public class DecodeWrapperException extends HttpException {
    public DecodeWrapperException(Exception e) {
        super(e);
    }
}
