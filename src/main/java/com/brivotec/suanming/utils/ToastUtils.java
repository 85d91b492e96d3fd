package com.brivotec.suanming.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the given text in a short toast on the given context.
 */
public class ToastUtils {

    public static void showMyToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
