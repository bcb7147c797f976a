// Stand-in for Android-PickerView's OptionsPickerBuilder (not served by any registry).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder extends BasePickerBuilder<OptionsPickerBuilder> {
    public final OnOptionsSelectListener selectListener;
    public final int[] textXOffset = new int[3];
    public final boolean[] cyclic = new boolean[3];
    public int option1;
    public int option2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.selectListener = listener;
    }

    /**
     * The offsets are kept but never applied, since this stub's OptionsPickerView does not read
     * them, while the real library shifts each column's text sideways by them.
     */
    public OptionsPickerBuilder setTextXOffset(int x1, int x2, int x3) {
        textXOffset[0] = x1;
        textXOffset[1] = x2;
        textXOffset[2] = x3;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) {
        cyclic[0] = c1;
        cyclic[1] = c2;
        cyclic[2] = c3;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
