// Stand-in for the Firebase Realtime Database (not served here): the value at a path of the
// in-memory database at one moment.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    public String getKey() {
        return reference.getKey();
    }

    public boolean exists() {
        return value != null;
    }

    /** A String, Boolean, Long, Double, a Map of child names to such values, or null; a copy. */
    public Object getValue() {
        return copy(value);
    }

    public DataSnapshot child(String path) {
        DatabaseReference child = reference.child(path);
        return new DataSnapshot(child, FirebaseDatabase.node(value, child.path.subList(reference.path.size(), child.path.size())));
    }

    /** The children in order of their names. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Keys sort as plain strings, so "10" comes before "2"; the real database puts keys
            // that parse as integers first, in numeric order.
            for (Map.Entry<?, ?> entry : new TreeMap<>((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(reference.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }
}
