/*
 * Manages each space's folder under the app's files/spaces directory: the folder's presence marks
 * a stored space, theme.json marks its data as complete, and each image set lives in a subfolder.
 * getFileNameForImage writes rendition names and getImageSet reads them back with the same
 * pattern, so both must stay in step. A downloaded set is staged in its update folder, and
 * replaceImagesWithUpdate later swaps it in place of the current set.
 */
package com.sydato.persistence.spaces;

import android.content.Context;
import android.net.Uri;

import com.sydato.models.Image;
import com.sydato.models.ImageSet;
import com.sydato.persistence.Space;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps each space's files in files/spaces/&lt;uid&gt;/: theme.json and one folder per image set,
 * each rendition named "&lt;set&gt;_&lt;width&gt;x&lt;height&gt;". A downloaded newer image set waits in a
 * "&lt;set&gt;.update" folder until it replaces the set.
 */
public class SpaceFilePersister {
    private static final String SPACES_DIRECTORY = "spaces";
    private static final String UPDATE_SUFFIX = ".update";
    private static final String THEME_FILE = "theme.json";
    /**
     * The greedy first group lets set names contain underscores: "hero_big_640x480" gives set
     * "hero_big", width 640 and height 480.
     */
    private static final Pattern RENDITION = Pattern.compile("(.+)_(\\d+)x(\\d+)");

    private final File root;

    public SpaceFilePersister(Context context) {
        this.root = new File(context.getApplicationContext().getFilesDir(), SPACES_DIRECTORY);
    }

    public List<String> getSpaceUids() {
        List<String> uids = new ArrayList<>();
        // listFiles gives null while the spaces folder does not exist yet, which yields an empty
        // list; plain files in the folder are skipped.
        File[] folders = root.listFiles();
        if (folders != null) {
            for (File folder : folders) {
                if (folder.isDirectory()) {
                    uids.add(folder.getName());
                }
            }
        }
        return uids;
    }

    public String getDirectoryForSpace(String spaceUid) {
        return new File(root, spaceUid).getAbsolutePath();
    }

    public String getDirectoryForSpace(Space space) {
        return getDirectoryForSpace(space.getUid());
    }

    public void createSpaceDirectory(Space space) {
        // mkdirs also creates the spaces folder itself when missing, and quietly does nothing when
        // the folder exists.
        new File(getDirectoryForSpace(space)).mkdirs();
    }

    public void deleteSpaceDirectory(String spaceUid) {
        // deleteQuietly removes the folder with everything in it and swallows failures, so a
        // missing folder is fine.
        FileUtils.deleteQuietly(new File(getDirectoryForSpace(spaceUid)));
    }

    /** True when the space's folder holds its theme. */
    public boolean spaceDataExists(String spaceUid) {
        // A folder without theme.json, for example after an interrupted download, is not treated
        // as having data.
        return new File(getDirectoryForSpace(spaceUid), THEME_FILE).isFile();
    }

    public String getImageSetPath(String spaceUid, String imageSetName) {
        return getDirectoryForSpace(spaceUid) + File.separator + imageSetName;
    }

    public String getImageSetUpdatePath(String spaceUid, String imageSetName) {
        return getImageSetPath(spaceUid, imageSetName) + UPDATE_SUFFIX;
    }

    public String getFileNameForImage(String imageSetName, Image image) {
        // A set "logo" with a 200 by 100 image gives "logo_200x100", which the pattern above
        // parses back.
        return imageSetName + "_" + image.getWidth() + "x" + image.getHeight();
    }

    /** The renditions stored for the set, each as a file URI with its size. */
    public ImageSet getImageSet(String spaceUid, String imageSetName) {
        ImageSet imageSet = new ImageSet();
        // A missing set folder gives null here and so an empty ImageSet.
        File[] files = new File(getImageSetPath(spaceUid, imageSetName)).listFiles();
        if (files != null) {
            for (File file : files) {
                Matcher matcher = RENDITION.matcher(file.getName());
                // Files that do not match, or belong to a different set name, are ignored; digit
                // runs beyond int range would make parseInt throw.
                if (matcher.matches() && matcher.group(1).equals(imageSetName)) {
                    imageSet.add(new Image(Uri.fromFile(file).toString(),
                            Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3))));
                }
            }
        }
        return imageSet;
    }

    /**
     * Moves a downloaded newer set into place. With skipIfExists, a set that already has files is
     * kept and the update dropped. False when the move failed; true when there was nothing to do.
     */
    public boolean replaceImagesWithUpdate(String spaceUid, String imageSetName, boolean skipIfExists) {
        File update = new File(getImageSetUpdatePath(spaceUid, imageSetName));
        if (!update.isDirectory()) {
            return true;
        }
        File current = new File(getImageSetPath(spaceUid, imageSetName));
        // Listed before the try, so a missing current folder shows up as null, which counts as no
        // files.
        String[] currentFiles = current.list();
        try {
            // With skipIfExists, an existing set "logo" keeps its files and "logo.update" is
            // deleted; a current folder that is missing or empty is still replaced.
            if (skipIfExists && currentFiles != null && currentFiles.length > 0) {
                FileUtils.deleteDirectory(update);
                return true;
            }
            // moveDirectory fails when the target exists, so the current set is removed first;
            // deleteDirectory does nothing when it is missing. A failure after the delete leaves
            // the set without its old files.
            FileUtils.deleteDirectory(current);
            FileUtils.moveDirectory(update, current);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
