/*
 * Static queries over saved SMS records through LitePal. One lists each distinct number, and the
 * other returns all records for one number.
 */
package com.ixvato.mifisetting.db;

import android.database.Cursor;

import com.ixvato.mifisetting.common.AppConstant;
import com.ixvato.mifisetting.model.SMSData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 短信数据库管理
 */
public class DBHelper {
	
	/**
	 * 获取保存的短信号码
	 *  @return
	 */
	public static ArrayList<String> getDistinctSMSList() {
		
		// Runs raw SQL on the table named in AppConstant. Column 0 is the only selected column,
		// number, and the cursor is closed before the list is returned.
		Cursor cursor =  DataSupport.findBySQL("select distinct number from "+ AppConstant.SMSDATA_TABLE);
		ArrayList<String> numberList = new ArrayList<String>();
		while (cursor.moveToNext()){
			numberList.add(cursor.getString(0));
		}
		cursor.close();
		return numberList;
	}
	
	
	/**
	 * 获取保存的短信列表
	 * @param number
	 * @return
	 */
	public static List<SMSData> getSMSListByNumber(String number) {
		
		return DataSupport.select("*")
				.where("number = ?", number)
				.order("id asc")
				.find(SMSData.class);
	}
	

}
