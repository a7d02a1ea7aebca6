// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): an in-memory tree of JSON-like values (maps, strings, booleans, longs, doubles) at slash
// paths. Value listeners get the value at their path when added and again, on the writing thread,
// each time a write changes it. Nothing is stored or synced beyond this process.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    /** Null, a leaf value, or a Map of child names to nodes; never changed in place. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /** One database per app. */
    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), name -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        return node(root, path);
    }

    /** Stores the value (null removes the node) and tells the listeners whose value changed. */
    void write(List<String> path, Object value) {
        Object normalized = normalize(value);
        List<Runnable> deliveries = new ArrayList<>();
        synchronized (this) {
            root = put(root, path, 0, normalized);
            for (Registration registration : registrations) {
                Object now = node(root, registration.path);
                if (!Objects.equals(now, registration.last)) {
                    registration.last = now;
                    deliveries.add(registration.delivery(now));
                }
            }
        }
        // These run before setValue returns, whereas the real client posts them to the main
        // thread.
        for (Runnable delivery : deliveries) delivery.run();
    }

    void addListener(DatabaseReference reference, ValueEventListener listener, boolean keep) {
        Registration registration = new Registration(reference, listener);
        synchronized (this) {
            registration.last = node(root, reference.path);
            if (keep) registrations.add(registration);
        }
        // The first value reaches the listener before addValueEventListener returns, on the
        // caller's thread; the real client delivers it later, on the main thread.
        registration.delivery(registration.last).run();
    }

    synchronized void removeListener(ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    static Object node(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Copies the maps along the path, so that nodes already handed out in snapshots stay as they were. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> map = node instanceof Map ? new HashMap<>((Map<String, Object>) node) : new HashMap<>();
        String key = path.get(depth);
        Object child = put(map.get(key), path, depth + 1, value);
        if (child == null) map.remove(key); else map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    /** Numbers become Long or Double, lists become maps keyed "0", "1", ...; empty maps become null. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        Map<String, Object> map = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
        } else if (value instanceof List) {
            // Read back, such a list stays a map here; the real client gives back a List when the
            // keys are mostly consecutive integers.
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object child = normalize(list.get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
        } else {
            // Other objects are rejected here, whereas the real client turns a class with getters
            // or public fields into a map of its properties.
            throw new IllegalArgumentException("Not a database value: " + value.getClass().getName());
        }
        return map.isEmpty() ? null : map;
    }

    private static final class Registration {
        final DatabaseReference reference;
        final List<String> path;
        final ValueEventListener listener;
        Object last;

        Registration(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.path = reference.path;
            this.listener = listener;
        }

        Runnable delivery(Object value) {
            DataSnapshot snapshot = new DataSnapshot(reference, value);
            return () -> listener.onDataChange(snapshot);
        }
    }
}
