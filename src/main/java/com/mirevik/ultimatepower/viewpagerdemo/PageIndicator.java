package com.mirevik.ultimatepower.viewpagerdemo;

import android.support.v4.view.ViewPager;

/**
 * An indicator tied to a ViewPager, following its page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener
{
	/**
	 * CirclePageIndicator registers itself with the pager here and takes its current page.
	 */
	void setViewPager(ViewPager view);
}
