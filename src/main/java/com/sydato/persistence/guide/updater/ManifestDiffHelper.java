/*
 * Builds a Diff of two manifests' file maps: one pass over the new map picks files to download,
 * one pass over the old map picks files to remove. Since getFiles never returns null, a manifest
 * without a file list acts as empty.
 */
package com.sydato.persistence.guide.updater;

import java.util.HashMap;
import java.util.Map;

/**
 * Compares the manifest a bundle was built from with a newer one.
 */
public class ManifestDiffHelper {

    /** The files to download and the files to remove, each with its version. */
    public static class Diff {
        private final HashMap<String, Double> filesToUpdate;
        private final HashMap<String, Double> filesToDelete;

        public Diff(HashMap<String, Double> filesToUpdate, HashMap<String, Double> filesToDelete) {
            this.filesToUpdate = filesToUpdate;
            this.filesToDelete = filesToDelete;
        }

        public HashMap<String, Double> getFilesToUpdate() {
            return filesToUpdate;
        }

        public HashMap<String, Double> getFilesToDelete() {
            return filesToDelete;
        }
    }

    /**
     * A file is downloaded when the new manifest lists it and the old one does not, or with
     * another version; it is removed when only the old manifest lists it.
     */
    public static Diff getFileChanges(GuideManifest oldManifest, GuideManifest newManifest) {
        Map<String, Double> oldFiles = oldManifest.getFiles();
        Map<String, Double> newFiles = newManifest.getFiles();
        HashMap<String, Double> filesToUpdate = new HashMap<>();
        HashMap<String, Double> filesToDelete = new HashMap<>();

        for (Map.Entry<String, Double> file : newFiles.entrySet()) {
            Double oldVersion = oldFiles.get(file.getKey());
            // Versions are compared with Double.equals, e.g. old 1.0 and new 1.5 gives an update,
            // absent old gives an update, and 2.0 against 2.0 is skipped.
            if (oldVersion == null || !oldVersion.equals(file.getValue())) {
                filesToUpdate.put(file.getKey(), file.getValue());
            }
        }
        for (Map.Entry<String, Double> file : oldFiles.entrySet()) {
            // The removed file keeps its old version, e.g. old {a:1.0, b:2.0} and new {a:1.0,
            // c:1.0} give update {c:1.0} and delete {b:2.0}.
            if (!newFiles.containsKey(file.getKey())) {
                filesToDelete.put(file.getKey(), file.getValue());
            }
        }
        return new Diff(filesToUpdate, filesToDelete);
    }
}
