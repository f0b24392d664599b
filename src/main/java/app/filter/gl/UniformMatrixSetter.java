/*
 * Deferred task that uploads one column-major 4×4 matrix. It keeps the array reference, so its
 * values are read only when run.
 */
package app.filter.gl;

import android.opengl.GLES20;

public class UniformMatrixSetter implements Runnable
{
    public final int location;

    public final float[] matrix;

    public UniformMatrixSetter(GlFilter glFilter, int location, float[] matrix)
    {
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public void run()
    {
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }
}
