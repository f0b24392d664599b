/*
 * Deferred task that uploads one int captured at construction to a uniform location; the filter
 * argument is not stored.
 */
package app.filter.gl;

import android.opengl.GLES20;

public class UniformIntSetter implements Runnable
{
    public final int location;

    public final int value;

    public UniformIntSetter(GlFilter glFilter, int location, int value)
    {
        this.location = location;
        this.value = value;
    }

    @Override
    public void run()
    {
        GLES20.glUniform1i(location, value);
    }
}
