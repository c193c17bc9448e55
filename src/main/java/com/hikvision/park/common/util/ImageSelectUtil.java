/*
 * selectImage stores the index and offers two choices. A photo is taken by the camera straight
 * into a new file under the cache's images folder, which FileProvider shares with the camera app.
 * A gallery pick is copied into such a file. Both results come back through the fragment, which
 * must forward them to onActivityResult. The request code there picks the file, and the callback
 * then gets the file followed by its decoded bitmap. index and photoFile link each request to its
 * result, so a second selectImage before the first returns replaces them.
 */
package com.hikvision.park.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.hikvision.common.logging.PLog;
import com.hikvision.park.ningguo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a picture for a fragment: the user takes a photo or picks one from the gallery, and the
 * callback receives it as a file in the cache, with the index selectImage was given. The fragment
 * hands its activity results to onActivityResult.
 */
public class ImageSelectUtil {

    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result; any
     * other code is ignored.
     */
    private static final int REQUEST_CAMERA = 101;

    private static final int REQUEST_GALLERY = 102;

    private final Fragment fragment;

    private Callback callback;

    private int index;

    /**
     * Set only by takePhoto; the camera writes into this file, and onActivityResult returns it for
     * REQUEST_CAMERA.
     */
    private File photoFile;

    public interface Callback {
        void onImageFileSelected(int index, File imgFile);

        /** The same picture, decoded; nothing by default. */
        default void onImageBitmapSelected(int index, Bitmap bitmap) {
        }
    }

    public ImageSelectUtil(Fragment fragment) {
        this.fragment = fragment;
    }

    /** No crop step is offered; every caller turns it off. */
    public void setCropEnabled(boolean enabled) {
    }

    /** No watermark is offered; every caller turns it off. */
    public void setWatermarkEnabled(boolean enabled, String watermark) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void selectImage(int index) {
        this.index = index;
        Context context = fragment.requireContext();
        new AlertDialog.Builder(context)
                .setItems(new String[]{context.getString(R.string.take_photo), context.getString(R.string.choose_from_album)},
                        (dialog, which) -> {
                            // which follows the order of the item array: 0 is take_photo, and any
                            // other index is choose_from_album.
                            if (which == 0) {
                                takePhoto(context);
                            } else {
                                fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                            }
                        })
                .show();
    }

    private void takePhoto(Context context) {
        photoFile = newFile(context, "photo");
        // The authority is the package name plus ".fileprovider" and has to match the app's
        // declared provider. The write grant lets the camera app save into the private cache file.
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
    }

    /**
     * No result code is taken; the request code alone decides which source the file comes from.
     */
    public void onActivityResult(int requestCode, Intent data) {
        File file;
        if (requestCode == REQUEST_CAMERA) {
            file = photoFile;
        } else if (requestCode == REQUEST_GALLERY) {
            // The gallery answers with a content Uri in data; it is copied because the callback
            // expects a File.
            file = copyToCache(data.getData());
        } else {
            return;
        }
        // file is null when the copy failed, and then neither callback is called.
        if (file != null) {
            callback.onImageFileSelected(index, file);
            // The bitmap is decoded from the same path at full size, after the file callback has
            // run.
            callback.onImageBitmapSelected(index, BitmapFactory.decodeFile(file.getPath()));
        }
    }

    private File copyToCache(Uri uri) {
        Context context = fragment.requireContext();
        File file = newFile(context, "pick");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read stops returning bytes at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            PLog.e(e);
            return null;
        }
    }

    private static File newFile(Context context, String prefix) {
        File dir = new File(context.getCacheDir(), "images");
        // mkdirs creates the folder on first use and leaves an existing one alone.
        dir.mkdirs();
        // A name has the form prefix_millis.jpg, such as photo_<millis>.jpg, so files from
        // successive picks differ.
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }
}
