/*
 * Shows the home banner as a paging carousel sized to the screen width. The constructor fixes the
 * carousel height once. bindData passes the banner list to the carousel, which builds one
 * LocalImageHolderView per page through the creator. UpdateUI then loads the page's cover and
 * attaches a click that routes by the banner's content type.
 */
package com.welnotor.loveandroid.module.home.view.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.BannersVo;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.util.UIUtils;

import java.util.List;

/**
 * Description: banner
 */

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

    private ConvenientBanner mViewPager;

    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        mViewPager = (ConvenientBanner) itemView.findViewById(R.id.banner_viewpager);

        setViewPagerParams();
    }

    /**
     * The height keeps a 286:822 ratio to the screen width using integer division, so a 1080 px
     * screen gives 1080 × 286 / 822 = 375 px. The cast requires the carousel's parent to be a
     * RelativeLayout.
     */
    private void setViewPagerParams() {
        int screenWidth = UIUtils.screenWidth;
        int height = screenWidth * 286 / 822;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = height;
        mViewPager.setLayoutParams(layoutParams);
    }

    public void bindData(List<BannersVo> banners) {
        // A null list leaves the carousel as it was. The two indicator drawables are the normal
        // dot and the selected dot.
        if (banners != null) {
            mViewPager.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                @Override
                public LocalImageHolderView createHolder() {
                    return new LocalImageHolderView();
                }
            }, banners)
                    .setPageIndicator(new int[]{R.drawable.shape_circle_point_normal, R.drawable.shape_circle_point_select})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        }

    }

    /**
     * The class is not static, so UpdateUI can reach the outer mViewPager for the Glide context.
     * createView must run before UpdateUI because it creates the ImageView that UpdateUI fills.
     */
    public class LocalImageHolderView implements Holder<BannersVo> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final BannersVo bannersVo) {
            // The listener is set again on each update, so a reused page always routes for the
            // banner it shows now.
            Glide.with(mViewPager.getContext()).load(bannersVo.getCover()).placeholder(R.mipmap.ic_loading_special).into(imageView);

            //点击跳转
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Course and book banners both open the media detail route with the content id
                    // and differ only in page type. Topics pass the id as TOPIC_ID, and links pass
                    // the link URL as H5_URL. Any other type, or null, does nothing, because
                    // equals is called on the literals.
                    String type = bannersVo.getContentType();
                    Bundle bundle = new Bundle();
                    if ("course".equals(type)) {//课程
                        bundle.putString("MEDIA_DETAIL_ID", bannersVo.getContentId());
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL);
                        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                    } else if ("book".equals(type)) {//书会
                        bundle.putString("MEDIA_DETAIL_ID", bannersVo.getContentId());
                        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL);
                        ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
                    } else if ("topic".equals(type)) {//专题
                        bundle.putString("TOPIC_ID", bannersVo.getContentId());
                        ARouter.getInstance().build("/sayxs/SubjectDetailActivity").with(bundle).navigation();
                    } else if ("link".equals(type)) {//h5
                        bundle.putString("H5_URL", bannersVo.getLinkUrl());
                        ARouter.getInstance().build("/sayxs/WebActivity").with(bundle).navigation();
                    }
                }
            });
        }
    }
}
