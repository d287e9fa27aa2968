/*
 * Holds two String pairs and two raw lists, plus one shared instance that getInstance creates on
 * its first call and returns on every later call. setRc replaces that shared instance, and setting
 * it to null makes the next getInstance build a new one with empty lists. Callers that go through
 * getInstance all see whatever any other caller last stored there.
 */
package com.garrivex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Recharge implements Parcelable
{
     private String latter_mobile_num;
     private String latter_bank_num;
     private String used_mobile_num;
     private String used_bank_num;
     /**
      * Both lists start as empty ArrayLists, so a fresh instance's getters return an empty list
      * rather than null. The setters can still store null.
      */
     private List phoneSumMemoy = new ArrayList();
     private List bankSumMemoy = new ArrayList();
     
     /**
      * The single shared instance, which is null until the first getInstance or setRc call.
      */
     private static Recharge rc = null;
     
     public static Recharge getInstance()
     {
    	 if(rc == null)
    	 {
    		 rc = new Recharge();
    	 }
    	 return rc;
     }
     
     
     
     public static void setRc(Recharge rc)
	{
		Recharge.rc = rc;
	}



	@Override
     public int describeContents()
     {
          return 0;
     }
     
     
     /**
      * Returns the stored list itself, so adding to it changes this object's contents.
      */
     public List getBankSumMemoy()
     {
          return bankSumMemoy;
     }
     public String getLatter_bank_num()
     {
          return latter_bank_num;
     }
     public String getLatter_mobile_num()
     {
          return latter_mobile_num;
     }
     public List getPhoneSumMemoy()
     {
          return phoneSumMemoy;
     }
     
   public String getUsed_bank_num()
     {
          return used_bank_num;
     }

     public String getUsed_mobile_num()
     {
          return used_mobile_num;
     }

     public void setBankSumMemoy(List bankSumMemoy)
     {
          this.bankSumMemoy = bankSumMemoy;
     }
     
     public void setLatter_bank_num(String latter_bank_num)
     {
          this.latter_bank_num = latter_bank_num;
     }
     public void setLatter_mobile_num(String latter_mobile_num)
     {
          this.latter_mobile_num = latter_mobile_num;
     }
     
     public void setPhoneSumMemoy(List phoneSumMemoy)
     {
          this.phoneSumMemoy = phoneSumMemoy;
     }
     
   public void setUsed_bank_num(String used_bank_num)
     {
          this.used_bank_num = used_bank_num;
     }

     public void setUsed_mobile_num(String used_mobile_num)
     {
          this.used_mobile_num = used_mobile_num;
     }

     @Override
     public void writeToParcel(Parcel arg0, int arg1)
     {
     }
     
}
