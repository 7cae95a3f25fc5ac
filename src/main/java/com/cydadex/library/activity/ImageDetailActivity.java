/*
 * Shows a swipeable full-screen gallery of images whose URLs arrive in the launching intent, with
 * a "current/total" page counter. start packs the URL list under "key1" and the starting index
 * under "key2". On Lollipop or later it launches with a shared-element transition named
 * "imageDetail". initViews reads those extras back, inflates one page per URL, loads each image
 * into its PinchImageView and hands the list to a ViewPager through MyAdapter. Page changes update
 * the counter, and the back button reverses the transition where the platform supports it.
 */
package com.cydadex.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.cydadex.library.R;
import com.cydadex.library.base.BaseActivity;
import com.cydadex.library.databinding.ImageDetailActivityBinding;
import com.cydadex.library.image.ImageLoader;
import com.cydadex.library.utils.AndroidUtil;
import com.cydadex.library.view.PinchImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity<ImageDetailActivityBinding> implements ViewPager.OnPageChangeListener {

    /**
     * Holds one inflated page per URL, in list order; MyAdapter adds and removes these same views
     * instead of inflating new ones.
     */
    private List<View> viewList = new ArrayList<>();
    private int position = 0 ;

    @Override

    protected int getLayoutId() {
        return R.layout.image_detail_activity;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Read before the pages exist; the pager is moved to this index only after its adapter is
        // set, because setCurrentItem works against the adapter's count.
        position = intent.getExtras().getInt("key2");
        ArrayList<String> listUrl = intent.getExtras().getStringArrayList("key1");
        getBinding().imageBack.setOnClickListener(clickListener);
        if(listUrl!=null && listUrl.size()>0){
            for(String url : listUrl){
                View view = getLayoutInflater().inflate(R.layout.image_detail_item,null);
                ImageLoader.displayImage((PinchImageView) view.findViewById(R.id.imagePhoto),url);
                viewList.add(view);
            }
            getBinding().mViewPager.addOnPageChangeListener(this);
            getBinding().mViewPager.setAdapter(new MyAdapter());
            getBinding().mViewPager.setCurrentItem(position);
        }
        // Shows a one-based index; for example, position 2 of five URLs reads "3/5".
        getBinding().textPager.setText((position+1) + "/" + listUrl.size());
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AndroidUtil.isLolliPopOrLater()) {
                // On Lollipop or later this lets the shared-element transition run back before the
                // activity closes; older versions just finish.
                supportFinishAfterTransition();
            }else {
                finish();
            }

        }
    };

    public static void start(Activity activity, View transitionView, ArrayList<String> listUrl, int position) {
        // A null or empty list starts nothing.
        if(listUrl!=null && listUrl.size()>0) {
            Intent intent = new Intent();
            intent.setClass(activity, ImageDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key1", listUrl);
            intent.putExtra("key2", position);
            if (AndroidUtil.isLolliPopOrLater()) {
                activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,transitionView,"imageDetail").toBundle());
            } else {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager passes a zero-based index, hence the +1; the total is the page count, which
        // equals the URL count.
        getBinding().textPager.setText((position+1) + "/" + viewList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void setListener() {

    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        // 判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so an identity comparison is enough.
            return view == object;
        }

        // 移除一个条目
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }


        // 这个方法用来实例化页卡
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which matches isViewFromObject.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

    }
}
