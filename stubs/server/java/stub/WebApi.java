/*
 * handle() routes each request by its path in lower case. Image paths get one generated
 * solid-colour PNG, /relay/ passes a JSON command to Box, and a feed parameter filters feed.xml.
 * The named endpoints run under this object's lock and cover login, the box list, the status
 * check, pairing removal, and usage and push logging. MobileWS calls branch on their method
 * parameter in mobile(). Lists loaded from the data files are read in place, and only phones,
 * favVod and favTv change while the server runs. A path that matches nothing returns null, which
 * Http answers with 404.
 */
package stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the web servers the app names (mobile-api, dial-api, tv-api, dial-3g, api-3g,
 * dial-service, box-service, log-api, push-server, dev-api/dev-tv, the RSS feed host, image hosts):
 * one server on ports 80 and 443 of this machine, answering from stubs/data/*.json and feed.xml.
 * Favourites and paired boxes change in memory; the usage log and push registrations are kept
 * (fields below, or GET /mobile/).
 */
public final class WebApi implements Closeable {
	static final int PAGE = 30, MAX_FAV = 20;
	public final List<Map<String, String>> usage = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> pushes = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** MobileWS methods whose requests get no reply, as over a dropped connection. */
	public final Set<String> dropped = Collections.synchronizedSet(new LinkedHashSet<String>());
	private final Box box;
	private final List<Map<String, Object>> accounts, groups, channels, titles, sections;
	/** The VOD menus by type ("1" movies, "2" kids, "3" entertainment); a test may take one out for a while. */
	public final Map<String, Object> menus;
	private final Map<String, List<String>> phones = new LinkedHashMap<String, List<String>>();
	private final Map<String, Set<String>> favVod = new LinkedHashMap<String, Set<String>>(), favTv = new LinkedHashMap<String, Set<String>>();
	private final String feed;
	private final byte[] png;
	private final List<Closeable> open = new ArrayList<Closeable>();

	WebApi(Path data, Box box, SSLContext tls) throws IOException {
		this.box = box;
		Map<String, Object> a = load(data, "accounts.json"), tv = load(data, "tv.json"), vod = load(data, "vod.json");
		accounts = list(a.get("accounts"));
		accounts.replaceAll(acct -> box != null && box.mac.equals(acct.get("MAC")) ? box.account : acct);
		for (Map.Entry<String, Object> e : ((Map<String, Object>) a.get("phones")).entrySet())
			phones.put(e.getKey(), new ArrayList<String>(strings(e.getValue())));
		for (Map<String, Object> acct : accounts) {
			favVod.put(Box.s(acct, "MAC"), new LinkedHashSet<String>(strings(acct.get("favVod"))));
			favTv.put(Box.s(acct, "MAC"), new LinkedHashSet<String>(strings(acct.get("favChannels"))));
		}
		groups = list(tv.get("groups"));
		channels = list(tv.get("channels"));
		menus = (Map<String, Object>) vod.get("menus");
		titles = list(vod.get("titles"));
		sections = list(load(data, "sport.json").get("sections"));
		feed = Files.readString(data.resolve("feed.xml"));
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 160; x++)
			for (int y = 0; y < 120; y++)
				img.setRGB(x, y, 0x5b7a99);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		png = b.toByteArray();
		open.add(new Http(80, this::handle, null));
		open.add(new Http(443, this::handle, tls));
	}

	static String relayUrl(String mac) {
		return "http://box-service.example/relay/" + mac;
	}

	private Http.Res handle(Http.Req r) {
		String p = r.path.toLowerCase();
		if (p.matches(".*\\.(png|jpe?g|gif)"))
			return new Http.Res(200, "image/png", png);
		if (p.startsWith("/relay/")) {
			String mac = r.path.substring(7);
			return Http.Res.json(box != null && box.mac.equalsIgnoreCase(mac) ? box.command(r.json(), true)
					: m("errCode", "1", "result", "offline"));
		}
		if (r.params.containsKey("feed"))
			return new Http.Res(200, "application/rss+xml", rss(r.p("category"), r.p("search")).getBytes(StandardCharsets.UTF_8));
		synchronized (this) {
			switch (p) {
			case "/mobilews.ashx":
				return dropped.contains(r.p("method")) ? Http.Res.DROP : Http.Res.json(mobile(r));
			case "/channel/get":
				return Http.Res.json(login(r.json()));
			case "/device/view/box":
				return Http.Res.json(boxes(Box.s(r.json(), "UDID")));
			case "/api/v2.1/box/check":
				int st = status(Box.s(r.json(), "macAdress"));
				return Http.Res.json(m("errCode", 0, "result", st == 3 ? "offline" : "online", "Standby", "" + st));
			case "/device/update/box/delete":
				Map<String, Object> d = r.json();
				List<String> l = phones.get(Box.s(d, "UDID"));
				return Http.Res.json(m("errCode", l != null && l.remove(Box.s(d, "macAdress")) ? "False" : "True"));
			case "/mobile/":
			case "/mobile":
			case "/register":
			case "/service.ashx":
			case "/onetvws.ashx":
				if (p.startsWith("/mobile") && r.method.equals("GET"))
					return Http.Res.json(usage);
				(p.startsWith("/mobile") ? usage : pushes).add(new LinkedHashMap<String, String>(r.params));
				return Http.Res.json(m("errCode", "0"));
			}
		}
		return null;
	}

	private Map<String, Object> login(Map<String, Object> b) {
		String udid = Box.s(b, "UDID");
		Map<String, Object> a;
		if (b.containsKey("Key")) {
			a = find(accounts, "code", Http.dec(Box.s(b, "Key")).trim());
			if (a == null)
				return m("errCode", 1, "result", m("error", "Mã kết nối không đúng"));
			List<String> mine = phones.computeIfAbsent(udid, k -> new ArrayList<String>());
			if (mine.contains(Box.s(a, "MAC")))
				return m("errCode", 2, "result", m("error", "Thiết bị đã được kết nối"));
			mine.add(Box.s(a, "MAC"));
		} else {
			a = find(accounts, "MAC", Box.s(b, "macAdress"));
			if (a == null)
				return m("errCode", 1, "result", m("error", "Không tìm thấy thiết bị"));
		}
		String want = Box.s(a, "passWordDial"), given = Box.s(b, "passWordDial");
		if (!want.isEmpty() && given.isEmpty())
			return m("errCode", 0, "result", m("macAdress", a.get("MAC"), "passWordDial", "True"));
		if (!want.isEmpty() && !want.equals(given))
			return m("errCode", 1, "result", m("error", "Mật khẩu không đúng"));
		return m("errCode", 0, "result", Box.login(a, boxName(a), "False"));
	}

	private Map<String, Object> boxes(String udid) {
		List<Object> res = new ArrayList<Object>();
		for (String mac : phones.getOrDefault(udid, new ArrayList<String>())) {
			Map<String, Object> a = find(accounts, "MAC", mac);
			if (a != null)
				res.add(m("macAdress", mac, "boxName", boxName(a), "passWordDial", !Box.s(a, "passWordDial").isEmpty(),
						"Standby", status(mac), "description", a.get("description")));
		}
		return m("errCode", 0, "result", res);
	}

	/** 0 on, 1 standby, 3 offline: only the stand-in box is ever on line. */
	private int status(String mac) {
		return box == null || !box.mac.equalsIgnoreCase(mac) ? 3 : box.standby() ? 1 : 0;
	}

	private String boxName(Map<String, Object> a) {
		return box != null && box.mac.equals(a.get("MAC")) ? box.name() : Box.s(a, "boxName");
	}

	private Map<String, Object> mobile(Http.Req r) {
		String mac = r.p("mac");
		List<Object> items = new ArrayList<Object>();
		switch (r.p("method")) {
		case "PayTVMobile_GetMenuChannel":
			for (Map<String, Object> g : groups)
				items.add(m("CategoryID", g.get("CategoryID"), "CategoryName", g.get("CategoryName")));
			return root(items);
		case "PayTVMobile_GetItemChannel":
			for (Map<String, Object> c : channelsOf(r.p("TypeChannel"), mac))
				items.add(m("channelID", c.get("id"), "channelName", c.get("name"), "channelLogo", img("logo", c.get("id")),
						"IsFavorite", favTv.getOrDefault(mac, Set.of()).contains(c.get("id")) ? "1" : "0"));
			return root(items);
		case "PayTVMobile_AddFavoriteChannel":
		case "PayTVMobile_SaveFavoriteVOD":
			boolean tv = r.p("method").endsWith("Channel");
			Set<String> add = (tv ? favTv : favVod).get(mac);
			String id = r.p(tv ? "channelid" : "itemid");
			return root(items, "Result", add == null || find(tv ? channels : titles, tv ? "id" : "ID", id) == null ? "0"
					: add.contains(id) ? "3" : add.size() >= MAX_FAV ? "4" : add.add(id) ? "1" : "0");
		case "PayTVMobile_RemoveFavoriteChannel":
		case "PayTVMobile_RemoveFavoriteVOD":
			tv = r.p("method").endsWith("Channel");
			Set<String> rem = (tv ? favTv : favVod).get(mac);
			return root(items, "Result", rem != null && rem.remove(r.p(tv ? "channelid" : "itemid")) ? "1" : "0");
		case "PARENTAL_LOGIN":
			Map<String, Object> a = find(accounts, "MAC", mac);
			return root(items, "Result", a != null && Box.s(a, "pin").equals(r.p("password")) ? "1" : "0");
		case "PayTVMobile_getMenu":
			for (Map<String, Object> e : list(menus.get(r.p("typemenu"))))
				items.add(m("ID", e.get("ID"), "Title", e.get("Title"), "Total", "" + titlesOf(r.p("typemenu"), e, mac, r.p("allowdisplay")).size(),
						"Background", img("menu", e.get("ID")), "Banner", img("banner", e.get("ID"))));
			return root(items);
		case "PayTVMobile_getItemList":
			Map<String, Object> menu = find(list(menus.get(r.p("typemenu"))), "ID", r.p("menuid"));
			List<Map<String, Object>> all = menu == null ? new ArrayList<Map<String, Object>>() : titlesOf(r.p("typemenu"), menu, mac, r.p("allowdisplay"));
			for (Map<String, Object> t : page(all, r.p("index")))
				items.add(m("ID", t.get("ID"), "Title", t.get("Title"), "Image", img("vod", t.get("ID")), "Rating", t.get("Rating"), "Parental", t.get("Parental")));
			return root(items, "Total", "" + all.size());
		case "PayTVMobile_GetDetailVODMobile":
			Map<String, Object> t = find(titles, "ID", r.p("movieid"));
			if (t != null)
				items.add(detail(t, find(accounts, "customerId", r.p("customerid"))));
			return root(items);
		case "PayTVMobile_GetRelatedVOD":
			t = find(titles, "ID", r.p("movieid"));
			for (Map<String, Object> o : titles)
				if (t != null && o != t && o.get("menu").equals(t.get("menu")))
					items.add(m("ID", o.get("ID"), "Image", img("vod", o.get("ID")), "Title", o.get("Title"), "Parental", o.get("Parental"), "Mainitemid", typeOf(o)));
			return root(items);
		case "PayTVMobile_GetMovieByKeywordVOD":
			String k = fold(r.p("keyword"));
			for (Map<String, Object> o : titles)
				if ((r.p("TypeMenu").isEmpty() || r.p("TypeMenu").equals(typeOf(o))) && fold(Box.s(o, "Title")).contains(k))
					items.add(m("ID", o.get("ID"), "Title", o.get("Title"), "Image", img("vod", o.get("ID")), "Rating", o.get("Rating"),
							"Cost", "0", "Folder", o.get("menu"), "Parental", o.get("Parental"), "Mainitemid", typeOf(o)));
			return root(items, "Result", items.isEmpty() ? "0" : "1");
		case "PayTVMobile_TT_GetMenu":
			for (Map<String, Object> s : sections)
				items.add(m("ID", s.get("ID"), "Title", s.get("Title"), "Image", img("sport", s.get("ID")), "TotalItems", "" + sportItems(s).size(),
						"ImageBanner", img("banner", "s" + s.get("ID"))));
			return root(items);
		case "PayTVMobile_TT_GetItemList":
			Map<String, Object> s = find(sections, "ID", r.p("mainid"));
			for (Map<String, Object> sub : s == null ? new ArrayList<Map<String, Object>>() : list(s.get("subs"))) {
				int n = list(sub.get("items")).size();
				items.add(m("SubId", sub.get("SubId"), "SubName", sub.get("SubName"), "TotalPage", "" + Math.max(1, (n + PAGE - 1) / PAGE), "TotalItem", "" + n));
			}
			return root(items);
		case "TT_GetItemListBySubId":
			List<Map<String, Object>> sub = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> sec : sections)
				for (Map<String, Object> o : list(sec.get("subs")))
					if (Box.s(o, "SubId").equals(r.p("subitemid")))
						sub = list(o.get("items"));
			for (Map<String, Object> o : page(sub, r.p("index")))
				items.add(sportItem(o));
			return root(items, "TotalItem", "" + sub.size());
		case "PayTVMobile_Watching":
			return root(watching(r.p("module"), r.p("id"), mac));
		}
		return root(items, "Result", "0");
	}

	/** What the box plays or played in a module, newest first, in the nested itemDetails form. */
	private List<Object> watching(String module, String id, String mac) {
		List<String> ids = new ArrayList<String>();
		if (!id.isEmpty())
			ids.add(id);
		if (box != null && box.mac.equalsIgnoreCase(mac))
			for (String w : box.watched(module))
				if (!ids.contains(w))
					ids.add(w);
		List<Object> items = new ArrayList<Object>();
		for (String i : ids) {
			Map<String, Object> c = find(channels, "id", i), t = find(titles, "ID", i), o = null;
			for (Map<String, Object> sec : sections)
				o = o != null ? o : find(sportItems(sec), "ID", i);
			List<Object> details = new ArrayList<Object>();
			if (module.equals("1") && c != null)
				details.add(m("id", i, "name", c.get("name"), "image", img("logo", i), "IsFavorite", favTv.getOrDefault(mac, Set.of()).contains(i) ? "1" : "0"));
			else if (module.equals("3") && o != null)
				details.add(m("id", i, "name", o.get("Title"), "image", img("sport", i)));
			else if (t != null && module.matches("[245]"))
				details.add(m("id", i, "name", t.get("Title"), "image", img("vod", i), "Parental", t.get("Parental"), "Rate", t.get("Rating")));
			if (!details.isEmpty())
				items.add(m("itemDetails", details));
		}
		return items;
	}

	private List<Map<String, Object>> channelsOf(String type, String mac) {
		Map<String, Object> g = find(groups, "CategoryID", type);
		if (g == null && type.matches("\\d+") && Integer.parseInt(type) < groups.size())
			g = groups.get(Integer.parseInt(type));
		String name = g == null ? "" : Box.s(g, "CategoryName").toLowerCase();
		List<String> ids = new ArrayList<String>();
		if (name.equals("yêu thích"))
			ids.addAll(favTv.getOrDefault(mac, Set.of()));
		else if (name.equals("đang xem") && box != null && box.mac.equalsIgnoreCase(mac))
			ids.addAll(box.watched("1"));
		else if (g != null && g.get("channels") != null)
			ids.addAll(strings(g.get("channels")));
		if (g == null || g.get("channels") == null && !name.equals("yêu thích"))
			for (Map<String, Object> c : channels)
				if (!ids.contains(c.get("id")))
					ids.add(Box.s(c, "id"));
		List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
		for (String id : ids)
			if (find(channels, "id", id) != null)
				res.add(find(channels, "id", id));
		return res;
	}

	/** A category's titles; the "Yêu thích" one holds the box's favourites of that menu type. */
	private List<Map<String, Object>> titlesOf(String type, Map<String, Object> menu, String mac, String allowDisplay) {
		List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
		boolean fav = Box.s(menu, "Title").toLowerCase().equals("yêu thích");
		for (String id : fav ? favVod.getOrDefault(mac, Set.of()) : Set.<String>of()) {
			Map<String, Object> t = find(titles, "ID", id);
			if (t != null && type.equals(typeOf(t)))
				res.add(t);
		}
		for (Map<String, Object> t : titles)
			if (!fav && t.get("menu").equals(menu.get("ID")))
				res.add(t);
		res.removeIf(t -> allowDisplay.equals("0") && "1".equals(t.get("Parental")));
		return res;
	}

	private Map<String, Object> detail(Map<String, Object> t, Map<String, Object> a) {
		String id = Box.s(t, "ID"), mac = a == null ? "" : Box.s(a, "MAC");
		List<Object> chapters = new ArrayList<Object>();
		for (String c : strings(t.get("Chapters")))
			chapters.add(m("ChapterID", id + String.format("%02d", chapters.size() + 1), "ChapterName", c));
		int minutes = Integer.parseInt(Box.s(t, "RunningTime"));
		Map<String, Object> d = m("ID", id, "Title", t.get("Title"), "Image", img("vod", id));
		for (String k : new String[] { "Lead", "Rating", "Release", "Actors", "Directors", "Producers", "Countries", "RunningTime", "Options", "PublishDate", "UnpublishDate" })
			d.put(k, Box.s(t, k));
		d.put("Favorite", favVod.getOrDefault(mac, Set.of()).contains(id) ? "1" : "0");
		d.put("Chapterid", box != null && box.mac.equals(mac) ? box.chapterOf(id) : "0");
		d.put("Parental", t.get("Parental"));
		d.put("TotalDuration", "" + minutes * 60 * chapters.size());
		d.put("ChapterDuration", "" + minutes * 60);
		d.put("Toptitle", Box.s(t, "Toptitle"));
		d.put("Localtype", "0");
		d.put("AspectRatio", "16:9");
		d.put("Chapter", chapters);
		return d;
	}

	private Map<String, Object> sportItem(Map<String, Object> o) {
		return m("ID", o.get("ID"), "Title", o.get("Title"), "Image", img("sport", o.get("ID")), "Url", "http://img.example/stream/" + o.get("ID"),
				"LogoNotify", "", "LogoUrl", img("logo", o.get("ChannelNo")), "ChannelNo", o.get("ChannelNo"), "IsLive", o.get("IsLive"), "TimeLive", o.get("TimeLive"));
	}

	private List<Map<String, Object>> sportItems(Map<String, Object> section) {
		List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> sub : list(section.get("subs")))
			res.addAll(list(sub.get("items")));
		return res;
	}

	private String typeOf(Map<String, Object> t) {
		for (Map.Entry<String, Object> e : menus.entrySet())
			if (find(list(e.getValue()), "ID", Box.s(t, "menu")) != null)
				return e.getKey();
		return "";
	}

	/** The feed's items of a category and/or whose title holds the search words. */
	private String rss(String category, String search) {
		int first = feed.indexOf("<item>");
		StringBuilder out = new StringBuilder(feed.substring(0, first < 0 ? feed.indexOf("</channel>") : first));
		Matcher it = Pattern.compile("<item>.*?</item>", Pattern.DOTALL).matcher(feed);
		while (it.find()) {
			String item = it.group();
			if ((category.isEmpty() || item.contains("<category>" + category + "</category>"))
					&& fold(item.replaceAll("(?s).*<title>(.*?)</title>.*", "$1")).contains(fold(search)))
				out.append(item).append('\n');
		}
		out.append("</channel>\n</rss>\n");
		return out.toString();
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> all, String index) {
		int from = index.matches("\\d+") ? Math.min(Integer.parseInt(index), all.size()) : 0;
		return all.subList(from, Math.min(from + PAGE, all.size()));
	}

	private static String img(String kind, Object id) {
		return "http://img.example/" + kind + "/" + id + ".png";
	}

	static String fold(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D').toLowerCase().trim();
	}

	private static Map<String, Object> root(List<Object> items, Object... extra) {
		Map<String, Object> r = m(extra);
		r.put("item", items);
		return m("Root", r);
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static Map<String, Object> find(List<Map<String, Object>> l, String k, String v) {
		for (Map<String, Object> o : l)
			if (Box.s(o, k).equalsIgnoreCase(v))
				return o;
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Object o) {
		return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
	}

	@SuppressWarnings("unchecked")
	private static List<String> strings(Object o) {
		return o == null ? new ArrayList<String>() : (List<String>) o;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> load(Path dir, String file) throws IOException {
		return (Map<String, Object>) Json.parse(Files.readString(dir.resolve(file)));
	}

	@Override
	public void close() {
		Stubs.closeAll(open);
	}
}
