// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private final NumberPicker[] wheel = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder);
        this.builder = builder;
        for (int i = 0; i < 3; i++) {
            wheel[i] = addWheel(builder.cyclic[i]);
        }
        wheel[0].setOnValueChangedListener((p, oldVal, newVal) -> refresh(1));
        wheel[1].setOnValueChangedListener((p, oldVal, newVal) -> refresh(2));
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel[1].setVisibility(options2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wheel[2].setVisibility(options3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        setWheelTexts(wheel[0], texts(options1));
        wheel[0].setValue(Math.min(builder.option1, wheel[0].getMaxValue()));
        refresh(1);
        wheel[1].setValue(Math.min(builder.option2, wheel[1].getMaxValue()));
        refresh(2);
    }

    /** Shows the wheels with what the given lists hold now: callers change the lists after setPicker. */
    @Override
    public void show() {
        setWheelTexts(wheel[0], texts(options1));
        refresh(1);
        super.show();
    }

    /** Refills the wheels from column `from` on to follow the selection to their left. */
    private void refresh(int from) {
        int i1 = wheel[0].getValue();
        int i2 = wheel[1].getValue();
        if (from <= 1 && options2 != null) {
            setWheelTexts(wheel[1], texts(i1 < options2.size() ? options2.get(i1) : null));
            i2 = wheel[1].getValue();
        }
        if (options3 != null) {
            List<List<T>> level = i1 < options3.size() ? options3.get(i1) : null;
            setWheelTexts(wheel[2], texts(level != null && i2 < level.size() ? level.get(i2) : null));
        }
    }

    private static List<String> texts(List<?> items) {
        if (items == null) {
            return Collections.emptyList();
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }

    @Override
    public void returnData() {
        if (builder.selectListener != null) {
            // Passes null as the view, while the real OptionsPickerView hands over the clicked
            // confirm button.
            builder.selectListener.onOptionsSelect(wheel[0].getValue(),
                    options2 == null ? 0 : wheel[1].getValue(),
                    options3 == null ? 0 : wheel[2].getValue(), null);
        }
    }
}
