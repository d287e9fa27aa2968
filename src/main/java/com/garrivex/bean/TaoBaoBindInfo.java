/*
 * Record of thirteen String fields that travels between Android components as a Parcelable.
 * writeToParcel writes each field as a string in a fixed order, and CREATOR reads them back into a
 * new instance in that same order. The two sequences are the only link between sender and
 * receiver. A field added, dropped or moved on one side must be mirrored on the other, or every
 * later value lands in the wrong field. The accessors are plain and unchecked.
 */
package com.garrivex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  绑定淘宝网实体类
 * 
 */
public class TaoBaoBindInfo implements Parcelable
{
	/**
	 * The fields have package access, so other classes in this package can set them without the
	 * setters.
	 */
	String id;
	String address;
	String auth_pic;
	String bind_time;
	String check_time ;
	String lev_pic ;
	String realname;
	String reasons;
	String state ;
	String taobao_account ;
	String userid;
	/**
	 * phone_num and city are declared after userid, but the parcel carries phone_num before userid
	 * and city last. The parcel order is set by writeToParcel, not by declaration order.
	 */
	String phone_num;
	String city;
	
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public TaoBaoBindInfo createFromParcel(Parcel source)
		{
			TaoBaoBindInfo info = new TaoBaoBindInfo();
			// read in the same order as writeToParcel writes
			info.id = source.readString();
			info.address = source.readString();
			info.auth_pic = source.readString();
			info.bind_time = source.readString();
			info.check_time = source.readString();
			info.lev_pic = source.readString();
			info.realname = source.readString();
			info.reasons = source.readString();
			info.state = source.readString();
			info.taobao_account = source.readString();
			info.phone_num = source.readString();
			info.userid = source.readString();
			info.city = source.readString();
			return info;
		}
		@Override
		public TaoBaoBindInfo[] newArray(int size)
		{
			return new TaoBaoBindInfo[size];
		}
	};
	@Override
	public int describeContents()
	{
		 // Returning 0 means the parcel holds no file descriptors.
		 return 0;
	}
	public String getAddress()
	{
		return address;
	}
	public String getAuth_pic()
	{
		return auth_pic;
	}
	public String getBind_time()
	{
		return bind_time;
	}
	public String getCheck_time()
	{
		return check_time;
	}
	public String getCity()
	{
		return city;
	}
	public String getId()
	{
		return id;
	}
	public String getLev_pic()
	{
		return lev_pic;
	}
	public String getPhone_num()
	{
		return phone_num;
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
	public String getTaobao_account()
	{
		return taobao_account;
	}
	public String getUserid()
	{
		return userid;
	}
	public void setAddress(String address)
	{
		this.address = address;
	}
	public void setAuth_pic(String auth_pic)
	{
		this.auth_pic = auth_pic;
	}
	public void setBind_time(String bind_time)
	{
		this.bind_time = bind_time;
	}
	public void setCheck_time(String check_time)
	{
		this.check_time = check_time;
	}
	public void setCity(String city)
	{
		this.city = city;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setLev_pic(String lev_pic)
	{
		this.lev_pic = lev_pic;
	}
	public void setPhone_num(String phone_num)
	{
		this.phone_num = phone_num;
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
	public void setTaobao_account(String taobao_account)
	{
		this.taobao_account = taobao_account;
	}
	public void setUserid(String userid)
	{
		this.userid = userid;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// writeString accepts null, so an unset field is sent as null and read back as null.
		dest.writeString(id);
		dest.writeString(address);
		dest.writeString(auth_pic);
		dest.writeString(bind_time);
		dest.writeString(check_time);
		dest.writeString(lev_pic);
		dest.writeString(realname);
		dest.writeString(reasons);
		
		dest.writeString(state);
		dest.writeString(taobao_account);
		dest.writeString(phone_num);
		dest.writeString(userid);
		dest.writeString(city);
	}
	
	
	
}
