/*
 * Maps PrivateMsgBean objects to an eight-column table keyed by the text ID column. The four text
 * columns are bound only when non-null and read back through a null test. timeStamp, notReadCount,
 * type and status are primitives stored in INTEGER NOT NULL columns, so they are always bound and
 * read directly and never come back as null. Bind indexes are the Properties ordinals plus one,
 * and cursor reads use offset plus the ordinal, so the column order must stay in step across the
 * class.
 */
package com.solrivex.snugglelive;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO accessor for the PRIVATE_MSG_BEAN table: one row per chat partner, keyed by the
 * partner's String id.
 */
public class PrivateMsgBeanDao extends AbstractDao<PrivateMsgBean, String> {

    public static final String TABLENAME = "PRIVATE_MSG_BEAN";

    /**
     * Properties of entity PrivateMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Sendername = new Property(1, String.class, "sendername", false, "SENDERNAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property AvaterUrl = new Property(3, String.class, "avaterUrl", false, "AVATER_URL");
        /**
         * Primitive fields carry no null state, which is why their columns are declared NOT NULL.
         */
        public final static Property TimeStamp = new Property(4, long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * The int fields are widened to long by bindLong when written and read back with getInt.
         */
        public final static Property NotReadCount = new Property(5, int.class, "notReadCount", false, "NOT_READ_COUNT");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
    }


    public PrivateMsgBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PrivateMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four INTEGER NOT NULL columns match the primitive fields; for example TIME_STAMP is
        // ordinal 4, is bound as parameter 5 and is read at offset + 4.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVATE_MSG_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SENDERNAME\" TEXT," + // 1: sendername
                "\"CONTENT\" TEXT," + // 2: content
                "\"AVATER_URL\" TEXT," + // 3: avaterUrl
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 4: timeStamp
                "\"NOT_READ_COUNT\" INTEGER NOT NULL ," + // 5: notReadCount
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"STATUS\" INTEGER NOT NULL );"); // 7: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVATE_MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivateMsgBean entity) {
        // Clearing matters for the four text fields: a null one is skipped and would otherwise
        // keep the last entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String sendername = entity.getSendername();
        if (sendername != null) {
            stmt.bindString(2, sendername);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String avaterUrl = entity.getAvaterUrl();
        if (avaterUrl != null) {
            stmt.bindString(4, avaterUrl);
        }
        // Primitives are bound unconditionally, so a zero unread count is stored as 0 rather than
        // NULL.
        stmt.bindLong(5, entity.getTimeStamp());
        stmt.bindLong(6, entity.getNotReadCount());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivateMsgBean entity) {
        // Binds exactly as the DatabaseStatement version does; changes must be made to both
        // methods together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String sendername = entity.getSendername();
        if (sendername != null) {
            stmt.bindString(2, sendername);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String avaterUrl = entity.getAvaterUrl();
        if (avaterUrl != null) {
            stmt.bindString(4, avaterUrl);
        }
        stmt.bindLong(5, entity.getTimeStamp());
        stmt.bindLong(6, entity.getNotReadCount());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID at offset + 0, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PrivateMsgBean readEntity(Cursor cursor, int offset) {
        // The text columns go through the null test, while the integer columns are read directly
        // because the table allows no NULL in them.
        PrivateMsgBean entity = new PrivateMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sendername
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avaterUrl
            cursor.getLong(offset + 4), // timeStamp
            cursor.getInt(offset + 5), // notReadCount
            cursor.getInt(offset + 6), // type
            cursor.getInt(offset + 7) // status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrivateMsgBean entity, int offset) {
        // Overwrites every field of the existing object in place, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSendername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvaterUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimeStamp(cursor.getLong(offset + 4));
        entity.setNotReadCount(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PrivateMsgBean entity, long rowId) {
        // The rowId is ignored; the key is the id that the caller set on the entity.
        return entity.getId();
    }
    
    @Override
    public String getKey(PrivateMsgBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrivateMsgBean entity) {
        // An entity whose id is still null has no key to update or delete by.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write changed fields back to an existing row by its id.
        return true;
    }
    
}
