package com.talviren.game;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The activity's content: holds the GL view and the edit box drawn over it.
 */
public class MyRelativeLayout extends RelativeLayout {

	/**
	 * Only the Context constructor exists, so the layout is built in code.
	 */
	public MyRelativeLayout(Context context) {
		super(context);
	}
}
