/*
 * MediaPlayer decodes into a SurfaceTexture bound to an external OES texture. Each new frame calls
 * requestRender, and onDrawFrame then draws one full-view quad through a shader that keys pixels
 * against keyColor. This view starts playback once both start() has been called and the
 * asynchronous prepare has finished, whichever comes second. setVideoFromUri resets the player,
 * stores the key options, sets the source, reads the video size and prepares, and start() follows
 * it. The video's width-to-height ratio, read from metadata, drives onMeasure.
 */
package com.cyberex.singpets.alphamovie

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Plays a video through the platform's MediaPlayer onto a GL surface and makes the pixels near
 * the key colour transparent; the accuracy (0..1) sets how near a pixel must be.
 */
class AlphaMovieView(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {

    /**
     * Exposed to callers; it is released in onDetachedFromWindow and never replaced, so after
     * detaching it cannot be prepared or started again.
     */
    val mediaPlayer = MediaPlayer()
    var isDataSourceSet = false
    private var isPrepared = false
    private var isStartRequested = false
    /**
     * Width divided by height; 0 means unknown and makes onMeasure keep the plain measured size.
     * reset() does not clear it, so a new video without usable size metadata keeps the earlier
     * ratio.
     */
    private var videoAspectRatio = 0f
    private val renderer = VideoRenderer()

    init {
        setEGLContextClientVersion(2)
        // Eight bits for each colour channel and for alpha, which the keyed-out pixels need in
        // order to be transparent; 16-bit depth, no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        // Places this surface above other regular SurfaceViews in the window while it stays behind
        // the window itself.
        setZOrderMediaOverlay(true)
        setRenderer(renderer)
        // Must follow setRenderer; frames are then drawn only when onFrameAvailable calls
        // requestRender.
        renderMode = RENDERMODE_WHEN_DIRTY
        mediaPlayer.setOnPreparedListener {
            isPrepared = true
            if (isStartRequested) mediaPlayer.start()
        }
        mediaPlayer.setOnCompletionListener { isStartRequested = false }
    }

    fun setVideoFromUri(context: Context, uri: Uri, color: Int, accuracy: Double) {
        reset()
        obtainRendererOptions(color, accuracy)
        mediaPlayer.setDataSource(context, uri)
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, uri)
        onDataSourceSet(retriever)
    }

    fun obtainRendererOptions(color: Int, accuracy: Double) {
        renderer.keyColor = floatArrayOf(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f)
        renderer.accuracy = accuracy.toFloat()
    }

    /**
     * Takes the video size from the retriever, releases it and prepares the player.
     */
    fun onDataSourceSet(retriever: MediaMetadataRetriever) {
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toFloatOrNull()
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toFloatOrNull()
        retriever.release()
        // A missing or non-numeric size gives null and leaves the ratio unchanged; height > 0
        // keeps the division defined, e.g. 1920 and 1080 give about 1.778.
        if (width != null && height != null && height > 0f) {
            videoAspectRatio = width / height
            requestLayout()
        }
        isDataSourceSet = true
        // Returns at once and the prepared listener set in init marks completion, so a start()
        // right after this call is only recorded.
        mediaPlayer.prepareAsync()
    }

    fun start() {
        isStartRequested = true
        if (isPrepared) mediaPlayer.start()
    }

    /**
     * Clears any pending start so a prepare that finishes later does not begin playback; pause()
     * is called only on a prepared, playing player.
     */
    override fun onPause() {
        isStartRequested = false
        if (isPrepared && mediaPlayer.isPlaying) mediaPlayer.pause()
    }

    fun reset() {
        isStartRequested = false
        isPrepared = false
        isDataSourceSet = false
        mediaPlayer.reset()
    }

    /**
     * Shrinks one side so the size fits inside the measured box at the video's ratio. With ratio
     * 1.778 and 1080 x 1920 measured, 1080 / 1.778 is about 607, not above 1920, so the height
     * becomes 607; with 2000 x 1000, 2000 / 1.778 is about 1125, above 1000, so the width becomes
     * 1777.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (videoAspectRatio <= 0f) return
        var width = measuredWidth
        var height = measuredHeight
        if (width / videoAspectRatio > height) width = (height * videoAspectRatio).toInt()
        else height = (width / videoAspectRatio).toInt()
        setMeasuredDimension(width, height)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mediaPlayer.release()
    }

    private inner class VideoRenderer : Renderer, SurfaceTexture.OnFrameAvailableListener {
        var keyColor = floatArrayOf(0f, 1f, 0f)
        var accuracy = 0.9f
        private var program = 0
        private var textureId = 0
        private var surfaceTexture: SurfaceTexture? = null
        private val transform = FloatArray(16)
        /**
         * glVertexAttribPointer reads client arrays from a direct buffer in native byte order; the
         * position is reset to 0 after put so reading starts at the first vertex.
         */
        private val vertices: FloatBuffer = ByteBuffer.allocateDirect(QUAD.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD).also { it.position(0) }

        override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
            program = createProgram()
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            textureId = textures[0]
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            val texture = SurfaceTexture(textureId)
            texture.setOnFrameAvailableListener(this)
            surfaceTexture = texture
            val surface = Surface(texture)
            mediaPlayer.setSurface(surface)
            surface.release()
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            GLES20.glViewport(0, 0, width, height)
        }

        override fun onDrawFrame(gl: GL10?) {
            val texture = surfaceTexture ?: return
            // Latches the newest decoded frame into textureId; this must happen on the thread
            // whose GL context owns the texture, which is this one.
            texture.updateTexImage()
            texture.getTransformMatrix(transform)
            GLES20.glClearColor(0f, 0f, 0f, 0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glUseProgram(program)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            val position = GLES20.glGetAttribLocation(program, "aPosition")
            val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
            // Each vertex is four floats, x, y, s, t, so the stride is 16 bytes; positions start
            // at float 0 and texture coordinates at float 2.
            vertices.position(0)
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices)
            GLES20.glEnableVertexAttribArray(position)
            vertices.position(2)
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, vertices)
            GLES20.glEnableVertexAttribArray(texCoord)
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTransform"), 1, false, transform, 0)
            GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, "uKeyColor"), 1, keyColor, 0)
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAccuracy"), accuracy)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }

        override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
            // Needed because the render mode is RENDERMODE_WHEN_DIRTY.
            requestRender()
        }

        private fun createProgram(): Int {
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
            GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
            GLES20.glLinkProgram(program)
            return program
        }

        private fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            return shader
        }
    }

    private companion object {
        // x, y, s, t for a full-view triangle strip
        val QUAD = floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f)

        /**
         * aTexCoord receives only two floats per vertex, so GL fills z with 0 and w with 1, which
         * lets the translation part of uTransform apply.
         */
        const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            uniform mat4 uTransform;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = aPosition;
                vTexCoord = (uTransform * aTexCoord).xy;
            }
        """

        /**
         * A pixel becomes fully transparent when its scaled distance from uKeyColor is below 1 -
         * uAccuracy, and fully opaque otherwise, with its colour premultiplied by alpha. With
         * accuracy 0.9 and key (0, 1, 0), pixel (0.05, 0.95, 0.05) gives 0.0866 / 1.7320508 = 0.05
         * < 0.1, so it is cleared, while (0.2, 0.8, 0.2) gives 0.2 and stays. An accuracy of 1
         * clears nothing.
         */
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            uniform samplerExternalOES sTexture;
            uniform vec3 uKeyColor;
            uniform float uAccuracy;
            varying vec2 vTexCoord;
            void main() {
                vec4 color = texture2D(sTexture, vTexCoord);
                float distance = length(color.rgb - uKeyColor) / 1.7320508;
                float alpha = distance < 1.0 - uAccuracy ? 0.0 : 1.0;
                gl_FragColor = vec4(color.rgb * alpha, alpha);
            }
        """
    }
}
