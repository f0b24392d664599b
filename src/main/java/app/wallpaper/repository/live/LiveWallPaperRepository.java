/*
 * Loads the live wallpaper groups, sorted by group index, and publishes them through a LiveData.
 * It reads the cached response when it was saved less than 86400000 ms (24 hours) ago, and
 * otherwise posts an encrypted request. The constructor chooses cache or network, fetch sends and
 * resends on error, and refresh starts a fetch when data is missing, no cache exists or the cache
 * is old. The loading flag and retryCount are shared by all paths, and the list is held only
 * inside liveGroups.
 */
package app.wallpaper.repository.live;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import app.common.util.AppUtils;
import ads.format.JsonResponseListener;
import best.studio.beauty.live.wallpaper.remote.RemoteResponse;
import best.studio.beauty.live.wallpaper.remote.live.RemoteLiveWallPaperGroup;

import lib.stats.event.helper.StringBuilderFactory;
import com.blankj.utilcode.util.LogUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

// 动态壁纸
public class LiveWallPaperRepository {
    private static final String REMOTE_URL = "http://s3.material.example/Material_library/public/V2/SuperWallPaper/getGroupFlashVideos";
    /**
     * Volatile so the double-checked test in getInstance never hands out a half-built repository.
     */
    public static volatile LiveWallPaperRepository instance;
    public final Context context;
    /**
     * With maxRetries at 3, a fetch round sends up to three requests (retryCount 1, 2, 3) before
     * it gives up.
     */
    public int maxRetries = 3;
    public int retryCount = 0;
    /**
     * The only place the loaded list lives. It is set with postValue from background and callback
     * threads, and read back in refresh through getValue.
     */
    public MutableLiveData<List<RemoteLiveWallPaperGroup>> liveGroups;
    /**
     * Stays true from construction until the cache read or a fetch round finishes; refresh skips
     * work while it is set.
     */
    public volatile boolean loading;

    /**
     * Builds the single repository on first use, under a class lock, from the application context.
     */
    public static LiveWallPaperRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (LiveWallPaperRepository.class) {
                if (instance == null) {
                    instance = new LiveWallPaperRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public LiveWallPaperRepository(Context context) {
        liveGroups = new MutableLiveData<>();
        this.context = context;
        // Raised before any loading starts, so a refresh during start-up starts no second request.
        loading = true;
        // 首先获取缓存数据，其次就是远程数据
        if (AppUtils.hasCache(REMOTE_URL)
                && System.currentTimeMillis() - AppUtils.getCacheTime(REMOTE_URL) < 86400000) {
            // Reads and parses the cache on an IO thread. A parse error or the thrown "data empty"
            // lands in onFail, which falls back to the network with loading still true.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<RemoteLiveWallPaperGroup>>() {
                @Override
                public List<RemoteLiveWallPaperGroup> doInBackground() throws Exception {
                    String json = AppUtils.getCache(REMOTE_URL);
                    RemoteResponse<List<RemoteLiveWallPaperGroup>> response = new Gson().fromJson(json, new LiveWallPaperGroupListType(this).getType());
                    List<RemoteLiveWallPaperGroup> groups = response.getData();
                    if (groups != null && groups.size() > 0) {
                        // Ascending group index: indexes 5 and 2 give 3, so index 2 sorts first.
                        Collections.sort(groups, (o1, o2) -> o1.getGroupIndex() - o2.getGroupIndex());
                    } else {
                        throw new Exception("data empty");
                    }
                    return response.getData();
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtils.log(LogUtils.E, "RemoteWallPaperRepository", throwable.getMessage());
                    fetch();
                }

                @Override
                public void onSuccess(List<RemoteLiveWallPaperGroup> t) {
                    // Publishes the list without keeping a copy in a field, unlike the other
                    // repositories; refresh reads it back from liveGroups.
                    liveGroups.postValue(t);
                    loading = false;
                }
            });
        } else {
            fetch();
        }
    }

    public void refresh() {
        // Besides an empty or missing list, also refetches when no cache entry exists at all or
        // the cache is more than 86400000 ms old, and only while idle.
        if (!loading && (liveGroups.getValue() == null ||
                liveGroups.getValue().size() == 0 ||
                !AppUtils.hasCache(REMOTE_URL) ||
                System.currentTimeMillis() - AppUtils.getCacheTime(REMOTE_URL) > 86400000)) {
            loading = true;
            fetch();
        }
    }

    public final void fetch() {
        // Incremented before sending so onError sees how many attempts this round has made.
        retryCount = retryCount + 1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statue", 2);
            jsonObject.put("package", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParam = jsonObject.toString();
        String data = null;
        try {
            // An encryption failure is only printed, and the post still goes out with data left
            // null.
            data = AppUtils.encrypt(jsonParam, WallPaperApplication.getNativeKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.post(REMOTE_URL, StringBuilderFactory.mapOf("data", data), new JsonResponseListener() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log(LogUtils.E, "RemoteWallPaperRepository", retryCount + " " + "--- " + " error:" + e.getMessage());
                // After the third consecutive error, posts an empty list to end the wait and
                // resets the count for the next round.
                if (retryCount >= maxRetries) {
                    liveGroups.postValue(new ArrayList<>());
                    loading = false;
                    retryCount = 0;
                } else {
                    fetch();
                }
            }

            @Override
            public void onSuccess(String response) {
                // Logs the whole raw response at error level before parsing.
                LogUtils.log(LogUtils.E, "RemoteWallPaperRepository", response);
                RemoteResponse<List<RemoteLiveWallPaperGroup>> listRemoteResponse = new Gson().fromJson(response, new TypeToken<RemoteResponse<List<RemoteLiveWallPaperGroup>>>() {
                }.getType());
                List<RemoteLiveWallPaperGroup> groups = listRemoteResponse.getData();
                // Caches and timestamps only a non-empty result. An empty list is posted without
                // touching the cache, and a null list becomes an empty one so observers never
                // receive null.
                if (groups != null && groups.size() > 0) {
                    Collections.sort(groups, (remoteCallFlashGroup, t1) -> remoteCallFlashGroup.getGroupIndex() - t1.getGroupIndex());
                    AppUtils.putCacheTime(REMOTE_URL, System.currentTimeMillis());
                    AppUtils.putCache(REMOTE_URL, response);
                } else if (groups == null) {
                    groups = new ArrayList<>();
                }
                liveGroups.postValue(groups);
                // Success closes the round, so the next fetch starts at attempt one.
                retryCount = 0;
                loading = false;
            }
        });
    }
}
