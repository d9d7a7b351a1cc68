// Stand-in for the game's server, which can't be had here: a small HTTP server on this machine, on the
// port of the app's base_url setting. It serves the packages and their questions from packages.tsv
// beside this file and their pictures from images/, and keeps the players that name submits store for
// as long as it runs. From the project's root: java stubs/server/gameserver/GameServer.java [port]
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class GameServer {
    private final HttpServer server;
    private final Path dir;
    /** The question rows of each package, by package id, in the file's order. */
    private final Map<String, List<String[]>> packages = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();

    private static class Player {
        final String id;
        String name;
        int star;

        Player(String id) {
            this.id = id;
        }
    }

    private GameServer(int port, Path dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(dir.resolve("packages.tsv"))) {
            if (!line.startsWith("#") && !line.isEmpty()) {
                String[] row = line.split("\t");
                packages.computeIfAbsent(row[0], id -> new ArrayList<>()).add(row);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/level", this::level);
        server.createContext("/leveldetail", this::levelDetail);
        server.createContext("/puzzleuser", this::puzzleUser);
        server.createContext("/images/", this::image);
        server.start();
    }

    public static GameServer start(int port, Path dir) throws IOException {
        return new GameServer(port, dir);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, Paths.get("stubs/server/gameserver"));
        System.out.println("Game server stand-in on http://127.0.0.1:" + port + "/");
    }

    private void level(HttpExchange exchange) throws IOException {
        StringJoiner data = new StringJoiner(",", "[", "]");
        for (List<String[]> questions : packages.values()) {
            String[] row = questions.get(0);
            data.add("{\"id\":" + row[0] + ",\"name\":" + quote(row[1]) + ",\"islock\":" + row[2]
                    + ",\"isCompleted\":false,\"totalsublevel\":" + questions.size() + "}");
        }
        send(exchange, 200, "{\"error\":false,\"data\":" + data + "}");
    }

    private void levelDetail(HttpExchange exchange) throws IOException {
        List<String[]> questions = packages.get(params(exchange.getRequestURI().getRawQuery()).get("level_id"));
        if (questions == null) {
            send(exchange, 200, "{\"error\":true}");
            return;
        }
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        StringJoiner data = new StringJoiner(",", "[", "]");
        for (String[] row : questions) {
            data.add("{\"imagepath\":" + quote(images + row[5]) + ",\"answer\":" + quote(row[3])
                    + ",\"diplaytext\":" + quote(row[4]) + "}");
        }
        send(exchange, 200, "{\"error\":false,\"currentLevel\":0,\"data\":" + data + "}");
    }

    /**
     * Mode "insert" stores a new player, "update" changes the player with the given id. Both answer
     * with the player's id and the leaderboard, highest stars first; an empty name, stars that are
     * not a number, an unknown id or mode answer with the error flag.
     */
    private void puzzleUser(HttpExchange exchange) throws IOException {
        Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String name = form.getOrDefault("name", "").trim();
        Player player = null;
        if ("insert".equals(form.get("mode"))) {
            player = new Player(String.valueOf(players.size() + 1));
        } else if ("update".equals(form.get("mode"))) {
            player = players.stream().filter(p -> p.id.equals(form.get("id"))).findFirst().orElse(null);
        }
        int star;
        try {
            star = Integer.parseInt(form.get("star"));
        } catch (NumberFormatException e) {
            player = null;
            star = 0;
        }
        if (player == null || name.isEmpty()) {
            send(exchange, 200, "{\"error\":true}");
            return;
        }
        if (!players.contains(player)) {
            players.add(player);
        }
        player.name = name;
        player.star = star;
        players.sort((a, b) -> b.star - a.star);
        StringJoiner data = new StringJoiner(",", "[", "]");
        for (Player p : players) {
            data.add("{\"name\":" + quote(p.name) + ",\"star\":" + p.star + "}");
        }
        send(exchange, 200, "{\"error\":false,\"id\":" + quote(player.id) + ",\"data\":" + data + "}");
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = dir.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "{\"error\":true}");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        byte[] body = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
