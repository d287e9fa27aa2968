package com.garrivex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *   
 *绑定淘宝集合 实体类
 */
public class TaoBaoInfo implements Parcelable
{
	String flag;
	/** Each TaoBaoInfo keeps its own list. */
	List datas;
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public TaoBaoInfo createFromParcel(Parcel source)
		{
			TaoBaoInfo info = new TaoBaoInfo();
			info.flag = source.readString();
			
			// readList adds the parcel's items into this instance's new list, and it uses
			// TaoBaoBindInfo's class loader to rebuild them.
			info.datas = new ArrayList();
			source.readList(info.datas,TaoBaoBindInfo.class.getClassLoader());
			return info;
		}

		@Override
		public TaoBaoInfo[] newArray(int size)
		{
			return new TaoBaoInfo[size];
		}
	};
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public List getDatas()
	{
		return datas;
	}
	
	public String getFlag()
	{
		return flag;
	}
	public void setDatas(List datas)
	{
		this.datas = datas;
	}
	public void setFlag(String flag)
	{
		this.flag = flag;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(flag);
		// flag is written before the list so the layout matches createFromParcel.
		dest.writeList(datas);
	}
	
}
