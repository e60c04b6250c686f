/*
 * Keeps a map centred on the device's own position. onCreate starts a location client that reports
 * a fix about once a minute. Each good fix is written to UserInfoManager, posted as a
 * LocationInfoEvent and drawn as the single marker, and for a logged-in user it is also sent to
 * the server. Because the client starts before the view exists, a fix may arrive while mAMap is
 * still null, and showLocation then skips drawing. The fragment forwards its own lifecycle calls
 * to the MapView.
 */
package com.bridario.lib_common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.widget.LoginWidgetUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The map of the user's own location. A continuous location client keeps the stored location,
 * the marker and the server up to date, and posts LocationInfoEvent with each address.
 */
public class MapFragment extends BaseFragment implements AMapLocationListener {

    private MapView mMapView;
    private AMap mAMap;
    private Marker mMarker;
    private AMapLocationClient mLocationClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started here rather than with the view, so fixes are stored and posted even before the
        // map is drawn.
        startLocation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mMapView = view.findViewById(R.id.map_view);
        // The MapView receives onCreate with the saved state before its map is fetched and used.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        // Until the first fix, the map shows the last stored location.
        String lat = UserInfoManager.getLatitudeStr();
        String lng = UserInfoManager.getLongitudeStr();
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            // Coordinates are stored as decimal text, for example "39.9" and "116.4", and are
            // parsed back to doubles here.
            showLocation(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        }
        return view;
    }

    private void startLocation() {
        Context context = getActivity().getApplicationContext();
        // The user agreed to the privacy policy in the protocol dialog before any map is shown.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            L.e("MapFragment", "location client: " + e.getMessage());
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        // 60 * 1000 milliseconds gives one fix about every 60 seconds until stopLocation.
        option.setInterval(60 * 1000);
        // Asks for the street address with each fix; onLocationChanged stores it, posts it and
        // uploads it.
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code other than 0 marks a failed fix; it is dropped, so the stored location and
        // the marker stay as they were.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        UserInfoManager.setAddressInfo(location.getAddress());
        // The "" + double concatenation produces the text form that onCreateView later parses.
        UserInfoManager.setLatitudeStr("" + location.getLatitude());
        UserInfoManager.setLongitudeStr("" + location.getLongitude());
        EventBus.getDefault().post(new LocationInfoEvent(location.getAddress()));
        showLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        if (LoginWidgetUtil.isLogin()) {
            // A logged-out user still gets the local update and the event, but nothing is sent to
            // the server.
            syncLocationInfo(location);
        }
    }

    /**
     * Centres the map on the point and puts the marker there.
     */
    private void showLocation(LatLng latLng) {
        // mAMap is null until onCreateView, so fixes that come earlier are only stored, not drawn.
        if (mAMap == null) {
            return;
        }
        // The marker is made on the first call and only moved afterwards, so this code keeps
        // exactly one marker on the map.
        if (mMarker == null) {
            mMarker = mAMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            mMarker.setPosition(latLng);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    private void syncLocationInfo(AMapLocation location) {
        Map<String, String> map = new ArrayMap<>();
        map.put("lng", "" + location.getLongitude());
        map.put("lat", "" + location.getLatitude());
        map.put("address", location.getAddress());
        // No callback is passed, so the response is not read.
        NetRequestUtil.netSuccessRequest(getActivity(), map, "/v1/user/syncLocationInfo", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // The view may not exist yet when state is saved, hence the null check.
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Updates are stopped before the client is destroyed, and only if the client was
            // created.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
