/*
 * Loads the list of 4D wallpaper groups once per process and publishes it through groupsLiveData.
 * On construction it reads a cached server response if that response is under a day old, and
 * otherwise posts an encrypted request to the server. Both paths unwrap the same response format
 * through decodeResponse and sort the groups by group index. The loading flag keeps refresh from
 * starting a second load while one is running. retryCount and maxRetries cap failed network
 * attempts before an empty list is published.
 */
package app.remote.wallpaper4d;

import android.content.Context;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import ads.format.JsonResponseListener;

import app.common.util.AppUtils;

import best.studio.beauty.live.wallpaper.application.WallPaperApplication;
import best.studio.beauty.live.wallpaper.remote.RemoteResponse;
import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dGroup;

import com.blankj.utilcode.util.LogUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public and are changed from background callbacks. groups and groupsLiveData
 * always hold the same list after each load.
 */
public class Wallpaper4dRepository{
  public final Context context;
  public List<RemoteLiveWallPaper4dGroup> groups;
  /**
   * Set true while any load is in progress. Every completion path sets it back to false, and
   * refresh checks it.
   */
  public volatile boolean loading;
  public volatile static Wallpaper4dRepository instance;
  /**
   * With 3, a request that keeps failing is tried three times. On the third error, retryCount
   * reaches 3 and the empty list is posted.
   */
  public int maxRetries = 3;
  public int retryCount = 0;
  public MutableLiveData<List<RemoteLiveWallPaper4dGroup>> groupsLiveData =new MutableLiveData<>() ;
  /**
   * Double-checked locking on the volatile instance, so only one repository is built even under
   * concurrent first calls. The context of the first caller wins, and later contexts are ignored.
   */
  public static Wallpaper4dRepository getInstance(Context context) {
    if (instance == null) {
      synchronized (Wallpaper4dRepository.class) {
        if (instance == null) {
          // The application context is kept instead of the caller's, so the singleton does not
          // hold on to an Activity.
          instance = new Wallpaper4dRepository(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  public Wallpaper4dRepository(Context context) {
    this.context = context;
    // Set before loading starts, so a refresh called meanwhile does nothing.
    loading = true;
    // The cache is used only if an entry exists and its stored time is less than one day old.
    // Otherwise the constructor goes straight to the network.
    if (AppUtils.hasCache("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D")
            && System.currentTimeMillis() - AppUtils.getCacheTime("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D")
            < TimeUnit.DAYS.toMillis(1)) {
      ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<RemoteLiveWallPaper4dGroup>>() {
        @Override
        public List<RemoteLiveWallPaper4dGroup> doInBackground() throws Exception {
          final String cached = AppUtils.getCache("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D");
          // The cache stores the raw wrapped response, as written in onSuccess below, so it needs
          // the same decoding as a fresh response.
          final String json =  decodeResponse(cached);
          List<RemoteLiveWallPaper4dGroup> out = new Gson().fromJson(json, new GroupListTypeToken().getType());

          // Throwing here routes a null or empty cached list into onFail, which falls back to a
          // network request.
          if(out==null || out.size() <= 0) {
            throw new Exception("data empty");
          }
          // Ascending by group index. For example, indexes 3, 1, 2 come out as 1, 2, 3.
          Collections.sort(out,(g, t1) -> g.getGroupIndex() - t1.getGroupIndex());

          return out;
        }

        @Override
        public void onFail(final Throwable t) {
          LogUtils.log(LogUtils.E,"RemoteLiveWallPaper4dRepository",t.getMessage());
          // Any cache failure, whether a decode error or an empty list, falls back to the network,
          // and loading stays true until that request ends.
          requestGroups();
        }

        @Override
        public void onSuccess(final List<RemoteLiveWallPaper4dGroup> result) {
          groups = result;
          groupsLiveData.postValue(groups);
          loading = false;
        }
      });
    } else {
      requestGroups();
    }
  }

  /**
   * Parses the RemoteResponse wrapper, takes its string data, drops the first five characters, and
   * Base64-decodes the rest without line wrapping. The bytes become a String in the platform
   * default charset.
   */
  public String decodeResponse(String response) {
    RemoteResponse<String> remoteResponse = new Gson().fromJson(response, new TypeToken<RemoteResponse<String>>() {}.getType());

    final String encoded = remoteResponse.getData();
    final String decoded;
    // Data of length 4 or less yields "". A length of exactly 5 leaves an empty payload, which
    // becomes empty bytes and then "". For example, "abcdeXYZ=" decodes only "XYZ=".
    if (encoded.length() > 4) {
      final String base64Payload = encoded.substring(5);
      final byte[] bytes = base64Payload == null || base64Payload.length() == 0
              ? new byte[0] : Base64.decode(base64Payload, Base64.NO_WRAP);
      decoded = new String(bytes);
    } else {
      decoded = "";
    }
    return decoded;
  }

  /**
   * Reloads only when no load is running and something is stale or missing: no value yet, an empty
   * list, no cache entry, or a cache time more than one day old.
   */
  public void refresh() {
    if (!loading && (groupsLiveData.getValue()==null || groupsLiveData.getValue().size()==0 ||
            !AppUtils.hasCache("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D")
            || System.currentTimeMillis() - AppUtils.getCacheTime("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D")
            > TimeUnit.DAYS.toMillis(1))) {
      // Set before requesting, so a second refresh during the request is ignored.
      loading = true;
      requestGroups();
    }
  }
  public final void requestGroups() {
    // Incremented on every attempt, including retries made from onError. It goes back to 0 only
    // after success or after giving up.
    retryCount++;

    // The request body is a JSON object with "statue" set to 2 and the app package name. A
    // JSONException here is only printed, and the request is still sent.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("statue", 2);
      jsonObject.put("package", context.getPackageName());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String data = null;
    try {
      // The JSON is encrypted with the key from WallPaperApplication.getNativeKey and sent as the
      // single "data" form field. If encryption throws, data stays null.
      data = AppUtils.encrypt(jsonObject.toString(), WallPaperApplication.getNativeKey());
    } catch (Exception e) {
      e.printStackTrace();
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("data", data);
    AppUtils.post("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D", params, new JsonResponseListener() {
      @Override
      public void onError(Request request, Exception error) {
        LogUtils.log(LogUtils.E,"RemoteLiveWallPaper4dRepository",retryCount+" ---  error:"+error.getMessage());
        // Once the attempt count reaches maxRetries, an empty list is published so observers stop
        // waiting. Resetting the count lets a later refresh get a full set of attempts.
        if (retryCount >= maxRetries) {
          groups = new ArrayList<>(); // Trả về danh sách rỗng
          groupsLiveData.postValue(groups);
          loading = false;
          retryCount = 0;
        } else {
          // Retries at once, with no delay, which increments retryCount again.
          requestGroups(); // Thử lại request
        }
      }
      @Override
      public void onSuccess(String jsonResponse) {
        final String data = decodeResponse(jsonResponse);
        LogUtils.log(LogUtils.E,"RemoteLiveWallPaper4dRepository",data);

        // A successful response goes through the same unwrapping and Base64 step as the cached one
        // before Gson parses the list.
        List<RemoteLiveWallPaper4dGroup> out = new Gson().fromJson(data, new TypeToken<List<RemoteLiveWallPaper4dGroup>>() {}.getType());
        // Only a non-empty list is sorted and written to the cache, together with the current
        // time, so an empty answer never replaces a good cached one.
        if (out != null && out.size() > 0) {
          Collections.sort(out,(g, t1) -> g.getGroupIndex() - t1.getGroupIndex());
          AppUtils.putCacheTime("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D", System.currentTimeMillis());
          // The undecoded jsonResponse is what gets cached, which is why the constructor runs
          // decodeResponse on cached text.
          AppUtils.putCache("http://materials.example/Material_library/public/V2/SuperWallPaper/getGroup4D", jsonResponse);
        } else if(out==null){
          out = new ArrayList<>();
        }
        groups = out;
        groupsLiveData.postValue(groups);
        retryCount = 0;
        loading = false;
      }
    });
  }
}
