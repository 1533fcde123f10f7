/*
 * OpenGL surface view that draws decoded video buffers through a VideoRenderer. It keeps the EGL
 * context across pauses, uses OpenGL ES 2 and renders only on request, and each new output buffer
 * triggers one render.
 */
package player;

import android.content.Context;
import android.opengl.GLSurfaceView;

import androidx.media3.decoder.VideoDecoderOutputBuffer;

public final class VideoSurfaceView extends GLSurfaceView implements VideoBufferRenderer {

    public static final int RENDER_MODE;
    public final VideoRenderer renderer;

    static {
        RENDER_MODE = 0;
    }

    public VideoSurfaceView(Context context) {
        super(context, null);
        this.renderer = new VideoRenderer(this);
        this.setPreserveEGLContextOnPause(true);
        this.setEGLContextClientVersion(2);
        this.setRenderer(this.renderer);
        // Mode 0 draws only when requestRender is called, not continuously.
        this.setRenderMode(0);
    }

    @Deprecated
    public VideoBufferRenderer getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    public void setOutputBuffer(VideoDecoderOutputBuffer outputBuffer) {
        // The swap is atomic, and a buffer that is replaced before it was drawn gets released here
        // instead.
        VideoDecoderOutputBuffer oldBuffer = (VideoDecoderOutputBuffer) this.renderer.pendingBuffer.getAndSet(outputBuffer);
        if (oldBuffer != null) {
            oldBuffer.release();
        }

        this.renderer.view.requestRender();
    }
}
