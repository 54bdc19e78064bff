// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Records each finished vertex (position, uv, colour, light) in a public list; draws nothing. */
public class VertexConsumer {
    public record Vertex(double x, double y, double z, float u, float v, float r, float g, float b, float a, int light) {
    }

    public final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private float u, v, r = 1f, g = 1f, b = 1f, a = 1f;
    private int light;

    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    public VertexConsumer m_85969_(int light) {
        this.light = light;
        return this;
    }

    public void m_5752_() {
        vertices.add(new Vertex(x, y, z, u, v, r, g, b, a, light));
    }
}
