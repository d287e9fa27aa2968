/*
 * Carries one advertisement entry (picture, link and open type) as three Strings with plain
 * accessors; nothing here checks that open_type holds a known value.
 */
package com.garrivex.bean;

public class AdvertInfo
{
	/**
	 * ad_pic:广告图片
	 * ad_url:广告链接地址
	 * open_type:打开类型
	 */
	private String ad_pic,ad_url,open_type;

	public String getAd_pic()
	{
		return ad_pic;
	}

	public String getAd_url()
	{
		return ad_url;
	}

	public String getOpen_type()
	{
		return open_type;
	}

	public void setAd_pic(String ad_pic)
	{
		this.ad_pic = ad_pic;
	}

	public void setAd_url(String ad_url)
	{
		this.ad_url = ad_url;
	}

	public void setOpen_type(String open_type)
	{
		this.open_type= open_type;
	}
}
