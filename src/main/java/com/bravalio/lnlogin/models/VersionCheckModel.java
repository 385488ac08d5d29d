/*
 * checkVersionOnPlayStore fetches the version list from the LN host. On success, compare picks
 * exactly one listener callback from the app's versionCode, the newer releases and the stored
 * remind-later version. A failed fetch calls checkVersionOnPlayStore again with one retry fewer,
 * while a missing connection reports an error at once.
 */
package com.bravalio.lnlogin.models;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.jsonparser.JsonListProcessor;
import com.google.gson.reflect.TypeToken;
import com.next.common.constants.AppContstants;
import com.next.common.constants.SharedPrefConstants;
import com.next.common.interfaces.VersionCheckListener;
import com.next.globalutils.ApplicationCommon;
import com.next.globalutils.ApplicationUrls;

import java.util.List;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;

/**
 * Compares the app's versionCode with the released versions the LN host lists: a newer mandatory
 * release asks for the upgrade, a newer optional one offers it unless the user chose "remind me
 * later" for that same version.
 */
public class VersionCheckModel {

    /**
     * @param retries how many more times a failed fetch of the version list is tried before
     *                onError
     */
    public void checkVersionOnPlayStore(final VersionCheckListener listener, final int retries) {
        final Context context = ApplicationCommon.getContext();
        WebApiClient.getInstance(context).sendWebRequest(getUrl(), "GET", null, null, new VersionListProcessor(),
                new WebServiceResponseListener<VersionListProcessor>() {
                    @Override
                    public void onSuccess(VersionListProcessor result) {
                        compare(context, result.getResponse(), listener);
                    }

                    @Override
                    public void onFailure(Object... error) {
                        // Each failure spends one retry, so retries 2 allows three fetches in all
                        // before onError.
                        if (retries > 0) {
                            checkVersionOnPlayStore(listener, retries - 1);
                        } else {
                            listener.onError(context.getString(R.string.err_version_check));
                        }
                    }

                    @Override
                    public void onNoConnection() {
                        listener.onError(context.getString(R.string.err_network_connection));
                    }
                }, null, null);
    }

    private void compare(Context context, List<Version> versions, VersionCheckListener listener) {
        int current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(context.getString(R.string.err_version_check));
            return;
        }
        // Starting from the current code means only strictly newer releases can raise latest; an
        // empty list leaves it equal, and the app proceeds.
        int latest = current;
        boolean mandatory = false;
        for (Version version : versions) {
            if (version.versionCode > current) {
                latest = Math.max(latest, version.versionCode);
                // Any newer mandatory release forces the upgrade, even when a newer optional one
                // is the latest: with current 10, 11 mandatory and 12 optional, latest is 12 and
                // onMandatoryUpgrade is called.
                mandatory |= version.mandatory;
            }
        }
        if (latest == current) {
            listener.onSuccessProceed();
        } else if (mandatory) {
            listener.onMandatoryUpgrade();
        } else if (context.getSharedPreferences(SharedPrefConstants.VERSION_CHECK, Context.MODE_PRIVATE)
                .getInt(AppContstants.REMIND_LATER_COUNT, 0) == latest) {
            // Reached when the stored remind-later int equals latest, so after putting off 12 the
            // user is not asked again until 13 appears.
            listener.onSuccessProceed();
        } else {
            listener.onOptionalUpgrade(latest);
        }
    }

    /**
     * The path and query of ApplicationUrls.URL_LATEST_VERSION on the LN host.
     */
    private String getUrl() {
        Uri uri = Uri.parse(ApplicationUrls.URL_LATEST_VERSION);
        // Only the path and query are kept, so the LN host replaces whatever host the constant
        // names.
        return AppContstants.APPHOST + uri.getEncodedPath() + "?" + uri.getEncodedQuery();
    }

    /**
     * Gson fills versionCode and mandatory from each element of the version list.
     */
    private static class Version {
        int versionCode;
        boolean mandatory;
    }

    private static class VersionListProcessor extends JsonListProcessor<Version> {
        VersionListProcessor() {
            super(new TypeToken<List<Version>>() {
            }.getType());
        }
    }
}
