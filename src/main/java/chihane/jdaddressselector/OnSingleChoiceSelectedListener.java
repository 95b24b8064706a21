/*
 * Callback for a single-choice list that receives the chosen string.
 */
package chihane.jdaddressselector;

/**
 * Told the chosen string on every click in a SingleChoiceSelector.
 */
public interface OnSingleChoiceSelectedListener {

    void onSingleChoiceSelected(String selectedItem);
}
