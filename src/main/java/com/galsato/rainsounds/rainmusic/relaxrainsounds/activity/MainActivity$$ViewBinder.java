/*
 * Looks up five required views in the inflated layout, casts each into the matching MainActivity
 * field and attaches a click handler to the settings button. unbind later nulls those same five
 * fields. findRequiredView fails with the quoted description when an id is absent, so every id
 * here must exist in the layout the activity inflates.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.ads.AdView;
import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

public class MainActivity$$ViewBinder<T extends com.galsato.rainsounds.rainmusic.relaxrainsounds.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'lv_menu'");
    target.lv_menu = finder.castView(view, R.id.listview, "field 'lv_menu'");
    view = finder.findRequiredView(source, R.id.header, "field 'tv_header'");
    target.tv_header = finder.castView(view, R.id.header, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.footer, "field 'tv_footer'");
    target.tv_footer = finder.castView(view, R.id.footer, "field 'tv_footer'");
    // The settings button is both stored in linearSetting and given the click handler, which is
    // why its description names a field and a method.
    view = finder.findRequiredView(source, R.id.settings_button, "field 'linearSetting' and method 'moveToSettting'");
    target.linearSetting = finder.castView(view, R.id.settings_button, "field 'linearSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToSettting();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
  }

  @Override public void unbind(T target) {
    target.lv_menu = null;
    target.tv_header = null;
    target.tv_footer = null;
    target.linearSetting = null;
    target.adView = null;
  }
}
