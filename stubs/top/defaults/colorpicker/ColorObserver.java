// Small stand-in for the colour picker library, written from the project's calls only.
package top.defaults.colorpicker;

public interface ColorObserver {

    /** fromUser: set by a touch; shouldPropagate: the finger was lifted. */
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
