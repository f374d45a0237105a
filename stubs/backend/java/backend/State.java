/*
 * Stand-in for the app's backend: its state, in memory. Tables (lists of JSON objects) come from seed.json and
 * each part reads and changes its own; tokens, SMS codes and uploaded files live beside them.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class State {
    static final Gson SEED_GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> seeds = new HashSet<>();

    /** Tables are copy-on-write lists: a reader (a route, a test) walks a whole snapshot while the app's calls add rows. */
    private State(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
        tables.replaceAll((name, rows) -> new CopyOnWriteArrayList<>(rows));
    }

    static State seed() {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new State(SEED_GSON.fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType()));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** A table of seed.json (a new empty one if it has none). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** Adds a route class's seed (JSON with ' for ") to each of its tables that is still empty, once per state
     *  (true that first time). */
    synchronized boolean addSeed(String json) {
        if (!seeds.add(json)) return false;
        Map<String, List<Map<String, Object>>> seed = SEED_GSON.fromJson(json.replace('\'', '"'),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet())
            if (table(e.getKey()).isEmpty()) table(e.getKey()).addAll(e.getValue());
        return true;
    }

    /** The row of a table whose field equals value (numbers compared as numbers), or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) if (same(row.get(field), value)) return row;
        return null;
    }

    /** The next id of a table: one more than the highest. */
    public synchronized long nextId(String table) {
        long max = 0;
        for (Map<String, Object> row : table(table)) max = Math.max(max, new java.math.BigDecimal(String.valueOf(row.get("id"))).longValue()); // ids may be numbers or digit strings
        return max + 1;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return a != null && b != null && a.toString().equals(b.toString());
    }

    /** Makes and keeps a 4-digit SMS code for the phone (the app's code fields take 4 digits). */
    public String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The SMS code last sent to the phone (what the user would read on it), or null. */
    public String smsCode(String phone) { return smsCodes.get(phone); }

    /** Checks the code; a used code is gone when consume is set. */
    public boolean checkSmsCode(String phone, String code, boolean consume) {
        boolean ok = code != null && code.equals(smsCodes.get(phone));
        if (ok && consume) smsCodes.remove(phone);
        return ok;
    }

    public String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void revokeToken(String token) { if (token != null) tokens.remove(token); }

    public State.User userOfToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        Map<String, Object> row = id == null ? null : find("users", "id", id);
        return row == null ? null : new User(row);
    }

    /** A row of the users table. */
    public static final class User {
        public final Map<String, Object> row;
        User(Map<String, Object> row) { this.row = row; }
        public long id() { return ((Number) row.get("id")).longValue(); }
    }
}
