/*
 * Base GLES 2.0 filter that compiles a vertex and fragment shader pair, looks up its attribute and
 * uniform locations, and draws one textured quad from caller-supplied position and
 * texture-coordinate buffers. Callers run onInit, then onInitialized, then onDraw once per frame,
 * all with a current GL context. Uniform changes are not issued directly: setters queue Runnables
 * in runOnDrawTasks under that list's lock. onDraw drains the queue right after glUseProgram, so
 * each upload lands in this program. Subclasses override onDraw and onInit to bind other texture
 * targets or extra uniforms.
 */
package app.filter.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import app.common.util.AppUtils;

/**
 * The base GL filter implementation.
 */
public class GlFilter
{
    /**
     * Four x,y corners in clip space, ordered bottom-left, bottom-right, top-left, top-right, so a
     * four-vertex triangle strip covers the whole viewport.
     */
    public static final float CUBE[] = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };

    public final String vertexShaderSource;

    public final String fragmentShaderSource;

    /**
     * Stays -1 until onInit runs, and becomes 0 if compiling or linking fails.
     */
    public int program = -1;

    public int positionLocation;

    public int textureLocation;

    public int texCoordLocation;

    public int mixturePercentLocation;

    public int transformMatrixLocation;

    public float mixturePercent = 1;

    /**
     * Zero-filled until setTransformMatrix replaces it; onInitialized uploads whatever array is
     * held here.
     */
    public float[] transformMatrix = new float[16];

    public boolean initialized;

    /**
     * FIFO queue of GL calls deferred to the next onDraw; every access synchronizes on the list
     * itself.
     */
    public final LinkedList<Runnable> runOnDrawTasks = new LinkedList<Runnable>();

    public GlFilter(String vertexShader, String fragmentShader)
    {
        vertexShaderSource = vertexShader;
        fragmentShaderSource = fragmentShader;
    }

    public void onDraw(int textureId, final FloatBuffer cubeBuffer,
                          final FloatBuffer textureBuffer)
    {
        GLES20.glUseProgram(program);
        runPendingOnDrawTasks();
        // Reads and discards any pending GL error, so the error flag is clear before the draw
        // calls.
        GLES20.glGetError();
        // Queued tasks still run before this check, so uniform uploads are not lost while the
        // filter is uninitialized.
        if (!initialized)
            return;
        // A textureId of -1 skips binding and leaves whatever texture unit 0 already holds.
        if (textureId != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureLocation, 0);
        }
        GLES20.glGetError();
        // Buffers are rewound because glVertexAttribPointer reads from the buffer's current
        // position; 2 floats per vertex with stride 0 means tightly packed pairs.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glGetError();
        // Draws 4 vertices as a strip (two triangles), matching the layout of CUBE.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void onInit()
    {
        int[] linkStatus = new int[1];
        int vertexShader = AppUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
        // Remains 0 unless both shaders compile and the link succeeds.
        int programId = 0;
        // the fragment shader is only compiled once the vertex shader compiled
        if (vertexShader != 0)
        {
            int fragmentShader = AppUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
            if (fragmentShader != 0)
            {
                programId = GLES20.glCreateProgram();
                GLES20.glAttachShader(programId, vertexShader);
                GLES20.glAttachShader(programId, fragmentShader);
                GLES20.glLinkProgram(programId);

                GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
                // On link failure the shader objects are not deleted here.
                if (linkStatus[0] <= 0)
                {
                    programId = 0;
                } else
                {
                    GLES20.glDeleteShader(vertexShader);
                    GLES20.glDeleteShader(fragmentShader);
                }
            }
        }
        program = programId;
        // Locations are queried even when program is 0. A name missing from the shader yields -1,
        // which the later glUniform calls ignore.
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        mixturePercentLocation = GLES20.glGetUniformLocation(program, "mixturePercent");
        transformMatrixLocation = GLES20.glGetUniformLocation(program, "transformMatrix");
        // Set after every onInit call, whether or not the program linked.
        initialized = true;
    }

    public void onOutputSizeChanged(final int width, final int height)
    {

    }

    /**
     * Queues the current mixture value and matrix; locations must already be looked up by onInit.
     */
    public void onInitialized()
    {
        setFloat(mixturePercentLocation, mixturePercent);
        setTransformMatrix(transformMatrix);
    }

    /**
     * Runs tasks in insertion order while holding the lock. A task that calls runOnDraw on the
     * same thread re-enters the lock and its task is run in this same loop.
     */
    public void runPendingOnDrawTasks()
    {
        synchronized (runOnDrawTasks)
        {
            while (!runOnDrawTasks.isEmpty())
            {
                runOnDrawTasks.removeFirst().run();
            }
        }
    }

    public void runOnDraw(final Runnable runnable)
    {
        synchronized (runOnDrawTasks)
        {
            runOnDrawTasks.addLast(runnable);
        }
    }

    public void setFloat(final int location, final float value)
    {
        runOnDraw(new Runnable()
        {
            @Override
            public void run()
            {
                GLES20.glUniform1f(location, value);
            }
        });
    }

    /**
     * Stores the caller's array reference and captures transformMatrixLocation now, so this is
     * meaningful only after onInit.
     */
    public void setTransformMatrix(final float[] matrix)
    {
        transformMatrix = matrix;
        runOnDraw(new UniformMatrixSetter(this, transformMatrixLocation, matrix));
    }
}
