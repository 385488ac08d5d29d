/*
 * Outcomes of a version check: proceed, error, mandatory upgrade or optional upgrade.
 */
package com.next.common.interfaces;

public interface VersionCheckListener {

    void onSuccessProceed();

    void onError(String errorMessage);

    void onMandatoryUpgrade();

    void onOptionalUpgrade(int remindAfter);
}
