/*
 * Asks for the contacts permission and, once it is granted, reads every phone row from the
 * contacts provider into a list of maps. That list backs both the two-line list view and the tap
 * handler, so a row's position in the view is the same index in mContactList. If the permission is
 * denied, the screen shows a toast and finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.bridario.lib_common.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录: lists the device's contacts with their numbers. A tap hands the number (as stored, spaces
 * included) and the name back to the caller as "phoneNum" and "remarkName".
 */
public class AddressBookActivity extends BaseActivity {

    private ListView mLvContacts;
    /**
     * One map per phone row, keyed "remarkName" and "phoneNum"; a contact with two numbers shows
     * up as two rows with the same name.
     */
    private List<Map<String, String>> mContactList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        initTopbar("通讯录");
        mLvContacts = findViewById(R.id.lv_contacts);
        // The empty view shows whenever the list has no rows, including before the permission is
        // granted and when the query returns nothing.
        mLvContacts.setEmptyView(findViewById(R.id.tv_empty));
        mLvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position can index mContactList directly only because the adapter set in
                // initData is built over this same list.
                intent.putExtra("phoneNum", mContactList.get(position).get("phoneNum"));
                intent.putExtra("remarkName", mContactList.get(position).get("remarkName"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // initData runs only from onGranted, because querying the contacts provider without this
        // permission throws a SecurityException.
        PermissionUtils.permission("android.permission.READ_CONTACTS")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        initData();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong("请允许读取通讯录权限");
                        finish();
                    }
                }).request();
    }

    private void initData() {
        // Rows are sorted by display name, and the projection order fixes column 0 as the name and
        // column 1 as the number for the reads below.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // query can return null; the list then stays empty, and the adapter is still set so the
        // empty view shows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("remarkName", cursor.getString(0));
                contact.put("phoneNum", cursor.getString(1));
                mContactList.add(contact);
            }
            // The cursor is closed only after every row has been copied into the maps, which then
            // no longer depend on it.
            cursor.close();
        }
        mLvContacts.setAdapter(new SimpleAdapter(this, mContactList, android.R.layout.simple_list_item_2,
                new String[]{"remarkName", "phoneNum"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
