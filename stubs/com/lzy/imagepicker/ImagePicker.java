// Stands in for the image picker library's settings holder.
package com.lzy.imagepicker;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    /** In multi mode taps mark pictures and back returns them; else a tap returns its picture. */
    public boolean multiMode = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }
}
