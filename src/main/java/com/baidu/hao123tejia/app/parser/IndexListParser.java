/*
 * Assembles an IndexListEntity from several top-level sections of one response. Products come from
 * deals.list, banners from banner, categorys from nav, one exclusive schedule and up to seven
 * chosen entries from tese, plus the timestamp and the deals pager. All sections are filled in
 * that order inside one try, so an exception skips every later section.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.ChosenEntity;
import com.baidu.hao123tejia.app.entity.ExclusiveEntity;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.entity.ProductEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexListParser extends BaseListParser{

	public IndexListEntity parseIndexList(String json){
		IndexListEntity list = new IndexListEntity();
		try{
			JSONArray jarray = getArray(json, new String[]{"deals", "list"});
			if(mIsOk && jarray != null){
				ProductParser parser = new ProductParser();
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					ProductEntity node = parser.parseProduct(jNode);
					if(node != null){
						list.array.add(node);
					}
				}
			}
			
			// One CategoryParser is reused for banner and nav; each element is re-serialised with
			// toString so the inherited parseData can map it.
			CategoryParser categoryParser = new CategoryParser();
			list.banners = new ArrayList<CategoryEntity>();
			jarray = getArray(json, "banner");
			if(jarray != null){
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					CategoryEntity categoryNode = categoryParser.parseData(jNode.toString());
					if(categoryNode != null){
						list.banners.add(categoryNode);
					}
				}
			}
			list.categorys = new ArrayList<CategoryEntity>();
			jarray = getArray(json, "nav");
			if(jarray != null){
				// the last "more" entry is kept aside and appended after all others
				CategoryEntity moreNode = null;
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					CategoryEntity categoryNode = categoryParser.parseData(jNode.toString());
					if(categoryNode != null){
						if(!categoryNode.isMore()){
							list.categorys.add(categoryNode);
						}else{
							// If several entries report isMore, only the last is kept and earlier
							// ones are dropped.
							moreNode = categoryNode;
						}
					}
				}
				if(moreNode != null){
					list.categorys.add(moreNode);
				}
			}
			
			jarray = getArray(json, "tese");
			// These defaults keep exclusive and chosens non-null even when tese is missing or
			// empty.
			list.exclusive = new ExclusiveEntity();
			list.chosens = new ArrayList<ChosenEntity>();
			if(jarray != null && jarray.length()>0){
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					if(jNode != null){
						// Position decides the role: index 0 becomes the exclusive schedule,
						// indexes 1 to 7 become chosen entries, and index 8 and later are ignored.
						// A tese of 3 elements gives one schedule and two chosens.
						switch (i) {
						case 0:
							list.exclusive = new ExclusiveParser().parseExclusiveSchedule(jNode.toString());
							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
							ChosenEntity chosenNode = new ChosenParser().parseData(jNode.toString());
							list.chosens.add(chosenNode);
							break;
						default:
							break;
						}
					}
				}
			}
			
			list.timestamp = getTimestamp(json);
			list.pager = parsePager(json, "deals");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	public Object parseData(String json) {
		return parseIndexList(json);
	}

}
