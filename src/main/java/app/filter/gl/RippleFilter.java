/*
 * Filter that samples an external OES texture and, while the effect uniform is positive, displaces
 * the texture lookups along a circular wave spreading from a center point. While animating, onDraw
 * derives the wave's elapsed time and radius from the wall clock and queues them with the aspect
 * ratio before draining the task queue. setCenter and a stop in animation both reset
 * startTimeMillis, so the next animated frame restarts the wave at radius 0. With the effect off,
 * the fragment shader falls back to the same mixturePercent fade as OpacityFilter.
 */
package app.filter.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

public class RippleFilter extends GlFilter
{
    public int centerLocation;

    public int effectLocation;

    public int timeLocation;

    public int curWaveDisLocation;

    public int screenRateLocation;

    /**
     * Ripple origin in texture coordinates, where 0.5, 0.5 is the middle of the image.
     */
    public float centerX = 0.5f, centerY = 0.5f;

    public boolean animating = false;

    public float elapsedSeconds = 0;

    public float curWaveDistance = 0;

    /**
     * -1 means no animation start has been recorded yet; the next animated frame stores its own
     * time here.
     */
    public long startTimeMillis = -1;

    /**
     * Width divided by height, set by onOutputSizeChanged; multiplies the x distance so rings stay
     * circular on non-square outputs.
     */
    public float aspectRatio = 1;

    public RippleFilter() {
        // The fragment shader offsets texture lookups only near the ring of radius _curWaveDis.
        // Pixels more than 0.2 away get a zero discardFactor, and the strongest shift is 0.5 × 0.2
        // = 0.1 in texture units. For example, with _curWaveDis 0.5, a pixel at distance 0.5 moves
        // by up to 0.1 and a pixel at 0.8 is unchanged.
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "uniform mat4 transformMatrix;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "       gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n" +
                "       textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                "#extension GL_OES_EGL_image_external : require\n" +
                        "#ifdef GL_FRAGMENT_PRECISION_HIGH \n" +
                        "   precision highp float;\n" +
                        "#else \n" +
                        "   precision mediump float;\n" +
                        "#endif \n" +
                        "uniform float mixturePercent;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform samplerExternalOES inputImageTexture;\n" +
                        "uniform vec2 center;\n" +
                        "\n" +
                        "uniform int effect;\n" +
                        "\n" +
                        "uniform float time;\n" +
                        "\n" +
                        "uniform float _curWaveDis;\n" +
                        "\n" +
                        "uniform float screenRate;\n" +
                        "\n" +
                        "void main() {" +
                        "  \n" +
                        "   if(effect > 0){" +
                        "      vec2 dv = center - textureCoordinate;" +
                        "      dv = vec2(dv.x*screenRate, dv.y);" +
                        "      float dis = sqrt(dv.x*dv.x + dv.y*dv.y); " +
                        "      float sinFactor = sin(dis * 60.0 + time * (-30.0)) * 0.5 ;\n" +
                        "       float discardFactor = clamp(0.2 - abs(_curWaveDis - dis), 0.0, 1.0); " +
                        "      vec2 dv1 = normalize(dv); " +
                        "      vec2 offset = dv1  * sinFactor * discardFactor; " +
                        "      vec2 uv = offset.xy + textureCoordinate.xy; " +
                        "      gl_FragColor = texture2D(inputImageTexture, uv);\n" +
                        "   }else{\n" +
                        "       gl_FragColor = vec4(texture2D(inputImageTexture, textureCoordinate).xyz * mixturePercent,mixturePercent);\n" +
                        "   }\n" +
                        "}");
    }

    @Override
    public void onDraw(int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer)
    {
        GLES20.glUseProgram(program);
        // The three uniforms are queued before runPendingOnDrawTasks below, so they take effect in
        // this same frame.
        if (animating)
        {
            setFloat(screenRateLocation, aspectRatio);
            long time = System.currentTimeMillis();
            if (startTimeMillis < 0)
                startTimeMillis = time;
            // The ring radius grows by 0.5 texture units per second. For example, 2000 ms after
            // start gives curWaveDistance 1.0 and elapsedSeconds 2.0.
            float distSpeed = 0.5f;
            setFloat(curWaveDisLocation, curWaveDistance = (time - startTimeMillis) / 1000f * distSpeed);
            setFloat(timeLocation, elapsedSeconds = (time - startTimeMillis) / 1000f);
        } else
            startTimeMillis = -1;
        runPendingOnDrawTasks();
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR)
            Log.e("GLES", "1 glGetError: 0x" + Integer.toHexString(error)
                    + " " + RippleFilter.class.getName());
        if (!initialized)
            return;
        if (textureId != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(textureLocation, 0);
        }
        error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR)
            Log.e("GLES", "2 glGetError: 0x" + Integer.toHexString(error)
                    + " " + RippleFilter.class.getName());
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        if ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
            Log.e("GLES", "3 glGetError: 0x" + Integer.toHexString(error)
                    + " " + RippleFilter.class.getName());
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onInit()
    {
        // The base class links the program first; the extra lookups below need program to be set.
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(program, "center");
        effectLocation = GLES20.glGetUniformLocation(program, "effect");
        timeLocation = GLES20.glGetUniformLocation(program, "time");

        curWaveDisLocation = GLES20.glGetUniformLocation(program, "_curWaveDis");
        screenRateLocation = GLES20.glGetUniformLocation(program, "screenRate");

    }

    @Override
    public void onInitialized()
    {
        setFloat(mixturePercentLocation, mixturePercent);
        setTransformMatrix(transformMatrix);
        // The effect switch comes from animating at the time of this call only; later changes to
        // animating alone do not re-upload it.
        runOnDraw(new UniformIntSetter(this, effectLocation, animating ? 1 : 0));
        setCenter(centerX, centerY);
    }

    @Override
    public void onOutputSizeChanged(int width, int height)
    {
        // A zero height keeps the previous ratio instead of dividing by zero. For example,
        // 1080×1920 gives 0.5625.
        if (height != 0)
            aspectRatio = (float) width / height;
    }

    public void setCenter(float x, float y)
    {
        // the parameters of center is 0-1f
        centerX = x;
        centerY = y;
        runOnDraw(new UniformVec2Setter(this, centerLocation, new float[]{centerX, centerY}));
        // Resetting the start time restarts the wave from the new center on the next animated
        // frame.
        startTimeMillis = -1;
    }
}
