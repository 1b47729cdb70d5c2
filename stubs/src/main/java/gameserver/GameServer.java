/*
 * Stand-in for the game's server that the plug-in's Api calls: plain Java, started in-process on a
 * loopback port, holding its guests, scores and Y coins in memory.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    static final int START_SCORE = 100;
    static final int TASK_END = 3;
    /** id, score asked, Y coins given. */
    static final int[][] EXCHANGES = {{1, 50, 5}, {2, 500, 50}};

    static class User {
        int score = START_SCORE;
        int yCoin;
        int tasksDone = 1;
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** Port 0 takes a free one. */
    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String text;
        if ("/user/guest".equals(path)) {
            String tk = UUID.randomUUID().toString();
            users.put(tk, new User());
            text = "{\"userType\":0,\"userTk\":\"" + tk + "\"}";
        } else if ("/config".equals(path)) {
            text = "{\"sync\":true}";
        } else if ("/xiaoy/url".equals(path)) {
            text = url() + "xiaoy.apk";
        } else if ("/xiaoy.apk".equals(path)) {
            text = "PK xiaoy";
        } else {
            User user = users.get(String.valueOf(query.get("tk")));
            text = user == null ? null : userCall(path, user, query);
        }
        byte[] body = (text == null ? "not found" : text).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(text == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String userCall(String path, User user, Map<String, String> query) {
        switch (path) {
            case "/score/task":
                return "{\"empty\":\"Y\",\"starNumber\":" + user.tasksDone + ",\"endNumber\":" + TASK_END + "}";
            case "/score/my":
                return String.valueOf(user.score);
            case "/ycoin/my":
                return String.valueOf(user.yCoin);
            case "/exchange/list":
                StringBuilder list = new StringBuilder();
                for (int[] e : EXCHANGES) {
                    list.append(list.length() == 0 ? "[" : ",").append("{\"id\":").append(e[0])
                            .append(",\"integralNumber\":").append(e[1]).append(",\"yNumber\":").append(e[2]).append("}");
                }
                return list.append("]").toString();
            case "/exchange/do":
                return exchange(user, query.get("id"));
            default:
                return null;
        }
    }

    /** Flag 0: no task done; 2: the score is short; 1: done. */
    private synchronized String exchange(User user, String id) {
        for (int[] e : EXCHANGES) {
            if (String.valueOf(e[0]).equals(id)) {
                int flag = user.tasksDone == 0 ? 0 : user.score < e[1] ? 2 : 1;
                if (flag == 1) {
                    user.score -= e[1];
                    user.yCoin += e[2];
                }
                return "{\"flag\":" + flag + "}";
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }
}
