package com.quanotra.clock.christmas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: does Android's part for the wallpaper. It writes the settings given, starts the
 * service, creates its wallpaper engine, gives it surfaces, touches and drags, lets frames pass and
 * prints the scene. Steps come in the property "steps", separated by ';':
 * pref string|int|boolean KEY VALUE, surface W H, touch X Y, drag X Y, wait SECONDS, show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LiveWallpaperHost {

	LiveWallpaperService service;
	WallpaperService.Engine engine;
	boolean surfaceCreated;

	@Test
	public void run() {
		steps(System.getProperty("steps", "surface 480 800; wait 1; show"));
	}

	void steps(final String steps) {
		for (final String step : steps.split(";")) {
			final String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "pref":
				pref(w[1], w[2], w[3]);
				break;
			case "surface":
				surface(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				break;
			case "touch":
				motion(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				motion(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "wait":
				waitFor(Float.parseFloat(w[1]));
				break;
			case "show":
				System.out.print(show());
				break;
			default:
				throw new IllegalArgumentException("Unknown step: " + step);
			}
		}
	}

	/** Written as the settings screen would; a running wallpaper hears of it through its listener. */
	void pref(final String type, final String key, final String value) {
		final SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences("BeachWaterfallLiveWallpaper", Context.MODE_PRIVATE).edit();
		if (type.equals("int")) {
			editor.putInt(key, Integer.decode(value));
		} else if (type.equals("boolean")) {
			editor.putBoolean(key, Boolean.parseBoolean(value));
		} else {
			editor.putString(key, value);
		}
		editor.commit();
	}

	/** Starts the wallpaper once, with the phone's clock set to the real time. */
	WallpaperService.Engine engine() {
		if (engine == null) {
			SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
			service = Robolectric.setupService(LiveWallpaperService.class);
			engine = service.onCreateEngine();
			engine.onCreate(null);
		}
		return engine;
	}

	void surface(final int width, final int height) {
		if (!surfaceCreated) {
			engine().onSurfaceCreated(null);
			surfaceCreated = true;
		}
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
	}

	void motion(final int action, final float x, final float y) {
		final long now = SystemClock.uptimeMillis();
		engine().onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Real time and the phone's clock pass together, so both timers of the code agree. */
	void waitFor(final float seconds) {
		for (long left = (long) (seconds * 1000); left > 0; left -= 10) {
			try {
				Thread.sleep(Math.min(10, left));
			} catch (final InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, left)));
		}
	}

	/** The scene in z order, one entity a line, then the camera. */
	String show() {
		final StringBuilder out = new StringBuilder();
		for (final Entity entity : children(service.getEngine().getScene())) {
			out.append(describe(entity)).append('\n');
		}
		return out.append(String.format(Locale.ROOT, "camera centre (%.0f, %.0f)%n", service.getEngine().getCamera().getCenterX(),
				service.getEngine().getCamera().getCenterY())).toString();
	}

	/** The children of an entity, in z order. */
	static List<Entity> children(final Entity parent) {
		final List<Entity> children = new ArrayList<Entity>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			children.add(parent.getChildByIndex(i));
		}
		children.sort((a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
		return children;
	}

	static String describe(final Entity e) {
		String line = String.format(Locale.ROOT, "%s z %d at (%.0f, %.0f) rotation %.1f colour (%.2f, %.2f, %.2f) alpha %.2f",
				e.getClass().getSimpleName(), e.getZIndex(), e.getX(), e.getY(), e.getRotation(), e.getRed(), e.getGreen(), e.getBlue(), e.getAlpha());
		if (e instanceof Sprite) {
			final Sprite sprite = (Sprite) e;
			line += String.format(Locale.ROOT, " size %.0fx%.0f %s", sprite.getWidth(), sprite.getHeight(), asset(sprite.getTextureRegion()));
		} else if (e instanceof Text) {
			final Text text = (Text) e;
			line += String.format(Locale.ROOT, " \"%s\" font %s %.0f%s", text.getText(), text.getFont().getAssetPath(), text.getFont().getSize(),
					text.getFont().isLoaded() ? "" : " (unloaded)");
		} else if (e instanceof BatchedSpriteParticleSystem) {
			final BatchedSpriteParticleSystem system = (BatchedSpriteParticleSystem) e;
			line += " " + asset(system.getTextureRegion()) + " particles " + system.getParticles().size();
			if (!system.getParticles().isEmpty()) {
				final UncoloredSprite first = system.getParticles().get(0).getEntity();
				line += String.format(Locale.ROOT, " colour (%.2f, %.2f, %.2f) at", first.getRed(), first.getGreen(), first.getBlue());
			}
			for (final Particle<UncoloredSprite> particle : system.getParticles()) {
				line += String.format(Locale.ROOT, " (%.0f, %.0f)", particle.getEntity().getX(), particle.getEntity().getY());
			}
		}
		return line;
	}

	/** The asset that the region's atlas holds at the region's place now. */
	static String asset(final ITextureRegion region) {
		return region.getTexture().getTextureAtlasSource(region.getTextureX(), region.getTextureY())
				+ (region.getTexture().isLoaded() ? "" : " (unloaded)");
	}
}
