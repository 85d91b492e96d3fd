/* Part of the OptionsPickerView stand-in (see OptionsPickerView). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
