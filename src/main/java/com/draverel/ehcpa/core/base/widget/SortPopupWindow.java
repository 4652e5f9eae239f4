package com.draverel.ehcpa.core.base.widget;

import android.widget.PopupWindow;

/**
 * Pop-up for the sort choices of a list. The report list shows its sort choices in its own panel,
 * so this adds nothing to PopupWindow.
 */
public class SortPopupWindow extends PopupWindow {
}
