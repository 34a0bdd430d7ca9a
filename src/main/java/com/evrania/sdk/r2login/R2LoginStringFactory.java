/*
 * Supplies the login screen's texts by resource name. Every getter passes a fixed name to get,
 * which turns it into an id through ResourceUtils.getId with type "string" and reads the text with
 * Context.getString. The names are plain strings, so a wrong name shows up only at run time.
 * Context.getString throws Resources.NotFoundException for an id it does not know.
 */
package com.evrania.sdk.r2login;

import android.content.Context;

import com.evrania.sdk.common.utils.ResourceUtils;

/**
 * The messages of the login screen, looked up by name in the strings of the SDK.
 */
class R2LoginStringFactory {

    /**
     * The id is looked up anew on each call, and the context's configuration picks the language of
     * the text.
     */
    private static String get(Context context, String name) {
        return context.getString(ResourceUtils.getId(context, name, "string"));
    }

    static String getNetworkError(Context context) {
        return get(context, "r2_login_network_error");
    }

    static String getUnknownError(Context context) {
        return get(context, "r2_login_unknown_error");
    }

    static String getCurrentR2AccountNotExists(Context context) {
        return get(context, "r2_login_account_not_exists");
    }

    static String getPasswordError(Context context) {
        return get(context, "r2_login_password_error");
    }

    static String getEmailFormatError(Context context) {
        return get(context, "r2_login_email_format_error");
    }

    static String getUsernameOrPasswordNull(Context context) {
        return get(context, "r2_login_username_or_password_null");
    }

    /**
     * This getter and the next cover the two sides of a bind conflict: the game account, or the R2
     * account, is already linked to another.
     */
    static String getCurrentGameAccountLinkAnotherR2Account(Context context) {
        return get(context, "r2_login_game_account_linked_to_another");
    }

    static String getCurrentR2AccountLinkAnotherGameAccount(Context context) {
        return get(context, "r2_login_r2_account_linked_to_another");
    }

    static String getEmailSentHint(Context context) {
        return get(context, "r2_login_email_sent_hint");
    }

    static String getUsernameOrPasswordError(Context context) {
        return get(context, "r2_login_username_or_password_error");
    }

    static String getUsernameFormatError(Context context) {
        return get(context, "r2_login_username_format_error");
    }

    static String getUsernameExistsError(Context context) {
        return get(context, "r2_login_username_exists_error");
    }

    static String getPasswordFormatError(Context context) {
        return get(context, "r2_login_password_format_error");
    }

    static String getAlreadyBoundThroughMailbox(Context context) {
        return get(context, "r2_login_already_bound_through_mailbox");
    }
}
