/*
 * Hosts an AMap MapView and forwards each activity lifecycle callback to it. The map starts at the
 * fix and address stored in UserInfoManager. Each tap moves the single marker, sets geo and a
 * coordinate fallback address at once, and starts a background Geocoder lookup. That lookup's
 * result reaches the UI thread but is used only if its point is still the picked one. The radio
 * group sets range, and 确定 returns whatever address, geo and range hold at that moment.
 */
package com.bridario.lib_common.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * 选择地址: a map picker. It starts at the user's last location; a tap on the map picks a point,
 * whose address comes from the platform Geocoder when it has one (else the coordinates stand for
 * it). 确定 returns "address", "geo" ("lng,lat") and "range" (metres) to the caller.
 */
public class GpsActivity extends BaseActivity {

    private MapView mMapView;
    private AMap mAMap;
    private TextView mTvAddress;
    private String address = "";
    /**
     * Both fields start as "", so 确定 pressed with no stored fix and no tap returns "" for address
     * and geo.
     */
    private String geo = "";
    private LatLng mLatLng;
    /**
     * 500 metres unless the radio group changes it; any checked id other than the three listed
     * leaves the previous value.
     */
    private int range = 500;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        initTopbar("选择地址");
        mMapView = findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is used; the
        // methods at the end forward onResume, onPause, onSaveInstanceState and onDestroy in the
        // same way.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mTvAddress = findViewById(R.id.tv_address);
        initData();
    }

    private void initData() {
        // The last stored fix is the starting point. Without one the map keeps its default view.
        try {
            // Longitude is parsed first; an empty stored string throws here and skips the rest of
            // the block, so the stored address is not read either and the text shows "".
            double lng = Double.parseDouble(UserInfoManager.getLongitudeStr());
            double lat = Double.parseDouble(UserInfoManager.getLatitudeStr());
            address = UserInfoManager.getAddressInfo();
            showPoint(new LatLng(lat, lng));
            // mLatLng was set by showPoint on the line above; zoom 16 centres tightly on that
            // point.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mTvAddress.setText(address);

        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showPoint(latLng);
                // A tap at latitude 39.9, longitude 116.4 shows "116.4,39.9" until a geocoder line
                // replaces it.
                address = latLng.longitude + "," + latLng.latitude;
                mTvAddress.setText(address);
                getAddress(latLng);
            }
        });

        ((RadioGroup) findViewById(R.id.rg_range)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_range_200) {
                    range = 200;
                } else if (checkedId == R.id.rb_range_500) {
                    range = 500;
                } else if (checkedId == R.id.rb_range_1000) {
                    range = 1000;
                }
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("geo", geo);
                intent.putExtra("range", range);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Marks the picked point; geo keeps the same "lng,lat" order as the other geo strings.
     */
    private void showPoint(LatLng latLng) {
        mLatLng = latLng;
        geo = latLng.longitude + "," + latLng.latitude;
        // clear removes every overlay from the map, so only the newest marker remains.
        mAMap.clear();
        mAMap.addMarker(new MarkerOptions().position(latLng));
    }

    /**
     * Looks the address up off the main thread. A result only replaces the text while its point is
     * still the picked one.
     */
    private void getAddress(final LatLng latLng) {
        // With no Geocoder backend on the device, the coordinate text simply remains the address.
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Geocoder takes latitude first, unlike the "lng,lat" strings above; at most
                    // one result is requested.
                    List<Address> list = new Geocoder(GpsActivity.this, Locale.CHINA).getFromLocation(latLng.latitude, latLng.longitude, 1);
                    // An empty result or a blank first address line leaves the coordinate text in
                    // place.
                    if (list == null || list.isEmpty() || TextUtils.isEmpty(list.get(0).getAddressLine(0))) {
                        return;
                    }
                    final String line = list.get(0).getAddressLine(0);
                    // Views may be changed only on the UI thread, so the text update is posted
                    // back to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If point A is tapped, then point B, and A's answer arrives after B
                            // is picked, A's answer is dropped rather than overwriting B's text.
                            if (latLng.equals(mLatLng)) {
                                address = line;
                                mTvAddress.setText(address);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any lookup failure, such as the IOException Geocoder throws when no network
                    // is available, is only logged and leaves the coordinate text.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
