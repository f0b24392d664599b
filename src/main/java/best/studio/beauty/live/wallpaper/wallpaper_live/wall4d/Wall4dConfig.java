/*
 * Holds the settings for a four-layer parallax wallpaper. These are the config and layer file
 * names, one shared range, and a boolean and a float per axis for each layer. @Keep stops code
 * shrinking from removing or renaming the class and its members.
 */
package best.studio.beauty.live.wallpaper.wallpaper_live.wall4d;

import androidx.annotation.Keep;

@Keep
public class Wall4dConfig {

	public static final String jsonConfig = "config.json";

	/**
	 * Layer 1 is a JPEG, while layers 2 to 4 are PNG files.
	 */
	public static final String l1Name = "1.jpg";
	public static final String l2Name = "2.png";
	public static final String l3Name = "3.png";
	public static final String l4Name = "4.png";



	/**
	 * On an instance made with the constructor, every field starts at 0 or false; only
	 * createDefault fills in real values.
	 */
	public int range;
	public boolean x1r;
	public boolean y1r;
	public float x1s;
	public float y1s;

	public boolean x2r;
	public boolean y2r;
	public float x2s;
	public float y2s;

	public boolean x3r;
	public boolean y3r;
	public float x3s;
	public float y3s;

	public boolean x4r;
	public boolean y4r;
	public float x4s;
	public float y4s;



	// 视差范围
	public int getRange() {
		return range;
	}

	public float getX1s() {
		return x1s;
	}

	public float getX2s() {
		return x2s;
	}

	public float getX3s() {
		return x3s;
	}

	/**
	 * Only layer 4 has setters; the other layers' fields are written directly, since they are
	 * public.
	 */
	public void setX4r(boolean x4r) {
		this.x4r = x4r;
	}

	public float getX4s() {
		return x4s;
	}

	public void setX4s(float x4s) {
		this.x4s = x4s;
	}

	public float getY1s() {
		return y1s;
	}

	public float getY2s() {
		return y2s;
	}

	public float getY3s() {
		return y3s;
	}

	public void setY4r(boolean y4r) {
		this.y4r = y4r;
	}

	public float getY4s() {
		return y4s;
	}

	public void setY4s(float y4s) {
		this.y4s = y4s;
	}

	public boolean isX1r() {
		return x1r;
	}

	public boolean isX2r() {
		return x2r;
	}

	public boolean isX3r() {
		return x3r;
	}

	public boolean isX4r() {
		return x4r;
	}

	public boolean isY1r() {
		return y1r;
	}

	public boolean isY2r() {
		return y2r;
	}

	public boolean isY3r() {
		return y3r;
	}

	public boolean isY4r() {
		return y4r;
	}

	/**
	 * Sets a range of 20 and clears every flag. The per-layer floats step down by 0.5 from layer 1
	 * to layer 4: 3, 2.5, 2.0, 1.5.
	 */
	public static Wall4dConfig createDefault() {
		Wall4dConfig cfg = new Wall4dConfig();
		cfg.range = 20;

		cfg.x1r = false;
		cfg.y1r = false;
		cfg.x1s = 3;
		cfg.y1s = 3;

		cfg.x2r = false;
		cfg.y2r = false;
		cfg.x2s = 2.5f;
		cfg.y2s = 2.5f;

		cfg.x3r = false;
		cfg.y3r = false;
		cfg.x3s = 2.0f;
		cfg.y3s = 2.0f;

		cfg.x4r = false;
		cfg.y4r = false;
		cfg.x4s = 1.5f;
		cfg.y4s = 1.5f;
		return cfg;
	}
}
