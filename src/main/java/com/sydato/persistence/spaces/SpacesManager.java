/*
 * Keeps each space consistent across three stores: its database record, its directory of files
 * including theme.json and image sets, and the remembered current-space choice, and posts events
 * when these change. A single instance is created by init, which also runs reconcileData; get
 * returns null until then. Adding or updating writes the record and then the theme file, while
 * reading rebuilds a Space from the record plus the theme file and icon image set. The current
 * space is cached in memory, loaded lazily by getCurrentSpace and replaced by setCurrentSpace.
 */
package com.sydato.persistence.spaces;

import com.google.gson.stream.JsonWriter;
import com.sydato.common.chameleon.BaseAppTheme;
import com.sydato.common.chameleon.Theme;
import com.sydato.models.Image;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.persistence.spaces.events.SpaceRemovedEvent;
import com.sydato.persistence.spaces.events.SpacesUpdatedEvent;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.HomeRefreshEvent;
import com.sydato.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class SpacesManager {
    private final SpaceFilePersister filePersister;
    private final SpaceDbPersister dbPersister;
    private final CurrentSpacePersister currentSpacePersister;
    private final DefaultThemeProvider defaultThemeProvider;
    private final SessionStateHelper sessionStateHelper;

    private Space currentSpace = null;
    /**
     * Null until init runs; each init call replaces it and reconciles storage again.
     */
    private static SpacesManager instance;

    public static SpacesManager get() {
        return instance;
    }

    private SpacesManager(
            SpaceFilePersister filePersister,
            SpaceDbPersister dbPersister,
            CurrentSpacePersister currentSpacePersister,
            DefaultThemeProvider defaultThemeProvider,
            SessionStateHelper sessionStateHelper
    ) {
        this.filePersister = filePersister;
        this.dbPersister = dbPersister;
        this.currentSpacePersister = currentSpacePersister;
        this.defaultThemeProvider = defaultThemeProvider;
        this.sessionStateHelper = sessionStateHelper;

        reconcileData();
    }

    public static <THEME extends Theme> void init(
            SpaceFilePersister filePersister,
            SpaceDbPersister dbPersister,
            CurrentSpacePersister currentSpacePersister,
            DefaultThemeProvider defaultThemeProvider,
            SessionStateHelper sessionStateHelper
    ) {
        instance = new SpacesManager(
                filePersister,
                dbPersister,
                currentSpacePersister,
                defaultThemeProvider,
                sessionStateHelper
        );
    }

    private BaseAppTheme getDefaultTheme() {
        return defaultThemeProvider.getDefaultTheme();
    }

    /**
     * Removes space directories that have no db record and db records that have no space data.
     */
    private void reconcileData() {
        for (String uid: filePersister.getSpaceUids()) {
            if (!dbPersister.spaceExists(uid)) {
                filePersister.deleteSpaceDirectory(uid);
            }
        }

        for (Space space: dbPersister.getSpaces()) {
            if (!filePersister.spaceDataExists(space.getUid())) {
                dbPersister.deleteSpace(space.getUid());
            }
        }
    }

    public void add(Space space) {
        // The directory is created before the record, and the theme file is written into it
        // afterwards.
        filePersister.createSpaceDirectory(space);

        dbPersister.addSpace(space);

        BaseAppTheme theme = space.getTheme();

        // A space without its own theme still gets a theme.json filled from the default provider,
        // so getSpace finds one to read.
        if (theme == null) {
            theme = getDefaultTheme();
        }

        try {
            File themeFile = new File(filePersister.getDirectoryForSpace(space) + File.separator + "theme.json");
            if (!themeFile.exists()) {
                themeFile.createNewFile();
            }
            Writer fileWriter = new FileWriter(themeFile);
            // Serializing against BaseAppTheme.class matches the class getSpace reads with, so the
            // file round-trips through the same declared type.
            RetrofitProvider.getGson().toJson(theme, BaseAppTheme.class, new JsonWriter(fileWriter));
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        new SpacesUpdatedEvent().post();
    }

    public void clearUpdateData(Space space) {
        // The update directory for the space's image set is removed recursively; a missing
        // directory is left alone.
        File updateFile = new File(filePersister.getImageSetUpdatePath(space.getUid(), space.getImage()));

        if (updateFile.exists()) {
            try {
                FileUtils.deleteDirectory(updateFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Space getCurrentSpace() {
        if (currentSpace == null) {
            String lastUsedSpaceUid = currentSpacePersister.getCurrentSpaceUid();

            // The last opened space has been deleted
            if (lastUsedSpaceUid == null || !filePersister.spaceDataExists(lastUsedSpaceUid)) {
                lastUsedSpaceUid = currentSpacePersister.getDefaultSpaceUid();
            }

            // The fallback uid is used for this load only; the persisted choice is not rewritten,
            // and the result stays cached until setCurrentSpace replaces it.
            currentSpace = getSpace(lastUsedSpaceUid);
        }

        return currentSpace;
    }

    public String getDefaultSpaceUid() {
        return currentSpacePersister.getDefaultSpaceUid();
    }

    public File getFileForImage(String spaceUid, String imageSetName, Image image) {
        String path = filePersister.getImageSetPath(spaceUid, imageSetName)
                + File.separator
                + filePersister.getFileNameForImage(imageSetName, image);
        return new File(path);
    }

    public String getPathToFile(String spaceUid, String path) {
        return filePersister.getDirectoryForSpace(spaceUid) + File.separator + path;
    }

    public Space getSpace(String spaceUid) {
        // The uid must have a record: the result is used below without a null check.
        Space space = dbPersister.getSpace(spaceUid);
        File themeFile = new File(filePersister.getDirectoryForSpace(space) + File.separator + "theme.json");

        try {
            // Only a missing theme file is tolerated, leaving the theme unset; the icon image set
            // is attached regardless.
            FileReader fileReader = new FileReader(themeFile);
            BaseAppTheme theme = RetrofitProvider.getGson().fromJson(fileReader, BaseAppTheme.class);
            space.setTheme(theme);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        space.setIconImage(filePersister.getImageSet(space.getUid(), "image"));

        return space;
    }

    public List<Space> getSpaces() {
        List<Space> spaces = new ArrayList<>();
        // Each record is reloaded through getSpace so the returned spaces carry theme and icon, at
        // the cost of one extra load per space.
        for (Space space : dbPersister.getSpaces()) {
            spaces.add(getSpace(space.getUid()));
        }
        return spaces;
    }

    public File getUpdateFileForImage(String spaceUid, String imageSetName, Image image) {
        String path = filePersister.getImageSetUpdatePath(spaceUid, imageSetName)
            + File.separator
            + filePersister.getFileNameForImage(imageSetName, image);
        return new File(path);
    }

    public boolean isSsoLoginNeeded(Space currentSpace, Space nextSpace) {
        // Login is needed only when entering a gated space from an ungated one, or from a gated
        // one with another SSO URL: gated A to gated B gives true, while gated A to gated A, or
        // anything to an ungated space, gives false. Login state is not checked here.
        return nextSpace.isGatedSsoSpace() && (
            !currentSpace.isGatedSsoSpace()
                || !StringUtil.equals(currentSpace.getSsoUrl(), nextSpace.getSsoUrl())
        );
    }

    public boolean isSsoLogoutNeeded(Space currentSpace, Space nextSpace) {
        final boolean ssoSpaceRemoved = currentSpace.isGatedSsoSpace() && !nextSpace.isGatedSsoSpace();
        final boolean ssoUrlChanged =
            currentSpace.isGatedSsoSpace() && nextSpace.isGatedSsoSpace() && !StringUtil.equals(
                currentSpace.getSsoUrl(),
                nextSpace.getSsoUrl()
            );

        // Logout needs a logged-in user and a current gated space left for either an ungated one
        // or a gated one with a different URL; gated A to gated A, or leaving an ungated space,
        // gives false.
        return sessionStateHelper.isUserLoggedIn() && (ssoSpaceRemoved || ssoUrlChanged);
    }

    public boolean migrateUpdateImages(String spaceUid, String imageSetName, boolean skipIfExists) {
        return filePersister.replaceImagesWithUpdate(spaceUid, imageSetName, skipIfExists);
    }

    public void remove(Space space) {
        remove(space.getUid());
    }

    public void setCurrentSpace(String spaceUid) {
        // Rejects uids without a database record with SpaceNotFoundException before touching the
        // cache.
        if (!spaceExists(spaceUid)) {
            throw new SpaceNotFoundException(spaceUid);
        }

        // Reloads the space from storage, persists the choice, then notifies listeners, so
        // listeners already see the new current space.
        currentSpace = getSpace(spaceUid);
        currentSpacePersister.setCurrentSpace(currentSpace);

        new SpaceChangedEvent().post();
    }

    public boolean spaceExists(String spaceUid) {
        return dbPersister.spaceExists(spaceUid);
    }

    public void update(Space space) {
        // addSpace replaces the existing record, so update reuses it; unlike add, it does not
        // create the directory.
        dbPersister.addSpace(space);

        BaseAppTheme theme = space.getTheme();
        if (theme == null) {
            theme = getDefaultTheme();
        }
        try {
            File themeFile = new File(filePersister.getDirectoryForSpace(space) + File.separator + "theme.json");
            if (!themeFile.exists()) {
                themeFile.createNewFile();
            }
            Writer fileWriter = new FileWriter(themeFile);
            RetrofitProvider.getGson().toJson(theme, BaseAppTheme.class, new JsonWriter(fileWriter));
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Replace the images with their updated versions
        migrateUpdateImages(space);

        // Reads the cached field directly, so the current space must already be loaded by
        // getCurrentSpace or setCurrentSpace; when the updated space is current, it is reselected
        // to reload it and post SpaceChangedEvent.
        if (currentSpace.getUid().equals(space.getUid())) {
            setCurrentSpace(space);
        }

        new HomeRefreshEvent(true).post();
    }

    // Convenience methods

    public File getFileForImage(Space space, String imageSetName, Image image) {
        return getFileForImage(space.getUid(), imageSetName, image);
    }

    public String getPathToFile(Space space, String path) {
        return getPathToFile(space.getUid(), path);
    }

    public File getUpdateFileForImage(Space space, String imageSetName, Image image) {
        return getUpdateFileForImage(space.getUid(), imageSetName, image);
    }

    public boolean migrateUpdateImages(Space space) {
        // The && short-circuits: login-icon images are migrated only when the image set migration
        // returns true; skipIfExists is passed as true for the image set and false for login-icon.
        return migrateUpdateImages(space.getUid(), "image", true)
                && migrateUpdateImages(space.getUid(), "login-icon", false);
    }

    public void remove(String spaceUid) {
        if (spaceUid.equals(currentSpacePersister.getDefaultSpaceUid())) {
            // The default space cannot be removed
            return;
        }

        // Files go before the record, and both events are posted before any switch of the current
        // space.
        filePersister.deleteSpaceDirectory(spaceUid);
        dbPersister.deleteSpace(spaceUid);

        new SpaceRemovedEvent(spaceUid).post();
        new SpacesUpdatedEvent().post();

        // getCurrentSpace may load lazily here; if the removed space was current, the selection
        // falls back to the default space, which remove never deletes.
        if (spaceUid.equals(getCurrentSpace().getUid())) {
            setCurrentSpace(currentSpacePersister.getDefaultSpaceUid());
        }
    }

    public void setCurrentSpace(Space space) {
        setCurrentSpace(space.getUid());
    }
}
