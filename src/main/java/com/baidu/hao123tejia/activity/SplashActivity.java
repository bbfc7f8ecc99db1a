/*
 * Splash screen that shows the cached splash image when SplashModel has a path, otherwise the
 * bundled drawable, and then asks the model to load a splash. Each resume posts a jump to
 * MainActivity two seconds later. Each pause removes all pending callbacks, so leaving early
 * restarts the two-second wait on return.
 */
package com.baidu.hao123tejia.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.model.SplashModel;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.bralaren.framework.common.ViewInject;

import java.io.File;

public class SplashActivity extends BaseActivity {
	
	@ViewInject(R.id.img)
	private ImageView splashImage;
	
	private Handler handler = new Handler();
	
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Back key events are consumed here, so the splash cannot be dismissed before the jump.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		return true;
    	}
    	
    	return super.dispatchKeyEvent(event);
    }
    
	@Override
    protected void onApplyData() {
        super.onApplyData();
        
        SplashModel model = new SplashModel();
        String imagePath = model.getCachedSplashPath();
        // An empty or null cached path falls back to the bundled splash drawable.
        if (!TextUtils.isEmpty(imagePath)) {
        	splashImage.setImageURI(Uri.fromFile(new File(imagePath)));
        } else {
        	splashImage.setImageResource(R.drawable.splash);
        }
        
        model.loadSplash(null);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        KPIUtils.kpiOnPause(this);
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        KPIUtils.kpiOnResume(this);
		// Each resume posts a new runnable; without the removal in onPause, a pause and a resume
		// within two seconds would queue two jumps.
		handler.postDelayed(new SplashJumpRunnable(this), 2000);
    }
}
