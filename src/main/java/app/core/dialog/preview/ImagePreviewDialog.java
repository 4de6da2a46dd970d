/*
 * Builds its view in code rather than from a layout: a black FrameLayout holding a TouchImageView
 * that fills it and zooms up to five times. The image path travels in the arguments set by
 * newInstance and is loaded with Universal Image Loader. onStart then stretches the dialog window
 * to the full screen.
 */
package app.core.dialog.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ortiz.touchview.TouchImageView;

import app.image.loader.LoaderFactory;

/**
 * Full-screen, zoomable preview of one image (an offer's picture on the detail page); a tap on the
 * unzoomed image closes it.
 */
public final class ImagePreviewDialog extends DialogFragment {
    private static final String KEY_PATH = "KEY_PATH";

    /**
     * Use this rather than the constructor: onCreateView reads the path with requireArguments,
     * which throws when no arguments were set.
     */
    public static ImagePreviewDialog newInstance(String path) {
        ImagePreviewDialog dialog = new ImagePreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PATH, path);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        TouchImageView image = new TouchImageView(requireContext());
        image.setMaxZoomRatio(5f);
        root.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoaderFactory.INSTANCE.inject(LoaderFactory.LoaderFramework.UNIVERSAL).loadImage(requireArguments().getString(KEY_PATH), image);
        // dismissAllowingStateLoss lets a tap close the dialog even after the host has saved its
        // state, where dismiss would throw.
        image.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the window exists; without setLayout the dialog keeps its
        // default size instead of filling the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
