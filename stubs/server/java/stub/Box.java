package stub;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the set-top box (a device, not rebuilt). It answers an SSDP M-SEARCH for
 * urn:dial-fbox, serves GET /setting/getconfig and POST /service/command at its base URL, and reads
 * raw key frames on TCP port 40000. It keeps its name, its power state, what it plays, where each
 * item was left, and a log of every command, search and key frame (fields below, or GET /log).
 */
public final class Box implements Closeable {
	public static final int HTTP_PORT = 8080, KEY_PORT = 40000;
	public final String mac;
	public final List<Map<String, Object>> commands = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	public final List<String> searches = Collections.synchronizedList(new ArrayList<String>());
	public final List<String> frames = Collections.synchronizedList(new ArrayList<String>());
	final Map<String, Object> account;
	private final Map<String, Long> left = new LinkedHashMap<String, Long>();
	private final List<String> history = new ArrayList<String>();
	private final List<Closeable> open = new ArrayList<Closeable>();
	private String name, module = "", playing = "", playKey = "";
	private boolean standby;
	private long startedAt, startOffset;

	Box(Map<String, Object> account) throws IOException {
		this.account = account;
		mac = s(account, "MAC");
		name = s(account, "boxName");
		InetAddress lo = InetAddress.getLoopbackAddress();
		open.add(new Http(HTTP_PORT, this::handle, null));
		ServerSocket keys = new ServerSocket(KEY_PORT, 50, lo);
		open.add(keys);
		Stubs.daemon("box-keys", () -> keys(keys));
		MulticastSocket ssdp = new MulticastSocket(1900);
		open.add(ssdp);
		ssdp.joinGroup(new InetSocketAddress("239.255.255.250", 0), NetworkInterface.getByInetAddress(lo));
		Stubs.daemon("box-ssdp", () -> ssdp(ssdp));
	}

	public String baseUrl() {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + HTTP_PORT;
	}

	public synchronized String name() {
		return name;
	}

	public synchronized boolean standby() {
		return standby;
	}

	/** Sets the dial password on the box (its owner does this in the box's settings); "" for none. */
	public synchronized void dialPassword(String password) {
		account.put("passWordDial", password);
	}

	/** The ids last played in a module ("1" TV, "2" VOD, "3" sport, "4", "5"), newest first. */
	public synchronized List<String> watched(String m) {
		List<String> ids = new ArrayList<String>();
		for (String h : history)
			if (h.startsWith(m + "/"))
				ids.add(h.substring(m.length() + 1));
		return ids;
	}

	/** The chapter a movie was last played at, "0" if never. */
	public synchronized String chapterOf(String id) {
		String c = "0";
		for (String k : left.keySet())
			if (k.startsWith(id + "/"))
				c = k.substring(id.length() + 1);
		return playKey.startsWith(id + "/") ? playKey.substring(id.length() + 1) : c;
	}

	/** The flat config/login object the app reads from getconfig and /channel/get. */
	static Map<String, Object> login(Map<String, Object> a, String boxName, String password) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("macAdress", a.get("MAC"));
		m.put("MAC", a.get("MAC"));
		for (String k : new String[] { "contract", "customerId", "profile", "volume", "mute" })
			m.put(k, a.get(k));
		m.put("passWordDial", password);
		m.put("boxName", boxName);
		m.put("url_box", WebApi.relayUrl(s(a, "MAC")));
		for (String k : new String[] { "versionconf", "allowDisplay", "special", "fwVersion", "parental" })
			m.put(k, s(a, k));
		return m;
	}

	synchronized Map<String, Object> config() {
		Map<String, Object> m = login(account, name, s(account, "passWordDial"));
		m.put("Standby", standby ? "1" : "0");
		return m;
	}

	/** Applies one command; relay is true when it came through the url_box relay (3G mode). */
	synchronized Map<String, Object> command(Map<String, Object> c, boolean relay) {
		commands.add(c);
		String type = s(c, "type"), id = s(c, "id"), chapter = s(c, "chapter");
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("errCode", "0");
		r.put("result", "0");
		switch (type) {
		case "2":
			if (id.trim().isEmpty())
				r.put("errCode", "1");
			else
				name = id.trim();
			break;
		case "13":
			if (id.equals("standby") || id.equals("reboot"))
				stop();
			if (id.equals("standby") || id.equals("reboot") || id.equals("standbyon"))
				standby = id.equals("standby") && !standby;
			break;
		case "0":
		case "3":
			play("1", id, "", 0);
			break;
		case "1":
		case "10":
			r.put("result", String.valueOf(left.getOrDefault(id + "/" + chapter, 0L)));
			break;
		case "12":
			play(s(c, "value4").matches("[45]") ? s(c, "value4") : "2", id, id + "/" + chapter, num(s(c, "value3")));
			break;
		case "11":
			r.put("result", String.valueOf(left.getOrDefault(id, 0L)));
			break;
		case "7":
			play("3", id, id, num(s(c, "value2")));
			break;
		case "14":
			searches.add(id);
			break;
		case "15":
			Map<String, Object> now = new LinkedHashMap<String, Object>();
			now.put("module", module);
			now.put("id", playing);
			if (relay)
				r.put("result", now);
			else
				r.putAll(now);
			break;
		}
		return r;
	}

	/** Starts an item; the item playing before is left at its start offset plus the time it ran. */
	private void play(String m, String id, String key, long offset) {
		stop();
		module = m;
		playing = id;
		playKey = key;
		startedAt = System.currentTimeMillis();
		startOffset = offset;
		history.remove(m + "/" + id);
		history.add(0, m + "/" + id);
	}

	private void stop() {
		if (!playKey.isEmpty()) {
			left.remove(playKey);
			left.put(playKey, startOffset + (System.currentTimeMillis() - startedAt) / 1000);
		}
		module = playing = playKey = "";
	}

	private Http.Res handle(Http.Req r) {
		if (r.path.equals("/setting/getconfig"))
			return Http.Res.json(config());
		if (r.path.equals("/service/command"))
			return Http.Res.json(command(r.json(), false));
		if (!r.path.equals("/log"))
			return null;
		synchronized (this) {
			Map<String, Object> m = config();
			m.put("module", module);
			m.put("id", playing);
			m.put("left", left);
			m.put("commands", new ArrayList<Object>(commands));
			m.put("searches", new ArrayList<Object>(searches));
			m.put("frames", new ArrayList<Object>(frames));
			return Http.Res.json(m);
		}
	}

	private void ssdp(MulticastSocket sock) {
		byte[] buf = new byte[4096];
		while (!sock.isClosed()) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				sock.receive(p);
				String q = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
				if (!q.startsWith("M-SEARCH") || !(q.contains("ST: urn:dial-fbox") || q.contains("ST: ssdp:all")))
					continue;
				String a = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: urn:dial-fbox\r\nUSN: uuid:" + mac
						+ "::urn:dial-fbox:" + name() + "\r\nLOCATION: url=" + baseUrl() + "\r\nStandby: " + (standby() ? 1 : 0) + "\r\n\r\n";
				byte[] b = a.getBytes(StandardCharsets.UTF_8);
				sock.send(new DatagramPacket(b, b.length, p.getSocketAddress()));
			} catch (IOException e) {
				// closed, or one bad datagram
			}
		}
	}

	private void keys(ServerSocket server) {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				Stubs.daemon("box-key", () -> {
					try (Socket k = s) {
						k.setSoTimeout(5000);
						StringBuilder hex = new StringBuilder();
						for (byte b : k.getInputStream().readAllBytes())
							hex.append(String.format("%02x", b));
						if (hex.length() > 0)
							frames.add(hex.toString());
					} catch (IOException e) {
						// a dropped connection logs nothing
					}
				});
			} catch (IOException e) {
				// closed
			}
		}
	}

	static String s(Map<String, Object> m, String k) {
		Object v = m.get(k);
		return v == null ? "" : String.valueOf(v);
	}

	private static long num(String v) {
		return v.matches("\\d+") ? Long.parseLong(v) : 0;
	}

	@Override
	public void close() {
		Stubs.closeAll(open);
	}
}
