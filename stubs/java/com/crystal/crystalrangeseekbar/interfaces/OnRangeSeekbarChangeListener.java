// Stand-in for CrystalRangeSeekbar's change listener (com.crystal.crystalrangeseekbar, which no
// registry serves): told the selected min and max when the user moves a thumb.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
