/*
 * Deferred task that uploads a vec2 uniform. It wraps the held array at run time, and count 1
 * means only its first two floats are used.
 */
package app.filter.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class UniformVec2Setter implements Runnable
{
    public final int location;

    public final float vector[];

    public UniformVec2Setter(GlFilter glFilter, int location, float vector[])
    {
        this.location = location;
        this.vector = vector;
    }

    @Override
    public void run()
    {
        GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(vector));
    }
}
