/*
 * Runs a prepared Room query on PlaylistDaoImpl's database and turns every result row into a
 * Playlist, returning them as a List in cursor order. Text columns are decoded with the same
 * helpers PlaylistDaoImpl uses to write them: the cover URL list through dao.converters and both
 * dates through DateConverter. The query is kept and released only in finalize, so call() may be
 * repeated.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import ads.format.DateConverter;

import best.studio.beauty.live.wallpaper.database.models.Playlist;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class PlaylistListCallable implements Callable {

    public final PlaylistDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public PlaylistListCallable(PlaylistDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Returns the pooled query to Room only when this callable is garbage collected.
     */
    @Override
    public void finalize() {
        statement.release();
    }

    @Override
    public Object call() {
        // The result is not copied into memory and cannot be cancelled. The cursor is closed in
        // the finally block even if a conversion throws.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // All six columns must appear in the result set, or this throws before any row is
            // read.
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCoverurls = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_urls");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            // An empty result gives an empty list, never null.
            final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpCover_urlsTmp = _cursor.getString(_cursorIndexOfCoverurls);
                // Decodes the stored text back into the list that listToJson wrote.
                final List<String> cover_urls = dao.converters.jsonToList(_tmpCover_urlsTmp);
                final Date _tmpCreatedAt;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                // Dates are parsed back from their stored text. What a NULL column becomes is
                // decided by stringToDate.
                _tmpCreatedAt = DateConverter.stringToDate(_tmp);
                final Date _tmpModifiedAt;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModifiedAt);
                _tmpModifiedAt = DateConverter.stringToDate(_tmp_1);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                // Argument order must match the Playlist constructor: id, name, covers, created,
                // modified, size.
                _result.add(new Playlist(_tmpPlaylistId, _tmpName, cover_urls, _tmpCreatedAt, _tmpModifiedAt, _tmpSize));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
