/*
 * Stand-in for the back-office server, which can't be had here; not the vendor's code.
 * A small working replacement built from the app's calls only:
 * REST on 127.0.0.1:<restPort> (default 8001) and the EC/ZVT bridge PrepareEcPayment on
 * 127.0.0.1:<zvtPort> (default 8005). Master data comes from stubs/backoffice-data.json; what the
 * app sends (sessions, open order lines, receipts, cancellations) is kept in memory.
 * Failures are answered with HTTP 401/400/404 and an empty body: the app reads them as null.
 */
package de.meltadex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackOfficeStandIn {

	/** The address both servers bind; loopback unless a run (the search-servers test) sets another. */
	public static InetAddress bindAddress = InetAddress.getLoopbackAddress();
	private static HttpServer restServer, zvtServer;
	private static ExecutorService executor;
	private static File printDir;

	// master data (read at start) and state (what the app sent)
	private static JsonObject data;
	private static final Map<String, JsonObject> sessions = new HashMap<>();        // session id -> {userId, levelId, levelDetailId}
	private static final Map<String, JsonObject> orders = new LinkedHashMap<>();     // itemIdName -> CompositeOrderWrapper (+ server id)
	private static final List<JsonObject> receipts = new ArrayList<>();              // LastPaidOrderWrapper shape, insertion order
	private static final List<JsonObject> cancellations = new ArrayList<>();         // ReturnedOrderItemWrapper as sent
	private static int nextOrderId, nextReceiptId, ecCounter, reportCounter;
	/** PaymentSum (cents) of the last PrepareEcPayment request: what the terminal was asked to charge. */
	public static volatile long lastEcPaymentSum;

	public static synchronized void start(int restPort, int zvtPort, File dataFile, File printDir) throws Exception {
		stop();
		data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		BackOfficeStandIn.printDir = printDir;
		printDir.mkdirs();
		sessions.clear(); orders.clear(); receipts.clear(); cancellations.clear();
		nextOrderId = 0; nextReceiptId = 0; ecCounter = 0; reportCounter = 0;
		executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backoffice-standin"); t.setDaemon(true); return t; });
		restServer = HttpServer.create(new InetSocketAddress(bindAddress, restPort), 0);
		restServer.createContext("/", ex -> handle(ex, false));
		restServer.setExecutor(executor);
		restServer.start();
		zvtServer = HttpServer.create(new InetSocketAddress(bindAddress, zvtPort), 0);
		zvtServer.createContext("/", ex -> handle(ex, true));
		zvtServer.setExecutor(executor);
		zvtServer.start();
	}

	public static synchronized void stop() {
		if (restServer != null) restServer.stop(0);
		if (zvtServer != null) zvtServer.stop(0);
		if (executor != null) executor.shutdownNow();
		restServer = null; zvtServer = null; executor = null;
	}

	public static void main(String[] args) throws Exception {
		File dataFile = new File(args.length > 0 ? args[0] : "stubs/backoffice-data.json");
		File dir = new File(args.length > 1 ? args[1] : "target/print-jobs");
		start(8001, 8005, dataFile, dir);
		System.out.println("BackOfficeStandIn: REST 127.0.0.1:8001, ZVT 127.0.0.1:8005, data " + dataFile + ", reports in " + dir);
		Thread.currentThread().join();
	}

	// Any HTTP method on every path (the app's GETs may arrive as POSTs).
	private static void handle(HttpExchange ex, boolean zvt) {
		int code = 200;
		String out;
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Map<String, String> query = new HashMap<>();
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null)
				for (String p : raw.split("&")) { int i = p.indexOf('='); if (i > 0) query.put(p.substring(0, i), p.substring(i + 1)); }
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (BackOfficeStandIn.class) {
				out = zvt ? ("PrepareEcPayment".equals(path) ? prepareEcPayment(body) : null) : rest(path, sessions.get(query.get("me")), body);
			}
			if (out == null) code = 404;
		} catch (SecurityException e) {
			out = null; code = 401;                       // unknown session or wrong password
		} catch (Exception e) {
			out = null; code = 400;
		}
		try {
			byte[] bytes = out == null ? new byte[0] : out.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
			if (bytes.length > 0) { OutputStream os = ex.getResponseBody(); os.write(bytes); os.close(); }
		} catch (Exception e) {
		} finally {
			ex.close();
		}
	}

	/** Answer of one REST path, or null for a path the app does not call (404). */
	private static String rest(String path, JsonObject session, String body) throws Exception {
		switch (path) {
		case "ConfigComplete":
			return data.get("config").toString();
		case "getUsers": {
			JsonArray users = data.getAsJsonArray("users").deepCopy();
			for (JsonElement u : users) u.getAsJsonObject().addProperty("password", "");
			return users.toString();
		}
		case "getTaxes": case "getAreas": case "getLevels": case "getLevelDetails": case "getCategories": case "getProducts":
		case "getSupplements": case "getAdditions": case "getHappyHours": case "getPrinterDrivers": case "getPrintersInCategories":
		case "getCustomers": {
			// getLevelDetails -> "levelDetails" etc.
			String key = Character.toLowerCase(path.charAt(3)) + path.substring(4);
			return data.has(key) ? data.get(key).toString() : "[]";
		}
		case "LoginPlebUser": {
			String pass = str(JsonParser.parseString(body).getAsJsonObject(), "PotzWord");
			for (JsonElement e : data.getAsJsonArray("users")) {
				JsonObject u = e.getAsJsonObject();
				if (u.get("active").getAsBoolean() && !pass.isEmpty() && pass.equals(str(u, "password"))) {
					String id = UUID.randomUUID().toString().replace("-", "");
					JsonObject s = new JsonObject();
					s.addProperty("userId", u.get("id").getAsInt());
					s.addProperty("levelId", 0);
					s.addProperty("levelDetailId", 0);
					sessions.put(id, s);
					return "\"" + id + "\"";
				}
			}
			throw new SecurityException();
		}
		case "getAllCompositeOrders": {
			JsonArray open = new JsonArray();
			for (JsonObject o : orders.values()) if (num(o, "status") == 1) open.add(o);
			return open.toString();
		}
		case "getLastReceipt":
			return receipts.isEmpty() ? "null" : receipts.get(receipts.size() - 1).toString();
		case "checkTseStatus":
			return "" + "true".equalsIgnoreCase(str(data.getAsJsonObject("config"), "tseInitialized"));
		}

		// everything below works on the caller's session
		switch (path) {
		case "GetActiveUser": case "SelectLevel": case "SelectLevelDetail": case "SaveCompositeOrder": case "FlattenOrdersQuantity":
		case "InsertCancellation": case "BalanceReceipts": case "PrintUserReport": case "ExecuteReceipt": case "getProductSet":
			if (session == null) throw new SecurityException();
			break;
		default:
			return null;
		}
		switch (path) {
		case "GetActiveUser": {
			JsonObject u = user(session.get("userId").getAsInt()).deepCopy();
			u.addProperty("password", "");
			return u.toString();
		}
		case "SelectLevel":
			session.addProperty("levelId", JsonParser.parseString(body).getAsJsonObject().get("levelId").getAsInt());
			return "true";
		case "SelectLevelDetail": {
			JsonObject d = JsonParser.parseString(body).getAsJsonObject();
			session.addProperty("levelDetailId", d.get("id").getAsInt());
			session.addProperty("levelId", d.get("levelId").getAsInt());
			return "true";
		}
		case "SaveCompositeOrder": {
			// upsert by itemIdName; the server id stays, a line closed by a receipt or cancellation is not reopened
			JsonObject o = JsonParser.parseString(body).getAsJsonObject();
			String name = str(o, "itemIdName");
			if (name.isEmpty()) throw new IllegalArgumentException();
			JsonObject old = orders.get(name);
			if (old != null && num(old, "status") != 1) return "" + old.get("id").getAsInt();
			o.addProperty("id", old != null ? old.get("id").getAsInt() : ++nextOrderId);
			orders.put(name, o);
			return "" + o.get("id").getAsInt();
		}
		case "FlattenOrdersQuantity": {
			// each multi-count line becomes productCount lines <itemIdName>_1..n with count 1
			for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
				String name = str(e.getAsJsonObject(), "itemIdName");
				JsonObject base = orders.containsKey(name) ? orders.get(name) : e.getAsJsonObject();
				if (num(base, "status") != 1) continue;
				int count = (int) num(base, "productCount");
				orders.remove(name);
				for (int q = 1; q <= count; q++) {
					JsonObject part = base.deepCopy();
					part.addProperty("itemIdName", name + "_" + q);
					part.addProperty("orderIdName", name + "_" + q);
					part.addProperty("productCount", 1);
					part.addProperty("id", ++nextOrderId);
					orders.put(name + "_" + q, part);
				}
			}
			return "true";
		}
		case "InsertCancellation": {
			JsonObject c = JsonParser.parseString(body).getAsJsonObject();
			cancellations.add(c);
			JsonObject line = null;
			for (JsonObject o : orders.values())
				if (num(o, "status") == 1 && num(c, "Id") != 0 && num(o, "id") == num(c, "Id")) line = o;
			if (line == null) line = orders.get(str(c, "ItemIdName"));
			if (line != null && num(line, "status") == 1) {
				int left = (int) (num(line, "productCount") - num(c, "ProductCount"));
				line.addProperty("productCount", Math.max(left, 0));
				if (left <= 0) { line.addProperty("status", 3); line.addProperty("isReturned", true); }
			}
			return "true";
		}
		case "BalanceReceipts":
			return "" + balanceReceipts(session.get("levelDetailId").getAsInt());
		case "ExecuteReceipt":
			return executeReceipt(session, JsonParser.parseString(body).getAsJsonObject());
		case "PrintUserReport":
			return "" + printUserReport(session.get("userId").getAsInt());
		case "getProductSet": {
			JsonArray set = new JsonArray();
			JsonElement ids = data.getAsJsonObject("productSets").get("" + JsonParser.parseString(body).getAsJsonObject().get("productId").getAsInt());
			if (ids != null)
				for (JsonElement id : ids.getAsJsonArray()) {
					JsonObject p = product(id.getAsInt());
					JsonObject w = new JsonObject();
					w.addProperty("productId", p.get("id").getAsInt());
					w.addProperty("productPlu", str(p, "plu"));
					w.addProperty("productName", str(p, "name"));
					w.add("productPrice", p.get("price"));
					w.add("productTaxId", p.get("taxId"));
					w.add("productTax", p.get("tax"));
					w.add("productCategoryId", p.get("categoryId"));
					w.addProperty("productColor", str(p, "productColor"));
					w.addProperty("kitchenName", str(p, "kitchenName"));
					set.add(w);
				}
			return set.toString();
		}
		}
		return null;
	}

	/** Stores the receipt (LastPaidOrderWrapper shape) and closes the order lines it names. */
	private static String executeReceipt(JsonObject session, JsonObject receipt) {
		JsonObject r = receipt.getAsJsonObject("Order").deepCopy();
		r.addProperty("id", ++nextReceiptId);
		// the app numbers its receipts itself and checks the echo; only a missing number is assigned here
		if (!str(r, "receiptNumber").matches("\\d+"))
			r.addProperty("receiptNumber", "" + (receipts.isEmpty() ? 1 : Integer.parseInt(str(receipts.get(receipts.size() - 1), "receiptNumber")) + 1));
		if (num(r, "date") == 0) r.addProperty("date", localNow());
		if (num(r, "personnelId") == 0) r.add("personnelId", session.get("userId"));
		r.addProperty("paid", true);
		r.add("receiptItems", receipt.has("OrderProducts") ? receipt.get("OrderProducts") : new JsonArray());
		receipts.add(r);
		if (receipt.has("OrderPrecursors"))
			for (JsonElement e : receipt.getAsJsonArray("OrderPrecursors")) {
				JsonObject line = orders.get(str(e.getAsJsonObject(), "itemIdName"));
				if (line == null || num(line, "status") != 1) continue;
				int left = (int) (num(line, "productCount") - num(e.getAsJsonObject(), "productCount"));
				line.addProperty("productCount", Math.max(left, 0));
				if (left <= 0) line.addProperty("status", 2);
			}
		return "true";
	}

	/** Server-side saldo: the table's open, not yet booked lines go to their category printers. */
	private static boolean balanceReceipts(int tableId) {
		Map<Integer, List<JsonObject>> byPrinter = new TreeMap<>();
		for (JsonObject o : orders.values()) {
			if (num(o, "status") != 1 || num(o, "tableId") != tableId || o.has("isSaldo") && o.get("isSaldo").getAsBoolean()) continue;
			JsonObject cat = find("categories", "id", (int) num(o, "categoryId"));
			if (cat != null && cat.get("noOrderPrint").getAsBoolean()) continue;
			JsonObject pic = find("printersInCategories", "categoryId", (int) num(o, "categoryId"));
			if (pic != null) byPrinter.computeIfAbsent(pic.get("printerId").getAsInt(), k -> new ArrayList<>()).add(o);
		}
		boolean printed = false;
		for (Map.Entry<Integer, List<JsonObject>> job : byPrinter.entrySet()) {
			JsonObject printer = find("printerDrivers", "id", job.getKey());
			if (printer == null) continue;
			StringBuilder text = new StringBuilder("Tisch " + str(job.getValue().get(0), "tableName") + "  "
					+ str(job.getValue().get(0), "userName") + "\n" + format(localNow()) + "\n\n");
			for (JsonObject o : job.getValue()) {
				String name = str(o, "productKitchenName").isEmpty() ? str(o, "productName") : str(o, "productKitchenName");
				text.append((int) num(o, "productCount")).append(" x ").append(name).append('\n');
				for (String extra : new String[] { str(o, "productSupplementName"), str(o, "productAdditionsString"), str(o, "comment") })
					if (!extra.isEmpty()) text.append("    ").append(extra).append('\n');
			}
			text.append("\n\n\n");
			if (send(printer, text.toString())) {
				printed = true;
				for (JsonObject o : job.getValue()) { o.addProperty("isSaldo", true); o.addProperty("orderPrint", 1); }
			}
		}
		return printed;
	}

	/** X report of one user from that user's receipts and cancellations, written to printDir. */
	private static boolean printUserReport(int userId) throws Exception {
		JsonObject u = user(userId);
		int count = 0;
		double total = 0, tips = 0;
		Map<String, Double> byMode = new TreeMap<>(), byTax = new TreeMap<>();
		for (JsonObject r : receipts) {
			if (num(r, "personnelId") != userId) continue;
			count++;
			total += num(r, "summ");
			tips += num(r, "tippingMoney");
			byMode.merge(str(r, "paymentMode"), num(r, "summ"), Double::sum);
			for (JsonElement e : r.getAsJsonArray("receiptItems")) {
				JsonObject i = e.getAsJsonObject();
				byTax.merge(String.format(Locale.ROOT, "%.1f", num(i, "tax")), num(i, "count") * num(i, "price"), Double::sum);
			}
		}
		int stornoCount = 0;
		double stornoSum = 0;
		for (JsonObject c : cancellations)
			if (num(c, "ReversalUserId") == userId) { stornoCount += (int) num(c, "ProductCount"); stornoSum += num(c, "ProductCount") * num(c, "ProductPrice"); }
		StringBuilder t = new StringBuilder();
		t.append("X-BERICHT\n").append(str(data.getAsJsonObject("config"), "companyName")).append('\n');
		t.append("Kellner: ").append(str(u, "name")).append(" (").append(str(u, "login")).append(")\n");
		t.append("Datum: ").append(format(localNow())).append("\n\n");
		t.append(String.format(Locale.ROOT, "Belege: %d\nUmsatz: %.2f\n", count, total));
		for (Map.Entry<String, Double> e : byMode.entrySet()) t.append(String.format(Locale.ROOT, "  %s: %.2f\n", e.getKey(), e.getValue()));
		for (Map.Entry<String, Double> e : byTax.entrySet()) {
			double gross = e.getValue(), rate = Double.parseDouble(e.getKey());
			t.append(String.format(Locale.ROOT, "MwSt %s%%: brutto %.2f netto %.2f steuer %.2f\n", e.getKey(), gross, gross / (1 + rate / 100), gross - gross / (1 + rate / 100)));
		}
		t.append(String.format(Locale.ROOT, "Trinkgeld: %.2f\nStornos: %d (%.2f)\n", tips, stornoCount, stornoSum));
		File f = new File(printDir, "xreport-" + str(u, "login") + "-" + (++reportCounter) + ".txt");
		Files.write(f.toPath(), t.toString().getBytes(StandardCharsets.UTF_8));
		return true;
	}

	/** EC/ZVT bridge: approves a positive amount (cents), declines otherwise. EcContainerWrapper -> EcrZvtResponseWrapper. */
	private static String prepareEcPayment(String body) {
		JsonObject req = JsonParser.parseString(body).getAsJsonObject();
		boolean ok = num(req, "PaymentSum") > 0;
		lastEcPaymentSum = (long) num(req, "PaymentSum");
		int n = ++ecCounter;
		JsonObject r = new JsonObject();
		r.addProperty("TerminalReceiptId", n);
		r.addProperty("TerminalId", 52500000 + (long) num(req, "ZvtNetworkPort"));
		r.addProperty("TransactionId", n);
		r.addProperty("Success", ok);
		r.addProperty("SequenceNumber", n);
		r.addProperty("TraceNumber", n);
		r.addProperty("CardTypeId", ok ? 5 : 0);
		r.addProperty("CardTypeName", ok ? "girocard" : "");
		r.addProperty("PaymentType", ok ? 64 : 0);
		r.addProperty("CreditCardContractNumber", "");
		r.addProperty("CreditCardAdditional", "");
		r.addProperty("Exception", ok ? "" : "Betrag_" + (long) num(req, "PaymentSum") + "_abgelehnt");
		r.addProperty("Id", n);
		r.addProperty("RegisterReceiptId", 0);
		r.addProperty("EcrType", 1);
		return r.toString();
	}

	// ---------------------------------------------------------------------------------------
	// helpers

	/** Raw TCP print job (init, text, feed, cut) to a printer of the data; loopback addresses only. */
	private static boolean send(JsonObject printer, String text) {
		try {
			InetAddress ip = InetAddress.getByName(str(printer, "ipAdress"));
			if (!ip.isLoopbackAddress()) return false;
			try (Socket s = new Socket()) {
				s.connect(new InetSocketAddress(ip, printer.get("port").getAsInt()), 2000);
				OutputStream os = s.getOutputStream();
				os.write(new byte[] { 27, 64 });
				os.write(text.getBytes(StandardCharsets.ISO_8859_1));
				os.write(new byte[] { 27, 105 });
				os.flush();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static JsonObject user(int id) {
		JsonObject u = find("users", "id", id);
		if (u == null) throw new SecurityException();
		return u;
	}

	private static JsonObject product(int id) {
		return find("products", "id", id);
	}

	private static JsonObject find(String list, String key, int value) {
		for (JsonElement e : data.getAsJsonArray(list))
			if (num(e.getAsJsonObject(), key) == value) return e.getAsJsonObject();
		return null;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static double num(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
	}

	/** The app's time stamps are local wall-clock milliseconds (epoch ms + zone offset). */
	private static long localNow() {
		long now = System.currentTimeMillis();
		return now + TimeZone.getDefault().getOffset(now);
	}

	private static String format(long localMs) {
		SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(localMs);
	}
}
