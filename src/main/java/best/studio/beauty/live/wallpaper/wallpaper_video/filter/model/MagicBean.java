/*
 * Holds the settings of one particle effect, including names, paths, size, count, placement,
 * motion and look, and moves them by cloning or through a Parcel. All fields are strings or
 * primitives, so the shallow clone from Object already gives an independent copy. writeToParcel
 * and the Parcel constructor must list the fields in the same order and with the same types,
 * because the Parcel carries no field names.
 */
package best.studio.beauty.live.wallpaper.wallpaper_video.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MagicBean implements Cloneable, Parcelable {
    /**
     * Parcelable factory that rebuilds each bean through the Parcel constructor.
     */
    public static final Creator<MagicBean> CREATOR = new Creator<MagicBean>() {

        public MagicBean createFromParcel(Parcel in) {
            return new MagicBean(in);
        }


        public MagicBean[] newArray(int size) {
            return new MagicBean[size];
        }
    };
    /**
     * 名称
     */
    public String name;
    /**
     * 缩略图路径
     */
    public String iconPath;
    /**
     * 路径
     */
    public String resourcePath;
    /**
     * 种类
     */
    public int category;
    /**
     * 宽度
     */
    public int width;
    /**
     * 高度
     */
    public int height;
    /**
     * 数量
     */
    public int count;
    /**
     * 时间
     */
    public long timestamp;
    public float posX;
    public float posY;
    /**
     * 缩放X
     */
    public float scaleX;
    /**
     * 缩放Y
     */
    public float scaleY;
    /**
     * 旋转角度
     */
    public float rotation;
    /**
     * 透明度
     */
    public float alpha;
    /**
     * 速度
     */
    public float speed;
    /**
     * 重力
     */
    public float gravity;
    /**
     * 顺序
     */
    public int order;

    public int intensity = 1;

    public boolean enabled = false;

    public float radius = 40;

    public boolean locked = false;

    public MagicBean() {
    }

    /**
     * Gives the same result as clone but typed as MagicBean; the class implements Cloneable, so
     * Object.clone does not throw here.
     */
    public MagicBean copy() throws CloneNotSupportedException {
        return (MagicBean) super.clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return (MagicBean) super.clone();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.iconPath);
        dest.writeString(this.resourcePath);
        dest.writeInt(this.category);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.count);
        dest.writeLong(this.timestamp);
        dest.writeFloat(this.posX);
        dest.writeFloat(this.posY);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.alpha);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.gravity);
        dest.writeInt(this.order);
        dest.writeInt(this.intensity);
        // Booleans are written as ints: 1 for true and 0 for false.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeFloat(radius);
        dest.writeInt(locked ? 1 : 0);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; a new field must be added
     * at the same place in both.
     */
    public MagicBean(Parcel in) {
        this.name = in.readString();
        this.iconPath = in.readString();
        this.resourcePath = in.readString();
        this.category = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.count = in.readInt();
        this.timestamp = in.readLong();
        this.posX = in.readFloat();
        this.posY = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.rotation = in.readFloat();
        this.alpha = in.readFloat();
        this.speed = in.readFloat();
        this.gravity = in.readFloat();
        this.order = in.readInt();
        this.intensity = in.readInt();
        // Any stored value other than 1 reads back as false.
        this.enabled = in.readInt() == 1;
        this.radius = in.readFloat();
        this.locked = in.readInt() == 1;
    }
}
