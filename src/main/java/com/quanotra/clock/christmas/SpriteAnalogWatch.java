/*
 * Draws an analog clock face as a sprite and keeps three hand sprites and a centre cap turned to
 * the current local time; these are attached directly to the scene rather than to the face. The
 * constructor sizes the face from a backdrop sprite, places the hands around the face's centre and
 * sets them once. After that, every engine update of the face calls drawArrows again. Because the
 * hands are siblings in the scene, detachSelf and setIndex pass their work on to them explicitly.
 */
package com.quanotra.clock.christmas;

import android.text.format.Time;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteAnalogWatch extends Sprite {
	Sprite spriteArrowSecond;
	Sprite spriteArrowBig;
	Sprite spriteArrowSmall;
	Sprite spriteclockcenter;

	int mDialCenterX, mDialCenterY;

	/**
	 * These time fields are static, so every watch instance shares them, and each new watch
	 * replaces the shared Time object.
	 */
	private static Time mCalendar;
	private static long mTime;
	private static float mHourRotate, mHour;
	private static float mMinutesRotate, mMinutes;
	private static float mSecond;
	private static int mStartSecond;
	final float maxNotMoving = 60.0f;
	float notMovingArrowsTime = 0;

	public SpriteAnalogWatch(Scene scene, float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, ITextureRegion spriteArrowB,
			ITextureRegion spriteArrowS, ITextureRegion spriteArrowSec,
			VertexBufferObjectManager pSpriteVertexBufferObject, Sprite mSpriteBack, ITextureRegion mSpriteClockCenterRegion) {
		// The face is 86.93% of the backdrop's width and 48% of its height, centred on (pX, pY);
		// pWidth and pHeight are not used. For a 1000 by 600 backdrop the face is 869.3 by 288,
		// with its top-left corner at (pX - 434.65, pY - 144).
		super(pX - mSpriteBack.getWidth()*0.8693f/2.f, pY - mSpriteBack.getHeight()*0.48f /2.f, mSpriteBack.getWidth()*0.8693f, mSpriteBack.getHeight()*0.48f, pTextureRegion, pSpriteVertexBufferObject);

		this.mCalendar = new Time();

		// Left edge plus half the width cancels out, so the dial centre is pX truncated to an int,
		// and mDialCenterY is likewise pY truncated.
		this.mDialCenterX = (int) (pX - mSpriteBack.getWidth()*0.8693f/2.f + 0.5*mSpriteBack.getWidth()*0.8693f);
		this.mDialCenterY = (int) (pY - mSpriteBack.getHeight()*0.48f /2.f + 0.5*mSpriteBack.getHeight()*0.48f);

		// Each hand is 5% of the face's width wide and is centred horizontally on the dial centre.
		// Its top sits 85.5% of its own height above the centre.
		spriteArrowBig = new Sprite(mDialCenterX - getWidth()*0.05f*0.5f, mDialCenterY - getHeight()*0.3194f*0.855f , getWidth()*0.05f , getHeight()*0.3194f , spriteArrowB, pSpriteVertexBufferObject);
		// minutes
		this.spriteArrowBig.setRotationCenterY(this.getHeight()*0.3094f);
		// Each hand's pivot, set just above, is its own height less 1% of the face height, and the
		// hour and second hands below follow the same rule.
		scene.attachChild(this.spriteArrowBig);
		
		spriteArrowSmall = new Sprite(mDialCenterX - getWidth()*0.05f*0.5f, mDialCenterY - getHeight()*0.2129f*0.855f , getWidth()*0.05f , getHeight()*0.2129f , spriteArrowS, pSpriteVertexBufferObject);
		// hours
		this.spriteArrowSmall.setRotationCenterY(this.getHeight()*0.2029f);
		scene.attachChild(this.spriteArrowSmall);

		spriteArrowSecond = new Sprite(mDialCenterX - getWidth()*0.05f*0.5f, mDialCenterY - getHeight()*0.3627f*0.855f , getWidth()*0.05f , getHeight()*0.3627f , spriteArrowSec, pSpriteVertexBufferObject);
		// seconds
		this.spriteArrowSecond.setRotationCenterY(this.getHeight()*0.3427f);
		scene.attachChild(this.spriteArrowSecond);

		// center of clock
		spriteclockcenter = new Sprite(mDialCenterX - getWidth()*0.05f , mDialCenterY - 0.01f*getHeight() , getWidth()*0.08f, getWidth()*0.08f ,
				mSpriteClockCenterRegion, pSpriteVertexBufferObject);
		
		scene.attachChild(this.spriteclockcenter);

		// Sets the hands once here so they show the right time before the first update runs.
		drawArrows();
	}

	/**
	 * The hands and cap are scene children, not children of this sprite, so they would stay on
	 * screen unless removed here.
	 */
	@Override
	public boolean detachSelf() {
		// The hands and the centre cap are nulled so that drawArrows and setIndex skip them after
		// detaching.
		if(spriteArrowBig != null) {
			spriteArrowBig.detachSelf();
			spriteArrowBig = null;
		}
		
		if(spriteArrowSmall != null) {
			spriteArrowSmall.detachSelf();
			spriteArrowSmall = null;
		}

		if(spriteArrowSecond != null) {
			spriteArrowSecond.detachSelf();
			spriteArrowSecond = null;
		}

		if(spriteclockcenter != null) {
			spriteclockcenter.detachSelf();
			spriteclockcenter = null;
		}

		return super.detachSelf();
	}

	protected void drawArrows() {
		if(spriteArrowBig != null && spriteArrowSmall != null) {

			// setToNow reads the current local wall-clock time, and Time.hour runs from 0 to 23.
			this.mCalendar.setToNow();
			int hour = this.mCalendar.hour;
			int minute = this.mCalendar.minute;
			int second = this.mCalendar.second;

			// Calculate the rotation angle for the clock's hands (1 hour = 30
			// deg, 1 min = 6 deg, 1 sec = 6 deg); the minute and hour hands
			// also include the fraction of the current minute and hour.
			
			mMinutes = minute + second/60f;
			mHour = hour + mMinutes / 60.0f;

			// Example: at 15:30:30, mMinutes is 30.5 and mHour is about 15.508. That gives an hour
			// angle of 465.25 degrees, the same position as 105.25, and a minute angle of 183
			// degrees.
			this.mHourRotate = (mHour / 12.0f) * 360.0f;
			this.mMinutesRotate = (mMinutes / 60.0f) * 360.0f;
			
			mStartSecond = second;
			mTime = System.currentTimeMillis();
			
			// mTime is read just before this line and the elapsed milliseconds are divided as
			// longs, so the second hand steps in whole 6-degree moves taken from the Time second.
			mSecond = (System.currentTimeMillis() - mTime)/1000 + mStartSecond;

			this.spriteArrowBig.setRotation(mMinutesRotate);
			this.spriteArrowSmall.setRotation(mHourRotate);
			
			// second
			this.spriteArrowSecond.setRotation(mSecond*6f);

		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Re-reads the clock on every update of the face, because the hands have no update logic
		// of their own.
		drawArrows();
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Gives the hands and cap one z-index so they layer together; it takes effect when the scene
	 * next sorts its children.
	 */
	public void setIndex(final int i) {
		if(this.spriteArrowBig != null) this.spriteArrowBig.setZIndex(i);
		if(this.spriteArrowSmall != null) this.spriteArrowSmall.setZIndex(i);
		if(this.spriteArrowSecond != null) this.spriteArrowSecond.setZIndex(i);
		if(this.spriteclockcenter != null) this.spriteclockcenter.setZIndex(i);
	}
}
