/*
 * Record of ten String fields that can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields as strings in one fixed order, and CREATOR reads them back in
 * that same order into a new instance. Both sequences must therefore change together. Adding,
 * removing or reordering a field on one side alone shifts every later value into the wrong field.
 * Getters and setters are plain and unchecked.
 */
package com.garrivex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonInfo implements Parcelable
{
	/**
	 * The fields have package access, so other classes in this package can read or set them
	 * without the accessors.
	 */
	String id;
	String userid;
	String idcard_num;
	String realname;
	String idc_pic1;
	String idc_pic2;
	String bind_time;
	String check_time;
	String reasons;
	String state;
	/**
	 * The read order starts with bind_time and ends with userid. This order is alphabetical, not
	 * the order the fields are declared in.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public PersonInfo createFromParcel(Parcel source)
		{
			PersonInfo info = new PersonInfo();
			info.bind_time = source.readString();
			info.check_time = source.readString();
			info.id = source.readString();
			info.idc_pic1 = source.readString();
			info.idc_pic2 = source.readString();
			info.idcard_num = source.readString();
			info.realname = source.readString();
			info.reasons = source.readString();
			info.state = source.readString();
			info.userid = source.readString();
			return info;
		}

		@Override
		public PersonInfo[] newArray(int size)
		{
			return new PersonInfo[size];
		}
	};
	
	@Override
	public int describeContents()
	{
		// Returning 0 means the parcel holds no file descriptors.
		return 0;
	}
	public String getBind_time()
	{
		return bind_time;
	}
	public String getCheck_time()
	{
		return check_time;
	}
	public String getId()
	{
		return id;
	}
	public String getIdc_pic1()
	{
		return idc_pic1;
	}
	public String getIdc_pic2()
	{
		return idc_pic2;
	}
	public String getIdcard_num()
	{
		return idcard_num;
	}
	public String getRealname()
	{
		return realname;
	}
	public String getReasons()
	{
		return reasons;
	}
	public String getState()
	{
		return state;
	}
	public String getUserid()
	{
		return userid;
	}
	public void setBind_time(String bind_time)
	{
		this.bind_time = bind_time;
	}
	public void setCheck_time(String check_time)
	{
		this.check_time = check_time;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setIdc_pic1(String idc_pic1)
	{
		this.idc_pic1 = idc_pic1;
	}
	public void setIdc_pic2(String idc_pic2)
	{
		this.idc_pic2 = idc_pic2;
	}
	public void setIdcard_num(String idcard_num)
	{
		this.idcard_num = idcard_num;
	}
	public void setRealname(String realname)
	{
		this.realname = realname;
	}
	public void setReasons(String reasons)
	{
		this.reasons = reasons;
	}
	public void setState(String state)
	{
		this.state = state;
	}
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// writeString accepts null, so an unset field is sent as null and read back as null.
		dest.writeString(bind_time);
		dest.writeString(check_time);
		dest.writeString(id);
		dest.writeString(idc_pic1);
		dest.writeString(idc_pic2);
		dest.writeString(idcard_num);
		dest.writeString(realname);
		dest.writeString(reasons);
		dest.writeString(state);
		dest.writeString(userid);
		
	}
	
	
}
