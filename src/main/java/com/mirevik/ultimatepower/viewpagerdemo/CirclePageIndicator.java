/*
 * Custom View implementing PageIndicator. setViewPager registers it as the pager's listener and
 * reads the current item. onPageSelected stores the new page and redraws. onDraw asks the adapter
 * for the page count on every pass. The styling setters change a Paint or the radius and then
 * invalidate. Radius starts at 0, so nothing is visible until setRadius is called.
 */
package com.mirevik.ultimatepower.viewpagerdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one circle per page of the pager's adapter, the current page's filled.
 */
public class CirclePageIndicator extends View implements PageIndicator
{
	private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Its style is set to STROKE in the constructor, so it draws outlines over the filled circles.
	 */
	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private ViewPager viewPager;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paintStroke.setStyle(Paint.Style.STROKE);
	}

	public void setRadius(float radius)
	{
		this.radius = radius;
		invalidate();
	}

	public void setPageColor(int pageColor)
	{
		paintPage.setColor(pageColor);
		invalidate();
	}

	public void setFillColor(int fillColor)
	{
		paintFill.setColor(fillColor);
		invalidate();
	}

	public void setStrokeColor(int strokeColor)
	{
		paintStroke.setColor(strokeColor);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth)
	{
		paintStroke.setStrokeWidth(strokeWidth);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view)
	{
		viewPager = view;
		// setOnPageChangeListener keeps a single listener, so this replaces any listener the pager
		// had before.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// There is nothing to count before a pager with an adapter is attached.
		if (viewPager == null || viewPager.getAdapter() == null)
		{
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// The circles are centred, three radii apart.
		float left = (getWidth() - 3 * radius * (count - 1)) / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++)
		{
			float cx = left + 3 * radius * i;
			canvas.drawCircle(cx, cy, radius, i == currentPage ? paintFill : paintPage);
			// The outline is drawn only when a stroke width has been set above 0.
			if (paintStroke.getStrokeWidth() > 0)
			{
				canvas.drawCircle(cx, cy, radius, paintStroke);
			}
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		currentPage = position;
		invalidate();
	}

	/**
	 * Scroll offsets are ignored, so the fill jumps to the next circle on selection instead of
	 * sliding.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
