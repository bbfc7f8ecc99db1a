/*
 * Flattens the zhuanxiang response into one list: a header entry holding the current countdown,
 * the jinri products packed two per entry, a header holding the next countdown, then the yugao
 * products packed the same way. Each product shares its header's LeftTimeEntity object, so both
 * read the same deadline. share_url is copied when zhuanxiang exists, and an exception keeps the
 * entries added so far.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.app.entity.ExclusiveProductListEntity;
import com.baidu.hao123tejia.app.entity.LeftTimeEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExclusiveProductListParser extends BaseListParser{
	
	public ExclusiveProductListEntity parseExclusiveProductList(String json) {
		ExclusiveProductListEntity list = new ExclusiveProductListEntity();
		try{
			JSONObject jObj = getObject(json, "zhuanxiang");
			if(jObj != null){
				list.share = getString(jObj, "share_url");
			}
			// 专享
			ExclusiveProductEntity current = new ExclusiveProductEntity();
			current.today = parseLeftTime(json, "current");
			list.array.add(current);
			ProductParser parser = new ProductParser();
			ArrayList<ExclusiveProductEntity> currentProducts = new ArrayList<ExclusiveProductEntity>();
			JSONArray jarray = getArray(json, new String[] { "zhuanxiang", "jinri", "list" });
			if (jarray != null) {
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jNode = jarray.getJSONObject(i);
					ExclusiveProductEntity node = new ExclusiveProductEntity();
					parser.fillProduct(jNode, node);
					if (node != null){
						node.today = current.today;
						currentProducts.add(node);
					}
				}
			}
			
			// Pairs products in place: element i keeps its product and takes element i+1 as next,
			// and that element is then removed. With 5 products, max is 3: i=0 pairs 0 with 1, i=1
			// pairs 2 with 3, and i=2 finds no partner for 4, leaving 3 entries.
			int max = (currentProducts.size()+1)/2;
			for(int i=0; i<max; i++){
				ExclusiveProductEntity nextNode = null;
				if(i+1<=currentProducts.size()-1) nextNode = currentProducts.get(i+1);
				currentProducts.get(i).next = nextNode;
				if(nextNode != null) currentProducts.remove(i+1);
			}
			list.array.addAll(currentProducts);
			
			// 预告
			ExclusiveProductEntity nextSchedule = new ExclusiveProductEntity();
			nextSchedule.tomorrow = parseLeftTime(json, "next");
			list.array.add(nextSchedule);
			
			// Clearing does not affect list.array, which already holds its own references to these
			// entries.
			currentProducts.clear();
			
			ArrayList<ExclusiveProductEntity> nextProducts = new ArrayList<ExclusiveProductEntity>();
			JSONArray jNextarray = getArray(json, new String[] { "zhuanxiang", "yugao", "list" });
			if (jNextarray != null) {
				for (int i = 0; i < jNextarray.length(); i++) {
					JSONObject jNode = jNextarray.getJSONObject(i);
					ExclusiveProductEntity node = new ExclusiveProductEntity();
					parser.fillProduct(jNode, node);
					if (node != null){
						node.tomorrow = nextSchedule.tomorrow;
						nextProducts.add(node);
					}
				}
			}
			
			// Same in-place pairing as above; an empty yugao list gives max 0, and nothing follows
			// the second header.
			max = (nextProducts.size()+1)/2;
			for(int i=0; i<max; i++){
				ExclusiveProductEntity nextNode = null;
				if(i+1<=nextProducts.size()-1) nextNode = nextProducts.get(i+1);
				nextProducts.get(i).next = nextNode;
				if(nextNode != null) nextProducts.remove(i+1);
			}
			list.array.addAll(nextProducts);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public LeftTimeEntity parseLeftTime(String json, String key){
		LeftTimeEntity node = null;
		try{
			LeftTimeParser parser = new LeftTimeParser();
			// Reads zhuanxiang.left_time.<key>; if it is missing, jObj is null, toString throws,
			// and null is returned, so the header's countdown is null.
			JSONObject jObj = getObject(json, new String[] { "zhuanxiang", "left_time", key });
			node = parser.parseLeftTime(jObj.toString());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return node;
	}

	@Override
	public Object parseData(String json) {
		return parseExclusiveProductList(json);
	}
}
