// Stand-in for the app's server, which cannot be had: a small HTTP server on this machine that answers
// each route of the app's API from its own data file (stubs/data/server.json) by real work: filters,
// sorts and pages the goods, keeps favorites, sign-ins and points per user. Pictures are plain
// solid-colour PNGs drawn from the colour their path names.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class StubServer {
    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 20;
    public final JsonObject data;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        data = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/server.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the given port, 0 for a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        if (path.startsWith("/img/")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = picture(path.substring(5, 11));
        } else {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JsonObject response = new JsonObject();
            try {
                JsonElement result = answer(query.get("route"), query);
                response.addProperty("status", result == null ? 0 : 1);
                response.add("data", withHost(result, exchange));
            } catch (RuntimeException e) {
                code = 400;
                response.addProperty("status", 0);
                response.addProperty("msg", String.valueOf(e.getMessage()));
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Picture paths in the data are relative: the answer gives them this server's address
    private JsonElement withHost(JsonElement element, HttpExchange exchange) {
        String json = GSON.toJson(element).replace("\"/img/", "\"http://"
                + exchange.getRequestHeaders().getFirst("Host") + "/img/");
        return GSON.fromJson(json, JsonElement.class);
    }

    private static byte[] picture(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int color = Integer.parseInt(rgb, 16);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private synchronized JsonElement answer(String route, Map<String, String> query) {
        switch (String.valueOf(route)) {
            case "home/agg-class":
                return data.get("categories");
            case "goods/list":
                return goods(query);
            case "search/hot-words":
                return data.get("hot_words");
            case "search/suggest":
                return suggestions(query.get("keyword"));
            case "entries":
                return data.getAsJsonObject("entries").get(query.get("group"));
            case "ddq/rounds":
                return rounds();
            case "app/version":
                return data.get("version");
            case "user/state":
                return state(user(query));
            case "user/sign-in":
                JsonObject user = user(query);
                if (!user.getAsJsonArray("sign_days").contains(new JsonPrimitive(LocalDate.now().toString()))) {
                    user.getAsJsonArray("sign_days").add(LocalDate.now().toString());
                    user.addProperty("points", user.get("points").getAsInt() + data.get("sign_points").getAsInt());
                }
                return state(user);
            case "favorite/delete":
                List<String> ids = Arrays.asList(query.get("ids").split(","));
                JsonArray favorites = user(query).getAsJsonArray("favorites");
                for (int i = favorites.size() - 1; i >= 0; i--) {
                    if (ids.contains(favorites.get(i).getAsString())) {
                        favorites.remove(i);
                    }
                }
                return favoriteGoods(favorites);
            case "favorite/list":
                return favoriteGoods(user(query).getAsJsonArray("favorites"));
            default:
                throw new IllegalArgumentException("unknown route " + route);
        }
    }

    // A user's own record: favorites, points and sign-in days, first copied from the data file
    private JsonObject user(Map<String, String> query) {
        String id = query.get("user");
        if (id == null) {
            throw new IllegalArgumentException("not logged in");
        }
        if (!users.containsKey(id)) {
            JsonObject seed = data.getAsJsonObject("users").getAsJsonObject(id);
            users.put(id, seed != null ? seed.deepCopy() : data.getAsJsonObject("new_user").deepCopy());
        }
        return users.get(id);
    }

    private JsonObject state(JsonObject user) {
        JsonObject state = user.deepCopy();
        boolean signed = user.getAsJsonArray("sign_days").contains(new JsonPrimitive(LocalDate.now().toString()));
        state.addProperty("signed", signed);
        state.addProperty("remind", signed ? "Signed in today" : "Sign in for " + data.get("sign_points") + " points");
        return state;
    }

    private JsonArray favoriteGoods(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(goodsById(id.getAsInt()));
        }
        return list;
    }

    private JsonObject goodsById(int id) {
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsInt() == id) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    // Goods filtered by category, keyword, 9.9 tag, flash-sale round or pick, then sorted and paged
    private JsonArray goods(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject g = element.getAsJsonObject();
            String tag = q.get("tag");
            if ((q.containsKey("cid") && !g.get("cid").getAsString().equals(q.get("cid")))
                    || (q.containsKey("keyword") && !g.get("title").getAsString().toLowerCase().contains(q.get("keyword").toLowerCase()))
                    || (tag != null && (g.get("price").getAsDouble() > 9.9 || !(tag.equals("all") || g.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))))
                    || (q.containsKey("round") && !q.get("round").equals(g.has("round") ? g.get("round").getAsString() : null))
                    || ("1".equals(q.get("pick")) && !g.get("pick").getAsBoolean())) {
                continue;
            }
            list.add(g);
        }
        Comparator<JsonObject> bySales = Comparator.comparingInt(g -> -g.get("sales").getAsInt());
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        switch (q.getOrDefault("sort", "0")) {
            case "1":
                list.sort(bySales);
                break;
            case "2":
                list.sort(byPrice);
                break;
            case "3":
                list.sort(byPrice.reversed());
                break;
        }
        JsonObject first = q.containsKey("first") && !q.get("first").isEmpty() ? goodsById(Integer.parseInt(q.get("first"))) : null;
        if (first != null) {
            list.remove(first);
            list.add(0, first);
        }
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        JsonArray result = new JsonArray();
        for (JsonObject g : list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE))) {
            result.add(g);
        }
        return result;
    }

    private JsonArray suggestions(String keyword) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonElement goods : goods(Collections.singletonMap("keyword", keyword))) {
            words.add(goods.getAsJsonObject().get("title").getAsString());
        }
        JsonArray result = new JsonArray();
        for (String word : words) {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("name", word);
            result.add(suggestion);
        }
        return result;
    }

    // Today's flash-sale rounds: ended, on now (the last one started) or upcoming; the data's "hour", if
    // given, stands for the hour of the clock
    private JsonArray rounds() {
        int hour = data.has("hour") ? data.get("hour").getAsInt() : LocalTime.now().getHour();
        JsonArray hours = data.getAsJsonArray("ddq_hours");
        JsonArray result = new JsonArray();
        for (int i = 0; i < hours.size(); i++) {
            int start = hours.get(i).getAsInt();
            boolean nextStarted = i + 1 < hours.size() && hours.get(i + 1).getAsInt() <= hour;
            JsonObject round = new JsonObject();
            round.addProperty("round_show", String.format("%02d:00", start));
            round.addProperty("status", start > hour ? 2 : nextStarted ? 0 : 1);
            result.add(round);
        }
        return result;
    }
}
