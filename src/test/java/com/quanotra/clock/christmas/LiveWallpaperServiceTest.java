/*
 * Drives the wallpaper through LiveWallpaperHost's steps, the same string commands the host's own
 * run takes, then checks the service's fields and the scene's children. Prefs written before the
 * first surface step are read as the service starts; prefs written later reach the running
 * wallpaper, and some changes show only after a wait has let frames run. service() is null until a
 * surface, touch or drag step has started the engine, so every test begins with one of those or
 * with prefs followed by one.
 */
package com.quanotra.clock.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.time.LocalTime;
import java.util.List;
import java.util.stream.Collectors;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the wallpaper does, through the same path as the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LiveWallpaperServiceTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own host and starts
	 * its own service.
	 */
	final LiveWallpaperHost host = new LiveWallpaperHost();

	LiveWallpaperService service() {
		return host.service;
	}

	/**
	 * Lists only the scene's direct children, sorted by z index; entities attached under another
	 * child are not listed.
	 */
	List<Entity> scene() {
		return LiveWallpaperHost.children(host.service.getEngine().getScene());
	}

	/**
	 * isInstance also matches subclasses of the type given.
	 */
	long count(final Class<?> type) {
		return scene().stream().filter(type::isInstance).count();
	}

	/** How many sprites of the scene show that asset. */
	long showing(final String asset) {
		// The whole asset string is compared, so a sprite whose texture is unloaded, whose string
		// ends in " (unloaded)", is not counted.
		return scene().stream().filter(e -> e instanceof Sprite && asset.equals(LiveWallpaperHost.asset(((Sprite) e).getTextureRegion()))).count();
	}

	/**
	 * The live particles' sprites in the system's list order; the flow test below takes the last
	 * one as the newest.
	 */
	static List<UncoloredSprite> particles(final BatchedSpriteParticleSystem system) {
		return system.getParticles().stream().map(p -> p.getEntity()).collect(Collectors.toList());
	}

	@Test
	public void startBuildsTheSceneFromTheSettings() {
		// The prefs come before the surface step so the service reads them as it starts.
		host.steps("pref string backPref 3; pref int text_color 0x00FF00; pref string edittext Merry; surface 480 800; wait 0.2");
		final LiveWallpaperService s = service();
		assertEquals("gfx/back4.jpg", LiveWallpaperHost.asset(s.spriteSky.getTextureRegion()));
		assertEquals(480, s.spriteSky.getWidth(), 0);
		assertEquals(800, s.spriteSky.getHeight(), 0);
		assertEquals("gfx/clock5.png", LiveWallpaperHost.asset(s.spriteAnalogWatch.getTextureRegion()));
		assertEquals("Merry", s.mText.getText());
		assertEquals("fonts/heart.ttf", s.mText.getFont().getAssetPath());
		// Integer.decode turns 0x00FF00 into 65280, whose green channel 255 becomes 255 / 256,
		// about 0.996, and whose red is 0.
		assertEquals(255 / 256f, s.mText1.getGreen(), 1e-6);
		assertEquals(0, s.mText1.getRed(), 0);
		assertTrue(s.touchEffect instanceof TouchShine);
		assertEquals(1, count(ParticleFireflies.class));
		// z: sky 0, stars 20, dial 190, hands and cap 200, touch effect 250, kept in that order
		final Scene scene = s.getEngine().getScene();
		// getChildByIndex reads the scene's stored order, not the sorted copy, so these checks
		// need the children stored lowest z first.
		assertSame(s.spriteSky, scene.getChildByIndex(0));
		assertSame(s.touchEffect, scene.getChildByIndex(scene.getChildCount() - 1));
		assertEquals(20, s.particleStars.getZIndex());
		assertEquals(190, s.spriteAnalogWatch.getZIndex());
		assertEquals(200, s.spriteAnalogWatch.spriteclockcenter.getZIndex());
		assertEquals(250, s.touchEffect.getZIndex());
	}

	static void assertAngle(final float expected, final float actual, final float tolerance) {
		// Wraps the difference into -180 to 180 so angles across 0 compare: expected 350, actual
		// 10 gives -340, +540 is 200, % 360 is 200, -180 leaves 20.
		assertEquals(0, ((actual - expected) % 360 + 540) % 360 - 180, tolerance);
	}

	@Test
	public void clockHandsShowTheTimeEveryFrame() {
		host.steps("surface 480 800; wait 0.1");
		final SpriteAnalogWatch watch = service().spriteAnalogWatch;
		// A wrong angle set first, so the next check proves that a later frame rewrote the minute
		// hand.
		watch.spriteArrowBig.setRotation(-1);
		host.steps("wait 0.1");
		final LocalTime now = LocalTime.now();
		final float minutes = now.getMinute() + now.getSecond() / 60f;
		// The minute hand turns 6 degrees a minute and the hour hand 30 an hour; at 15:30:00 that
		// is 180 and (15 + 0.5) × 30 = 465, which assertAngle takes as 105.
		assertAngle(minutes * 6, watch.spriteArrowBig.getRotation(), 1);
		assertAngle((now.getHour() + minutes / 60) * 30, watch.spriteArrowSmall.getRotation(), 1);
		// 13 degrees is a little over two seconds at 6 degrees a second, the lag allowed between
		// the last frame and LocalTime.now().
		assertAngle(now.getSecond() * 6, watch.spriteArrowSecond.getRotation(), 13);
	}

	@Test
	public void touchShineShinesAtTheFingerOnlyAfterATouch() {
		host.steps("surface 480 800; wait 0.2");
		// Before any touch every particle sits at a negative x, left of the screen.
		assertTrue(particles(service().touchEffect).stream().allMatch(p -> p.getX() < 0));
		host.steps("touch 100 300; wait 0.1");
		assertTrue(particles(service().touchEffect).stream().anyMatch(p -> Math.abs(p.getX() - 100) < 6 && Math.abs(p.getY() - 300) < 6));
	}

	@Test
	public void touchFlowDriftsInTheLastDirectionAndParksAfterTheTouch() {
		// From (0, 0) to (100, 300) both speeds turn positive; to (60, 300) x turns back, y keeps.
		host.steps("pref string touchPref 1; surface 480 800; touch 100 300; touch 60 300; wait 0.1");
		// Parked particles have y at or below 0, so y > 0 keeps only those drifting from the
		// touch.
		final List<UncoloredSprite> shown = particles(service().touchEffect).stream().filter(p -> p.getY() > 0).collect(Collectors.toList());
		assertTrue(shown.stream().anyMatch(p -> p.getX() < 60));
		// x never above 60 and y never below 300 shows a negative x speed and a positive y speed
		// from the last touch.
		assertTrue(shown.stream().allMatch(p -> p.getX() <= 60 && p.getY() >= 300));
		host.steps("wait 0.6");
		final List<UncoloredSprite> all = particles(service().touchEffect);
		final UncoloredSprite newest = all.get(all.size() - 1);
		// After 0.6 s with no further touch the newest particle is born exactly at (0, -200),
		// outside the 480x800 screen.
		assertEquals(0, newest.getX(), 0);
		assertEquals(-200, newest.getY(), 0);
	}

	@Test
	public void dragOverTheThresholdAsksForAQuarterScreenWithinTheBounds() {
		host.steps("surface 480 800; touch 100 300; drag 104 300");
		final SmoothCamera camera = (SmoothCamera) service().getEngine().getCamera();
		// A 4 pixel drag leaves the target at 240, the middle of the 480 wide screen.
		assertEquals(240, camera.getTargetCenterX(), 0);
		host.steps("drag 164 300; wait 0.2");
		// At 164, 64 pixels right of the touch, the target drops by 120, a quarter of 480, while
		// the centre itself is still 240 after 0.2 s.
		assertEquals(120, camera.getTargetCenterX(), 0);
		assertEquals(240, camera.getCenterX(), 0);
		host.steps("drag 100 300");
		// Back at 100, 64 pixels left of 164, the target is 360, again 120 from the middle.
		assertEquals(360, camera.getTargetCenterX(), 0);
	}

	@Test
	public void backgroundSwapsInPlace() {
		host.steps("surface 480 800");
		final Sprite sky = service().spriteSky;
		host.steps("pref string backPref 20");
		// No wait is needed: the same sprite carries the new image as soon as the pref is written.
		assertSame(sky, service().spriteSky);
		assertEquals("gfx/back16.jpg", LiveWallpaperHost.asset(sky.getTextureRegion()));
	}

	@Test
	public void touchEffectSwapsOnTheNextFrame() {
		host.steps("surface 480 800; pref string touchPref 1; wait 0.1");
		// The new effect is there only after a frame has run; it takes z 250 and the old one is
		// gone, leaving one Touch.
		assertTrue(service().touchEffect instanceof TouchFlow);
		assertEquals(250, service().touchEffect.getZIndex());
		assertEquals(1, count(Touch.class));
	}

	@Test
	public void eachFirefliesSettingRebuildsThem() {
		host.steps("pref int fire_color 0xFFFFFF; surface 480 800; wait 0.1");
		ParticleFireflies before = service().fireflies;
		host.steps("pref int fire_color 0x0000FF; wait 0.5");
		// Each setting change below yields a new ParticleFireflies object, or none when switched
		// off.
		assertNotSame(before, service().fireflies);
		// get(0) needs a firefly born during the 0.5 s wait; 0x0000FF gives blue 255 / 256 and red
		// 0.
		final UncoloredSprite firefly = particles(service().fireflies).get(0);
		assertEquals(255 / 256f, firefly.getBlue(), 1e-6);
		assertEquals(0, firefly.getRed(), 0);
		host.steps("pref int firefliesQuantity 2; wait 1.2");
		// The rebuilt system holds at most 2 alive, as ParticleFireflies caps the live count at
		// its quantity.
		assertTrue(particles(service().fireflies).size() <= 2);
		before = service().fireflies;
		host.steps("pref string loveParticlePref 1; wait 0.1");
		assertNotSame(before, service().fireflies);
		assertEquals("gfx/smallball_1.png", LiveWallpaperHost.asset(service().fireflies.getTextureRegion()));
		host.steps("pref boolean firefliesOnOffPref false; wait 0.1");
		// Off leaves the field null and no system in the scene; on again adds exactly one.
		assertNull(service().fireflies);
		assertEquals(0, count(ParticleFireflies.class));
		host.steps("pref boolean firefliesOnOffPref true; wait 0.1");
		assertEquals(1, count(ParticleFireflies.class));
	}

	@Test
	public void textsFollowColourAndStyle() {
		host.steps("surface 480 800; pref int text_color 0x0000FF; wait 0.1");
		assertEquals(255 / 256f, service().mText.getBlue(), 1e-6);
		// One colour pref sets both texts.
		assertEquals(255 / 256f, service().mText1.getBlue(), 1e-6);
		host.steps("pref string StylePref 1; wait 0.1");
		assertEquals("fonts/heartMonkey.ttf", service().mText.getFont().getAssetPath());
		assertEquals("fonts/heartMonkey.ttf", service().mText1.getFont().getAssetPath());
		// Still two Text entities after the style change, so the old texts were replaced rather
		// than kept beside the new ones.
		assertEquals(2, count(Text.class));
		host.steps("pref string edittext Noel; pref string edittext1 Joy; wait 0.1");
		assertEquals("Noel", service().mText.getText());
		assertEquals("Joy", service().mText1.getText());
	}

	@Test
	public void clockGoesOffAndComesBackInItsStyle() {
		host.steps("surface 480 800; pref boolean ClockOnOffPref false; wait 0.1");
		// With the clock off the field is null and no scene sprite shows the dial, cap or minute
		// hand assets.
		assertNull(service().spriteAnalogWatch);
		assertEquals(0, showing("gfx/clock5.png") + showing("gfx/clock_centre.png") + showing("gfx/minutehand.png"));
		host.steps("pref boolean ClockOnOffPref true; pref string ClockPref 0; wait 0.1");
		// Both prefs precede the wait; style 0 brings back the clock1 dial with exactly one cap
		// and one hour hand.
		assertEquals(1, showing("gfx/clock1.png"));
		assertEquals(1, showing("gfx/clock_centre.png"));
		assertEquals(1, showing("gfx/hourhand.png"));
	}

	@Test
	public void newSurfaceSizeRebuildsOnceAndRecentres() {
		host.steps("surface 480 800");
		final Sprite sky = service().spriteSky;
		host.steps("surface 480 800");
		// A second surface step of the same size keeps the same sky sprite, so an unchanged size
		// rebuilds nothing.
		assertSame(sky, service().spriteSky);
		host.steps("surface 800 480; wait 0.1");
		// At 800x480 the sky is remade at the new size with still one background, two texts and
		// one cap, so the rebuild runs once.
		assertEquals(800, service().spriteSky.getWidth(), 0);
		assertEquals(480, service().spriteSky.getHeight(), 0);
		assertEquals(1, showing("gfx/back1.jpg"));
		assertEquals(2, count(Text.class));
		assertEquals(1, showing("gfx/clock_centre.png"));
		// Target and centre both sit at the middle, 400 and 240, so the camera is recentred at
		// once rather than moved slowly.
		assertEquals(400, ((SmoothCamera) service().getEngine().getCamera()).getTargetCenterX(), 0);
		assertEquals(400, service().getEngine().getCamera().getCenterX(), 0);
		assertEquals(240, service().getEngine().getCamera().getCenterY(), 0);
	}

	@Test
	public void starsTwinkleInTheSkyAndFirefliesKeepToTheirQuantityAndColour() {
		host.steps("pref int firefliesQuantity 3; pref int fire_color 0xFF0000; surface 480 800; wait 1.5");
		final List<UncoloredSprite> stars = particles(service().particleStars);
		// Stars are born at 5 to 10 a second, so 1.5 s gives more than one; each lies inside
		// 480x800 and some are part faded.
		assertTrue(stars.size() > 1);
		assertTrue(stars.stream().allMatch(p -> p.getX() >= 0 && p.getX() <= 480 && p.getY() >= 0 && p.getY() <= 800));
		assertTrue(stars.stream().anyMatch(p -> p.getAlpha() < 1));
		final List<UncoloredSprite> fireflies = particles(service().fireflies);
		assertTrue(fireflies.size() >= 1 && fireflies.size() <= 3);
		// Between 1 and 3 fireflies live; 0xFF0000 gives red 255 / 256 and green 0.
		assertEquals(255 / 256f, fireflies.get(0).getRed(), 1e-6);
		assertEquals(0, fireflies.get(0).getGreen(), 0);
	}
}
