/*
 * Stand-in for the servers the app talks to, which cannot be reached here: the app's own server
 * (POST ifcall.do), the passport look-up server (POST get_data_self_info.json,
 * get_data_by_authCode.json), the address search (GET addrlink/addrLinkApi.do, addrEngApi.do)
 * and the geocoder (GET map-geocode/v2/geocode, map-reversegeocode/v2/gc). One HTTP server serves
 * all of them on one port; the app reaches it through -Dsqsm.server. It keeps users, tokens, keys,
 * self-checks and every request it got in memory, and reads regions, addresses, managers and
 * passport records from the small files beside it (stubs/server-data).
 *
 * Run on its own: java -cp <test classpath> stubserver.StubServer 8080
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    private final HttpServer http;
    private final JsonObject regions = load("regions.json").getAsJsonObject();
    private final JsonArray addresses = load("addresses.json").getAsJsonArray();
    private final JsonArray managers = load("managers.json").getAsJsonArray();
    private final JsonArray passports = load("passports.json").getAsJsonArray();
    private final SecureRandom random = new SecureRandom();

    /** Users by ISLPRSN_SN: the user record the app reads as UserData. */
    final Map<String, JsonObject> users = new HashMap<>();
    /** Every token ever issued, to the ISLPRSN_SN it belongs to. */
    final Map<String, String> tokens = new HashMap<>();
    /** The token in force and the ENCPT_DECD_KEY of each user. */
    final Map<String, String> currentToken = new HashMap<>();
    final Map<String, String> keys = new HashMap<>();
    final Map<String, List<JsonObject>> checks = new HashMap<>();
    /** Every app-server request: IFID, the user it came from (SN) and its PARM as read. */
    final List<JsonObject> received = new ArrayList<>();
    private int serial = 0;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.parseInt(args[0]));
        System.out.println("stand-in server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The PARMs of the requests received with this IFID, oldest first. */
    public synchronized List<JsonObject> requests(String ifid) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject r : received) {
            if (r.get("IFID").getAsString().equals(ifid)) result.add(r.getAsJsonObject("PARM"));
        }
        return result;
    }

    /** The PARM of the last request received with this IFID, or null. */
    public synchronized JsonObject last(String ifid) {
        List<JsonObject> all = requests(ifid);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public synchronized JsonObject user(String sn) {
        return users.get(sn);
    }

    /** Enrols a person as SQSM0012 does and returns the reply element (user, K, ENCPT_DECD_KEY). */
    public synchronized JsonObject enrol(JsonObject parm) {
        serial++;
        String sn = String.format("S%05d", serial);
        JsonObject user = parm.deepCopy();
        user.addProperty("ISLPRSN_SN", sn);
        user.addProperty("TRMNL_SN", String.format("T%05d", serial));
        user.addProperty("MNGR_LOGIN_ID", str(parm, "CRTFC_NO"));
        for (String[] d : new String[][]{{"SMTBND_ESNTL_NM", ""}, {"SMTBND_REGIST_AT", "N"}, {"SMTBND_USE_AT", "N"}, {"SMTBND_SN", ""},
                {"SMTBND_STTUS_CODE", ""}, {"MOTNPRCP_ONOFF", "OFF"}, {"MOTNPRCP_TIME_INTRVL", "2"}, {"MOTNPRCP_BEGIN_TIME", "9"},
                {"MOTNPRCP_END_TIME", "21"}, {"WPS_ONOFF", "ON"}, {"WPS_STRT_AT", "N"}, {"WPS_STTUS_CODE", "01701"},
                {"WPS_INTERVAL", "300"}, {"WPS_INTERVAL_OUT", "300"}, {"ISL_ENDDE_F", "2027-01-01"}}) {
            if (!user.has(d[0])) user.addProperty(d[0], d[1]);
        }
        // A region-only address takes its neighbourhood's coordinates.
        if (str(user, "ISLLC_XCNTS").isEmpty()) {
            for (JsonElement e : regions.getAsJsonArray("dongs")) {
                if (str(e.getAsJsonObject(), "code").equals(str(parm, "ISLPRSN_DONG_CODE"))) {
                    user.addProperty("ISLLC_XCNTS", str(e.getAsJsonObject(), "x"));
                    user.addProperty("ISLLC_YDNTS", str(e.getAsJsonObject(), "y"));
                }
            }
        }
        // The road and lot addresses the app shows, from the address parts it sent.
        if (!str(user, "ISLLC_RN").isEmpty()) {
            user.addProperty("RN_ADDR", join(user, "ISLLC_CTPRVN", "ISLLC_SIGNGU", "ISLLC_RN", "ISLLC_BULD_NO"));
            user.addProperty("ZIP_ADDR", join(user, "ISLLC_CTPRVN", "ISLLC_SIGNGU", "ISLLC_DONG", "ISLLC_LI", "ISLLC_LNBR"));
        }
        users.put(sn, user);
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 32; i++) key.append((char) ('a' + random.nextInt(26)));
        keys.put(sn, key.toString());
        checks.put(sn, new ArrayList<>());
        return withToken(user.deepCopy(), sn);
    }

    /** The token in force for the user. */
    public synchronized String token(String sn) {
        return currentToken.get(sn);
    }

    /** Issues a new token for the user; the one before stays known but is refused with EI0005. */
    public synchronized String newToken(String sn) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, sn);
        currentToken.put(sn, token);
        return token;
    }

    private JsonObject withToken(JsonObject element, String sn) {
        element.addProperty("K", newToken(sn));
        element.addProperty("ENCPT_DECD_KEY", keys.get(sn));
        element.addProperty("ISLPRSN_SN", sn);
        element.addProperty("TRMNL_SN", str(users.get(sn), "TRMNL_SN"));
        return element;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject reply;
        try {
            if (path.endsWith("/ifcall.do")) {
                reply = app(ex, new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.endsWith("/get_data_self_info.json") || path.endsWith("/get_data_by_authCode.json")) {
                JsonObject body = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                reply = passport(body, path.endsWith("authCode.json"));
            } else if (path.endsWith("/addrLinkApi.do") || path.endsWith("/addrEngApi.do")) {
                reply = addressSearch(query, path.endsWith("addrEngApi.do"));
            } else if (path.endsWith("/map-geocode/v2/geocode")) {
                reply = geocode(query.getOrDefault("query", ""));
            } else if (path.endsWith("/map-reversegeocode/v2/gc")) {
                reply = reverseGeocode(query.getOrDefault("coords", "0,0"));
            } else {
                send(ex, 404, "{}");
                return;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{}");
            return;
        }
        send(ex, 200, reply.toString());
    }

    private void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the app's server ----

    private JsonObject app(HttpExchange ex, JsonObject body) {
        String ifid = str(body, "IFID");
        String token = ex.getRequestHeaders().getFirst("Autorization");
        String sn = token != null ? tokens.get(token) : ex.getRequestHeaders().getFirst("sqsmuname");
        JsonObject parm = new JsonObject();
        if (body.has("PARM")) {
            String text = body.get("PARM").getAsString();
            if (!text.startsWith("{")) {
                try {
                    text = decrypt(text, keys.get(sn));
                } catch (RuntimeException e) {
                    return result("EI0002", "Key authentication failed.", null);
                }
            }
            parm = new JsonParser().parse(text).getAsJsonObject();
        }
        JsonObject record = new JsonObject();
        record.addProperty("IFID", ifid);
        record.addProperty("SN", sn);
        record.add("PARM", parm);
        received.add(record);

        if (token != null && !"SQSMT0001".equals(ifid)) {
            if (sn == null) return result("EI0002", "Key authentication failed.", null);
            if (!token.equals(currentToken.get(sn))) return result("EI0005", "The token has expired.", null);
        }
        JsonObject user = sn == null ? null : users.get(sn);
        JsonArray data = new JsonArray();
        switch (ifid) {
            case "SQSMT0001":
                if (user == null) return result("EI0002", "Key authentication failed.", null);
                data.add(withToken(new JsonObject(), sn));
                break;
            case "SQSMTM0002":
                user = users.get(str(parm, "ISLPRSN_SN"));
                if (user == null || !str(user, "TRMNL_SN").equals(str(parm, "TRMNL_SN"))) return result("E0001", "No such user.", null);
                data.add(withToken(user.deepCopy(), str(user, "ISLPRSN_SN")));
                break;
            case "SQSM0012":
                data.add(enrol(parm));
                break;
            case "SQSM0019":
                JsonObject manager = find(managers, "LOGIN_ID", str(parm, "MNGR_LOGIN_ID"));
                if (manager == null) return result("E0019", "No manager has this ID.", null);
                data.add(manager);
                break;
            case "SQSMC0007":
                data = codes("origins", null, str(parm, "USE_LANG"));
                break;
            case "SQSMC0009":
                data = codes("provinces", null, str(parm, "USE_LANG"));
                break;
            case "SQSMC0010":
                data = codes("districts", str(parm, "SIDO_CODE"), str(parm, "USE_LANG"));
                break;
            case "SQSMC0011":
                data = codes("dongs", str(parm, "SGG_CODE"), str(parm, "USE_LANG"));
                break;
            default:
                if (user == null) return result("EI0002", "Key authentication failed.", null);
                data = userRequest(ifid, parm, user, sn);
                if (data == null) return result("E0404", "Unknown interface " + ifid, null);
        }
        return result("100", "OK", data);
    }

    private JsonArray userRequest(String ifid, JsonObject parm, JsonObject user, String sn) {
        JsonArray data = new JsonArray();
        JsonObject element = new JsonObject();
        switch (ifid) {
            case "SQSM0004":
            case "SQSM0006":
                data.add(user);
                return data;
            case "SQSM0005":
                for (String k : new String[]{"TELNO", "ISLLC_ETC_ADRES", "PSPRNBR", "EMGNC_TELNO"}) {
                    if (parm.has(k)) user.add(k, parm.get(k));
                }
                data.add(user);
                return data;
            case "SQSM0009":
                JsonObject check = parm.deepCopy();
                check.addProperty("SLFDGNSS_DT", new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
                check.addProperty("COLOR_YN", "Y".equals(str(parm, "PYRXIA_AT")) ? "Y" : "N");
                check.addProperty("HEADER_YN", "N");
                checks.get(sn).add(0, check);
                data.add(check);
                return data;
            case "SQSM0010":
                for (JsonObject c : checks.get(sn)) {
                    if (str(c, "SLFDGNSS_DT").startsWith(str(parm, "SLFDGNSS_DT"))) data.add(c);
                }
                return data;
            case "SQSM0007":
                return history(checks.get(sn), Integer.parseInt(str(parm, "PAGE")));
            case "SQSM0011":
                for (JsonElement m : managers) {
                    if (str(m.getAsJsonObject(), "MNGR_SN").equals(str(user, "ECSHG_MNGR_SN"))) data.add(m);
                }
                return data;
            case "SQSM0013":
                user.addProperty("SMTBND_ESNTL_NM", str(parm, "SMTBND_ESNTL_NM"));
                user.addProperty("SMTBND_REGIST_AT", "Y");
                user.addProperty("SMTBND_USE_AT", "Y");
                data.add(user);
                return data;
            case "SQSM0014":
                user.addProperty("SMTBND_STTUS_CODE", str(parm, "SMTBND_STTUS_CODE"));
                element.addProperty("SMTBND_STTUS_CODE", str(parm, "SMTBND_STTUS_CODE"));
                break;
            case "SQSM0015":
                element.addProperty("STNG_DT", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                break;
            case "SQSM0016":
                user.addProperty("WPS_STTUS_CODE", str(parm, "WPS_STTUS_CODE"));
                element.addProperty("WPS_ONOFF", str(user, "WPS_ONOFF"));
                element.addProperty("WPS_STRT_AT", "Y");
                break;
            case "SQSM0018":
                element.addProperty("WPS_API_CODE", str(parm, "WPS_API_CODE"));
                break;
            case "SQSM0020":
                element.addProperty("WPS_ONOFF", str(user, "WPS_ONOFF"));
                element.addProperty("ISLLC_XCNTS", str(user, "ISLLC_XCNTS"));
                element.addProperty("ISLLC_YDNTS", str(user, "ISLLC_YDNTS"));
                break;
            case "SQSM0008":
            case "SQSMTE0001":
                break;
            case "SQSMPUSH0002":
                element.addProperty("MESSAGEID", str(parm, "MESSAGEID"));
                break;
            default:
                return null;
        }
        data.add(element);
        return data;
    }

    /** Ten checks a page, newest first, each day led by a header row. */
    private JsonArray history(List<JsonObject> all, int page) {
        JsonArray data = new JsonArray();
        String day = null;
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            JsonObject c = all.get(i);
            String dt = str(c, "SLFDGNSS_DT");
            if (!dt.substring(0, 8).equals(day)) {
                day = dt.substring(0, 8);
                JsonObject header = new JsonObject();
                header.addProperty("HEADER_YN", "Y");
                header.addProperty("SLFDGNSS_D_F", day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6));
                data.add(header);
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"SLFDGNSS_DT", "COLOR_YN", "HEADER_YN"}) row.add(k, c.get(k));
            data.add(row);
        }
        return data;
    }

    private JsonArray codes(String list, String parent, String lang) {
        JsonArray data = new JsonArray();
        for (JsonElement e : regions.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (parent != null && !parent.equals(str(o, "parent"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("CODE", str(o, "code"));
            item.addProperty("CODE_NM", str(o, "ko".equals(lang) ? "ko" : "en"));
            data.add(item);
        }
        return data;
    }

    private JsonObject result(String code, String message, JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("RES_CD", code);
        reply.addProperty("RES_MSG", message);
        reply.addProperty("RES_DATA", data == null ? "[]" : data.toString());
        return reply;
    }

    /** AES-128/CBC with the first and second 16 characters of the key; Base64 without padding. */
    static String decrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(key.substring(16, 32).getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("PARM does not decrypt with the issued key", e);
        }
    }

    // ---- passport look-up ----

    private JsonObject passport(JsonObject body, boolean byAuthCode) {
        JsonObject info = byAuthCode ? find(passports, "authCode", str(body, "authCode")) : find(passports, "psprnbr", str(body, "psprnbr"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", info == null ? "F" : "S");
        reply.addProperty("msg", info == null ? "No record." : "OK");
        if (info != null) {
            JsonObject data = new JsonObject();
            data.addProperty("psprnbr", str(info, "psprnbr"));
            data.addProperty("phGb", str(body, "phGb"));
            if (byAuthCode) {
                JsonArray infos = new JsonArray();
                infos.add(info);
                data.add("info", infos);
            } else {
                data.add("info", info);
            }
            reply.add("data", data);
        }
        return reply;
    }

    // ---- address search and geocoder ----

    private JsonObject addressSearch(Map<String, String> query, boolean english) {
        // confmKey and resultType are never read, so any key is accepted and the reply is always
        // JSON; the public address search refuses an unapproved key and answers in XML unless
        // resultType asks for JSON.
        String keyword = query.getOrDefault("keyword", "").trim();
        int page = Integer.parseInt(query.getOrDefault("currentPage", "1"));
        int count = Integer.parseInt(query.getOrDefault("countPerPage", "10"));
        JsonObject common = new JsonObject();
        JsonArray juso = new JsonArray();
        if (keyword.isEmpty()) {
            common.addProperty("errorCode", "E0005");
            common.addProperty("errorMessage", "Enter a keyword.");
        } else {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : addresses) {
                JsonObject a = e.getAsJsonObject();
                String text = (str(a, "roadAddr") + " " + str(a, "jibunAddr") + " " + str(a, "engAddr") + " " + str(a, "engJibun")).toLowerCase();
                boolean all = true;
                for (String word : keyword.toLowerCase().split("\\s+")) all &= text.contains(word);
                if (all) found.add(a);
            }
            for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) {
                JsonObject a = found.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("zipNo", str(a, "zipNo"));
                item.addProperty("roadAddr", str(a, english ? "engAddr" : "roadAddr"));
                item.addProperty("jibunAddr", str(a, english ? "engJibun" : "jibunAddr"));
                for (String k : new String[]{"siNm", "sggNm", "emdNm", "rn"}) item.addProperty(k, str(a, english ? k + "Eng" : k));
                for (String k : new String[]{"liNm", "bdNm", "buldMnnm", "buldSlno"}) item.addProperty(k, str(a, k));
                item.addProperty("roadAddrPart1", str(a, english ? "engAddr" : "roadAddr"));
                // the Korean reply's reference part: the town, and the building's name when it has one
                String building = str(a, "bdNm").isEmpty() ? "" : ", " + str(a, "bdNm");
                item.addProperty("roadAddrPart2", english ? "" : "(" + str(a, "emdNm") + building + ")");
                if (english) item.addProperty("korAddr", str(a, "roadAddr"));
                juso.add(item);
            }
            common.addProperty("errorCode", "0");
            common.addProperty("errorMessage", "OK");
            // common carries only totalCount beside the error fields, without the currentPage and
            // countPerPage that the public address search also returns.
            common.addProperty("totalCount", String.valueOf(found.size()));
        }
        JsonObject results = new JsonObject();
        results.add("common", common);
        results.add("juso", juso);
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        return reply;
    }

    private JsonObject geocode(String address) {
        JsonArray found = new JsonArray();
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            // Only an exact, whole road or lot address matches, and the key headers of the request
            // are never checked; the public geocoder also matches partial addresses and refuses
            // calls that lack its key headers.
            if (str(a, "roadAddr").equals(address.trim()) || str(a, "jibunAddr").equals(address.trim())) {
                JsonObject item = new JsonObject();
                item.addProperty("roadAddress", str(a, "roadAddr"));
                item.addProperty("jibunAddress", str(a, "jibunAddr"));
                item.addProperty("englishAddress", str(a, "engAddr"));
                item.addProperty("x", str(a, "x"));
                item.addProperty("y", str(a, "y"));
                found.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "OK");
        // The reply has no meta block with totalCount, page and count, which the public geocoder's
        // reply includes.
        reply.add("addresses", found);
        return reply;
    }

    private JsonObject reverseGeocode(String coords) {
        String[] lonLat = coords.split(",");
        // The orders and output parameters are ignored, so the reply is always JSON with one addr
        // result and one roadaddr result. A point far from every record still gets the nearest one
        // here, where the public service reports that no results were found.
        double lon = Double.parseDouble(lonLat[0]), lat = Double.parseDouble(lonLat[1]);
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            double dx = Double.parseDouble(str(a, "x")) - lon, dy = Double.parseDouble(str(a, "y")) - lat;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = a;
            }
        }
        JsonObject region = new JsonObject();
        // Only area1 to area4 are filled, and each has just a name; the public service also sends
        // area0 and the coordinates of every area.
        String[][] areas = {{"area1", "siNm"}, {"area2", "sggNm"}, {"area3", "emdNm"}, {"area4", "liNm"}};
        for (String[] area : areas) {
            JsonObject name = new JsonObject();
            name.addProperty("name", str(nearest, area[1]));
            region.add(area[0], name);
        }
        JsonArray results = new JsonArray();
        results.add(reverseResult("addr", region, "", str(nearest, "lnbrMnnm"), str(nearest, "lnbrSlno")));
        results.add(reverseResult("roadaddr", region, str(nearest, "rn"), str(nearest, "buldMnnm"),
                "0".equals(str(nearest, "buldSlno")) ? "" : str(nearest, "buldSlno")));
        JsonObject status = new JsonObject();
        status.addProperty("code", 0);
        status.addProperty("name", "ok");
        status.addProperty("message", "done");
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        reply.add("results", results);
        return reply;
    }

    private JsonObject reverseResult(String name, JsonObject region, String landName, String number1, String number2) {
        JsonObject land = new JsonObject();
        land.addProperty("name", landName);
        land.addProperty("number1", number1);
        land.addProperty("number2", number2);
        // Each result has only name, region and land, without the code part that the public
        // service's results carry.
        JsonObject result = new JsonObject();
        result.addProperty("name", name);
        result.add("region", region);
        result.add("land", land);
        return result;
    }

    // ---- helpers ----

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String join(JsonObject o, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String k : keys) {
            if (!str(o, k).isEmpty()) out.append(out.length() > 0 ? " " : "").append(str(o, k));
        }
        return out.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static JsonElement load(String name) {
        return new JsonParser().parse(new InputStreamReader(StubServer.class.getResourceAsStream(name), StandardCharsets.UTF_8));
    }
}
