/*
 * Stand-in for the app maker's server (outside this project), which HttpUtils talks to. Plain JDK
 * com.sun.net.httpserver; the lists and the document pages come from the files in data/ beside this file
 * (read from the class path, else from stubs/com/leon/base/server/data under the working directory),
 * "{base}" in them becomes this server's own address. Images and music are generated: img/RRGGBB.png is a
 * solid colour, music/HZ.wav a one-second tone.
 * Run: java -cp target/classes com.leon.base.server.StandInServer 8080
 */
package com.leon.base.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInServer {
    /** The one ad scene the server knows (sceneSave), and the one rewarded free-time id (freeTimeAdvert). */
    public static final String SCENE_ID = "1";
    public static final String FREE_TIME_ID = "2";
    private static final String DATA_DIR = "stubs/com/leon/base/server/data/";
    private static final String AD_CONFIG = "{\"changeSkinAdShow\":false,\"changeSkinAdId\":\"\",\"changeSkinAdSpaceType\":0,"
            + "\"changeCountDownModelAdShow\":false,\"changeCountDownModelAdId\":\"\",\"changeCountDownModelAdSpaceType\":0,"
            + "\"changeCountDownModelAdCount\":3,\"timerOrCountDownClickAdShow\":false,\"timerOrCountDownClickAdId\":\"\","
            + "\"timerOrCountDownClickAdSpaceType\":0,\"jiLiFixedFreeTimeAdShow\":false,\"jiLiFixedFreeTimeAdId\":\"\","
            + "\"jiLiFixedFreeTimeSpaceType\":0,\"jiLiFixedFreeTimeId\":\"" + FREE_TIME_ID + "\",\"adSceneFixedStatus\":0,"
            + "\"adSceneFixedId\":\"" + SCENE_ID + "\",\"marketCommentPraise\":\"\",\"marketCommentBenefit\":0}";

    private final HttpServer server;
    /** Every feedback received: the posted form (contact, message). */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving on the port (0: a free one); see getPort(). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StandInServer on http://127.0.0.1:" + s.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.equals("/background/list")) {
                json(exchange, 0, "success", data("backgrounds.json", base));
            } else if (path.equals("/music/list") && String.valueOf(params.get("type")).matches("\\d+")) {
                String list = data("music_" + params.get("type") + ".json", base);
                json(exchange, 0, "success", list == null ? "[]" : list);
            } else if (path.matches("/doc/[a-z]+\\.html") && data(path.substring(5), base) != null) {
                send(exchange, "text/html; charset=utf-8", data(path.substring(5), base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/feedback")) {
                feedback.add(params);
                System.out.println("feedback: " + params);
                json(exchange, 0, "success", null);
            } else if (path.equals("/ad/config")) {
                json(exchange, 0, "success", AD_CONFIG);
            } else if (path.equals("/ad/sceneSave")) {
                boolean known = SCENE_ID.equals(params.get("id"));
                json(exchange, known ? 0 : 1, known ? "success" : "未知的广告场景", null);
            } else if (path.equals("/ad/freeTimeAdvert")) {
                boolean known = FREE_TIME_ID.equals(params.get("id"));
                json(exchange, known ? 0 : 1, known ? "success" : "未知的免广告奖励", known ? "{\"freeTime\":1}" : null);
            } else if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
                BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = Integer.parseInt(path.substring(5, 11), 16);
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 96; x++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, "image/png", png.toByteArray());
            } else if (path.matches("/music/\\d{2,4}\\.wav")) {
                send(exchange, "audio/wav", tone(Integer.parseInt(path.substring(7, path.length() - 4))));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static void json(HttpExchange exchange, int code, String msg, String data) throws IOException {
        String body = "{\"code\":" + code + ",\"msg\":\"" + msg + "\"" + (data == null ? "" : ",\"data\":" + data) + "}";
        send(exchange, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The data file's text with {base} replaced, or null when there is no such file. */
    private static String data(String name, String base) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("data/" + name);
        if (in == null) {
            File file = new File(DATA_DIR + name);
            if (!file.isFile()) {
                return null;
            }
            in = new FileInputStream(file);
        }
        try (InputStream data = in) {
            return new String(data.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
    }

    /** A one-second 8 kHz 8-bit mono WAV tone. */
    private static byte[] tone(int hz) {
        int rate = 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + rate).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return wav.array();
    }
}
