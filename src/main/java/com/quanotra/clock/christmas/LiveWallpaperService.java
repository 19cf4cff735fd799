/*
 * Runs an AndEngine live wallpaper that shows a chosen background image with star particles, an
 * optional analog clock, two lines of user text, optional floating particles and a touch effect,
 * and pans the camera sideways when the user drags horizontally. The engine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in turn.
 * onCreateResources reads the preferences and loads every texture atlas and the font through
 * AtlasesLoad, and onCreateScene builds the entities through LoadResources. Preference edits
 * arrive in onSharedPreferenceChanged. It reloads some textures at once, but for the touch effect,
 * particles and texts it only raises flags, which an update handler registered in onCreateScene
 * checks every frame before rebuilding those entities and clearing the flag. Clock changes are
 * posted to the update thread as a runnable.
 */
package com.quanotra.clock.christmas;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Besides being the wallpaper service, it listens to its own preferences file. The listener is
 * registered in onCreateResources, so no edit is seen before then.
 */
public class LiveWallpaperService extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Preferences file that onCreateResources opens and registers on; only writes to this file
	 * reach onSharedPreferenceChanged.
	 */
	public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";
	private static final float AUTOWRAP_WIDTH = 620;
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	
	/**
	 * Attached to the camera in onCreateEngineOptions and pinned at 0,0 again after each surface
	 * change.
	 */
	HUD mhud = new HUD(); 

	private BitmapTextureAtlas atlasSky;	
	private BitmapTextureAtlas atlas6;
	ITextureRegion regionSky;
	ITextureRegion regionSplash;
	Sprite spriteSky;

	private BitmapTextureAtlas atlasStar;
	ITextureRegion regionStar;
	ParticleStars particleStars;

	private BitmapTextureAtlas atlasclock_center;
	ITextureRegion regionclockcenter;

	private BitmapTextureAtlas atlasTouchShine;
	private BitmapTextureAtlas atlasTouchFlow;
	ITextureRegion regionTouchShine;
	ITextureRegion regionTouchFlow;
	Touch touchEffect;

	private Scene mScene;
	private SmoothCamera mCamera;

	/**
	 * Last pointer position, taken from ACTION_DOWN or ACTION_MOVE; each move measures its
	 * horizontal delta against it.
	 */
	float mTouchX = 0, mTouchY = 0;
	int index = 1;
	/**
	 * Background choice: 0 to 14 select back1 to back15.jpg, and any other value selects
	 * back16.jpg.
	 */
	int mback = 0;
	/**
	 * Touch effect choice: 1 builds a TouchFlow, and any other value builds a TouchShine.
	 */
	int mtouch = 0;
	/**
	 * Particle colour as a packed RGB int. The paired flag below asks the update handler to
	 * rebuild the particles.
	 */
	public static int pref_fireflies_color = 0xFFFFFF;
	public static boolean m_pref_fireflies_color = false;
	public static boolean firefliesOnOff = true;
	/**
	 * Particle count handed to ParticleFireflies. It is replaced from the firefliesQuantity
	 * preference (default 4) before its first use.
	 */
	int fireflies_quantity = 100;
	public static boolean clockOnOff = true;
	public static boolean soundOnOff=true;
	private Sound snd_pew;
	/**
	 * 0 loads heart.png, 1 loads smallball_1.png, and any other value loads smallball_2.png into
	 * regionfire.
	 */
	int mLoveParticleType = 0;
	/**
	 * Font choice: 0 heart.ttf, 1 heartMonkey.ttf, otherwise sweet.TTF.
	 */
	int mstyle=0;
	/**
	 * Clock face: 0 to 3 select clock1 to clock4.png, and any other value selects clock5.png,
	 * which is where the preference default "4" lands.
	 */
	int clock_style=0;
	private BitmapTextureAtlas atlasfire;
	
	/**
	 * Opened in onCreateResources. LoadResources and the update handler re-read the text strings
	 * from it, so both must run after that.
	 */
	private static SharedPreferences mPrefs=null;
	/**
	 * Text colour as packed RGB. The flag on the next line makes the update handler rebuild both
	 * texts; it is also raised when a text string or the font changes.
	 */
	public static int pref_text_color = 0xFF0000;
	public static boolean m_pref_text_color=false;
	/**
	 * Set by the preference listener when the touch choice changes. The update handler swaps the
	 * touch effect and then clears the flag.
	 */
	boolean mtouchHS=false;
	Text mText;
	Text mText1;
	Font mFont;
	private BitmapTextureAtlas atlas11;
	ITextureRegion regionfire;
	private BitmapTextureAtlas atlasArrowSecond;
	private BitmapTextureAtlas atlas15;
	private BitmapTextureAtlas atlas16;
	private BitmapTextureAtlas atlas17;
	private BitmapTextureAtlas atlasWatchNumbers;
	private BitmapTextureAtlas atlasArrowBig;
	private BitmapTextureAtlas atlasArrowSmall;
	
	ITextureRegion regionWatchNumbers;
	ITextureRegion regionArrowSmall;
	ITextureRegion regionArrowBig;
	ITextureRegion regionArrowSecond;

	
	public BitmapTextureAtlas atlasBlastGift;
	private static int SPR_COLUMN = 15;
	private static int SPR_ROWS = 1;
	/**
	 * Static array of three gift regions, refilled on each AtlasesLoad(false) call.
	 */
	public static ITextureRegion [] regionBlastGift = new ITextureRegion[3];
	public BitmapTextureAtlas atlasBlastAnim ;
	/**
	 * Tiled 3 columns by 1 row, so each frame of the 294x106 image is 98x106.
	 */
	public static ITiledTextureRegion regionBlastAnim;
	
	ParticleFireflies fireflies;
	/**
	 * Current surface size in pixels. It is read from the display before the camera is built and
	 * updated in onSurfaceChanged.
	 */
	int screenHeight;
	int screenWidth;
	/**
	 * Strings last placed in mText and mText1; the preference listener compares new values against
	 * them to decide on a rebuild.
	 */
	String text;
	String text1;
	SpriteAnalogWatch spriteAnalogWatch;
	
	boolean res = false;
	Random rm = new Random();

	public LiveWallpaperService() {
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// The screen size must be known before the camera is built, since the camera spans the
		// whole screen.
		getScreenWidthHeight();
		// SmoothCamera caps how fast its centre moves toward a target. The horizontal cap is
		// screenWidth*0.2083 px per second, about 100 on a 480 px wide screen; the vertical cap is
		// 120, and the zoom factor may change by 5 per second.
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight,
				screenWidth * 0.2083f, 120,
				5.0f);
		
		// setCenterDirect skips the smooth movement, so the first frame is already centred.
		mCamera.setCenterDirect(screenWidth/2, screenHeight/2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
		mhud.setPosition(0, 0);
		// The first argument requests fullscreen, and FillResolutionPolicy stretches the camera
		// over the whole surface.
		EngineOptions lEngineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				mCamera);

		lEngineOptions.getRenderOptions().setDithering(true);
		lEngineOptions.getAudioOptions().setNeedsSound(true);
		
		return lEngineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)  throws Exception{
		
		// From here on, every edit to the file re-enters onSharedPreferenceChanged, which uses
		// mEngine and the atlases built below.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		
		// parseInt throws NumberFormatException if a list preference holds a non-numeric string,
		// which would abort resource creation.
		mback = Integer.parseInt(mPrefs.getString(
				"backPref", "0"));
		mtouch = Integer.parseInt(mPrefs.getString(
				"touchPref", "0"));	
		mstyle = Integer.parseInt(mPrefs.getString(
				"StylePref", "0"));
		pref_text_color = mPrefs.getInt("text_color", pref_text_color);
		firefliesOnOff = mPrefs.getBoolean("firefliesOnOffPref", true);
		// If the key is absent, the default of 4 replaces the field's initial 100.
		fireflies_quantity = mPrefs.getInt(
				"firefliesQuantity", 4);
		pref_fireflies_color = mPrefs.getInt("fire_color", pref_fireflies_color);	
		mLoveParticleType = Integer.parseInt(mPrefs.getString(
				"loveParticlePref", "0"));	
		soundOnOff = mPrefs.getBoolean("soundOnOffPref", true);
		clock_style = Integer.parseInt(mPrefs.getString(
				"ClockPref", "4"));	
		clockOnOff = mPrefs.getBoolean("ClockOnOffPref", true);
		text = mPrefs.getString("edittext", "");
		text1 = mPrefs.getString("edittext1", "");
		
		// Every field was just read from these same preferences, so each comparison in the
		// listener finds no difference and this call raises no flag and reloads nothing.
		onSharedPreferenceChanged(mPrefs,
				"");
		
		// Textures and the font must exist before onCreateScene, because LoadResources builds its
		// sprites from these regions.
		AtlasesLoad(false);
		try {
			// If the asset cannot be read, the error is only printed, snd_pew stays null and
			// startup continues.
			snd_pew = SoundFactory.createSoundFromAsset(this.getSoundManager(),getApplicationContext(), "sfx/bubble_sound_1.mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void _onTouch(MotionEvent aMotionEvent) {

		if (aMotionEvent != null) {
			// Horizontal offset of the view into the scene. With screenWidth 480 and the camera
			// centre at 360 the offset is 120, so a touch at x=100 reaches the effect at scene
			// x=220.
			float x = mCamera.getCenterX() - screenWidth / 2;

			if (touchEffect != null) {
				// Only x is shifted; y is passed unchanged because the camera only scrolls
				// horizontally.
				touchEffect.touch(aMotionEvent.getX() + x, aMotionEvent.getY());
			}
			if (aMotionEvent != null) {

				if (aMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					mTouchX = aMotionEvent.getX();
					mTouchY = aMotionEvent.getY();
				}

				if (aMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {

					float x1 = aMotionEvent.getX();
					float y1 = aMotionEvent.getY();

					// Negative when the finger moved left since the last event.
					float xtouch = x1 - mTouchX;

					mTouchX = x1;
					mTouchY = y1;

					// A finger moving left pans the view right. With a 480 px screen, a 48 px drag
					// left gives a scroll of 48/480*5 = 0.5, so the target centre moves +120.
					if (xtouch < 0)
						smoothMoveCamera(true, (xtouch / screenWidth * -1) * 5);
					else
						smoothMoveCamera(false, (xtouch / screenWidth) * 5.0f);
				}
			}

			// The base service receives the event after the wallpaper has handled it.
			super._onTouch(aMotionEvent);
		}
	}

	/**
	 * Each call moves the camera target by a fixed quarter screen. The scroll value only decides
	 * whether to move at all: values below 0.1, which means a drag shorter than screenWidth/50 px
	 * (9.6 on a 480 px screen), are ignored.
	 */
	void smoothMoveCamera(boolean right, float scroll) {
		if (scroll < 0.1f)
			return;
		float x = mCamera.getCenterX();
		float y = mCamera.getCenterY();
		if (right == false) {
			x = x - screenWidth / 4;
		} else
			x = x + screenWidth / 4;
		// The camera glides toward this target at its capped velocity, kept within the bounds set
		// in LoadResources.
		mCamera.setCenter(x, y);
	}

	/**
	 * Reads the full display size. Later layout maths divides these ints by 2 and 4 with integer
	 * division.
	 */
	void getScreenWidthHeight() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
	}

	/**
	 * With true, detaches the scene entities, then unloads each atlas, clears its sources and
	 * drops the reference. With false, creates the atlases, places one image in each at 0,0
	 * (chosen by the current preference fields where there is a choice), loads them, and then
	 * creates the font. LoadResources and the preference listener build from the regions made
	 * here, so the load branch must run before any entity exists.
	 */
	void AtlasesLoad(boolean aRelease) {
		// Every image name below is relative to the assets gfx folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		if (aRelease) {
			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}
			if (particleStars != null) {
				particleStars.detachSelf();
				particleStars = null;
			}
			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}
			if (spriteAnalogWatch != null) {
				spriteAnalogWatch.detachSelf();
				spriteAnalogWatch = null;
			}
			if (fireflies != null) {
				fireflies.detachSelf();
				fireflies = null;
			}

			if (atlasSky != null) {
				atlasSky.unload();
				atlasSky.clearTextureAtlasSources();
				atlasSky = null;
			}
			if (atlasSky != null) {
				atlasSky.unload();
				atlasSky.clearTextureAtlasSources();
				atlasSky = null;
			}
			if (atlas6 != null) {
				atlas6.unload();
				atlas6.clearTextureAtlasSources();
				atlas6 = null;
			}

			if (atlasStar != null) {
				atlasStar.unload();
				atlasStar.clearTextureAtlasSources();
				atlasStar = null;
			}

			if (atlas11 != null) {
				atlas11.unload();
				atlas11.clearTextureAtlasSources();
				atlas11 = null;
			}
			if (atlasTouchFlow != null) {
				atlasTouchFlow.unload();
				atlasTouchFlow.clearTextureAtlasSources();
				atlasTouchFlow = null;
			}
			if (atlasTouchShine != null) {
				atlasTouchShine.unload();
				atlasTouchShine.clearTextureAtlasSources();
				atlasTouchShine = null;
			}
			if (atlas15 != null) {
				atlas15.unload();
				atlas15.clearTextureAtlasSources();
				atlas15 = null;
			}
			if (atlas16 != null) {
				atlas16.unload();
				atlas16.clearTextureAtlasSources();
				atlas16 = null;
			}

			if (atlas17 != null) {
				atlas17.unload();
				atlas17.clearTextureAtlasSources();
				atlas17 = null;
			}
			if (atlasArrowSecond != null) {
				atlasArrowSecond.unload();
				atlasArrowSecond.clearTextureAtlasSources();
				atlasArrowSecond = null;
			}
			if (atlasfire != null) {
				atlasfire.unload();
				atlasfire.clearTextureAtlasSources();
				atlasfire = null;
			}
			
			
			if (atlasBlastGift != null) {
				atlasBlastGift.unload();
				atlasBlastGift.clearTextureAtlasSources();
				atlasBlastGift = null;
			}
			
		} else {
			atlasSky = new BitmapTextureAtlas(this.getTextureManager(), 533, 800,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// A value beyond the listed cases, including a negative one, falls through to
			// back16.jpg.
			if (mback == 0) {
			regionSky = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasSky, this, "back1.jpg", 0, 0);
			}
			else  if (mback == 1) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back2.jpg", 0, 0);
			}else  if (mback == 2) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back3.jpg", 0, 0);
			}else  if (mback == 3) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back4.jpg", 0, 0);
			}else  if (mback == 4) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back5.jpg", 0, 0);
			}else  if (mback == 5) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back6.jpg", 0, 0);
			}else  if (mback == 6) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back7.jpg", 0, 0);
			}else  if (mback == 7) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back8.jpg", 0, 0);
			}else  if (mback == 8) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back9.jpg", 0, 0);
			}else  if (mback == 9) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back10.jpg", 0, 0);
			}else  if (mback == 10) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back11.jpg", 0, 0);
			}else  if (mback == 11) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back12.jpg", 0, 0);
			}else  if (mback == 12) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back13.jpg", 0, 0);
			}else  if (mback == 13) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back14.jpg", 0, 0);
			}else  if (mback == 14) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back15.jpg", 0, 0);
			}else  {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back16.jpg", 0, 0);
			}
			atlasSky.load();

			atlasStar = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionStar = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasStar, this, "star.png", 0, 0);
			atlasStar.load();

			atlasTouchFlow = new BitmapTextureAtlas(this.getTextureManager(), 64, 64,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTouchFlow = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasTouchFlow, this, "flow.png", 0, 0);
			atlasTouchFlow.load();

			atlasTouchShine = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTouchShine = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasTouchShine, this, "particle.png", 0, 0);
			atlasTouchShine.load();
			
			atlasclock_center = new BitmapTextureAtlas(this.getTextureManager(),
					118, 118,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionclockcenter = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasclock_center, this, "clock_centre.png", 0, 0);
			atlasclock_center.load();
					

			atlasWatchNumbers = new BitmapTextureAtlas(this.getTextureManager(), 476, 440,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The preference default "4" falls to the last branch and selects clock5.png.
			if (clock_style == 0){
			regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasWatchNumbers, this, "clock1.png", 0, 0);
			}else if (clock_style == 1){
				regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasWatchNumbers, this, "clock2.png", 0, 0);
			}else if (clock_style == 2){
				regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasWatchNumbers, this, "clock3.png", 0, 0);
			}else if (clock_style == 3){
				regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasWatchNumbers, this, "clock4.png", 0, 0);
			}else{
				regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasWatchNumbers, this, "clock5.png", 0, 0);
			}
			atlasWatchNumbers.load();
			
			atlasArrowBig = new BitmapTextureAtlas(this.getTextureManager(), 45, 178,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionArrowBig = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasArrowBig, this, "minutehand.png", 0, 0);
			atlasArrowBig.load();
			
			atlasArrowSmall = new BitmapTextureAtlas(this.getTextureManager(), 34, 133,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionArrowSmall = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasArrowSmall, this, "hourhand.png", 0, 0);
			atlasArrowSmall.load();
			
			atlasArrowSecond = new BitmapTextureAtlas(this.getTextureManager(), 56, 222,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionArrowSecond = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasArrowSecond, this, "secondhand.png", 0, 0);
			atlasArrowSecond.load();
			
			atlasfire = new BitmapTextureAtlas(this.getTextureManager(), 284, 692,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			if(mLoveParticleType==0)
			{
				regionfire = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire, this, "heart.png", 0, 0);
			} else if(mLoveParticleType==1)
			{
				regionfire = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire, this, "smallball_1.png", 0, 0);
			} else
			{
				regionfire = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire, this, "smallball_2.png", 0, 0);
			}
			atlasfire.load();
			
			
			// Each gift image gets its own atlas. The field is reassigned each time, so afterwards
			// it refers to the t6 atlas, while regionBlastGift keeps all three regions.
			atlasBlastGift = new BitmapTextureAtlas(this.getTextureManager(), 112, 97,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				regionBlastGift[0] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBlastGift, this, "t3.png", 0, 0);
			atlasBlastGift.load();
			
			atlasBlastGift = new BitmapTextureAtlas(this.getTextureManager(), 112, 97,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				regionBlastGift[1] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBlastGift, this, "t4.png", 0, 0);
			atlasBlastGift.load();
			
			atlasBlastGift = new BitmapTextureAtlas(this.getTextureManager(), 112, 97,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				regionBlastGift[2] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasBlastGift, this, "t6.png", 0, 0);
			atlasBlastGift.load();
			
			atlasBlastAnim = new BitmapTextureAtlas(this.getTextureManager(), 294, 106,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// createTiledFromAsset cuts blast.png into 3 equal frames in a single row.
			regionBlastAnim = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBlastAnim, this.getAssets(), "blast.png",
					0, 0, 3, 1);
			atlasBlastAnim.load();
			
			// Fonts are resolved under the assets fonts folder. Glyphs are rendered at
			// screenHeight/22 px, for example 58 on a 1280 px screen, into a 256x256 texture.
			FontFactory.setAssetBasePath("fonts/");
			if(mstyle==0){
				mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.getAssets(), "heart.ttf", screenHeight/22, true, Color.WHITE_ARGB_PACKED_INT);
			}
			else if(mstyle==1){
				mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.getAssets(), "heartMonkey.ttf", screenHeight/22, true, Color.WHITE_ARGB_PACKED_INT);			
			}else{
				mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.getAssets(), "sweet.TTF", screenHeight/22, true, Color.WHITE_ARGB_PACKED_INT);
			}
			
			// The font texture must be loaded before any Text uses mFont.
			mFont.load();
		}

	}

	/**
	 * With true, detaches each entity and drops its reference while the textures stay loaded. With
	 * false, builds the entities on mScene from the regions AtlasesLoad made, so mScene must
	 * already exist. onSurfaceChanged calls both in turn to rebuild everything at a new size.
	 */
	void LoadResources(boolean aRelease) {

		if (aRelease) {
			if (spriteSky != null) {
				spriteSky.detachSelf();
				spriteSky = null;
			}

			if (particleStars != null) {
				particleStars.detachSelf();
				particleStars = null;
			}

			if (touchEffect != null) {
				touchEffect.detachSelf();
				touchEffect = null;
			}

			if (spriteAnalogWatch != null) {
				spriteAnalogWatch.detachSelf();
				spriteAnalogWatch = null;
			}

			if (fireflies != null) {
				fireflies.detachSelf();
				fireflies = null;
			}

			if (mText != null) {
				mText.detachSelf();
				mText = null;
			}

			if (mText1 != null) {
				mText1.detachSelf();
				mText1 = null;
			}
			
		} else {
			// The sky is stretched to the screen size whatever the image size. Its width then sets
			// the camera bounds and the spread of the stars and particles.
			spriteSky = new Sprite(0, 0, screenWidth, screenHeight, regionSky,
					this.getVertexBufferObjectManager());
			spriteSky.setZIndex(0);
			mScene.attachChild(spriteSky);
			
			// The result only scales the clock size below.
			float bgscaleleft = Utils.proportionalF(regionSky.getWidth(), spriteSky.getWidth(), 800);
			
			mCamera.setBoundsEnabled(true);
			// vertical bounds collapse to the screen middle, so the camera only scrolls horizontally
			mCamera.setBounds(0, screenHeight / 2, spriteSky.getWidth(), screenHeight / 2);
			
			
			particleStars = new ParticleStars(0, 0, spriteSky.getWidth(),  spriteSky.getHeight(), regionStar,
					this.getVertexBufferObjectManager());
			particleStars.setZIndex(20);
			mScene.attachChild(particleStars);
			// Sorting after attaching makes the z indices take effect: sky 0, stars 20, clock 190
			// and touch effect 250.
			mScene.sortChildren();
			
			if (clockOnOff) { 
			// The clock is centred on the screen.
			float iwatch1_pos = screenWidth / 2;
			float iwatch_pos = screenHeight / 2;
			float iwatch_size = 480f;
			iwatch_size = Utils.proportionalF(iwatch_size, bgscaleleft, 250f);

			spriteAnalogWatch = new SpriteAnalogWatch(mScene, iwatch1_pos, iwatch_pos,
					iwatch_size, iwatch_size, regionWatchNumbers,
					regionArrowBig,
					regionArrowSmall,regionArrowSecond, this.getVertexBufferObjectManager(), spriteSky, regionclockcenter);
			spriteAnalogWatch.setIndex(200);
			mScene.attachChild(spriteAnalogWatch);
			spriteAnalogWatch.setZIndex(190);
			}
			// Re-read here so that a rebuild after a size change shows the current strings.
			text = mPrefs.getString("edittext", "");
			text1 = mPrefs.getString("edittext1", "");
			// Holds up to 1000 characters, wraps at letter boundaries to the screen width and
			// centres each line.
			mText = new Text(0, screenHeight/4, mFont, text, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.CENTER , 0.0f), this.getVertexBufferObjectManager());
			// Each channel is divided by 256, so the default 0xFF0000 becomes red 255/256, about
			// 0.996, with green and blue 0.
			mText.setColor(android.graphics.Color.red(pref_text_color)/256.f,android.graphics.Color.green(pref_text_color)/256.f,android.graphics.Color.blue(pref_text_color)/256.f);
			mScene.attachChild(mText);
			// Placed two text heights below the first line. On a 1280 px screen with a 60 px first
			// text, y = 320 + 120 = 440.
			mText1 = new Text(0, screenHeight/4+mText.getHeight()*2, mFont, text1, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.CENTER , 0.0f), this.getVertexBufferObjectManager());
			mText1.setColor(android.graphics.Color.red(pref_text_color)/256.f,android.graphics.Color.green(pref_text_color)/256.f,android.graphics.Color.blue(pref_text_color)/256.f);
			mScene.attachChild(mText1);
			
			// The particles get the sky width so they can spread across the whole background.
			if (firefliesOnOff){
			fireflies = new ParticleFireflies(pref_fireflies_color,
					fireflies_quantity, 0, screenWidth, screenHeight, regionfire,
					this.getVertexBufferObjectManager(), mScene, mEngine,
					spriteSky.getWidth());

			mScene.attachChild(fireflies);
			}

			if (mtouch == 1) {
				touchEffect = new TouchFlow(regionTouchFlow,
						this.getVertexBufferObjectManager());
				touchEffect.setZIndex(250);
				mScene.attachChild(touchEffect);
				Log.e("touch flow:::::::::::::", "touch flow:::::::::::::");
			} else {
				touchEffect = new TouchShine(screenWidth, regionTouchShine,
						this.getVertexBufferObjectManager());
				touchEffect.setZIndex(250);
				mScene.attachChild(touchEffect);
				Log.e("touch shine:::::::::::::", "touch shine:::::::::::::");
			}
			
			// A second sort places the touch effect and clock above the texts and particles
			// attached after the first sort.
			mScene.sortChildren();
		}
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception{
		
		// onUpdate and reset are overridden without calling the parent, so no frame rate is
		// logged. The handler serves as a per-frame hook that applies, on the update thread, the
		// changes that onSharedPreferenceChanged flagged.
		mEngine.registerUpdateHandler(new FPSLogger() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				// The old effect is removed first so that only one touch effect is ever attached.
				if (mtouchHS){
					if (touchEffect != null) {
						touchEffect.detachSelf();
						touchEffect = null;
					}
					if (mtouch == 1) {
						touchEffect = new TouchFlow(regionTouchFlow,
								getVertexBufferObjectManager());
						touchEffect.setZIndex(250);
						mScene.attachChild(touchEffect);
						Log.e("touch flow:::::::::::::", "touch flow:::::::::::::");
					} else {
						touchEffect = new TouchShine(screenWidth, regionTouchShine,
								getVertexBufferObjectManager());
						touchEffect.setZIndex(250);
						mScene.attachChild(touchEffect);
						Log.e("touch shine:::::::::::::", "touch shine:::::::::::::");
					}
					mtouchHS=false;
					mScene.sortChildren();
				}
				
				
				// Reached when the on/off switch, count, colour or particle image changed. The old
				// particles are removed, and new ones are built only while particles are switched
				// on.
				if (m_pref_fireflies_color) {
					if (fireflies != null) {
						fireflies.detachSelf();
						fireflies = null;
					}
					if (firefliesOnOff){
					fireflies = new ParticleFireflies(pref_fireflies_color,
							fireflies_quantity, 0, screenWidth, screenHeight, regionfire,
							getVertexBufferObjectManager(), mScene, mEngine,
							spriteSky.getWidth());
					mScene.attachChild(fireflies);
					m_pref_fireflies_color = false;
					
					}
				}
				
				// Also reached for text and font changes. The rebuild re-reads both strings and
				// picks up whatever mFont is current.
				if (m_pref_text_color)
				{
					if (mText != null) {
						mText.detachSelf();
						mText = null;
					}
					if (mText1 != null) {
						mText1.detachSelf();
						mText1 = null;
					}
					text = mPrefs.getString("edittext", "");
					text1 = mPrefs.getString("edittext1", "");
					mText = new Text(0, screenHeight/4, mFont, text, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.CENTER , 0.0f), getVertexBufferObjectManager());
					mText.setColor(android.graphics.Color.red(pref_text_color)/256.f,android.graphics.Color.green(pref_text_color)/256.f,android.graphics.Color.blue(pref_text_color)/256.f);
					mScene.attachChild(mText);
					// The second line is placed relative to the new first text's height, so it
					// must be built after mText.
					mText1 = new Text(0, screenHeight/4+mText.getHeight()*2, mFont, text1, 1000, new TextOptions(AutoWrap.LETTERS, screenWidth, HorizontalAlign.CENTER , 0.0f), getVertexBufferObjectManager());
					mText1.setColor(android.graphics.Color.red(pref_text_color)/256.f,android.graphics.Color.green(pref_text_color)/256.f,android.graphics.Color.blue(pref_text_color)/256.f);
					System.out.println("color::::::::::::::"+android.graphics.Color.red(pref_text_color));
					System.out.println("color::::::::::::::"+android.graphics.Color.green(pref_text_color));
					System.out.println("color::::::::::::::"+android.graphics.Color.blue(pref_text_color));
					mScene.attachChild(mText1);
					
					
					// Cleared only after both texts are attached, so a half-built pair is never
					// left flagged as done.
					m_pref_text_color=false;
					mScene.sortChildren();
				}
			}

			@Override
			public void reset() {
			}
		});

		// The scene must exist before LoadResources attaches to it. The handler above only touches
		// mScene once a flag is set.
		mScene = new Scene();
		LoadResources(false);

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		// Entities are rebuilt only when the size really changes. The loaded textures are reused,
		// and only the sprites are resized.
		if ((screenWidth != pWidth) || (screenHeight != pHeight)) {
			screenWidth = pWidth;
			screenHeight = pHeight;
			LoadResources(true);
			LoadResources(false);
		}
		// The camera always takes the new surface size and recentres, even when the entities were
		// kept.
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception{
		
		// Everything was already built in onCreateScene, so this only signals completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Ignores the key and re-reads every setting, acting only on those that differ from the
	 * fields, so a call with no change only reads. Background, particle image and font textures
	 * are reloaded here on the caller's thread. Touch, particle and text entities are deferred to
	 * the update handler through flags, and the clock through a posted runnable.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
		String key) {
		
		int back = 0;
		int touch = 0;
		int style = 0;
		boolean fireflies1 = true;
		int quantity = 4;
		int particleType = 0;
		boolean sound1 = true;
		int fireflies_c = pref_fireflies_color;
		int text_c = pref_text_color;
		int clock_style1=0;
		boolean clockOnOff1 = true;
		
		back = Integer.parseInt(sharedPreferences.getString(
				"backPref", "0"));
		touch = Integer.parseInt(sharedPreferences.getString(
				"touchPref", "0"));
		fireflies1 = sharedPreferences.getBoolean("firefliesOnOffPref", true);
		quantity = sharedPreferences.getInt("firefliesQuantity", 4);
		particleType=Integer.parseInt(sharedPreferences.getString("loveParticlePref", "0"));	
		sound1 = sharedPreferences.getBoolean("soundOnOffPref", true);
		fireflies_c = sharedPreferences.getInt("fire_color", pref_fireflies_color);
		style = Integer.parseInt(sharedPreferences.getString("StylePref", "0"));	
		text_c = sharedPreferences.getInt("text_color", pref_text_color);
		clock_style1 = Integer.parseInt(sharedPreferences.getString("ClockPref", "4"));	
		clockOnOff1 = sharedPreferences.getBoolean("ClockOnOffPref", true);
		String edittext = sharedPreferences.getString("edittext", "");
		String edittext1 = sharedPreferences.getString("edittext1", "");
		if (mback != back) {
			mback = back;

			if (atlasSky != null) {
				// Clearing first keeps a single image at 0,0 in the atlas before the new
				// background is added.
				atlasSky.clearTextureAtlasSources();
			}

			if (mback == 0) {
			regionSky = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(atlasSky, this, "back1.jpg", 0, 0);
			}else if (mback == 1) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back2.jpg", 0, 0);
			}else if (mback == 2) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back3.jpg", 0, 0);
			}else if (mback == 3) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back4.jpg", 0, 0);
			}else if (mback == 4) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back5.jpg", 0, 0);
			}else if (mback == 5) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back6.jpg", 0, 0);
			}else if (mback == 6) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back7.jpg", 0, 0);
			}else if (mback == 7) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back8.jpg", 0, 0);
			}else if (mback == 8) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back9.jpg", 0, 0);
			}else if (mback == 9) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back10.jpg", 0, 0);
			}else if (mback == 10) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back11.jpg", 0, 0);
			}else if (mback == 11) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back12.jpg", 0, 0);
			}else if (mback == 12) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back13.jpg", 0, 0);
			}else if (mback == 13) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back14.jpg", 0, 0);
			}else if (mback == 14) {
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back15.jpg", 0, 0);
			}else{
				regionSky = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasSky, this, "back16.jpg", 0, 0);
			}
			atlasSky.load();

		}

		if (mtouch != touch) {
			mtouch = touch;
			// The touch effect is not rebuilt here. The update handler swaps it on its next frame.
			mtouchHS=true;
			Log.e("touch shine:::::::::::::", String.valueOf(mtouch));
		
		} 
		// Any of these three changes raises the same flag, so they lead to a single particle
		// rebuild.
		if (firefliesOnOff != fireflies1){
			firefliesOnOff = fireflies1;
			m_pref_fireflies_color=true;
		}
		if (fireflies_quantity != quantity){
			fireflies_quantity = quantity;
			m_pref_fireflies_color=true;
		}
		if (pref_fireflies_color != fireflies_c){
			pref_fireflies_color = fireflies_c;
			m_pref_fireflies_color=true;
		}

		if (soundOnOff != sound1){
			soundOnOff = sound1;
		}
		
		// Swaps the image in atlasfire and then flags a rebuild, so the new particles use the new
		// regionfire.
		if(mLoveParticleType!=particleType)
		{
			mLoveParticleType=particleType;
			
			if (atlasfire != null) {
				atlasfire.clearTextureAtlasSources();
			}
			
			if(mLoveParticleType==0)
			{
				regionfire = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire, this, "heart.png", 0, 0);
			} else if(mLoveParticleType==1)
			{
				regionfire = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire, this, "smallball_1.png", 0, 0);
			} else
			{
				regionfire = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasfire, this, "smallball_2.png", 0, 0);
			}
			atlasfire.load();
			m_pref_fireflies_color=true;
		}
		
		if (pref_text_color != text_c) {
			pref_text_color = text_c;
			m_pref_text_color = true;
		}
		// The update handler reads both texts again when it rebuilds them.
		if (!edittext.equals(text) || !edittext1.equals(text1)) {
			m_pref_text_color = true;
		}
		
		// The new font is created at a fixed 32 px, not at the screenHeight/22 size used at
		// startup.
		if (mstyle != style) {
			mstyle = style;
			
			if (mFont != null) {
				mFont.unload();
				mFont = null;
			}
			if(mstyle==0) {
				mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.getAssets(), "heart.ttf", 32, true, Color.WHITE_ARGB_PACKED_INT);
			} else if(mstyle==1) {
				mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.getAssets(), "heartMonkey.ttf", 32, true, Color.WHITE_ARGB_PACKED_INT);
			}else{
				mFont = FontFactory.createFromAsset(this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, this.getAssets(), "sweet.TTF", 32, true, Color.WHITE_ARGB_PACKED_INT);
			}
			
			mFont.load();
			// The update handler rebuilds the texts with the new font.
			m_pref_text_color = true;
		}
		
		// Turning the clock off only detaches it. Turning it on or changing the style reloads the
		// face into atlasWatchNumbers and builds a new clock.
		if(clockOnOff != clockOnOff1 || clock_style != clock_style1){
			// The fields are updated before posting, so the runnable reads the new values.
			clock_style = clock_style1;
			clockOnOff = clockOnOff1;
			
			// The scene is changed on the update thread, which walks its children every frame.
			mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
			if (clockOnOff == false) {
				if (spriteAnalogWatch != null) {
					spriteAnalogWatch.detachSelf();
					spriteAnalogWatch = null;
				}
			}else {
				if (spriteAnalogWatch != null) {
					spriteAnalogWatch.detachSelf();
					spriteAnalogWatch = null;
				}
				
				// The new face goes into the same atlas, replacing its only source.
				if (atlasWatchNumbers != null) {
					atlasWatchNumbers.clearTextureAtlasSources();
				}
				if (clock_style == 0){
				regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(atlasWatchNumbers, LiveWallpaperService.this, "clock1.png", 0, 0);
				}else if (clock_style == 1){
					regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(atlasWatchNumbers, LiveWallpaperService.this, "clock2.png", 0, 0);
				}else if (clock_style == 2){
					regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(atlasWatchNumbers, LiveWallpaperService.this, "clock3.png", 0, 0);
				}else if (clock_style == 3){
					regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(atlasWatchNumbers, LiveWallpaperService.this, "clock4.png", 0, 0);
				}else{
					regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
							.createFromAsset(atlasWatchNumbers, LiveWallpaperService.this, "clock5.png", 0, 0);
				}
				atlasWatchNumbers.load();


					// Centred on the screen, as in LoadResources.
					float iwatch1_pos = screenWidth / 2;
					float iwatch_pos = screenHeight / 2;
					
					float iwatch_size = 480f;
					// Sized from screenWidth here, whereas LoadResources passes bgscaleleft.
					iwatch_size = Utils.proportionalF(iwatch_size, screenWidth, 250f);

				spriteAnalogWatch = new SpriteAnalogWatch(mScene, iwatch1_pos, iwatch_pos,
						iwatch_size, iwatch_size, regionWatchNumbers,
						regionArrowBig,
						regionArrowSmall,regionArrowSecond, LiveWallpaperService.this.getVertexBufferObjectManager(), spriteSky, regionclockcenter);			
				spriteAnalogWatch.setIndex(200);
				mScene.attachChild(spriteAnalogWatch);
				spriteAnalogWatch.setZIndex(190);
				// Sorting restores the clock's place between the stars and the touch effect.
				mScene.sortChildren();
			}
			}
			});
		}
	}
}
