/*
 * Bundles a MagicBean effect with a list of recorded tracks and timing values, and can be
 * deep-copied or sent through a Parcel. Each Track holds a current point, the previous point and a
 * time. clone copies the bean and rebuilds every non-null track with new PointF objects, so
 * editing the copy leaves the original unchanged. The Parcel constructor reads fields in the same
 * order that writeToParcel writes them.
 */
package best.studio.beauty.live.wallpaper.wallpaper_video.filter.model;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParticleTrack implements Cloneable, Parcelable {

    public boolean active = false;
    public MagicBean bean;
    public List<Track> tracks = new ArrayList<>();
    public float density = 0.5f;
    public float delay;
    public float lifetime = -1;

    public ParticleTrack() {
    }

    public ParticleTrack(Parcel in) {
        active = in.readByte() != 0;
        // The bean is nested as its own Parcelable, so MagicBean's class loader is passed in to
        // find its CREATOR.
        bean = in.readParcelable(MagicBean.class.getClassLoader());
        tracks = in.createTypedArrayList(Track.CREATOR);
        density = in.readFloat();
        delay = in.readFloat();
        lifetime = in.readFloat();
    }

    public static final Creator<ParticleTrack> CREATOR = new Creator<ParticleTrack>() {
        @Override
        public ParticleTrack createFromParcel(Parcel in) {
            return new ParticleTrack(in);
        }

        @Override
        public ParticleTrack[] newArray(int size) {
            return new ParticleTrack[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        ParticleTrack clone = (ParticleTrack) super.clone();
        // super.clone would leave both objects sharing one bean, so the bean gets its own copy.
        clone.bean = bean.copy();
        clone.tracks = new ArrayList<>();
        // deep copy of the track points
        for (Track track : tracks) {
            // Null entries are dropped, so the copy can have fewer tracks than the source.
            if (track != null) {
                clone.tracks.add(new Track(new PointF(track.point.x, track.point.y),
                        new PointF(track.lastPoint.x, track.lastPoint.y), track.time));
            }
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // active is sent as a single byte, 1 or 0, and read back as any non-zero value meaning
        // true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeParcelable(bean, flags);
        // Pairs with createTypedArrayList using Track.CREATOR on the read side.
        dest.writeTypedList(tracks);
        dest.writeFloat(density);
        dest.writeFloat(delay);
        dest.writeFloat(lifetime);
    }

    public static class Track implements Parcelable {
        public PointF point;
        public PointF lastPoint;
        public float time;

        public Track(PointF point, PointF last, float time) {
            this.point = point;
            lastPoint = last;
            this.time = time;
        }

        @Override
        public String toString() {
            return "Track{" +
                    "mPoint=" + point +
                    ", lastPoint=" + lastPoint +
                    ", time=" + time +
                    '}';
        }

        /**
         * Reads the two points and then the time, in the order writeToParcel below writes them.
         */
        public Track(Parcel in) {
            point = in.readParcelable(PointF.class.getClassLoader());
            lastPoint = in.readParcelable(PointF.class.getClassLoader());
            time = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(point, flags);
            dest.writeParcelable(lastPoint, flags);
            dest.writeFloat(time);
        }

        public static final Creator<Track> CREATOR = new Creator<Track>() {
            @Override
            public Track createFromParcel(Parcel in) {
                return new Track(in);
            }

            @Override
            public Track[] newArray(int size) {
                return new Track[size];
            }
        };
    }

}
