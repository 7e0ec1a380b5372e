/*
 * Exercises the simpler list widgets and view models outside CtrlActivity. ListFragment and
 * SceneFragment are hosted in an AboutActivity, fed lists built here, and checked for the rows
 * they bind and the toast a tap shows. MySimpleAdapter is checked for its greeting text, and two
 * view models are checked for loading play lists from standIn and counting each load.
 */
package com.belvelin.kingkong.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelin.kingkong.R;
import com.belvelin.kingkong.StandInTestBase;
import com.belvelin.kingkong.model.response.PlayItemListDTO;
import com.belvelin.kingkong.ui.home.adapter.MySimpleAdapter;
import com.belvelin.kingkong.ui.home.viewmodel.LoginViewModel;
import com.belvelin.kingkong.ui.home.viewmodel.ShowViewModel;
import com.belvelin.kingkong.ui.mine.AboutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GridsTest extends StandInTestBase {

    /**
     * Only playName is set; every other field keeps its default.
     */
    private static List<PlayItemListDTO> items(String... names) {
        List<PlayItemListDTO> list = new ArrayList<>();
        for (String name : names) {
            PlayItemListDTO item = new PlayItemListDTO();
            item.playName = name;
            list.add(item);
        }
        return list;
    }

    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    /** Taps row 1 of the fragment's grid and checks the toast names it. */
    private void tapSecond(RecyclerView grid, List<PlayItemListDTO> shown) {
        grid.getChildAt(1).findViewById(R.id.textview).performClick();
        // The toast ends with the tapped item's own toString, so the expected text is built the
        // same way from the list.
        assertEquals("您点击的位置是：1==" + shown.get(1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listAndSceneFragmentsShowTheirItemsAndToastTheTap() {
        // AboutActivity serves only as a host with a fragment manager.
        AboutActivity host = start(AboutActivity.class, new Intent());
        ListFragment listFragment = new ListFragment();
        SceneFragment sceneFragment = new SceneFragment();
        // Both fragments go into the same content view, one on top of the other; each is reached
        // through its own binding.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, listFragment)
                .add(android.R.id.content, sceneFragment).commitNow();
        List<PlayItemListDTO> media = items("开场视频", "主题片", "幕间动画");
        listFragment.setList(media);
        List<PlayItemListDTO> scenes = items("场景一", "场景二");
        sceneFragment.setList(scenes);
        RecyclerView listGrid = listFragment.binding.list;
        RecyclerView sceneGrid = sceneFragment.binding.list;
        waitFor(() -> listGrid.getChildCount() == 3 && sceneGrid.getChildCount() == 2);
        assertEquals("主题片", title(listGrid, 1));
        assertEquals("场景二", title(sceneGrid, 1));
        tapSecond(listGrid, media);
        tapSecond(sceneGrid, scenes);

        // A new list replaces the shown one and leaves the old one as it was; the same list passed
        // again with one more item shows both.
        List<PlayItemListDTO> moreMedia = items("谢幕视频");
        List<PlayItemListDTO> moreScenes = items("场景三");
        listFragment.setList(moreMedia);
        sceneFragment.setList(moreScenes);
        // The list is changed after it was passed in, then passed again. The grid must show the
        // two items now in it, while the earlier lists keep their own sizes.
        moreMedia.add(items("幕间动画").get(0));
        moreScenes.add(items("场景四").get(0));
        listFragment.setList(moreMedia);
        sceneFragment.setList(moreScenes);
        waitFor(() -> listGrid.getChildCount() == 2 && sceneGrid.getChildCount() == 2);
        assertEquals(3, media.size());
        assertEquals(2, moreMedia.size());
        assertEquals(2, listGrid.getAdapter().getItemCount());
        assertEquals("幕间动画", title(listGrid, 1));
        assertEquals(2, scenes.size());
        assertEquals(2, moreScenes.size());
        assertEquals(2, sceneGrid.getAdapter().getItemCount());
        assertEquals("场景四", title(sceneGrid, 1));
    }

    @Test
    public void mySimpleAdapterGreetsEachItem() {
        AboutActivity host = start(AboutActivity.class, new Intent());
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new LinearLayoutManager(host));
        MySimpleAdapter adapter = new MySimpleAdapter();
        grid.setAdapter(adapter);
        host.addContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Two items bind two rows; the second reads "Hello b".
        adapter.addAll(Arrays.asList("a", "b"));
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("Hello b", ((TextView) grid.getChildAt(1).findViewById(R.id.textview)).getText().toString());
    }

    @Test
    public void viewModelsLoadThePlayListsAndCountTheLoads() {
        ShowViewModel show = new ShowViewModel();
        LoginViewModel login = new LoginViewModel();
        for (int n = 1; n <= 2; n++) {
            // Effectively final copy of n for use in the lambda.
            int loads = n;
            show.initData();
            login.initData();
            // Each initData triggers a load, and loadCount tells when it has finished.
            waitFor(() -> show.loadCount.get() == loads && login.loadCount.get() == loads);
        }
        assertEquals(4, show.playListResponse.data.playLists.size());
        assertEquals("视频列表", login.playListResponse.data.playLists.get(0).listName);
        // Two view models times two rounds gives four requests, all of them play list queries.
        assertEquals(4, standIn.requests().size());
        assertTrue(standIn.requests().stream().allMatch(r -> r.startsWith("/kingkong/playList/query")));
    }
}
