/*
 * Each accepted connection runs on its own daemon thread, which reads one request line, its
 * headers and a Content-Length body. It fills a Req with the path, the query, the host in lower
 * case without its port, and the query and form parameters merged together. It then passes the Req
 * to the Handler and writes one reply before the socket closes.
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;

/**
 * Stand-in helper: a minimal HTTP/1.1 server on the loopback address, one request per connection.
 * It is lenient where the app is loose: the request target may hold raw spaces and UTF-8, and
 * query values are decoded only where they decode.
 */
final class Http implements Closeable {
	interface Handler {
		Res handle(Req r) throws Exception;
	}

	static final class Req {
		String method, path, query = "", host = "";
		final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		final Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		String body = "";

		String p(String k) {
			String v = params.get(k);
			return v == null ? "" : v;
		}

		Map<String, Object> json() {
			return Json.obj(body);
		}
	}

	static final class Res {
		final int status;
		final String type;
		final byte[] body;

		Res(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		/** No reply: the connection is closed once the request is read. */
		static final Res DROP = new Res(0, "", new byte[0]);

		static Res json(Object o) {
			return new Res(200, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
		}
	}

	private final ServerSocket server;
	private final Handler handler;

	Http(int port, Handler handler, SSLContext tls) throws IOException {
		InetAddress lo = InetAddress.getLoopbackAddress();
		server = tls == null ? new ServerSocket() : tls.getServerSocketFactory().createServerSocket();
		server.setReuseAddress(true);
		server.bind(new java.net.InetSocketAddress(lo, port), 50);
		this.handler = handler;
		Stubs.daemon("http-" + port, this::accept);
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				Stubs.daemon("http-conn", () -> serve(s));
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket s) {
		try (Socket sock = s) {
			sock.setSoTimeout(20000);
			InputStream in = sock.getInputStream();
			OutputStream out = sock.getOutputStream();
			String line = line(in);
			int a = line.indexOf(' '), b = line.lastIndexOf(' ');
			if (a < 0)
				return;
			Req r = new Req();
			r.method = line.substring(0, a);
			String target = b > a && line.startsWith("HTTP/", b + 1) ? line.substring(a + 1, b) : line.substring(a + 1);
			for (String h; !(h = line(in)).isEmpty();) {
				int c = h.indexOf(':');
				if (c > 0)
					r.headers.put(h.substring(0, c).trim(), h.substring(c + 1).trim());
			}
			r.host = r.headers.getOrDefault("Host", "").replaceAll(":\\d+$", "").toLowerCase();
			target = target.replaceFirst("^https?://[^/?]*", "");
			int q = target.indexOf('?');
			r.path = q < 0 ? target : target.substring(0, q);
			if (q >= 0)
				r.query = target.substring(q + 1);
			if ("100-continue".equalsIgnoreCase(r.headers.get("Expect")))
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			// Only Content-Length frames the body here. A chunked body, which HTTP/1.1 allows,
			// counts as length 0, so Req.body stays empty and the chunks go unread.
			int n = Integer.parseInt(r.headers.getOrDefault("Content-Length", "0").trim());
			r.body = new String(in.readNBytes(n), StandardCharsets.UTF_8);
			parse(r.params, r.query);
			if (r.headers.getOrDefault("Content-Type", "").contains("form-urlencoded"))
				parse(r.params, r.body);
			Res res;
			try {
				res = handler.handle(r);
			} catch (Exception e) {
				res = new Res(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
			if (res == Res.DROP)
				return;
			if (res == null)
				res = new Res(404, "text/plain", "Not Found".getBytes(StandardCharsets.US_ASCII));
			// Every status other than 200 gets the reason phrase Error, not the standard phrase
			// for its code.
			String head = "HTTP/1.1 " + res.status + (res.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + res.type
					+ "\r\nContent-Length: " + res.body.length + "\r\nConnection: close\r\n\r\n";
			out.write(head.getBytes(StandardCharsets.US_ASCII));
			out.write(res.body);
			out.flush();
		} catch (Exception e) {
			// a broken connection ends only itself
		}
	}

	/** Splits k=v pairs on '&'; the first of a repeated key wins. */
	static void parse(Map<String, String> into, String text) {
		for (String kv : text.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0)
				into.putIfAbsent(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
			else if (!kv.isEmpty())
				into.putIfAbsent(dec(kv), "");
		}
	}

	static String dec(String v) {
		try {
			return URLDecoder.decode(v, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return v;
		}
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != '\n';) {
			if (c < 0)
				break;
			if (c != '\r')
				b.write(c);
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	@Override
	public void close() throws IOException {
		server.close();
	}
}
