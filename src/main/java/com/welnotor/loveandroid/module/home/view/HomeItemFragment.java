/*
 * Hosts two CourseFragment children for one topic, switched by a video label and an audio label,
 * with only the chosen child visible in fl_content. initView fills the label list, creates or
 * recovers the children, then selects index 0. The label clicks and onHiddenChanged repeat the
 * same two selection steps. Index 0 uses course type 0 and index 1 uses course type 1. Each child
 * is added under the tag "CourseFragment" plus its index, which is how addRestoredFragment finds
 * it after recreation.
 */
package com.welnotor.loveandroid.module.home.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.module.course.view.CourseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeItemFragment extends BaseFragment {
    private String mTitle;
    private String mTopicId;
    /**
     * Index i holds the child with course type i. initFragment fills it once.
     */
    private List<CourseFragment> mCourseFragments = new ArrayList<>();
    /**
     * Its order must match mCourseFragments: index 0 is the video label and index 1 the audio
     * label.
     */
    private List<TextView> mMediaTypeList = new ArrayList<>();
    private int mPageType;
    /**
     * The last selected index, kept so onHiddenChanged can bring back the same tab.
     */
    private int currentType;

    @BindView(R.id.tv_video_type)
    TextView mTvVideoType;

    @BindView(R.id.tv_audio_type)
    TextView mTvAudioType;

    /**
     * No arguments are set here, so initArgs finds none and mTopicId stays null unless the caller
     * sets arguments itself.
     */
    public static HomeItemFragment newInstance() {
        return new HomeItemFragment();
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_home_item;
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            mTopicId = bundle.getString("TOPIC_ID", "");
            // The page type is passed through unchanged to both children.
            mPageType = bundle.getInt("COURSE_PAGE_TYPE", CourseFragment.PAGE_TYPE_COURSE_LIST);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The order matters. changeCurrentMediaTypeText indexes mMediaTypeList and
        // changeCurrentFragment indexes mCourseFragments, so both lists must be filled first.
        initMediaTextList();
        initFragment(savedInstanceState);
        changeCurrentMediaTypeText(0);
        changeCurrentFragment(0);
    }

    private void initMediaTextList() {
        mMediaTypeList.add(mTvVideoType);
        mMediaTypeList.add(mTvAudioType);
    }

    @Override
    protected void initData() {
        // initView's initFragment has already filled mCourseFragments, new or restored.
    }

    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The second argument is the course type, which equals the list index.
            mCourseFragments.add(CourseFragment.newInstance(mTopicId, 0, mPageType));
            mCourseFragments.add(CourseFragment.newInstance(mTopicId, 1, mPageType));
            return;
        }

        // After recreation the child manager may already hold the children under their tags.
        // Reusing them keeps changeCurrentFragment from adding a second copy of a child into
        // fl_content.
        addRestoredFragment(0);
        addRestoredFragment(1);
    }

    private void addRestoredFragment(int type) {
        // The tag must match the one used in changeCurrentFragment, "CourseFragment" plus the
        // index, e.g. "CourseFragment1". If nothing is found, a new instance with the topic and page
        // type is used.
        CourseFragment courseFragment = (CourseFragment) getChildFragmentManager().findFragmentByTag("CourseFragment" + type);
        if (courseFragment == null) {
            courseFragment = CourseFragment.newInstance(mTopicId, type, mPageType);
        }
        mCourseFragments.add(courseFragment);
    }

    private void changeCurrentFragment(int currentItem) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Hides every child that is already added, so only the chosen one ends up visible.
        for (int i = 0; i < mCourseFragments.size(); i++) {
            if (mCourseFragments.get(i).isAdded()) {
                transaction.hide(mCourseFragments.get(i));
            }
        }

        CourseFragment courseFragment = mCourseFragments.get(currentItem);

        // The first selection of a tab adds its child under its tag. Later selections only show it
        // again, keeping the same instance and its views.
        if (!courseFragment.isAdded()) {
            transaction.add(R.id.fl_content, courseFragment, "CourseFragment" + currentItem);
        } else {
            transaction.show(courseFragment);
        }

        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved, though the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * For example, tapping audio paints both labels text_color, then paints label 1 pink and sets
     * currentType to 1.
     */
    private void changeCurrentMediaTypeText(int currentItem) {
        for (TextView mediatText : mMediaTypeList) {
            mediatText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        }
        mMediaTypeList.get(currentItem).setTextColor(ContextCompat.getColor(getContext(), R.color.pink));
        currentType = currentItem;
    }

    @Override
    public String getFragmentTitle() {
        return mTitle;
    }

    @OnClick(R.id.tv_video_type)
    public void onVideoTypeClicked() {
        changeCurrentFragment(0);
        changeCurrentMediaTypeText(0);
    }

    @OnClick(R.id.tv_audio_type)
    public void onAudioTypeClicked() {
        changeCurrentFragment(1);
        changeCurrentMediaTypeText(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible again, the saved tab is applied again, bringing back
        // its child and its label colour.
        if (!hidden) {
            changeCurrentMediaTypeText(currentType);
            changeCurrentFragment(currentType);
        }
    }
}
