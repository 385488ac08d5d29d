package com.sytaria.common.bo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * nbProfile.app: the user's profile with the host's signature over it (read from the file by
 * Utils.getSignature).
 */
@Root(name = "signedDocument", strict = false)
public class SignedDocument {

    @Element(name = "userProfile")
    private UserProfile userProfile;

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
