/*
 * Runs a prepared Room query against LocalWallpaperDaoImpl's database and turns every result row
 * into a LocalWallpaper. It returns them as a List in cursor order. The query object is kept for
 * the life of the callable, so call() can run more than once, and it is handed back to Room only
 * in finalize.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import best.studio.beauty.live.wallpaper.database.models.LocalWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LocalWallpaperListCallable implements Callable {

    public final LocalWallpaperDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public LocalWallpaperListCallable(LocalWallpaperDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Releases the pooled query once the callable is garbage collected. Releasing it any earlier
     * would break later calls.
     */
    @Override
    public void finalize() {
        statement.release();
    }

    @Override
    public Object call() {
        // false means the result is not first copied into memory, and null means there is no
        // cancellation signal. The cursor stays open until the finally block.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Each lookup throws if the result lacks that column, so the query must return all
            // four named columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
            // The list is sized to the row count. A query with no rows returns an empty list,
            // never null.
            final List<LocalWallpaper> _result = new ArrayList<LocalWallpaper>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final String _tmpOriginalPath;
                _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                final LocalWallpaper _item;
                // The constructor takes only the three strings, so the id is set afterwards. NULL
                // text columns arrive as null.
                _item = new LocalWallpaper(_tmpName,_tmpLocalPath,_tmpOriginalPath);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed whether mapping succeeds or throws.
            _cursor.close();
        }
    }
}
