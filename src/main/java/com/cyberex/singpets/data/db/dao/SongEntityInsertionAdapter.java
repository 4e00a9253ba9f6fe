/*
 * Writes SongEntity objects into songs_table. createQuery supplies an INSERT OR REPLACE with
 * eleven placeholders, and bind fills them in that same column order for each entity. List fields
 * become single text columns through RoomTypeConverter.fromListOfString, booleans become 0 or 1,
 * and null references become SQL NULL.
 */
package com.cyberex.singpets.data.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyberex.singpets.data.db.RoomTypeConverter;
import com.cyberex.singpets.data.db.entities.SongEntity;

public final class SongEntityInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        SongEntity entity = (SongEntity) value;

        if (entity.getSongName() == null) stmt.bindNull(1);
        else stmt.bindString(1, entity.getSongName());

        if (entity.getSongAuthor() == null) stmt.bindNull(2);
        else stmt.bindString(2, entity.getSongAuthor());

        if (entity.getSongPath() == null) stmt.bindNull(3);
        else stmt.bindString(3, entity.getSongPath());

        // When the converter returns null, SQL NULL is stored rather than text, and the read side
        // then passes that null back to toListOfStrings.
        String effectsString = RoomTypeConverter.fromListOfString(entity.getEffects());
        if (effectsString == null) stmt.bindNull(4);
        else stmt.bindString(4, effectsString);

        String animationsString = RoomTypeConverter.fromListOfString(entity.getAnimations());
        if (animationsString == null) stmt.bindNull(5);
        else stmt.bindString(5, animationsString);

        // SQLite has no boolean type, so true binds 1 and false binds 0; SongsDao_Impl reads any
        // nonzero value back as true.
        stmt.bindLong(6, entity.isChecked() ? 1 : 0);

        String categoriesString = RoomTypeConverter.fromListOfString(entity.getSongCategories());
        if (categoriesString == null) stmt.bindNull(7);
        else stmt.bindString(7, categoriesString);

        if (entity.getCachedMp3Uri() == null) stmt.bindNull(8);
        else stmt.bindString(8, entity.getCachedMp3Uri());

        stmt.bindLong(9, entity.isDownloading() ? 1 : 0);

        stmt.bindLong(10, entity.isAssetsFilesExist() ? 1 : 0);

        if (entity.getCachedBinUri() == null) stmt.bindNull(11);
        else stmt.bindString(11, entity.getCachedBinUri());
    }

    public SongEntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes on a key or unique column replace the stored row
        // instead of failing; the column order here must match the indices used in bind.
        return "INSERT OR REPLACE INTO `songs_table` (`songName`,`songAuthor`,`songPath`,`effects`,`animations`,`isChecked`,`songCategories`,`cachedMp3Uri`,`isDownloading`,`isAssetsFilesExist`,`cachedBinUri`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
