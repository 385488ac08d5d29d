/*
 * Builds a list of YouTube videos from the ids it was given, handing the adapter the ids, the
 * app's package name and the SHA-1 of its signing certificate. The ids must be set through the
 * constructor or setVideoIdList before the view is created, because the adapter receives the list
 * only at that point.
 */
package com.mitetec.wikiplayer.fragments;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.adapters.VideoListAdapter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the given YouTube videos (thumbnail, title, duration); a tap opens the player.
 */
public class VideoFragment extends Fragment {

    /**
     * Starts empty, so a fragment made through the no-argument constructor shows an empty list
     * rather than failing.
     */
    private List<String> mVideoIdList = new ArrayList<>();

    public VideoFragment() {
    }

    public VideoFragment(List<String> videoIdList) {
        setVideoIdList(videoIdList);
    }

    public void setVideoIdList(List<String> videoIdList) {
        mVideoIdList = videoIdList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_fragment, container, false);
        RecyclerView videoList = view.findViewById(R.id.video_list);
        videoList.setLayoutManager(new LinearLayoutManager(getContext()));
        VideoListAdapter adapter = new VideoListAdapter(mVideoIdList);
        // Both values are set on the adapter before it is attached, so they are in place before
        // any row binds.
        adapter.mPackageName = getContext().getPackageName();
        adapter.mShaOne = getShaOne(getContext());
        videoList.setAdapter(adapter);
        return view;
    }

    /**
     * SHA-1 of the app's signing certificate in hex, as the YouTube Data API expects it for a key
     * restricted to Android apps; null when the app has no signature.
     */
    private static String getShaOne(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0)
                return null;
            // Only the first certificate is hashed, and its 20-byte digest becomes 40 hex
            // characters.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            // %02X prints a byte unsigned as two upper-case digits, so 10 gives "0A" and -1 gives
            // "FF".
            for (byte b : digest)
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
