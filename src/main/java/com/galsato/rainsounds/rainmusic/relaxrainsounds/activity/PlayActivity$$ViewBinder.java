/*
 * Wires the play screen's layout into a PlayActivity. bind looks up each required view by resource
 * id in the given source, casts it to the field's declared type and stores it on the target. For
 * six buttons it also attaches a click listener that calls the matching activity method. unbind
 * clears the same fields back to null but does not detach the listeners from the views. bind has
 * to finish before the activity reads any of these fields, because until then they are null.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

/**
 * The type parameter lets the binder serve PlayActivity or a subclass. Each field it assigns must
 * stay non-private in PlayActivity, or this same-package access stops compiling.
 */
public class PlayActivity$$ViewBinder<T extends PlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single view variable is reused for every lookup. Each click listener is therefore attached
   * to the view found just before it, before the next lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that quotes the description string when the id is absent
    // from the layout. A renamed or removed view therefore fails here at bind time, not later as a
    // null field.
    view = finder.findRequiredView(source, R.id.textTitle, "field 'tvNameSound'");
    target.tvNameSound = finder.castView(view, R.id.textTitle, "field 'tvNameSound'");
    view = finder.findRequiredView(source, R.id.rlTextTitle, "field 'rlTextTitle'");
    target.rlTextTitle = finder.castView(view, R.id.rlTextTitle, "field 'rlTextTitle'");
    // The description names both the field and the method because this view also gets a listener;
    // the cast below reports only the field part.
    view = finder.findRequiredView(source, R.id.tvSetRingtone, "field 'tvSetRingtone' and method 'setRingtone'");
    target.tvSetRingtone = finder.castView(view, R.id.tvSetRingtone, "field 'tvSetRingtone'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap calls setRingtone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRingtone();
      }
    });
    view = finder.findRequiredView(source, R.id.backgroundImage, "field 'img_background'");
    target.img_background = finder.castView(view, R.id.backgroundImage, "field 'img_background'");
    view = finder.findRequiredView(source, R.id.btnPause, "field 'btnPause' and method 'pauseSound'");
    target.btnPause = finder.castView(view, R.id.btnPause, "field 'btnPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pauseSound();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'playSound'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playSound();
      }
    });
    // Views with no listener here are driven directly by the activity, which changes their
    // visibility, text, or seek bar listeners itself.
    view = finder.findRequiredView(source, R.id.boxAdditionalSounds, "field 'boxAdditionalSounds'");
    target.boxAdditionalSounds = finder.castView(view, R.id.boxAdditionalSounds, "field 'boxAdditionalSounds'");
    view = finder.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'");
    target.seekBarVolume = finder.castView(view, R.id.seekBarVolume, "field 'seekBarVolume'");
    view = finder.findRequiredView(source, R.id.seekBarEffectVolume, "field 'seekBarEffectVolume'");
    target.seekBarEffectVolume = finder.castView(view, R.id.seekBarEffectVolume, "field 'seekBarEffectVolume'");
    view = finder.findRequiredView(source, R.id.seekBarEffectVolume1, "field 'seekBarEffectVolume1'");
    target.seekBarEffectVolume1 = finder.castView(view, R.id.seekBarEffectVolume1, "field 'seekBarEffectVolume1'");
    view = finder.findRequiredView(source, R.id.seekBarEffectVolume2, "field 'seekBarEffectVolume2'");
    target.seekBarEffectVolume2 = finder.castView(view, R.id.seekBarEffectVolume2, "field 'seekBarEffectVolume2'");
    view = finder.findRequiredView(source, R.id.btnEffect1, "field 'btnEffect1' and method 'clickOnEffect1'");
    target.btnEffect1 = finder.castView(view, R.id.btnEffect1, "field 'btnEffect1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnEffect1();
      }
    });
    view = finder.findRequiredView(source, R.id.btnEffect2, "field 'btnEffect2' and method 'clickOnEffect2'");
    target.btnEffect2 = finder.castView(view, R.id.btnEffect2, "field 'btnEffect2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnEffect2();
      }
    });
    view = finder.findRequiredView(source, R.id.btnEffect3, "field 'btnEffect3' and method 'clickOnEffect3'");
    target.btnEffect3 = finder.castView(view, R.id.btnEffect3, "field 'btnEffect3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnEffect3();
      }
    });
    view = finder.findRequiredView(source, R.id.boxEffectVolueControl, "field 'boxEffectVolueControl'");
    target.boxEffectVolueControl = finder.castView(view, R.id.boxEffectVolueControl, "field 'boxEffectVolueControl'");
    view = finder.findRequiredView(source, R.id.textEffectName, "field 'textEffectName'");
    target.textEffectName = finder.castView(view, R.id.textEffectName, "field 'textEffectName'");
    view = finder.findRequiredView(source, R.id.boxEffectVolueControl1, "field 'boxEffectVolueControl1'");
    target.boxEffectVolueControl1 = finder.castView(view, R.id.boxEffectVolueControl1, "field 'boxEffectVolueControl1'");
    view = finder.findRequiredView(source, R.id.boxEffectVolueControl2, "field 'boxEffectVolueControl2'");
    target.boxEffectVolueControl2 = finder.castView(view, R.id.boxEffectVolueControl2, "field 'boxEffectVolueControl2'");
    view = finder.findRequiredView(source, R.id.textEffectName1, "field 'textEffectName1'");
    target.textEffectName1 = finder.castView(view, R.id.textEffectName1, "field 'textEffectName1'");
    view = finder.findRequiredView(source, R.id.textEffectName2, "field 'textEffectName2'");
    target.textEffectName2 = finder.castView(view, R.id.textEffectName2, "field 'textEffectName2'");
    // The clock button and the running-timer button below both open the same timer dialog in the
    // activity.
    view = finder.findRequiredView(source, R.id.btnClock, "field 'btnClock' and method 'clickOnTimer'");
    target.btnClock = finder.castView(view, R.id.btnClock, "field 'btnClock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOnTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    view = finder.findRequiredView(source, R.id.tv_volume1, "field 'tvVolume1'");
    target.tvVolume1 = finder.castView(view, R.id.tv_volume1, "field 'tvVolume1'");
    view = finder.findRequiredView(source, R.id.tv_volume2, "field 'tvVolume2'");
    target.tvVolume2 = finder.castView(view, R.id.tv_volume2, "field 'tvVolume2'");
    view = finder.findRequiredView(source, R.id.tv_volume3, "field 'tvVolume3'");
    target.tvVolume3 = finder.castView(view, R.id.tv_volume3, "field 'tvVolume3'");
    view = finder.findRequiredView(source, R.id.boxTimer, "field 'boxTimer'");
    target.boxTimer = finder.castView(view, R.id.boxTimer, "field 'boxTimer'");
    view = finder.findRequiredView(source, R.id.btnRunningTimer, "field 'btnRunningTimer' and method 'onClickBtnRunningTimer'");
    target.btnRunningTimer = finder.castView(view, R.id.btnRunningTimer, "field 'btnRunningTimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnRunningTimer();
      }
    });
    view = finder.findRequiredView(source, R.id.textCountDown, "field 'textCountDown'");
    target.textCountDown = finder.castView(view, R.id.textCountDown, "field 'textCountDown'");
  }

  /**
   * Fields are nulled in the same order bind set them. Code in the activity that touches a bound
   * view after this point will hit a null field.
   */
  @Override public void unbind(T target) {
    target.tvNameSound = null;
    target.rlTextTitle = null;
    target.tvSetRingtone = null;
    target.img_background = null;
    target.btnPause = null;
    target.btnPlay = null;
    target.boxAdditionalSounds = null;
    target.seekBarVolume = null;
    target.seekBarEffectVolume = null;
    target.seekBarEffectVolume1 = null;
    target.seekBarEffectVolume2 = null;
    target.btnEffect1 = null;
    target.btnEffect2 = null;
    target.btnEffect3 = null;
    target.boxEffectVolueControl = null;
    target.textEffectName = null;
    target.boxEffectVolueControl1 = null;
    target.boxEffectVolueControl2 = null;
    target.textEffectName1 = null;
    target.textEffectName2 = null;
    target.btnClock = null;
    target.adView = null;
    target.tvVolume1 = null;
    target.tvVolume2 = null;
    target.tvVolume3 = null;
    target.boxTimer = null;
    target.btnRunningTimer = null;
    target.textCountDown = null;
  }
}
