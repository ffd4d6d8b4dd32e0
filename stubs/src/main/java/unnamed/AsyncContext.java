/* Stand-in for Anko's AnkoAsyncContext (Anko is not served): what a background task runs with. */
package unnamed;

public class AsyncContext<T> {
    AsyncContext() {
    }
}
