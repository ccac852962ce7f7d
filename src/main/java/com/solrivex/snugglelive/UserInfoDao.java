/*
 * Maps UserInfo entities to rows of the USER_INFO SQLite table for greenDAO's AbstractDao, keyed
 * by the text id column. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity into an insert or update statement by 1-based parameter index. readKey and the
 * readEntity methods rebuild values from a cursor, starting at a column offset. Property ordinals,
 * the CREATE TABLE column order, the bind indices (ordinal plus one) and the cursor offsets must
 * all agree, so changing a column means editing each of them in step.
 */
package com.solrivex.snugglelive;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrivex.snugglelive.ui.main.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * createTable and dropTable repeat this name inside their SQL text instead of using the
     * constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal and must match its position in CREATE TABLE
         * and its cursor offset in readEntity. The true flag marks ID as the primary key; the last
         * argument is the SQL column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Role = new Property(1, int.class, "role", false, "ROLE");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Charm = new Property(5, int.class, "charm", false, "CHARM");
        public final static Property Following = new Property(6, int.class, "following", false, "FOLLOWING");
        public final static Property Money = new Property(7, String.class, "money", false, "MONEY");
        public final static Property Comment = new Property(8, String.class, "comment", false, "COMMENT");
        public final static Property Exp = new Property(9, long.class, "exp", false, "EXP");
        public final static Property Image = new Property(10, String.class, "image", false, "IMAGE");
        public final static Property Room_image = new Property(11, String.class, "room_image", false, "ROOM_IMAGE");
        public final static Property Realname = new Property(12, int.class, "realname", false, "REALNAME");
        public final static Property Gender = new Property(13, int.class, "gender", false, "GENDER");
        public final static Property Fans = new Property(14, int.class, "fans", false, "FANS");
        public final static Property Birthday = new Property(15, int.class, "birthday", false, "BIRTHDAY");
    }


    /**
     * Both constructors only hand the config, plus the owning DaoSession in the second, to
     * AbstractDao.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // not throw. Columns backed by Java primitives are declared NOT NULL, while String columns
        // accept NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ROLE\" INTEGER NOT NULL ," + // 1: role
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"LEVEL\" INTEGER NOT NULL ," + // 3: level
                "\"PHONE\" TEXT," + // 4: phone
                "\"CHARM\" INTEGER NOT NULL ," + // 5: charm
                "\"FOLLOWING\" INTEGER NOT NULL ," + // 6: following
                "\"MONEY\" TEXT," + // 7: money
                "\"COMMENT\" TEXT," + // 8: comment
                "\"EXP\" INTEGER NOT NULL ," + // 9: exp
                "\"IMAGE\" TEXT," + // 10: image
                "\"ROOM_IMAGE\" TEXT," + // 11: room_image
                "\"REALNAME\" INTEGER NOT NULL ," + // 12: realname
                "\"GENDER\" INTEGER NOT NULL ," + // 13: gender
                "\"FANS\" INTEGER NOT NULL ," + // 14: fans
                "\"BIRTHDAY\" INTEGER NOT NULL );"); // 15: birthday
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first matters when a statement is reused. A null string below is simply not
        // bound, so without this it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, which is NULL, and the NOT NULL primary key
            // rejects that row.
            stmt.bindString(1, id);
        }
        // Primitive fields are always bound, so these columns never receive NULL. Each index is
        // the Property ordinal plus one; for example, role has ordinal 1 and binds at index 2.
        stmt.bindLong(2, entity.getRole());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
        stmt.bindLong(4, entity.getLevel());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getCharm());
        stmt.bindLong(7, entity.getFollowing());
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(8, money);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
        // exp is a long and is bound with all 64 bits, while the int fields widen to long through
        // bindLong.
        stmt.bindLong(10, entity.getExp());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(11, image);
        }
 
        String room_image = entity.getRoom_image();
        if (room_image != null) {
            stmt.bindString(12, room_image);
        }
        stmt.bindLong(13, entity.getRealname());
        stmt.bindLong(14, entity.getGender());
        stmt.bindLong(15, entity.getFans());
        stmt.bindLong(16, entity.getBirthday());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // This is the same binding, written for the raw Android SQLiteStatement. The two overloads
        // must keep identical index and field pairs.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getRole());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
        stmt.bindLong(4, entity.getLevel());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getCharm());
        stmt.bindLong(7, entity.getFollowing());
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(8, money);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
        stmt.bindLong(10, entity.getExp());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(11, image);
        }
 
        String room_image = entity.getRoom_image();
        if (room_image != null) {
            stmt.bindString(12, room_image);
        }
        stmt.bindLong(13, entity.getRealname());
        stmt.bindLong(14, entity.getGender());
        stmt.bindLong(15, entity.getFans());
        stmt.bindLong(16, entity.getBirthday());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset, so a row can be read out of a wider cursor;
        // with offset 3, the id comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // The values are passed positionally to UserInfo's all-argument constructor, so their
        // order must match that constructor. Text columns go through isNull to yield null. Integer
        // columns use getInt or getLong directly, relying on the NOT NULL schema.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // role
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.getInt(offset + 5), // charm
            cursor.getInt(offset + 6), // following
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // money
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // comment
            cursor.getLong(offset + 9), // exp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // image
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // room_image
            cursor.getInt(offset + 12), // realname
            cursor.getInt(offset + 13), // gender
            cursor.getInt(offset + 14), // fans
            cursor.getInt(offset + 15) // birthday
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // This refills an existing instance instead of allocating a new one, using the same
        // offsets as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRole(cursor.getInt(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCharm(cursor.getInt(offset + 5));
        entity.setFollowing(cursor.getInt(offset + 6));
        entity.setMoney(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExp(cursor.getLong(offset + 9));
        entity.setImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRoom_image(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRealname(cursor.getInt(offset + 12));
        entity.setGender(cursor.getInt(offset + 13));
        entity.setFans(cursor.getInt(offset + 14));
        entity.setBirthday(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId is ignored because the key is the caller-assigned text id, not SQLite's rowid, so
        // the entity already holds its key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfo entity) {
        // A null entity returns null here instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfo entity) {
        // This is true only when an id is set. It calls getId on the argument directly, so a null
        // entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh an existing entity in place through the
        // three-argument readEntity.
        return true;
    }
    
}
