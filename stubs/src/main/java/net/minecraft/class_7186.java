// Stand-in for Minecraft's Keyframe (class_7186): a target vector at a time, reached by an interpolation.
package net.minecraft;

import org.joml.Vector3f;

public record class_7186(float timestamp, Vector3f target, class_7179.Interpolation interpolation) {
}
