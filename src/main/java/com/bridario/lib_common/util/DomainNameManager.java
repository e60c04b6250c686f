package com.bridario.lib_common.util;

import com.blankj.utilcode.util.Utils;
import com.bridario.lib_common.R;

/**
 * The app server's base URL, without a trailing slash, from the setting R.string.server_domain.
 */
public class DomainNameManager {

    public static String getDomainName() {
        return Utils.getApp().getString(R.string.server_domain);
    }
}
