/*
 * Stores Space records and their home settings in the app database through greenDAO, finding
 * spaces by uid rather than by row key.
 */
package com.sydato.persistence.spaces;

import org.greenrobot.greendao.query.WhereCondition;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Space;
import com.sydato.persistence.SpaceDao;
import com.sydato.persistence.SpaceHomeSettings;
import com.sydato.persistence.SpaceHomeSettingsDao;

import java.util.List;

public class DaoSpaceDbPersister implements SpaceDbPersister {
    private final DaoSession daoSession;
    private final SpaceDao spaceDao;
    private final SpaceHomeSettingsDao spaceHomeSettingsDao;

    private WhereCondition whereUidEq(String spaceUid) {
        return SpaceDao.Properties.Uid.eq(spaceUid);
    }

    public DaoSpaceDbPersister(Context context) {
        daoSession = new GuidebookDatabase(context).newAppSession();
        spaceDao = daoSession.getSpaceDao();
        spaceHomeSettingsDao = daoSession.getSpaceHomeSettingsDao();
    }

    @Override
    public void addSpace(@NonNull Space space) {
        // Both writes run in one transaction, so if either insert throws, neither the space nor
        // its settings are kept.
        daoSession.runInTx(() -> {
            Long result = spaceDao.insertOrReplace(space);
            SpaceHomeSettings settings = space.getSettings();
            if (settings != null) {
                // The settings row reuses the space's row key returned by insertOrReplace, tying
                // the two one to one.
                settings.setId(result);
                spaceHomeSettingsDao.insertOrReplace(settings);
            }
        });
    }

    @Override
    public void deleteSpace(String spaceUid) {
        // An unknown uid is a no-op.
        if (spaceExists(spaceUid)) {
            Space space = getSpace(spaceUid);
            spaceDao.delete(space);
        }
    }

    @Nullable
    @Override
    public Space getSpace(String spaceUid) {
        // greenDAO's unique() returns null for no match and throws if more than one space shares
        // the uid.
        Space space = spaceDao.queryBuilder().where(whereUidEq(spaceUid)).unique();
        if (space != null) {
            // Load the home settings relation along with the space
            space.getSpaceHomeSettings();
        }
        return space;
    }

    @Override
    public List<Space> getSpaces() {
        return spaceDao.loadAll();
    }

    @Override
    public boolean spaceExists(String spaceUid) {
        // Counts matching rows instead of loading the entity.
        return spaceDao.queryBuilder().where(whereUidEq(spaceUid)).count() > 0;
    }
}
