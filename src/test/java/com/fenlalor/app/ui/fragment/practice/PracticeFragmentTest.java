/*
 * Tests the practice tab for a service type against the in-process Backend. tab hosts
 * PracticeFragment.newInstance in a bare FragmentActivity, given a PartnerServiceVO whose id is
 * the type. coaches reads the list's BaseQuickAdapter, and shown maps its rows to partner ids in
 * display order. pick waits until the refresh layout is idle, taps a filter button and then a row
 * in the latest popup window, which makes the tab reload. The tests check counts, order, captions
 * and the empty view after each pick, and that removing the tab stops the voice intro it plays.
 */
package com.fenlalor.app.ui.fragment.practice;

import static com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlalor.app.R;
import com.fenlalor.app.ui.activity.mall.MallShoppingTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.swagger.client.PartnerServiceVO;

/** The practice tab: a service type's coach list (seed coaches 2 and 3 teach, 2 and 4 offer 陪滑), narrowed by the sex and
 *  board pickers, ordered by the earliest bookable time. */
@RunWith(RobolectricTestRunner.class)
public class PracticeFragmentTest {
    private PracticeFragment tab;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Type 1 is the teaching list (coaches 2 and 3); a test needing another type builds its
        // own tab over this one.
        tab = tab(1);
    }

    /** The tab of a service type, as the training screens add one per type: PracticeFragment.newInstance(type). */
    private static PracticeFragment tab(int type) {
        PartnerServiceVO service = new PartnerServiceVO();
        service.setId(type);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PracticeFragment tab = PracticeFragment.Companion.newInstance(service);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private java.util.List<Long> shown() {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        // The ids keep the adapter's order, so the list comparisons below also check sorting.
        for (Object p : coaches().getData()) ids.add(((io.swagger.client.PartnerVO) p).getPartnerid().longValue());
        return ids;
    }

    private BaseQuickAdapter<?, ?> coaches() {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.requireView().findViewById(R.id.mRecyclerView)).getAdapter();
    }

    /** Once the list has settled, picks a row of the picker opened by button (the tab reloads its list). */
    private void pick(int button, int row) throws InterruptedException {
        com.scwang.smart.refresh.layout.SmartRefreshLayout list = tab.requireView().findViewById(R.id.refreshLayout);
        // Tapping during a load could let that load's result replace the filtered one, so the pick
        // waits for the idle state first.
        waitFor(() -> list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        tab.requireView().findViewById(button).performClick();
        // Popups are tracked on the application shadow; the row id is looked up inside the latest
        // one's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
    }

    @Test
    public void sexPickerNarrowsTheCoachList() throws Exception {
        waitFor(() -> coaches().getData().size() == 2);
        // In each picker, select_sex_2 is the second row: 男 here, 单板 and 最早可约 in the board and
        // price pickers.
        pick(R.id.selectSexBtn, R.id.select_sex_2); // 男
        waitFor(() -> coaches().getData().size() == 1);
        assertEquals("男", ((TextView) tab.requireView().findViewById(R.id.selectSexTxt)).getText().toString());
        // Of coaches 2 and 3, only 3 is left after 男.
        assertEquals(3L, ((io.swagger.client.PartnerVO) coaches().getData().get(0)).getPartnerid().longValue());
    }

    @Test
    public void filtersMatchingNoCoachShowTheEmptyView() throws Exception {
        pick(R.id.selectSexBtn, R.id.select_sex_2); // 男: only 3, a 双板 coach
        waitFor(() -> coaches().getData().size() == 1);
        pick(R.id.selectFLBtn, R.id.select_sex_2); // 单板
        // Coach 3 teaches 双板, so adding 单板 leaves no coach.
        waitFor(() -> coaches().getData().isEmpty());
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.practiceEmpt).getVisibility());
        // The empty view replaces the list rather than showing alongside it.
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.mRecyclerView).getVisibility());
    }

    @Test
    public void fieldAndPricePickersOpenAndShowWhatWasPicked() throws Exception {
        waitFor(() -> coaches().getData().size() == 2
                && ((com.fenlalor.app.application.MyApplication) RuntimeEnvironment.getApplication()).getFeildList() != null);
        tab.requireView().findViewById(R.id.selectSCBtn).performClick();
        RecyclerView fields = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
        View first = MallShoppingTest.row(fields, 0);
        String name = ((TextView) first.findViewById(R.id.sel_name)).getText().toString();
        first.findViewById(R.id.select_layout).performClick();
        // The picked field's name becomes the button caption.
        assertEquals(name, ((TextView) tab.requireView().findViewById(R.id.selectSCTxt)).getText().toString());

        tab.requireView().findViewById(R.id.selectPriceBtn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_sex_2).performClick();
        assertEquals("最早可约", ((TextView) tab.requireView().findViewById(R.id.selectPriceTxt)).getText().toString());
    }

    @Test
    public void theCompanionTabListsItsCoachesAndEarliestBookableOrdersThemByTheirFirstFreeTime() throws Exception {
        tab = tab(2); // 陪滑
        // Type 2 lists coaches 2 and 4, in that order, before any sort is picked.
        waitFor(() -> shown().equals(java.util.Arrays.asList(2L, 4L)));
        assertEquals(java.util.Arrays.asList(2L, 4L), shown()); // not 3, who only teaches
        java.util.Map<String, Object> slot = new java.util.LinkedHashMap<>(); // 单板阿雪 opens tomorrow 08:00, before 阿山's first
        slot.put("partnerid", 4L);
        slot.put("fieldid", 12L);
        slot.put("fieldname", "南山滑雪场");
        // ISO date for tomorrow, so the slot is bookable whatever day the test runs on.
        slot.put("date", java.time.LocalDate.now().plusDays(1).toString());
        slot.put("times", new java.util.ArrayList<>(java.util.Collections.singletonList("08:00")));
        Backend.state.table("bookSchedule").add(slot);
        pick(R.id.selectPriceBtn, R.id.select_sex_2); // 最早可约
        // With 4's slot at 08:00 tomorrow earlier than 2's first free time, the earliest-bookable
        // sort puts 4 first.
        waitFor(() -> shown().equals(java.util.Arrays.asList(4L, 2L)));
        assertEquals(java.util.Arrays.asList(4L, 2L), shown());
    }

    @Test
    public void leavingTheTabStopsTheVoiceIntroItPlays() throws Exception {
        String clip = Backend.URL + "oss/voice/101.mp3"; // 教练阿山's intro
        // The clip URL is registered with an 8000 ms duration and no preparation delay, so the
        // player can start.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(clip), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(8000, 0));
        android.media.MediaPlayer[] player = new android.media.MediaPlayer[1];
        // Captures the MediaPlayer that the tab creates, so its state can be read after the tab is
        // gone.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        waitFor(() -> coaches().getData().size() == 2);
        // The row is located by coach 2's position in the list, not by a fixed index.
        MallShoppingTest.row(tab.requireView().findViewById(R.id.mRecyclerView), shown().indexOf(2L)).findViewById(R.id.rl_time).performClick();
        waitFor(() -> player[0] != null && player[0].isPlaying());
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        // The player must be out of the STARTED state once the fragment is removed.
        assertEquals(true, shadowOf(player[0]).getState() != org.robolectric.shadows.ShadowMediaPlayer.State.STARTED);
    }
}
