/*
 * Stand-in for the fortune server and the article server, which can't be had here. The tests and
 * the start command start it on 127.0.0.1 and point the OkGo stand-in at it (okgo.server).
 * Fortunes are computed from the sign and the category; articles come from articles.json beside
 * this file, and image.png is served at the address that their HTML names as {host}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String DIR = "stubs/stubserver/";
    private static final List<String> SIGNS = Arrays.asList("aries", "taurus", "gemini", "cancer", "leo",
            "virgo", "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces");
    private static final List<String> CATEGORIES = Arrays.asList("0", "1", "2", "3");
    private static final String[] PERIODS = {"今日", "明日", "本周", "本月"};
    private static final String[] TITLES = {"综合运势", "爱情运势", "事业学业", "财富运势"};
    private static final String[] COLORS = {"红色", "橙色", "金色", "绿色", "青色", "蓝色", "紫色"};
    private static final String[] DIRECTIONS = {"正东", "东南", "正南", "西南", "正西", "西北", "正北", "东北"};
    private static final String[] ADVICE = {"静心思考，稳步前行", "主动沟通，化解误会", "整理财务，量入为出",
            "多做运动，保持活力", "把握机会，勇敢表达"};
    private static final Gson GSON = new Gson();

    private final Map<String, Map<String, String>> articles;
    private final HttpServer server;

    public StubServer() throws IOException {
        articles = GSON.fromJson(new String(Files.readAllBytes(Paths.get(DIR + "articles.json")), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        final byte[] image = Files.readAllBytes(Paths.get(DIR + "image.png"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/zxf/appclient/fortune.php", exchange -> {
            Map<String, String> query = query(exchange);
            answer(exchange, "application/json", fortune(query.get("xingzuo"), query.get(" category")));
        });
        server.createContext("/article/content",
                exchange -> answer(exchange, "application/json", article(query(exchange).get("article_id"))));
        server.createContext("/image.png", exchange -> answer(exchange, "image/png", image));
        server.start();
    }

    /** For example http://127.0.0.1:34567, the value for okgo.server. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Ten ul entries: four ratings as fractions, the health index, the 商谈 index (categories 0
     * and 1) or a lucky colour (2 and 3), lucky number, direction and hour, and the tips last;
     * cont has a section per rating. An unknown sign or category gets no data.
     */
    public static String fortune(String sign, String category) {
        int s = SIGNS.indexOf(sign);
        int c = CATEGORIES.indexOf(category);
        if (s < 0 || c < 0) {
            return "{}";
        }
        List<Map<String, String>> ul = new ArrayList<>();
        List<Map<String, String>> cont = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            String rating = String.valueOf(((s * 3 + c * 5 + i * 7) % 10 + 1) / 10.0);
            ul.add(entry(TITLES[i], "value", rating));
            cont.add(entry(PERIODS[c] + TITLES[i], "text",
                    TITLES[i] + "指数" + rating + "，" + ADVICE[(s + c + i) % ADVICE.length]));
        }
        ul.add(entry("健康指数", "value", (60 + (s * 7 + c * 11) % 40) + "%"));
        ul.add(c < 2 ? entry("商谈指数", "value", (50 + (s * 5 + c * 13) % 50) + "%")
                : entry("幸运颜色", "value", COLORS[(s + c) % COLORS.length]));
        ul.add(entry("幸运数字", "value", String.valueOf((s + c) % 9 + 1)));
        ul.add(entry("幸运方位", "value", DIRECTIONS[(s * 3 + c) % DIRECTIONS.length]));
        ul.add(entry("幸运时辰", "value", (s * 2 + c) % 24 + "点"));
        ul.add(entry("提示", "value", PERIODS[c] + "宜" + ADVICE[(s * 2 + c) % ADVICE.length]));
        return GSON.toJson(Map.of("data", Map.of("ul", ul, "cont", cont)));
    }

    private String article(String id) {
        Map<String, String> article = articles.get(id);
        if (article == null) {
            return "{}";
        }
        Map<String, String> answer = new HashMap<>(article);
        answer.put("data", article.get("data").replace("{host}", address()));
        return GSON.toJson(answer);
    }

    private static Map<String, String> entry(String title, String key, String value) {
        return Map.of("title", title, key, value);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String type, String body) throws IOException {
        answer(exchange, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
