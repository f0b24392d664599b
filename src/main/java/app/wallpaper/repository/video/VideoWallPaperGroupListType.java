/*
 * Gson type token that captures RemoteResponse of a List of RemoteVideoWallPaperGroup, so the
 * cached video wallpaper response parses into typed groups.
 */
package app.wallpaper.repository.video;

import best.studio.beauty.live.wallpaper.remote.RemoteResponse;
import best.studio.beauty.live.wallpaper.remote.video.RemoteVideoWallPaperGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VideoWallPaperGroupListType extends TypeToken<RemoteResponse<List<RemoteVideoWallPaperGroup>>> {
    public VideoWallPaperGroupListType(ThreadUtils.SimpleTask task) {
    }
}
