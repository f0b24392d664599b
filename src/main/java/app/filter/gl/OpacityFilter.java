/*
 * Filter that draws an external OES texture scaled by mixturePercent, with premultiplied alpha. It
 * reuses GlFilter's compile and queue machinery. Its onDraw repeats the base draw sequence, but
 * binds GL_TEXTURE_EXTERNAL_OES instead of a 2D texture and logs any GL error at three checkpoints
 * with the class name. For example, mixturePercent 0.5 turns a texel of (1.0, 0.4, 0.2) into (0.5,
 * 0.2, 0.1, 0.5). At 1 the sample is drawn unchanged and opaque, and at 0 the output is
 * transparent black.
 */
package app.filter.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

public class OpacityFilter extends GlFilter
{
    public OpacityFilter()
    {
        // The vertex shader applies transformMatrix to each corner and passes texture coordinates
        // through. The fragment shader needs the external-image extension to sample a
        // samplerExternalOES.
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "uniform mat4 transformMatrix;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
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
                        "void main() {" +
                        "  gl_FragColor = vec4(texture2D(inputImageTexture, textureCoordinate).xyz * mixturePercent,mixturePercent)" +
                        ";\n" +
                        "}");
    }

    @Override
    public void onDraw(int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer)
    {
        GLES20.glUseProgram(program);
        runPendingOnDrawTasks();
        // Errors left over from earlier calls or from queued uniform tasks are reported as stage 1
        // instead of being silently cleared.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR)
            Log.e("GLES", "1 glGetError: 0x" + Integer.toHexString(error)
                    + " " + OpacityFilter.class.getName());
        if (!initialized)
            return;
        if (textureId != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // External textures must be bound to GL_TEXTURE_EXTERNAL_OES; binding them as
            // GL_TEXTURE_2D would not match the shader's sampler type.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(textureLocation, 0);
        }
        error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR)
            Log.e("GLES", "2 glGetError: 0x" + Integer.toHexString(error)
                    + " " + OpacityFilter.class.getName());
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        if ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
            Log.e("GLES", "3 glGetError: 0x" + Integer.toHexString(error)
                    + " " + OpacityFilter.class.getName());
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
