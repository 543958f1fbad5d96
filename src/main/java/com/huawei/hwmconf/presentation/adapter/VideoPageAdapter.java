/*
 * Supplies a ViewPager with conference pages held in one ordered list, which every switch, init
 * and refresh method rebuilds and then passes to the pager through notifyDataSetChanged. The usual
 * order is an optional data page, then the large-video page, then one gallery page per
 * GalleryVideoPagerEntity. Other layouts hold only the data page, only a waiting-room page, or
 * only the large-video or webinar audience speaker page. The large-video, data and
 * audience-speaker pages are cached and reused across rebuilds, while gallery pages are built anew
 * except for the one on screen. Each page carries a position flag that getItemPosition returns,
 * which decides whether the pager keeps an existing page instance or destroys and fetches it
 * again; setViewPager must be called before any method that reads the current item.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.component.SwitchPager;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as a ZoomAdapter, whose currentPager lets callers reach the page at a given position.
 */
public class VideoPageAdapter extends FragmentStatePagerAdapter implements ZoomAdapter {

    private static final String TAG = VideoPageAdapter.class.getSimpleName();

    /**
     * Pages in display order; getCount and getItem read this list directly, so the pager sees a
     * change only after notifyDataSetChanged.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Last gallery entities passed in, kept so setVideoData can rebuild the gallery pages when the
     * layout is switched without new data.
     */
    private List<GalleryVideoPagerEntity> list = new ArrayList<>();

    private LargeVideoFragment mLargeVideoFragment;
    /**
     * Cached data page, created lazily by getDataFragment, which setFragmentPositionNone also
     * calls.
     */
    private DataFragment mDataFragment;
    /**
     * Set through setViewPager; every method that reads the current item dereferences it without a
     * null check.
     */
    private ViewPager viewPager;

    /**
     * Cached webinar audience speaker page, created lazily by getAudienceSpeakerFragment.
     */
    private AudienceSpeakerFragment mAudienceSpeakerFragment;

    /**
     * The large video fragment is created once here and reused by every layout rebuild. After
     * clearData nulls it, setFragmentPositionNone creates it again; refreshViewPager alone adds a
     * null page.
     */
    public VideoPageAdapter(FragmentManager fm) {
        super(fm);
        mLargeVideoFragment = LargeVideoFragment.newInstance();
    }

    @Override
    public SwitchPager currentPager(int pos) {
        // An empty list or a position beyond the size gives null.
        if ((fragments == null) || ((fragments.size() == 0) || (pos > fragments.size()))) {
            return null;
        }

        // A position equal to the size maps to the last page: with three pages, pos 3 returns
        // index 2 and pos 4 returns null.
        if (pos == fragments.size()) {
            return fragments.get(pos - 1);
        }
        return fragments.get(pos);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    // 只显示大视频界面，网络研讨会听众显示主讲人界面
    public void switchOnlyLargeVideo() {
        // Both checks read the global conference config at call time, so the chosen page follows
        // the current type and role.
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        HCLog.i(TAG, " switchOnlyLargeVideo isWebinar: " + isWebinar + " isAudience: " + isAudience);
        // The whole layout is replaced, so data and gallery pages drop out and getItemPosition
        // returns POSITION_NONE for them.
        fragments.clear();
        if (isWebinar && isAudience) {
            fragments.add(getAudienceSpeakerFragment());
        } else {
            fragments.add(mLargeVideoFragment);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (fragments != null) {
            fragments.clear();
        }
        if (list != null) {
            list.clear();
        }
        // The pager is notified while the cached pages still exist, so it removes every page
        // before each is told to release its data and then dropped, leaving the lazy getters to
        // build new instances.
        notifyDataSetChanged();
        if (mLargeVideoFragment != null) {
            mLargeVideoFragment.clearData();
            mLargeVideoFragment = null;
        }
        if (mDataFragment != null) {
            mDataFragment.clearData();
            mDataFragment = null;
        }
        if (mAudienceSpeakerFragment != null) {
            mAudienceSpeakerFragment.clearData();
            mAudienceSpeakerFragment = null;
        }
    }

    private DataFragment getDataFragment() {
        // Creates the data page once and returns that same instance until clearData drops it.
        if (mDataFragment == null) {
            mDataFragment = DataFragment.newInstance();
        }
        return mDataFragment;
    }

    private AudienceSpeakerFragment getAudienceSpeakerFragment() {
        if (mAudienceSpeakerFragment == null) {
            mAudienceSpeakerFragment = AudienceSpeakerFragment.newInstance();
        }
        return mAudienceSpeakerFragment;
    }

    private WaitingRoomFragment getWaitingRoomFragment() {
        // Unlike the other pages, a waiting-room page is built new on every call and never cached.
        return WaitingRoomFragment.newInstance();
    }

    public void startMultiStreamScanRequest(int position) {
        // position indexes the page list directly; a value outside it throws
        // IndexOutOfBoundsException.
        fragments.get(position).startMultiStreamScanRequest();
    }

    /**
     * 获取当前会议画面页数
     */
    public int getCurrentGalleryVideoPagerNo() {
        // Converts the pager position to a gallery page number counted from 1, where 0 means the
        // large-video or data page. With a data page first, positions 0 and 1 give 0 and position
        // 3 gives 2; without it, position 0 gives 0 and position 2 gives 2. An empty list makes
        // getItem(0) null, so the second branch applies.
        int viewPagerCurrentItem = viewPager.getCurrentItem();
        if (getItem(0) instanceof DataFragment) {
            if (viewPagerCurrentItem > 1) {
                return viewPagerCurrentItem - 1;
            } else {
                return 0;
            }
        } else {
            if (viewPagerCurrentItem > 0) {
                return viewPagerCurrentItem;
            } else {
                return 0;
            }
        }
    }

    /**
     * 刷新数据，单独修改对象中的数据
     */
    public void refreshViewPager(List<GalleryVideoPagerEntity> list, boolean isFirst) {
        // isFirst is only logged and does not change the rebuild.
        HCLog.i(TAG, " refreshViewPager  start isFirst= " + isFirst);
        // The entities are replaced first so later layout switches rebuild these pages through
        // setVideoData.
        this.list.clear();
        this.list.addAll(list);
        // 当前显示第几页会议画面
        int viewPagerCurrentItem = viewPager.getCurrentItem();
        int currentNo = getCurrentGalleryVideoPagerNo();
        GalleryVideoFragment galleryVideoFragment = null;
        // A positive number means a gallery page is on screen, so it is kept for possible reuse;
        // the cast relies on that page being a GalleryVideoFragment.
        if (currentNo > 0) {
            galleryVideoFragment = (GalleryVideoFragment) fragments.get(viewPagerCurrentItem);
        }
        // The data page stays at the front only if it was already there, so a refresh never adds
        // or removes it.
        if (getItem(0) instanceof DataFragment) {
            fragments.clear();
            fragments.add(getDataFragment());
        } else {
            fragments.clear();
        }
        fragments.add(mLargeVideoFragment);
        // Only the entity whose page number matches the shown page can reuse its fragment; if none
        // matches, the old fragment is left out and getItemPosition later returns POSITION_NONE
        // for it.
        for (GalleryVideoPagerEntity galleryVideoPagerEntity : list) {
            if (galleryVideoPagerEntity.getPagerNo() == currentNo) {
                processCurrentPage(galleryVideoFragment, galleryVideoPagerEntity, currentNo);
                continue;
            }
            GalleryVideoFragment mFragment = GalleryVideoFragment.newInstance(galleryVideoPagerEntity.getAttendeeList(),
                    galleryVideoPagerEntity.getPagerNo());
            // getItemPosition returns this flag for the page on later notifications while it stays
            // in the list, so the pager destroys and fetches it again instead of keeping it in
            // place.
            mFragment.setIsPositionChanged(POSITION_NONE);
            fragments.add(mFragment);
        }
        HCLog.i(TAG, " refreshViewPager end and fragments size =" + fragments.size());
        notifyDataSetChanged();
    }

    /*
     * 当前页参会者未变化时复用原有页面，否则新建页面。
     */
    private void processCurrentPage(GalleryVideoFragment galleryVideoFragment, GalleryVideoPagerEntity galleryVideoPagerEntity, int currentNo) {
        boolean isChanged = false;  // 记录参会者列表是否改变
        if (galleryVideoFragment != null) {
            List<ConfAttendeeEntity> mFragmentAttendeeList = galleryVideoFragment.getmAttendeeList();
            List<ConfAttendeeEntity> pagerAttendeeList = galleryVideoPagerEntity.getAttendeeList();
            HCLog.i(TAG, " refreshViewPager  pagerNo: " + currentNo);
            // Pages match only when both lists have the same length and the same attendee number
            // at every index, so a reorder counts as a change: old [A, B] against new [B, A]
            // differs at index 0 and gets a new page, as does old [A, B] against new [A, B, C].
            if (mFragmentAttendeeList.size() == pagerAttendeeList.size()) {
                for (int i = 0; i < pagerAttendeeList.size(); i++) {
                    if (!mFragmentAttendeeList.get(i).getConfAttendeeNumber().equals(pagerAttendeeList.get(i).getConfAttendeeNumber())) {
                        isChanged = true;
                        break;
                    }
                }
                if (!isChanged) {
                    // 加入列表数据内容没有变化，依然还是原来的，此时可以不刷新。只更新私有数据
                    HCLog.i(TAG, "[SvcConf_Key_Log] refreshView3 isChanged: " + isChanged + ", pagerNo: " + currentNo);
                    // POSITION_UNCHANGED makes getItemPosition keep this page instance in place,
                    // while updatePagerInfo hands it the new attendee entities.
                    galleryVideoFragment.setIsPositionChanged(POSITION_UNCHANGED);
                    galleryVideoFragment.updatePagerInfo(pagerAttendeeList);
                    fragments.add(galleryVideoFragment);
                } else {
                    galleryVideoFragment = GalleryVideoFragment.newInstance(galleryVideoPagerEntity.getAttendeeList(),
                            galleryVideoPagerEntity.getPagerNo());
                    fragments.add(galleryVideoFragment);
                }
            } else {
                galleryVideoFragment = GalleryVideoFragment.newInstance(galleryVideoPagerEntity.getAttendeeList(),
                        galleryVideoPagerEntity.getPagerNo());
                fragments.add(galleryVideoFragment);
            }
        } else {
            // With no gallery page on screen there is nothing to reuse, so a new page is built.
            galleryVideoFragment = GalleryVideoFragment.newInstance(galleryVideoPagerEntity.getAttendeeList(),
                    galleryVideoPagerEntity.getPagerNo());
            fragments.add(galleryVideoFragment);
        }
    }

    /** 初始化，需要重新加载所有数据 */
    public void initViewPager(List<GalleryVideoPagerEntity> list, boolean isReceiveData) {
        HCLog.i(TAG, " initViewPager isReceiveData: " + isReceiveData);
        // Both lists are emptied first, so a null or empty list leaves only the large-video page,
        // with the data page before it when isReceiveData is true.
        fragments.clear();
        this.list.clear();
        if (isReceiveData) {
            fragments.add(getDataFragment());
        }
        fragments.add(mLargeVideoFragment);
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
            // 所有数据需要重新加载
            for (GalleryVideoPagerEntity galleryVideoPagerEntity : list) {
                GalleryVideoFragment mFragment = GalleryVideoFragment.newInstance(galleryVideoPagerEntity.getAttendeeList(),
                        galleryVideoPagerEntity.getPagerNo());
                fragments.add(mFragment);
            }
        }
        notifyDataSetChanged();
    }

    private void setVideoData() {
        // Appends without clearing, so callers clear the list first and may put the data page
        // ahead of these pages.
        fragments.add(mLargeVideoFragment);
        for (GalleryVideoPagerEntity galleryVideoPagerEntity : list) {
            GalleryVideoFragment galleryVideoFragment = GalleryVideoFragment.newInstance(galleryVideoPagerEntity.getAttendeeList(),
                    galleryVideoPagerEntity.getPagerNo());
            fragments.add(galleryVideoFragment);
        }
        HCLog.i(TAG, " setVideoData end and fragments size = " + fragments.size());
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        HCLog.i(TAG, " notifyDataSetChanged ");
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HCLog.i(TAG, " instantiateItem  pos: " + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        HCLog.i(TAG, "  destroyItem  pos: " + position + " object: " + object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Called by the pager for each page it holds after notifyDataSetChanged. Pages no longer
        // in the list, and objects that are not BaseFragment, return POSITION_NONE so the pager
        // destroys them; pages still in the list return their own flag, so one set to
        // POSITION_UNCHANGED stays in place.
        if (object instanceof BaseFragment) {
            if (!fragments.contains(object)) { // 当前的fragments中没有该页面
                HCLog.i(TAG, " fragments not contains object: " + object);
                // Pager会从当前的fragment切换到最新的fragment list内容
                return POSITION_NONE;
            } else {
                HCLog.i(TAG, " getItemPosition : " + ((BaseFragment) object).getIsPositionChanged() + " object: " + object);
                return ((BaseFragment) object).getIsPositionChanged();
            }
        }
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list yields null rather than an index exception.
        if (fragments.size() == 0) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public boolean hasFragments(Fragment fragment) {
        return fragments.contains(fragment);
    }

    // 上层切换界面，重置会议界面
    public static final int SWITCH_VIDEO = 0;
    public static final int SWITCH_BFCP = 1;
    public static final int SWITCH_DATACONF = 2;
    public static final int SWITCH_BFCP_SEND = 3;
    public static final int SWITCH_ONLY_DATACONF = 4; // 仅仅显示电子白板
    public static final int SWITCH_WAITING_ROOM = 5; // 等候室界面，移除其他所有界面

    /**
     * SWITCH_BFCP and SWITCH_BFCP_SEND have no case here and, like any other unlisted value, leave
     * the pages unchanged.
     */
    public void switchViews(int switchFlag) {
        switch (switchFlag) {
            case SWITCH_VIDEO: // 大视频及会议画面
                switchVideoFragment();
                break;
            case SWITCH_DATACONF: // 白板及视频界面
                switchDataConfFragment();
                break;
            case SWITCH_ONLY_DATACONF: // 仅仅显示白板
                switchOnlyDataConf();
                break;

            case SWITCH_WAITING_ROOM:  // 切换到等候室，移除其它所有界面
                switchOnlyWaitingRoom();
                break;
            default:
                break;
        }
    }

    public void switchVideoFragment() {
        HCLog.i(TAG, " switchVideoFragment ");
        // Flags are set before the list is rebuilt so the pager fetches the large-video and data
        // pages again rather than keeping their old slots when positions shift.
        setFragmentPositionNone();
        fragments.clear();
        setVideoData();
    }

    private void switchDataConfFragment() {
        HCLog.i(TAG, " switchDataConfFragment");
        setFragmentPositionNone();
        fragments.clear();
        // The data page goes first, ahead of the large-video and gallery pages that setVideoData
        // appends.
        fragments.add(getDataFragment());
        setVideoData();
    }

    private void switchOnlyDataConf() {
        HCLog.i(TAG, " switchOnlyDataConf ");
        // Unlike the other switches, no position flag is reset here, so the data page keeps
        // whatever flag it last had.
        fragments.clear();
        fragments.add(getDataFragment());
        notifyDataSetChanged();
    }

    public void switchOnlyWaitingRoom() {
        HCLog.i(TAG, " switchOnlyWaitingRoom ");
        fragments.clear();
        fragments.add(getWaitingRoomFragment());
        notifyDataSetChanged();
    }

    //重置会议界面
    public void setFragmentPositionNone() {
        // Recreates the large-video page if clearData dropped it; the getDataFragment call also
        // creates the data page if it did not exist.
        if (mLargeVideoFragment == null) {
            mLargeVideoFragment = LargeVideoFragment.newInstance();
        }
        mLargeVideoFragment.setIsPositionChanged(POSITION_NONE);
        getDataFragment().setIsPositionChanged(POSITION_NONE);
    }

    public void clear() {
        // Empties pages and entities but, unlike clearData, keeps the cached fragments for reuse.
        HCLog.i(TAG, "[SvcConf_Key_Log] SvcPagerAdapter clear");
        fragments.clear();
        list.clear();
        notifyDataSetChanged();
    }

    public BaseFragment getCurrFragment() {
        if (fragments.size() == 0) {
            return null;
        }
        // The pager's current item indexes the list directly, so viewPager must be set and its
        // position must lie within the list.
        return fragments.get(viewPager.getCurrentItem());
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }
}
