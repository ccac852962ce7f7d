/*
 * Maps PayeeBean objects to rows of a nine-column text table whose primary key is CARD_NO.
 * bindValues writes an entity's fields to SQLite parameters 1 to 9 in column order, and the two
 * readEntity methods read them back from a cursor starting at a given offset. Because of this, the
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * all stay in step. The key is the caller's card number rather than a number SQLite generates, so
 * an insert leaves the key unchanged.
 */
package com.solrivex.snugglelive;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrivex.snugglelive.bean.resp.PayeeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO accessor for the PAYEE_BEAN table, keyed by the String card number.
 */
public class PayeeBeanDao extends AbstractDao<PayeeBean, String> {

    public static final String TABLENAME = "PAYEE_BEAN";

    /**
     * Properties of entity PayeeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; each ordinal is that column's position
         * in the rows and cursor reads below.
         */
        public final static Property Card_no = new Property(0, String.class, "card_no", true, "CARD_NO");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Bank = new Property(2, String.class, "bank", false, "BANK");
        public final static Property Bank_name = new Property(3, String.class, "bank_name", false, "BANK_NAME");
        public final static Property Full_name = new Property(4, String.class, "full_name", false, "FULL_NAME");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Province = new Property(6, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property Subbranch = new Property(8, String.class, "subbranch", false, "SUBBRANCH");
    }


    public PayeeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PayeeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals: for example BANK is ordinal 2, is
        // bound as parameter 3 and is read at offset + 2.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYEE_BEAN\" (" + //
                "\"CARD_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: card_no
                "\"USER_ID\" TEXT," + // 1: userId
                "\"BANK\" TEXT," + // 2: bank
                "\"BANK_NAME\" TEXT," + // 3: bank_name
                "\"FULL_NAME\" TEXT," + // 4: full_name
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"PROVINCE\" TEXT," + // 6: province
                "\"CITY\" TEXT," + // 7: city
                "\"SUBBRANCH\" TEXT);"); // 8: subbranch
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The quoted name matches TABLENAME, so the drop and create statements act on the same
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYEE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayeeBean entity) {
        // The statement is reused from one entity to the next, so clearing comes first; without it
        // a null field would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        String card_no = entity.getCard_no();
        // A null field is left unbound and SQLite stores NULL; for the card number, the NOT NULL
        // key column then rejects the row.
        if (card_no != null) {
            // SQLite parameters count from 1 and Properties ordinals from 0, so each bind index is
            // the ordinal plus one.
            stmt.bindString(1, card_no);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String bank = entity.getBank();
        if (bank != null) {
            stmt.bindString(3, bank);
        }
 
        String bank_name = entity.getBank_name();
        if (bank_name != null) {
            stmt.bindString(4, bank_name);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(5, full_name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(7, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String subbranch = entity.getSubbranch();
        if (subbranch != null) {
            stmt.bindString(9, subbranch);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayeeBean entity) {
        // Binds exactly as the DatabaseStatement version does, but for the platform
        // SQLiteStatement; a change to one method must be made to the other too.
        stmt.clearBindings();
 
        String card_no = entity.getCard_no();
        if (card_no != null) {
            stmt.bindString(1, card_no);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String bank = entity.getBank();
        if (bank != null) {
            stmt.bindString(3, bank);
        }
 
        String bank_name = entity.getBank_name();
        if (bank_name != null) {
            stmt.bindString(4, bank_name);
        }
 
        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(5, full_name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(7, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String subbranch = entity.getSubbranch();
        if (subbranch != null) {
            stmt.bindString(9, subbranch);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, which lets them sit
        // after other columns; the key is always the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PayeeBean readEntity(Cursor cursor, int offset) {
        // Every column is text, so each goes through the same null-or-string test, and column k of
        // this entity is read at offset + k.
        PayeeBean entity = new PayeeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // card_no
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bank
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bank_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // full_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // province
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // subbranch
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayeeBean entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so no value from the
        // object's earlier state survives.
        entity.setCard_no(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBank(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBank_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFull_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvince(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubbranch(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PayeeBean entity, long rowId) {
        // The rowId is ignored because the key is the caller's card number, not SQLite's row id.
        return entity.getCard_no();
    }
    
    @Override
    public String getKey(PayeeBean entity) {
        // A null entity yields a null key here rather than an exception, while hasKey expects a
        // non-null entity.
        if(entity != null) {
            return entity.getCard_no();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayeeBean entity) {
        // An entity whose card number is still null has no key, so it cannot be updated, found or
        // deleted by key.
        return entity.getCard_no() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write changed fields back to an existing row by its key.
        return true;
    }
    
}
