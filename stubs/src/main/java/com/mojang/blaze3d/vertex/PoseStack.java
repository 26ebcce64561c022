// Stand-in for Blaze3D's PoseStack.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Holds one pose with no normal matrix, while Blaze3D keeps a stack.
     */
    private final Pose last = new Pose(new Matrix4f());

    public void translate(float x, float y, float z) {
        last.pose.translate(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        last.pose.rotate(rotation);
    }

    public void scale(float x, float y, float z) {
        last.pose.scale(x, y, z);
    }

    public Pose last() {
        return last;
    }

    public record Pose(Matrix4f pose) {
    }
}
