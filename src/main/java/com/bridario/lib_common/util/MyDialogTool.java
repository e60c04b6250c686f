package com.bridario.lib_common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bridario.lib_common.R;

/**
 * Confirm dialogs with a message and one or two buttons. The layouts use the ids tv_dialog_title,
 * tv_dialog_content, tv_dialog_confirm and tv_dialog_cancel (absent in one-button layouts).
 */
public class MyDialogTool {

    public interface DialogCallBack {
        void setOnConfirmListener();

        void setOnCancelListener();
    }

    /**
     * A plain dialog with the message, a confirm and a cancel button.
     */
    public static void showCustomDialog(Context context, String content, String confirmText, String cancelText, DialogCallBack callBack) {
        showDialog(context, R.layout.view_my_dialog, null, content, confirmText, cancelText, callBack);
    }

    /**
     * A given layout with a title, the message and one confirm button.
     */
    public static void showCustomLayoutDialog(Context context, int layoutId, String title, String content, String confirmText, DialogCallBack callBack) {
        showDialog(context, layoutId, title, content, confirmText, null, callBack);
    }

    /**
     * A given layout with a title, the message, a confirm and a cancel button.
     */
    public static void showCustomLayoutDialog(Context context, int layoutId, String title, String content, String confirmText, String cancelText, DialogCallBack callBack) {
        showDialog(context, layoutId, title, content, confirmText, cancelText, callBack);
    }

    private static void showDialog(Context context, int layoutId, String title, String content, String confirmText, String cancelText, final DialogCallBack callBack) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The caller's flow goes on from a button, so the dialog closes only through one.
        dialog.setCancelable(false);

        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
        tvContent.setText(content);
        TextView tvConfirm = view.findViewById(R.id.tv_dialog_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.setOnConfirmListener();
            }
        });
        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callBack.setOnCancelListener();
                }
            });
        }
        dialog.setContentView(view);
        // The layouts draw their own card, so the window frame is made transparent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
