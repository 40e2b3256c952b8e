// Stand-in for the network map server that the app's NETWORKMAP_SERVER_URL names (part of the HCI stand-in, see
// HciServer), which cannot be had here. It serves the plans of stubs/hciserver/networkmaps.json (system property
// hciserver.networkmaps), read at each request, drawn from the timetable: GET /networkmaps is the app's network map
// configuration ({"groups": the file's groups, "plans": each plan's id, name, group, creator and validFrom as the
// file gives them, its tags (the ids of the stops it shows), zipUri and zipSize of its tile archive, hash (md5 of the
// archive) and uri of its picture}); GET /networkmaps/{id}.zip is the tile archive (256-pixel PNG tiles z/x/y.png,
// web mercator, at the plan's zoom levels, of the tiles that its stops lie in); GET /networkmaps/{id} is the picture
// of the whole plan at its last zoom level (404 for a plan without stops, and for an unknown plan). A plan without
// stops has an archive without tiles. A tile or the picture draws the timetable's lines that the plan names,
// stop to stop, with a dot at each stop, in the plan's colour.
package hciserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import hciserver.Timetable.Line;
import hciserver.Timetable.Stop;

final class NetworkMaps {

    private static final int TILE = 256;

    private final Timetable timetable;

    NetworkMaps(Timetable timetable) {
        this.timetable = timetable;
    }

    /** Returns the plans' file: system property hciserver.networkmaps, else stubs/hciserver/networkmaps.json. */
    static Path file() {
        return Path.of(System.getProperty("hciserver.networkmaps", "stubs/hciserver/networkmaps.json"));
    }

    /** GET /networkmaps and below, with [base] the address of /networkmaps; 404 for an unknown plan. */
    void handle(HttpExchange exchange, String base) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/networkmaps".length());
        JsonObject data = JsonParser.parseString(Files.readString(file())).getAsJsonObject();
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        if (path.isEmpty() || path.equals("/")) {
            JsonObject config = new JsonObject();
            config.add("groups", data.has("groups") ? data.get("groups") : new JsonArray());
            JsonArray plans = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("plans")) {
                plans.add(listed(element.getAsJsonObject(), base));
            }
            config.add("plans", plans);
            out = config.toString().getBytes(StandardCharsets.UTF_8);
        }
        for (JsonElement element : data.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            String id = plan.get("id").getAsString();
            if (path.equals("/" + id + ".zip")) {
                out = archive(plan);
                type = "application/zip";
            } else if (path.equals("/" + id) && !stops(lines(plan)).isEmpty()) {
                out = picture(plan);
                type = "image/png";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (out != null) {
                os.write(out);
            }
        }
    }

    /** Returns the plan as the configuration lists it. */
    private JsonObject listed(JsonObject plan, String base) throws IOException {
        String id = plan.get("id").getAsString();
        JsonObject listed = new JsonObject();
        listed.addProperty("id", id);
        for (String key : new String[] {"name", "group", "creator", "validFrom"}) {
            if (plan.has(key)) {
                listed.add(key, plan.get(key));
            }
        }
        JsonArray tags = new JsonArray();
        for (Stop stop : stops(lines(plan))) {
            tags.add(stop.id);
        }
        listed.add("tags", tags);
        byte[] archive = archive(plan);
        listed.addProperty("hash", md5(archive));
        listed.addProperty("zipUri", base + "/" + id + ".zip");
        listed.addProperty("zipSize", archive.length);
        listed.addProperty("uri", base + "/" + id);
        return listed;
    }

    /** Returns the timetable's lines (both directions) that the plan names. */
    private List<Line> lines(JsonObject plan) {
        List<String> names = new ArrayList<>();
        for (JsonElement name : plan.getAsJsonArray("lines")) {
            names.add(name.getAsString());
        }
        List<Line> lines = new ArrayList<>();
        for (Line line : timetable.lines) {
            if (names.contains(line.name)) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static Set<Stop> stops(List<Line> lines) {
        Set<Stop> stops = new LinkedHashSet<>();
        for (Line line : lines) {
            stops.addAll(List.of(line.stops));
        }
        return stops;
    }

    /** The stop's pixel on the world map at zoom z, web mercator: {x, y}. */
    private static double[] pixel(Stop stop, int z) {
        double world = TILE * Math.pow(2, z);
        double lat = Math.toRadians(stop.y / 1e6);
        return new double[] {(stop.x / 1e6 + 180) / 360 * world,
                (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * world};
    }

    /** The pixels of the stops at zoom z that are the least and the greatest: {minX, minY, maxX, maxY}. */
    private static double[] bounds(Set<Stop> stops, int z) {
        double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (Stop stop : stops) {
            double[] p = pixel(stop, z);
            b[0] = Math.min(b[0], p[0]);
            b[1] = Math.min(b[1], p[1]);
            b[2] = Math.max(b[2], p[0]);
            b[3] = Math.max(b[3], p[1]);
        }
        return b;
    }

    /** Returns the zip of the plan's tiles: at each of its zoom levels, every tile that a stop of it lies in. */
    private byte[] archive(JsonObject plan) throws IOException {
        List<Line> lines = lines(plan);
        Set<Stop> stops = stops(lines);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement zoom : stops.isEmpty() ? new JsonArray() : plan.getAsJsonArray("zooms")) {
                int z = zoom.getAsInt();
                double[] b = bounds(stops, z);
                for (int x = (int) (b[0] / TILE); x <= (int) (b[2] / TILE); x++) {
                    for (int y = (int) (b[1] / TILE); y <= (int) (b[3] / TILE); y++) {
                        ZipEntry entry = new ZipEntry(z + "/" + x + "/" + y + ".png");
                        // a fixed time: the same plan gives the same archive, whose size and hash the list names
                        entry.setTime(0);
                        zip.putNextEntry(entry);
                        zip.write(draw(lines, colour(plan), z, x * TILE, y * TILE, TILE, TILE));
                        zip.closeEntry();
                    }
                }
            }
        }
        return bytes.toByteArray();
    }

    /** Returns the whole plan at its last zoom level, with a margin of half a tile. */
    private byte[] picture(JsonObject plan) throws IOException {
        JsonArray zooms = plan.getAsJsonArray("zooms");
        int z = zooms.get(zooms.size() - 1).getAsInt();
        List<Line> lines = lines(plan);
        double[] b = bounds(stops(lines), z);
        int margin = TILE / 2;
        return draw(lines, colour(plan), z, b[0] - margin, b[1] - margin,
                (int) (b[2] - b[0]) + 2 * margin, (int) (b[3] - b[1]) + 2 * margin);
    }

    private static Color colour(JsonObject plan) {
        return Color.decode(plan.get("colour").getAsString());
    }

    /** Returns the PNG of the lines at zoom z in the world map's pixels from (left, top), width by height. */
    private static byte[] draw(List<Line> lines, Color colour, int z, double left, double top, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(colour);
        g.setStroke(new BasicStroke(4));
        for (Line line : lines) {
            for (int i = 0; i < line.stops.length; i++) {
                double[] p = pixel(line.stops[i], z);
                int x = (int) Math.round(p[0] - left);
                int y = (int) Math.round(p[1] - top);
                g.fillOval(x - 5, y - 5, 10, 10);
                if (i > 0) {
                    double[] q = pixel(line.stops[i - 1], z);
                    g.drawLine((int) Math.round(q[0] - left), (int) Math.round(q[1] - top), x, y);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
