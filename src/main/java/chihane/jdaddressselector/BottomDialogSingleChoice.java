/*
 * Shows a SingleChoiceSelector's view in a full-width dialog pinned to the bottom of the screen,
 * with a height set by how many items it shows. The selector is built in the constructor, so
 * getSelector and listener registration work as soon as the dialog exists. The listener is handed
 * straight to the selector.
 */
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

public class BottomDialogSingleChoice extends Dialog {

    private SingleChoiceSelector selector;

    public BottomDialogSingleChoice(Context context, List<String> items, String title) {
        super(context, R.style.bottom_dialog);
        initDialog(context, items, title);
    }

    // 获取屏幕的高度
    public static final int getScreenHeight(Context mcontext) {
        return mcontext.getResources().getDisplayMetrics().heightPixels;
    }

    private void initDialog(Context context, List<String> items, String title) {
        selector = new SingleChoiceSelector(context, items, title);
        setContentView(selector.getRootView());
        // Height is a fraction of screen height. On a 2000 px screen, 12 items give 1200 px, 7
        // give 1000, 3 give 500 and a null list keeps 200. Eleven items is the first count that
        // reaches the 0.6 tier.
        int dialogHeight = (int)(getScreenHeight(context) * 0.1);
        if (items != null) {
        	if (items.size() > 10) {
        		dialogHeight = (int)(getScreenHeight(context) * 0.6);
        	}else if (items.size() > 5) {
        		dialogHeight = (int)(getScreenHeight(context) * 0.5);
        	} else {
        		dialogHeight = (int)(getScreenHeight(context) * 0.25);
        	}
        }

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = dialogHeight;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnSingleChoiceSelectedListener(OnSingleChoiceSelectedListener listener) {
        selector.setOnSingleChoiceSelectedListener(listener);
    }

    public SingleChoiceSelector getSelector() {
        return selector;
    }
}
