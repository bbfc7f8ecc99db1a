package com.baidu.hao123tejia.dialog;

import android.content.Context;
import android.view.View;

import com.bralaren.framework.widget.dialog.MDialog;

/**
 * Confirmation dialogs.
 */
public class DialogUtils {

    public static void showConfirmDialog(Context context, int messageResId, View.OnClickListener onConfirm) {
        // Resolves the text at once from the given context, then defers to the String form.
        showConfirmDialog(context, context.getString(messageResId), onConfirm);
    }

    /** Shows the message with OK, which runs onConfirm, and Cancel, which only closes. */
    public static void showConfirmDialog(Context context, String message, View.OnClickListener onConfirm) {
        new MDialog.AlertDlgBuilder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null).create().show();
    }
}
