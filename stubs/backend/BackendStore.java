/*
 * Stand-in for the galdedex kids app's backend REST API (/api/1.0/...): the in-memory data and the
 * business logic behind it. BackendServer.java is the HTTP side. Everything is seeded from ONE data
 * file, stubs/backend/data.json (merchants, sales products, districts, categories, settings, home
 * data, hot words, members, orders, favourites); all answers are computed from that data and from
 * what the app has sent since start (SMS codes, members, orders, favourites, feedback, uploads).
 * Written for this project; not the product's real server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendStore {

	/** Envelope code: success. */
	public static final int OK = 0;
	/** Envelope code: an error whose message is in data. */
	public static final int ERROR = 1;
	/** Envelope code: unknown member / session invalid, the app opens its login screen. */
	public static final int RELOGIN = 2;

	/** Unpaid orders are cancelled this long after creation. */
	static final long PAY_WINDOW_MS = 30L * 60L * 1000L;
	/** An SMS code may be used this long after it was issued. */
	static final long CODE_TTL_MS = 10L * 60L * 1000L;
	static final int DEFAULT_PAGE_SIZE = 10;

	/** One answer: the envelope {code, data, msg}. data is never null. */
	public static final class Reply {
		public final int code;
		public final JsonElement data;
		public final String msg;

		Reply(int code, JsonElement data, String msg) {
			this.code = code;
			this.data = data == null ? new JsonPrimitive("") : data;
			this.msg = msg == null ? "" : msg;
		}

		public boolean isSuccess() {
			return code == OK;
		}
	}

	static Reply ok(JsonElement data) {
		return new Reply(OK, data, "ok");
	}

	static Reply okMessage(String message) {
		return new Reply(OK, new JsonPrimitive(message), message);
	}

	static Reply fail(String message) {
		return new Reply(ERROR, new JsonPrimitive(message), message);
	}

	static Reply relogin() {
		String m = "登录已失效，请重新登录";
		return new Reply(RELOGIN, new JsonPrimitive(m), m);
	}

	/** A stored upload. */
	public static final class Upload {
		public final byte[] bytes;
		public final String contentType;

		Upload(byte[] bytes, String contentType) {
			this.bytes = bytes;
			this.contentType = contentType;
		}
	}

	private static final class SmsCode {
		final String code;
		final long issuedAt;

		SmsCode(String code, long issuedAt) {
			this.code = code;
			this.issuedAt = issuedAt;
		}
	}

	private final JsonObject settings;
	private final JsonObject districts;
	private final JsonObject categories;
	private final JsonArray indexCategories;
	private final JsonArray themes;
	private final JsonArray sliders;
	private final JsonObject pages;
	private final List<JsonObject> merchants = new ArrayList<>();
	private final List<JsonObject> products = new ArrayList<>();
	private final List<JsonObject> hotWords = new ArrayList<>();
	private final List<JsonObject> members = new ArrayList<>();
	private final List<JsonObject> orders = new ArrayList<>();
	private final List<JsonObject> favorites = new ArrayList<>();
	private final List<JsonObject> feedbacks = new ArrayList<>();
	private final Map<String, SmsCode> smsCodes = new HashMap<>();
	private final Map<String, Upload> uploads = new LinkedHashMap<>();
	private final Random random = new Random();
	private int nextMemberId = 1;
	private int nextOrderId = 1;
	private int nextTicketId = 1;
	private int nextFavoriteId = 1;
	private int orderSeq = 1;
	private int uploadSeq = 1;

	public BackendStore(InputStream dataFile) throws IOException {
		JsonObject root;
		try (InputStreamReader r = new InputStreamReader(dataFile, StandardCharsets.UTF_8)) {
			root = JsonParser.parseReader(r).getAsJsonObject();
		}
		settings = root.getAsJsonObject("settings");
		districts = root.getAsJsonObject("districts");
		categories = root.getAsJsonObject("categories");
		indexCategories = root.getAsJsonArray("index_categories");
		themes = root.getAsJsonArray("themes");
		sliders = root.getAsJsonArray("sliders");
		pages = root.getAsJsonObject("pages");
		addAll(root, "merchants", merchants);
		addAll(root, "products", products);
		addAll(root, "hot_words", hotWords);
		addAll(root, "members", members);
		addAll(root, "favorites", favorites);
		for (JsonObject m : members) {
			nextMemberId = Math.max(nextMemberId, toInt(str(m, "id")) + 1);
		}
		for (JsonObject f : favorites) {
			nextFavoriteId = Math.max(nextFavoriteId, toInt(str(f, "id")) + 1);
		}
		if (root.has("orders")) {
			for (JsonElement e : root.getAsJsonArray("orders")) {
				seedOrder(e.getAsJsonObject().deepCopy());
			}
		}
	}

	private static void addAll(JsonObject root, String key, List<JsonObject> into) {
		if (root.has(key)) {
			for (JsonElement e : root.getAsJsonArray(key)) {
				into.add(e.getAsJsonObject().deepCopy());
			}
		}
	}

	private void seedOrder(JsonObject o) {
		JsonObject p = product(str(o, "product_id"));
		if (p == null) {
			return;
		}
		String created = str(o, "created_at");
		if (created.isEmpty()) {
			created = now();
			o.addProperty("created_at", created);
		}
		completeOrder(o, p, toInt(str(o, "product_count")));
		if (!str(o, "contact_no").isEmpty() || !str(o, "contact").isEmpty()) {
			o.addProperty("joined", true);
		}
		String status = str(o, "status");
		if (status.equals("paid") || status.equals("used") || status.startsWith("refund")) {
			issueTickets(o, p);
			if (!status.equals("paid")) {
				setTicketsAvailable(o, false, status.equals("used") ? str(o, "pay_at") : "");
			}
		}
		orders.add(o);
	}

	/* ------------------------------------------------------------------ helpers */

	static String str(JsonObject o, String key) {
		if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
			return "";
		}
		JsonElement e = o.get(key);
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int toInt(String s) {
		try {
			return (int) Math.round(Double.parseDouble(s.trim()));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String money(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	private static SimpleDateFormat fmt(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US);
	}

	static String now() {
		return fmt("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String format(long millis) {
		return fmt("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	static long parseTime(String s) {
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
		for (String p : patterns) {
			try {
				SimpleDateFormat f = fmt(p);
				f.setLenient(false);
				Date d = f.parse(s.trim());
				if (p.equals("yyyy-MM-dd")) {
					// A bare date means the end of that day when it closes a range.
					return d.getTime() + 24L * 3600L * 1000L - 1;
				}
				return d.getTime();
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return -1;
	}

	/** The end of a product's valid_date ("start~end"), or -1 if it has none. */
	static long validUntil(JsonObject product) {
		String v = str(product, "valid_date");
		int i = v.indexOf('~');
		return parseTime(i >= 0 ? v.substring(i + 1) : v);
	}

	static boolean isValid(JsonObject product) {
		long end = validUntil(product);
		return end < 0 || end >= System.currentTimeMillis();
	}

	static boolean isActivity(JsonObject product) {
		return str(product, "type").startsWith("activity");
	}

	static boolean isFree(JsonObject product) {
		return str(product, "type").contains("activity_free") || toDouble(str(product, "price")) <= 0;
	}

	private JsonObject merchant(String id) {
		return find(merchants, "id", id);
	}

	private JsonObject product(String id) {
		return find(products, "id", id);
	}

	private JsonObject order(String orderNo) {
		return find(orders, "order_no", orderNo);
	}

	public synchronized JsonObject memberBySno(String sno) {
		if (blank(sno)) {
			return null;
		}
		return find(members, "sno", sno.trim());
	}

	private static JsonObject find(List<JsonObject> items, String key, String value) {
		for (JsonObject item : items) {
			if (str(item, key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	private JsonObject memberById(String id) {
		return find(members, "id", id);
	}

	private JsonObject memberByMobile(String mobile) {
		return find(members, "mobile", mobile);
	}

	static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1[0-9]{10}");
	}

	/** Strips the stand-in's own base from a URL so that the stored path works for any host. */
	static String localPath(String url) {
		if (url == null) {
			return "";
		}
		for (String prefix : new String[] {"/uploads/", "/static/"}) {
			int i = url.indexOf(prefix);
			if (i > 0 && url.startsWith("http")) {
				return url.substring(i);
			}
		}
		return url;
	}

	/* ------------------------------------------------------------------ sweeping */

	/** Cancels unpaid orders whose pay window is over and closes activities that have ended. */
	private void sweep() {
		long now = System.currentTimeMillis();
		for (JsonObject o : orders) {
			String status = str(o, "status");
			if (status.equals("unpaid")) {
				long exp = parseTime(str(o, "expired_at"));
				if (exp > 0 && exp < now) {
					o.addProperty("status", "cancel");
					o.addProperty("msg", "超时未支付，订单已自动取消");
					o.addProperty("updated_at", now());
				}
			} else if (status.equals("paid")) {
				JsonObject p = product(str(o, "product_id"));
				if (p != null && isActivity(p)) {
					long end = validUntil(p);
					if (end > 0 && end < now) {
						o.addProperty("status", "used");
						o.addProperty("updated_at", now());
					}
				}
			}
		}
	}

	/* ------------------------------------------------------------------ stock and counts */

	private int orderedCount(JsonObject product, boolean soldOnly) {
		int n = 0;
		String id = str(product, "id");
		for (JsonObject o : orders) {
			if (!str(o, "product_id").equals(id)) {
				continue;
			}
			String s = str(o, "status");
			boolean sold = s.equals("paid") || s.equals("used");
			boolean held = sold || s.equals("unpaid") || s.equals("refunding");
			if (soldOnly ? sold : held) {
				n += toInt(str(o, "product_count"));
			}
		}
		return n;
	}

	private int stockLeft(JsonObject product) {
		return Math.max(0, toInt(str(product, "stock")) - orderedCount(product, false));
	}

	private int soldCount(JsonObject product) {
		return toInt(str(product, "sold")) + orderedCount(product, true);
	}

	private List<JsonObject> registrations(JsonObject product) {
		List<JsonObject> list = new ArrayList<>();
		String id = str(product, "id");
		for (JsonObject o : orders) {
			String s = str(o, "status");
			if (str(o, "product_id").equals(id) && o.has("joined") && (s.equals("paid") || s.equals("used"))) {
				list.add(o);
			}
		}
		return list;
	}

	private List<JsonObject> productsOf(String merchantId, boolean activities) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject p : products) {
			if (str(p, "merchant_id").equals(merchantId) && isActivity(p) == activities
					&& toInt(str(p, "enabled")) == 1) {
				list.add(p);
			}
		}
		return list;
	}

	/* ------------------------------------------------------------------ JSON views */

	/** LeUser as the app reads it. */
	JsonObject userJson(JsonObject m) {
		JsonObject u = new JsonObject();
		for (String k : new String[] {"id", "sno", "nickname", "avatar", "mobile", "angel_dob", "parent_role",
				"platform", "created_at", "updated_at", "last_ip"}) {
			u.addProperty(k, str(m, k));
		}
		u.addProperty("new_id", str(m, "id"));
		for (String k : new String[] {"angel_gender", "is_yaoyaole", "is_yaoyaole_has_baby", "enabled"}) {
			u.addProperty(k, toInt(str(m, k)));
		}
		u.addProperty("is_merchant", 0);
		return u;
	}

	private JsonObject memberBrief(JsonObject m) {
		JsonObject b = new JsonObject();
		b.addProperty("id", str(m, "id"));
		String nick = str(m, "nickname");
		b.addProperty("nickname", nick.isEmpty() ? "用户" + str(m, "id") : nick);
		b.addProperty("avatar", str(m, "avatar"));
		return b;
	}

	/** EActivityDetail: a sales product (activity or ticket package). */
	JsonObject productJson(JsonObject p) {
		JsonObject d = new JsonObject();
		for (Map.Entry<String, JsonElement> e : p.entrySet()) {
			if (!e.getKey().equals("custom_options")) {
				d.add(e.getKey(), e.getValue().deepCopy());
			}
		}
		JsonElement co = p.get("custom_options");
		d.addProperty("custom_options", co == null || co.isJsonNull() ? ""
				: co.isJsonPrimitive() ? co.getAsString() : co.toString());
		d.addProperty("new_id", str(p, "id"));
		d.addProperty("stock", stockLeft(p));
		d.addProperty("sold", soldCount(p));
		JsonObject m = merchant(str(p, "merchant_id"));
		d.addProperty("merchant_name", str(m, "merchant_name"));
		d.addProperty("merchant_address", str(m, "merchant_address"));
		d.addProperty("contact_tel", str(m, "merchant_tel"));
		JsonArray regs = new JsonArray();
		int people = 0;
		for (JsonObject o : registrations(p)) {
			JsonObject r = new JsonObject();
			int kids = toInt(str(o, "kids_count"));
			int adults = toInt(str(o, "adult_count"));
			r.addProperty("kids_count", kids);
			r.addProperty("adult_count", adults);
			JsonObject who = memberById(str(o, "member_id"));
			r.add("member", who == null ? new JsonObject() : memberBrief(who));
			regs.add(r);
			people += kids + adults;
		}
		d.add("register_members", regs);
		d.addProperty("register_members_count", regs.size());
		d.addProperty("register_count", people);
		JsonArray allies = new JsonArray();
		for (String id : str(p, "allies_id").split(",")) {
			JsonObject a = merchant(id.trim());
			if (a != null) {
				JsonObject item = new JsonObject();
				item.addProperty("merchant_name", str(a, "merchant_name"));
				item.addProperty("merchant_address", str(a, "merchant_address"));
				item.addProperty("merchant_tel", str(a, "merchant_tel"));
				allies.add(item);
			}
		}
		d.add("allies_merchant", allies);
		return d;
	}

	/** MerchantTicketDetail; with its products when withProducts. */
	JsonObject merchantJson(JsonObject m, JsonObject member, boolean withProducts) {
		JsonObject d = m.deepCopy();
		String id = str(m, "id");
		List<JsonObject> tickets = productsOf(id, false);
		List<JsonObject> acts = productsOf(id, true);
		int sold = 0;
		for (JsonObject p : tickets) {
			sold += soldCount(p);
		}
		for (JsonObject p : acts) {
			sold += soldCount(p);
		}
		d.addProperty("merchant_has_ticket", tickets.isEmpty() ? 0 : 1);
		d.addProperty("merchant_has_activity", acts.isEmpty() ? 0 : 1);
		d.addProperty("merchant_already_sold", sold);
		if (str(m, "merchant_consumption").isEmpty()) {
			d.addProperty("merchant_consumption", "0");
		}
		d.addProperty("is_favorite", member != null && favoriteOf(member, id) != null);
		if (withProducts) {
			JsonObject product = new JsonObject();
			JsonArray t = new JsonArray();
			for (JsonObject p : tickets) {
				t.add(productJson(p));
			}
			JsonArray a = new JsonArray();
			for (JsonObject p : acts) {
				a.add(productJson(p));
			}
			product.add("ticket", t);
			product.add("activity", a);
			d.add("product", product);
		}
		return d;
	}

	/** MerchantItem (favourites, order rows). */
	private JsonObject merchantItem(JsonObject m) {
		JsonObject i = new JsonObject();
		i.addProperty("id", toInt(str(m, "id")));
		for (String k : new String[] {"merchant_logo", "merchant_name", "merchant_consumption", "merchant_location",
				"merchant_category"}) {
			i.addProperty(k, str(m, k));
		}
		return i;
	}

	/** OrderDetailItem: one order with its product, merchant, tickets and registration. */
	JsonObject orderDetailJson(JsonObject o) {
		JsonObject d = new JsonObject();
		JsonObject p = product(str(o, "product_id"));
		d.addProperty("id", toInt(str(o, "id")));
		for (String k : new String[] {"order_no", "member_id", "merchant_id", "product_id", "type", "status",
				"trade_no", "info", "expired_at", "pay_at", "msg", "refund_params", "contact", "mobile",
				"product_options", "contact_no", "batch_no", "ali_msg", "created_at", "updated_at", "deleted_at",
				"insurance_info"}) {
			d.addProperty(k, str(o, k));
		}
		d.addProperty("total", toDouble(str(o, "total")));
		d.addProperty("total_fee", toDouble(str(o, "total_fee")));
		d.addProperty("product_count", toInt(str(o, "product_count")));
		d.addProperty("adult_count", toInt(str(o, "adult_count")));
		d.addProperty("kids_count", toInt(str(o, "kids_count")));
		d.addProperty("refund_success_num", str(o, "status").equals("refunded") ? toInt(str(o, "product_count")) : 0);
		d.add("product", p == null ? JsonNull.INSTANCE : productJson(p));
		JsonObject m = merchant(str(o, "merchant_id"));
		d.add("merchant", m == null ? JsonNull.INSTANCE : merchantJson(m, null, false));
		d.add("tickets", o.has("tickets") ? o.get("tickets").deepCopy() : new JsonArray());
		JsonArray regs = new JsonArray();
		JsonArray mine = new JsonArray();
		if (o.has("joined")) {
			JsonObject r = new JsonObject();
			r.addProperty("id", str(o, "id"));
			for (String k : new String[] {"member_id", "merchant_id", "product_id", "order_no", "contact",
					"contact_no", "created_at", "updated_at"}) {
				r.addProperty(k, str(o, k));
			}
			r.addProperty("info", str(o, "insurance_info"));
			r.addProperty("adult_count", toInt(str(o, "adult_count")));
			r.addProperty("kids_count", toInt(str(o, "kids_count")));
			r.addProperty("deleted_at", "");
			regs.add(r);
			JsonObject a = new JsonObject();
			a.addProperty("kids_count", toInt(str(o, "kids_count")));
			a.addProperty("adult_count", toInt(str(o, "adult_count")));
			a.addProperty("member_id", str(o, "member_id"));
			mine.add(a);
		}
		d.add("register_member", regs);
		d.add("my_activity", mine);
		return d;
	}

	/** OrderActionDetail: one row of the order lists. */
	JsonObject orderRowJson(JsonObject o) {
		JsonObject r = new JsonObject();
		JsonObject p = product(str(o, "product_id"));
		for (String k : new String[] {"order_no", "member_id", "merchant_id", "product_id", "status", "trade_no",
				"info", "created_at"}) {
			r.addProperty(k, str(o, k));
		}
		r.addProperty("total", toDouble(str(o, "total")));
		r.addProperty("total_fee", toDouble(str(o, "total_fee")));
		r.addProperty("product_count", toInt(str(o, "product_count")));
		JsonObject m = merchant(str(o, "merchant_id"));
		r.add("merchant", m == null ? new JsonObject() : merchantItem(m));
		JsonObject prod = new JsonObject();
		prod.addProperty("valid", p != null && isValid(p));
		if (p != null) {
			for (String k : new String[] {"id", "name", "price", "thumb_200_200", "valid_date", "category", "type"}) {
				prod.addProperty(k, str(p, k));
			}
			JsonElement co = p.get("custom_options");
			prod.addProperty("custom_options", co == null || co.isJsonNull() ? ""
					: co.isJsonPrimitive() ? co.getAsString() : co.toString());
		}
		r.add("product", prod);
		r.add("activity", orderDetailJson(o));
		return r;
	}

	/** Laravel-style page wrapper {current_page, data, last_page, per_page, total, from, to}. */
	static JsonObject page(List<JsonObject> all, int page, int perPage) {
		if (perPage <= 0) {
			perPage = DEFAULT_PAGE_SIZE;
		}
		if (page <= 0) {
			page = 1;
		}
		int total = all.size();
		int from = (page - 1) * perPage;
		JsonArray data = new JsonArray();
		for (int i = from; i < Math.min(total, from + perPage); i++) {
			data.add(all.get(i));
		}
		JsonObject w = new JsonObject();
		w.addProperty("current_page", page);
		w.add("data", data);
		w.addProperty("last_page", Math.max(1, (total + perPage - 1) / perPage));
		w.addProperty("per_page", perPage);
		w.addProperty("total", total);
		w.addProperty("from", data.size() == 0 ? 0 : from + 1);
		w.addProperty("to", data.size() == 0 ? 0 : from + data.size());
		return w;
	}

	/* ------------------------------------------------------------------ settings and catalogues */

	public synchronized Reply settings() {
		return ok(settings.deepCopy());
	}

	public synchronized Reply districts() {
		return ok(districts.deepCopy());
	}

	public synchronized Reply categories() {
		return ok(categories.deepCopy());
	}

	public synchronized Reply page(String name) {
		if (!pages.has(name)) {
			return fail("页面不存在");
		}
		return ok(new JsonPrimitive(pages.get(name).getAsString()));
	}

	/** HTML of an H5 page of the data file, or null. */
	public synchronized String pageHtml(String name) {
		return pages.has(name) ? pages.get(name).getAsString() : null;
	}

	private static List<JsonObject> enabledSorted(JsonArray items) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : items) {
			JsonObject o = e.getAsJsonObject();
			if (toInt(str(o, "enabled")) == 1) {
				list.add(o.deepCopy());
			}
		}
		list.sort(Comparator.comparingInt(o -> toInt(str(o, "sort"))));
		return list;
	}

	public synchronized Reply index() {
		sweep();
		JsonObject r = new JsonObject();
		List<JsonObject> acts = new ArrayList<>();
		for (JsonObject p : products) {
			if (isActivity(p) && toInt(str(p, "enabled")) == 1 && toInt(str(p, "recommend")) == 1 && isValid(p)) {
				acts.add(p);
			}
		}
		acts.sort(Comparator.comparingInt(o -> toInt(str(o, "sort"))));
		JsonArray a = new JsonArray();
		for (JsonObject p : acts) {
			a.add(productJson(p));
		}
		r.add("activity", a);
		JsonArray c = new JsonArray();
		enabledSorted(indexCategories).forEach(c::add);
		r.add("category", c);
		JsonArray t = new JsonArray();
		enabledSorted(themes).forEach(t::add);
		r.add("theme", t);
		return ok(r);
	}

	public synchronized Reply sliders() {
		JsonArray a = new JsonArray();
		enabledSorted(sliders).forEach(a::add);
		return ok(a);
	}

	/* ------------------------------------------------------------------ products and merchants */

	public synchronized Reply product(String id, String sno) {
		sweep();
		if (!blank(sno) && memberBySno(sno) == null) {
			return relogin();
		}
		JsonObject p = product(id);
		if (p == null || toInt(str(p, "enabled")) != 1) {
			return fail("商品不存在或已下架");
		}
		return ok(productJson(p));
	}

	/** Activities currently open (valid), newest first, paged. */
	public synchronized Reply bravoActivities(int page, int perPage) {
		sweep();
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject p : products) {
			if (isActivity(p) && toInt(str(p, "enabled")) == 1 && isValid(p)) {
				list.add(p);
			}
		}
		list.sort(Comparator.comparingInt(o -> toInt(str(o, "sort"))));
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject p : list) {
			out.add(productJson(p));
		}
		return ok(page(out, page, perPage));
	}

	private boolean categoryMatches(JsonObject m, String category) {
		if (blank(category) || category.contains("全部")) {
			return true;
		}
		String mc = str(m, "merchant_category");
		if (mc.equals(category)) {
			return true;
		}
		JsonElement parent = categories.get(category);
		if (parent != null && parent.isJsonObject() && parent.getAsJsonObject().has("children")) {
			for (JsonElement c : parent.getAsJsonObject().getAsJsonArray("children")) {
				if (str(c.getAsJsonObject(), "name").equals(mc)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean locationMatches(JsonObject m, String location) {
		if (blank(location) || location.contains("全市") || location.contains("全部")) {
			return true;
		}
		String ml = str(m, "merchant_location");
		if (ml.equals(location)) {
			return true;
		}
		JsonElement parent = districts.get(location);
		if (parent != null && parent.isJsonObject() && parent.getAsJsonObject().has("children")) {
			for (JsonElement c : parent.getAsJsonObject().getAsJsonArray("children")) {
				if (str(c.getAsJsonObject(), "name").equals(ml)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The merchant's name, or the name of one of its products, contains the word. */
	private boolean nameMatches(JsonObject m, String word) {
		if (blank(word)) {
			return true;
		}
		String w = word.trim().toLowerCase(Locale.ROOT);
		if (str(m, "merchant_name").toLowerCase(Locale.ROOT).contains(w)) {
			return true;
		}
		for (JsonObject p : products) {
			if (str(p, "merchant_id").equals(str(m, "id")) && toInt(str(p, "enabled")) == 1
					&& str(p, "name").toLowerCase(Locale.ROOT).contains(w)) {
				return true;
			}
		}
		return false;
	}

	private List<JsonObject> findMerchants(String category, String location, String name) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject m : merchants) {
			if (toInt(str(m, "enabled")) == 1 && categoryMatches(m, category) && locationMatches(m, location)
					&& nameMatches(m, name)) {
				list.add(m);
			}
		}
		return list;
	}

	/** GET /merchant: merchants filtered by category, location and name. */
	public synchronized Reply merchants(String sno, String category, String location, String name, int page,
			int perPage) {
		sweep();
		JsonObject member = null;
		if (!blank(sno)) {
			member = memberBySno(sno);
			if (member == null) {
				return relogin();
			}
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : findMerchants(category, location, name)) {
			out.add(merchantJson(m, member, false));
		}
		if (page <= 0 && perPage <= 0) {
			// No paging asked for: the whole result on one page.
			return ok(page(out, 1, Math.max(out.size(), DEFAULT_PAGE_SIZE)));
		}
		return ok(page(out, page, perPage));
	}

	/** GET /bravo/ticket: merchants that sell tickets, best sellers first. */
	public synchronized Reply bravoTickets(int page, int perPage) {
		sweep();
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : findMerchants(null, null, null)) {
			JsonObject j = merchantJson(m, null, false);
			if (toInt(str(j, "merchant_has_ticket")) == 1) {
				out.add(j);
			}
		}
		out.sort((a, b) -> toInt(str(b, "merchant_already_sold")) - toInt(str(a, "merchant_already_sold")));
		return ok(page(out, page, perPage));
	}

	public synchronized Reply merchant(String id, String sno) {
		sweep();
		JsonObject member = null;
		if (!blank(sno)) {
			member = memberBySno(sno);
			if (member == null) {
				return relogin();
			}
		}
		JsonObject m = merchant(id);
		if (m == null || toInt(str(m, "enabled")) != 1) {
			return fail("商户不存在");
		}
		return ok(merchantJson(m, member, true));
	}

	/* ------------------------------------------------------------------ search */

	public synchronized Reply hotWords() {
		List<JsonObject> list = new ArrayList<>(hotWords);
		list.sort((a, b) -> toInt(str(b, "hit")) - toInt(str(a, "hit")));
		JsonArray a = new JsonArray();
		for (int i = 0; i < Math.min(12, list.size()); i++) {
			a.add(list.get(i).deepCopy());
		}
		return ok(a);
	}

	public synchronized Reply searchKeys() {
		Set<String> names = new LinkedHashSet<>();
		for (JsonObject m : merchants) {
			if (toInt(str(m, "enabled")) == 1) {
				names.add(str(m, "merchant_name"));
			}
		}
		for (JsonObject p : products) {
			if (toInt(str(p, "enabled")) == 1) {
				names.add(str(p, "name"));
			}
		}
		JsonArray a = new JsonArray();
		for (String n : names) {
			JsonObject k = new JsonObject();
			k.addProperty("keyword", n);
			a.add(k);
		}
		return ok(a);
	}

	public synchronized Reply search(String keyword, String sno, int page, int perPage) {
		sweep();
		if (blank(keyword)) {
			return fail("请输入搜索关键字");
		}
		String word = keyword.trim();
		JsonObject member = memberBySno(sno);
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : findMerchants(null, null, word)) {
			out.add(merchantJson(m, member, false));
		}
		return ok(page(out, page, perPage));
	}

	/* ------------------------------------------------------------------ members */

	/** Issues a 6-digit code for the mobile. */
	public synchronized Reply issueCode(String mobile) {
		String m = mobile == null ? "" : mobile.replace(" ", "").trim();
		if (!isMobile(m)) {
			return fail("请输入正确的手机号码");
		}
		String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
		smsCodes.put(m, new SmsCode(code, System.currentTimeMillis()));
		System.out.println("[backend] SMS code for " + m + ": " + code);
		return okMessage("验证码已发送至" + m + "，10分钟内有效");
	}

	/** The last code issued for a mobile and still unused (for tests and the console), or null. */
	public synchronized String lastCode(String mobile) {
		SmsCode c = smsCodes.get(mobile == null ? "" : mobile.trim());
		return c == null ? null : c.code;
	}

	/** null when the code is right (and consumes it), else the message to show. */
	private String checkCode(String mobile, String code) {
		if (blank(code)) {
			return "请输入验证码";
		}
		SmsCode c = smsCodes.get(mobile);
		if (c == null) {
			return "请先获取验证码";
		}
		if (System.currentTimeMillis() - c.issuedAt > CODE_TTL_MS) {
			smsCodes.remove(mobile);
			return "验证码已过期，请重新获取";
		}
		if (!c.code.equals(code.replace(" ", "").trim())) {
			return "验证码错误";
		}
		smsCodes.remove(mobile);
		return null;
	}

	private JsonObject createMember(String mobile, boolean yyl) {
		JsonObject m = new JsonObject();
		int id = nextMemberId++;
		m.addProperty("id", String.valueOf(id));
		m.addProperty("sno", String.valueOf(100000 + id));
		m.addProperty("mobile", mobile);
		m.addProperty("nickname", "");
		m.addProperty("avatar", "");
		m.addProperty("angel_dob", "");
		m.addProperty("angel_gender", 0);
		m.addProperty("parent_role", "");
		m.addProperty("is_yaoyaole", yyl ? 1 : 0);
		m.addProperty("is_yaoyaole_has_baby", 0);
		m.addProperty("platform", "android");
		m.addProperty("enabled", 1);
		m.addProperty("created_at", now());
		m.addProperty("updated_at", now());
		members.add(m);
		return m;
	}

	/** Login by mobile and SMS code; the first login creates the member. */
	public synchronized Reply login(String mobile, String code, boolean yyl) {
		String m = mobile == null ? "" : mobile.replace(" ", "").trim();
		if (!isMobile(m)) {
			return fail("请输入正确的手机号码");
		}
		String err = checkCode(m, code);
		if (err != null) {
			return fail(err);
		}
		JsonObject member = memberByMobile(m);
		if (member == null) {
			member = createMember(m, yyl);
		} else if (yyl) {
			member.addProperty("is_yaoyaole", 1);
		}
		member.addProperty("updated_at", now());
		return ok(userJson(member));
	}

	public synchronized Reply register(String mobile, String code) {
		String m = mobile == null ? "" : mobile.replace(" ", "").trim();
		if (!isMobile(m)) {
			return fail("请输入正确的手机号码");
		}
		if (memberByMobile(m) != null) {
			return fail("该手机号已经被使用，请直接登录");
		}
		String err = checkCode(m, code);
		if (err != null) {
			return fail(err);
		}
		return ok(userJson(createMember(m, false)));
	}

	/** The stored member of the sno. */
	public synchronized Reply autoLogin(String sno) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			String msg = "用户不存在或登录已失效，请重新登录";
			return new Reply(RELOGIN, new JsonPrimitive(msg), msg);
		}
		member.addProperty("updated_at", now());
		return ok(userJson(member));
	}

	public synchronized Reply memberInfo(String sno) {
		JsonObject member = memberBySno(sno);
		return member == null ? relogin() : ok(userJson(member));
	}

	private boolean nicknameTaken(String nickname, JsonObject self) {
		for (JsonObject m : members) {
			if (m != self && str(m, "nickname").equals(nickname)) {
				return true;
			}
		}
		return false;
	}

	/** Profile save: only the fields given change. */
	public synchronized Reply saveProfile(String sno, Map<String, String> params) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		String nickname = params.get("nickname");
		if (nickname != null && !blank(nickname)) {
			nickname = nickname.replace("\n", "").trim();
			if (nicknameTaken(nickname, member)) {
				return fail("该昵称已经被使用");
			}
			member.addProperty("nickname", nickname);
		}
		String dob = params.get("angel_dob");
		if (dob != null && !blank(dob)) {
			member.addProperty("angel_dob", dob.trim());
		}
		String gender = params.get("angel_gender");
		if (gender != null && !blank(gender)) {
			member.addProperty("angel_gender", toInt(gender));
		}
		String mobile = params.get("mobile");
		if (mobile != null && !blank(mobile)) {
			String m = mobile.replace(" ", "").trim();
			if (!isMobile(m)) {
				return fail("请输入正确的手机号码");
			}
			JsonObject other = memberByMobile(m);
			if (other != null && other != member) {
				return fail("该手机号已经被使用");
			}
			member.addProperty("mobile", m);
		}
		String avatar = params.get("avatar");
		if (avatar != null && !blank(avatar)) {
			member.addProperty("avatar", localPath(avatar.trim()));
		}
		String role = params.get("parent_role");
		if (role != null && !blank(role)) {
			member.addProperty("parent_role", role.trim());
		}
		member.addProperty("updated_at", now());
		return ok(userJson(member));
	}

	public synchronized Reply updateNickname(String sno, String nickname) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		String n = nickname == null ? "" : nickname.replace("\n", "").trim();
		if (n.isEmpty()) {
			return fail("昵称不能为空");
		}
		if (nicknameTaken(n, member)) {
			return fail("该昵称已经被使用");
		}
		member.addProperty("nickname", n);
		member.addProperty("updated_at", now());
		return okMessage("昵称修改成功");
	}

	public synchronized Reply updateMobile(String sno, String mobile, String code) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		String m = mobile == null ? "" : mobile.replace(" ", "").trim();
		if (!isMobile(m)) {
			return fail("请输入正确的手机号码");
		}
		JsonObject other = memberByMobile(m);
		if (other != null && other != member) {
			return fail("该手机号已经被使用");
		}
		String err = checkCode(m, code);
		if (err != null) {
			return fail(err);
		}
		member.addProperty("mobile", m);
		member.addProperty("updated_at", now());
		return okMessage("手机号修改成功");
	}

	/** Stores an uploaded file and returns its path (absolute URL once sent). */
	public synchronized Reply upload(String module, String mobile, String fileName, String contentType,
			byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return fail("请选择要上传的文件");
		}
		int dot = fileName.lastIndexOf('.');
		String path = "/uploads/" + module + "/" + (uploadSeq++)
				+ (dot < 0 ? "" : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", ""));
		uploads.put(path, new Upload(bytes, contentType));
		if (module.equals("member/avatar")) {
			JsonObject member = memberByMobile(mobile.trim());
			if (member != null) {
				member.addProperty("avatar", path);
				member.addProperty("updated_at", now());
			}
		}
		return ok(new JsonPrimitive(path));
	}

	public synchronized Upload uploaded(String path) {
		return uploads.get(path);
	}

	/* ------------------------------------------------------------------ favourites */

	private JsonObject favoriteOf(JsonObject member, String merchantId) {
		for (JsonObject f : favorites) {
			if (str(f, "member_id").equals(str(member, "id")) && str(f, "merchant_id").equals(merchantId)) {
				return f;
			}
		}
		return null;
	}

	public synchronized Reply favorites(String sno, int page, int perPage) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject f : favorites) {
			JsonObject m = merchant(str(f, "merchant_id"));
			if (str(f, "member_id").equals(str(member, "id")) && m != null) {
				JsonObject item = new JsonObject();
				item.addProperty("id", toInt(str(f, "id")));
				item.addProperty("merchant_id", str(f, "merchant_id"));
				item.addProperty("member_id", str(f, "member_id"));
				item.addProperty("enabled", 1);
				item.addProperty("created_at", str(f, "created_at"));
				item.addProperty("updated_at", str(f, "created_at"));
				item.addProperty("deleted_at", "");
				item.add("merchant", merchantItem(m));
				out.add(item);
			}
		}
		Collections.reverse(out);
		return ok(page(out, page, perPage));
	}

	public synchronized Reply addFavorite(String sno, String merchantId) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		if (merchant(merchantId) == null) {
			return fail("商户不存在");
		}
		if (favoriteOf(member, merchantId) == null) {
			JsonObject f = new JsonObject();
			f.addProperty("id", nextFavoriteId++);
			f.addProperty("member_id", str(member, "id"));
			f.addProperty("merchant_id", merchantId);
			f.addProperty("created_at", now());
			favorites.add(f);
		}
		return okMessage("收藏成功");
	}

	/** Deletes the member's favourites by favourite ids. */
	public synchronized Reply deleteFavorites(String sno, String ids) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		Set<String> wanted = new LinkedHashSet<>();
		for (String id : (ids == null ? "" : ids).split(",")) {
			if (!blank(id)) {
				wanted.add(id.trim());
			}
		}
		int n = 0;
		for (int i = favorites.size() - 1; i >= 0; i--) {
			JsonObject f = favorites.get(i);
			if (str(f, "member_id").equals(str(member, "id")) && wanted.contains(str(f, "id"))) {
				favorites.remove(i);
				n++;
			}
		}
		if (n == 0) {
			return fail("没有找到要删除的收藏");
		}
		return okMessage("已删除" + n + "条收藏");
	}

	/** Deletes the member's favourite of one merchant. */
	public synchronized Reply deleteFavoriteOfMerchant(String sno, String merchantId) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		JsonObject f = favoriteOf(member, merchantId);
		if (f != null) {
			favorites.remove(f);
		}
		return okMessage("已取消收藏");
	}

	/* ------------------------------------------------------------------ orders */

	private String newOrderNo() {
		return fmt("yyyyMMddHHmmss").format(new Date()) + String.format(Locale.US, "%04d", (orderSeq++) % 10000);
	}

	/** Fills the computed fields of an order record. */
	private void completeOrder(JsonObject o, JsonObject p, int count) {
		o.addProperty("id", nextOrderId++);
		o.addProperty("merchant_id", str(p, "merchant_id"));
		o.addProperty("type", str(p, "type"));
		o.addProperty("product_count", count);
		double total = toDouble(str(p, "price")) * count;
		o.addProperty("total", money(total));
		o.addProperty("total_fee", money(total));
		if (str(o, "updated_at").isEmpty()) {
			o.addProperty("updated_at", str(o, "created_at"));
		}
		long created = parseTime(str(o, "created_at"));
		o.addProperty("expired_at", format(created + PAY_WINDOW_MS));
		o.addProperty("info", "order_no=" + str(o, "order_no") + "&subject=" + str(p, "name") + "&total_fee="
				+ money(total) + "&quantity=" + count);
	}

	private void issueTickets(JsonObject o, JsonObject p) {
		if (isActivity(p) || o.has("tickets")) {
			return;
		}
		JsonArray tickets = new JsonArray();
		int n = toInt(str(o, "product_count"));
		for (int i = 1; i <= n; i++) {
			JsonObject t = new JsonObject();
			t.addProperty("id", nextTicketId++);
			t.addProperty("order_no", str(o, "order_no"));
			t.addProperty("ticket_no", str(o, "order_no").substring(Math.max(0, str(o, "order_no").length() - 8))
					+ String.format(Locale.US, "%02d", i));
			t.addProperty("available", "yes");
			t.addProperty("use_at", "");
			t.addProperty("created_at", str(o, "pay_at").isEmpty() ? now() : str(o, "pay_at"));
			t.addProperty("updated_at", str(t, "created_at"));
			t.addProperty("deleted_at", "");
			tickets.add(t);
		}
		o.add("tickets", tickets);
	}

	private static void setTicketsAvailable(JsonObject o, boolean available, String useAt) {
		if (!o.has("tickets")) {
			return;
		}
		for (JsonElement e : o.getAsJsonArray("tickets")) {
			JsonObject t = e.getAsJsonObject();
			t.addProperty("available", available ? "yes" : "no");
			if (!blank(useAt)) {
				t.addProperty("use_at", useAt);
			}
			t.addProperty("updated_at", now());
		}
	}

	/** POST /sales/order: creates an order; free products are paid at once. Answers SetOrderInfo. */
	public synchronized Reply createOrder(String sno, Map<String, String> params) {
		sweep();
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		JsonObject p = product(params.getOrDefault("product_id", ""));
		if (p == null || toInt(str(p, "enabled")) != 1) {
			return fail("商品不存在或已下架");
		}
		int count = toInt(params.getOrDefault("product_count", "1"));
		if (count <= 0) {
			return fail("数量不能为0");
		}
		if (str(p, "catalog").contains("miaosha") && count > 1) {
			return fail("秒杀商品，仅限购买1件");
		}
		if (!isValid(p)) {
			return fail("该商品已过期");
		}
		int left = stockLeft(p);
		if (left <= 0) {
			return fail("已售罄");
		}
		if (count > left) {
			return fail("库存不足，仅剩" + left + "件");
		}
		JsonObject o = new JsonObject();
		o.addProperty("order_no", newOrderNo());
		o.addProperty("member_id", str(member, "id"));
		o.addProperty("product_id", str(p, "id"));
		String mobile = params.get("mobile");
		o.addProperty("mobile", blank(mobile) ? str(member, "mobile") : mobile.trim());
		o.addProperty("product_options", params.getOrDefault("product_options", ""));
		o.addProperty("insurance_info", params.getOrDefault("insurance_info", ""));
		o.addProperty("created_at", now());
		completeOrder(o, p, count);
		if (toDouble(str(o, "total")) <= 0) {
			o.addProperty("status", "paid");
			o.addProperty("pay_at", now());
			issueTickets(o, p);
		} else {
			o.addProperty("status", "unpaid");
		}
		orders.add(o);
		JsonObject r = new JsonObject();
		r.addProperty("order_no", str(o, "order_no"));
		r.addProperty("info", str(o, "info"));
		return ok(r);
	}

	/** A member's orders of one kind (ticket packages or activities) with the status asked for. */
	private List<JsonObject> ordersOf(JsonObject member, boolean activities, String status) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : orders) {
			JsonObject p = product(str(o, "product_id"));
			if (p == null || !str(o, "member_id").equals(str(member, "id")) || isActivity(p) != activities) {
				continue;
			}
			String s = str(o, "status");
			if (blank(status) || s.equals(status)) {
				list.add(o);
			}
		}
		list.sort((a, b) -> {
			int c = str(b, "created_at").compareTo(str(a, "created_at"));
			return c != 0 ? c : toInt(str(b, "id")) - toInt(str(a, "id"));
		});
		return list;
	}

	public synchronized Reply orderList(String sno, boolean activities, String status, int page, int perPage) {
		sweep();
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : ordersOf(member, activities, status)) {
			out.add(orderRowJson(o));
		}
		return ok(page(out, page, perPage));
	}

	public synchronized Reply orderSummary(String sno, boolean activities) {
		sweep();
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (String s : new String[] {"unpaid", "paid", "used", "cancel", "refunding", "refunded"}) {
			counts.put(s, 0);
		}
		for (JsonObject o : ordersOf(member, activities, null)) {
			counts.merge(str(o, "status"), 1, Integer::sum);
		}
		JsonArray a = new JsonArray();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			JsonObject s = new JsonObject();
			s.addProperty("status", e.getKey());
			s.addProperty("status_count", e.getValue());
			a.add(s);
		}
		return ok(a);
	}

	/** The order, if the member of sno is its owner; or a reply saying why not. */
	private Object ownedOrder(String sno, String orderNo) {
		JsonObject member = memberBySno(sno);
		if (member == null) {
			return relogin();
		}
		JsonObject o = order(orderNo);
		if (o == null || !str(o, "member_id").equals(str(member, "id"))) {
			return fail("订单不存在");
		}
		return o;
	}

	public synchronized Reply orderDetail(String sno, String orderNo) {
		sweep();
		Object r = ownedOrder(sno, orderNo);
		if (r instanceof Reply) {
			return (Reply) r;
		}
		return ok(orderDetailJson((JsonObject) r));
	}

	public synchronized Reply cancelOrder(String sno, String orderNo) {
		sweep();
		Object r = ownedOrder(sno, orderNo);
		if (r instanceof Reply) {
			return (Reply) r;
		}
		JsonObject o = (JsonObject) r;
		String s = str(o, "status");
		boolean freePaid = s.equals("paid") && toDouble(str(o, "total")) <= 0;
		if (!s.equals("unpaid") && !freePaid) {
			return fail(s.equals("cancel") ? "订单已取消" : "当前订单状态不能取消");
		}
		o.addProperty("status", "cancel");
		o.addProperty("updated_at", now());
		setTicketsAvailable(o, false, "");
		return okMessage("订单已取消");
	}

	public synchronized Reply refundOrder(String sno, String orderNo) {
		sweep();
		Object r = ownedOrder(sno, orderNo);
		if (r instanceof Reply) {
			return (Reply) r;
		}
		JsonObject o = (JsonObject) r;
		String s = str(o, "status");
		if (s.startsWith("refund")) {
			return fail("退款申请已提交，请耐心等待");
		}
		if (!s.equals("paid")) {
			return fail("当前订单状态不能申请退款");
		}
		if (toDouble(str(o, "total")) <= 0) {
			return fail("免费订单无需退款，可直接取消");
		}
		o.addProperty("status", "refunding");
		o.addProperty("updated_at", now());
		setTicketsAvailable(o, false, "");
		return okMessage("退款申请已提交");
	}

	/** Marks an unpaid order paid (the payment stand-in's paid path). */
	public synchronized Reply payOrder(String sno, String orderNo, String tradeNo) {
		sweep();
		Object r = ownedOrder(sno, orderNo);
		if (r instanceof Reply) {
			return (Reply) r;
		}
		JsonObject o = (JsonObject) r;
		if (!str(o, "status").equals("unpaid")) {
			return fail(str(o, "status").equals("cancel") ? "订单已取消，不能支付" : "订单不是待支付状态");
		}
		o.addProperty("status", "paid");
		o.addProperty("pay_at", now());
		o.addProperty("updated_at", now());
		o.addProperty("trade_no", tradeNo);
		JsonObject p = product(str(o, "product_id"));
		if (p != null) {
			issueTickets(o, p);
		}
		return ok(orderDetailJson(o));
	}

	/** POST /activity/join: the registration (contact, counts) for an activity order. */
	public synchronized Reply join(String memberId, Map<String, String> params) {
		sweep();
		JsonObject member = memberById(memberId);
		if (member == null) {
			return relogin();
		}
		JsonObject p = product(params.getOrDefault("product_id", ""));
		if (p == null || !isActivity(p)) {
			return fail("活动不存在");
		}
		String orderNo = params.get("order_no");
		JsonObject o;
		if (!blank(orderNo)) {
			o = order(orderNo.trim());
			if (o == null || !str(o, "member_id").equals(str(member, "id"))
					|| !str(o, "product_id").equals(str(p, "id"))) {
				return fail("订单不存在");
			}
			if (str(o, "status").equals("cancel")) {
				return fail("订单已取消");
			}
		} else {
			if (!isFree(p)) {
				return fail("请先提交订单");
			}
			if (!isValid(p)) {
				return fail("活动已结束");
			}
			if (stockLeft(p) <= 0) {
				return fail("报名人数已满");
			}
			o = new JsonObject();
			o.addProperty("order_no", newOrderNo());
			o.addProperty("member_id", str(member, "id"));
			o.addProperty("product_id", str(p, "id"));
			o.addProperty("mobile", str(member, "mobile"));
			o.addProperty("created_at", now());
			completeOrder(o, p, 1);
			o.addProperty("status", "paid");
			o.addProperty("pay_at", now());
			orders.add(o);
		}
		o.addProperty("joined", true);
		o.addProperty("contact", params.getOrDefault("contact", ""));
		String contactNo = params.get("contact_no");
		o.addProperty("contact_no", blank(contactNo) ? str(member, "mobile") : contactNo.trim());
		o.addProperty("adult_count", Math.max(0, toInt(params.getOrDefault("adult_count", "1"))));
		o.addProperty("kids_count", Math.max(0, toInt(params.getOrDefault("kids_count", "1"))));
		if (params.containsKey("insurance_info")) {
			o.addProperty("insurance_info", params.get("insurance_info"));
		}
		o.addProperty("updated_at", now());
		if (str(o, "status").equals("unpaid")) {
			return okMessage("报名信息已提交，请尽快完成支付");
		}
		return okMessage("报名成功");
	}

	/* ------------------------------------------------------------------ feedback */

	public synchronized Reply feedback(String sno, String content) {
		JsonObject member = null;
		if (!blank(sno)) {
			member = memberBySno(sno);
			if (member == null) {
				return relogin();
			}
		}
		if (blank(content)) {
			return fail("反馈内容不能为空");
		}
		JsonObject f = new JsonObject();
		f.addProperty("id", feedbacks.size() + 1);
		f.addProperty("member_id", member == null ? "" : str(member, "id"));
		f.addProperty("content", content.trim());
		f.addProperty("contact", member == null ? "" : str(member, "mobile"));
		f.addProperty("created_at", now());
		feedbacks.add(f);
		return okMessage("感谢您的反馈");
	}

	/** Copies of the feedback kept so far (for tests). */
	public synchronized List<JsonObject> feedbacks() {
		List<JsonObject> copy = new ArrayList<>();
		for (JsonObject f : feedbacks) {
			copy.add(f.deepCopy());
		}
		return copy;
	}
}
