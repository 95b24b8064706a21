/*
 * Stand-in for the app's backend, which is not to be had here: a small HTTP server on a free localhost port
 * that keeps its state in memory, seeded from seed.json beside this file, and answers each path of IHttpUrl
 * that a job calls in the BasicBean form {success, msg, code, ret}. Verification codes are printed on its
 * console, as an SMS would bring them. An image upload arrives as a multipart form. A wrong code, an unknown
 * token or a missing field gets success false with a msg.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoanBackend {

    /** The fields of UserDetailInfoUpdateBean; each must be sent. */
    private static final String[] DETAIL_FIELDS = {"first_name", "last_name", "age", "gender", "id_no", "job_category",
            "email", "education_degree", "family_province", "family_city", "family_area", "facebook_account",
            "residence_booklet_account", "family_town", "family_detail_address"};

    /** What the server was last sent on one path. */
    public static class Exchange {
        public final String token;
        public final String version;
        public final JsonObject body;

        Exchange(String token, String version, JsonObject body) {
            this.token = token;
            this.version = version;
            this.body = body;
        }
    }

    private static class Refusal extends Exception {
        Refusal(String msg) {
            super(msg);
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final HttpServer server;
    private final Map<String, JsonObject> customers = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Exchange> lastRequests = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private LoanBackend() throws IOException {
        try (InputStream in = LoanBackend.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement customer : seed.getAsJsonArray("customers")) {
            customers.put(customer.getAsJsonObject().get("phone").getAsString(), customer.getAsJsonObject().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static LoanBackend start() throws IOException {
        LoanBackend backend = new LoanBackend();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The code last sent to this phone, as the customer reads it from the SMS. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** A session for a known phone, as a login with its code would give. */
    public String signIn(String phone) {
        return newToken(phone);
    }

    /** A new client version is out. */
    public void setLatestVersion(String version) {
        seed.addProperty("latest_version", version);
    }

    public Exchange lastRequest(String path) {
        return lastRequests.get(path);
    }

    public JsonObject customer(String phone) {
        return customers.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("web/")) {
            webPage(exchange, path);
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(exchange.getRequestBody());
        JsonObject body = type != null && type.startsWith("multipart/form-data")
                ? form(raw, type.substring(type.indexOf("boundary=") + "boundary=".length()))
                : gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
        lastRequests.put(path, new Exchange(token, exchange.getRequestHeaders().getFirst("version"), body == null ? new JsonObject() : body));
        JsonObject answer = new JsonObject();
        try {
            answer.add("ret", answer(path, token == null ? "" : token, body == null ? new JsonObject() : body,
                    exchange.getRequestHeaders().getFirst("version")));
            answer.addProperty("success", true);
            answer.addProperty("code", 200);
        } catch (Refusal refusal) {
            answer.addProperty("success", false);
            answer.addProperty("code", 400);
            answer.addProperty("msg", refusal.getMessage());
        }
        send(exchange, 200, "application/json", gson.toJson(answer));
    }

    private JsonElement answer(String path, String token, JsonObject body, String version) throws Refusal, IOException {
        JsonObject ret = new JsonObject();
        switch (path) {
            case "user/get_validate_code": {
                String phone = required(body, "phone");
                if (indexOf(seed.getAsJsonArray("refused"), phone) >= 0) {
                    ret.addProperty("data", 1);
                } else if (customers.containsKey(phone)) {
                    String code = String.format("%04d", random.nextInt(10000));
                    codes.put(phone, code);
                    System.out.println("SMS to " + phone + ": your verification code is " + code);
                    ret.addProperty("data", 0);
                } else {
                    ret.addProperty("data", baseUrl() + "web/login?phone=" + URLEncoder.encode(phone, "UTF-8"));
                }
                return ret;
            }
            case "user/login": {
                String phone = required(body, "phone");
                if (!required(body, "valid_code").equals(codes.get(phone))) {
                    throw new Refusal("Wrong verification code");
                }
                codes.remove(phone);
                ret.addProperty("token", newToken(phone));
                ret.addProperty("user_id", phone);
                return ret;
            }
            case "user/get_user_info": {
                JsonObject customer = token.isEmpty() ? null : customerOf(token);
                JsonObject user = new JsonObject();
                user.addProperty("phone", customer == null ? "" : customer.get("phone").getAsString());
                ret.add("user", user);
                ret.add("help_phone", (customer != null && customer.has("help_phone") ? customer : seed).get("help_phone"));
                ret.add("loan_info", (customer == null ? seed.getAsJsonObject("new_customer") : customer).get("loan_info"));
                return ret;
            }
            case "basic/check_token":
                if (!token.isEmpty()) {
                    customerOf(token);
                }
                return new JsonArray();
            case "api/fcm/statMsgOpen":
                required(body, "msgId");
                return ret;
            case "loan/get_repay_bank_list":
                return banks(required(body, "type"));
            case "loan/get_repayment_data":
                return repayment(customerOf(token), required(body, "order_no"), required(body, "repay_type"), required(body, "repay_bank"));
            case "basic/get_client_update":
                if (version != null && isOlder(version, seed.get("latest_version").getAsString())) {
                    ret.add("url", seed.get("update_url"));
                    ret.add("desc", seed.get("update_desc"));
                    ret.addProperty("update_type", "optional");
                }
                return ret;
            case "user/get_user_detail_info": {
                JsonObject list = new JsonObject();
                list.add("user_info", customerOf(token).get("user_info"));
                list.add("options", seed.get("options"));
                ret.add("personal_info_list", list);
                return ret;
            }
            case "user/update_user_detail_info": {
                JsonObject customer = customerOf(token);
                JsonObject userInfo = new JsonObject();
                for (String field : DETAIL_FIELDS) {
                    userInfo.addProperty(field, required(body, field));
                }
                customer.add("user_info", userInfo);
                return new JsonArray();
            }
            case "user/pic_upload":
                // what arrived is kept as the path's last request; a form without a file is refused
                for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                    if (field.getValue().isJsonObject()) {
                        return body;
                    }
                }
                throw new Refusal("No file uploaded");
            default:
                throw new Refusal("Unknown path " + path);
        }
    }

    /** The web login: a new phone is signed up and sent on to a page whose URL carries state=success and a token. */
    private void webPage(HttpExchange exchange, String path) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (path.equals("web/login") && query != null && query.startsWith("phone=")) {
            String phone = URLDecoder.decode(query.substring("phone=".length()), "UTF-8");
            JsonObject customer = customers.get(phone);
            if (customer == null) {
                customer = seed.getAsJsonObject("new_customer").deepCopy();
                customer.addProperty("phone", phone);
                customers.put(phone, customer);
            }
            exchange.getResponseHeaders().add("Location", baseUrl() + "web/result?state=success&token=" + newToken(phone));
            send(exchange, 302, "text/html", "");
        } else if (path.equals("web/result")) {
            send(exchange, 200, "text/html", "<html><head><title>Signed up</title></head><body>Signed up</body></html>");
        } else {
            send(exchange, 404, "text/html", "");
        }
    }

    private JsonObject repayment(JsonObject customer, String orderNo, String repayType, String bank) throws Refusal {
        JsonObject loan = customer.getAsJsonObject("loan_info");
        if (!loan.has("order_no") || !orderNo.equals(loan.get("order_no").getAsString())
                || !customer.has("repay_amounts") || !customer.getAsJsonObject("repay_amounts").has(repayType)) {
            throw new Refusal("Unknown order " + orderNo);
        }
        JsonObject ret = new JsonObject();
        ret.add("repay_amount", customer.getAsJsonObject("repay_amounts").get(repayType));
        ret.add("repay_end_time", loan.get("repay_end_time"));
        ret.addProperty("repay_bank", bank);
        // the VA code: a bank number made from its name, then the order's digits
        ret.addProperty("va_code", String.format("8%03d%s", Math.floorMod(bank.hashCode(), 1000), orderNo.replaceAll("\\D", "")));
        ret.addProperty("va_expire_time", loan.get("repay_end_time").getAsString() + " 23:59");
        ret.add("payment_channel", seed.getAsJsonObject("payment_channels").get(repayType));
        ret.add("account_name", seed.get("account_name"));
        return ret;
    }

    private JsonElement banks(String type) throws Refusal {
        JsonElement banks = seed.getAsJsonObject("banks").get(type);
        if (banks == null) {
            throw new Refusal("Unknown repay type " + type);
        }
        return banks;
    }

    private JsonObject customerOf(String token) throws Refusal {
        String phone = tokens.get(token);
        if (phone == null) {
            throw new Refusal("Please log in again");
        }
        return customers.get(phone);
    }

    private String newToken(String phone) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return token;
    }

    private static String required(JsonObject body, String field) throws Refusal {
        JsonElement value = body.get(field);
        if (value == null || value.isJsonNull()) {
            throw new Refusal("Missing field " + field);
        }
        return value.getAsString();
    }

    private static int indexOf(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getAsString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    static boolean isOlder(String version, String latest) {
        String[] have = version.split("\\."), want = latest.split("\\.");
        for (int i = 0; i < Math.max(have.length, want.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i]) : 0, b = i < want.length ? Integer.parseInt(want[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static final Pattern FORM_NAME = Pattern.compile("; name=\"([^\"]*)\"");

    private static final Pattern FORM_FILENAME = Pattern.compile("; filename=\"([^\"]*)\"");

    /** A multipart form: each field as a string, each file as {name, size} under its key. */
    private static JsonObject form(byte[] raw, String boundary) {
        JsonObject form = new JsonObject();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = FORM_NAME.matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            // the content ends with the line break before the next boundary
            String content = part.substring(split + 4, part.length() - 2);
            Matcher file = FORM_FILENAME.matcher(part.substring(0, split));
            if (file.find()) {
                JsonObject kept = new JsonObject();
                kept.addProperty("name", file.group(1));
                kept.addProperty("size", content.length());
                form.add(name.group(1), kept);
            } else {
                form.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
