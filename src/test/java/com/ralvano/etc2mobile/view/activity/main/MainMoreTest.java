package com.ralvano.etc2mobile.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvano.etc2mobile.MainScreenTestBase;
import com.ralvano.etc2mobile.MainTestSupport;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.data.entity.ViewItemInfo;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.view.activity.other.CooperateBranchActivity;
import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMoreTest extends MainScreenTestBase {




    private static List<Integer> ids(List<ViewItemInfo> icons) {
        List<Integer> ids = new ArrayList<Integer>();
        for (ViewItemInfo icon : icons) {
            ids.add(icon.id);
        }
        return ids;
    }

    /** Drops the icon lists held in memory, as a new start of the app would. */
    private static void forgetIcons() throws Exception {
        for (String name : new String[]{"customIcons", "moreIcons"}) {
            Field field = IconManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** More lists the icons not on the home page; they open, and the green badge moves one home, kept over a restart. */
    @Test
    public void moreScreenOpensFunctionsAndAddsThemHome() throws Exception {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Screens.idle(100);
        DynamicGridView home = (DynamicGridView) main.findViewById(R.id.dynamic_grid);
        home.performItemClick(home.getChildAt(7), 7, 7);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());

        mainController.pause();
        ActivityController<MoreActivity> c = Robolectric.buildActivity(MoreActivity.class, intent).setup();
        MoreActivity more = c.get();
        Screens.idle(100);
        DynamicGridView grid = (DynamicGridView) more.findViewById(R.id.dynamic_grid);
        assertEquals("[合作营业厅, 便民充值点, 卡延期, 路费补交]", MainTestSupport.iconNames(grid).toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(CooperateBranchActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        View cell = grid.getChildAt(2);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        MainTestSupport.touch(grid, MotionEvent.ACTION_DOWN, x, y);
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 2, 2);
        MainTestSupport.touch(grid, MotionEvent.ACTION_UP, x, y);
        cell.findViewById(R.id.icon_action).performClick();
        Screens.idle(100);
        assertEquals("卡延期已添加到首页", ShadowToast.getTextOfLatestToast());
        assertEquals("[合作营业厅, 便民充值点, 路费补交]", MainTestSupport.iconNames(grid).toString());

        c.pause().stop().destroy();
        assertEquals("3,2,1,4,5,0,10,9,", PrefsUtil.getString("customIcons"));
        forgetIcons();
        assertEquals("[3, 2, 1, 4, 5, 0, 10, 9, 100]", ids(IconManager.getCustomIcons()).toString());
        assertEquals("[6, 7, 11]", ids(IconManager.getMoreIcons()).toString());
        mainController.stop().destroy();
    }

    /** Saved ids are matched whole ("1," is not inside "11,"), and an id on the home page leaves More. */
    @Test
    public void moreIconsMatchWholeIds() throws Exception {
        forgetIcons();
        PrefsUtil.putString("customIcons", "11,0,6,");
        PrefsUtil.putString("moreIcons", "6,7,");
        assertEquals("[11, 0, 6, 100]", ids(IconManager.getCustomIcons()).toString());
        List<Integer> more = ids(IconManager.getMoreIcons());
        assertEquals(true, more.contains(1));
        assertEquals(false, more.contains(6));
        assertEquals(false, more.contains(11));
        assertEquals(8, more.size());
    }
}
