/*
 * Captures the generic type List of RemoteLiveWallPaper4dGroup, so Gson can rebuild a typed list
 * despite erasure.
 */
package app.remote.wallpaper4d;

import best.studio.beauty.live.wallpaper.remote.wall4d.RemoteLiveWallPaper4dGroup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GroupListTypeToken extends TypeToken<List<RemoteLiveWallPaper4dGroup>> {
  public GroupListTypeToken() {
  }
}
