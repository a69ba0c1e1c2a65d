// Stand-in for MaterialNumberPicker (biz.kasual.materialnumberpicker), which no registry serves.
// A plain NumberPicker: the app uses only the inherited setValue, setMaxValue and
// setOnValueChangedListener, and inflates it from layouts.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
