package com.solrivex.snugglelive.utils;

import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Plays SVGA animations on one SVGAImageView, from an http(s) URL or from a file in the app's
 * assets.
 */
public class SvgaUtils {
    private final Context context;
    private final SVGAImageView svgaImageView;
    /**
     * Created by initAnimator(), or by the first startAnimator() if it is still null.
     */
    private SVGAParser parser;
    /** Counts starts and stops, so a decode that finishes after a newer call is dropped. */
    private int request;

    public SvgaUtils(Context context, SVGAImageView svgaImageView) {
        this.context = context;
        this.svgaImageView = svgaImageView;
    }

    public void initAnimator() {
        parser = new SVGAParser(context);
    }

    /**
     * @param source a URL starting with http, otherwise the name of a file in assets
     */
    public void startAnimator(String source) {
        if (source == null || source.isEmpty()) {
            return;
        }
        if (parser == null) {
            initAnimator();
        }
        // Each start takes a new number. Only the completion holding the latest number may play.
        final int thisRequest = ++request;
        SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // A newer start, or a stop, has changed request since this decode began.
                if (thisRequest != request) {
                    return;
                }
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                // Errors are only logged; the view keeps whatever it showed before.
                MyLog.e("SvgaUtils", "cannot load " + source);
            }
        };
        // Any source beginning with "http", https included, is fetched as a URL. Everything else
        // is an asset name.
        if (source.startsWith("http")) {
            try {
                parser.decodeFromURL(new URL(source), completion, null);
            } catch (MalformedURLException e) {
                completion.onError();
            }
        } else {
            parser.decodeFromAssets(source, completion, null);
        }
    }

    public void stopAnmimator() {
        // Bumping the counter discards decodes still running, so they cannot start playback after
        // a stop.
        request++;
        svgaImageView.stopAnimation();
    }
}
