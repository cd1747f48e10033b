/*
 * Defines the Room database behind DormsDatabase at schema version 1, with a content table keyed
 * by type and a user_review table keyed by id. Room drives the open helper built here: it calls
 * createAllTables on a new file, checks the stored identity hash on open, runs onValidateSchema
 * after creating or migrating, and calls dropAllTables on destructive migration. The registered
 * callbacks are forwarded at each of those points. The invalidation tracker watches both tables,
 * and each DAO is built lazily once per database instance.
 */
package com.tordavio.app.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tordavio.app.room.model.ContentDao;
import com.tordavio.app.room.model.ContentDao_Impl;
import com.tordavio.app.room.model.UserReviewDao;
import com.tordavio.app.room.model.UserReviewDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DormsDatabase_Impl extends DormsDatabase {
    /**
     * Volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads taking the unlocked fast path.
     */
    private volatile ContentDao _contentDao;

    private volatile UserReviewDao _userReviewDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1, so a file at another version goes through Room's
        // migration handling before it is validated.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // type is the only primary key column, so two rows with the same type conflict,
                // and all three columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`type` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`type`))");
                // Every rating column, every recommend column and isUserRecommend is INTEGER NOT
                // NULL. bookingReference and the descriptive text columns may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_review` (`id` TEXT NOT NULL, `bookingReference` TEXT, `title` TEXT, `review` TEXT, `ratingAtmosphere` INTEGER NOT NULL, `ratingStaff` INTEGER NOT NULL, `ratingLocation` INTEGER NOT NULL, `ratingCleanliness` INTEGER NOT NULL, `ratingFacilities` INTEGER NOT NULL, `ratingSafety` INTEGER NOT NULL, `ratingValue` INTEGER NOT NULL, `recommendBackpackers` INTEGER NOT NULL, `recommendAdventure` INTEGER NOT NULL, `recommendSightseeing` INTEGER NOT NULL, `recommendUnder35` INTEGER NOT NULL, `recommend3555` INTEGER NOT NULL, `recommendOver55` INTEGER NOT NULL, `recommendFamChilds` INTEGER NOT NULL, `recommendFamTeens` INTEGER NOT NULL, `recommendNoCar` INTEGER NOT NULL, `recommendRomantic` INTEGER NOT NULL, `recommendGirls` INTEGER NOT NULL, `recommendInvalidity` INTEGER NOT NULL, `recommendPets` INTEGER NOT NULL, `isUserRecommend` INTEGER NOT NULL, `propertyRating` TEXT, `propertyPreview` TEXT, `propertyName` TEXT, `propertyNumber` TEXT, `commentDate` TEXT, PRIMARY KEY(`id`))");
                // room_master_table stores the identity hash that Room compares on later opens, to
                // notice a schema change made without a version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row for that key, so recreating the tables
                // overwrites the stored hash instead of adding a row. The value matches the first
                // hash passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '906d120f9b41fadbbc6702125e876cf8')");
            }

            // Used for destructive migration. Both tables and all their rows are dropped, and then
            // each callback's onDestructiveMigration is notified.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `content`");
                _db.execSQL("DROP TABLE IF EXISTS `user_review`");
                // mCallbacks may be null when no callbacks were registered, hence the guard here
                // and in onCreate and onOpen.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file and forwards onCreate to each registered
            // callback.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open database and sets up the invalidation tracker on it before any
                // registered onOpen runs. This means those callbacks already see change tracking
                // in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape of each table and compares it with what TableInfo.read
            // finds in the file. The first mismatch returns a failed result carrying both
            // descriptions, and Room reports that as an error.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(3);
                // The arguments are column name, SQL type, NOT NULL flag, position in the primary
                // key (0 when not part of it), default value and origin. Here type is position 1,
                // the only key column.
                _columnsContent.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContent.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because neither table declares foreign keys or indices.
                // Validation compares these sets too, so an index present in the file but not
                // listed here fails it.
                final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContent = new TableInfo("content", _columnsContent, _foreignKeysContent, _indicesContent);
                final TableInfo _existingContent = TableInfo.read(_db, "content");
                // TableInfo equality covers columns, foreign keys and indices. A column whose
                // type, nullability or key position differs from the definition above counts as a
                // mismatch.
                if (!_infoContent.equals(_existingContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "content(com.tordavio.app.room.model.Content).\n"
                            + " Expected:\n" + _infoContent + "\n"
                            + " Found:\n" + _existingContent);
                }
                // The capacity of 30 equals the number of user_review columns: id, four text
                // fields, seven ratings, thirteen recommend flags, isUserRecommend and five
                // property and date fields.
                final HashMap<String, TableInfo.Column> _columnsUserReview = new HashMap<String, TableInfo.Column>(30);
                // id is the sole primary key column, at position 1.
                _columnsUserReview.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // The notNull flag is false because this column was created without NOT NULL. The
                // flag must agree with the CREATE statement or validation fails.
                _columnsUserReview.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("review", new TableInfo.Column("review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Ratings are NOT NULL integers, so a file in which any of them allows null fails
                // validation.
                _columnsUserReview.put("ratingAtmosphere", new TableInfo.Column("ratingAtmosphere", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("ratingStaff", new TableInfo.Column("ratingStaff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("ratingLocation", new TableInfo.Column("ratingLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("ratingCleanliness", new TableInfo.Column("ratingCleanliness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("ratingFacilities", new TableInfo.Column("ratingFacilities", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("ratingSafety", new TableInfo.Column("ratingSafety", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("ratingValue", new TableInfo.Column("ratingValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The thirteen recommend flags through recommendPets, plus isUserRecommend, are
                // NOT NULL integers as well.
                _columnsUserReview.put("recommendBackpackers", new TableInfo.Column("recommendBackpackers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendAdventure", new TableInfo.Column("recommendAdventure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendSightseeing", new TableInfo.Column("recommendSightseeing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendUnder35", new TableInfo.Column("recommendUnder35", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommend3555", new TableInfo.Column("recommend3555", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendOver55", new TableInfo.Column("recommendOver55", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendFamChilds", new TableInfo.Column("recommendFamChilds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendFamTeens", new TableInfo.Column("recommendFamTeens", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendNoCar", new TableInfo.Column("recommendNoCar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendRomantic", new TableInfo.Column("recommendRomantic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendGirls", new TableInfo.Column("recommendGirls", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendInvalidity", new TableInfo.Column("recommendInvalidity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("recommendPets", new TableInfo.Column("recommendPets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("isUserRecommend", new TableInfo.Column("isUserRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The five trailing property and date columns are nullable text, matching the
                // CREATE statement.
                _columnsUserReview.put("propertyRating", new TableInfo.Column("propertyRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("propertyPreview", new TableInfo.Column("propertyPreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("propertyName", new TableInfo.Column("propertyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("propertyNumber", new TableInfo.Column("propertyNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserReview.put("commentDate", new TableInfo.Column("commentDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserReview = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserReview = new HashSet<TableInfo.Index>(0);
                // The name must be exactly "user_review", since TableInfo.read looks the table up
                // by that name.
                final TableInfo _infoUserReview = new TableInfo("user_review", _columnsUserReview, _foreignKeysUserReview, _indicesUserReview);
                final TableInfo _existingUserReview = TableInfo.read(_db, "user_review");
                if (!_infoUserReview.equals(_existingUserReview)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_review(com.tordavio.app.entity.UserReview).\n"
                            + " Expected:\n" + _infoUserReview + "\n"
                            + " Found:\n" + _existingUserReview);
                }
                // Both tables matched their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "906d120f9b41fadbbc6702125e876cf8", "c02dc31696413d6b5bafd9977760ee4a");
        // Uses the database name and helper factory from Room's configuration. A null name gives
        // an in-memory database under SupportSQLiteOpenHelper's rules.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory's helper invokes the callback above, so Room's create, open, migrate and
        // validate steps all run through the delegate.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only content and
        // user_review are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "content","user_review");
    }

    /**
     * Deletes from both tables inside one transaction, so either both are emptied or, if a delete
     * throws, neither is.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM
        // below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `content`");
            _db.execSQL("DELETE FROM `user_review`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, and rolls back if setTransactionSuccessful was not
            // reached.
            super.endTransaction();
            // A full WAL checkpoint copies the committed deletions into the main database file
            // before VACUUM. The returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when clearAllTables
            // itself runs within an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unlocked read returns an existing DAO, and the second null check
     * inside the lock keeps two threads from each building one.
     */
    @Override
    public ContentDao contentDao() {
        if (_contentDao != null) {
            return _contentDao;
        } else {
            synchronized(this) {
                if(_contentDao == null) {
                    _contentDao = new ContentDao_Impl(this);
                }
                return _contentDao;
            }
        }
    }

    /**
     * Uses the same lazy double-checked pattern as contentDao, guarded by the same lock on this
     * database instance.
     */
    @Override
    public UserReviewDao userReviewsDao() {
        if (_userReviewDao != null) {
            return _userReviewDao;
        } else {
            synchronized(this) {
                if(_userReviewDao == null) {
                    _userReviewDao = new UserReviewDao_Impl(this);
                }
                return _userReviewDao;
            }
        }
    }
}
