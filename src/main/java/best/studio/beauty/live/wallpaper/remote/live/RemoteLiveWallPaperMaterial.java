/*
 * Holds one live-wallpaper material as public fields with getters and setters, plus a nested
 * PivotBean carrying two ints. Through the Material interface it reports big_image_url as the data
 * URL and a fixed type of 0. video_url is stored but reached only through its own accessors.
 * equals and hashCode rest only on uniqid, so items with the same uniqid are treated as one in
 * sets, maps and list lookups.
 */
package best.studio.beauty.live.wallpaper.remote.live;

import androidx.annotation.Keep;

import app.wallpaper.model.Material;

/**
 * Keep prevents code shrinking from removing or renaming the class and its members, so the field
 * names stay as written.
 */
@Keep
public class RemoteLiveWallPaperMaterial implements Material {

    public int id;
    public String uniqid;
    public String big_image_url;
    public String item_name;
    public String desc;
    public String small_image_url;
    /**
     * Read only through getData_url; nothing else in this class uses it.
     */
    public String data_url;
    public String country_code;
    public int is_new;
    public int is_rec;
    public int is_hd;
    public int like;
    public int is_hot;
    public int is_lock;
    public int is_free;
    public int is_voice;
    public int is_outside;
    public String small_out_img;
    public String big_out_img;
    /**
     * Null until set; getPivot returns it as is, without a default.
     */
    public PivotBean pivot;
    public int statue;
    /**
     * Unlike in the call-flash material, this is not the value of getMaterialDataUrl here.
     */
    public String video_url;

    public String getBig_out_img() {
        return big_out_img;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getData_url() {
        return data_url;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public int getIs_free() {
        return is_free;
    }

    public int getIs_hd() {
        return is_hd;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getIs_outside() {
        return is_outside;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public int getIs_voice() {
        return is_voice;
    }

    public PivotBean getPivot() {
        return pivot;
    }

    public String getSmall_out_img() {
        return small_out_img;
    }

    public int getStatue() {
        return statue;
    }

    public void setBig_image_url(String big_image_url) {
        this.big_image_url = big_image_url;
    }

    public void setBig_out_img(String big_out_img) {
        this.big_out_img = big_out_img;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setIs_hd(int is_hd) {
        this.is_hd = is_hd;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_outside(int is_outside) {
        this.is_outside = is_outside;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public void setIs_voice(int is_voice) {
        this.is_voice = is_voice;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setPivot(PivotBean pivot) {
        this.pivot = pivot;
    }

    public void setSmall_image_url(String small_image_url) {
        this.small_image_url = small_image_url;
    }

    public void setSmall_out_img(String small_out_img) {
        this.small_out_img = small_out_img;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Instances of subclasses never compare equal because the class must match exactly.
        if (obj == null || RemoteLiveWallPaperMaterial.class != obj.getClass()) return false;
        RemoteLiveWallPaperMaterial material = (RemoteLiveWallPaperMaterial) obj;
        // Compares uniqid only. this.uniqid must be non-null or a NullPointerException is thrown,
        // and a null uniqid on the other side gives false.
        return this.uniqid.equals(material.uniqid);

    }

    @Override
    public String getMaterialDataUrl() {
        // Returns the big image URL, so callers reading the data URL through Material get this
        // address rather than video_url or data_url.
        return big_image_url;
    }

    @Override
    public int getMaterialType() {
        // Constant 0 for every instance; this class has no type field to report.
        return 0;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Holds two int ids, read and written through plain accessors; Keep here preserves this nested
     * class's member names as well.
     */
    @Keep
    public static class PivotBean {

        public int g_id;
        public int m_id;

        public int getG_id() {
            return g_id;
        }

        public int getM_id() {
            return m_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public void setM_id(int m_id) {
            this.m_id = m_id;
        }
    }

    @Override
    public String getBig_image_url() {
        return big_image_url;
    }

    @Override
    public String getItem_name() {
        return item_name;
    }

    @Override
    public String getSmall_image_url() {
        return small_image_url;
    }

    @Override
    public int getIs_new() {
        return is_new;
    }

    @Override
    public int getLike() {
        return like;
    }

    @Override
    public String getUniqid() {
        return uniqid;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a null uniqid gives 0, and equal strings give equal hashes.
        return uniqid == null ? 0 : uniqid.hashCode();
    }
}
