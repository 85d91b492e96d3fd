/*
 * Stand-in for the Android-PickerView library's OptionsPickerView, which no registry here serves:
 * only the members that the app calls. It inflates the app's layout, hands it to customLayout,
 * adds one column of the list's entries below it (id android.R.id.list) and shows it as a dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final ListView column;
    private final Dialog dialog;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(builder.layoutRes, null);
        builder.customListener.customLayout(layout);
        column = new ListView(context);
        column.setId(android.R.id.list);
        column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        column.setDivider(new ColorDrawable(builder.dividerColor));
        column.setDividerHeight(1);
        // Unlike the library, which expects its wheel views inside the custom layout and fills
        // them, this stub appends a plain single-choice list as the only column, so the inflated
        // layout needs no picker views of its own.
        layout.addView(column);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
    }

    public void setPicker(List<T> items) {
        column.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        column.setItemChecked(0, true);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        listener.onOptionsSelect(column.getCheckedItemPosition(), 0, 0, column);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int dividerColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * Every caller asks for a dialog, and show() always shows one.
         */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
