/*
 * Stand-in for AppIntro's AppIntroFragment (com.github.paolorotolo:appintro, served only on the
 * old support library): one slide, its image, heading and description. Only the members the app
 * calls.
 */
package com.github.paolorotolo.appintro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public class AppIntroFragment extends Fragment {

    private static final String HEADING = "heading";
    private static final String DESCRIPTION = "description";
    private static final String IMAGE = "image";
    private static final String DESC_COLOR = "descColor";

    public static AppIntroFragment newInstance(SliderPage page) {
        Bundle args = new Bundle();
        args.putString(HEADING, page.getDescriptionHeading());
        args.putString(DESCRIPTION, page.getDescription());
        args.putInt(IMAGE, page.getImageDrawable());
        args.putInt(DESC_COLOR, page.getDescColor());
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setPadding(48, 48, 48, 48);

        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt(IMAGE));
        page.addView(image);

        TextView heading = new TextView(getContext());
        heading.setText(args.getString(HEADING));
        heading.setTextSize(22);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        heading.setGravity(Gravity.CENTER);
        page.addView(heading);

        TextView description = new TextView(getContext());
        description.setText(args.getString(DESCRIPTION));
        description.setTextColor(args.getInt(DESC_COLOR));
        description.setGravity(Gravity.CENTER);
        page.addView(description);
        return page;
    }
}
