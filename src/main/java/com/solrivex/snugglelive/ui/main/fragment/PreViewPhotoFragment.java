/*
 * Shows a single photo with its index caption. newInstance stores the image reference and the
 * caption in the arguments. onCreateView reads them back, loads the image through GlideUtil into
 * the PhotoView and sets the caption. onDestroyView releases the bound views.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.utils.GlideUtil;

/**
 * 单张图片预览页面
 */
public class PreViewPhotoFragment extends AppFragment {

    @BindView(R.id.zi_photo)
    PhotoView ziPhoto;
    @BindView(R.id.tv_photo_index)
    TextView tvPhotoIndex;
    private Unbinder unbinder;

    private String photo;
    private String photoIndex;


    /**
     * Both values are kept as strings: the image reference handed to GlideUtil, and the caption
     * text shown as is.
     */
    public static PreViewPhotoFragment newInstance(String photo, String photoIndex) {
        PreViewPhotoFragment fragment = new PreViewPhotoFragment();
        Bundle args = new Bundle();
        args.putString("photo", photo);
        args.putString("photo_index", photoIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_preview, null);
        unbinder = ButterKnife.bind(this, v);

        // Expects creation through newInstance; without arguments, getArguments() returns null and
        // these reads throw.
        photo = getArguments().getString("photo");
        photoIndex = getArguments().getString("photo_index");
        GlideUtil.loadImage(ziPhoto, photo);
        tvPhotoIndex.setText(photoIndex);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two bound view fields once the view is gone.
        unbinder.unbind();
    }
}
