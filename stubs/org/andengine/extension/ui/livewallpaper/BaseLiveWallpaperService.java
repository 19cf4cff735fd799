// Stand-in for AndEngine's live-wallpaper extension: a WallpaperService whose wallpaper engine creates the game and runs its frames.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final long FRAME_MILLISECONDS = 33;

	/** Named in full: inside a WallpaperService, Engine is the wallpaper's own. */
	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public void _onTouch(final MotionEvent pMotionEvent) {
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	/** Creates the game on the first surface, passes on surface changes and touches, and runs frames while visible. */
	protected class LiveWallpaperEngine extends WallpaperService.Engine implements Runnable {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final GLState mGLState = new GLState();
		private boolean mResourcesCreated;
		private Scene mScene;
		private long mLastFrame;

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			if (this.mScene != null) {
				return;
			}
			try {
				BaseLiveWallpaperService.this.onCreateResources(() -> this.mResourcesCreated = true);
				// The scene is made only if the callback runs before onCreateResources returns; a
				// later callback never continues the chain, unlike AndEngine, where each callback
				// starts the next step.
				if (this.mResourcesCreated) {
					BaseLiveWallpaperService.this.onCreateScene(pScene -> this.mScene = pScene);
				}
				if (this.mScene != null) {
					BaseLiveWallpaperService.this.onPopulateScene(this.mScene, () -> mEngine.setScene(this.mScene));
				}
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			BaseLiveWallpaperService.this.onSurfaceChanged(this.mGLState, pWidth, pHeight);
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this._onTouch(pMotionEvent);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			this.mHandler.removeCallbacks(this);
			if (pVisible) {
				this.mLastFrame = SystemClock.uptimeMillis();
				this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}

		@Override
		public void onDestroy() {
			this.mHandler.removeCallbacks(this);
			super.onDestroy();
		}

		/** One frame: the engine's update with the seconds since the last one. */
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - this.mLastFrame) / 1000f);
			this.mLastFrame = now;
			// Frames come from the main looper, about every 33 ms while visible; AndEngine's
			// engine runs its updates on its own update thread.
			this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	}
}
