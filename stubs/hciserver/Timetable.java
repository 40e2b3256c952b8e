// Stand-in for the journey-planner server's timetable (part of the HCI stand-in, see HciServer): the
// stops and lines of stubs/hciserver/timetable.json, run daily, and the searches that the server's
// methods answer from them: names, stops near a point, runs at a time, connections with at most one
// change.
package hciserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Timetable {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final int DAY = 1440;

    /** A stop; coordinates in millionths of a degree, as the interface writes them. */
    static final class Stop {
        final String id;
        final String name;
        final int x;
        final int y;
        int clsMask;
        final List<Line> lines = new ArrayList<>();

        Stop(String id, String name, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.y = (int) Math.round(lat * 1e6);
            this.x = (int) Math.round(lon * 1e6);
        }

        String lid() {
            return "A=1@O=" + name + "@X=" + x + "@Y=" + y + "@L=" + id + "@";
        }
    }

    /** One direction of a line: its stops, their minutes after the start, and the daily starts. */
    static final class Line {
        final int index;
        final String name;
        final String category;
        final int cls;
        /** The icon that the app draws for the line (its product group's key). */
        String icon;
        final Stop[] stops;
        final int[] minutes;
        final int[] starts;
        /** The line's messages (id, head, text, priority), the same in both directions. */
        JsonArray messages = new JsonArray();

        Line(int index, String name, String category, int cls, Stop[] stops, int[] minutes, int[] starts) {
            this.index = index;
            this.name = name;
            this.category = category;
            this.cls = cls;
            this.stops = stops;
            this.minutes = minutes;
            this.starts = starts;
        }

        String direction() {
            return stops[stops.length - 1].name;
        }
    }

    /** One run of a line on an operating day; times are minutes since the epoch day's midnight. */
    static final class Run {
        final Line line;
        final LocalDate date;
        final int start;

        Run(Line line, LocalDate date, int start) {
            this.line = line;
            this.date = date;
            this.start = start;
        }

        long at(int i) {
            return date.toEpochDay() * DAY + start + line.minutes[i];
        }

        String jid() {
            return "1|" + line.index + "|" + start + "|" + DATE.format(date);
        }
    }

    /** Riding one run from stop index {@code from} to {@code to}. */
    static final class Leg {
        final Run run;
        final int from;
        final int to;

        Leg(Run run, int from, int to) {
            this.run = run;
            this.from = from;
            this.to = to;
        }
    }

    /** A connection: its legs in order. */
    static final class Trip {
        final List<Leg> legs;

        Trip(List<Leg> legs) {
            this.legs = legs;
        }

        long dep() {
            Leg first = legs.get(0);
            return first.run.at(first.from);
        }

        long arr() {
            Leg last = legs.get(legs.size() - 1);
            return last.run.at(last.to);
        }

        int changes() {
            return legs.size() - 1;
        }

        /** Whether each leg's line is of one of the product classes and the trip calls at via (when given). */
        boolean passes(int products, Stop via) {
            boolean calls = via == null;
            for (Leg leg : legs) {
                if ((leg.run.line.cls & products) == 0) {
                    return false;
                }
                for (int i = leg.from; i <= leg.to; i++) {
                    calls |= leg.run.line.stops[i] == via;
                }
            }
            return calls;
        }
    }

    final ZoneId zone;
    final LocalDate begin;
    final LocalDate end;
    final String operator;
    final List<Stop> stops = new ArrayList<>();
    /** Places that are no stops (type P), as the position search's places: id, name and position only. */
    final List<Stop> pois = new ArrayList<>();
    final Map<String, Stop> byId = new HashMap<>();
    final List<Line> lines = new ArrayList<>();

    Timetable(JsonObject data) {
        zone = ZoneId.of(data.get("zone").getAsString());
        begin = LocalDate.parse(data.get("begin").getAsString(), DATE);
        end = LocalDate.parse(data.get("end").getAsString(), DATE);
        operator = data.get("operator").getAsString();
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonObject s = e.getAsJsonObject();
            Stop stop = new Stop(s.get("id").getAsString(), s.get("name").getAsString(),
                    s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            stops.add(stop);
            byId.put(stop.id, stop);
        }
        if (data.has("pois")) {
            for (JsonElement e : data.getAsJsonArray("pois")) {
                JsonObject p = e.getAsJsonObject();
                pois.add(new Stop(p.get("id").getAsString(), p.get("name").getAsString(),
                        p.get("lat").getAsDouble(), p.get("lon").getAsDouble()));
            }
        }
        for (JsonElement e : data.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonArray path = l.getAsJsonArray("stops");
            int n = path.size();
            Stop[] there = new Stop[n];
            int[] minutes = new int[n];
            for (int i = 0; i < n; i++) {
                JsonArray p = path.get(i).getAsJsonArray();
                there[i] = byId.get(p.get(0).getAsString());
                minutes[i] = p.get(1).getAsInt();
            }
            int[] starts = starts(l);
            addLine(l, there, minutes, starts);
            if (l.has("return") && l.get("return").getAsBoolean()) {
                Stop[] back = new Stop[n];
                int[] backMinutes = new int[n];
                for (int i = 0; i < n; i++) {
                    back[i] = there[n - 1 - i];
                    backMinutes[i] = minutes[n - 1] - minutes[n - 1 - i];
                }
                addLine(l, back, backMinutes, starts);
            }
        }
    }

    static Timetable load(Path file) throws IOException {
        return new Timetable(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    private static int[] starts(JsonObject l) {
        List<Integer> list = new ArrayList<>();
        if (l.has("times")) {
            for (JsonElement t : l.getAsJsonArray("times")) {
                list.add(clock(t.getAsString()));
            }
        } else {
            int every = l.get("every").getAsInt();
            for (int t = clock(l.get("first").getAsString()); t <= clock(l.get("last").getAsString()); t += every) {
                list.add(t);
            }
        }
        return list.stream().mapToInt(Integer::intValue).toArray();
    }

    private static int clock(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private void addLine(JsonObject l, Stop[] path, int[] minutes, int[] starts) {
        Line line = new Line(lines.size(), l.get("name").getAsString(), l.get("category").getAsString(),
                l.get("cls").getAsInt(), path, minutes, starts);
        line.icon = l.get("icon").getAsString();
        if (l.has("messages")) {
            line.messages = l.getAsJsonArray("messages");
        }
        lines.add(line);
        for (Stop s : path) {
            s.clsMask |= line.cls;
            if (!s.lines.contains(line)) {
                s.lines.add(line);
            }
        }
    }

    /** Stops whose name holds the text (case-insensitive): exact names first, then prefixes, then the rest. */
    List<Stop> match(String text) {
        String q = text.toLowerCase(Locale.ROOT).trim();
        List<Stop> found = new ArrayList<>();
        for (Stop s : stops) {
            if (s.name.toLowerCase(Locale.ROOT).contains(q)) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingInt((Stop s) -> rank(s.name.toLowerCase(Locale.ROOT), q)).thenComparing(s -> s.name));
        return found;
    }

    private static int rank(String name, String q) {
        return name.equals(q) ? 0 : name.startsWith(q) ? 1 : 2;
    }

    /** Distance in metres between two points given in millionths of a degree. */
    static int distance(int x1, int y1, int x2, int y2) {
        double lat1 = Math.toRadians(y1 / 1e6);
        double lat2 = Math.toRadians(y2 / 1e6);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians((x2 - x1) / 1e6);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    boolean runsOn(LocalDate date) {
        return !date.isBefore(begin) && !date.isAfter(end);
    }

    /** Returns the run that a journey id names, or null. */
    Run run(String jid) {
        String[] p = jid == null ? new String[0] : jid.split("\\|");
        try {
            if (p.length == 4 && p[0].equals("1")) {
                Line line = lines.get(Integer.parseInt(p[1]));
                int start = Integer.parseInt(p[2]);
                LocalDate date = LocalDate.parse(p[3], DATE);
                for (int s : line.starts) {
                    if (s == start && runsOn(date)) {
                        return new Run(line, date, start);
                    }
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /** Every run that is under way at some moment of [from, to]. */
    List<Run> runs(long from, long to) {
        List<Run> result = new ArrayList<>();
        for (long day = Math.floorDiv(from, DAY) - 2; day <= Math.floorDiv(to, DAY); day++) {
            LocalDate date = LocalDate.ofEpochDay(day);
            if (!runsOn(date)) {
                continue;
            }
            for (Line line : lines) {
                for (int start : line.starts) {
                    Run run = new Run(line, date, start);
                    if (run.at(line.stops.length - 1) >= from && run.at(0) <= to) {
                        result.add(run);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Connections from one stop to another that leave in [from, to], with at most one change of at
     * least minChange minutes; only those that no other one beats (leaves no earlier, arrives no
     * later, changes no more often), ordered by departure.
     */
    List<Trip> trips(Stop origin, Stop destination, long from, long to, int minChange, java.util.function.Predicate<Trip> allowed) {
        List<Run> runs = runs(from, to + DAY);
        Map<Stop, List<long[]>> calls = new HashMap<>();
        for (int r = 0; r < runs.size(); r++) {
            Run run = runs.get(r);
            for (int i = 0; i < run.line.stops.length - 1; i++) {
                calls.computeIfAbsent(run.line.stops[i], k -> new ArrayList<>()).add(new long[] {run.at(i), r, i});
            }
        }
        calls.values().forEach(l -> l.sort(Comparator.comparingLong(c -> c[0])));

        List<Trip> found = new ArrayList<>();
        for (long[] call : calls.getOrDefault(origin, List.of())) {
            if (call[0] < from || call[0] > to) {
                continue;
            }
            Run run = runs.get((int) call[1]);
            int i = (int) call[2];
            for (int k = i + 1; k < run.line.stops.length; k++) {
                Stop via = run.line.stops[k];
                if (via == destination) {
                    Trip direct = new Trip(List.of(new Leg(run, i, k)));
                    if (allowed.test(direct)) {
                        found.add(direct);
                    }
                    break;
                }
                Trip changing = onward(calls, runs, new Leg(run, i, k), destination, run.at(k) + minChange, allowed);
                if (changing != null) {
                    found.add(changing);
                }
            }
        }
        List<Trip> best = new ArrayList<>();
        for (int a = 0; a < found.size(); a++) {
            Trip t = found.get(a);
            boolean beaten = false;
            for (int b = 0; b < found.size() && !beaten; b++) {
                Trip o = found.get(b);
                boolean asGood = o.dep() >= t.dep() && o.arr() <= t.arr() && o.changes() <= t.changes();
                boolean better = o.dep() > t.dep() || o.arr() < t.arr() || o.changes() < t.changes();
                // of two equal ones, the first found stays
                beaten = b != a && asGood && (better || b < a);
            }
            if (!beaten) {
                best.add(t);
            }
        }
        best.sort(Comparator.comparingLong(Trip::dep).thenComparingLong(Trip::arr));
        return best;
    }

    /**
     * The first leg with the leg from its end to the destination, leaving at or after a time, that arrives first
     * of those that the trip allowed takes (products, via).
     */
    private static Trip onward(Map<Stop, List<long[]>> calls, List<Run> runs, Leg first, Stop destination, long after, java.util.function.Predicate<Trip> allowed) {
        Trip best = null;
        for (long[] call : calls.getOrDefault(first.run.line.stops[first.to], List.of())) {
            if (call[0] < after) {
                continue;
            }
            if (best != null && call[0] >= best.arr()) {
                break;
            }
            Run run = runs.get((int) call[1]);
            if (run.line.name.equals(first.run.line.name)) {
                continue;
            }
            for (int m = (int) call[2] + 1; m < run.line.stops.length; m++) {
                if (run.line.stops[m] == destination) {
                    Trip trip = new Trip(List.of(first, new Leg(run, (int) call[2], m)));
                    if ((best == null || trip.arr() < best.arr()) && allowed.test(trip)) {
                        best = trip;
                    }
                    break;
                }
            }
        }
        return best;
    }
}
