/*
 * Shows one watched person's movement between a start time and a stop time on an AMap MapView.
 * initData reads the person's id, name, avatar, online text and a geo from the extras. getTrack
 * posts the uid and both times, and drawTrack replaces the map contents with one line per returned
 * track, green and red end markers, and a fitted camera. Picking a new start or stop time reloads
 * the track. The activity forwards its lifecycle calls to the MapView.
 */
package com.bridario.module_fourth.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.NewTrackBean;
import com.bridario.lib_common.bean.TrackBean;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A person's track for a time span (today from 00:00 until now at first) drawn on the map, with
 * the person's header and a button that hands their location to a map app.
 */
@Route(path = "/fourth/TrackActivity")
public class FourthTrackActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they must not be used before it runs.
     */
    @BindView(R2.id.map)
    MapView mapView;
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.img_user_icon)
    QMUIRadiusImageView2 mImgUserIcon;
    @BindView(R2.id.tv_state)
    TextView mTvState;
    @BindView(R2.id.tv_user_num)
    TextView mTvUserNum;
    @BindView(R2.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R2.id.rl_info)
    RelativeLayout mRlInfo;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_stop_time)
    TextView mTvStopTime;
    @BindView(R2.id.iv_navigation)
    ImageView mIvNavigation;
    @BindView(R2.id.ll_info)
    LinearLayout mLlInfo;
    private int uid;
    private String mName = "";
    /**
     * The geo extra, in the "lng,lat" form toLatLng reads. It is empty when the extra is absent,
     * and then navigation depends on the track alone.
     */
    private String geo = "";
    /**
     * The span sent by getTrack. Each time picker replaces one of these dates and reloads.
     */
    private Date mStartDate;
    private Date mStopDate;
    /**
     * The last point of the drawn track, the person's latest known place.
     */
    private LatLng mLastLatLng;
    /**
     * The labels show minutes, while the request also sends seconds. Both formats use the device's
     * default time zone.
     */
    private final SimpleDateFormat mShowFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final SimpleDateFormat mParamFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_track);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before the map is used. The lifecycle
        // methods below forward to it as well.
        mapView.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        String onlineTime = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            // The name is the remark name when one is given, else the phone number, else empty.
            mName = TextUtils.isEmpty(bundle.getString("remarkName")) ? bundle.getString("phonenum", "") : bundle.getString("remarkName");
            ImageloaderUtil.load(mImgUserIcon, bundle.getString("avatar"));
            onlineTime = bundle.getString("onlineTime", "");
            geo = bundle.getString("geo", "");
        }
        mTvUserNum.setText(mName);
        mTvOnlineTime.setText(onlineTime);
        // The state reads online only when the online text equals that exact word. Any other text,
        // including empty, shows offline.
        mTvState.setText("在线".equals(onlineTime) ? "在线" : "离线");

        Calendar calendar = Calendar.getInstance();
        mStopDate = calendar.getTime();
        // Hour, minute and second are zeroed but milliseconds are not, so the start is midnight
        // plus the current millisecond count. The request format drops them anyway.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        mStartDate = calendar.getTime();
        mTvStartTime.setText(mShowFormat.format(mStartDate));
        mTvStopTime.setText(mShowFormat.format(mStopDate));
        getTrack();
    }

    private void getTrack() {
        Map<String, String> map = new ArrayMap<>();
        // uid is sent as a decimal string, and is 0 if the extra was absent.
        map.put("uid", "" + uid);
        map.put("startTime", mParamFormat.format(mStartDate));
        map.put("endTime", mParamFormat.format(mStopDate));
        // An empty track never calls back: NetRequestUtil shows its notice instead.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/getTrack", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                drawTrack(DataAnalysisUtil.jsonToArrayList(result, TrackBean.class));
            }
        });
    }

    /**
     * One line per track, a marker at the first and the last point, and the camera on the points.
     */
    private void drawTrack(List<TrackBean> trackList) {
        AMap aMap = mapView.getMap();
        // Clearing first means each reload after a picker change replaces the old lines and
        // markers.
        aMap.clear();
        List<LatLng> allPoints = new ArrayList<>();
        String showMsg = "";
        for (TrackBean track : trackList) {
            List<LatLng> points = new ArrayList<>();
            // A track with null geos still adds an empty polyline and adds no points.
            if (track.geos != null) {
                for (NewTrackBean.GeosBean geosBean : track.geos) {
                    points.add(toLatLng(geosBean.geo));
                }
            }
            aMap.addPolyline(new PolylineOptions().addAll(points).width(12).color(Color.parseColor("#3E7BFA")));
            allPoints.addAll(points);
            // Only the last track's showMsg survives the loop, and both markers use it.
            showMsg = track.showMsg;
        }
        // With no points at all, the map stays cleared and mLastLatLng keeps any earlier value.
        if (allPoints.isEmpty()) {
            return;
        }
        LatLng start = allPoints.get(0);
        mLastLatLng = allPoints.get(allPoints.size() - 1);
        aMap.addMarker(new MarkerOptions().position(start).title("起点").snippet(showMsg)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        aMap.addMarker(new MarkerOptions().position(mLastLatLng).title("终点").snippet(showMsg)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        // A single point has no extent to fit, so the camera zooms to level 16 on it instead of
        // fitting bounds.
        if (allPoints.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 16));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : allPoints) {
                builder.include(point);
            }
            // 100 is the padding in pixels kept around the fitted bounds.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    /**
     * A geo is "lng,lat".
     */
    private static LatLng toLatLng(String geo) {
        String[] lngLat = geo.split(",");
        // LatLng takes latitude first, so the two parts are swapped: "116.4,39.9" becomes latitude
        // 39.9 and longitude 116.4. Fewer than two parts, or a part that is not a number, throws.
        return new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
    }

    @OnClick({R2.id.img_return, R2.id.tv_start_time, R2.id.tv_stop_time, R2.id.iv_navigation})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_start_time) {
            // setType shows year, month, day, hour and minute but no seconds. The picked date
            // replaces the start, and the track reloads.
            new TimePickerBuilder(this, (date, v) -> {
                mStartDate = date;
                mTvStartTime.setText(mShowFormat.format(date));
                getTrack();
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleText("开始时间")
                    .build().show();
        } else if (id == R.id.tv_stop_time) {
            new TimePickerBuilder(this, (date, v) -> {
                mStopDate = date;
                mTvStopTime.setText(mShowFormat.format(date));
                getTrack();
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setTitleText("结束时间")
                    .build().show();
        } else if (id == R.id.iv_navigation) {
            navigation();
        }
    }

    /**
     * Hands the person's place (the track's last point, else the "geo" extra) to a map app.
     */
    private void navigation() {
        // A drawn track's last point takes precedence. The geo extra is read only when no track
        // point has been drawn.
        LatLng latLng = mLastLatLng;
        if (latLng == null && !TextUtils.isEmpty(geo)) {
            latLng = toLatLng(geo);
        }
        if (latLng == null) {
            ToastUtils.showLong("暂无位置信息");
            return;
        }
        // The geo URI puts latitude first. The q part repeats the point, with the encoded name in
        // parentheses as its label.
        String point = latLng.latitude + "," + latLng.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(mName) + ")"));
        // With no app to handle the geo URI, startActivity would throw, so a toast is shown
        // instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showLong("未安装地图应用");
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView saves its state into the same bundle that onCreate later passes back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map's resources are released here, so no map call may follow.
        mapView.onDestroy();
    }
}
