/*
 * Gson type token that captures RemoteResponse of a List of RemoteCallFlashGroup, so the cached
 * call flash response parses into typed groups.
 */
package app.wallpaper.repository.callflash;

import best.studio.beauty.live.wallpaper.remote.RemoteResponse;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CallFlashGroupListType extends TypeToken<RemoteResponse<List<RemoteCallFlashGroup>>> {
    public CallFlashGroupListType(ThreadUtils.SimpleTask task) {
    }
}
