/*
 * Lists the main screen's tabs. Each tab ties an id, a string resource for its name, a drawable
 * for its icon and the Fragment class to show. Declaration order is HOME, TRAFFIC, MINE, so
 * values() and ordinal() follow that order, not the ids.
 */
package com.ralvano.etc2mobile.data.entity;

import android.support.v4.app.Fragment;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.view.fragment.MainHomeFragment;
import com.ralvano.etc2mobile.view.fragment.MainMineFragment;
import com.ralvano.etc2mobile.view.fragment.MainTrafficFragment;

/**
 *主界面TAB
 */
public enum MainTab {
  
	/**
	 * The ids are 0, 3 and 4, which are not consecutive. An id therefore cannot index values():
	 * TRAFFIC has ordinal 1 but id 3.
	 */
	HOME(0, R.string.name_main_tab_home, R.drawable.icon_main_tab_home,
			MainHomeFragment.class),
	TRAFFIC(3, R.string.name_main_tab_traffic, R.drawable.icon_main_tab_traffic,
			MainTrafficFragment.class),
	MINE(4, R.string.name_main_tab_mine, R.drawable.icon_main_tab_mine,
			MainMineFragment.class);

	private int id;
	private int resName;
	private int resIcon;

	private Class<? extends Fragment> clazz;

	MainTab(int id, int resName, int resIcon, Class<? extends Fragment> clazz) {
		this.id = id;
		this.clazz = clazz;
		this.resName = resName;
		this.resIcon = resIcon;
	}

	public Class<? extends Fragment> getClazz() {
		return clazz;
	}

	public int getId() {
		return id;
	}

	public int getResIcon() {
		return resIcon;
	}

	public int getResName() {
		return resName;
	}
}
