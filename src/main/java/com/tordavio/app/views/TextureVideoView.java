package com.tordavio.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Surface for the explore screen's background video; the app ships no video, so it stays empty.
 */
public class TextureVideoView extends TextureView {

    /**
     * This is the only constructor, the two-argument one that layout inflation uses.
     */
    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
