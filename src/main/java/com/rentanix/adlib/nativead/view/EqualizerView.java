/*
 * Draws a row of three bars that rise and fall from their bottom edge like a level meter. Normally
 * start() drives each bar's scaleY through an endless AnimatorSet of random keyframes, and stop()
 * pauses it (or ends it below API 19) and shrinks the bars to zero over 200 ms. In power-save mode
 * the bars are instead set to full scale and a background thread posts random layout heights every
 * 80 ms until stop() clears the animating flag and rebuilds the bars. One-shot layout listeners
 * record each bar's height as its pivot and the container height as the ceiling for those random
 * heights.
 */
package com.rentanix.adlib.nativead.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Random;

public class EqualizerView extends LinearLayout {

	// 애니메이션 실행중인지
	Boolean animating = false;

	/** 바의 색상 */
	private int barColor = Color.WHITE;

	/** 애니메이션 지속 시간(밀리세컨드) */
	int animationDuration = 5000;

	/** 애니메이션 프레임 시간(밀리세컨드) */
	int frameInterval = 30;
	/** 바의 개수 */
	private int barCount = 3;
	/** 바의 너비 */
	private int barWidth = LinearLayout.LayoutParams.MATCH_PARENT;
	/** 바의 좌측 여백 */
	private int barMarginLeft = 1;
	/** 바의 우측 여백 */
	private int barMarginRight = 1;
	/**
	 * Kept after stop() so a later start() can resume the same keyframes instead of building new
	 * ones.
	 */
	AnimatorSet playAnimator;
	private AnimatorSet scaleAnimator;

	/** 바의 배열 */
	ArrayList<View> bars = new ArrayList<View>();

	/**
	 * Set when the power-save loop has changed bar heights, so stop() knows to rebuild the bars.
	 */
	boolean needsRebuild = false;

	public EqualizerView(Context context) {
		super(context);
		initBars();
	}

	private void initBars() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.BOTTOM | Gravity.CENTER);

		for (int i = 0; i < barCount; i++) {
			View v = new View(getContext());
			LinearLayout.LayoutParams params = new LayoutParams(barWidth,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// With the default barWidth of MATCH_PARENT (-1) each bar gets weight 1, so the three
			// bars split the width equally; a fixed positive width gets weight 0 and keeps its
			// size.
			params.weight = barWidth < 0 ? 1 : 0;
			params.setMargins(barMarginLeft, 0, barMarginRight, 0);
			v.setLayoutParams(params);
			// Bars start collapsed so nothing shows until start() grows them.
			v.setScaleY(0);
			v.setBackgroundColor(barColor);
			addView(v);

			final View view = v;
			// 바가 아래쪽 끝을 기준으로 늘어나도록 피벗을 맞춘다
			v.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							// Before the first layout the height is 0, so the listener stays
							// attached until a real height arrives, then removes itself so the
							// pivot is set once at the bar's bottom edge.
							if (view.getHeight() > 0) {

								view.setPivotY(view.getHeight());
								// removeOnGlobalLayoutListener exists only from API 16; older
								// versions need the older method name.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
									view.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								else
									view.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);

							}
						}
					});
			bars.add(v);
		}
		// Records the container height once as maxBarHeight; until this runs maxBarHeight is 0,
		// and the power-save loop would set every bar height to 0.
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (getHeight() > 0) {
							maxBarHeight = getHeight();
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
								getViewTreeObserver()
										.removeOnGlobalLayoutListener(this);
							else
								getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);

						}
					}
				});

	}

	/**
	 * Start Animation
	 */
	public final void start() {
		animating = true;
		// In power-save mode animators do not run, so the bars are shown at full scale and the
		// height loop runs instead. stop() then rebuilds them.
		if(!isPowerSaveEnabled()) {
			// Cancels a shrink still running from stop() so it does not fight the play animation
			// over scaleY.
			if (scaleAnimator != null) {
				scaleAnimator.cancel();
				scaleAnimator = null;
			}
			if (playAnimator == null) {
				ArrayList<Animator> playAnimatorList = new ArrayList<Animator>();
				Random rand = new Random();
				for (int i = 0; i < bars.size(); i++) {
					// Ten random values in [0, 1) per bar give nine equal steps, so with the 5000
					// ms duration each step lasts about 555 ms, and every bar follows its own
					// sequence.
					float[] scales = new float[10];
					for (int j = 0; j < scales.length; j++) {
						scales[j] = rand.nextFloat();
					}
					ObjectAnimator barAnimator = ObjectAnimator.ofFloat(bars.get(i), "scaleY", scales);
					barAnimator.setRepeatCount(ValueAnimator.INFINITE);
					playAnimatorList.add(barAnimator);
				}
				playAnimator = new AnimatorSet();
				playAnimator.playTogether(playAnimatorList);
				playAnimator.setDuration(animationDuration);
				playAnimator.start();
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				// stop() ended the set below API 19, so it plays again from the start.
				playAnimator.start();
			} else {
				// Continues the set paused by stop() from where it stopped.
				playAnimator.resume();
			}
		}else{
			for (int i = 0; i < bars.size(); i++) {
				bars.get(i).setScaleY(1);
			}
			// Each power-save start() launches its own thread; the loop runs while animating stays
			// true.
			new Thread(animationTask).start();
			needsRebuild = true;
		}
	}

	/**
	 * Stop Animation
	 */
	public final void stop() {
		animating = false;
		if(!isPowerSaveEnabled()) {
			if (playAnimator != null) {
				// Only a set that is both started and running is paused or ended; otherwise it is
				// left alone.
				if (playAnimator.isRunning() && playAnimator.isStarted()) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						playAnimator.end();
					} else {
						playAnimator.pause();
					}
				}
			}
			ArrayList<Animator> scaleAnimatorList = new ArrayList<Animator>();
			if (scaleAnimator != null) {
				scaleAnimator.cancel();
				scaleAnimator = null;
			}
			for (int i = 0; i < bars.size(); i++) {
				final View target = bars.get(i);
				// Shrinks from the current scale to 0, so bars fall smoothly from wherever the
				// play animation left them.
				scaleAnimatorList.add(ObjectAnimator.ofFloat(target, "scaleY",
						target.getScaleY(), 0));
			}
			scaleAnimator = new AnimatorSet();
			scaleAnimator.playTogether(scaleAnimatorList);
			scaleAnimator.setDuration(200);
			scaleAnimator.start();
		}else{
			// Discards the bars whose heights the loop changed and clears both animators, so the
			// next start() builds fresh animators against the new views.
			if(needsRebuild){
				removeAllViews();
				bars.clear();
				playAnimator = null;
				scaleAnimator = null;
				initBars();
			}
		}


	}

	/** 스레드 */
	Runnable animationTask = new Runnable() {
		@Override
		public void run() {
			Random rand = new Random();

			while (animating) {
				for (int i = 0; i < bars.size(); i++) {
					final View target = bars.get(i);
					// Layout changes must happen on the UI thread, so each height update is posted
					// to the bar; with maxBarHeight 60 and a random 0.5 the bar becomes 30 px
					// tall.
					target.post(new Runnable() {
						@Override
						public void run() {
							float v = rand.nextFloat() * maxBarHeight;
							LayoutParams params = (LayoutParams)target.getLayoutParams();
							params.height = (int) (v);
							target.setLayoutParams(params);
							target.invalidate();
						}
					});
				}
				try {
					// An 80 ms pause gives about 12 height updates per second; an interrupt is
					// only printed and the loop continues.
					Thread.sleep(80);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	private int maxBarHeight;
	/**
	 * isPowerSaveMode exists only from API 21, so the version check comes first; below it this
	 * returns false and the animator path is always used. The setting is read anew on each start()
	 * and stop() call.
	 */
	final boolean isPowerSaveEnabled(){
		PowerManager powerManager = (PowerManager)getContext().getSystemService(Context.POWER_SERVICE);
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && powerManager.isPowerSaveMode();
	}

}
