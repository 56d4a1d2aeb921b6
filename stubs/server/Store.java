/*
 * Stand-in for the school's backend: its data. Loaded once from seed.json (on the class path
 * as /server/seed.json, else the file stubs/server/seed.json) and changed in memory by the calls
 * (logins, collects, reads, new users...). Each top-level key of the seed is one collection.
 * Requests are served one at a time, each under this store's lock, which a test's reads through
 * list and find take too (the test reads while the server answers the app).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public final class Store {

    private final JsonObject root;

    public Store(JsonObject root) {
        this.root = root;
    }

    public static Store loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                return read(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            return read(reader);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found on the class path nor in stubs/server", e);
        }
    }

    private static Store read(Reader reader) {
        return new Store(JsonParser.parseReader(reader).getAsJsonObject());
    }

    /** A top-level object of the seed (created empty when missing). */
    public JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** A top-level collection (created empty when missing). */
    public JsonArray array(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The objects of a collection; the list is a copy, the objects are the stored ones. */
    public synchronized List<JsonObject> list(String name) {
        return objects(array(name));
    }

    public synchronized List<JsonObject> list(String name, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : list(name)) {
            if (filter.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The first object of the collection whose key equals the value (compared as text). */
    public synchronized JsonObject find(String name, String key, Object value) {
        return first(array(name), key, value);
    }

    public void add(String name, JsonObject item) {
        array(name).add(item);
    }

    public boolean remove(String name, JsonObject item) {
        return array(name).remove(item);
    }

    /** One more than the largest number under the key in the collection. */
    public long nextId(String name, String key) {
        long max = 0;
        for (JsonObject item : list(name)) {
            max = Math.max(max, num(item, key));
        }
        return max + 1;
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                if (element.isJsonObject()) {
                    result.add(element.getAsJsonObject());
                }
            }
        }
        return result;
    }

    public static JsonObject first(JsonArray array, String key, Object value) {
        if (value == null) {
            return null;
        }
        String wanted = text(value);
        for (JsonObject item : objects(array)) {
            if (wanted.equals(str(item, key))) {
                return item;
            }
        }
        return null;
    }

    /** A field as text ("" when absent); whole numbers lose their ".0". */
    public static String str(JsonObject item, String key) {
        JsonElement value = item == null ? null : item.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? text(value.getAsJsonPrimitive().isNumber() ? value.getAsDouble() : value.getAsString()) : value.toString();
    }

    public static long num(JsonObject item, String key) {
        try {
            return (long) Double.parseDouble(str(item, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    /** A copy of the object without the named fields (e.g. a user without the password). */
    public static JsonObject without(JsonObject item, String... keys) {
        JsonObject copy = item.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    /** One page (1-based) of the list; empty past the end. */
    public static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = (Math.max(page, 1) - 1) * Math.max(pageSize, 1);
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
