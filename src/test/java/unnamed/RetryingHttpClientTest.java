/*
 * Tests RetryingHttpClient.post against a loopback HttpServer that echoes each request body back,
 * with a status that the test sets. Requests and connections are counted, so each test can check
 * how many tries were made. For the broken-answer case, a raw ServerSocket replaces the HTTP
 * server. It reads the request and answers with a chunked body that cannot be decoded; the client
 * must give up after its tries with a DecodeWrapperException wrapping the IOException. Each test
 * has its own server, started in setUp and stopped in tearDown.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** The URL-check client's answers and error paths: one try for a refusal, three for a broken answer. */
public class RetryingHttpClientTest {
    /**
     * Counts the requests the echo server handled during one test.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    /**
     * The test thread writes this and the server's handler thread reads it, hence volatile.
     */
    private volatile int status;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = exchange.getRequestBody().readAllBytes();
            // The body is echoed with the chosen status. So for 200 the answer equals what was
            // posted, and for 503 the one-byte body comes back with the error.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/check";
    }

    @Test
    public void okAnswerIsReturned() throws HttpException {
        status = 200;
        byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
        // The echo means the answer must be exactly the posted bytes.
        assertArrayEquals(body, new RetryingHttpClient().post(url(), body, null));
        assertEquals(1, requests.get());
    }

    @Test
    public void refusalIsNotRetried() {
        status = 503;
        try {
            new RetryingHttpClient().post(url(), new byte[]{1}, null);
            fail();
        } catch (HttpException e) {
            assertTrue(e instanceof HttpServerException);
            assertEquals(503, ((HttpServerException) e).code());
        }
        // A single request proves that the 503 was not retried.
        assertEquals(1, requests.get());
    }

    @Test
    public void brokenAnswerIsTriedThreeTimes() throws Exception {
        AtomicInteger connections = new AtomicInteger();
        // The broken server binds a free loopback port with a backlog of 5, enough to queue the
        // client's three connections.
        try (ServerSocket broken = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread acceptor = new Thread(() -> {
                // The loop ends when the socket is closed: accept then throws, and the catch
                // returns.
                while (!broken.isClosed()) {
                    try {
                        try (java.net.Socket socket = broken.accept()) {
                            connections.incrementAndGet();
                            // The request is read, then the answer's body is not valid chunked data.
                            java.io.InputStream in = socket.getInputStream();
                            StringBuilder request = new StringBuilder();
                            // Headers are read one byte at a time until the blank line that ends
                            // them. The extra read then consumes the one-byte body the client
                            // posts.
                            while (!request.toString().endsWith("\r\n\r\n")) {
                                request.append((char) in.read());
                            }
                            in.read();
                            // The header promises chunked data, but "zz" is not a hexadecimal
                            // chunk size, so reading the body fails.
                            socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nzz\r\n"
                                    .getBytes(StandardCharsets.UTF_8));
                        }
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            acceptor.start();
            try {
                new RetryingHttpClient().post("http://127.0.0.1:" + broken.getLocalPort() + "/check", new byte[]{1}, null);
                fail();
            } catch (HttpException e) {
                assertTrue(e instanceof DecodeWrapperException);
                assertTrue(e.getCause() instanceof IOException);
            }
        }
        // The count is read after the socket is closed; three connections means one try plus two
        // retries.
        assertEquals(3, connections.get());
    }
}
