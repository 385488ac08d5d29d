/*
 * Shows one image, whose address comes from the "url" intent extra, in a TouchImageView. Glide
 * loads it and shows the default thumbnail while loading and when the load fails.
 */
package com.mitetec.wikiplayer.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.next.globalutils.ApplicationCommon;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.views.TouchImageView;

public class ImageLoaderActivity extends AppCompatActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_loader);
        String url = getIntent().getStringExtra("url");
        final TouchImageView imageView = findViewById(R.id.image);

        // Using the application context ties Glide's request to the application lifecycle, not to
        // this activity.
        Glide.with(ApplicationCommon.getContext()).load(url).apply(new RequestOptions()
                .placeholder(com.mitetec.ngcommon.R.drawable.default_thumbnail)
                .error(com.mitetec.ngcommon.R.drawable.default_thumbnail)).into(imageView);
    }

}
