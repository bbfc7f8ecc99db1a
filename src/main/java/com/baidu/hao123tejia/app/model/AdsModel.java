/*
 * Requests the current ad through the shared POST endpoint and works out where its image is
 * cached; AdsCallback and AdsDownloadCallback handle the response and the download. The
 * no-argument constructor passes a null task context.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.entity.AdsEntity;
import com.baidu.hao123tejia.app.parser.AdsParser;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.utils.StringUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 广告模块
 */
public class AdsModel extends BaseRequestModel<AdsEntity> {

    public AdsModel() {
        this(null);
    }

    public AdsModel(final ITaskContext context) {
        super(context);
    }

    String buildImagePath(AdsEntity ads) {
        // Returns null when there is no ad or no image URL. Otherwise it returns cache
        // root/ads/MD5(img).jpg, the same name AdsCallback downloads to.
        if (null == ads || TextUtils.isEmpty(ads.img)) {
            return null;
        }

        String path = FileUtils.getCachePath() + File.separator + "ads" + File.separator
                + StringUtils.MD5(ads.img) + ".jpg";
        return path;
    }

    public void requestAds(AdsLoadListener listener) {
        HashMap<String, Object> postData = new HashMap<String, Object>();
        // The request is identified by an "ads" key with an empty value.
        postData.put("ads", "");
        sendRequest(postData, getParser(), new AdsCallback(this, null, listener));
    }

    @Override
    protected IParser<AdsEntity> createParser() {
        return new AdsParser();
    }

}
