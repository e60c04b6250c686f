package com.bridario.lib_common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bridario.lib_common.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Base of the app's screens: a top bar helper and plain screen navigation.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Sets the title of the layout's top bar (id topbar) and adds a back button that closes the
     * screen. Call it after setContentView.
     */
    protected void initTopbar(String title) {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle(title);
        QMUIAlphaImageButton back = topbar.addLeftBackImageButton();
        // QMUI's arrow is white and only its skin manager tints it; the skin's topbar tint is used
        back.setColorFilter(QMUIResHelper.getAttrColor(this, R.attr.qmui_skin_support_topbar_image_tint_color));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The receiver reads the Bundle with getIntent().getExtras().
     */
    public void toActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
