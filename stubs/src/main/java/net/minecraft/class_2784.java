// Stand-in for Minecraft's WorldBorder (class_2784): a square border around a centre.
package net.minecraft;

public class class_2784 {
	private double centerX;
	private double centerZ;
	private double size = 5.9999968E7;

	public void setCenter(double x, double z) {
		centerX = x;
		centerZ = z;
	}

	public void setSize(double size) {
		this.size = size;
	}

	/**
	 * Bounds skip the game's clamp to the world's radius.
	 */
	public boolean method_11952(class_2338 pos) {
		double half = size / 2;
		return pos.method_10263() + 1 > centerX - half && pos.method_10263() < centerX + half && pos.method_10260() + 1 > centerZ - half && pos.method_10260() < centerZ + half;
	}
}
