package com.baidu.hao123tejia.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.android.common.util.CommonParam;
import com.baidu.hao123.union.HaoAgent;
import com.baidu.hao123.union.http.AppConfig;
import com.baidu.hao123.union.http.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HaoAgent.init (as MainActivity calls it) gives the union library the context its request parameters come from. */
@RunWith(RobolectricTestRunner.class)
public class HaoAgentTest {

    @Test
    public void initFeedsLibraryParams() {
        Application app = RuntimeEnvironment.getApplication();
        HaoAgent.getInstance(app).init();
        String cuid = CommonParam.getCUID(app);
        String params = AppConfig.getCommonParams(app);
        assertTrue(params, params.startsWith("&_hao123_from=android_sdk&os=android") && params.contains("&cuid=" + cuid));
        assertEquals(cuid, ConfigStore.getInstance(app).getBaseValue("hao_device_cuid", ""));
    }
}
