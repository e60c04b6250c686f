/*
 * Reads install-attribution data for a package from an app-store content provider and returns one
 * string from the first row, or null. The provider is queried with the package name as the only
 * selection argument. With five or more columns, the track id at index 4 is returned; with three
 * or four columns, the referrer at index 0 is returned; with fewer, the result is null. The cursor
 * is closed whenever one was obtained, and exceptions are caught and printed rather than thrown. A
 * non-empty result is then parsed as JSON only to log its channel, callback and taskid, and the
 * raw string is returned either way.
 */
package com.bridario.lib_common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HWExtensionUtil {
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    /**
     * These are column positions in the provider's row; index 3 is never read.
     */
    private static final int INDEX_REFERRER = 0;
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACKID = 4;
    private static final String TAG = HWExtensionUtil.class.getName();

    public static String getTrackId(Context context, String packageName) {
        L.i(TAG, "getTrackId" + packageName);
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = null;
        String result = null;

        try {
            // Projection, selection and sort order are all null, so the provider decides which row
            // comes back from the package name alone.
            cursor = contentResolver.query(uri, null, null, new String[]{packageName}, null);
            if (cursor != null) {
                cursor.moveToFirst();
                L.i(TAG, "packageName=" + packageName);
                // Example: a 5-column cursor passes 5 > 4 and yields the track id. A 4-column
                // cursor fails that check but passes 4 > 2 and yields the referrer. A 2-column
                // cursor leaves the result null.
                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    L.i(TAG, "referrer=" + cursor.getString(INDEX_REFERRER));
                    L.i(TAG, "enter appgallery time=" + cursor.getString(INDEX_ENTER_AG_TIME));
                    L.i(TAG, "donwload time=" + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    L.i(TAG, "track id=" + cursor.getString(INDEX_TRACKID));
                    result = cursor.getString(INDEX_TRACKID);
                } else if (cursor.getColumnCount() > INDEX_START_DOWNLOAD_TIME) {
                    result = cursor.getString(INDEX_REFERRER);
                    L.i(TAG, "referrer=" + cursor.getString(INDEX_REFERRER));
                    L.i(TAG, "enter appgallery time=" + cursor.getString(INDEX_ENTER_AG_TIME));
                    L.i(TAG, "donwload time=" + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                }
                L.e(TAG, "appgallery not support");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                // getString("channel") throws if the key is missing, which also skips the callback
                // and taskid logs. The exception is caught and does not change what is returned.
                JSONObject jsonObj = new JSONObject(result);
                L.i(TAG, "json channel id=" + jsonObj.getString("channel"));
                L.i(TAG, "json callback=" + jsonObj.get("callback"));
                L.i(TAG, "json taskid=" + jsonObj.get("taskid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
