/*
 * Wraps one media player (Android's MediaPlayer or IjkMediaPlayer, picked by a decoder code at
 * construction) and routes its video into an OpenGL external texture through a SurfaceTexture and
 * a Surface handed to the player. Frame-arrival callbacks run on a private HandlerThread, set a
 * flag under _playerLock and wake any waiter. updateTarget, called on the GL thread, waits up to
 * syncWaitTime ms for that flag, latches the frame with updateTexImage and, unless the YUV option
 * is on, draws it through the inner Renderer into a caller-supplied 2D texture. _playerLock
 * serializes player calls and is also the monitor for the frame wait. The constructor and release
 * issue GLES calls, so they need a current GL context on the calling thread.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

// unity java plugin, support: android mediaplayer, ijkmediaplayer mediacodec
public final class IjkUnityProxy implements SurfaceTexture.OnFrameAvailableListener, IMediaPlayer.OnSeekCompleteListener
{
    /**
     * The decoder codes form the contiguous range DECODER_FIRST..DECODER_LAST (2001..2004), which
     * setVideoDecoder checks against; DECODER_UNKNOWN (2000) sits just below it and is only the
     * field's initial value.
     */
    public static final int DECODER_FIRST = 2001;
    public static final int DECODER_FFMPEG = DECODER_FIRST + 0;
    public static final int DECODER_MEDIACODEC = DECODER_FIRST + 1;
    public static final int DECODER_ANDROID_MEDIAPLAYER = DECODER_FIRST + 2;
    public static final int DECODER_FFMPEG_NOAUDIO = DECODER_FIRST + 3;
    public static final int DECODER_LAST = DECODER_FFMPEG_NOAUDIO;
    public static final int DECODER_UNKNOWN = DECODER_FIRST - 1;

    private final String LOG_TAG = "Ijkplayer";
    /**
     * Wall-clock ms stamped by prepareAsync; onFrameAvailable subtracts it once, guarded by
     * gotFirstFrame, to log the time to the first frame.
     */
    private long loadTime = 0;
    private boolean gotFirstFrame = false;

    /**
     * Order matters: setVideoDecoder must fix currentSetDecoder before initPlayer switches on it.
     * If Renderer.init fails, initPlayer returns before the SurfaceTexture, handler thread and
     * Surface exist, and the constructor still returns normally.
     */
    public IjkUnityProxy(boolean useYuvOpt, int currentDecoder) {
        setVideoDecoder(currentDecoder);
        initPlayer(useYuvOpt);
    }

    private int currentSetDecoder = DECODER_UNKNOWN;
    /**
     * Every updateTarget passes this to waitNewImage; a value of 0 turns the wait into a plain
     * check of the flag.
     */
    private int syncWaitTime = 50; // ms, 图像同步时的的等待时间，如果拿不到SurfaceImage刷新通知，在多长时间后退出等待
    private AbstractMediaPlayer _player = null;

    private SurfaceTexture _surfaceTexture = null;
    private android.view.Surface _surface = null;
    /**
     * Column-major 4x4 transform taken from the SurfaceTexture after each latch. The same array is
     * reused for every frame and handed out by getVideoSTMatrix, so callers see later overwrites.
     */
    private float[] mSTMatrix = new float[16];

    /**
     * Set by onFrameAvailable and cleared by waitNewImage when consumed. Several frames arriving
     * before one wait collapse into a single true.
     */
    private boolean _newFrame = false;
    /**
     * Serves both as the mutex around player calls and as the wait/notifyAll monitor between the
     * frame callback thread and waitNewImage.
     */
    private Object _playerLock = null;
    private HandlerThread _handlerThread = null;
    /**
     * True from an accepted seekTo until onSeekComplete; updateTarget skips frames while it is
     * set.
     */
    private boolean _seeking = false;

    //region play control
    public void start()
    {
        // An IllegalStateException from the player is logged and swallowed, so starting in the
        // wrong state is a silent no-op for the caller.
        try
        {
            synchronized(_playerLock) {
                _player.start();
            }
        } catch (IllegalStateException e)  {
            Log.w(LOG_TAG, e.getMessage());
        }
    }

    public void setDataSource(String url)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
    {
        // Only IOException reaches the caller. IllegalStateException and every other Exception,
        // including IllegalArgumentException and SecurityException, are logged and dropped despite
        // the throws clause.
        synchronized(_playerLock) {
            try {
                _player.setDataSource(url);
            } catch (IllegalStateException e)  {
                Log.w(LOG_TAG, e.getMessage());
            } catch (IOException e) {
                Log.w(LOG_TAG, e.getMessage());
                throw e;
            } catch (Exception e) {
                Log.w(LOG_TAG, e.getMessage());
            }
        }
    }

    public void release()
    {
        synchronized(_playerLock) {
            // Only the ijk player is stopped first; the Android player goes straight to reset and
            // release.
            if (_player instanceof IjkMediaPlayer) {
                try {
                    _player.stop();
                } catch (IllegalStateException e)  {
                    Log.w(LOG_TAG, e.getMessage());
                }
            }
            _player.reset();
            _player.release();
        }

        // After this, every method that dereferences _player throws NullPointerException, so
        // release must be the last call on the proxy.
        _player = null;


        // The Surface is released before the SurfaceTexture that backs it.
        if (_surface != null) {
            _surface.release();
            _surface = null;
        }
        if(_surfaceTexture != null) {
            _surfaceTexture.release();
            _surfaceTexture = null;
        }
        // Deletes GL objects, so this must run on the thread that owns the GL context used at
        // construction.
        _renderer.release();

        // Quitting the looper stops further onFrameAvailable deliveries. The join waits at most
        // 1000 ms and does not fail if the thread is still alive.
        _handlerThread.getLooper().quit();
        try {
            _handlerThread.join(1000);
        } catch (Exception e) {
            Log.w(LOG_TAG, e.getMessage());
        }
    }

    public void prepareAsync() {
        try {
            synchronized(_playerLock) {
                _player.prepareAsync();
                // Stamped only after prepareAsync returned without throwing, so the first-frame
                // log measures from a load that actually started.
                loadTime = System.currentTimeMillis();
            }
        } catch (IllegalStateException e) {
            Log.w(LOG_TAG, e.getMessage());
        }
    }
    //endregion

    //region texture control
    public void setTargetTexture(int handle, int x, int y, int width, int height)
    {
        // Has no effect when the renderer was built with the YUV option; see
        // Renderer.setTargetTexture.
        _renderer.setTargetTexture(handle,  x,  y,  width,  height);
    }

    /**
     * Returns true and clears the flag if a frame is pending. With a timeout of 0 it returns at
     * once. Otherwise it waits once, up to timeoutOfMS ms, and rechecks. Example: timeout 50 and a
     * frame after 20 ms; notifyAll wakes the wait, the flag is true, and the method returns true
     * after about 20 ms. A wake from seekTo or a spurious wake leaves the flag false and returns
     * false without looping.
     */
    boolean waitNewImage(int timeoutOfMS)
    {
        boolean hasNewData = false;

        synchronized (_playerLock) {
            if(_newFrame) {
                hasNewData = true;
            } else if (timeoutOfMS == 0) {
                hasNewData = false;
            } else {

                try {
                    // wait releases _playerLock, which lets onFrameAvailable on the handler thread
                    // enter its synchronized block and set the flag.
                    _playerLock.wait(timeoutOfMS);
                } catch (Exception e) {
                    Log.w(LOG_TAG, e.getMessage());
                }

                if(_newFrame) {
                    hasNewData = true;
                } else {
                    hasNewData = false;
                }

            }

            // Clearing the flag here consumes the frame, so the next call waits for a newer one.
            if (hasNewData) {
                _newFrame = false;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Called once per render tick on the GL thread. It does work only while the player reports
     * playing and no seek is pending. The frame listener fires after a latch even when
     * renderTexture is false.
     */
    public void updateTarget(boolean renderTexture)
    {
        if(_renderer == null) {
            return;
        }

        if (_player.isPlaying() && !_seeking) {
            if(waitNewImage(syncWaitTime)) {
                // updateTexImage must come before getTransformMatrix because the matrix belongs to
                // the image just latched. It binds the frame into the renderer's external texture
                // in the calling thread's context.
                _surfaceTexture.updateTexImage();
                _surfaceTexture.getTransformMatrix(mSTMatrix);
                if(renderTexture) {
                    _renderer.render(mSTMatrix);
                }

                if(_onFrameAvailable != null) {
                    _onFrameAvailable.OnFrameAvailable();
                }
            }
        }
    }
    //endregion

    //region init/reset player
    private boolean initPlayer(boolean useYuvOpt) {

        // The lock is created first because every other path synchronizes on it.
        _playerLock = new Object();

        // MEDIACODEC and FFMPEG_NOAUDIO build an IjkMediaPlayer with extra player options, FFMPEG
        // builds a plain one, and ANDROID_MEDIAPLAYER builds the Android wrapper. setVideoDecoder
        // clamps currentSetDecoder into the range these four cases cover.
        switch (currentSetDecoder) {
            case DECODER_MEDIACODEC:
                _player = new IjkMediaPlayer();
                _player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1);
                ((IjkMediaPlayer) _player).setOnMediaCodecSelectListener(new VR9MediaCodecSelector());
                break;
            case DECODER_FFMPEG:
                _player = new IjkMediaPlayer();
                break;
            case DECODER_ANDROID_MEDIAPLAYER:
                _player = new AndroidMediaPlayer();
                break;
            case DECODER_FFMPEG_NOAUDIO:
                _player = new IjkMediaPlayer();
                _player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1);// disable audio
                _player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "nodisp", 1); // disable video
                break;
            default:
                _player = new AndroidMediaPlayer();
                break;
        }
        Log.i(LOG_TAG, "current using: " + _player.getClass().toString());

        // Renderer.init issues GLES calls, so the constructor needs a current GL context.
        _renderer = new Renderer(useYuvOpt);
        if (!_renderer.init()) {
            return false;
        }

        // The SurfaceTexture wraps the renderer's external OES texture. Frames the player writes
        // into _surface become available there.
        _surfaceTexture = new SurfaceTexture(_renderer.getTextureId());
        _handlerThread = new HandlerThread("DummyThread");
        _handlerThread.start();
        // Callbacks go to the dedicated handler thread's looper, so frame notification does not
        // depend on the GL thread having a Looper.
        _surfaceTexture.setOnFrameAvailableListener(this, new Handler(_handlerThread.getLooper()));

        _surface = new Surface(_surfaceTexture);
        _player.setSurface(_surface);

        // The proxy registers itself as the seek listener so it can clear _seeking. The caller's
        // listener is kept in _onSeekComplete and forwarded.
        _player.setOnSeekCompleteListener(this);
        _seeking = false;
        return true;
    }

    /**
     * After the player's listeners are cleared, the proxy re-registers itself so seek tracking
     * keeps working. The frame and seek callbacks are dropped too.
     */
    public void resetListeners() {
        synchronized(_playerLock) {
            _player.resetListeners();
        }

        _onFrameAvailable = null;
        _onSeekComplete = null;
        _player.setOnSeekCompleteListener(this);
    }
    //endregion

    //region set listener
    private OnVideoFrameAvailable _onFrameAvailable;
    /**
     * Invoked from updateTarget on the GL thread, after the frame has been latched and optionally
     * rendered.
     */
    public interface OnVideoFrameAvailable {
        void OnFrameAvailable();
    }
    public void setOnFrameAvailable(OnVideoFrameAvailable onFrameAvailable) {
        _onFrameAvailable = onFrameAvailable;
    }

    private OnVideoDecoderChanged _onVideoDecoderChanged;
    public interface OnVideoDecoderChanged {
        void OnVideoDecoderChanged(int nextDecoder);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        synchronized(_playerLock) {
            _player.setOnPreparedListener(listener);
        }
    }

    public void set_onVideoDecoderChanged(OnVideoDecoderChanged onVideoDecoderChanged) {
        synchronized(_playerLock) {
            this._onVideoDecoderChanged = onVideoDecoderChanged;
        }
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        synchronized(_playerLock) {
            _player.setOnCompletionListener(listener);
        }
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        synchronized(_playerLock) {
            _player.setOnBufferingUpdateListener(listener);
        }
    }

    private IMediaPlayer.OnSeekCompleteListener _onSeekComplete;
    /**
     * The listener is stored rather than passed to the player, because onSeekComplete forwards to
     * it after clearing _seeking.
     */
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        synchronized(_playerLock) {
            _onSeekComplete = listener;
        }
    }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        synchronized(_playerLock) {
            _player.setOnVideoSizeChangedListener(listener);
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        synchronized(_playerLock) {
            _player.setOnErrorListener(listener);
        }
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        synchronized(_playerLock) {
            _player.setOnInfoListener(listener);
        }
    }

    public void setOnGetImgListener(IMediaPlayer.OnGetImgListener listener) {
        synchronized(_playerLock) {
            _player.setOnGetImgListener(listener);
        }
    }

    public int getCodec() {
        synchronized(_playerLock) {
            return _player.getVideoDecoder();
        }
    }
    //endregion

    //region init renderer
    private Renderer _renderer;

    /**
     * Owns the GL objects for one video stream: the external texture the SurfaceTexture fills and,
     * when the YUV option is off, a shader program, a quad VBO and an FBO. render uses these to
     * copy the external texture into the caller's 2D texture. init must succeed before render, and
     * release deletes what init and initFBO created.
     */
    class Renderer{
        private final int FLOAT_SIZE_BYTES = 4;
        /**
         * Each vertex is 5 floats (20 bytes): XYZ at float offset 0 and UV at float offset 3,
         * which is byte 12.
         */
        private final int TRIANGLE_VERTICES_DATA_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES;
        private final int TRIANGLE_VERTICES_DATA_POS_OFFSET = 0;
        private final int TRIANGLE_VERTICES_DATA_UV_OFFSET = 3;

        /**
         * Passes the position through uMVPMatrix, which init sets to identity, and transforms the
         * UV by the SurfaceTexture matrix so the image is sampled the right way up.
         */
        private final String _vsCode = "uniform mat4 uMVPMatrix;\n" +
                                        "uniform mat4 uSTMatrix;\n" +
                                        "attribute vec4 aPosition;\n" +
                                        "attribute vec4 aTextureCoord;\n" +
                                        "varying vec2 vTextureCoord;\n" +
                                        "void main() {\n" +
                                        "    gl_Position = uMVPMatrix * aPosition;\n" +
                                        "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                                        "}\n";
        /**
         * Sampling a samplerExternalOES requires the external-image extension line at the top.
         */
        private final String _fsCode = "#extension GL_OES_EGL_image_external : require\n" +
                                        "precision mediump float;\n" +
                                        "varying vec2 vTextureCoord;\n" +
                                        "uniform samplerExternalOES sTexture;\n" +
                                        "void main() {\n" +
                                        "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                                        "}\n";
        /**
         * Four vertices in triangle-strip order (bottom-left, bottom-right, top-left, top-right)
         * cover the whole -1..1 clip space, with UV spanning 0..1.
         */
        private final float[] _vertexData = {
                // X, Y, Z, U, V
                -1.0f, -1.0f, 0, 0.f, 0.f,
                1.0f, -1.0f, 0, 1.f, 0.f,
                -1.0f, 1.0f, 0, 0.f, 1.f,
                1.0f, 1.0f, 0, 1.f, 1.f,
        };
        private FloatBuffer _verts;

        private int _program = -1;
        private int _vs = -1;
        private int _fs = -1;
        private int _textureId = 0;
        private int _targetTextureId = 0;
        private int _fbo = 0;
        private int _vbo = 0;
        private int _samplerLocation = 0;
        private float[] mMVPMatrix = new float[16];//投影和相机视角整合矩阵
        private int muMVPMatrixHandle;
        private int muSTMatrixHandle;

        private int _viewPortWidth = 0;
        private int _viewPortHeight = 0;
        private int _viewPortX = 0;
        private int _viewPortY = 0;

        /**
         * When true, init creates only the external texture, and render and setTargetTexture
         * return early. Consumers then sample it themselves through getVideoTextureId and
         * getVideoSTMatrix.
         */
        private boolean _enableYuvOpt = true; //不输出纹理

        public Renderer(boolean enableYuvOpt) {
            _textureId = 0;
            _targetTextureId = 0;
            _fbo = 0;
            _enableYuvOpt = enableYuvOpt;
            Log.i(LOG_TAG, "_enableYuvOpt " + _enableYuvOpt);
        }

        public void setTargetTexture(int handle, int x, int y, int width, int height)
        {
            if(_enableYuvOpt) {
                Log.w(LOG_TAG, "Should not call setTargetTexture as _enableYuvOpt is true");
                return;
            }

            _targetTextureId = handle;
            _viewPortWidth = width;
            _viewPortHeight = height;
            _viewPortX = x;
            _viewPortY = y;
            // initFBO reuses one framebuffer across calls and reattaches the new handle, so
            // switching targets does not allocate another FBO.
            initFBO(handle);
        }

        public int getTextureId() {
            return _textureId;
        }

        /**
         * The texture comes first because the SurfaceTexture needs its id. The program, VBO and
         * identity MVP are only needed for render.
         */
        public boolean init() {
            if(!initTextures())
                return false;

            if(!_enableYuvOpt) {
                if(!initShaderProgram())
                    return false;

                if(!initVBO())
                    return false;

                Matrix.setIdentityM(mMVPMatrix, 0);
            }

            return true;
        }

        /**
         * Mirrors init: the program, shaders, VBO and FBO exist only without the YUV option, while
         * the external texture always does.
         */
        public void release() {
            if(!_enableYuvOpt) {
                muMVPMatrixHandle = -1;
                muSTMatrixHandle = -1;
                GLES20.glDeleteFramebuffers(1, new int[]{_fbo}, 0);
                _fbo = 0;
                GLES20.glDeleteBuffers(1, new int[]{_vbo}, 0);
                _vbo = 0;
                _targetTextureId = 0;
                _samplerLocation = -1;
                GLES20.glDeleteProgram(_program);
                _program = -1;
                GLES20.glDeleteShader(_vs);
                GLES20.glDeleteShader(_fs);
                _vs = _fs = -1;
            }
            GLES20.glDeleteTextures(1, new int[]{_textureId}, 0);
            _textureId = 0;
        }

        /**
         * Logs and throws a RuntimeException on the first pending GL error, so any error aborts
         * the caller.
         */
        private void checkGlError(String op)  {
            int error;
            while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
                Log.e(LOG_TAG, op + ":glError" + error);
                throw new RuntimeException();
            }
        }

        /**
         * Returns 0 when creation or compilation fails. The compile log is written before the
         * shader is deleted.
         */
        private int loadShader(int shaderType, String source) {
            int shader = GLES20.glCreateShader(shaderType);
            if (shader == 0) {
                return 0;
            }

            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);

            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e(LOG_TAG, "Could not compile shader " + shaderType + ":");
                Log.e(LOG_TAG, GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }

            return shader;
        }

        /**
         * Attributes are bound to locations 0 and 1 before linking, which matches the indices
         * render passes to glVertexAttribPointer. Uniform locations can only be queried after the
         * link.
         */
        private boolean initShaderProgram() {
            _vs = loadShader(GLES20.GL_VERTEX_SHADER, _vsCode);
            _fs = loadShader(GLES20.GL_FRAGMENT_SHADER, _fsCode);

            _program = GLES20.glCreateProgram();
            GLES20.glAttachShader(_program, _vs);
            GLES20.glAttachShader(_program, _fs);
            GLES20.glBindAttribLocation(_program, 0, "aPosition");
            GLES20.glBindAttribLocation(_program, 1, "aTextureCoord");
            GLES20.glLinkProgram(_program);
            checkGlError("glLinkProgram");

            _samplerLocation = GLES20.glGetUniformLocation(_program, "sTexture");
            muMVPMatrixHandle = GLES20.glGetUniformLocation(_program, "uMVPMatrix");
            muSTMatrixHandle = GLES20.glGetUniformLocation(_program, "uSTMatrix");

            return true;
        }

        /**
         * Attaches the handle to color attachment 0 as GL_TEXTURE_2D, so the handle must be a 2D
         * texture. It clears the target to opaque black and then rebinds the default framebuffer.
         * The completeness status is only logged.
         */
        private boolean initFBO(int textureId) {
            if (_fbo == 0) {
                int[] fbo = new int[1];
                GLES20.glGenFramebuffers(1, fbo, 0);
                _fbo = fbo[0];
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, _fbo);
            checkGlError("glBindFramebuffer");
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
            checkGlError("glFramebufferTexture2D");

            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            Log.i(LOG_TAG, "fbo status: " + status);

            GLES20.glClearColor(0.f, 0.f, 0.f, 1.f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return true;
        }

        private boolean initTextures()
        {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);

            // A glGenTextures error is printed here instead of propagating, so init carries on
            // with whatever id came back.
            try {
                checkGlError("glGenTextures");
            } catch (Exception e) {
                e.printStackTrace();
            }

            _textureId = textures[0];

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            checkGlError("glActiveTexture");

            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, _textureId);
            checkGlError("glBindTexture");

            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            Log.d(LOG_TAG, "Video external texture id: " + _textureId);
            return true;
        }

        private boolean initVBO() {
            // GL reads client data from a direct buffer in native byte order: 20 floats times 4
            // bytes is 80 bytes. position(0) rewinds after put advanced to the end.
            _verts = ByteBuffer.allocateDirect(_vertexData.length * FLOAT_SIZE_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer().put(_vertexData);
            _verts.position(0);

            int[] vbo = new int[1];
            GLES20.glGenBuffers(1, vbo, 0);
            _vbo = vbo[0];
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, _vbo);
            //glBufferData  GL_STATIC_DRAW 创建用于修改一次并重复使用多次的数据存储。 底层实现应尝试安排静态数据放置在最快的存储器中。
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, _vertexData.length * FLOAT_SIZE_BYTES, _verts, GLES20.GL_STATIC_DRAW);
            return true;
        }

        /**
         * Draws the latched frame into the target texture through the FBO, using the viewport
         * rectangle from setTargetTexture. The viewport is left set to that rectangle afterwards,
         * and the default framebuffer and no external texture are bound on return.
         */
        public void render(float[] stMatrix) {
            if(_enableYuvOpt) {
                return;
            }

            // Skips drawing until setTargetTexture has created the FBO and supplied a target, and
            // after release has zeroed the ids.
            if(_fbo == 0 || _targetTextureId == 0 || _textureId == 0)
            {
                Log.e(LOG_TAG, "update target error");
                return;
            }

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, _fbo);
            GLES20.glClearColor(0.f, 0.f, 0.f, 1.f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);//清屏 否则显示上一次绘制的图像

            GLES20.glUseProgram(_program);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, _textureId);
            GLES20.glUniform1i(_samplerLocation, 0);

            GLES20.glViewport(_viewPortX, _viewPortY, _viewPortWidth, _viewPortHeight);

            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, _vbo);
            // Attribute 0 reads 3 floats at byte 0 and attribute 1 reads 2 floats at byte 12, both
            // with a 20-byte stride, from the bound VBO rather than a client array.
            GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, TRIANGLE_VERTICES_DATA_STRIDE_BYTES, TRIANGLE_VERTICES_DATA_POS_OFFSET * FLOAT_SIZE_BYTES);
            GLES20.glEnableVertexAttribArray(0);
            GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, TRIANGLE_VERTICES_DATA_STRIDE_BYTES, TRIANGLE_VERTICES_DATA_UV_OFFSET * FLOAT_SIZE_BYTES);
            GLES20.glEnableVertexAttribArray(1);

            GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(muSTMatrixHandle, 1, false, stMatrix, 0);

            // Four strip vertices give two triangles that fill the viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
    }
    //endregion

    //region options
    public void setOption(int category, String name, String value) {
        synchronized(_playerLock) {
            _player.setOption(category, name, value);
        }
    }

    public void setOption(int category, String name, long value) {
        synchronized(_playerLock) {
            _player.setOption(category, name, value);
        }
    }
    //endregion

    //region overrides
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture)
    {
        // Runs on the handler thread each time the player produces a frame into the
        // SurfaceTexture.
        synchronized (_playerLock) {
            if (!gotFirstFrame) {
                Log.i(LOG_TAG, "got first frame , used time : " + (System.currentTimeMillis() - loadTime));
                gotFirstFrame = true;
            }

            _newFrame = true;
            // Wakes a waitNewImage blocked in wait so it can latch the frame.
            _playerLock.notifyAll();
        }
    }
    //endregion

    public long getVideoCachedDuration() {
        synchronized(_playerLock) {
            return _player.getVideoCachedDuration();
        }
    }

    public long getAudioCachedDuration() {
        synchronized(_playerLock) {
            return _player.getAudioCachedDuration();
        }
    }

    public void stop() {
        synchronized(_playerLock) {
            try {
                _player.stop();
            } catch (IllegalStateException e) {
                Log.w(LOG_TAG, e.getMessage());
            }
        }
    }

    public void pause() {
        synchronized(_playerLock) {
            try {
                _player.pause();
            } catch (IllegalStateException e) {
                Log.w(LOG_TAG, e.getMessage());
            }
        }
    }

    public int getVideoWidth() {
        synchronized(_playerLock) {
            return _player.getVideoWidth();
        }
    }

    public int getVideoHeight() {
        synchronized(_playerLock) {
            return _player.getVideoHeight();
        }
    }

    public boolean isPlaying() {
        synchronized(_playerLock) {
            return _player.isPlaying();
        }
    }

    public void seekTo(int msec) {
        synchronized(_playerLock) {

            try {
                _player.seekTo(msec);
                // The flag is set only after the player accepts the seek. notifyAll cuts short a
                // pending wait, which then returns false unless a frame had already arrived.
                _seeking = true;
                _playerLock.notifyAll();
            } catch (IllegalStateException e) {
                Log.w(LOG_TAG, e.getMessage());
                _seeking = false;
            }
        }
    }

    /**
     * Written without the lock; the new value applies from the next updateTarget.
     */
    public void SetSyncWaitTime(int syncWaitTime)
    {
        this.syncWaitTime = syncWaitTime;
    }

    public long getCurrentPosition() {
        synchronized(_playerLock) {
            return _player.getCurrentPosition();
        }
    }

    public long getDuration() {
        synchronized(_playerLock) {
            return _player.getDuration();
        }
    }

    public void reset() {
        synchronized(_playerLock) {
            _player.reset();
        }
    }

    /**
     * Clears _seeking and then forwards to the caller's listener while holding _playerLock, so
     * that listener runs under the lock.
     */
    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        synchronized(_playerLock) {
            _seeking = false;
            if (_onSeekComplete != null) {
                _onSeekComplete.onSeekComplete(mp);
            }
        }
    }

    /**
     * Returns 0 when no renderer exists; otherwise the external texture id, which is 0 after
     * release.
     */
    public int getVideoTextureId() {
        if (_renderer != null) {
            return _renderer.getTextureId();
        } else {
            return 0;
        }
    }

    /**
     * The matrix matches the image last latched by updateTexImage. The shared mSTMatrix array is
     * returned directly, not a copy.
     */
    public float[] getVideoSTMatrix() {
        _surfaceTexture.getTransformMatrix(mSTMatrix);
        return mSTMatrix;
    }

    /**
     * An out-of-range code falls back to DECODER_ANDROID_MEDIAPLAYER; for example, 2005 becomes
     * 2003. The player is chosen only in initPlayer, so a later call changes what
     * getCurrentDecoder reports but not the player already built.
     */
    public int setVideoDecoder(int decoder) {
        if(decoder <= DECODER_LAST && decoder >= DECODER_FIRST) {
            currentSetDecoder = decoder;
        } else {
            currentSetDecoder = DECODER_ANDROID_MEDIAPLAYER;
        }

        return currentSetDecoder;
    }

    public int getCurrentDecoder() {
        return currentSetDecoder;
    }

    /**
     * This getter and the ones below call the player without taking _playerLock.
     */
    public String getVideoCodecName() {
        return _player.getVideoCodecName();
    }

    public String getAudioCodecName() {
        return _player.getAudioCodecName();
    }

    public String getChannelLayout() {
        return _player.getChannelLayout();
    }

    /**
     * Frame extraction is attempted only on the ijk player; for the Android player the call does
     * nothing.
     */
    public void setFrameAtTime(String path, int start_msec, int end_msec, int num, int definition) {
        if (_player instanceof IjkMediaPlayer) {
            try {
                _player.setFrameAtTime(path, start_msec, end_msec, num, definition);
            } catch (IllegalStateException e) {
                Log.w(LOG_TAG, e.getMessage());
            }
        }
    }

    public int getVideoSarNum() {
        return _player.getVideoSarNum();
    }

    public int getVideoSarDen() {
        return _player.getVideoSarDen();
    }

    public void selectTrack(int track) {
        _player.selectTrack(track);
    }

    public String getTrackInfoJson() {
        return _player.getTrackInfoJson();
    }
}
