/* Stand-in for the property back end (not the real server): in-memory JSON store loaded from stubs/server/data. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Every data file is a JSON object of collections (arrays of records) and settings; the files are merged.
 * Strings "@d<n>rest" become the date today+n days (yyyy-MM-dd) + rest, "@m<n>" the month (yyyy-MM),
 * so the data stays current. Records may carry "wy" (company path) and "owner" (userId) for scoping.
 */
public final class Store {
    private static final Pattern DATE = Pattern.compile("@([dm])(-?\\d+)(.*)", Pattern.DOTALL);
    final JsonObject root = new JsonObject();
    private int seq = 1000;

    static Store load(Path dir) throws IOException {
        Store s = new Store();
        List<Path> files;
        try (Stream<Path> st = Files.list(dir)) {
            files = st.filter(p -> p.toString().endsWith(".json")).sorted().toList();
        }
        for (Path f : files) {
            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                    JsonElement v = resolve(e.getValue()), old = s.root.get(e.getKey());
                    if (old != null && old.isJsonArray() && v.isJsonArray()) old.getAsJsonArray().addAll(v.getAsJsonArray());
                    else s.root.add(e.getKey(), v);
                }
            }
        }
        return s;
    }

    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolve(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), resolve(x.getValue())));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE.matcher(e.getAsString());
            if (m.matches()) {
                int n = Integer.parseInt(m.group(2));
                String d = m.group(1).equals("d") ? LocalDate.now().plusDays(n).toString() : YearMonth.now().plusMonths(n).toString();
                return new JsonPrimitive(d + m.group(3));
            }
        }
        return e;
    }

    JsonArray arr(String coll) {
        JsonElement e = root.get(coll);
        if (e == null || !e.isJsonArray()) root.add(coll, e = new JsonArray());
        return e.getAsJsonArray();
    }

    List<JsonObject> list(String coll) {
        List<JsonObject> out = new ArrayList<>();
        arr(coll).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    List<JsonObject> where(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = list(coll);
        out.removeIf(p.negate());
        return out;
    }

    JsonObject find(String coll, String key, String value) {
        for (JsonObject o : list(coll)) if (value != null && value.equals(Api.s(o, key))) return o;
        return null;
    }

    JsonObject add(String coll, JsonObject o) {
        arr(coll).add(o);
        return o;
    }

    void remove(String coll, JsonObject o) {
        arr(coll).remove(o);
    }

    JsonObject obj(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }
}
