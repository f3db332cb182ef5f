/*
 * Stand-in for DriverSeek's backend ("amoyDriver"), which can't be had: a small working server
 * written from the app's requests and listeners (the calls are listed in ../shared/API.md).
 * It listens on 127.0.0.1:8080; stubs/server/hosts points the code's host names here.
 * Lists come from stubs/server/data.json; users, verification codes, orders and their comments
 * live in memory while it runs. The SMS it would send goes to target/sms-outbox.txt and
 * feedback to target/feedback.txt, one line each. Pictures are 64x64 PNGs of one colour (the
 * ads', under upload/ad/, 640x100 like a banner, of another); downloads are the files under
 * stubs/server/files.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class Backend implements HttpHandler {
	public static final File OUTBOX = new File("target/sms-outbox.txt");
	private static final File FEEDBACK = new File("target/feedback.txt");
	private static final File FILES = new File("stubs/server/files");
	private static final int PAGE_SIZE = 10;
	private static final Map<String, Comparator<JsonObject>> DRIVER_ORDERS = Map.of(
			"AMOY_DRIVER_LENGTH", Comparator.comparingDouble(d -> d.get("length").getAsDouble()),
			"AMOY_DRIVER_PRICE", Comparator.comparingDouble(d -> d.get("renewalsstar").getAsDouble()),
			"AMOY_DRIVER_STAR", Comparator.comparingInt(d -> -d.get("ocmrank").getAsInt()),
			"AMOY_DRIVER_EXP", Comparator.comparingInt(d -> -d.get("driverexperience").getAsInt()));
	private static final Map<String, Integer> GRADES = Map.of("GOOD_COMMENTS", 1, "NOM_COMMENTS", 0,
			"BAD_COMMENTS", -1);
	private static final Gson GSON = new Gson();
	private static HttpServer server;

	private final JsonObject data;
	private final byte[] picturePng;
	/** the ads' pictures: a banner's shape */
	private final byte[] bannerPng;
	private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
	/** purpose:phone -> the code sent */
	private final Map<String, String> codes = new HashMap<String, String>();
	/** phones whose reset code was checked, waiting for the new password */
	private final Set<String> resetVerified = new HashSet<String>();
	private final List<JsonObject> orders = new ArrayList<JsonObject>();
	private final SecureRandom random = new SecureRandom();
	private int lastCommentId;

	private Backend() throws IOException {
		try (InputStreamReader in = new InputStreamReader(
				Files.newInputStream(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
		picturePng = png(64, 64, new Color(0x90A4AE));
		bannerPng = png(640, 100, new Color(0xFF8A65));
		OUTBOX.getParentFile().mkdirs();
		for (JsonElement list : data.getAsJsonObject("comments").asMap().values())
			for (JsonElement c : list.getAsJsonArray())
				lastCommentId = Math.max(lastCommentId, c.getAsJsonObject().get("ocmid").getAsInt());
	}

	/** Starts the server on 127.0.0.1:8080, once. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		server.createContext("/", new Backend());
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("DriverSeek backend stand-in on http://127.0.0.1:8080/");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if ("POST".equals(exchange.getRequestMethod()) && path.endsWith(".do")) {
				Map<String, String> params = new HashMap<String, String>();
				// the app sends k=v&k=v without URL encoding
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0)
						params.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
				String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 3);
				send(exchange, 200, "application/json; charset=UTF-8",
						call(name, params, exchange).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
				send(exchange, 200, "image/png", path.contains("/upload/ad/") ? bannerPng : picturePng);
			} else {
				File file = new File(FILES, path);
				if (file.isFile())
					send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
				else
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(exchange, 400, "application/json; charset=UTF-8",
					fail("Bad request: " + e).toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonObject call(String name, Map<String, String> p, HttpExchange exchange)
			throws IOException {
		String type = String.valueOf(p.get("type"));
		switch (name) {
		case "mbtmes":
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + Long.toHexString(random.nextLong()) + "; Path=/");
			return sendCode(type, p.get("phone"));
		case "mbtReg":
			return "USER_FORGET_PWD".equals(type) ? checkResetCode(p) : register(p);
		case "mbtforgetPwd":
			return resetPassword(p);
		case "mbtlogin":
			return login(p);
		case "mbtDriverList":
			return drivers(p, false);
		case "mbtVIP":
			return drivers(p, true);
		case "mbtCharges":
			if ("AMOY_DRIVER_EVA".equals(type))
				return comments("driver", p.get("driverid"));
			return driverCharges(p);
		case "mbtCompanyList":
			if ("AMOY_COMPANY_EVP".equals(type))
				return comments("company", p.get("companyid"));
			if ("AMOY_COMPANY_CHANGES".equals(type))
				return companyCharges(p.get("companyid"));
			return ok("", "list", page(inCity(array("companies"), p), p));
		case "mbtaddorder":
			return addOrders(JsonParser.parseString(p.get("orderlist")).getAsJsonObject());
		case "mbtgetUserOrder":
			return p.containsKey("orderid") ? orderComment(p.get("orderid")) : userOrders(p);
		case "mbtUpdateOrder":
			return rateOrder(p);
		case "mbtgetAd":
			if ("TUIJIAN".equals(p.get("adtype")))
				return ok("", "list", page(inCity(data.getAsJsonObject("promotions").getAsJsonArray(p.get("advId")), p), p));
			List<JsonObject> ads = inCity(array("ads"), p);
			ads.removeIf(ad -> !ad.get("adtoufwz").getAsString().equals(p.get("adtoufwz")));
			return ok("", "list", page(ads, p));
		case "mbtgetClent":
			return ok("", "list", array("apps"));
		case "mbtgetMeg":
			return messages(p.get("id"));
		case "mbtgetCitylist":
			return "AMOY_CITY_FIRST".equals(type) ? cityGroups() : ok("", "list", areas(p.get("name")));
		case "mbtfb":
			return feedback(p.get("udid"), p.get("content"), p.get("contact"));
		case "mbtmsg":
			return ok("", "list", data.get("version"));
		default:
			return fail("Unknown request " + name);
		}
	}

	// accounts

	private JsonObject sendCode(String purpose, String phone) throws IOException {
		if (phone == null || phone.isEmpty())
			return fail("Please enter your phone number");
		boolean registered = users.containsKey(phone);
		if ("USER_REGISTRA".equals(purpose) && registered)
			return fail("This phone number is already registered");
		if ("USER_FORGET_PWD".equals(purpose) && !registered)
			return fail("This phone number is not registered");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(purpose + ":" + phone, code);
		append(OUTBOX, phone + "\t" + ("USER_REGISTRA".equals(purpose) ? "Your DriverSeek registration code is "
				: "Your DriverSeek password reset code is ") + code);
		return ok("The code has been sent by SMS");
	}

	private boolean useCode(String purpose, String phone, String code) {
		return code != null && codes.remove(purpose + ":" + phone, code);
	}

	private JsonObject register(Map<String, String> p) {
		String phone = p.get("phone");
		if (users.containsKey(phone))
			return fail("This phone number is already registered");
		if (!useCode("USER_REGISTRA", phone, p.get("num")))
			return fail("Wrong verification code");
		JsonObject user = new JsonObject();
		user.addProperty("userid", users.size() + 1);
		for (String key : new String[] { "phone", "pwd", "name", "system", "city" })
			user.addProperty(key, p.get(key));
		users.put(phone, user);
		return ok("Registered", "userid", user.get("userid"));
	}

	private JsonObject checkResetCode(Map<String, String> p) {
		if (!useCode("USER_FORGET_PWD", p.get("phone"), p.get("num")))
			return fail("Wrong verification code");
		resetVerified.add(p.get("phone"));
		return ok("The code is right, please set a new password");
	}

	private JsonObject resetPassword(Map<String, String> p) {
		JsonObject user = users.get(p.get("phone"));
		if (user == null || !resetVerified.remove(p.get("phone")))
			return fail("Please verify your phone number first");
		user.addProperty("pwd", p.get("pwd"));
		return ok("Your password has been changed", "userid", user.get("userid"));
	}

	private JsonObject login(Map<String, String> p) {
		JsonObject user = users.get(p.get("phone"));
		if (user == null)
			return fail("This phone number is not registered");
		if (!user.get("pwd").getAsString().equals(p.get("pwd")))
			return fail("Wrong password");
		// the user's city is the area of the name given at registration, else the first one
		List<JsonArray> areas = cityAreas();
		JsonElement cityId = areas.get(0).get(0).getAsJsonObject().get("cityid");
		for (JsonArray a : areas)
			for (JsonElement e : a)
				if (e.getAsJsonObject().get("cityname").equals(user.get("city")))
					cityId = e.getAsJsonObject().get("cityid");
		return ok("Logged in", "userid", user.get("userid"), "cityid", cityId);
	}

	private JsonObject userById(String id) {
		for (JsonObject user : users.values())
			if (user.get("userid").getAsString().equals(id))
				return user;
		return null;
	}

	// drivers and companies

	private JsonObject drivers(Map<String, String> p, boolean vip) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject d : inCity(array("drivers"), p))
			if (!vip || d.get("isVip").getAsInt() == 1)
				list.add(withLength(d, p));
		list.sort(DRIVER_ORDERS.getOrDefault(String.valueOf(p.get("type")), DRIVER_ORDERS.get("AMOY_DRIVER_LENGTH")));
		return ok("", "list", page(list, p), "date", System.currentTimeMillis());
	}

	/** a copy of the driver with `length`, its distance in km from the asked lat/lon */
	private static JsonObject withLength(JsonObject d, Map<String, String> p) {
		double lat1 = Math.toRadians(Double.parseDouble(p.get("lat")));
		double lat2 = Math.toRadians(d.get("driverdlxx").getAsDouble());
		double dLon = Math.toRadians(d.get("driversafety").getAsDouble() - Double.parseDouble(p.get("lon")));
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		JsonObject copy = d.deepCopy();
		copy.addProperty("length", 2 * 6371 * Math.asin(Math.sqrt(h)));
		return copy;
	}

	private JsonObject driverCharges(Map<String, String> p) {
		JsonObject d = find("drivers", "driverid", p.get("driverid"));
		if (d == null)
			return fail("No such driver");
		JsonObject renewals = rule(d);
		renewals.add("renewalsstar", d.get("renewalsstar"));
		return ok("", "renewals", renewals, "priving", standard(d), "list", withLength(d, p), "date",
				System.currentTimeMillis());
	}

	private JsonObject companyCharges(String id) {
		JsonObject c = find("companies", "companyid", id);
		if (c == null)
			return fail("No such company");
		return ok("", "renelist", rule(c), "privlist", standard(c), "pro", c);
	}

	private JsonObject rule(JsonObject entity) {
		return data.getAsJsonObject("rules").getAsJsonObject(entity.get("rule").getAsString()).deepCopy();
	}

	private JsonArray standard(JsonObject entity) {
		return data.getAsJsonObject("standards").getAsJsonArray(entity.get("standard").getAsString());
	}

	/** the comments on a driver or company, newest first */
	private JsonObject comments(String kind, String id) {
		List<JsonObject> list = objects(commentList(kind, id));
		list.sort(Comparator.comparingLong(c -> -c.get("ocmtime").getAsLong()));
		return ok("", "list", toArray(list));
	}

	private JsonArray commentList(String kind, String id) {
		JsonObject all = data.getAsJsonObject("comments");
		if (!all.has(kind + ":" + id))
			all.add(kind + ":" + id, new JsonArray());
		return all.getAsJsonArray(kind + ":" + id);
	}

	// orders

	private JsonObject addOrders(JsonObject orderList) {
		// with no orders the app sends no userid: {"list":[]}
		if (orderList.getAsJsonArray("list").isEmpty())
			return ok("No orders to save");
		String userId = orderList.get("userid").getAsString();
		if (userById(userId) == null)
			return fail("Please log in first");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<JsonObject> added = new ArrayList<JsonObject>();
		for (JsonElement e : orderList.getAsJsonArray("list")) {
			JsonObject item = e.getAsJsonObject();
			boolean company = !item.get("companyid").getAsString().isEmpty();
			String kind = company ? "companyid" : "driverid";
			if (find(company ? "companies" : "drivers", kind, item.get(kind).getAsString()) == null)
				return fail("No such driver or company");
			JsonObject order = new JsonObject();
			order.addProperty("ocmid", orders.size() + added.size() + 1);
			order.addProperty("userid", userId);
			order.add(kind, item.get(kind));
			order.add("talk", item.get("talk"));
			try {
				order.addProperty("ocmcall", format.parse(item.get("time").getAsString()).getTime());
			} catch (ParseException ex) {
				return fail("Bad time " + item.get("time"));
			}
			order.addProperty("ocmstate", "ORDER_GENERATE");
			added.add(order);
		}
		orders.addAll(added);
		return ok("The order has been saved");
	}

	/** the user's orders, newest first, each with its driver's or company's details */
	private JsonObject userOrders(Map<String, String> p) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject order : orders) {
			if (!order.get("userid").getAsString().equals(p.get("userid")))
				continue;
			boolean company = order.has("companyid");
			JsonObject e = company ? find("companies", "companyid", order.get("companyid").getAsString())
					: find("drivers", "driverid", order.get("driverid").getAsString());
			JsonObject row = new JsonObject();
			for (String key : new String[] { "ocmid", "ocmstate", "ocmcall" })
				row.add(key, order.get(key));
			for (String key : company ? new String[] { "companyid", "companyname", "companylogo", "companyphon", "ocmrank", "renewalsstar" }
					: new String[] { "driverid", "drivername", "driverexperience", "driverhead", "driverphone", "ocmrank", "renewalsstar" })
				row.add(key, e.get(key));
			list.add(0, row);
		}
		list.sort(Comparator.comparingLong(o -> -o.get("ocmcall").getAsLong()));
		return ok("", "list", page(list, p));
	}

	private JsonObject order(String id) {
		for (JsonObject order : orders)
			if (order.get("ocmid").getAsString().equals(id))
				return order;
		return null;
	}

	private JsonObject orderComment(String id) {
		JsonObject order = order(id);
		if (order == null)
			return fail("No such order");
		JsonObject one = new JsonObject();
		one.addProperty("ocmcontent", "");
		one.addProperty("ocmrank", 0);
		if (order.has("comment"))
			one = order.getAsJsonObject("comment");
		return ok("", "oneOrder", one);
	}

	/** a first rating moves a new order to ORDER_EVALUATE, a second one to ORDER_EVALUATE_AEGIN */
	private JsonObject rateOrder(Map<String, String> p) {
		JsonObject order = order(p.get("orderid"));
		if (order == null)
			return fail("No such order");
		Integer grade = GRADES.get(p.get("grade"));
		if (grade == null)
			return fail("Please choose good, middle or bad");
		String state = order.get("ocmstate").getAsString();
		if ("ORDER_EVALUATE_AEGIN".equals(state))
			return fail("This order has already been rated twice");
		JsonObject comment = order.getAsJsonObject("comment");
		if (comment == null) {
			boolean company = order.has("companyid");
			comment = new JsonObject();
			comment.addProperty("ocmid", ++lastCommentId);
			comment.add("usermobile", userById(order.get("userid").getAsString()).get("phone"));
			commentList(company ? "company" : "driver", order.get(company ? "companyid" : "driverid").getAsString()).add(comment);
			order.add("comment", comment);
		}
		comment.addProperty("ocmcontent", String.valueOf(p.get("content")));
		comment.addProperty("ocmrank", grade);
		comment.addProperty("ocmtime", System.currentTimeMillis());
		order.addProperty("ocmstate", "ORDER_GENERATE".equals(state) ? "ORDER_EVALUATE" : "ORDER_EVALUATE_AEGIN");
		return ok("Thank you for your rating");
	}

	// the rest

	private JsonObject messages(String userId) {
		if (userById(userId) == null)
			return fail("Please log in first");
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject m : objects(array("messages"))) {
			JsonObject content = new JsonObject();
			content.add("title", m.get("title"));
			content.add("content", m.get("content"));
			JsonObject sent = new JsonObject();
			sent.add("sendtime", m.get("sendtime"));
			JsonObject row = new JsonObject();
			row.add("content", content);
			row.add("message_send", sent);
			list.add(row);
		}
		list.sort(Comparator.comparingLong(m -> -m.getAsJsonObject("message_send").get("sendtime").getAsLong()));
		return ok("", "list", toArray(list));
	}

	private JsonObject cityGroups() {
		JsonObject groups = new JsonObject();
		for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("cities").entrySet()) {
			JsonArray names = new JsonArray();
			for (JsonElement city : group.getValue().getAsJsonArray())
				names.add(city.getAsJsonObject().get("name"));
			groups.add(group.getKey(), names);
		}
		return ok("", "list", groups);
	}

	/** the areas (cityname, cityid) of the city with that name; none for an unknown name */
	private JsonArray areas(String name) {
		for (JsonElement group : data.getAsJsonObject("cities").asMap().values())
			for (JsonElement city : group.getAsJsonArray())
				if (city.getAsJsonObject().get("name").getAsString().equals(name))
					return city.getAsJsonObject().getAsJsonArray("areas");
		return new JsonArray();
	}

	private List<JsonArray> cityAreas() {
		List<JsonArray> all = new ArrayList<JsonArray>();
		for (JsonElement group : data.getAsJsonObject("cities").asMap().values())
			for (JsonElement city : group.getAsJsonArray())
				all.add(city.getAsJsonObject().getAsJsonArray("areas"));
		return all;
	}

	private JsonObject feedback(String udid, String content, String contact) throws IOException {
		if (content == null || content.trim().isEmpty())
			return fail("Please write your feedback");
		append(FEEDBACK, udid + "\t" + content + (contact == null || contact.isEmpty() ? "" : "\t" + contact));
		return ok("Thank you for your feedback");
	}

	// helpers

	/** {key: true, msg} with the given pairs of names and values */
	private static JsonObject ok(String msg, Object... pairs) {
		JsonObject reply = new JsonObject();
		reply.addProperty("key", true);
		reply.addProperty("msg", msg);
		for (int i = 0; i < pairs.length; i += 2)
			reply.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
		return reply;
	}

	private static JsonObject fail(String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("key", false);
		reply.addProperty("msg", msg);
		return reply;
	}

	/** a PNG of that size, all of one colour */
	private static byte[] png(int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(color);
		graphics.fillRect(0, 0, width, height);
		graphics.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static void append(File file, String line) throws IOException {
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8, true)) {
			out.write(line.replace('\n', ' ') + "\n");
		}
	}

	private JsonArray array(String name) {
		return data.getAsJsonArray(name);
	}

	private JsonObject find(String list, String key, String id) {
		for (JsonObject o : objects(array(list)))
			if (o.get(key).getAsString().equals(id))
				return o;
		return null;
	}

	/** those of the asked `cityid` */
	private static List<JsonObject> inCity(JsonArray all, Map<String, String> p) {
		List<JsonObject> list = objects(all == null ? new JsonArray() : all);
		list.removeIf(o -> !o.get("cityid").getAsString().equals(p.get("cityid")));
		return list;
	}

	private static List<JsonObject> objects(JsonArray array) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : array)
			list.add(e.getAsJsonObject());
		return list;
	}

	private static JsonArray toArray(List<JsonObject> list) {
		JsonArray array = new JsonArray();
		list.forEach(array::add);
		return array;
	}

	/** 10 a page; `pageNum` 0 and 1 are both the first page, 2 the second, and so on */
	private static JsonArray page(List<JsonObject> list, Map<String, String> p) {
		int from = (Math.max(Integer.parseInt(p.get("pageNum")), 1) - 1) * PAGE_SIZE;
		return toArray(list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())));
	}
}
