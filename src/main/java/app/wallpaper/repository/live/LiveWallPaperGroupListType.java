/*
 * Gson type token that captures RemoteResponse of a List of RemoteLiveWallPaperGroup, so the
 * cached live wallpaper response parses into typed groups.
 */
package app.wallpaper.repository.live;

import best.studio.beauty.live.wallpaper.remote.RemoteResponse;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LiveWallPaperGroupListType extends TypeToken<RemoteResponse<List<RemoteLiveWallPaperGroup>>> {
    public LiveWallPaperGroupListType(ThreadUtils.SimpleTask task) {
    }
}
