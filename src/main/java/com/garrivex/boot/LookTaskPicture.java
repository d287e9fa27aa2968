/*
 * Shows task screenshots full screen in a ViewPager over GoTask's static picture list, one
 * BitmapFragment per path. Back steps to the previous page, or closes the viewer on the first
 * page. Delete hands the shown path to GoTask, removes it from the list, rebuilds the adapter and
 * closes once the list is empty. The start page comes from the "TAG" extra, which defaults to 0.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.garrivex.adapter.PagerFragmentAdapter;
import com.garrivex.main.BitmapFragment;
import com.garrivex.util2.ActivityTransitions;

import java.util.ArrayList;
import java.util.List;

public class LookTaskPicture extends BaseActivity implements View.OnClickListener{
	private ViewPager pager;
	private PagerFragmentAdapter adapter;
	private List pictures;
	private List taskPictures;
	private int startIndex;
	int currentIndex;
	private Button deleteButton;
	private ImageButton backButton;
	/**
	 * 用于监听ViewPager滑动滑动的监听器
	 */
	public void setPageListener()
	{
		pager.setOnPageChangeListener(new LookTaskPicturePageListener(this));   
	}
	/**
	 * 初始化view pager
	 */
	public void initPager()
	{
		pager = (ViewPager)findViewById(R.id.look_ViewPagerID);
		pictures = new ArrayList<>();
		taskPictures = new ArrayList<String>();
		taskPictures.clear();
		// taskPictures now refers to GoTask's own list, so the removals below and the clear in
		// onDestroy change that shared list.
		taskPictures = GoTask.picturePaths;
	    int sizeNum = taskPictures.size();
	    for(int i=0; i<sizeNum;i++)
	    {
	    	BitmapFragment bitmapFragment = new BitmapFragment();
	    	//存放数据的地方
	    	Bundle bundle = new Bundle();
	    	//添加数据
	    	bundle.putString("bitmap", (String) taskPictures.get(i));
	    	//完成传值过程
	    	bitmapFragment.setArguments(bundle);
	    	// Fragments are added in path order, so page i shows taskPictures.get(i).
	    	pictures.add(bitmapFragment);
	    }
	    
		//加载适配器 
		adapter = new PagerFragmentAdapter(getSupportFragmentManager(), getApplicationContext(), pictures);
		adapter.notifyDataSetChanged(); 
		pager.setAdapter(adapter);
		pager.setCurrentItem(startIndex);
		
	}
	
	public void initButtons()
	{
		deleteButton = (Button)findViewById(R.id.look_toDel_ID);
		backButton = (ImageButton)findViewById(R.id.look_toBack);
		
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.look_toBack:
			// currentIndex is package-visible and not assigned in this class, so it starts at 0.
			if( currentIndex != 0 )
			{
				pager.setCurrentItem( currentIndex - 1 );
			}else{
				
				ActivityTransitions.finishWithSlideOut(this);
			}
			break;
		case R.id.look_toDel_ID:
			/**删除该截图*/
			for( int i=taskPictures.size()-1; i >= 0; i--)
			{
				// Only the entry at currentIndex matches, so at most one path is passed to
				// GoTask.removePicture and dropped from the list.
				if( i == currentIndex)
				{
					GoTask.removePicture((String) taskPictures.get(currentIndex));
					taskPictures.remove(currentIndex);
					Log.i("info", "=================LookPicture1=============" + currentIndex);
				}
			}
			
			for( int i= pictures.size()-1; i >= 0; i--)
			{
				if( i == currentIndex)
					pictures.remove( currentIndex );
			}
			//更新Adapter中的数据
			adapter = new PagerFragmentAdapter(getSupportFragmentManager(), getApplicationContext(), pictures);
			// A new adapter over the shortened fragment list replaces the old one, so the deleted
			// page disappears from the pager.
			adapter.notifyDataSetChanged();
			//应用Adapter
			pager.setAdapter(adapter);
			
			/**没有图片后返回*/
			if(taskPictures.size()==0)
				ActivityTransitions.finishWithSlideOut(this);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookpict);

		// A missing extra starts the viewer on the first page.
		startIndex = this.getIntent().getIntExtra("TAG", 0);
		initPager();
		initButtons();

		//设置页面监听器
		setPageListener();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen recreated on rotation reads the same list again; only closing the viewer empties it.
		if (isFinishing())
			taskPictures.clear();
		// The fragment list is cleared on every destroy, including recreation, because a new
		// instance rebuilds it in initPager.
		pictures.clear();
		for(int i=0;i<taskPictures.size();i++)
		{
		}
	}
}
