package com.galsato.rainsounds.rainmusic.relaxrainsounds.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView and initData in that
 * order. A screen with @Subscribe methods gets its events from the default EventBus while it lives.
 */
public abstract class BaseActivity extends Activity {

    public abstract int setContentViewId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        ButterKnife.bind(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // No @Subscribe method: this screen takes no events.
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
