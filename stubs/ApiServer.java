// Stand-in for the app's web API (https://service.example/...) and its two icon hosts, which can't be
// had here. JDK only:  java stubs/ApiServer.java <data file> <keystore.p12> <store password> [port]
// It answers every URL that APIController builds from the data file (stubs/api-data.txt): lists are
// filtered, sorted and paged from it, and generatecoupon draws the coupon stock down. JVM settings
// (jdk.net.hosts.file, a trust store) point the app's unchanged host names at this machine.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    static final int PAGE_SIZE = 4;
    static final Comparator<Watchface> NEWEST_FIRST = Comparator.comparingInt(Watchface::id).reversed();

    record Developer(int userid, String name, boolean featured) {
    }

    record Promo(int id, int watchfaceId, int discount, String endDate) {
    }

    record Watchface(int id, String contentId, String name, String packageName, String icon, String storeLink,
                     String shortPromo, String youtube, int wfType, boolean paid, boolean featured, int userid,
                     int week, int month) {
    }

    final Map<Integer, Developer> developers = new LinkedHashMap<>();
    final List<Watchface> watchfaces = new ArrayList<>();
    final Map<Integer, Promo> promos = new LinkedHashMap<>();
    /** Coupon codes left, keyed by "watchface id/country id". */
    final Map<String, Deque<String>> stock = new HashMap<>();

    ApiServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "dev" -> developers.put(num(f[1]), new Developer(num(f[1]), f[2], f[3].equals("1")));
                case "wf" -> watchfaces.add(new Watchface(num(f[1]), f[2], f[3], f[4], f[5], f[6], f[7], f[8],
                        num(f[9]), f[10].equals("1"), f[11].equals("1"), num(f[12]), num(f[13]), num(f[14])));
                case "promo" -> promos.put(num(f[1]), new Promo(num(f[1]), num(f[2]), num(f[3]), f[4]));
                case "coupons" -> stock.put(f[1] + "/" + f[2], Stream.of(f[3].split(","))
                        .filter(code -> !code.isEmpty()).collect(Collectors.toCollection(ArrayDeque::new)));
                default -> throw new IOException("unknown line: " + line);
            }
        }
    }

    static int num(String s) {
        return Integer.parseInt(s.trim());
    }

    /** One answer: a status, a content type and a body. */
    record Reply(int status, String type, byte[] body) {
        static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String message) {
            return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }
    }

    Reply handle(String host, String path, Map<String, String> params) throws IOException {
        if (host.startsWith("watchface-host.example") || host.startsWith("watchface-api.example")) {
            return icon(path);
        }
        switch (path) {
            case "/api/newwf":
                return list(params, byOs(params), NEWEST_FIRST);
            case "/api/topweekwf":
                return list(params, byOs(params), Comparator.comparingInt(Watchface::week).reversed());
            case "/api/topallwf":
                return list(params, byOs(params), Comparator.comparingInt(Watchface::month).reversed());
            case "/api/freewf":
                return list(params, byOs(params).and(wf -> !wf.paid()), NEWEST_FIRST);
            case "/api/featuredwf":
                return list(params, Watchface::featured, NEWEST_FIRST);
            case "/api/discount":
                return list(params, wf -> promoOf(wf) != null, NEWEST_FIRST);
            case "/api/wfcountry":
                return list(params, withCoupons(params, 0), NEWEST_FIRST);
            case "/api/wfcountrywearos":
                return list(params, withCoupons(params, 1), NEWEST_FIRST);
            case "/api/getdevwfapp": {
                int devid = num(required(params, "devid"));
                return list(params, wf -> wf.userid() == devid, NEWEST_FIRST);
            }
            case "/api/featureddev":
                return Reply.json(developers.values().stream().filter(Developer::featured)
                        .map(ApiServer::developerJson).collect(Collectors.joining(",", "[", "]")));
            case "/api/wfdetail": {
                int wfid = num(required(params, "wfid"));
                return watchfaces.stream().filter(wf -> wf.id() == wfid).findFirst()
                        .map(wf -> Reply.json(watchfaceJson(wf))).orElse(Reply.error(404, "no watchface " + wfid));
            }
            case "/api/discountdetail": {
                Promo promo = promos.get(num(required(params, "discid")));
                return promo == null ? Reply.error(404, "no such discount")
                        : Reply.json(watchfaceJson(watchfaces.stream().filter(wf -> wf.id() == promo.watchfaceId()).findFirst().orElseThrow()));
            }
            case "/api/generatecoupon": {
                Deque<String> codes = stockOf(required(params, "wid"), required(params, "country"));
                synchronized (stock) {
                    return codes.isEmpty()
                            ? Reply.json("{\"success\":false,\"coupon\":\"Sold out in this country\"}")
                            : Reply.json("{\"success\":true,\"coupon\":{\"coupon_code\":" + quote(codes.poll()) + "}}");
                }
            }
            case "/getcouponleftcount": {
                Deque<String> codes = stockOf(required(params, "wid"), required(params, "cid"));
                synchronized (stock) {
                    return new Reply(200, "text/plain; charset=utf-8", String.valueOf(codes.size()).getBytes(StandardCharsets.UTF_8));
                }
            }
            default:
                return Reply.error(404, "no such endpoint: " + path);
        }
    }

    static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing parameter " + name);
        }
        return value;
    }

    Predicate<Watchface> byOs(Map<String, String> params) {
        return switch (required(params, "dev")) {
            case "all" -> wf -> true;
            case "tizen" -> wf -> wf.wfType() == 0;
            case "wearos" -> wf -> wf.wfType() == 1;
            default -> throw new IllegalArgumentException("dev must be all, tizen or wearos");
        };
    }

    Predicate<Watchface> withCoupons(Map<String, String> params, int wfType) {
        String cid = required(params, "cid");
        return wf -> wf.wfType() == wfType && !stockOf(String.valueOf(wf.id()), cid).isEmpty();
    }

    Deque<String> stockOf(String wid, String cid) {
        synchronized (stock) {
            return stock.computeIfAbsent(num(wid) + "/" + num(cid), key -> new ArrayDeque<>());
        }
    }

    Promo promoOf(Watchface wf) {
        return promos.values().stream().filter(p -> p.watchfaceId() == wf.id()).findFirst().orElse(null);
    }

    Reply list(Map<String, String> params, Predicate<Watchface> filter, Comparator<Watchface> order) {
        int page = params.containsKey("page") ? num(params.get("page")) : 1;
        return Reply.json(watchfaces.stream().filter(filter).sorted(order)
                .skip((long) Math.max(page - 1, 0) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(this::watchfaceJson).collect(Collectors.joining(",", "[", "]")));
    }

    String watchfaceJson(Watchface wf) {
        StringBuilder json = new StringBuilder("{")
                .append("\"id\":").append(wf.id())
                .append(",\"content_id\":").append(quote(wf.contentId()))
                .append(",\"name\":").append(quote(wf.name()))
                .append(",\"package\":").append(quote(wf.packageName()))
                .append(",\"icon\":").append(quote(wf.icon()))
                .append(",\"store_link\":").append(quote(wf.storeLink()))
                .append(",\"short_promo\":").append(quote(wf.shortPromo()))
                .append(",\"youtube\":").append(quote(wf.youtube()))
                .append(",\"wf_type\":").append(wf.wfType())
                .append(",\"ispaid\":").append(wf.paid() ? 1 : 0)
                .append(",\"isfeatured\":").append(wf.featured() ? 1 : 0)
                .append(",\"setting\":").append(developerJson(developers.get(wf.userid())));
        Promo promo = promoOf(wf);
        if (promo != null) {
            long daysLeft = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(promo.endDate())));
            json.append(",\"promo\":{\"id\":").append(promo.id())
                    .append(",\"discount\":").append(promo.discount())
                    .append(",\"days_left\":").append(daysLeft)
                    .append(",\"end_date\":").append(quote(promo.endDate())).append('}');
        }
        return json.append('}').toString();
    }

    static String developerJson(Developer dev) {
        return "{\"userid\":" + dev.userid() + ",\"developer_name\":" + quote(dev.name()) + "}";
    }

    static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> out.append("\\\"");
                case '\\' -> out.append("\\\\");
                case '\n' -> out.append("\\n");
                default -> out.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return out.append('"').toString();
    }

    /** A small square PNG in a colour of its own for each icon path. */
    static Reply icon(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream body = exchange.getRequestBody()) {
                    params.putAll(form(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            reply = handle(host, exchange.getRequestURI().getPath(), params);
        } catch (IllegalArgumentException e) {
            reply = Reply.error(400, e.getMessage());
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status());
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer(Path.of(args[0]));
        char[] password = args[2].toCharArray();
        int port = args.length > 3 ? Integer.parseInt(args[3]) : 443;

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[1]))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", api::serve);
        server.start();
        // Ends with whoever started it (Maven), so no stale server keeps the port.
        ProcessHandle.current().parent().ifPresent(parent -> parent.onExit().thenRun(() -> {
            server.stop(0);
            System.exit(0);
        }));
        System.out.println("stand-in API ready on 127.0.0.1:" + port);
    }
}
