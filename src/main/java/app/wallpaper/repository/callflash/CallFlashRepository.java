/*
 * Loads the call flash groups, sorted by sort number, and publishes them through a LiveData. It
 * reads a locally cached response when it was saved less than 86400000 ms (24 hours) ago, and
 * otherwise posts an encrypted request to the remote endpoint. The constructor picks cache or
 * network, fetch sends the request and resends it on error, and refresh starts a new fetch when
 * nothing is loaded or the cache is old. The loading flag, retryCount and groupList are shared by
 * these paths, and each path ends by posting a list and clearing loading.
 */
package app.wallpaper.repository.callflash;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import app.common.util.AppUtils;
import ads.format.JsonResponseListener;
import best.studio.beauty.live.wallpaper.remote.RemoteResponse;
import best.studio.beauty.live.wallpaper.remote.callflash.RemoteCallFlashGroup;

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

// 来电闪
public class CallFlashRepository {
    private static final String REMOTE_URL = "http://s2.material.example/Material_library/public/V2/SuperWallPaper/getGroupCallFlashes";
    /**
     * Volatile so the double-checked null test in getInstance sees a fully built repository
     * written by another thread.
     */
    public static volatile CallFlashRepository instance;
    public final Context context;
    /**
     * Each fetch adds one to retryCount before sending, and on error it sends again until
     * retryCount reaches maxRetries. With 3, a round makes at most three requests (counts 1, 2, 3)
     * before giving up.
     */
    public int maxRetries = 3;
    public int retryCount = 0;
    /**
     * Receives every result, cached or remote, by postValue, which may be called from any thread;
     * observers get the value on the main thread.
     */
    public MutableLiveData<List<RemoteCallFlashGroup>> groupsLiveData;
    /**
     * True from construction until the cache read or a fetch round ends; refresh starts nothing
     * while it is true.
     */
    public volatile boolean loading;

    /**
     * Creates the single repository under a class lock on first use, built with the application
     * context rather than the passed one.
     */
    public static CallFlashRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CallFlashRepository.class) {
                if (instance == null) {
                    instance = new CallFlashRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public CallFlashRepository(Context context) {
        groupsLiveData = new MutableLiveData<>();
        groupList = new ArrayList<>();
        this.context = context;
        // Set before loading begins so that a refresh arriving during start-up does nothing.
        loading = true;
        // 首先获取缓存数据，其次就是远程数据
        if (AppUtils.hasCache(REMOTE_URL)
                && System.currentTimeMillis() - AppUtils.getCacheTime(REMOTE_URL) < 86400000) {
            // Parses the cached response off the main thread. Any exception, including the thrown
            // "data empty", goes to onFail, which falls back to a network fetch while loading
            // stays true.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<RemoteCallFlashGroup>>() {
                @Override
                public List<RemoteCallFlashGroup> doInBackground() throws Exception {
                    String json = AppUtils.getCache(REMOTE_URL);
                    RemoteResponse<List<RemoteCallFlashGroup>> response = new Gson().fromJson(json, new CallFlashGroupListType(this).getType());
                    List<RemoteCallFlashGroup> groups = response.getData();
                    if (groups != null && groups.size() > 0) {
                        // Ascending by sort number: for sort numbers 3 and 1 the comparator
                        // returns 2, so the group with 1 comes first.
                        Collections.sort(groups, (o1, o2) -> o1.getSort_num() - o2.getSort_num());
                    } else {
                        throw new Exception("data empty");
                    }
                    return response.getData();
                }

                @Override
                public void onFail(Throwable throwable) {
                    LogUtils.log(LogUtils.E, "RemoteCallFlashRepository", throwable.getMessage());
                    fetch();
                }

                @Override
                public void onSuccess(List<RemoteCallFlashGroup> callFlashGroups) {
                    groupList = callFlashGroups;
                    groupsLiveData.postValue(groupList);
                    loading = false;
                }
            });
        } else {
            fetch();
        }
    }

    public void refresh() {
        // Fetches only when idle and the list is missing or empty, or the cache time is more than
        // 86400000 ms old. A cache saved 25 hours ago triggers a fetch; one saved 2 hours ago,
        // with groups loaded, does not.
        if (!loading && (groupsLiveData.getValue() == null ||
                groupsLiveData.getValue().size() == 0 ||
                System.currentTimeMillis() - AppUtils.getCacheTime(REMOTE_URL) > 86400000)) {
            loading = true;
            fetch();
        }
    }

    public List<RemoteCallFlashGroup> groupList;

    public final void fetch() {
        // Counted before the request so that onError can compare it with maxRetries.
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
            // If building or encrypting the body throws, the error is only printed and the request
            // is still posted with whatever data holds.
            data = AppUtils.encrypt(jsonParam, WallPaperApplication.getNativeKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.post(REMOTE_URL, StringBuilderFactory.mapOf("data", data), new JsonResponseListener() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.log(LogUtils.E, "RemoteCallFlashRepository", retryCount + " " + "--- " + " error:" + e.getMessage());
                // On the third error in a row this publishes an empty list so observers stop
                // waiting. It also resets the counter so a later refresh gets a full set of
                // attempts.
                if (retryCount >= maxRetries) {
                    groupList = new ArrayList<>();
                    groupsLiveData.postValue(groupList);
                    loading = false;
                    retryCount = 0;
                } else {
                    fetch();
                }
            }

            @Override
            public void onSuccess(String response) {
                RemoteResponse<List<RemoteCallFlashGroup>> listRemoteResponse = new Gson().fromJson(response, new TypeToken<RemoteResponse<List<RemoteCallFlashGroup>>>() {
                }.getType());
                List<RemoteCallFlashGroup> groups = listRemoteResponse.getData();
                // Only a non-empty list is stored and timestamped. An empty list is published but
                // leaves the earlier cache in place, and a missing list becomes an empty one so
                // observers never receive null.
                if (groups != null && groups.size() > 0) {
                    Collections.sort(groups, (remoteCallFlashGroup, t1) -> remoteCallFlashGroup.getSort_num() - t1.getSort_num());
                    AppUtils.putCacheTime(REMOTE_URL, System.currentTimeMillis());
                    AppUtils.putCache(REMOTE_URL, response);
                } else if (groups == null) {
                    groups = new ArrayList<>();
                }
                // A response ends the round, so the next fetch counts from one again.
                retryCount = 0;
                groupList = groups;
                groupsLiveData.postValue(groupList);
                loading = false;
            }
        });
    }
}
