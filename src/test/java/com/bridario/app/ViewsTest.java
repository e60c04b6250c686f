/*
 * Tests views and a helper on their own, without the app's screens: the new-message banner showing
 * and hiding itself, a row of the mine layout, and the install track id read from an app-market
 * content provider. AppGallery is registered under the market's authority in the last test. Its
 * static columns field sets how many columns the cursor returns, and asked records the package the
 * helper queried for.
 */
package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridario.lib_common.R;
import com.bridario.lib_common.util.HWExtensionUtil;
import com.bridario.lib_common.view.NewMsgToastView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;

/** The message banner and settings rows; the AppGallery track id. */
public class ViewsTest extends AppTestBase {

    /** AppGallery's install data: one row with as many columns as asked, for the package asked. */
    public static class AppGallery extends ContentProvider {
        /**
         * Set by the test before each query; both the column names and the row are cut to this
         * many, so 3 keeps referrer, enterTime and downloadTime.
         */
        static int columns;
        static String asked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The helper's first selection argument is recorded so the test can check which
            // package was asked for.
            asked = args[0];
            // Names and row values are truncated by the same count, so each kept column keeps its
            // own value.
            String[] names = Arrays.copyOf(new String[]{"referrer", "enterTime", "downloadTime", "installTime", "trackId"}, columns);
            MatrixCursor cursor = new MatrixCursor(names);
            cursor.addRow(Arrays.copyOf(new Object[]{"ref-1", "1", "2", "3", "{\"channel\":\"c\",\"callback\":\"b\",\"taskid\":\"t\"}"}, columns));
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // A notice banner shows the title, then slides out after 3 s
    @Test
    public void noticeBannerShowsTheTitleAndSlidesOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewMsgToastView banner = new NewMsgToastView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(banner);
        assertEquals(View.GONE, banner.getVisibility());
        banner.showView(activity, "{\"actionType\":\"appCommonNotice\",\"title\":\"张三同意了您的查看申请\"}");
        // After two virtual seconds the banner is visible and shows the title from the JSON
        // payload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("张三同意了您的查看申请", ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
        // Two more seconds, four in all, pass the hide delay and the banner is gone again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, banner.getVisibility());
    }

    // The mine tab's rows show their title in the default colour with the arrow
    @Test
    public void mineRowsShowTitleAndArrow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_fourth_mine);
        View row = activity.findViewById(R.id.rl_my_service);
        TextView title = row.findViewById(R.id.tv_title);
        assertEquals("在线客服", title.getText().toString());
        assertEquals(Color.parseColor("#333333"), title.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_arrow).getVisibility());
        // getCreatedFromResId shows that the left icon was inflated from that shape drawable.
        assertEquals(R.drawable.shape_given_circle, shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_left)).getDrawable()).getCreatedFromResId());
    }

    // No provider → null; five columns → the track id; three → the referrer; asked for the package
    @Test
    public void trackIdFromAppGallery() {
        // Before any provider is registered under the authority, the helper returns null.
        assertNull(HWExtensionUtil.getTrackId(app, app.getPackageName()));
        Robolectric.buildContentProvider(AppGallery.class).create("com.huawei.appmarket.commondata");
        AppGallery.columns = 5;
        // With all five columns, the trackId value is returned as the raw JSON string.
        assertEquals("{\"channel\":\"c\",\"callback\":\"b\",\"taskid\":\"t\"}", HWExtensionUtil.getTrackId(app, app.getPackageName()));
        assertEquals(app.getPackageName(), AppGallery.asked);
        AppGallery.columns = 3;
        // With three columns there is no trackId, and the referrer is returned instead.
        assertEquals("ref-1", HWExtensionUtil.getTrackId(app, app.getPackageName()));
    }
}
