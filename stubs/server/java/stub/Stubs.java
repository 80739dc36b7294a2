/*
 * The constructor builds Box from the account whose MAC equals the box entry in accounts.json. It
 * then loads tls.p12 for the HTTPS listener and closes the box again if that setup fails. start()
 * keeps a single instance in a static field until stop() closes the web servers and then the box.
 */
package stub;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the stand-ins in this JVM: the box (Box) and the web servers (WebApi), from the files in
 * stubs/ (data/, tls.p12). Tests call start() and read the handles; main() serves until killed.
 * The app reaches them by name through stubs/hosts (-Djdk.net.hosts.file) inside a network
 * namespace that has only loopback, so nothing leaves this machine.
 */
public final class Stubs {
	public final Box box;
	public final WebApi web;
	private static Stubs running;

	private Stubs(Path dir) throws Exception {
		Path data = dir.resolve("data");
		Map<String, Object> a = WebApi.load(data, "accounts.json");
		Map<String, Object> boxAccount = null;
		for (Object o : (Iterable<?>) a.get("accounts"))
			if (((Map<?, ?>) o).get("MAC").equals(a.get("box")))
				boxAccount = (Map<String, Object>) o;
		box = new Box(boxAccount);
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(dir.resolve("tls.p12"))) {
				ks.load(in, "changeit".toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, "changeit".toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			web = new WebApi(data, box, tls);
		} catch (Exception e) {
			box.close();
			throw e;
		}
	}

	/** Starts the stand-ins once; later calls return the running ones. */
	public static synchronized Stubs start() throws Exception {
		if (running == null)
			running = new Stubs(Paths.get(System.getProperty("stubs.dir", "stubs")));
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.web.close();
			running.box.close();
			running = null;
		}
	}

	/** Closes each of a stand-in's servers; one that is closed already is passed over. */
	static void closeAll(Iterable<? extends Closeable> open) {
		for (Closeable c : open)
			try {
				c.close();
			} catch (IOException e) {
				// already closed
			}
	}

	static void daemon(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	public static void main(String[] args) throws Exception {
		Stubs s = start();
		System.out.println("stand-ins up: box " + s.box.name() + " at " + s.box.baseUrl() + " (SSDP 239.255.255.250:1900, keys :"
				+ Box.KEY_PORT + "), web API on 127.0.0.1:80 and :443");
		Thread.sleep(Long.MAX_VALUE);
	}
}
