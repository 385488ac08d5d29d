package com.mitetec.ngcommon.bo;

/**
 * The user's profile as ngcommon's ResponseModel keeps it; nothing reads a member yet.
 */
public class UserProfile {
}
