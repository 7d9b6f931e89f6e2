/*
 * Shows one ad as a full-screen dialog. The ad image is loaded with Glide; tapping the image opens
 * the ad's store page, and tapping either the image or the close button dismisses the dialog and
 * finishes the host screen. The Context given to the constructor is used for image loading, for
 * starting the store Intent and, cast to Activity, for finishing, so it has to be an Activity.
 */
package com.galsato.rainsounds.rainmusic.relaxrainsounds.retrofit;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galsato.ghostsounds.scarysounds.sounds.ghost.R;

public class DialogAds extends Dialog {
    MyAds myAds;
    ImageView mImageView;
    ImageView mImageViewClose;
    Context context;

    public DialogAds(Context context,MyAds myAds) {
        super(context);
        this.myAds = myAds;
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies full-screen sizing again each time the dialog starts, on top of the sizing done
        // in onCreate.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_ads);
        // A transparent window background means only the layout's own views are drawn, with no
        // default dialog frame behind them.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mImageView = findViewById(R.id.imvAds);
        mImageViewClose = findViewById(R.id.btn_close);

        // Resizes the ad image to a 400 by 700 pixel target before showing it.
        Glide.with(context).load(myAds.getImage()).override(400,700).into(mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoStore(myAds);
                DialogAds.this.dismiss();
                ((Activity)context).finish();
            }
        });
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogAds.this.dismiss();
                ((Activity)context).finish();
            }
        });

    }
    public void gotoStore(MyAds myAds) {
        String removeString = "https://play.google.com/store/apps/details?id=";
        // Strips the store web prefix to leave the package id: a link ending in details?id=com.a.b
        // becomes com.a.b, giving a market URI ending in id=com.a.b. A link without that prefix is
        // kept whole and appended as is.
        String packageName = myAds.getLink().replace(removeString,"");
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store in a separate document task and keep it off the back stack
        // once the user leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the link in a browser instead
            Uri link = Uri.parse(myAds.getLink());
            String scheme = link.getScheme();
            // Only http or https links are opened; any other scheme, or no scheme at all, makes
            // the fallback do nothing.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                Intent browse = new Intent(Intent.ACTION_VIEW, link);
                browse.addCategory(Intent.CATEGORY_BROWSABLE);
                context.startActivity(browse);
            }
        }
    }
}
