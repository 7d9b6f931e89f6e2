/*
 * Binds six TextView labels of the settings screen into SettingActivity fields and wires clicks on
 * two menu item containers to gotoMoreApp and gotoRateApp. The containers are looked up only to
 * attach listeners and are stored in no field, so unbind clears just the six labels. Every id must
 * exist in the inflated layout, or findRequiredView fails.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

public class SettingActivity$$ViewBinder<T extends com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_settings_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.text_settings_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_please_support_us, "field 'tvSupportUs'");
    target.tvSupportUs = finder.castView(view, R.id.text_please_support_us, "field 'tvSupportUs'");
    view = finder.findRequiredView(source, R.id.text_ad_free_version, "field 'tvAddFreeVersion'");
    target.tvAddFreeVersion = finder.castView(view, R.id.text_ad_free_version, "field 'tvAddFreeVersion'");
    view = finder.findRequiredView(source, R.id.text_rate_us, "field 'tvRateUs'");
    target.tvRateUs = finder.castView(view, R.id.text_rate_us, "field 'tvRateUs'");
    view = finder.findRequiredView(source, R.id.text_more_sounds, "field 'tvMoreSounds'");
    target.tvMoreSounds = finder.castView(view, R.id.text_more_sounds, "field 'tvMoreSounds'");
    view = finder.findRequiredView(source, R.id.text_more_free_apps, "field 'tvMoreApps'");
    target.tvMoreApps = finder.castView(view, R.id.text_more_free_apps, "field 'tvMoreApps'");
    view = finder.findRequiredView(source, R.id.menu_item_more_free_apps, "method 'gotoMoreApp'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which helps keep one rapid double tap from starting the store twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMoreApp();
      }
    });
    // The rate entry follows the same pattern and is bound to the container menu_item_rate_us, not
    // to the text_rate_us label.
    view = finder.findRequiredView(source, R.id.menu_item_rate_us, "method 'gotoRateApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRateApp();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSupportUs = null;
    target.tvAddFreeVersion = null;
    target.tvRateUs = null;
    target.tvMoreSounds = null;
    target.tvMoreApps = null;
  }
}
