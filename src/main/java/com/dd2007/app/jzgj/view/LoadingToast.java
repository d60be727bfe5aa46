/*
 * Toast subclass whose factory inflates a centered loading layout with a caller-supplied message
 * and the spinner image hidden. show adds an optional sound on top of the normal toast display,
 * controlled by soundEnabled and player.
 */
package com.dd2007.app.jzgj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihuiyiju.appjzgj.R;

public class LoadingToast extends Toast {

    public LoadingToast(Context context) {
        super(context);
    }

    private boolean soundEnabled;
    private MediaPlayer player;

    @Override
    public void show() {
        super.show();
        if (soundEnabled) {
            player.start();
        }
    }

    public static LoadingToast makeLoadingToast(Context context, CharSequence message, int duration) {
        LoadingToast result = new LoadingToast(context);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The null parent is needed because a Toast's view has no parent yet. The suppression
        // silences the lint warning for that.
        @SuppressLint("InflateParams")
        View v = inflate.inflate(R.layout.layout_loading, null);

        ImageView imageView = (ImageView) v.findViewById(com.luck.picture.lib.R.id.loading);
        TextView txt = (TextView) v.findViewById(R.id.loading_tips);
        txt.setText(message);

        // The image is hidden, so the toast shows only the text message.
        imageView.setVisibility(View.GONE);

        result.setView(v);
        result.setDuration(duration);
        // Zero offsets place the toast exactly at the center of the screen.
        result.setGravity(Gravity.CENTER, 0, 0);

        return result;
    }
}
