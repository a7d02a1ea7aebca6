/*
 * Maps SurveyAnswer objects to rows of the eight-column survey_answer table. createTable and
 * dropTable manage the schema. The bindValues pair writes an entity into statement parameters,
 * readKey and the readEntity pair rebuild entities from cursor rows, and updateKeyAfterInsert
 * copies the SQLite-assigned key back into the entity. All of them share one column order, with
 * ordinal n being parameter n+1 and cursor column offset+n, so a column change must touch
 * Properties, createTable, both bindValues and both readEntity.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "survey_answer".
*/
public class SurveyAnswerDao extends AbstractDao<SurveyAnswer, Long> {

    public static final String TABLENAME = "survey_answer";

    /**
     * Properties of entity SurveyAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column here is named id, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SurveyId = new Property(1, Integer.class, "surveyId", false, "survey_id");
        public final static Property SurveyVersion = new Property(2, Integer.class, "surveyVersion", false, "survey_version");
        /**
         * question_uuid is stored as TEXT, so queries match it as a string.
         */
        public final static Property QuestionUUID = new Property(3, String.class, "questionUUID", false, "question_uuid");
        public final static Property QuestionType = new Property(4, String.class, "questionType", false, "question_type");
        public final static Property ContentType = new Property(5, String.class, "contentType", false, "content_type");
        public final static Property ObjectId = new Property(6, Integer.class, "objectId", false, "object_id");
        public final static Property Answer = new Property(7, String.class, "answer", false, "answer");
    }


    public SurveyAnswerDao(DaoConfig config) {
        super(config);
    }
    
    public SurveyAnswerDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; SurveyAnswer has no __setDaoSession, so nothing
        // is kept here.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeating schema setup on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no NOT NULL or UNIQUE constraint, so several rows may hold answers for the same
        // survey, version and question.
        db.execSQL("CREATE TABLE " + constraint + "\"survey_answer\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"survey_id\" INTEGER," + // 1: surveyId
                "\"survey_version\" INTEGER," + // 2: surveyVersion
                "\"question_uuid\" TEXT," + // 3: questionUUID
                "\"question_type\" TEXT," + // 4: questionType
                "\"content_type\" TEXT," + // 5: contentType
                "\"object_id\" INTEGER," + // 6: objectId
                "\"answer\" TEXT);"); // 7: answer

    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"survey_answer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SurveyAnswer entity) {
        // Clearing first makes every parameter skipped for a null field read as NULL rather than
        // as a value bound for an earlier entity.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            // Integer fields are widened to long for binding and read back with getInt.
            stmt.bindLong(2, surveyId);
        }
 
        Integer surveyVersion = entity.getSurveyVersion();
        if (surveyVersion != null) {
            stmt.bindLong(3, surveyVersion);
        }
 
        String questionUUID = entity.getQuestionUUID();
        if (questionUUID != null) {
            stmt.bindString(4, questionUUID);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
        }
 
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(7, objectId);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            // A null answer stores NULL, not an empty string; an empty string is bound as is.
            stmt.bindString(8, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SurveyAnswer entity) {
        // Mirrors the DatabaseStatement overload above on the raw Android statement; keep the two
        // identical.
        stmt.clearBindings();

 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }
 
        Integer surveyVersion = entity.getSurveyVersion();
        if (surveyVersion != null) {
            stmt.bindLong(3, surveyVersion);
        }
 
        String questionUUID = entity.getQuestionUUID();
        if (questionUUID != null) {
            stmt.bindString(4, questionUUID);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
 
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(6, contentType);
        }
 
        Integer objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(7, objectId);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(8, answer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SurveyAnswer readEntity(Cursor cursor, int offset) {
        // offset is the index of the first SurveyAnswer column in the cursor; the arguments follow
        // the constructor's parameter order.
        SurveyAnswer entity = new SurveyAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // surveyId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // surveyVersion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionUUID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // objectId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // answer
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SurveyAnswer entity, int offset) {
        // Overwrites an existing object in place; a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSurveyId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSurveyVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setQuestionUUID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestionType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setObjectId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAnswer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SurveyAnswer entity, long rowId) {
        // id is INTEGER PRIMARY KEY and therefore the rowid, so inserting with a null id that
        // SQLite assigns, e.g., 3 sets id to 3 and returns 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SurveyAnswer entity) {
        if(entity != null) {
            // Null-safe: a null entity gives a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SurveyAnswer entity) {
        // There is no null guard here, so entity must be non-null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
