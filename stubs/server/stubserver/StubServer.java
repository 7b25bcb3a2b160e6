package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the forecast, image and member servers that the app names, written with the JDK
 * only. The app reaches it as an HTTP proxy (the JVM's http.proxyHost and http.proxyPort set to
 * 127.0.0.1 and this port), so the URLs in the code stay as written. GET http://host/path
 * answers with the file data/host/path, or 404 when there is none. Every member sign-in, a POST,
 * is refused: no account exists here.
 *
 * Run: java stubs/server/stubserver/StubServer.java PORT DATA_FOLDER
 */
public class StubServer {

	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, data));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File data) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		File file = new File(new File(data, host), uri.getPath());
		if (exchange.getRequestMethod().equals("POST")) {
			send(exchange, 403, "text/plain", "Sign-in refused".getBytes("UTF-8"));
		} else if (exchange.getRequestMethod().equals("GET") && file.isFile()) {
			send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".json")) {
			return "application/json";
		} else if (name.endsWith(".jpg")) {
			return "image/jpeg";
		} else if (name.endsWith(".png")) {
			return "image/png";
		}
		return "application/octet-stream";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getRequestBody().readAllBytes();
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Stub server on 127.0.0.1:" + args[0] + " serving " + args[1]);
	}
}
