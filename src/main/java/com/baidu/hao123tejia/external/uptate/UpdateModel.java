/*
 * Parses an update-check JSON reply into public fields. The version, link, force flag and
 * changelog are read only when "status" is 1. The changelog may itself be a JSON string carrying
 * the extra-package details.
 */
package com.baidu.hao123tejia.external.uptate;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateModel {

	private static final String TAG = "UpdateModel";

	public boolean newVersion = false; // 是否有新版本
	public boolean isForce = false;

	public String log = null;
	public String version = null; // 新版本号
	public String url = null; // 升级链接
	public boolean mHasExtra = false; // 是否有额外升级
	public String mExtraUrl = ""; // 额外升级链接
	public String mExtraName = ""; // 额外升级文件名
	public String mExtraPName = ""; // 额外升级包名
	public String mExtraBody = ""; // 额外升级描述
	public boolean mExtraCheck = false; // 额外升级是否校验

	public UpdateModel(Context context, JSONObject obj) {
		if (obj != null) {

			try {
				// getInt throws when "status" is missing or not numeric. The catch then leaves
				// every field at its default, so newVersion stays false.
				newVersion = obj.getInt("status") == 1;
				if (newVersion) {
					 
					if (obj.has("changelog"))
						parseJsonLog(obj.getString("changelog"));
			 		if (obj.has("vname"))
						version = obj.getString("vname");
					if (obj.has("downurl"))
						url = obj.getString("downurl");
					if (obj.has("isforce"))
						isForce = "1".equals(obj.getString("isforce"));

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	private void parseJsonLog(String logStr)
	{
		// An empty or null changelog is stored unchanged.
		if(TextUtils.isEmpty(logStr))
			log=logStr;
		else
		{
			
			try{
			JSONObject logObj = new JSONObject(logStr); 
			if(logObj.has("changelog") )
			log=logObj.getString("changelog");
			if(logObj.has("hasextra"))
				mHasExtra=("true").equals(logObj.getString("hasextra"));
			if(logObj.has("extraurl"))
				mExtraUrl=logObj.getString("extraurl");
			if(logObj.has("extraname"))
				mExtraName=logObj.getString("extraname");
			if(logObj.has("extrapname"))
				mExtraPName=logObj.getString("extrapname");
			if(logObj.has("extrabody"))
				mExtraBody=logObj.getString("extrabody");
			if(logObj.has("extracheck"))
				mExtraCheck=("true").equals(logObj.getString("extracheck"));

			}catch(JSONException e)
			{
				// 不是JSON时，整个字符串作为更新日志
				log=logStr;
				e.printStackTrace();
			}
		  
			
		}
		
	}
}
