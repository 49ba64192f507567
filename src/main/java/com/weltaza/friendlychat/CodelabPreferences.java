package com.weltaza.friendlychat;

/**
 * A class that just defines a couple of constants.
 */

public class CodelabPreferences {

    /**
     * Preference key names only; nothing in this class reads or writes them.
     */
    public static final String FRIENDLY_MSG_LENGTH = "friendly_msg_length";
    public static final String INSTANCE_ID_TOKEN_RETRIEVED = "iid_token_retrieved";

}
