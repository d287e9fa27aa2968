package com.garrivex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *   
 *绑定淘宝集合 实体类
 */
public class TaoBaoInfo implements Parcelable
{
	String flag;
	/**
	 * datas is static, so every TaoBaoInfo shares one list, and a setDatas call affects all of
	 * them.
	 */
	static List datas;
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public TaoBaoInfo createFromParcel(Parcel source)
		{
			TaoBaoInfo info = new TaoBaoInfo();
			info.flag = source.readString();
			
			// readList adds the parcel's items into the shared static list instead of into this
			// instance, and it uses TaoBaoBindInfo's class loader to rebuild them.
			source.readList(datas,TaoBaoBindInfo.class.getClassLoader());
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
	
	public static List getDatas()
	{
		return datas;
	}
	
	public String getFlag()
	{
		return flag;
	}
	public static void setDatas(List datas)
	{
		TaoBaoInfo.datas = datas;
	}
	public void setFlag(String flag)
	{
		this.flag = flag;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(flag);
		// flag is written before the list so the layout matches createFromParcel, and the list
		// written is the shared static one.
		dest.writeList(datas);
	}
	
}
