/*
 * Persists and loads UserReview records in the user_review table of a RoomDatabase. saveReviews
 * writes a whole list in one transaction, using an insertion adapter created once in the
 * constructor. getReviews returns a Single that reads every row into a list when subscribed. The
 * adapter's bind and the cursor loop mirror each other: nine strings map to nullable text and
 * seven ratings to integers. Fourteen yes/no flags are stored as 0 or 1 and turned back into
 * booleans on read. Both paths depend on the column names matching across the INSERT text, the
 * cursor lookups and the table.
 */
package com.tordavio.app.room.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordavio.app.entity.UserReview;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no cached rows; its only state is the database handle and the reusable insertion adapter,
 * both fixed at construction.
 */
public final class UserReviewDao_Impl implements UserReviewDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserReview> __insertionAdapterOfUserReview;

  public UserReviewDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Shared by every call to saveReviews; it prepares the statement below and calls bind for each
    // entity before executing it.
    this.__insertionAdapterOfUserReview = new EntityInsertionAdapter<UserReview>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns and thirty placeholders, with positions running from 1 (id) to 30
        // (commentDate). bind must follow exactly this order, so adding or moving a column means
        // changing this list, bind and the read loop together. OR REPLACE turns a key clash into
        // replacing the stored row.
        return "INSERT OR REPLACE INTO `user_review` (`id`,`bookingReference`,`title`,`review`,`ratingAtmosphere`,`ratingStaff`,`ratingLocation`,`ratingCleanliness`,`ratingFacilities`,`ratingSafety`,`ratingValue`,`recommendBackpackers`,`recommendAdventure`,`recommendSightseeing`,`recommendUnder35`,`recommend3555`,`recommendOver55`,`recommendFamChilds`,`recommendFamTeens`,`recommendNoCar`,`recommendRomantic`,`recommendGirls`,`recommendInvalidity`,`recommendPets`,`isUserRecommend`,`propertyRating`,`propertyPreview`,`propertyName`,`propertyNumber`,`commentDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserReview value) {
        // A missing string is stored as SQL NULL rather than passed to bindString; the same check
        // repeats for every string column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getBookingReference() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookingReference());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getReview() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReview());
        }
        // The seven ratings are primitive ints, so they need no null check and are widened to long
        // for bindLong.
        stmt.bindLong(5, value.getRatingAtmosphere());
        stmt.bindLong(6, value.getRatingStaff());
        stmt.bindLong(7, value.getRatingLocation());
        stmt.bindLong(8, value.getRatingCleanliness());
        stmt.bindLong(9, value.getRatingFacilities());
        stmt.bindLong(10, value.getRatingSafety());
        stmt.bindLong(11, value.getRatingValue());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
        // positions 12 through 25 follow this pattern, ending with isUserRecommend.
        final int _tmp;
        _tmp = value.isRecommendBackpackers() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRecommendAdventure() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRecommendSightseeing() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRecommendUnder35() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRecommend3555() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isRecommendOver55() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isRecommendFamChilds() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isRecommendFamTeens() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isRecommendNoCar() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isRecommendRomantic() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isRecommendGirls() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isRecommendInvalidity() ? 1 : 0;
        stmt.bindLong(23, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isRecommendPets() ? 1 : 0;
        stmt.bindLong(24, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isUserRecommend() ? 1 : 0;
        stmt.bindLong(25, _tmp_13);
        // From position 26, the last five fields go back to nullable strings.
        if (value.getPropertyRating() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPropertyRating());
        }
        if (value.getPropertyPreview() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPropertyPreview());
        }
        if (value.getPropertyName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPropertyName());
        }
        if (value.getPropertyNumber() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPropertyNumber());
        }
        if (value.getCommentDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCommentDate());
        }
      }
    };
  }

  @Override
  public void saveReviews(final List<? extends UserReview> reviews) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the REPLACE statement once per element, in list order. An empty list
      // commits a transaction with no writes, and elements that clash on a unique key leave the
      // later one stored.
      __insertionAdapterOfUserReview.insert(reviews);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when setTransactionSuccessful ran; if any insert throws, the whole batch is
      // rolled back, so no partial list is written.
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<UserReview>> getReviews() {
    final String _sql = "SELECT * FROM user_review";
    // There are no placeholders, so no arguments are bound; the query object comes from a shared
    // pool and is handed back in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read yet: the callable runs when the Single is subscribed, and again for each new
    // subscription, so each subscriber sees the table as it is at that moment.
    return RxRoom.createSingle(new Callable<List<UserReview>>() {
      @Override
      public List<UserReview> call() throws Exception {
        // The two trailing arguments mean the cursor is not copied into memory and no cancellation
        // signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop rather than per row; a missing
          // column throws IllegalArgumentException at once, and the Single reports it as an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfReview = CursorUtil.getColumnIndexOrThrow(_cursor, "review");
          final int _cursorIndexOfRatingAtmosphere = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingAtmosphere");
          final int _cursorIndexOfRatingStaff = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingStaff");
          final int _cursorIndexOfRatingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingLocation");
          final int _cursorIndexOfRatingCleanliness = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingCleanliness");
          final int _cursorIndexOfRatingFacilities = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingFacilities");
          final int _cursorIndexOfRatingSafety = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingSafety");
          final int _cursorIndexOfRatingValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingValue");
          final int _cursorIndexOfRecommendBackpackers = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendBackpackers");
          final int _cursorIndexOfRecommendAdventure = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendAdventure");
          final int _cursorIndexOfRecommendSightseeing = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendSightseeing");
          final int _cursorIndexOfRecommendUnder35 = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUnder35");
          final int _cursorIndexOfRecommend3555 = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend3555");
          final int _cursorIndexOfRecommendOver55 = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendOver55");
          final int _cursorIndexOfRecommendFamChilds = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendFamChilds");
          final int _cursorIndexOfRecommendFamTeens = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendFamTeens");
          final int _cursorIndexOfRecommendNoCar = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendNoCar");
          final int _cursorIndexOfRecommendRomantic = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendRomantic");
          final int _cursorIndexOfRecommendGirls = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendGirls");
          final int _cursorIndexOfRecommendInvalidity = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendInvalidity");
          final int _cursorIndexOfRecommendPets = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendPets");
          final int _cursorIndexOfIsUserRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRecommend");
          final int _cursorIndexOfPropertyRating = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyRating");
          final int _cursorIndexOfPropertyPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyPreview");
          final int _cursorIndexOfPropertyName = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyName");
          final int _cursorIndexOfPropertyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyNumber");
          final int _cursorIndexOfCommentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "commentDate");
          // Sized to the row count so the list need not grow while filling. An empty table gives
          // an empty list, not an error, unlike the single-row lookup by type.
          final List<UserReview> _result = new ArrayList<UserReview>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext both moves to each row and
          // ends the loop after the last one.
          while(_cursor.moveToNext()) {
            final UserReview _item;
            // Each review is built with the no-argument constructor and filled by setters, one per
            // column, in the same order as the insert.
            _item = new UserReview();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpBookingReference;
            _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
            _item.setBookingReference(_tmpBookingReference);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpReview;
            _tmpReview = _cursor.getString(_cursorIndexOfReview);
            _item.setReview(_tmpReview);
            final int _tmpRatingAtmosphere;
            // getInt reads a NULL rating as 0, so a missing rating and a zero rating look the same
            // once loaded.
            _tmpRatingAtmosphere = _cursor.getInt(_cursorIndexOfRatingAtmosphere);
            _item.setRatingAtmosphere(_tmpRatingAtmosphere);
            final int _tmpRatingStaff;
            _tmpRatingStaff = _cursor.getInt(_cursorIndexOfRatingStaff);
            _item.setRatingStaff(_tmpRatingStaff);
            final int _tmpRatingLocation;
            _tmpRatingLocation = _cursor.getInt(_cursorIndexOfRatingLocation);
            _item.setRatingLocation(_tmpRatingLocation);
            final int _tmpRatingCleanliness;
            _tmpRatingCleanliness = _cursor.getInt(_cursorIndexOfRatingCleanliness);
            _item.setRatingCleanliness(_tmpRatingCleanliness);
            final int _tmpRatingFacilities;
            _tmpRatingFacilities = _cursor.getInt(_cursorIndexOfRatingFacilities);
            _item.setRatingFacilities(_tmpRatingFacilities);
            final int _tmpRatingSafety;
            _tmpRatingSafety = _cursor.getInt(_cursorIndexOfRatingSafety);
            _item.setRatingSafety(_tmpRatingSafety);
            final int _tmpRatingValue;
            _tmpRatingValue = _cursor.getInt(_cursorIndexOfRatingValue);
            _item.setRatingValue(_tmpRatingValue);
            final boolean _tmpRecommendBackpackers;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRecommendBackpackers);
            // Any nonzero value counts as true: a stored 1 or 2 gives true, and only 0 gives
            // false. The same test decodes every flag below.
            _tmpRecommendBackpackers = _tmp != 0;
            _item.setRecommendBackpackers(_tmpRecommendBackpackers);
            final boolean _tmpRecommendAdventure;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecommendAdventure);
            _tmpRecommendAdventure = _tmp_1 != 0;
            _item.setRecommendAdventure(_tmpRecommendAdventure);
            final boolean _tmpRecommendSightseeing;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecommendSightseeing);
            _tmpRecommendSightseeing = _tmp_2 != 0;
            _item.setRecommendSightseeing(_tmpRecommendSightseeing);
            final boolean _tmpRecommendUnder35;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfRecommendUnder35);
            _tmpRecommendUnder35 = _tmp_3 != 0;
            _item.setRecommendUnder35(_tmpRecommendUnder35);
            final boolean _tmpRecommend3555;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRecommend3555);
            _tmpRecommend3555 = _tmp_4 != 0;
            _item.setRecommend3555(_tmpRecommend3555);
            final boolean _tmpRecommendOver55;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfRecommendOver55);
            _tmpRecommendOver55 = _tmp_5 != 0;
            _item.setRecommendOver55(_tmpRecommendOver55);
            final boolean _tmpRecommendFamChilds;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRecommendFamChilds);
            _tmpRecommendFamChilds = _tmp_6 != 0;
            _item.setRecommendFamChilds(_tmpRecommendFamChilds);
            final boolean _tmpRecommendFamTeens;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRecommendFamTeens);
            _tmpRecommendFamTeens = _tmp_7 != 0;
            _item.setRecommendFamTeens(_tmpRecommendFamTeens);
            final boolean _tmpRecommendNoCar;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRecommendNoCar);
            _tmpRecommendNoCar = _tmp_8 != 0;
            _item.setRecommendNoCar(_tmpRecommendNoCar);
            final boolean _tmpRecommendRomantic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfRecommendRomantic);
            _tmpRecommendRomantic = _tmp_9 != 0;
            _item.setRecommendRomantic(_tmpRecommendRomantic);
            final boolean _tmpRecommendGirls;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfRecommendGirls);
            _tmpRecommendGirls = _tmp_10 != 0;
            _item.setRecommendGirls(_tmpRecommendGirls);
            final boolean _tmpRecommendInvalidity;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfRecommendInvalidity);
            _tmpRecommendInvalidity = _tmp_11 != 0;
            _item.setRecommendInvalidity(_tmpRecommendInvalidity);
            final boolean _tmpRecommendPets;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfRecommendPets);
            _tmpRecommendPets = _tmp_12 != 0;
            _item.setRecommendPets(_tmpRecommendPets);
            final boolean _tmpIsUserRecommend;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserRecommend);
            _tmpIsUserRecommend = _tmp_13 != 0;
            // The isUserRecommend column is read back through setUserRecommend, pairing with
            // isUserRecommend on the write side.
            _item.setUserRecommend(_tmpIsUserRecommend);
            final String _tmpPropertyRating;
            // getString keeps NULL as null, so absent strings come back unchanged.
            _tmpPropertyRating = _cursor.getString(_cursorIndexOfPropertyRating);
            _item.setPropertyRating(_tmpPropertyRating);
            final String _tmpPropertyPreview;
            _tmpPropertyPreview = _cursor.getString(_cursorIndexOfPropertyPreview);
            _item.setPropertyPreview(_tmpPropertyPreview);
            final String _tmpPropertyName;
            _tmpPropertyName = _cursor.getString(_cursorIndexOfPropertyName);
            _item.setPropertyName(_tmpPropertyName);
            final String _tmpPropertyNumber;
            _tmpPropertyNumber = _cursor.getString(_cursorIndexOfPropertyNumber);
            _item.setPropertyNumber(_tmpPropertyNumber);
            final String _tmpCommentDate;
            _tmpCommentDate = _cursor.getString(_cursorIndexOfCommentDate);
            _item.setCommentDate(_tmpCommentDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or setter throws partway
          // through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this callable is garbage-collected, not after each run,
        // because every subscription reuses the same statement.
        _statement.release();
      }
    });
  }
}
